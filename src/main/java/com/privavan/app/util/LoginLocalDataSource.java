/*
 * Stores login-related state in TbcSharedPreferences under fixed keys. The user, the goods list
 * and the login password are written DES-encrypted with DES_KEY, objects being serialized to Gson
 * JSON first, and are decrypted on read. The token, login name, share type and first-use flags are
 * kept as plain values. Credit is stored per user by putting the current user's id into the key.
 */
package com.privavan.app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privavan.MainApplication;
import com.privavan.login.domain.User;
import com.privavan.me.bean.GoodsInfo;
import com.privavan.me.bean.GoodsInfoList;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.util.TbcSharedPreferences;

/**
 * 登录本地数据
 */
public class LoginLocalDataSource {

    private static final String DES_KEY = "YOUR_DES_KEY";

    public static void updateNewUserSp(boolean firstTime) {
        TbcSharedPreferences.save("NEW_USER", firstTime);
    }

    public static boolean getNewUserSp() {
        // Defaults to true when nothing has been saved yet, so a fresh install counts as a new
        // user. The entrance-exam flag below uses the same default.
        return TbcSharedPreferences.get("NEW_USER", true);
    }
    public static void updateEnteranceExamSp(boolean entranceExam) {
        TbcSharedPreferences.save("ENTRANCE_EXAM", entranceExam);
    }

    public static boolean getEnteranceExamSp() {
        return TbcSharedPreferences.get("ENTRANCE_EXAM", true);
    }

    public static void updateUserInfoSp(User user) {
        TbcSharedPreferences.save("CURRENT_USER", DesEncrypt.encrypt(new Gson().toJson(user), DES_KEY));
    }
    /**
     * Returns null when no user was ever saved, but an empty User when decryption or parsing
     * throws, so callers can tell the two cases apart.
     */
    public static User getUserInfoSp() {
        try {
            String json = TbcSharedPreferences.get("CURRENT_USER", "");
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            json = DesEncrypt.decrypt(json, DES_KEY);
            return new Gson().fromJson(json, User.class);
        } catch (Exception e) {
            return new User();
        }
    }

    public static void updateGoodsInfoSp(GoodsInfoList<GoodsInfo> data) {
        TbcSharedPreferences.save("goods_info", DesEncrypt.encrypt(new Gson().toJson(data), DES_KEY));
    }

    public static GoodsInfoList<GoodsInfo> getGoodsInfoSp() {
        try {
            String json = TbcSharedPreferences.get("goods_info", "");
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            json = DesEncrypt.decrypt(json, DES_KEY);
            // A TypeToken keeps the generic element type that a plain class literal loses to
            // erasure, so Gson builds GoodsInfo items.
            return new Gson().fromJson(json, new TypeToken<GoodsInfoList<GoodsInfo>>() {
            }.getType());
        } catch (Exception e) {
            return new GoodsInfoList<GoodsInfo>();
        }
    }
    public static void updateTokenSp(String token) {
        TbcSharedPreferences.save("token", token);
    }

    public static String getTokenSp() {
        return TbcSharedPreferences.get("token", "");
    }

    public static void updateLoginPassword(String loginPwd) {
        TbcSharedPreferences.save("login_password", DesEncrypt.encrypt(loginPwd, DES_KEY));
    }

    public static String getLoginPassword() {
        String pwd = TbcSharedPreferences.get("login_password", "");
        // An unsaved password yields an empty string without calling decrypt.
        if (TextUtils.isEmpty(pwd)) {
            return "";
        }
        return DesEncrypt.decrypt(pwd, DES_KEY);
    }

    public static void updateLoginName(String loginName) {
        TbcSharedPreferences.save("login_name", loginName);
    }

    public static String getLoginName() {
        return TbcSharedPreferences.get("login_name","");
    }

    public static void updateUserCredit(int credit) {
        // The key embeds the current user's id, e.g. id 42 gives user_credit_42, so each account
        // on the device keeps its own credit. Reading uses the same key with 0 as the default.
        TbcSharedPreferences.save(String.format("user_credit_%s", MainApplication.getUserInfo().getId()), credit);
    }

    public static int getUserCredit() {
        return TbcSharedPreferences.get(String.format("user_credit_%s", MainApplication.getUserInfo().getId()), 0);
    }

    public static String getShareType(){
        return TbcSharedPreferences.get("share_type","");
    }

    public static void updateShareType(String type){
        TbcSharedPreferences.save("share_type",type);
    }

}
