/*
 * Settings screen that shows the cache size and the update status, clears the cache, opens the
 * update screen or the service terms page, asks the presenter for the mark action, and keeps a
 * message-agreement switch in shared preferences under "IS_AGREE_MESSAGE". onCreate binds views
 * before anything reads them. It then fills the cache label and attaches the switch listener, and
 * after that sets the version text and the switch state. onRefreshCache, the MeSettingView
 * callback, re-reads the cache size and confirms with a toast.
 */
package com.privavan.me.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.app.util.CacheUtil;
import com.privavan.app.util.ToastUtil;
import com.privavan.index.domain.AppVersion;
import com.privavan.me.presenter.MeSettingPresenter;
import com.privavan.me.view.MeSettingView;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;
import com.suke.widget.SwitchButton;
import com.galmetra.android.mc.comp.util.TbcSharedPreferences;

public class MeSettingActivity extends BaseMVPActivity<MeSettingPresenter> implements MeSettingView{


    @BindView(R.id.me_cache)
    TextView mMeCache;
    @BindView(R.id.me_clear_cache)
    LinearLayout mMeClearCache;
    @BindView(R.id.me_update)
    TextView mMeUpdate;
    @BindView(R.id.me_check_version)
    LinearLayout mMeCheckVersion;
    @BindView(R.id.me_terms)
    LinearLayout mMeTerms;
    @BindView(R.id.me_mark)
    LinearLayout mMeMark;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting);

        // Binding must come before initView and initData, because both use the annotated fields,
        // which stay null until bound.
        ButterKnife.bind(this);

        initView();
        initData();

    }

    /**
     * A null result from getAppVersion is treated as no update available, so the label shows the
     * up-to-date text; any non-null value shows the upgrade text.
     */
    private void initData() {
        AppVersion version = MainApplication.getAppVersion();
        mMeUpdate.setText(version == null? "已是最新版本":"升级新版");

        // The switch mirrors the stored flag and defaults to off when the key was never saved.
        if (TbcSharedPreferences.get("IS_AGREE_MESSAGE", false)) {
            switchButton.setChecked(true);
        }else {
            switchButton.setChecked(false);
        }
    }

    private void initView() {
        showCache();

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Each toggle writes the new state straight to preferences, so the value survives
                // restarts without a save step.
                TbcSharedPreferences.save("IS_AGREE_MESSAGE", isChecked);
            }
        });
    }

    private void showCache() {
        try {
            // If reading the size throws, the trace is printed and the label keeps whatever text
            // it already had.
            mMeCache.setText(CacheUtil.getTotalCacheSize(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected MeSettingPresenter initPresenter() {
        return new MeSettingPresenter(this);
    }

    @OnClick({R.id.me_clear_cache, R.id.me_check_version, R.id.me_terms, R.id.me_mark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_clear_cache:
                // Local files are removed before the presenter is told, so a later size re-read
                // through onRefreshCache sees the cleared state.
                CacheUtil.clearAllCache(this);
                mPresenter.clearCache();
                break;
            case R.id.me_check_version:
                // 版本升级
                if (MainApplication.getAppVersion() == null) {
                    return;
                }
                startActivity(UpdateActivity.class);
                break;
            case R.id.me_terms:
                MainWebViewActivity.start(this, LinkUtil.getModuleLink(LinkConstant.SERVICE));
                break;
            case R.id.me_mark:
                mPresenter.getMark();
                break;
        }
    }

    @Override
    public void onRefreshCache() {
        showCache();
        ToastUtil.show("清理成功!");
    }
}
