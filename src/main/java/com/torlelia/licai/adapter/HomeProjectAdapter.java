/*
 * Binds HomeProjectModel items into the item_home_project layout through data binding, with one
 * view type and no custom footer.
 */
package com.torlelia.licai.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torlelia.licai.R;
import com.torlelia.licai.binding.ProjectItemBinding;
import com.torlelia.licai.model.HomeProjectModel;

public class HomeProjectAdapter extends BaseAdapter<HomeProjectModel> {
    /**
     * The setActivity override stores the activity here and leaves the inherited activity field
     * unset, so getActivity keeps returning null.
     */
    private Activity activity2;
    private Context cachedContext;

    public HomeProjectAdapter(Context context) {
        super(context);
    }


    @Override
    public void setActivity(Activity activity) {
        this.activity2 = activity;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates through DataBindingUtil and keeps the generated binding on the holder for later
        // binds.
        ProjectItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_home_project, parent, false);
        HomeProjectViewHolder homeProjectViewHolder = new HomeProjectViewHolder(binding.getRoot());
        homeProjectViewHolder.setBinding(binding);
        return homeProjectViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder createCustomFooterViewHolder(ViewGroup parent, int viewType) {
        // Returns null; nothing in this class sets the custom footer flag.
        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomeProjectViewHolder homeProjectViewHolder = (HomeProjectViewHolder)viewHolder;
        // The typed base makes getItem return HomeProjectModel without a cast; it is null only
        // when the list is empty.
        HomeProjectModel model = getItem(position);
        homeProjectViewHolder.getBinding().setModel(model);
        // Applies the new model right away so a reused row does not show the previous item's data.
        homeProjectViewHolder.getBinding().executePendingBindings();
    }

    @Override
    public void bindCustomFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public int getItemType(int position) {
        // Every data row shares view type 0.
        return 0;
    }

    /**
     * Holds the binding created in createItemViewHolder.
     */
    class HomeProjectViewHolder extends RecyclerView.ViewHolder{


        ProjectItemBinding binding;

        public ProjectItemBinding getBinding() {
            return binding;
        }

        public void setBinding(ProjectItemBinding binding) {
            this.binding = binding;
        }


        public HomeProjectViewHolder(View itemView) {
            super(itemView);
        }
    }
}
