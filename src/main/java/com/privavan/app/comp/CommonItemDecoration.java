/*
 * Reserves room after each item in getItemOffsets and paints the divider into that room in onDraw,
 * using the same size, so the two methods must stay in step. The orientation is compared with
 * LinearLayoutManager.VERTICAL to decide whether the gap goes below items or to their right.
 * Margins set after construction take effect on the next draw.
 */
package com.privavan.app.comp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider line of one size and colour between the items of a vertical or horizontal list, with
 * optional margins at its ends.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();
    /**
     * In a horizontal list the left and right margins are applied at the top and bottom ends of
     * the divider instead.
     */
    private int leftMargin;
    private int rightMargin;

    public CommonItemDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    public void setMargin(int margin) {
        leftMargin = margin;
        rightMargin = margin;
    }

    public void setLeftMargin(int margin) {
        leftMargin = margin;
    }

    private boolean vertical() {
        return orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (vertical()) {
            // The space goes under the item only; a size of 2 adds 2 px below every item.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The loop stops one short of the child count, so no line is painted after the last
        // attached child.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (vertical()) {
                c.drawRect(parent.getPaddingLeft() + leftMargin, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - rightMargin, child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop() + leftMargin, child.getRight() + size,
                        parent.getHeight() - parent.getPaddingBottom() - rightMargin, paint);
            }
        }
    }
}
