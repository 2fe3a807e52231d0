/*
 * Presenter contract: attachView links a view, and detachView drops that link when the view is
 * destroyed.
 */
package com.privavan.app.base;

public interface IBasePresenter<V> {

    /**
     * Presenter与View建立关联
     *
     * @param view contract中约束的View
     */
    void attachView(V view);

    /**
     * Presenter与View解除关联
     * 销毁view的参照
     */
    void detachView();
}
