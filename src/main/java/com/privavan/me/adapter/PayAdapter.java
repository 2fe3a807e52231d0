/*
 * Binds each CloudCoin to a purchase row showing its coin amount, price and bonus coins. The row's
 * buy button opens PayActivity with that item passed as the Serializable extra "CloudCoin".
 */
package com.privavan.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseViewHolder;
import com.privavan.me.bean.CloudCoin;
import com.privavan.me.ui.PayActivity;

public class PayAdapter extends BaseAdapter<CloudCoin> {

    private Context mContext;

    public PayAdapter(Context context, int... layoutId ){
        super(context, layoutId);
        this.mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder helper, int position, CloudCoin item) {
        ((TextView) helper.getView(R.id.pay_coin)).setText(item.getCoinAmount() + " ");
        ((TextView) helper.getView(R.id.pay_price)).setText("\u00a5" + item.getPrice());
        ((TextView) helper.getView(R.id.pay_givecoin)).setText("\uff08\u9001" + item.getGiveCoin() + "\u4e91\u5e01\uff09");

        // A new Intent is built on every bind and captured by the click listener. A recycled row's
        // button therefore always launches with the item most recently bound to it.
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("CloudCoin",item);
        Button button = helper.getView(R.id.buy_button);
        button.setOnClickListener(v->{
            mContext.startActivity(intent);
        });
    }
}
