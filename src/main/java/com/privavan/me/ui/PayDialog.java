/*
 * Bottom-anchored dialog that shows the logged-in user's name and a list of coin packages built
 * from the goods stored in MainApplication. The generated PayDialog_ViewBinding fills the view
 * fields in onCreateView and routes close clicks to onViewClicked, which dismisses the dialog;
 * onDestroyView releases those bindings.
 */
package com.privavan.me.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseViewHolder;
import com.privavan.app.util.ListUtil;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.me.adapter.PayAdapter;
import com.privavan.me.bean.CloudCoin;
import com.privavan.me.bean.GoodsInfo;
import com.privavan.me.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends BaseDialog implements BaseAdapter.OnItemClickListener<CloudCoin> {

    // Bound by PayDialog_ViewBinding
    TextView mUserNamePay;
    ImageView mClose;
    RecyclerView mPayRecyclerview;

    private PayAdapter mAdapter;

    private String[] coinAmount = new String[]{"60", "1205", "300", "500"};
    private String[] price = new String[]{"6", "125", "30", "50"};
    private String[] giveCoin = new String[]{"5", "155", "55", "100"};

    /**
     * Assigned in onCreateView and released in onDestroyView; unbinding a second time throws.
     */
    Unbinder unbinder;

    @Override
    protected void init() {
        // Uses mUserNamePay and mPayRecyclerview, so it needs the fields set by the binding in
        // onCreateView.
        mUserNamePay.setText(LoginLocalDataSource.getLoginName());
        initRecyclerView();
    }

    private void initRecyclerView() {
        mPayRecyclerview.setFocusable(false);
        mPayRecyclerview.setNestedScrollingEnabled(false);
        mPayRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PayAdapter(getContext(), R.layout.item_pay);
        mPayRecyclerview.setAdapter(mAdapter);

        // MainApplication's goods info must be non-null here. A null or empty list leaves payInfos
        // empty.
        List<GoodsInfo> goodsList = MainApplication.getGoodsInfo().getList();
        List<CloudCoin> payInfos = new ArrayList<>();
        if (ListUtil.isNotEmptyList(goodsList)) {
            // The first and the last goods are left out of the list
            for (int i = 1; i < goodsList.size() - 1; i++) {
                GoodsInfo goodsInfo = goodsList.get(i);
                CloudCoin coin = new CloudCoin(goodsInfo.getId(), goodsInfo.getPrice(), goodsInfo
                        .getCoinAmount(),
                        goodsInfo.getGiveCoin());
                // Every coin in the list gets the same fixed goods name, whatever its goods entry
                // is called.
                coin.setGoodsName("星河学堂-云币充值");
                payInfos.add(coin);
            }
        }
        // Runs even when nothing was added, so the adapter is reset to an empty list rather than
        // left with old data.
        mAdapter.setNewData(payInfos);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills mUserNamePay, mClose and mPayRecyclerview from the inflated view and hooks up the
        // close click.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the close listener after the view is gone.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_diaolog_fragment;
    }

    /**
     * Called by the close button listener set up in PayDialog_ViewBinding.
     */
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder, int pos, CloudCoin cloudCoin) {
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
