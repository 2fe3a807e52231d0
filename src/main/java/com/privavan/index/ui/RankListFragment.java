/*
 * Shows one ranking list of a given rank type and asks RankPresenter for its data each time the
 * fragment becomes visible. newInstance stores the type in the arguments, and initViewAndData
 * reads it back and builds the RecyclerView. getRankListSuccess fills the adapter and passes the
 * current user's entry to whichever host, fragment or activity, holds this list.
 */
package com.privavan.index.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privavan.R;
import com.privavan.app.base.BaseMVPFragment;
import com.privavan.app.comp.CommonItemDecoration;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.index.adapter.RankListAdapter;
import com.privavan.index.domain.RankBean;
import com.privavan.index.presenter.RankPresenter;
import com.privavan.index.view.RankView;

import butterknife.BindView;

public class RankListFragment extends BaseMVPFragment<RankPresenter> implements RankView {

    /**
     * Argument key under which newInstance stores the rank type and initViewAndData reads it back.
     */
    public static final String RANK_TYPE = "rank_type";

    @BindView(R.id.rank_list_recycler)
    RecyclerView recyclerView;


    String rankType;
    RankListAdapter mAdapter;

    /**
     * The type travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static RankListFragment newInstance(String rankType) {
        RankListFragment fragment = new RankListFragment();
        Bundle args = new Bundle();
        args.putString(RANK_TYPE, rankType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    protected RankPresenter initPresenter() {
        return new RankPresenter(this);
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Reloads every time visibility turns true, so returning to a tab fetches the list again;
        // rankType is still null if initViewAndData has not run yet.
        if (isVisible) {
            mPresenter.getStudentCreditRankList(rankType);
        }
    }

    @Override
    protected void initViewAndData(View contentView) {
        rankType = getArguments().getString(RANK_TYPE);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new RankListAdapter(getContext(), R.layout.item_rank);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A thin 0.5dp divider in #EDEDED, inset 20dp on the left.
        CommonItemDecoration itemDecoration = new CommonItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                ResourcesUtils.getDimen(R.dimen.mc_dp_0_5), Color.parseColor("#EDEDED"));
        itemDecoration.setLeftMargin(ResourcesUtils.getDimen(R.dimen.mc_dp_20));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getRankListSuccess(RankBean rankBean) {
        mAdapter.setNewData(rankBean.getCreditRankList());
        // The user's own rank goes to RankFragment when nested in it, otherwise to RankActivity;
        // with neither host it is dropped while the list is still shown.
        if (getParentFragment() instanceof RankFragment) {
            ((RankFragment) getParentFragment()).setUserRankInfo(rankBean.getUser());
        } else if (getActivity() instanceof RankActivity) {
            ((RankActivity) getActivity()).setUserRankInfo(rankBean.getUser());
        }
    }
}
