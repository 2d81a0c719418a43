/*
 * Backs one tab with a title and a visibility flag, both given at construction.
 */
package com.torlelia.licai.model;

import android.databinding.Bindable;

public class TablayoutModel extends BaseViewModel {
    private String title;
    private boolean visibility;

    public TablayoutModel(String title, boolean visibility) {
        this.title = title;
        this.visibility = visibility;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Bindable
    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
        // Only visibility notifies observers, with id 78, so bound views re-read isVisibility;
        // setTitle sends no notification.
        notifyPropertyChanged(78);
    }

}
