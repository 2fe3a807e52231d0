/*
 * Callbacks that deliver the user's book, the category list as grade rows, and the chapters of the
 * daily exercise.
 */
package com.privavan.index.view;

import com.privavan.app.base.BaseMVPView;
import com.privavan.index.domain.BookChapter;
import com.privavan.index.domain.GradeBean;
import com.privavan.index.domain.UserBook;

import java.util.List;

public interface DailyPracticeView extends BaseMVPView {
    void getUserBookSuccess(UserBook userBook);

    void getCategorySuccess(List<GradeBean> gradeBeanList);

    void getDailyExerciseSuccess(List<BookChapter> bookChapterList);
}
