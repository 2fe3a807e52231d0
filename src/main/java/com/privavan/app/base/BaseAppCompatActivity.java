/*
 * Base for the app's activities. onCreate applies setStatusBar and optional EventBus registration,
 * setContentView binds ButterKnife right after inflation, and onDestroy undoes these steps in
 * turn. Subclasses switch features on by overriding the boolean hooks. Apart from progress and
 * errors, the view callbacks do nothing until a subclass overrides them.
 */
package com.privavan.app.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity base: binds ButterKnife on setContentView, registers EventBus when the subclass asks,
 * starts screens by class and offers the view callbacks every screen shares.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Created on the first showProgress and then reused.
     */
    protected ProgressDialog progressDialog;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A screen made of fragments builds them anew rather than restoring stale copies.
        super.onCreate(isFragmentActivity() ? null : savedInstanceState);
        setStatusBar();
        // isEventBusEnabled is read again in onDestroy, so it must return the same value both
        // times or register and unregister get out of step.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to follow inflation so ButterKnife can find the views. Only this overload
        // binds, so other setContentView forms leave mUnbinder null.
        mUnbinder = ButterKnife.bind(this);
    }

    protected void setStatusBar() {
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected boolean isFragmentActivity() {
        return false;
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // A finishing activity gets no dialog, and a dialog that is already up is not shown again.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showErrorMessage(AppErrorInfo errorInfo) {
        ToastUtil.show(errorInfo.getCause());
    }

    public void finishRefreshAndLoadMoreState() {
    }

    public void noMoreData(boolean noMoreData) {
    }

    public void showEmptyView() {
    }

    public void hideEmptyView() {
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window that owns it goes away.
        hideProgress();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
