/*
 * Home screen that hosts the tab fragments from TabUtil in a NoScrollViewPager under a TabLayout
 * and keeps the two in sync in both directions. It also runs an eye-care countdown. When the
 * countdown ends, it shows EyeCareTipDialog on the foreground activity and restarts only after the
 * dialog's listener fires. As an event bus subscriber, it reacts to MessageEvent types for forced
 * logout, server tip dialogs, share success and finished update downloads. Back presses go to the
 * fragments first and then to an exit dialog.
 */
package com.privavan.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseAppCompatActivity;
import com.privavan.app.base.BaseAppFragment;
import com.privavan.app.base.BaseSubscriber;
import com.privavan.app.comp.CountDownTimerSupport;
import com.privavan.app.comp.NoScrollViewPager;
import com.privavan.app.comp.OnCountDownTimerListener;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.app.init.InitCenter;
import com.privavan.app.util.AppExitDialogUtil;
import com.privavan.app.util.ApplicationUtil;
import com.privavan.app.util.FragmentHandleBackUtil;
import com.privavan.app.util.LogUtil;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.app.util.StatusBarUtil;
import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.index.adapter.FragmentPageAdapter;
import com.privavan.index.api.IndexService;
import com.privavan.index.util.AbnormalExitDialog;
import com.privavan.index.util.CommonTipDialog;
import com.privavan.index.util.EyeCareTipDialog;
import com.privavan.index.util.TabUtil;
import com.privavan.login.ui.LoginActivity;
import com.privavan.me.ui.UpdateActivity;
import com.galmetra.android.mc.comp.util.TbcSharedPreferences;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexActivity extends BaseAppCompatActivity {

    /**
     * Built once by TabUtil; its size sets the tab count, the adapter pages and the offscreen
     * limit, so tab i and page i refer to the same fragment.
     */
    private List<BaseAppFragment> mFragments;

    @BindView(R.id.tl_index_tabs_Tab)
    TabLayout tlIndexTabsTab;

    @BindView(R.id.vp_index_container)
    NoScrollViewPager vpIndexContainer;

    /**
     * 是否按下过返回键
     */
    private boolean isActionDown;
    /**
     * 护眼计时器
     */
    private CountDownTimerSupport timer;
    /**
     * 护眼提醒窗口
     */
    private EyeCareTipDialog eyeCareTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        initViewAndData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    private void initViewAndData() {
        // Umeng push is initialised only when the stored IS_AGREE flag is true; otherwise the push
        // agent is left as it was.
        if (TbcSharedPreferences.get("IS_AGREE", false)) {
            //初始化友盟
            MainApplication.mPushAgent = InitCenter.initUmengPush(this);
        }
        // The fragment list must exist before initTabLayout and initViewPager run, because both
        // size themselves from it.
        mFragments = TabUtil.getFragments();
        initTabLayout();
        initViewPager();

        // 30分钟护眼提醒，每10秒回调一次
        timer = new CountDownTimerSupport(1800000L, 10000L);
        timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.debug("CountDownTimerSupport", "onTick: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                LogUtil.debug("CountDownTimerSupport", "onFinish");
                // The dialog is shown on whichever activity is in front, not necessarily this one;
                // if that one is gone, it is skipped and a new cycle starts.
                Activity activity = MainApplication.getCurrentActivity();
                if (activity != null && !activity.isDestroyed()) {
                    // A reminder that is still open is dismissed before the new one replaces it in
                    // the field, so only the newest dialog stays showing.
                    if (eyeCareTipDialog != null && eyeCareTipDialog.isShowing()) {
                        eyeCareTipDialog.dismiss();
                    }
                    eyeCareTipDialog = new EyeCareTipDialog(activity);
                    // While a reminder is showing, reset and start are called only from this
                    // listener, so the next cycle waits until the dialog reports back.
                    eyeCareTipDialog.setListener(() -> {
                        if (timer != null) {
                            timer.reset();
                            timer.start();
                        }
                    });
                    eyeCareTipDialog.show();
                } else {
                    timer.reset();
                    timer.start();
                }
            }
        });
        // Counting starts right after setup and is stopped in onDestroy, so the reminder is tied
        // to this activity's lifetime even though its dialog may appear over another activity.
        timer.start();
    }

    private void initTabLayout() {

        // The listener is registered before any tab is added, so it also sees the selection that
        // TabLayout makes when the first tab is added.
        tlIndexTabsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中底部Tab，改变图标
                for (int i = 0; i < tlIndexTabsTab.getTabCount(); i++) {
                    TabLayout.Tab curTab = tlIndexTabsTab.getTabAt(i);
                    View customView = curTab.getCustomView();
                    if (customView != null) {
                        customView.setSelected(tab.getPosition() == i);
                    }
                }
                //点击底部tab，切换viewpager
                vpIndexContainer.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // Adds one tab per fragment, in list order, each with a custom view that TabUtil builds
        // from the index.
        for (int i = 0; i < mFragments.size(); i++) {
            //为每一个Tab设置图标、文本
            tlIndexTabsTab.addTab(tlIndexTabsTab.newTab()
                    .setCustomView(TabUtil.getCustomTabView(this, i)));
        }

    }

    private void initViewPager() {
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), mFragments);
        vpIndexContainer.setAdapter(fragmentPageAdapter);
        // The limit equals the fragment count, which covers every other page; with 4 fragments the
        // limit is 4 against 3 other pages, so no page is torn down when tabs switch.
        vpIndexContainer.setOffscreenPageLimit(mFragments.size());
        vpIndexContainer.setCurrentItem(0, false);
        //监听ViewPager的状态，改变TabLayout状态
        vpIndexContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //滑动ViewPager，切换TabLayout
                TabLayout.Tab tab = tlIndexTabsTab.getTabAt(position);
                // Selecting the tab runs onTabSelected, which sets the same page again; that does
                // not bounce back here because that page is already current.
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key-down seen by this activity sets the flag; onBackPressed uses it to
        // choose the exit dialog, and calls without it fall through to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//记录按下返回键
            isActionDown = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        //处理Fragment中栈内事件
        if (!FragmentHandleBackUtil.handleBackPress(this)) {
            // The flag is cleared before the exit dialog, so a later onBackPressed without a fresh
            // key-down goes to super.
            if (isActionDown) {
                isActionDown = false;
                AppExitDialogUtil.showExitDialog(this);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so share flows started from this screen receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // 护眼提醒随页面结束
        if (timer != null) {
            timer.stop();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it shows dialogs and toasts; the type check is needed
     * because every MessageEvent subscriber here receives all MessageEvent posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAbnormalExitCommand(MessageEvent messageEvent) {
        // 当前已在登录界面或者无activity展示，不弹任何有关登录失效的弹窗
        if ("abnormal_exit_dialog_show".equals(messageEvent.getType())
                && MainApplication.getCurrentActivity() != null && !MainApplication
                .getCurrentActivity().getClass().getName().equals(LoginActivity.class.getName())) {

            // The message is cast to String. "419" shows the token-expired toast and logs out,
            // "420" opens AbnormalExitDialog over the foreground activity, and any other value is
            // ignored.
            String info = (String) messageEvent.getMessage();
            if ("419".equals(info)) {
                ToastUtil.show(this, R.string.token_expire);
                ApplicationUtil.logoutApp(this);
            } else if ("420".equals(info)) {
                new AbnormalExitDialog(MainApplication.getCurrentActivity(), info).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive404Command(MessageEvent messageEvent) {
        if ("tip_404_dialog_show".equals(messageEvent.getType()) && MainApplication
                .getCurrentActivity() != null) {

            String info = (String) messageEvent.getMessage();
            // The payload is parsed as a JSON ResponseModel, and only its message text is shown in
            // a CommonTipDialog on the foreground activity.
            ResponseModel responseModel = new Gson().fromJson(info, ResponseModel.class);
            new CommonTipDialog(MainApplication.getCurrentActivity(), responseModel.getMessage()).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveShareSuccessCommand(MessageEvent messageEvent) {
        if ("share_response_success".equals(messageEvent.getType())) {
            // The stored share type is sent to afterShareSuccess; when it is empty no request is
            // made, and both the reply and any error are discarded.
            if (!TextUtils.isEmpty(LoginLocalDataSource.getShareType())) {
                ServiceGenerator.createService(IndexService.class)
                        .afterShareSuccess(LoginLocalDataSource.getShareType())
                        .compose(RxJavaUtil.applySchedulers())
                        .subscribe(new BaseSubscriber<ResponseModel>() {
                            @Override
                            public void onError(AppErrorInfo errorInfo) {

                            }

                            @Override
                            public void onNext(ResponseModel responseModel) {
                            }
                        });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDownloadSuccess(MessageEvent messageEvent) {
        if ("app_update_download_success".equals(messageEvent.getType())) {
            // The APK is looked up at SAVE_PATH + "jyot_" + version + ".apk", so version 2.1 gives
            // SAVE_PATH + "jyot_2.1.apk"; installation runs only if that file exists.
            File file = new File(
                    UpdateActivity.SAVE_PATH + "jyot_" + MainApplication.getAppVersion().getVersion() + ".apk");
            if (file.exists()) {
                ApplicationUtil.installApk(this, file);
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isFragmentActivity() {
        return true;
    }
}
