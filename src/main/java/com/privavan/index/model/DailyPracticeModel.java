/*
 * Backs the daily-practice flow for DailyPracticePresenter. It reads the user's current textbook,
 * lists GradeBean choices for a grade and semester, saves the chosen book and fetches the exercise
 * chapter list. Each method asks ServiceGenerator for the service on every call and returns the
 * Flowable untouched.
 */
package com.privavan.index.model;

import com.privavan.app.base.BaseMVPModel;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.index.api.IndexService;
import com.privavan.index.domain.BookChapter;
import com.privavan.index.domain.GradeBean;
import com.privavan.index.domain.UserBook;
import com.privavan.index.presenter.DailyPracticePresenter;

import io.reactivex.Flowable;

import java.util.List;

public class DailyPracticeModel extends BaseMVPModel {

    private DailyPracticePresenter mDailyPracticePresenter;

    public DailyPracticeModel(DailyPracticePresenter mDailyPracticePresenter){
        this.mDailyPracticePresenter = mDailyPracticePresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    public Flowable<ResponseModel<List<GradeBean>>> selectCategory(String grade,String semester){
        return ServiceGenerator.createService(IndexService.class)
                .selectCategory(grade,semester);
    }

    public Flowable<ResponseModel<UserBook>> getUserBook(){
        return ServiceGenerator.createService(IndexService.class)
                .getUserBook();
    }

    /**
     * grade, semester and bookId go out as form fields. A null argument is dropped from the form
     * rather than sent empty.
     */
    public Flowable<ResponseModel> setUserBook(String grade,String semester,String bookId){
        return ServiceGenerator.createService(IndexService.class)
                .setUserBook(grade,semester,bookId);
    }

    /**
     * Takes no subject argument and always requests the fixed subject "sx", so every caller gets
     * chapters for that one subject.
     */
    public Flowable<ResponseModel<List<BookChapter>>> getDailyExercise(){
        return ServiceGenerator.createService(IndexService.class)
                .getDailyExercise("sx");
    }
}
