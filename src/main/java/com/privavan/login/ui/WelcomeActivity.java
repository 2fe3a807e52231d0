/*
 * First-run guide screen for the login flow. On a later start it sends the user straight on and
 * closes itself. On the first start it shows a full-screen carousel of three guide images. The
 * login and register buttons appear only while the last image is selected. Clearing the new-user
 * flag at the end of onCreate makes the guide show once. The LoginView callbacks are all left
 * empty, and the back key opens an exit dialog instead of closing the screen.
 */
package com.privavan.login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privavan.R;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.util.AppExitDialogUtil;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.index.IndexActivity;
import com.privavan.login.domain.User;
import com.privavan.login.presenter.LoginPresenter;
import com.privavan.login.view.LoginView;
import com.galmetra.android.mc.comp.convenientbanner.ConvenientBanner;
import com.galmetra.android.mc.comp.convenientbanner.holder.CBViewHolderCreator;
import com.galmetra.android.mc.comp.convenientbanner.holder.Holder;
import com.galmetra.android.mc.comp.convenientbanner.listener.OnPageChangeListener;
import com.galmetra.android.mc.comp.convenientbanner.utils.ScreenUtil;

import java.util.Arrays;

import butterknife.BindView;
import butterknife.OnClick;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.TRUE;

public class WelcomeActivity extends BaseMVPActivity<LoginPresenter> implements LoginView {
    /**
     * 轮播图
     */
    @BindView(R.id.banner)
    ConvenientBanner<Integer> banner;

    /**
     * 按钮区域
     */
    @BindView(R.id.guide_button_layout)
    View btnLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate even on the redirect path below, which finishes before
        // any layout is set.
        super.onCreate(savedInstanceState);
        // Later starts skip the guide: home while a token is saved, else the login screen.
        if (!LoginLocalDataSource.getNewUserSp()) {
            // TextUtils.isEmpty treats both a null and an empty token as no token, so either case
            // leads to the login screen.
            startActivity(TextUtils.isEmpty(LoginLocalDataSource.getTokenSp()) ? LoginActivity.class : IndexActivity.class);
            // Finishing and returning here means the guide layout is never inflated and the
            // new-user flag is left untouched.
            finish();
            return;
        }
        // The full-screen flag is set before the content view so the guide draws without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.welcome_activity);
        //需要加载的资源
        Integer[] res = new Integer[]{
                R.drawable.app_guide_1,
                R.drawable.welcome_two,
                R.drawable.app_guide_3,
        };
        //设置布局参数
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT,
                WRAP_CONTENT);
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        layoutParams.setMargins(0, 0, 0, ScreenUtil.dip2px(this, 30));
        //设置轮播
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                // Each banner page gets a holder that looks up its ImageView once and then only
                // swaps the drawable when the page is rebound.
                return new Holder<Integer>(itemView) {
                    private ImageView imageView;

                    @Override
                    protected void initView(View itemView) {
                        imageView = itemView.findViewById(R.id.image);
                        //图片居中裁剪
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }

                    @Override
                    public void updateUI(Integer data) {
                        // The page data is a drawable resource id taken from res, so it is passed
                        // straight to setImageResource.
                        imageView.setImageResource(data);
                    }
                };
            }

            @Override
            public int getLayoutId() {
                // Every guide page inflates this same item layout.
                return R.layout.item_guide_banner;
            }
        }, Arrays.asList(res)).setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images, only position 2 counts as last: buttons become visible and
                // the page indicator hides. Swiping back to 0 or 1 reverses this. Until the first
                // selection callback, both views keep the visibility set in the layout.
                boolean selectedLast = position == res.length - 1;
                btnLayout.setVisibility(selectedLast ? VISIBLE : GONE);
                banner.getPageIndicator().setVisibility(selectedLast ? GONE : VISIBLE);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // The flag is cleared only after the guide is built, so the next launch takes the redirect
        // branch at the top of onCreate.
        LoginLocalDataSource.updateNewUserSp(false);
    }

    /**
     * Butter knife initialize button listener.
     */
    @OnClick({R.id.guide_login, R.id.guide_register})
    public void onViewClicked(View view) {
        // Either button opens its screen and the guide then finishes. Once left, it cannot be
        // returned to with back.
        switch (view.getId()) {
            case R.id.guide_login:
                startActivity(LoginActivity.class);
                break;
            case R.id.guide_register:
                startActivity(RegisterActivity.class);
                break;
        }
        finish();
    }

    @Override
    protected LoginPresenter initPresenter() {
        // The presenter gets this activity as its view, but every LoginView callback below does
        // nothing.
        return new LoginPresenter(this);
    }

    /**
     * This screen reacts to none of the presenter's results, so each LoginView callback is empty.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void showErrorMessage(AppErrorInfo errorInfo) {

    }

    @Override
    public void loginSuccess(User user) {

    }

    @Override
    public void requestSmsCodeSuccess() {

    }

    @Override
    public void checkPwdSuccess() {

    }

    @Override
    public void checkSmsCodeSuccess() {

    }

    @Override
    public void updatePwdOrMobilePhoneSuccess() {

    }

    @Override
    public void needRegister(String loginType, String token, String code) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On the key-down of back, the event is consumed and the exit dialog shown, so the
                // default back handling that would finish the activity never runs.
                if (KeyEvent.ACTION_DOWN == event.getAction()) {
                    AppExitDialogUtil.showExitDialog(this);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

}
