/*
 * Shows each list item, a string resource id, as the text of popup_item_text in its row.
 */
package com.privavan.me.adapter;

import android.content.Context;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of a bottom popup, each a string resource id.
 */
public class PopupAdapter extends BaseAdapter<Integer> {

    /**
     * The layout ids are passed through to BaseAdapter unchanged.
     */
    public PopupAdapter(List<Integer> list, Context context, int... layoutIds) {
        super(list, context, layoutIds);
    }

    /**
     * setText(int) resolves the item as a resource id, so a value that is not a string resource
     * throws Resources.NotFoundException.
     */
    @Override
    protected void bindData(BaseViewHolder holder, int position, Integer item) {
        ((TextView) holder.getView(R.id.popup_item_text)).setText(item);
    }
}
