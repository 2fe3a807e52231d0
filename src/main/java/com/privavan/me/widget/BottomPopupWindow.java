/*
 * A full-screen popup that lists string resource ids as rows in a RecyclerView with inset
 * dividers. Picking a row passes its id to the listener and then dismisses the popup. Tapping the
 * cancel view or the surrounding container also dismisses it. When shown as a drop-down on Android
 * N or later, its height is cut down to the space below the anchor.
 */
package com.privavan.me.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.privavan.R;
import com.privavan.app.comp.CommonItemDecoration;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.me.adapter.PopupAdapter;

import java.util.Arrays;

public class BottomPopupWindow extends PopupWindow {


    /**
     * strIds are string resource ids shown in the order given. init sets window behaviour before
     * initView builds the content.
     */
    public BottomPopupWindow(Context context, OnItemClickListener listener, Integer... strIds) {
        super(context);
        init();
        initView(context, listener, strIds);
    }

    private void init() {
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background lets outside touches and the back key dismiss the window on older
        // Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupAnimation);
    }

    private void initView(final Context context, OnItemClickListener listener, Integer... strIds) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_bottom, null);
        contentView.findViewById(R.id.popup_cancel).setOnClickListener(v -> dismiss());
        // Tapping the area around the list closes the popup, which works like tapping the dimmed
        // backdrop.
        contentView.findViewById(R.id.container).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = contentView.findViewById(R.id.popup_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Dividers are 1dp thick in the popup divider colour and are inset 16dp by the margin set
        // below.
        CommonItemDecoration decoration = new CommonItemDecoration(context, LinearLayoutManager.VERTICAL,
                ResourcesUtils.getDimen(R.dimen.mc_dp_1), ResourcesUtils.getColor(R.color.me_popup_divider_color));
        decoration.setMargin(ResourcesUtils.getDimen(R.dimen.mc_dp_16));
        recyclerView.addItemDecoration(decoration);

        // Arrays.asList wraps the varargs array; passing no ids gives an empty list.
        PopupAdapter adapter = new PopupAdapter(Arrays.asList(strIds), context, R.layout.popup_item);
        // The listener may be null; the popup still closes after a row is tapped.
        adapter.setOnItemClickListener((holder, position, strId) -> {
            if (listener != null) {
                listener.onItemClick(strId);
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        setContentView(contentView);
    }


    private void maskOn(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.3f;
            activity.getWindow().setAttributes(params);
        }
    }

    private void maskOff(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Height becomes the screen height minus the anchor's bottom edge in screen coordinates.
        // For example, a 1920px screen with an anchor ending at 300 gives 1620. Below N, the
        // MATCH_PARENT height from init stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    public interface OnItemClickListener {
        void onItemClick(Integer strId);
    }

}
