package com.privavan.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.galmetra.android.mc.comp.util.TbcSharedPreferences;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.login.api.LoginService;
import com.privavan.login.ui.LoginActivity;

import java.io.File;

import io.reactivex.schedulers.Schedulers;

/**
 * 应用控制: leaving the app, logging out to the login screen and installing a downloaded APK.
 */
public class ApplicationUtil {

    public static void exitApp(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }

    /**
     * Tells the server, forgets the token and the user, then opens the login screen as the only
     * screen.
     */
    public static void logoutApp(Context context) {
        // The server ends the session too; its answer is not waited for.
        ServiceGenerator.createService(LoginService.class).logout(LoginLocalDataSource.getTokenSp())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, error -> { });
        LoginLocalDataSource.updateTokenSp("");
        TbcSharedPreferences.save("CURRENT_USER", "");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void installApk(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, "com.privavan.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
