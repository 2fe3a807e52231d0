/*
 * Drives the daily practice screen: it lists grade categories, reads and saves the user's chosen
 * textbook, and fetches that book's daily exercise chapters. Each request goes through the model
 * and is composed with RxJavaUtil schedulers given the view. Results and errors are reported back
 * to the view. Saving a book reloads both the current book and the exercise list. The
 * "UNEXPECTED_RESPONSE" error code is handled quietly in two places instead of being shown as an
 * error message.
 */
package com.privavan.index.presenter;

import com.privavan.app.base.BaseMVPPresenter;
import com.privavan.app.base.BaseSubscriber;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.index.domain.BookChapter;
import com.privavan.index.domain.GradeBean;
import com.privavan.index.domain.UserBook;
import com.privavan.index.model.DailyPracticeModel;
import com.privavan.index.view.DailyPracticeView;

import java.util.ArrayList;
import java.util.List;

public class DailyPracticePresenter extends BaseMVPPresenter<DailyPracticeView, DailyPracticeModel> {

    public DailyPracticePresenter(DailyPracticeView view) {
        attachView(view);
    }

    @Override
    protected DailyPracticeModel initModel() {
        return new DailyPracticeModel(this);
    }

    public void selectCategory(String grade,String semester){
        this.mModel.selectCategory(grade,semester)
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<List<GradeBean>>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(List<GradeBean> results) {
                        mView.getCategorySuccess(results);
                    }
                });
    }

    public void getUserBook() {
        this.mModel.getUserBook()
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<UserBook>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        // An "UNEXPECTED_RESPONSE" error is dropped, so the view receives neither
                        // a book nor an error message. Any other code is shown.
                        if(!"UNEXPECTED_RESPONSE".equals(errorInfo.getErrorCode())){
                            mView.showErrorMessage(errorInfo);
                        }
                    }

                    @Override
                    public void onNext(UserBook userBook) {
                        mView.getUserBookSuccess(userBook);
                    }
                });
    }

    public void setUserBook(String grade,String semester,String bookId) {
        this.mModel.setUserBook(grade,semester,bookId)
                .compose(RxJavaUtil.applySchedulersWithoutBase(mView))
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseModel responseModel) {
                        // Both refreshes start as separate subscriptions once the save succeeds,
                        // and neither waits for the other. The ResponseModel body itself is not
                        // inspected.
                        getUserBook();
                        getDailyExercise();
                    }
                });
    }

    public void getDailyExercise() {
        this.mModel.getDailyExercise()
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<List<BookChapter>>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        // Here the same code becomes an empty chapter list, so the view gets an
                        // empty result instead of an error message. Every other code is still
                        // reported as an error.
                        if("UNEXPECTED_RESPONSE".equals(errorInfo.getErrorCode())){
                            mView.getDailyExerciseSuccess(new ArrayList<>());
                        }else{
                            mView.showErrorMessage(errorInfo);
                        }
                    }

                    @Override
                    public void onNext(List<BookChapter> datas) {
                        mView.getDailyExerciseSuccess(datas);
                    }
                });
    }

}
