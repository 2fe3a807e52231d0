/*
 * Debug screen that lists the selectable server environments and applies the chosen one. Selecting
 * a row rewrites the global host, base URL and video URL, and it stores the AppEnv as JSON under
 * CURRENT_ENV in TbcSharedPreferences. It then shows a toast and closes. The row path and the
 * return button both end in handleBack, so either one reports RESULT_OK to the caller.
 */
package com.privavan.debug.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.privavan.R;
import com.privavan.app.base.BaseAppCompatActivity;
import com.privavan.app.constant.AppConstant;
import com.privavan.app.core.constant.AppEnvConstants;
import com.privavan.app.core.domain.AppEnv;
import com.privavan.app.util.ActivityUtils;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.debug.adapter.AppEnvListAdapter;
import com.privavan.login.ui.LoginActivity;
import com.galmetra.android.mc.comp.util.TbcSharedPreferences;

/**
 * @className: AppEnvListActivity
 * @description: 环境切换
 */
public class AppEnvListActivity extends BaseAppCompatActivity {

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_env_list);
        mContext = this;

        initFinishBtn();
        initListView();
    }

    private void initFinishBtn() {

        View view = findViewById(R.id.return_btn);

        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBack();
                }
            });
        }
    }

    private void initListView() {
        ListView listView = findViewById(R.id.app_env_listview);
        if (listView != null) {
            AppEnvListAdapter appEnvListAdapter = new AppEnvListAdapter(mContext);
            listView.setAdapter(appEnvListAdapter);
            appEnvListAdapter.setEnvSelectListener(new AppEnvListAdapter.OnAppEnvSelectListener() {
                @Override
                public void onAppEnvSelected(AppEnv appEnv) {
                    AppEnvConstants.host = appEnv.getHost();
                    AppEnvConstants.baseUrl = "http://" + AppEnvConstants.host + "/";
                    AppConstant.JY_SERVICES_VIDEO_URL = "http://" + AppEnvConstants.host + "/fs/file/v/";
                    // The globals above live only in memory; this stores the selection as Gson
                    // JSON in shared preferences so it outlives the process.
                    TbcSharedPreferences.save("CURRENT_ENV", new Gson().toJson(appEnv));
                    ActivityUtils.showMiddleShortToast(mContext, ResourcesUtils.getString(R.string.app_env_switch_success, appEnv.getName()));
                    // 回退
                    handleBack();
                }
            });
        }
    }

    private void handleBack() {
        // Sets RESULT_OK with an intent that targets LoginActivity before finishing, so the
        // activity that started this screen receives the result in its onActivityResult.
        setResult(RESULT_OK, new Intent(mContext, LoginActivity.class));
        finish();
    }
}
