/*
 * Requests runtime permissions through RxPermissions and reports the outcome to a
 * RequestPermission callback. Each helper passes its own fixed request code, from 4097 to 4100, so
 * one callback can tell the requests apart; these codes never reach RxPermissions. Every public
 * helper funnels into requestEachCombined, which reports success at once when everything is
 * already granted and otherwise asks the user. AbstractRequestPermission supplies toast handling
 * for both failure callbacks, so callers only write the success case.
 */
package com.privavan.app.util;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionUtil {

    /**
     * 请求存储权限
     */
    public static void requestStorage(PermissionUtil.RequestPermission requestPermission, RxPermissions rxPermissions) {
        int requestCode = 4097;
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        requestEachCombined(requestCode, requestPermission, rxPermissions, permission);
    }

    /**
     * 请求相机权限
     */
    public static void requestCamera(PermissionUtil.RequestPermission requestPermission, RxPermissions rxPermissions) {
        int requestCode = 4098;
        String permission = Manifest.permission.CAMERA;
        requestEachCombined(requestCode, requestPermission, rxPermissions, permission);
    }

    /**
     * 请求相机、存储权限
     */
    public static void requestCameraAndStorage(PermissionUtil.RequestPermission requestPermission, RxPermissions rxPermissions) {
        int requestCode = 4099;
        String permission1 = Manifest.permission.CAMERA;
        String permission2 = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        requestEachCombined(requestCode, requestPermission, rxPermissions, permission1, permission2);
    }

    /**
     * 请求获取设备信息权限
     */
    public static void requestPhone(PermissionUtil.RequestPermission requestPermission, RxPermissions rxPermissions) {
        int requestCode = 4100;
        String permission = Manifest.permission.READ_PHONE_STATE;
        requestEachCombined(requestCode, requestPermission, rxPermissions, permission);
    }

    /**
     * 请求权限，全部已授权时直接回调成功
     */
    private static void requestEachCombined(int requestCode, PermissionUtil.RequestPermission requestPermission, RxPermissions rxPermissions, String... permissions) {
        // Checking grants first means an already-permitted action calls back synchronously,
        // without any system dialog.
        boolean grantedAll = true;
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                grantedAll = false;
                break;
            }
        }
        if (grantedAll) {
            requestPermission.onRequestPermissionSuccess(requestCode);
        } else {
            // requestEachCombined emits one combined result for all the permissions, which counts
            // as granted only when every one of them was granted.
            rxPermissions.requestEachCombined(permissions)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            requestPermission.onRequestPermissionSuccess(requestCode);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            requestPermission.onRequestPermissionFailed(requestCode);
                        } else {
                            requestPermission.onRequestRationaleDenied(requestCode);
                        }
                    });
        }
    }

    /**
     * 请求权限结果
     */
    public interface RequestPermission {

        /**
         * 请求权限成功
         */
        void onRequestPermissionSuccess(int requestCode);

        /**
         * 请求权限失败
         */
        void onRequestPermissionFailed(int requestCode);

        /**
         * 请求权限被拒绝
         */
        void onRequestRationaleDenied(int requestCode);

    }

    /**
     * Subclasses only need to implement onRequestPermissionSuccess; the two failure paths show a
     * cancel toast or a pointer to the system settings.
     */
    public abstract static class AbstractRequestPermission implements RequestPermission {

        @Override
        public void onRequestPermissionFailed(int requestCode) {
            ToastUtil.show("取消操作");
        }

        @Override
        public void onRequestRationaleDenied(int requestCode) {
            ToastUtil.show("无权限操作，请到设置中打开权限");
        }
    }
}
