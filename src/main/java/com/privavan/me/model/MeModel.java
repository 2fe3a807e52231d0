/*
 * Builds the profile requests of the current user as Flowables, which the caller must subscribe
 * to. Each method gets a service from ServiceGenerator. The detail and head-image updates take the
 * user id from MainApplication's stored user, and upload chains a file upload into a visit-url
 * lookup.
 */
package com.privavan.me.model;

import com.privavan.MainApplication;
import com.privavan.app.base.BaseMVPModel;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.index.api.IndexService;
import com.privavan.index.domain.FileUpload;
import com.privavan.login.domain.User;
import com.privavan.me.bean.ThdAccount;

import java.io.File;
import java.util.List;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile requests of the current user: info, detail and head image updates, third-party accounts
 * and the avatar upload.
 */
public class MeModel extends BaseMVPModel {

    /**
     * A service is requested from ServiceGenerator on every call, and this class keeps no
     * reference to it.
     */
    private IndexService getService() {
        return ServiceGenerator.createService(IndexService.class);
    }

    public Flowable<ResponseModel<User>> userInfo() {
        return getService().userInfo();
    }

    public Flowable<ResponseModel> updateUserDetail(String description, Integer sex, String birthday) {
        // A user must be stored in MainApplication first, since calling getId on a null user
        // throws a NullPointerException.
        return getService().updateUserDetail(MainApplication.getUserInfo().getId(), description, sex, birthday);
    }

    public Flowable<ResponseModel> updateHeadImg(String headImg) {
        // The head image goes to updateUserInfo, a different endpoint from the one
        // updateUserDetail uses.
        return getService().updateUserInfo(MainApplication.getUserInfo().getId(), headImg);
    }

    public Flowable<ResponseModel<List<ThdAccount>>> thdAccountList() {
        return getService().thdAccountList();
    }

    public Flowable<ResponseModel<ThdAccount>> bindThdAccount(String type, String accessToken, String code) {
        // "android" is always sent as the last argument, and either the access token or the code
        // may be null, depending on the caller.
        return getService().bindThdAccount(type, accessToken, code, "android");
    }

    public Flowable<ResponseModel> unbindThdAccount(String id) {
        return getService().unbindThdAccount(id);
    }

    /**
     * Uploads the image, then turns the file id the upload gives into its visit url.
     */
    public Flowable<ResponseModel<String>> upload(File file) {
        // The part is always sent as image/jpeg, whatever the file's real type.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        // flatMap starts the url lookup only after the upload answers; a null getData() throws
        // inside the lambda and reaches the subscriber as an error.
        return getService().upload("/fileupload/upload", part, "jyot", "image")
                .flatMap(model -> getService().getFullVisitUrl(model.getData().getId()));
    }
}
