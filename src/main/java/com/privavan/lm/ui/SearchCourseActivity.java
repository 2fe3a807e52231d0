/*
 * Lets the user search recorded courses by keyword and shows past keywords until results arrive.
 * Text changes feed two debounced streams. The first runs the search through MaterialsPresenter
 * after 400 ms without typing and passes its keyword to the second. The second saves the keyword
 * to search history only after 2 s with no newer search. Results come back through the
 * MaterialsView callbacks, which swap the history panel for the result list, set the count header,
 * and add or replace rows. Clearing the text brings the history back, and load-more repeats the
 * last keyword for the next page.
 */
package com.privavan.lm.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.app.comp.flowlayout.FlowLayout;
import com.privavan.app.comp.flowlayout.TagAdapter;
import com.privavan.app.comp.flowlayout.TagFlowLayout;
import com.privavan.app.util.NumberUtil;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.index.domain.Page;
import com.privavan.lm.adapter.MicroCourseAdapter;
import com.privavan.lm.domain.MaterialBean;
import com.privavan.lm.presenter.MaterialsPresenter;
import com.privavan.lm.util.SearchHistoryUtil;
import com.privavan.lm.view.MaterialsView;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.OnClick;

public class SearchCourseActivity
        extends BaseMVPActivity<MaterialsPresenter>
        implements MaterialsView {
    @BindView(R.id.lm_search_history_flow)
    TagFlowLayout flowLayout;
    @BindView(R.id.lm_search_et)
    EditText searchEt;
    @BindView(R.id.lm_search_content_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lm_search_content_list)
    RecyclerView recyclerView;
    @BindView(R.id.lm_search_history_layout)
    View searchHistoryLayout;
    @BindView(R.id.lm_search_content_layout)
    View searchContentLayout;
    @BindView(R.id.lm_search_content_header)
    TextView searchContentHeader;
    @BindView(R.id.empty_view)
    View emptyView;

    private TagAdapter<String> tagAdapter;
    private MicroCourseAdapter mAdapter;
    /**
     * Keyword of the latest search, reused by load-more so that later pages match the results
     * already shown.
     */
    private String lastKeyword;
    private String item;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected MaterialsPresenter initPresenter() {
        return new MaterialsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_material);

        initViewAndData();
    }

    @Override
    protected void onDestroy() {
        // Timers still pending when the screen closes search and save nothing.
        disposables.dispose();
        super.onDestroy();
    }

    private void initViewAndData() {
        initFlowLayout();
        initRefreshLayout();
        initRecyclerView();
        PublishSubject<String> saveKeyword = PublishSubject.create();
        // Debounce delivers on a background scheduler, so observeOn moves the save and the history
        // redraw to the main thread. A keyword is stored only if no other search follows within
        // 2000 ms, so "ma" followed by "math" a second later saves only "math".
        disposables.add(saveKeyword.debounce(2000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keyword -> {
                    SearchHistoryUtil.saveSearchHistory(keyword);
                    tagAdapter.setNewData(SearchHistoryUtil.getSearchHistory());
                }, Throwable::printStackTrace));
        PublishSubject<String> doSearch = PublishSubject.create();
        disposables.add(doSearch
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keywords -> {
                    lastKeyword = keywords;
                    // The search type is fixed to RECORDING_COURSE, both here and for load-more.
                    mPresenter.searchMaterialsByKeyword(keywords, "RECORDING_COURSE");
                    saveKeyword.onNext(keywords);
                }, Throwable::printStackTrace));
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input made only of whitespace counts as empty; it starts no search and shows the
                // history panel instead of results.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    doSearch.onNext(s.toString().trim());
                } else {
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                    searchContentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initFlowLayout() {
        tagAdapter = new TagAdapter<String>() {
            @Override
            public View getView(FlowLayout parent, int position, String keyword) {
                TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lm_flow_tag, null, false);
                view.setText(keyword);
                return view;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            String item = tagAdapter.getItem(position);
            // Setting the tag text fires onTextChanged, so a tag tap searches through the same
            // debounced path as typing.
            searchEt.setText(item);
            return false;
        });
        tagAdapter.setNewData(SearchHistoryUtil.getSearchHistory());
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off; only load-more is used, and it is driven by lastKeyword.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.searchMaterialsByKeywordMore(lastKeyword, "RECORDING_COURSE");
            }
        });
    }

    public void initRecyclerView() {
        mAdapter = new MicroCourseAdapter(this, R.layout.item_micro_course);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((holder, position, bean) -> {
            // Items open their detail page, and the purchase button opens the buy link for the
            // same detail path.
            MainWebViewActivity.start(this, LinkUtil.getDetailLink(LinkConstant.COURSE_DETAIL, bean.getId()));
        });
        mAdapter.setOnPurchaseClickListener(new MicroCourseAdapter.OnPurchaseClickListener() {
            @Override
            public void onClick(MaterialBean bean) {
                MainWebViewActivity.start(SearchCourseActivity.this, LinkUtil.getDetailBuyLink(LinkConstant.COURSE_DETAIL, bean.getId()));
            }
        });
    }

    @OnClick({R.id.lm_search_history_clear, R.id.lm_search_history_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.lm_search_history_clear:
                SearchHistoryUtil.clearSearchHistory();
                // Shows an empty tag list at once instead of reading the cleared store again.
                tagAdapter.setNewData(new ArrayList<>());
                break;
            case R.id.lm_search_history_cancel:
                onBackPressed();
                break;
        }
    }

    @Override
    public void loadPageDataSuccess(boolean isLoadMore, Page<MaterialBean> page) {
        // A search debounced just before the field was cleared can still return; this check drops
        // its result so the history panel stays visible.
        if (TextUtils.isEmpty(searchEt.getText().toString().trim())) {
            return;
        }
        searchHistoryLayout.setVisibility(View.GONE);
        searchContentLayout.setVisibility(View.VISIBLE);
        // The header shows the total across all pages, converted by NumberUtil.toChinese, not only
        // the rows on this page.
        searchContentHeader.setText(ResourcesUtils.getString(R.string.lm_search_result_count, NumberUtil.toChinese(page.getTotal())));
        if (isLoadMore) {
            mAdapter.addData(page.getList());
        } else {
            mAdapter.setNewData(page.getList());
        }
    }

    @Override
    public void buyKmSuccess() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshAndLoadMoreState() {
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

    }
}
