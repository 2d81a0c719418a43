// Stand-in for imagepicker (com.lzy.imagepicker): a grid of the pictures folder; a tap returns that image.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageGridActivity extends Activity {

    private final List<File> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the public Pictures folder and its subfolders are scanned here, while the library's
        // grid lists the images that the media store knows of.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(ImageGridActivity.this);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this,
                        images.get(position).getAbsolutePath(), imageView, size, size);
                return imageView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap returns this one image at once, whatever multi mode and the select limit
                // say; the library's grid lets several images be checked and returned together.
                pick(images.get(position));
            }
        });
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        grid.setEmptyView(empty);
        FrameLayout root = new FrameLayout(this);
        root.addView(grid);
        root.addView(empty);
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp")) {
                images.add(file);
            }
        }
    }

    private void pick(File file) {
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        ImagePicker picker = ImagePicker.getInstance();
        if (picker.isCrop()) {
            // Here the cut is taken from the centre with no screen shown, while the library opens
            // a crop screen where the user places the frame.
            String cropped = crop(file, picker);
            if (cropped != null) {
                item.path = cropped;
            }
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    /** The centre of the image scaled to the output size, saved in the cache folder; null if unreadable. */
    private String crop(File file, ImagePicker picker) {
        Bitmap source = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (source == null || picker.getOutPutX() <= 0 || picker.getOutPutY() <= 0) {
            return null;
        }
        Bitmap result = ThumbnailUtils.extractThumbnail(source, picker.getOutPutX(), picker.getOutPutY());
        if (picker.isCircle()) {
            Bitmap circle = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(circle);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawCircle(result.getWidth() / 2f, result.getHeight() / 2f,
                    Math.min(result.getWidth(), result.getHeight()) / 2f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(result, 0, 0, paint);
            result = circle;
        }
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (OutputStream stream = new FileOutputStream(out)) {
            result.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
