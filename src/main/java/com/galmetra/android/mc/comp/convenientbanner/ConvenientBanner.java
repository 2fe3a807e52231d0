/*
 * Shows a list of pages as full-size items in a horizontal RecyclerView, with a row of dot views
 * laid over its bottom centre. setPages installs an adapter that inflates each page from the
 * creator's layout and binds it through its Holder, and it builds one dot per page. Scrolling
 * feeds the first fully visible position into selectPage, which recolours the dots and tells the
 * listener. currentPage is the state these paths share, and it filters out repeated selections.
 */
package com.galmetra.android.mc.comp.convenientbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galmetra.android.mc.comp.convenientbanner.holder.CBViewHolderCreator;
import com.galmetra.android.mc.comp.convenientbanner.holder.Holder;
import com.galmetra.android.mc.comp.convenientbanner.listener.OnPageChangeListener;
import com.galmetra.android.mc.comp.convenientbanner.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: full-width pages in a horizontal list that snaps page by page, with a row of dots
 * marking the current page.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private final RecyclerView recyclerView;

    private final LinearLayout pageIndicator;

    private final LinearLayoutManager layoutManager;

    /**
     * Read by the adapter on each bind and count; setPages replaces it with the caller's list
     * itself, not a copy.
     */
    private List<T> data = new ArrayList<>();

    private OnPageChangeListener onPageChangeListener;

    /**
     * -1 means no page is selected yet, so the next non-negative position always passes
     * selectPage's repeat check.
     */
    private int currentPage = -1;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Each drag or fling settles on a single page, so the list moves like a pager.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pageIndicator = new LinearLayout(context);
        pageIndicator.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        // Keeps the dots 20dp above the bottom edge of the banner.
        params.bottomMargin = ScreenUtil.dip2px(context, 20);
        addView(pageIndicator, params);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrolled(view, dx, dy);
                }
                // While no page is fully in view mid-swipe this returns -1, which selectPage
                // ignores, so the dots change only once a page has landed.
                selectPage(layoutManager.findFirstCompletelyVisibleItemPosition());
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrollStateChanged(view, newState);
                }
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> pages) {
        data = pages;
        recyclerView.setAdapter(new RecyclerView.Adapter<Holder<T>>() {
            // createHolder returns a raw Holder, hence the unchecked suppression on this method.
            @Override
            @SuppressWarnings("unchecked")
            public Holder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
                // viewType is not used, so every page inflates the creator's one layout.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
                return creator.createHolder(itemView);
            }

            @Override
            public void onBindViewHolder(Holder<T> holder, int position) {
                holder.updateUI(data.get(position));
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
        // Dots are rebuilt on each call, one per entry in pages.
        pageIndicator.removeAllViews();
        // Each dot is an 8dp square with 4dp margins on each side, so neighbouring dots sit 8dp
        // apart.
        int size = ScreenUtil.dip2px(getContext(), 8);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            pageIndicator.addView(dot, params);
        }
        // Resetting to -1 makes selectPage(0) paint the dots and report page 0 even if page 0 was
        // already selected. With an empty list there are no dots, but a listener still hears
        // onPageSelected(0).
        currentPage = -1;
        selectPage(0);
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
        return this;
    }

    public View getPageIndicator() {
        return pageIndicator;
    }

    private void selectPage(int position) {
        // Negative positions and repeats of the current page are dropped, so the listener fires
        // once per page change.
        if (position < 0 || position == currentPage) {
            return;
        }
        currentPage = position;
        for (int i = 0; i < pageIndicator.getChildCount(); i++) {
            // Each dot gets a new oval drawable, white for the selected page and gray for all
            // others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            pageIndicator.getChildAt(i).setBackground(dot);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
    }
}
