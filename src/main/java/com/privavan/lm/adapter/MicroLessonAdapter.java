/*
 * Binds a MaterialBean into a row of the mixed resource list. The resource type picks a label and
 * whether the cover shows, the current coin price appears with an optional struck-through old
 * price beside it, and the purchase button reflects bought state. Tapping the button passes the
 * item to an optional listener only while it is not bought.
 */
package com.privavan.lm.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseViewHolder;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.lm.domain.MaterialBean;

public class MicroLessonAdapter extends BaseAdapter<MaterialBean> {

    private OnPurchaseClickListener onPurchaseClickListener;

    public MicroLessonAdapter(Context context, int... layoutIds) {
        super(context, layoutIds);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final MaterialBean item) {
        ImageView cover = holder.getView(R.id.ml_item_cover);
        TextView title = holder.getView(R.id.ml_item_title);
        TextView type = holder.getView(R.id.ml_item_type);
        TextView subscribe = holder.getView(R.id.ml_item_subscribe);
        TextView coinDiscount = holder.getView(R.id.ml_item_coin_discount);
        TextView coin = holder.getView(R.id.ml_item_coin);
        TextView state = holder.getView(R.id.ml_item_state);
        TextView purchase = holder.getView(R.id.ml_item_purchase);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the old
        // price is always drawn crossed out.
        coin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Visibility is reset on every bind because row views are reused; only recorded courses
        // show the cover.
        cover.setVisibility(View.GONE);
        if ("RECORDING_COURSE".equals(item.getResourceType())) {
            cover.setVisibility(View.VISIBLE);
        }
        // The resource type must not be null, since a switch on a null String throws
        // NullPointerException; any other value leaves the type text as it was.
        switch (item.getResourceType()) {
            case "RECORDING_COURSE":
                type.setText("微课");
                break;
            case "AUXILIARY_RES":
                type.setText("学习资料");
                break;
            case "TEACH_RES":
                type.setText("试卷");
                break;
        }
        title.setText(item.getName());

        String price = "免费";
        if (item.getCoinAmount() != null && item.getCoinAmount() != 0) {
            price = ResourcesUtils.getString(R.string.lm_coin_amount, item.getCoinAmount());
        }
        coinDiscount.setText(price);

        // String forms are compared so that a null amount becomes "null" without unboxing.
        // Example: price 80 and old price 100 give "80" vs "100", so the old price and the state
        // label appear; an equal, null or zero old amount hides both.
        if (!TextUtils.equals(String.valueOf(item.getCoinAmount()), String.valueOf(item.getOldCoinAmount()))
            && item.getOldCoinAmount() != null && item.getOldCoinAmount() != 0) {
            state.setVisibility(View.VISIBLE);
            coin.setVisibility(View.VISIBLE);
            String oldPrice = ResourcesUtils.getString(R.string.lm_coin_amount, item.getOldCoinAmount());
            coin.setText(oldPrice);
        } else {
            coin.setVisibility(View.GONE);
            state.setVisibility(View.GONE);
        }
        subscribe
            .setText(ResourcesUtils.getString(R.string.lm_subscribe_count, item.getBuyCount()));
        // The variable is reused for the button label, which no longer shows the price.
        price = "购买";
        if (item.isBought()) {
            price = "已购买";
            purchase.setBackgroundResource(R.drawable.lm_ml_item_purchased_bg);
        } else {
            purchase.setBackgroundResource(R.drawable.lm_ml_item_purchase_bg);
        }

        purchase.setText(price);
        purchase.setOnClickListener(v -> {
            if (onPurchaseClickListener != null && !item.isBought()) {
                onPurchaseClickListener.onClick(item);
            }
        });
    }

    public void setOnPurchaseClickListener(OnPurchaseClickListener onPurchaseClickListener) {
        this.onPurchaseClickListener = onPurchaseClickListener;
    }

    public interface OnPurchaseClickListener {
        void onClick(MaterialBean itemData);
    }
}
