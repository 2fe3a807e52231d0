/*
 * Fills the same four-kind popup grid of GradeBean rows, but stores each selection by value on
 * this instance. A grade or term row is highlighted when its value equals the chosen string, and
 * an edition row when its id equals the chosen category id. Setters store the choice and redraw,
 * getters return the stored strings, and the two validate methods report whether enough has been
 * chosen.
 */
package com.privavan.index.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseViewHolder;
import com.privavan.index.domain.GradeBean;

public class SelectTermAdapter extends BaseAdapter<GradeBean> {

    /**
     * These are per-instance and null until set. TextUtils.equals treats two nulls as equal, so
     * while a field is null, any row of that kind whose value or id is null also shows as
     * selected.
     */
    private String selectedGrade;
    private String selectedTerm;
    private String selectedCategoryId;

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_GRADE = 1;
    public static final int TYPE_TERM = 2;
    public static final int TYPE_EDITION = 3;

    public SelectTermAdapter(Context context, int... layoutIndexes) {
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
     * Matching by value means the highlight follows the value if the list is reordered. Every
     * grade row sharing that value is highlighted.
     */
    private void bindGrade(BaseViewHolder holder, int position, GradeBean item) {
        ((TextView) holder.getView(R.id.popup_item_content)).setText(item.getName());
        ((TextView) holder.getView(R.id.popup_item_content)).setSelected(TextUtils.equals(selectedGrade, item.getValue()));
    }

    private void bindTerm(BaseViewHolder holder, int position, GradeBean item) {
        ((TextView) holder.getView(R.id.popup_item_content)).setText(item.getName());
        ((TextView) holder.getView(R.id.popup_item_content)).setSelected(TextUtils.equals(selectedTerm, item.getValue()));
    }

    /**
     * Edition rows match on the bean's id, not on its value as grades and terms do.
     */
    private void bindEdition(BaseViewHolder holder, int position, GradeBean item) {
        ((TextView) holder.getView(R.id.popup_item_content)).setText(item.getName());
        ((TextView) holder.getView(R.id.popup_item_content)).setSelected(TextUtils.equals(selectedCategoryId, item.getId()));
    }

    @Override
    protected int checkLayoutIndex(GradeBean bean, int position) {
        return bean.getType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Grade and term cells take 1 span in a grid, while titles and editions take 3.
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
     * Each setter redraws all rows, so the old highlight clears and the new one appears.
     */
    public void setSelectedGrade(String selectedGrade) {
        this.selectedGrade = selectedGrade;
        notifyDataSetChanged();
    }

    public void setSelectedTerm(String selectedTerm) {
        this.selectedTerm = selectedTerm;
        notifyDataSetChanged();
    }

    public void setSelectedCategoryId(String selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
        notifyDataSetChanged();
    }

    public String getSelectedGrade() {
        return selectedGrade;
    }

    public String getSelectedTerm() {
        return selectedTerm;
    }

    public String getSelectedCategoryId() {
        return selectedCategoryId;
    }

    /**
     * An empty string counts as not chosen, the same as null, so both grade and term must be
     * non-empty.
     */
    public boolean isDataValidate() {
        return !TextUtils.isEmpty(selectedGrade) && !TextUtils.isEmpty(selectedTerm);
    }

    /**
     * Dismissing needs grade and term plus a non-empty category id.
     */
    public boolean isDismissValidate() {
        return isDataValidate() && !TextUtils.isEmpty(selectedCategoryId);
    }

}
