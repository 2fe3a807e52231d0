/*
 * Fragment form of the daily practice screen. It lists book chapters in a RecyclerView with
 * pull-to-refresh and an empty view, and shows the chosen grade, term and category as a title. The
 * user book and the exercise list are requested when the view is set up. getUserBookSuccess builds
 * the title through bookMap and forces the SelectGradePopupWindow open for a "NOT_EXIST" book. The
 * picker's onSelect and onConfirm go to the presenter, and categories come back into the current
 * window. The exercise list arrives unpaged, so load-more only closes the indicators.
 */
package com.privavan.index.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseMVPFragment;
import com.privavan.index.adapter.DailyPracticeAdapter;
import com.privavan.index.domain.BookChapter;
import com.privavan.index.domain.GradeBean;
import com.privavan.index.domain.UserBook;
import com.privavan.index.presenter.DailyPracticePresenter;
import com.privavan.index.util.CommonTipDialog;
import com.privavan.index.util.SelectGradePopupWindow;
import com.privavan.index.view.DailyPracticeView;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galmetra.android.mc.character.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyPracticeFragment extends BaseMVPFragment<DailyPracticePresenter> implements DailyPracticeView {
    public static DailyPracticeFragment newInstance() {
        return new DailyPracticeFragment();
    }

    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected DailyPracticePresenter initPresenter() {
        return new DailyPracticePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_practice;
    }

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.practice_container)
    View container;
    @BindView(R.id.daily_practice_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.practice_zx_genre)
    TextView textView;
    DailyPracticeAdapter dailyPracticeAdapter;
    private SelectGradePopupWindow gradePopupWindow;
    private UserBook userBook;
    /**
     * Maps grade and term codes from the user book to display labels for the title. Codes missing
     * from the map yield null from get.
     */
    Map<String, String> bookMap = new HashMap<>();

    /**
     * Refresh refetches the whole exercise list. Load-more has nothing further to fetch, so it
     * just ends both indicators, the load-more one after 500 ms.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getDailyExercise();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(500);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The refresh layout and adapter are set up and bookMap is filled before the requests go out,
     * so the callbacks find the views and labels ready.
     */
    @Override
    protected void initViewAndData(View view) {
        initRefreshLayout();
        initRecyleView();
        putBookMap();
        mPresenter.getUserBook();
        mPresenter.getDailyExercise();
        // Set after initRecyleView, because the adapter only exists from that point.
        dailyPracticeAdapter.setItemClickListener((position, bookChapter, isStar) -> {
            if (isStar) {
                // Star items show the star-rules tip dialog. Other items open the chapter's
                // RECRUIT link, built from its id and chapter name.
                new CommonTipDialog(MainApplication.getCurrentActivity(), getResources().getString(R.string.star_dialog), "daily", "星星获取规则", "我知道了").show();
            }else{
                MainWebViewActivity.start(getContext(), LinkUtil.getDetailLink(LinkConstant.RECRUIT, bookChapter.getId(), bookChapter.getChapterName()));
            }
        });
    }

    private void initRecyleView(){

        dailyPracticeAdapter = new DailyPracticeAdapter(getContext(), R.layout.daily_practice_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(dailyPracticeAdapter);
    }

    /**
     * A fresh window is created on each tap and pre-filled from userBook when it has loaded;
     * otherwise it opens without a preselection.
     */
    @OnClick(R.id.practice_genre_layout)
    public void onViewClick() {
        gradePopupWindow = new SelectGradePopupWindow(getActivity());
        if(userBook != null){
            gradePopupWindow.setNewData(userBook.getBookCategoryList());
            gradePopupWindow.setSelectedGrade(userBook.getGrade());
            gradePopupWindow.setSelectedTerm(userBook.getSemester());
            gradePopupWindow.setSelectedCategory(userBook.getCategoryId());
        }
        gradePopupWindow.setListener(listener);
        gradePopupWindow.showAtLocation(container, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void getCategorySuccess(List<GradeBean> list) {
        // Fills whichever picker window was created last, as onSelect requested.
        gradePopupWindow.setNewData(list);
    }

    @Override
    public void getUserBookSuccess(UserBook userBook) {
        // Each non-blank part is appended in order, with a slash after grade and term. For
        // example, grade "GRADE_THREE", semester "UP_AUTUMN" and category name "Math" give
        // "<GRADE_THREE label>/<UP_AUTUMN label>/Math". With a blank category name, the trailing
        // slash after the term remains.
        this.userBook = userBook;
        String showTitle = "";
        if(StringUtils.isNotBlank(userBook.getGrade())){
            showTitle += bookMap.get(userBook.getGrade()) + "/";
        }
        if(StringUtils.isNotBlank(userBook.getSemester())){
            showTitle += bookMap.get(userBook.getSemester()) + "/";
        }
        if (StringUtils.isNotBlank(userBook.getBookCategoryName())){
            showTitle += userBook.getBookCategoryName();
        }
        textView.setText(showTitle);
        // A "NOT_EXIST" id means no saved book, so the picker opens straight away with the shared
        // listener.
        if ("NOT_EXIST".equals(userBook.getId())) {
            gradePopupWindow = new SelectGradePopupWindow(getActivity());
            gradePopupWindow.setListener(listener);
            gradePopupWindow.showAtLocation(container, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    public void getDailyExerciseSuccess(List<BookChapter> chapters) {
        // A null or zero-size list shows the empty view. The list is still passed to setNewData so
        // old rows are replaced.
        if(chapters == null || chapters.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
        dailyPracticeAdapter.setNewData(chapters);
        // This callback also ends a pull-to-refresh, since onRefresh itself only issues the
        // request.
        refreshLayout.finishLoadMore(500);
        refreshLayout.finishRefresh();
    }

    private SelectGradePopupWindow.OnConfirmListener listener = new SelectGradePopupWindow.OnConfirmListener() {
        @Override
        public void onConfirm(String grade, String term, String category) {
            mPresenter.setUserBook(grade, term, category);
        }

        @Override
        public void onSelect(String grade, String term) {
            mPresenter.selectCategory(grade, term);
        }
    };

    /**
     * Keys are the grade codes GRADE_ONE to GRADE_NINE and four term codes, each mapped to its
     * label. The map must be filled before getUserBookSuccess looks titles up in it.
     */
    private void putBookMap(){
        bookMap.put("", "年级");
        bookMap.put("GRADE_ONE", "一年级");
        bookMap.put("GRADE_TWO", "二年级");
        bookMap.put("GRADE_THREE", "三年级");
        bookMap.put("GRADE_FOUR", "四年级");
        bookMap.put("GRADE_FIVE", "五年级");
        bookMap.put("GRADE_SIX", "六年级");
        bookMap.put("GRADE_SEVEN", "七年级");
        bookMap.put("GRADE_EIGHT", "八年级");
        bookMap.put("GRADE_NINE", "九年级");
        bookMap.put("UP_AUTUMN", "上册(秋季)");
        bookMap.put("WINTER", "寒假");
        bookMap.put("DOWN_SPRING", "下册(春季)");
        bookMap.put("SUMMER", "暑假");
    }
}
