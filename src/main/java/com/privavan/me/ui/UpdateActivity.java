/*
 * Shows the notice of the latest app version and, when the user taps update now, makes sure
 * storage write permission is held before downloading the new APK with FileDownloader. If
 * permission is missing, a non-cancelable dialog explains why and then asks for it through
 * PermissionUtil; if it is already held, the download starts at once. At most one task runs at a
 * time, tracked by downloadId. The nested listener and item show download progress in a
 * notification. When a download finishes, the listener posts an EventBus message and resets
 * downloadId, so a later tap can start again.
 */
package com.privavan.me.ui;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.app.comp.TbcDialog;
import com.privavan.app.util.PermissionUtil;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.index.IndexActivity;
import com.privavan.index.domain.AppVersion;
import com.privavan.me.presenter.MeSettingPresenter;
import com.privavan.me.view.MeSettingView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class UpdateActivity extends BaseMVPActivity<MeSettingPresenter> implements MeSettingView, PermissionUtil.RequestPermission {

    /**
     * Zero means no download is running. startFileDownload only starts a task while this is zero,
     * and NotificationListener.destroyNotification sets it back to zero when the task ends.
     */
    private int downloadId = 0;
    private String url = "";

    /**
     * Built in onCreate from SAVE_PATH and the version, so each version gets its own file name.
     */
    private String realPath;

    static {
        // Nothing else sets up the downloader, and SAVE_PATH below needs its context.
        FileDownloader.setup(MainApplication.getInstance());
    }

    /**
     * Static initializers run in textual order, so the setup block above has run before this is
     * evaluated. The trailing separator lets a file name be appended directly.
     */
    public static final String SAVE_PATH = FileDownloadUtils.getDefaultSaveRootPath() + File.separator;

    @BindView(R.id.update_content)
    TextView mUpdateContent;
    @BindView(R.id.update_now)
    Button mUpdateNow;
    @BindView(R.id.update_after)
    Button mUpdateAfter;

    RxPermissions rxPermissions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        rxPermissions = new RxPermissions(this);
        // The app version must already be loaded into MainApplication; a null here would throw
        // before the screen shows.
        AppVersion appVersion = MainApplication.getAppVersion();
        url = appVersion.getAppkUrl();
        mUpdateContent.setText(appVersion.getNotice());
        // For version 2.3 this gives SAVE_PATH + "jyot_2.3.apk".
        realPath = SAVE_PATH + "jyot_" + appVersion.getVersion() + ".apk";
    }

    @Override
    protected MeSettingPresenter initPresenter() {
        return new MeSettingPresenter(this);
    }

    /**
     * 点击事件 立即更新/下次再说
     */
    @OnClick({R.id.update_now, R.id.update_after})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.update_now) {
            int hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Without the permission, the download waits for the dialog's button; with it, the
            // download starts at once below.
            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                //申请WRITE_EXTERNAL_STORAGE权限
                TbcDialog.Builder builder = new TbcDialog.Builder(this);
                TbcDialog dialog = builder.setTitle("权限申请").setContent("照片和文件权限：实现对相关缓存和文件进行读写，以及访问照片").setBtnList(new int[]{R.string.ok}).setBtnSelectListener((item, position, dialogAux) -> {
                    PermissionUtil.requestStorage(this, rxPermissions);
                    dialogAux.dismiss();
                }).setShadow(true).build();
                // The dialog can't be cancelled, so the only way out is the button, which asks for
                // permission and then closes the dialog.
                dialog.setCancelable(false);
                dialog.show();
            } else {
                // 已有存储权限，直接开始下载
                onRequestPermissionSuccess(0);
            }
        } else if (viewId == R.id.update_after) {
            finish();
        }
    }


    @Override
    public void onRequestPermissionSuccess(int code) {
        // If the version info has an empty download URL, the user sees an error toast and no task
        // is created.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(realPath)) {
            ToastUtil.show("请求出错！");
            return;
        }
        startFileDownload();
    }

    private void startFileDownload() {
        // Repeated taps while a task is running do nothing; the id returned by start() replaces
        // the zero until the task ends.
        if (downloadId == 0) {
            BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url).setPath(realPath);
            downloadId = downloadTask
                    .setListener(new NotificationListener(new FileDownloadNotificationHelper<>()))
                    .start();
        }
    }

    @Override
    public void onRequestPermissionFailed(int code) {
        ToastUtil.show("取消操作");
    }

    @Override
    public void onRequestRationaleDenied(int code) {
        ToastUtil.show("无权限操作，请到设置中打开权限");
    }

    @Override
    public void onRefreshCache() {

    }

    /**
     * An inner class rather than a static one, because it resets the activity's downloadId when a
     * task ends.
     */
    private class NotificationListener extends FileDownloadNotificationListener {

        public NotificationListener(FileDownloadNotificationHelper helper) {
            super(helper);
        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            // The library calls this when it needs a notification for the task, so the start toast
            // appears at that moment. The text begins at zero percent.
            ToastUtil.show("开始下载");
            return new NotificationItem(task.getId(), ResourcesUtils.getString(R.string.app_name),
                    "已下载0%");
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            super.destroyNotification(task);
            // Only a completed task shows the done toast and posts the success event. Every other
            // end, such as an error, still clears downloadId below so the user can try again.
            if (com.liulishuo.filedownloader.model.FileDownloadStatus.completed == task.getStatus()) {
                ToastUtil.show("下载完成");
                EventBus.getDefault().post(new MessageEvent("app_update_download_success", null));
            }
            downloadId = 0;
        }
    }

    /**
     * Keeps its own sofar and total for the percentage text, while the progress bar uses the base
     * class's values.
     */
    public static class NotificationItem extends BaseNotificationItem {
        NotificationCompat.Builder builder;
        private int sofar;
        private int total = 100;
        PendingIntent pendingIntent;

        private NotificationItem(int id, String title, String desc) {
            super(id, title, desc);

            // Tapping the notification opens IndexActivity with UpdateActivity on top of it.
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so later items
            // update its extras instead of adding another.
            Intent[] intents = new Intent[2];
            intents[0] = Intent.makeMainActivity(new ComponentName(MainApplication.getInstance(), IndexActivity.class));
            intents[1] = new Intent(MainApplication.getInstance(), UpdateActivity.class);
            pendingIntent = PendingIntent.getActivities(MainApplication.getInstance(), 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);

            builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext());
            // The notification is ongoing, so the user can't swipe it away, and it has minimum
            // priority.
            builder.setDefaults(Notification.DEFAULT_LIGHTS)
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_MIN)
                    .setContentTitle(getTitle())
                    .setContentText(desc)
                    .setSmallIcon(R.mipmap.app_logo);
        }

        @Override
        public void show(boolean statusChanged, int status, boolean isShowProgress) {
            int progress;
            // Dividing as double keeps the fraction before scaling. For example, 512 of 2048 bytes
            // gives 0.25 * 100 = 25. total starts at 100, so the first draw before any update
            // shows 0 rather than dividing by zero.
            progress = (int) ((double) sofar / total * 100);
            final String desc = "已下载" + progress + "%";
            builder.setContentTitle(getTitle()).setContentText(desc);

            if (statusChanged) {
                builder.setTicker(desc);
            }

            // When progress is not to be shown, the bar is drawn as indeterminate.
            builder.setProgress(getTotal(), getSofar(), !isShowProgress);

            // Notifying with the task id each time replaces the same notification instead of
            // adding new ones.
            getManager().notify(getId(), builder.build());
        }

        @Override
        public void update(int sofar, int total) {
            // The base class keeps its own copy for getSofar/getTotal; the local fields feed the
            // percentage text, so they are set before the base update redraws.
            this.sofar = sofar;
            this.total = total;
            super.update(sofar, total);
        }
    }


}
