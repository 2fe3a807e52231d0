/*
 * Shows daily practice chapters in a PracticeView and lets the user pick grade, term and book
 * category through SelectGradePopupWindow. On creation it asks the presenter for the saved user
 * book and the daily exercise, and results return through the DailyPracticeView callbacks. A user
 * book whose id is "NOT_EXIST" opens the picker at once. The picker's onSelect asks for categories
 * of a grade and term, which getCategorySuccess loads back into the current window, and onConfirm
 * saves the choice.
 */
package com.privavan.index.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.index.domain.BookChapter;
import com.privavan.index.domain.GradeBean;
import com.privavan.index.domain.UserBook;
import com.privavan.index.presenter.DailyPracticePresenter;
import com.privavan.index.util.CommonTipDialog;
import com.privavan.index.util.SelectGradePopupWindow;
import com.privavan.index.view.DailyPracticeView;
import com.privavan.index.widget.PracticeView;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;

import java.util.List;

public class DailyPracticeActivity extends BaseMVPActivity<DailyPracticePresenter> implements DailyPracticeView {
    @BindView(R.id.practice_container)
    View container;
    @BindView(R.id.practice_list_view)
    PracticeView practiceView;
    /**
     * Replaced with a new window each time the picker opens, so getCategorySuccess always fills
     * whichever window was created last.
     */
    private SelectGradePopupWindow gradePopupWindow;
    /**
     * Last user book from the presenter; it stays null until getUserBookSuccess runs.
     */
    private UserBook userBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_practice);
        mPresenter.getUserBook();
        mPresenter.getDailyExercise();
        // Star items only show a tip dialog over the current activity. Other items open the
        // chapter's RECRUIT link, built from its id and chapter name.
        practiceView.setOnItemClickListener((position, bookChapter, isStar) -> {
            if (isStar) {
                new CommonTipDialog(MainApplication.getCurrentActivity(), "").show();
            } else {
                MainWebViewActivity.start(this, LinkUtil.getDetailLink(LinkConstant.RECRUIT, bookChapter.getId(), bookChapter.getChapterName()));
            }
        });
    }

    @Override
    protected DailyPracticePresenter initPresenter() {
        return new DailyPracticePresenter(this);
    }

    /**
     * When userBook has loaded, the new window is pre-filled with its categories and saved grade,
     * term and category. Before that it opens with no preselection.
     */
    @OnClick(R.id.practice_genre_layout)
    public void onViewClick() {
        gradePopupWindow = new SelectGradePopupWindow(this);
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
        gradePopupWindow.setNewData(list);
    }

    @Override
    public void getUserBookSuccess(UserBook userBook) {
        this.userBook = userBook;
        // The "NOT_EXIST" id marks a user with no saved book, so the picker is forced open to make
        // them choose one.
        if ("NOT_EXIST".equals(userBook.getId())) {
            gradePopupWindow = new SelectGradePopupWindow(this);
            gradePopupWindow.setListener(listener);
            gradePopupWindow.showAtLocation(container, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    public void getDailyExerciseSuccess(List<BookChapter> list) {
        practiceView.setNewData(list);
    }

    /**
     * The same listener is given to every picker window, so all of them report to this activity's
     * presenter.
     */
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
}
