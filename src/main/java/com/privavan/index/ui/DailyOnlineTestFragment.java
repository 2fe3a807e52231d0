/*
 * Shows one paginated list of papers for a type string taken from the fragment arguments, with
 * pull-to-refresh and load-more driven by SmartRefreshLayout. The first load is issued from
 * onFragmentFirstVisible. After that, refresh reloads the first page and load-more requests the
 * next one. The presenter answers through loadPageDataSuccess and finishRefreshAndLoadMoreState.
 * Tapping a paper opens a web page in MainWebViewActivity, either to answer the paper or to see
 * its report.
 */
package com.privavan.index.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.privavan.R;
import com.privavan.app.base.BaseMVPFragment;
import com.privavan.index.adapter.DailyOnlineAdapter;
import com.privavan.index.domain.Page;
import com.privavan.index.domain.Paper;
import com.privavan.index.presenter.DailyOnlinePresenter;
import com.privavan.index.view.DailyOnlineView;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class DailyOnlineTestFragment extends BaseMVPFragment<DailyOnlinePresenter> implements DailyOnlineView {
    @Override
    protected void onFragmentFirstVisible() {
        // The initial request is placed in this hook rather than in initViewAndData. It uses the
        // onlineType read from the arguments.
        mPresenter.loadPageData(onlineType);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    protected DailyOnlinePresenter initPresenter() {
        return new DailyOnlinePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_online;
    }

    @BindView(R.id.online_test_recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.online_test_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    DailyOnlineAdapter dailyOnlineAdapter;
    /**
     * Holds the ONLINE_TYPE argument string, which is passed unchanged to every presenter load.
     */
    Object onlineType;

    @Override
    protected void initViewAndData(View view) {
        // Expects creation through newInstance, which is what supplies the ONLINE_TYPE argument
        // read here.
        Bundle bundle = getArguments();
        onlineType = bundle.getString("ONLINE_TYPE");
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // With load-more disabled while the list does not fill the screen, a short first page
        // cannot trigger a request for further pages.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.loadPageData(onlineType);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadPageDataMore(onlineType);
            }
        });
    }

    private void initRecyclerView() {
        dailyOnlineAdapter = new DailyOnlineAdapter(getContext(), R.layout.daily_online_item);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(dailyOnlineAdapter);
        dailyOnlineAdapter.setItemClickListener(new DailyOnlineAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Paper paper, int status) {
                String url;
                // Status 0 (no score) opens the paper for answering by its id; a scored paper opens
                // its report by its current result id.
                if (status == 0) {
                    url = LinkUtil.getDetailLink(LinkConstant.ANSWER_TEST, paper.getId());
                } else {
                    url = LinkUtil.getDetailLink(LinkConstant.TEST_REPORT, paper.getCurrentResultId());
                }
                MainWebViewActivity.start(getContext(), url);
            }
        });
    }

    public static DailyOnlineTestFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("ONLINE_TYPE", type);
        DailyOnlineTestFragment fragment = new DailyOnlineTestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void finishRefreshAndLoadMoreState() {
        // The load-more animation ends after a 500 ms delay and the refresh ends at once. Both are
        // finished because this method is not told which of the two was running.
        refreshLayout.finishLoadMore(500);
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadPageDataSuccess(boolean loadMore, Page<Paper> page) {
        // An appended page keeps the empty view hidden even when it brings no items, since it only
        // adds to rows already shown.
        if (loadMore) {
            dailyOnlineAdapter.addData(page.getList());
            emptyView.setVisibility(View.GONE);
        } else {
            // A null or zero-size first page shows the empty view. The list is still handed to
            // setNewData so the old rows are replaced.
            if (page.getList() == null || page.getList().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            dailyOnlineAdapter.setNewData(page.getList());
        }
    }

}
