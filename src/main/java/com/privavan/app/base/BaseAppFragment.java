/*
 * Base for the app's fragments. The view is inflated, bound and filled once, then handed back
 * whenever onCreateView runs again, and a registration check comes before each EventBus register.
 * Visibility is reported from both onViewCreated and setUserVisibleHint. changeVisibility turns
 * those reports into onFragmentFirstVisible, called once, and onFragmentVisibleChange, called on
 * each report.
 */
package com.privavan.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates getLayoutId(), binds ButterKnife, registers EventBus when asked, and
 * reports the first time the fragment is seen and each change of its visibility in a pager.
 */
public abstract class BaseAppFragment extends Fragment {

    /**
     * Cached for the life of the instance, so initViewAndData runs once and later onCreateView
     * calls return this same view.
     */
    private View rootView;

    private Unbinder mUnbinder;

    /**
     * Cleared by the first visible report, so onFragmentFirstVisible fires once per instance.
     */
    private boolean isFirstVisible = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            mUnbinder = ButterKnife.bind(this, rootView);
            initViewAndData(rootView);
        }
        // The isRegistered check prevents a second register when onCreateView runs again for the
        // same instance.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment that is already visible when its view appears: the earlier
        // setUserVisibleHint was skipped because rootView did not exist yet.
        if (getUserVisibleHint()) {
            changeVisibility(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are dropped here and picked up later by
        // onViewCreated.
        if (rootView != null) {
            changeVisibility(isVisibleToUser);
        }
    }

    private void changeVisibility(boolean isVisible) {
        if (isVisible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        // Runs on every report, including false and repeats of the same state.
        onFragmentVisibleChange(isVisible);
    }

    protected abstract int getLayoutId();

    protected abstract void initViewAndData(View rootView);

    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showProgress() {
    }

    public void hideProgress() {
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
    public void onDestroy() {
        // Unregisters whenever the fragment is registered, without looking at isEventBusEnabled.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            // Bindings stay in place across view recreation, since the cached view is reused until
            // the fragment itself is destroyed.
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
