/*
 * Shows brand images, each loaded from an ADInfo's image URL, and on tap opens the ad's link URL
 * in the in-app web view screen. Every row has view type 0 and no custom footer is built.
 */
package com.torlelia.licai.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlelia.licai.R;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.model.ADInfo;
import com.torlelia.licai.util.ImageLoader;

/**
 * Extends the raw BaseAdapter, so items are read as Object and cast to ADInfo when bound.
 */
public class BrandListAdapter extends BaseAdapter {
    public BrandListAdapter(Context context) {
        super(context);
    }
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.home_brand_item, parent, false);
        final BrandViewHolder myViewHolder = new BrandViewHolder(rootView);
        // The image view is found once at creation and kept on the holder, so binding skips the
        // lookup.
        myViewHolder.imageView = (ImageView) rootView.findViewById(R.id.brand_item_view);
        return myViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder createCustomFooterViewHolder(ViewGroup parent, int viewType) {
        // Returns null; nothing in this class sets the custom footer flag.
        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BrandViewHolder myViewHolder = (BrandViewHolder)viewHolder;
        // Indexes items directly with the position BaseAdapter has already shifted past any
        // header.
        final ADInfo info = (ADInfo) items.get(position);
        // Loads with the activity field, which stays null unless setActivity was called.
        ImageLoader.loadImage(activity, myViewHolder.imageView,  info.getImageUrl());
        myViewHolder.imageView.setOnClickListener(view ->{
            // The intent is built from the application context but started from the adapter's
            // context, with the link URL under "extra_url".
            Intent intent = new Intent(context.getApplicationContext(), CommWebviewActivity.class);
            intent.putExtra("extra_url", info.getLinkUrl());
            context.startActivity(intent);
        });
    }

    @Override
    public void bindCustomFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BrandViewHolder(View itemView) {
            super(itemView);
        }
    }
}
