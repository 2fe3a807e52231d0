/*
 * Shows a paged, pull-to-refresh list of materials of one type, with grade and term filters taken
 * from the parent fragment when an event-bus message arrives. The fragment is the view for
 * MaterialsPresenter: each reload or load-more goes to the presenter, which answers through
 * loadPageDataSuccess, noMoreData, the empty-view methods and finishRefreshAndLoadMoreState. The
 * first load runs when the fragment first becomes visible, and grade and term are still null at
 * that point. Tapping an item opens a web page chosen by its file count, and the purchase button
 * is passed to the presenter.
 */
package com.privavan.lm.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privavan.R;
import com.privavan.app.base.BaseMVPFragment;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.index.domain.Page;
import com.privavan.index.ui.LearningMaterialsFragment;
import com.privavan.index.util.BuyMaterialsDialog;
import com.privavan.lm.adapter.MicroLessonAdapter;
import com.privavan.lm.domain.MaterialBean;
import com.privavan.lm.presenter.MaterialsPresenter;
import com.privavan.lm.view.MaterialsView;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

public class MicroLessonFragment
        extends BaseMVPFragment<MaterialsPresenter>
        implements MaterialsView {
    public static final String MATERIAL_TYPE = "material_type";
    @BindView(R.id.ml_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ml_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    View emptyView;

    private MicroLessonAdapter mAdapter;
    private String materialType;
    /**
     * Filters sent with every request; they stay null until onReceiveGradeTermChange copies them
     * from a LearningMaterialsFragment parent.
     */
    private String grade;
    private String term;

    /**
     * 传入{@link MicroLessonFragment#MATERIAL_TYPE}
     *
     * @param materialType 素材类型
     * @return MicroLessonFragment
     */
    public static MicroLessonFragment newInstance(String materialType) {
        MicroLessonFragment fragment = new MicroLessonFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MATERIAL_TYPE, materialType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MaterialsPresenter initPresenter() {
        return new MaterialsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_micro_lesson;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Uses the materialType read in initViewAndData, so it relies on that having run first.
        mPresenter.loadPageData(materialType, null, grade, term);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    protected void initViewAndData(View view) {
        materialType = getArguments().getString(MATERIAL_TYPE);

        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Load-more stays off while the list does not fill the screen, so a short first page does
        // not set off a second request straight away.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads from the first page with the current filters, while load-more
                // asks for the next page with the same filters.
                mPresenter.loadPageData(materialType, null, grade, term);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadPageDataMore(materialType, null, grade, term);
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new MicroLessonAdapter(this.getContext(), R.layout.item_micro_lesson);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((holder, position, bean) -> {
            // With 3 files the resource details page opens, with exactly 1 the preview page opens,
            // and with 0 the tap does nothing.
            if (bean.getFileCount() > 1) {
                MainWebViewActivity.start(getActivity(), LinkUtil.getDetailLink(LinkConstant.RESOURCE_DETAIL, bean.getId()));
            } else if (bean.getFileCount() == 1) {
                MainWebViewActivity.start(getActivity(), LinkUtil.getDetailLink(LinkConstant.RESOURCE_PREVIEW, bean.getId()));
            }
        });
        mAdapter.setOnPurchaseClickListener(bean -> {
            mPresenter.buyKm(getContext(), bean);
        });
    }

    @Override
    public void loadPageDataSuccess(boolean loadMore, Page<MaterialBean> page) {
        // Load-more pages are added after the existing rows, while a refresh or first load
        // replaces all of them.
        if (loadMore) {
            mAdapter.addData(page.getList());
        } else {
            mAdapter.setNewData(page.getList());
        }
    }

    @Override
    public void finishRefreshAndLoadMoreState() {
        // The presenter calls this after either kind of request, so both states are finished here;
        // load-more finishes after a 500 ms delay.
        refreshLayout.finishLoadMore(500);
        refreshLayout.finishRefresh();
    }

    @Override
    public void noMoreData(boolean noMoreData) {
        refreshLayout.setNoMoreData(noMoreData);
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void coinNotEnough() {
        BuyMaterialsDialog.showRecharge(getActivity());
    }

    @Override
    public void buyKmSuccess() {
        // Rebinds every row without fetching again, so a row changes only if its purchased item
        // was updated in place.
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGradeTermChange(MessageEvent event) {
        // Other event types are ignored. If the parent is not a LearningMaterialsFragment, grade
        // and term keep their old values, but the list still reloads from the first page.
        if ("material_grade_term_change".equals(event.getType())) {
            if (getParentFragment() instanceof LearningMaterialsFragment) {
                grade = ((LearningMaterialsFragment) getParentFragment()).getGrade();
                term = ((LearningMaterialsFragment) getParentFragment()).getTerm();
            }
            mPresenter.loadPageData(materialType, null, grade, term);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Opts in to event-bus delivery so onReceiveGradeTermChange receives grade and term
        // changes.
        return true;
    }
}
