/*
 * Application that opens the shared settings file first, then points AppEnvConstants at a saved
 * server, and tracks the foreground activity through lifecycle callbacks. Static fields make the
 * instance, the current activity and the last AppVersion reachable from anywhere. The user and
 * goods accessors pass straight through to LoginLocalDataSource.
 */
package com.privavan;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.util.TbcSharedPreferences;
import com.google.gson.Gson;
import com.privavan.app.core.constant.AppEnvConstants;
import com.privavan.app.core.domain.AppEnv;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.index.domain.AppVersion;
import com.privavan.login.domain.User;
import com.privavan.me.bean.GoodsInfo;
import com.privavan.me.bean.GoodsInfoList;
import com.umeng.message.PushAgent;

/**
 * 应用入口: sets up the settings, restores the chosen server (CURRENT_ENV) and keeps track of the
 * activity in front; the user and the goods live in the login settings.
 */
public class MainApplication extends Application {

    /**
     * Set before super.onCreate, so getInstance already works for everything that onCreate
     * triggers.
     */
    private static MainApplication instance;

    /**
     * The last resumed activity. It is cleared only when that same activity is destroyed, so it
     * can still point at one that is paused or stopped.
     */
    private static Activity currentActivity;

    /**
     * Held in memory only: null until setAppVersion is called, and gone when the process dies.
     */
    private static AppVersion appVersion;

    public static PushAgent mPushAgent;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // Must come before any settings read, here and in every other caller of
        // TbcSharedPreferences.
        TbcSharedPreferences.init(this);
        String env = TbcSharedPreferences.get("CURRENT_ENV", "");
        // A missing or blank saved value leaves the defaults in AppEnvConstants untouched.
        if (StringUtils.isNotBlank(env)) {
            AppEnvConstants.host = new Gson().fromJson(env, AppEnv.class).getHost();
            AppEnvConstants.baseUrl = "http://" + AppEnvConstants.host + "/";
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume overwrites the field, so the activity that came to the front last
                // wins.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Without this check, a late destroy of an older activity would clear the newer
                // one that has since resumed.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static User getUserInfo() {
        return LoginLocalDataSource.getUserInfoSp();
    }

    public static void setUserInfo(User user) {
        LoginLocalDataSource.updateUserInfoSp(user);
    }

    /**
     * Push tags belong to the push service, a stand-in here that takes none.
     */
    public static void setTags(User user) {
    }

    public static AppVersion getAppVersion() {
        return appVersion;
    }

    public static void setAppVersion(AppVersion version) {
        appVersion = version;
    }

    public static GoodsInfoList<GoodsInfo> getGoodsInfo() {
        return LoginLocalDataSource.getGoodsInfoSp();
    }

    public static void setGoodsInfo(GoodsInfoList<GoodsInfo> goodsInfo) {
        LoginLocalDataSource.updateGoodsInfoSp(goodsInfo);
    }
}
