/*
 * ConvenientBanner forwards its RecyclerView's scroll events and scroll state here, and reports
 * each newly selected page.
 */
package com.galmetra.android.mc.comp.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Banner paging callbacks.
 */
public interface OnPageChangeListener {
    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int position);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
