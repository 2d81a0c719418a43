/*
 * A RecyclerView adapter base that keeps a list of items plus three visibility flags (header,
 * loading footer and custom footer) and maps adapter positions onto view types and data indexes.
 * getItemCount adds one slot each for a visible header and loading footer. getItemViewType picks a
 * footer type from those flags and otherwise defers to the subclass's getItemType.
 * onCreateViewHolder and onBindViewHolder dispatch on that type to the abstract create and bind
 * hooks, shifting the position back by one while the header flag is set. Each flag setter except
 * hideHeader ends in notifyDataSetChanged, and subclasses read the shared items, context, activity
 * and inflater fields directly.
 */
package com.torlelia.licai.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlelia.licai.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so view holders are untyped and subclasses cast them in
 * their bind hooks.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter {
    /**
     * Backing data shared with subclasses; addItems appends here with a refresh, while clearItems
     * empties it without one.
     */
    protected List<T> items = new ArrayList<>();
    protected Context context;
    /**
     * Stays null until setActivity is called; subclasses pass it to image loading and use it to
     * start screens.
     */
    protected Activity activity;

    protected LayoutInflater inflater;
    /**
     * onCreateViewHolder routes these two ids to the footer holders, so a subclass's getItemType
     * must return other values for its own rows.
     */
    public static final int VIEW_TYPE_CUSTOM_FOOTER = 0x62;
    public static final int VIEW_TYPE_LOADING_FOOTER = 0x63;
    /**
     * When set, adds one to getItemCount and makes onBindViewHolder pass position - 1 to the bind
     * hooks.
     */
    public boolean headerVisible;
    public boolean loadingFooterVisible;
    public boolean customFooterVisible;


    public BaseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null only when the list is empty; a position past the end of a non-empty list still
     * throws from List.get.
     */
    public T getItem(int position) {
        return items.size() == 0 ? null : items.get(position);
    }

    public int getListSize() {
        return items.size();
    }
    /**
     * show loading footer view
     */
    public void showLoadingFooter() {
        // Clears the header flag first, so showing the loading footer never also counts a header
        // slot.
        hideHeader();
        loadingFooterVisible = true;
        notifyDataSetChanged();
    }

    /**
     * hide loading footer view
     */
    public void hideLoadingFooter() {
        loadingFooterVisible = false;
        notifyDataSetChanged();
    }

    public void showHeader() {
        headerVisible = true;
        // hideLoadingFooter's notifyDataSetChanged refreshes both flag changes at once.
        hideLoadingFooter();
    }

    public void showCustomFooter() {
        customFooterVisible = true;
        notifyDataSetChanged();
    }

    public void hideCustomFooter() {
        customFooterVisible = false;
        notifyDataSetChanged();
    }

    /**
     * hide header view
     */
    public void hideHeader() {
        // No refresh here; the change shows on the next notifyDataSetChanged, such as the one in
        // showLoadingFooter.
        headerVisible = false;
    }

    /**
     * return listItem type
     * please override getItemType
     */
    @Override
    public int getItemViewType(int position) {
        // The loading footer sits one past the last data item, while the custom footer takes over
        // the last data slot. With 5 items, the loading footer is at 5 and the custom footer at 4,
        // or at 5 when the header takes position 0.
        if (loadingFooterVisible && position == getDataCount()) {
            return VIEW_TYPE_LOADING_FOOTER;
        } else if (customFooterVisible && position == getDataCount() - (headerVisible ? 0 : 1)) {
            return VIEW_TYPE_CUSTOM_FOOTER;
        } else {
            return getItemType(position);
        }
    }

    /**
     * bind listItem view with data
     * header item reserve position 0
     * please override bindItemViewHolder
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Dispatches on the same type getItemViewType reports; with the header visible, position 3
        // reaches the hooks as data index 2.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_CUSTOM_FOOTER:
                bindCustomFooterViewHolder(viewHolder, headerVisible ? (position - 1) : position);
                break;

            // The loading footer carries no data, so nothing is bound.
            case VIEW_TYPE_LOADING_FOOTER:
                // do nothing
                break;

            default:
                bindItemViewHolder(viewHolder, headerVisible ? (position - 1) : position);
                break;
        }
    }

    /**
     * create listItem view holder
     * please override createItemViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_CUSTOM_FOOTER:
                viewHolder = createCustomFooterViewHolder(viewGroup, viewType);
                break;

            case VIEW_TYPE_LOADING_FOOTER:
                // The loading footer layout is inflated here, not by a subclass.
                viewHolder = new LoadingFooterViewHolder(inflateView(R.layout.footer_loading_layout, viewGroup));
                break;

            default: {
                viewHolder = createItemViewHolder(viewGroup, viewType);
                break;
            }
        }
        return viewHolder;
    }

    /**
     * get listItem size
     * header item reserve position 0
     */
    @Override
    public int getItemCount() {
        int itemCount = getDataCount();
        // With 5 items and only the loading footer shown this gives 6; the custom footer adds
        // nothing because it takes a data slot.
        itemCount += ((loadingFooterVisible) ? 1 : 0) + ((headerVisible) ? 1 : 0);
        return itemCount;
    }

    public int getDataCount() {
        return items.size();
    }
    public void clearItems() {
        items.clear();
    }

    /**
     * Takes a raw List, so element types are unchecked; null or empty input returns without a
     * refresh.
     */
    public void addItems(List addItems) {
        if (addItems != null && !addItems.isEmpty()) {
            items.addAll(addItems);
            notifyDataSetChanged();
        }
    }

    public void addItem(T item) {
        if (item != null) {
            // Wraps the single item in a one-element list so the add and refresh go through
            // addItems.
            List<T> addItems = Arrays.asList(item);
            addItems(addItems);
        }
    }

    /**
     * Empties the data and clears the loading footer flag; the header and custom footer flags keep
     * their values.
     */
    public void resetItems() {
        items.clear();
        hideLoadingFooter();
        notifyDataSetChanged();
    }

    public View inflateView(int res, ViewGroup parent) {
        return inflater.inflate(res, parent, false);
    }

    /**
     * Inflates the item_unknown placeholder so a subclass can return a holder for a view type it
     * does not handle.
     */
    public RecyclerView.ViewHolder createUnknownViewHolder(ViewGroup parent) {
        View unknownView = inflateView(R.layout.item_unknown, parent);
        UnknownViewHolder viewHolder = new UnknownViewHolder(unknownView);
        return viewHolder;
    }


    /**
     * Called for every view type other than the two footer ids.
     */
    abstract public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Receives the data index with the header slot already removed.
     */
    abstract public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * Called by getItemViewType only for positions not claimed by a visible footer.
     */
    abstract public int getItemType(int position);

    abstract public RecyclerView.ViewHolder createCustomFooterViewHolder(ViewGroup parent, int viewType);

    /**
     * Receives the header-adjusted index of the slot the custom footer occupies.
     */
    abstract public void bindCustomFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    public static class UnknownViewHolder extends RecyclerView.ViewHolder {
        public UnknownViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the inflated loading layout; nothing is bound to it.
     */
    public static class LoadingFooterViewHolder extends RecyclerView.ViewHolder {
        public LoadingFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
