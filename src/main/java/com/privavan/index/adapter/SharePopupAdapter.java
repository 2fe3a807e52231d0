/*
 * Binds the rows of a share popup, setting each ShareBean's icon resource and name.
 */
package com.privavan.index.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseViewHolder;
import com.privavan.index.domain.ShareBean;

import java.util.List;

public class SharePopupAdapter extends BaseAdapter<ShareBean> {
    /**
     * 构造方法
     *
     * @param list     数据源
     * @param context  上下文,传递this
     * @param resLayId 布局文件
     */
    public SharePopupAdapter(List<ShareBean> list, Context context, int... resLayId) {
        // The initial list goes straight to BaseAdapter. This is the only constructor, so the
        // adapter always starts with a list.
        super(list, context, resLayId);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, ShareBean item) {
        ((ImageView) holder.getView(R.id.popup_item_image)).setImageResource(item.getIcon());
        ((TextView) holder.getView(R.id.popup_item_text)).setText(item.getName());
    }
}
