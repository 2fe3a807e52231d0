/*
 * Fills a popup grid of GradeBean rows of four kinds, titles, grades, terms and editions, where
 * each bean's type chooses its layout and binder. The selection for each kind is stored as a list
 * position in static fields. All instances therefore share it, and it persists until a setter or
 * resetSelectedPosition changes it. Setters store a position and redraw the list, and getters map
 * the stored position back to the bean's value. Under a GridLayoutManager, grade and term cells
 * take one span and every other row takes three.
 */
package com.privavan.index.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseViewHolder;
import com.privavan.index.domain.GradeBean;

public class SelectGradeAdapter extends BaseAdapter<GradeBean> {

    /**
     * Static, so every instance reads and writes the same three positions. The value -1 means
     * nothing is chosen. Positions index the whole list, title rows included.
     */
    private static int selectedGradePosition = -1;
    private static int selectedTermPosition = -1;
    private static int selectedEditionPosition = -1;

    /**
     * bindData compares getItemViewType with these values, and checkLayoutIndex supplies each
     * bean's type.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_GRADE = 1;
    public static final int TYPE_TERM = 2;
    public static final int TYPE_EDITION = 3;

    public SelectGradeAdapter(Context context, int... layoutIndexes) {
        super(context, layoutIndexes);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, GradeBean item) {

        // Any type outside 0 to 3 binds nothing.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_TITLE:
                bindTitle(holder, item);
                break;
            case TYPE_GRADE:
                bindGrade(holder, position, item);
                break;
            case TYPE_TERM:
                bindTerm(holder, position, item);
                break;
            case TYPE_EDITION:
                bindEdition(holder, position, item);
                break;
        }
    }

    private void bindTitle(BaseViewHolder holder, GradeBean item) {

        ((TextView) holder.getView(R.id.popup_item_title)).setText(item.getName());
    }

    /**
     * A grade row is highlighted only when its own list position equals the stored grade position.
     * After setSelectedGradePosition(4), only the row at index 4 shows as selected.
     */
    private void bindGrade(BaseViewHolder holder, int position, GradeBean item) {
        ((TextView) holder.getView(R.id.popup_item_content)).setText(item.getName());
        ((TextView) holder.getView(R.id.popup_item_content)).setSelected(selectedGradePosition == position);
    }

    private void bindTerm(BaseViewHolder holder, int position, GradeBean item) {
        ((TextView) holder.getView(R.id.popup_item_content)).setText(item.getName());
        ((TextView) holder.getView(R.id.popup_item_content)).setSelected(selectedTermPosition == position);
    }

    private void bindEdition(BaseViewHolder holder, int position, GradeBean item) {
        ((TextView) holder.getView(R.id.popup_item_content)).setText(item.getName());
        ((TextView) holder.getView(R.id.popup_item_content)).setSelected(selectedEditionPosition == position);
    }

    /**
     * The layout is chosen from the bean's own type. The position is ignored.
     */
    @Override
    protected int checkLayoutIndex(GradeBean bean, int position) {
        return bean.getType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a grid layout. Grades and terms take 1 span each,
        // while titles and editions take 3, so they are wider than single cells.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    if (itemViewType == TYPE_GRADE || itemViewType == TYPE_TERM) {
                        return 1;
                    } else {
                        return 3;
                    }
                }
            });
        }

    }

    /**
     * notifyDataSetChanged redraws every row, so both the previously and the newly selected cell
     * update.
     */
    public void setSelectedGradePosition(int selectedGradePosition) {
        SelectGradeAdapter.selectedGradePosition = selectedGradePosition;
        notifyDataSetChanged();
    }

    public void setSelectedTermPosition(int selectedTermPosition) {
        SelectGradeAdapter.selectedTermPosition = selectedTermPosition;
        notifyDataSetChanged();
    }

    public void setSelectedEditionPosition(int selectedEditionPosition) {
        SelectGradeAdapter.selectedEditionPosition = selectedEditionPosition;
        notifyDataSetChanged();
    }

    /**
     * Returns the selected item's value, or null when nothing is selected or the position is
     * outside the list.
     */
    public String getSelectedGradeValue() {
        // With a list of 10 rows, positions 0 to 9 pass the check, while -1 or 10 return null. The
        // row at the stored index is read whatever its type.
        String result = null;
        if (selectedGradePosition >= 0 && selectedGradePosition <= mList.size() - 1) {
            result = mList.get(selectedGradePosition).getValue();
        }

        return result;
    }

    /**
     * This uses the same bounds rule as the grade getter, applied to the shared term position.
     */
    public String getSelectedTermValue() {
        String result = null;
        if (selectedTermPosition >= 0 && selectedTermPosition <= mList.size() - 1) {
            result = mList.get(selectedTermPosition).getValue();
        }

        return result;
    }

    /**
     * This uses the same bounds rule, applied to the shared edition position.
     */
    public String getSelectedEditionValue() {
        String result = null;
        if (selectedEditionPosition >= 0 && selectedEditionPosition <= mList.size() - 1) {
            result = mList.get(selectedEditionPosition).getValue();
        }

        return result;
    }

    /**
     * Clears all three shared selections for every instance at once, then redraws.
     */
    public void resetSelectedPosition() {
        selectedGradePosition = -1;
        selectedTermPosition = -1;
        selectedEditionPosition = -1;

        notifyDataSetChanged();
    }

}
