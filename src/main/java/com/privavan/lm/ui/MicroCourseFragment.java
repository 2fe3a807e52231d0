/*
 * Shows the courses of one material type as a refreshable, pageable list backed by
 * MaterialsPresenter, with the type passed in through the fragment arguments. Grade and term are
 * copied from the parent fragment when a change event arrives, and every load passes the type, a
 * null keyword, grade and term in that order. Tapping a row opens its detail page and tapping
 * purchase opens its buy page in a web activity; a pay-success event reloads the list.
 */
package com.privavan.lm.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.privavan.R;
import com.privavan.app.base.BaseMVPFragment;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.index.domain.Page;
import com.privavan.index.ui.LearningMaterialsFragment;
import com.privavan.index.util.BuyMaterialsDialog;
import com.privavan.lm.adapter.MicroCourseAdapter;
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

/**
 * 微课
 */
public class MicroCourseFragment extends BaseMVPFragment<MaterialsPresenter> implements
    MaterialsView {

    /**
     * Argument key under which newInstance stores the material type and initViewAndData reads it
     * back.
     */
    public static final String MATERIAL_TYPE = "material_type";

    @BindView(R.id.ml_refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ml_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.empty_view)
    View emptyView;

    private String materialType;

    private MicroCourseAdapter mAdapter;
    /**
     * Grade and term stay null until a grade/term change event arrives with a
     * LearningMaterialsFragment parent, so earlier loads send null for both.
     */
    private String grade;
    private String term;

    public static MicroCourseFragment newInstance(String materialType) {
        MicroCourseFragment fragment = new MicroCourseFragment();
        Bundle args = new Bundle();
        // 资源类型
        args.putString(MATERIAL_TYPE, materialType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected MaterialsPresenter initPresenter() {
        return new MaterialsPresenter(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The argument order matches the presenter's positional reading: type, keyword, grade,
        // term.
        mPresenter.loadPageData(materialType, null, grade, term);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_micro_course;
    }

    @Override
    protected void initViewAndData(View rootView) {
        // getArguments() is null unless the fragment was created through newInstance or given
        // arguments some other way, and this line would then throw.
        materialType = getArguments().getString(MATERIAL_TYPE);
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Load-more is not triggered while the list does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Refresh calls loadPageData and load-more calls loadPageDataMore, both with the current
        // type, grade and term.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.loadPageData(materialType, null, grade, term);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadPageDataMore(materialType, null, grade, term);
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new MicroCourseAdapter(getContext(), R.layout.item_micro_course);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((holder, position, item) -> {
            MainWebViewActivity.start(getActivity(), LinkUtil.getDetailLink(LinkConstant.COURSE_DETAIL,item.getId()));
        });
        // Purchase taps open the buy link for the course in the web activity rather than calling
        // the presenter.
        mAdapter.setOnPurchaseClickListener(new MicroCourseAdapter.OnPurchaseClickListener() {
            @Override
            public void onClick(MaterialBean itemData) {
                MainWebViewActivity
                    .start(getActivity(), LinkUtil.getDetailBuyLink(LinkConstant.COURSE_DETAIL,itemData.getId()));
            }
        });
    }

    @Override
    public void loadPageDataSuccess(boolean isLoadMore, Page<MaterialBean> data) {
        if (isLoadMore) {
            mAdapter.addData(data.getList());
        } else {
            mAdapter.setNewData(data.getList());
        }
    }

    @Override
    public void finishRefreshAndLoadMoreState() {
        // Load-more finishes after a 500 ms delay; refresh finishes at once.
        refreshLayout.finishLoadMore(500);
        refreshLayout.finishRefresh();
    }

    @Override
    public void noMoreData(boolean noMore) {
        refreshLayout.setNoMoreData(noMore);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGradeTermChange(MessageEvent event) {
        // Both subscribers receive every MessageEvent, so each one filters on its own type string.
        if ("material_grade_term_change".equals(event.getType())) {
            // If the parent is not a LearningMaterialsFragment, the previous grade and term are
            // kept but the list still reloads.
            if (getParentFragment() instanceof LearningMaterialsFragment) {
                grade = ((LearningMaterialsFragment) getParentFragment()).getGrade();
                term = ((LearningMaterialsFragment) getParentFragment()).getTerm();
            }
            mPresenter.loadPageData(materialType, null, grade, term);
        }
    }

    @Override
    public void buyKmSuccess() {
        // Rebinds every row so the item marked bought by the presenter shows the bought label and
        // background.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void coinNotEnough() {
        BuyMaterialsDialog.showRecharge(getActivity());
    }


    /**
     * 接收到支付成功，刷新页面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePaySuccessCommand(MessageEvent event) {
        // Reloads the list from the first page with the current type, grade and term.
        if ("pay_success_callback".equals(event.getType())) {
            mPresenter.loadPageData(materialType, null, grade, term);
        }
    }
}
