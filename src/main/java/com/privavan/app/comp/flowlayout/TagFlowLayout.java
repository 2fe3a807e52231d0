/*
 * setAdapter links the adapter back to this layout, so new data in the adapter triggers
 * changeAdapter. changeAdapter drops every tag and creates one view per item afresh. Clicks report
 * the tag view and its position to the listener.
 */
package com.privavan.app.comp.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A {@link FlowLayout} whose tags come from a {@link TagAdapter}; a tap on a tag is reported with its position.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mAdapter;

    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        // The adapter must not be null; attach lets setNewData rebuild this layout.
        adapter.attach(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View tag = mAdapter.getView(this, i, mAdapter.getItem(i));
            // The listener is read at click time, and its boolean result is not used.
            tag.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
