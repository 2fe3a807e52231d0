package com.privavan.index.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.privavan.R;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.index.adapter.SharePopupAdapter;
import com.privavan.index.domain.ShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen share sheet with WeChat, Moments, QQ and QZone; a pick hands the channel's string
 * resource id to the listener and closes the sheet, as do cancel and a tap outside.
 */
public class SharePopupWindow extends PopupWindow {

    private static final int[] NAMES = {R.string.wx, R.string.wx_circle, R.string.qq, R.string.qq_zone};
    private static final int[] ICONS = {R.drawable.share_icon_wx, R.drawable.share_icon_wx_circle,
            R.drawable.share_icon_qq, R.drawable.share_icon_qq_zone};

    public SharePopupWindow(Activity context, OnItemClickListener listener) {
        super(context);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupAnimation);

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
        contentView.findViewById(R.id.popup_cancel).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.container).setOnClickListener(v -> dismiss());
        List<ShareBean> beans = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            beans.add(new ShareBean(ICONS[i], ResourcesUtils.getString(NAMES[i])));
        }
        RecyclerView recyclerView = contentView.findViewById(R.id.popup_share_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, NAMES.length));
        SharePopupAdapter adapter = new SharePopupAdapter(beans, context, R.layout.popup_item);
        adapter.setOnItemClickListener((holder, position, item) -> {
            dismiss();
            listener.onItemClick(NAMES[position]);
        });
        recyclerView.setAdapter(adapter);
        setContentView(contentView);
    }

    public interface OnItemClickListener {
        /**
         * @param shareType the channel's string resource id: R.string.wx, wx_circle, qq or qq_zone
         */
        void onItemClick(int shareType);
    }
}
