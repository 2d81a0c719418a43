// Stand-in for imagepicker (com.lzy.imagepicker): the picker settings that ImageGridActivity follows.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    /** Result extra of ImageGridActivity: ArrayList<ImageItem> of the picked images. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean crop;
    private boolean saveRectangle;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth;
    private int focusHeight;
    private int outPutX;
    private int outPutY;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Kept for the app's setup; the grid picks one image, as single mode with a limit of 1 does. */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** When set, the picked image is cut to the output size (centre) before it is returned. */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /** With the CIRCLE style, keep the square cut instead of clearing the corners outside the circle. */
    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    /** Size in px of the crop frame, also the cut size when no output size is set. */
    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    /** Size in px of the cropped image. */
    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isCircle() {
        return style == CropImageView.Style.CIRCLE && !saveRectangle;
    }

    public int getOutPutX() {
        return outPutX > 0 ? outPutX : focusWidth;
    }

    public int getOutPutY() {
        return outPutY > 0 ? outPutY : focusHeight;
    }
}
