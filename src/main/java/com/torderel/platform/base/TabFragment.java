/*
 * Base for fragments shown under a tab. It keeps a loaded flag that onDestroy resets, and it holds
 * the owning TagFragment, which is set from outside. It offers empty hooks for when the view is
 * ready or shown, plus an abstract createView that subclasses fill in.
 */
package com.torderel.platform.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab标签对应的的视图
 */
public abstract class TabFragment extends BaseFragment{

    /**
     * Subclasses can set this after their first load; it is cleared on destroy, so a new instance
     * starts unloaded.
     */
    protected boolean loaded = false;

    private TagFragment tagFragment;

    public void setTagFragment(TagFragment tagFragment){
        this.tagFragment = tagFragment;
    }

    protected void onViewReady(View rootView){}
    protected void onViewShown(View rootView){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loaded = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Gets a context, an inflater and an existing view, and returns the tab's view.
     */
    public abstract View createView(Context context, LayoutInflater inflater, View view);
}
