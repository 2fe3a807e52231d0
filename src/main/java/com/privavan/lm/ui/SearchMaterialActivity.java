/*
 * Implements the material search screen. Each non-empty trimmed edit to the search box passes
 * through a 400 ms debounce that starts a presenter search, and then through a further 2000 ms
 * debounce that saves the keyword to history and reloads the tags. Clearing the box shows the
 * history layout instead. The presenter reports back through the MaterialsView callbacks: the
 * first page replaces the list and swaps in the results layout, load-more pages are appended, and
 * purchases end in a row redraw or a recharge dialog. lastKeyword is the shared state that keeps
 * load-more on the most recent search.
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
import com.privavan.index.util.BuyMaterialsDialog;
import com.privavan.lm.adapter.MicroLessonAdapter;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p/>
 * 微课库-素材搜索页
 */
public class SearchMaterialActivity extends BaseMVPActivity<MaterialsPresenter> implements MaterialsView {
    TagFlowLayout flowLayout;
    EditText searchEt;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View searchHistoryLayout;
    View searchContentLayout;
    TextView searchContentHeader;
    View emptyView;

    /**
     * Holds the history keywords shown as tags; it is refilled after each save and emptied on
     * clear.
     */
    private TagAdapter<String> tagAdapter;
    private MicroLessonAdapter mAdapter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only when a debounced search actually runs, so load-more asks for the keyword last
     * searched rather than the current text; it stays null until the first search fires.
     */
    private String lastKeyword;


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

    /**
     * 初始化组件与数据
     */
    private void initViewAndData() {
        initFlowLayout();

        initRefreshLayout();

        initRecyclerView();

        // Second stage: it receives only keywords that already triggered a search, and stores one
        // only after 2000 ms with no newer search, so partial words typed in between are never
        // saved. For example, typing "abc" quickly and pausing gives one search at 400 ms and one
        // save at about 2400 ms.
        final PublishSubject<String> subject = PublishSubject.create();
        disposables.add(subject.debounce(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keyword -> {
                    //存储搜索词
                    SearchHistoryUtil.saveSearchHistory(keyword);
                    // History is re-read from storage rather than appended locally, so the tags
                    // follow whatever ordering and duplicate handling SearchHistoryUtil applies.
                    tagAdapter.setNewData(SearchHistoryUtil.getSearchHistory());
                }, Throwable::printStackTrace));

        final PublishSubject<String> keywordSubject = PublishSubject.create();
        // Every keystroke restarts the 400 ms window. debounce emits on a background scheduler,
        // which is why observeOn moves the search back onto the main thread before the presenter
        // and views are touched.
        disposables.add(keywordSubject.debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keyword -> {
                    lastKeyword = keyword;
                    mPresenter.searchMaterialsByKeyword(keyword, null);
                    // Forwarded only after the search has been issued, so the history delay counts
                    // from the search, not from the keystroke.
                    subject.onNext(keyword);
                }, Throwable::printStackTrace));

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only text count as empty. Because nothing
                // de-duplicates, "abc" and "abc " both emit "abc" and search again.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    keywordSubject.onNext(s.toString().trim());
                } else {
                    // No search runs here. A keyword still waiting in the debounce may fire later,
                    // and its result is discarded by the empty-text check in loadPageDataSuccess.
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                    searchContentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化搜索历史
     */
    private void initFlowLayout() {
        tagAdapter = new TagAdapter<String>() {
            @Override
            public View getView(FlowLayout parent, int position, String keyword) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lm_flow_tag, null, false);
                tv.setText(keyword);
                return tv;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        // Setting the text re-enters onTextChanged, so a tapped tag is searched and saved through
        // the same debounced path as typing.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            String history = tagAdapter.getItem(position);
            searchEt.setText(history);
            return false;
        });

        List<String> historyList = SearchHistoryUtil.getSearchHistory();
        tagAdapter.setNewData(historyList);
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        // Only load-more is active, and it does not trigger while the results do not fill the
        // screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses lastKeyword, so the next page always matches the list already shown.
                mPresenter.searchMaterialsByKeywordMore(lastKeyword, null);
            }
        });
    }

    /**
     * 初始化列表
     */
    public void initRecyclerView() {
        mAdapter = new MicroLessonAdapter(this, R.layout.item_micro_lesson);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((holder, position, item) -> {
            // More than one file opens the detail link, exactly one opens the preview link, and
            // zero or fewer does nothing.
            if (item.getFileCount() > 1) {
                MainWebViewActivity.start(this, LinkUtil.getDetailLink(LinkConstant.RESOURCE_DETAIL, item.getId()));
            } else if (item.getFileCount() == 1) {
                MainWebViewActivity.start(this, LinkUtil.getDetailLink(LinkConstant.RESOURCE_PREVIEW, item.getId()));
            }
        });
        mAdapter.setOnPurchaseClickListener(item -> {
            // The outcome comes back through buyKmSuccess or coinNotEnough.
            mPresenter.buyKm(this, item);
        });
    }

    /**
     * 视图点击工作
     *
     * @param view 视图
     */
    public void onViewClick(View view) {
        // The cases match the two ids the binding class wires to this method.
        switch (view.getId()) {
            case R.id.lm_search_history_cancel:
                onBackPressed();
                break;
            case R.id.lm_search_history_clear:
                SearchHistoryUtil.clearSearchHistory();
                // The adapter is emptied directly instead of re-reading the cleared history.
                tagAdapter.setNewData(new ArrayList<>());
                break;
            default:
                break;
        }
    }

    @Override
    public void loadPageDataSuccess(boolean isLoadMore, Page<MaterialBean> page) {
        // A result that arrives after the box was cleared is dropped, so the history layout stays
        // visible.
        if (TextUtils.isEmpty(searchEt.getText().toString().trim())) {
            return;
        }
        searchHistoryLayout.setVisibility(View.GONE);
        searchContentLayout.setVisibility(View.VISIBLE);
        // The header shows page.getTotal(), the server's total count, converted by
        // NumberUtil.toChinese, not the number of rows loaded.
        searchContentHeader.setText(ResourcesUtils.getString(R.string.lm_search_result_count, NumberUtil.toChinese(page.getTotal())));
        if (isLoadMore) {
            mAdapter.addData(page.getList());
        } else {
            mAdapter.setNewData(page.getList());
        }
    }

    @Override
    public void finishRefreshAndLoadMoreState() {
        // The load-more indicator is closed after a 500 ms delay.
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
    public void buyKmSuccess() {
        // The list is not fetched again; all rows are redrawn so the item's changed state is
        // shown.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void coinNotEnough() {
        BuyMaterialsDialog.showRecharge(this);
    }
}
