/*
 * Shows NoticeModel entries through data binding, each with an image loaded from the notice's
 * activity image URL. Tapping a row opens the notice content in the web view screen, but only when
 * the content type is HTML.
 */
package com.torlelia.licai.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlelia.licai.R;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.binding.NewsItemBinding;
import com.torlelia.licai.model.NoticeModel;
import com.torlelia.licai.util.ImageLoader;

/**
 * Extends the raw BaseAdapter, so items are cast to NoticeModel when bound.
 */
public class NewsAdapter extends BaseAdapter {

    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        NewsItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_list_news, parent, false);
        NewsViewHolder newsViewHolder = new NewsViewHolder(binding.getRoot());
        // The image view is found once at creation and kept on the holder for each bind.
        newsViewHolder.imageView =  (ImageView) binding.getRoot().findViewById(R.id.item_news_img);
        newsViewHolder.setBinding(binding);
        return newsViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder createCustomFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NewsViewHolder newsViewHolder = (NewsViewHolder)viewHolder;
        final NoticeModel model = (NoticeModel) getItem(position);
        // The binding's mode variable receives the header-adjusted data index.
        newsViewHolder.getBinding().setMode(position);
        newsViewHolder.getBinding().setNotice(model);
        newsViewHolder.getBinding().executePendingBindings();
        RelativeLayout relativeLayout = (RelativeLayout) ((NewsViewHolder) viewHolder).getBinding().getRoot().findViewById(R.id.home_news_rec);
        // Relies on the activity field, which stays null unless setActivity was called.
        ImageLoader.loadImage(activity, newsViewHolder.imageView, model.getActivityImageUrl());
        // The click listener is replaced on each bind, so it always captures this row's model.
        relativeLayout.setOnClickListener(view ->{
           // Only content type "HTML" responds to taps.
           if("HTML".equals(model.getContentType())){
               Intent intent = new Intent(activity.getApplicationContext(), CommWebviewActivity.class);
               // For HTML notices the content string itself is passed as the URL under
               // "extra_url".
               intent.putExtra("extra_url", model.getContent());
               activity.startActivity(intent);
           }
        });

    }

    @Override
    public void bindCustomFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    /**
     * Caches the binding and image view created for the row.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {

        NewsItemBinding binding;
        ImageView imageView;

        public NewsItemBinding getBinding() {
            return binding;
        }

        public void setBinding(NewsItemBinding binding) {
            this.binding = binding;
        }

        public NewsViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemType(int position) {
        // Every data row shares view type 0.
        return 0;
    }
}
