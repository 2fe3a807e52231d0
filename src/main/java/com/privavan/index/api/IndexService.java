/*
 * Declares HTTP endpoints as a Retrofit interface, covering sharing callbacks, app version checks,
 * push binding, third-party accounts, papers, reward boxes, goods, rankings, textbooks, sign-in,
 * profile updates and uploads. Each method returns an RxJava Flowable wrapping a ResponseModel,
 * whose type parameter names the payload. The model classes get an implementation from
 * ServiceGenerator.createService(IndexService.class) and hand the Flowables to their presenters.
 * Paths without a leading slash resolve against the base URL's path; paths starting with "/"
 * replace it from the host root. The two forms reach the same place only when the base URL has no
 * path.
 */
package com.privavan.index.api;

import com.privavan.app.core.domain.ResponseModel;
import com.privavan.index.domain.AppVersion;
import com.privavan.index.domain.BookChapter;
import com.privavan.index.domain.BoxResult;
import com.privavan.index.domain.FileUpload;
import com.privavan.index.domain.GradeBean;
import com.privavan.index.domain.Page;
import com.privavan.index.domain.Paper;
import com.privavan.index.domain.RankBean;
import com.privavan.index.domain.UserBook;
import com.privavan.index.domain.UserWork;
import com.privavan.lm.domain.MaterialBean;
import com.privavan.login.domain.User;
import com.privavan.me.bean.EncourageRule;
import com.privavan.me.bean.GoodsInfo;
import com.privavan.me.bean.GoodsInfoList;
import com.privavan.me.bean.ThdAccount;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IndexService {

    /**
     * 分享成功后回调
     */
    @POST("jycloud-jiayi/shareRecord/student/afterShareSuccess")
    @FormUrlEncoded
    Flowable<ResponseModel> afterShareSuccess(@Field("referType") String referType);

    /**
     * app版本检查更新
     */
    @PUT("/jycloud-jiayi/appVersion/getLatest")
    @FormUrlEncoded
    Flowable<ResponseModel<AppVersion>> appVersion(@Field("osFlag") String osFlag,
                                                   @Field("version") int version,
                                                   @Field("appType") int appType);

    /**
     * 绑定用户信息推送设备信息
     */
    @PUT("jycloud-jiayi/notice/bind")
    @FormUrlEncoded
    Flowable<ResponseModel<Object>> bindNotice(@Field("userId") String userId,
                                               @Field("token") String token,
                                               @Field("osFlag") String osFlag);

    /**
     * 绑定第三方账号
     */
    @PUT("/jycloud-jiayi/userThdAccount/{thdType}/bind")
    @FormUrlEncoded
    Flowable<ResponseModel<ThdAccount>> bindThdAccount(@Path("thdType") String type,
                                                       @Field("accessToken") String accessToken,
                                                       @Field("code") String code,
                                                       @Field("osFlag") String osFlag);

    /**
     * Posts with no body and puts resourceId, percent-encoded, into the path. The reply is the raw
     * ResponseModel, so callers get no typed payload.
     */
    @POST("jycloud-jiayi/teachResource/student/buyKm/{resourceId}")
    Flowable<ResponseModel> buyKm(@Path("resourceId") String resourceId);

    /**
     * pageNum and pageSize are primitive ints, so both are always present in the query, e.g.
     * pageNum=1&pageSize=10.
     */
    @GET("jycloud-jiayi/paper/student/entrance/page")
    Flowable<ResponseModel<Page<Paper>>> entrancePage(@Query("pageNum") int pageNum,
                                                      @Query("pageSize") int pageSize);

    /**
     * Uses the same paging contract as entrancePage against the exam list path and returns the
     * same Page<Paper> shape.
     */
    @GET("jycloud-jiayi/paper/student/exam/page")
    Flowable<ResponseModel<Page<Paper>>> examPage(@Query("pageNum") int pageNum,
                                                  @Query("pageSize") int pageSize);

    /**
     * 领取宝箱奖励
     */
    @GET("/jycloud-jiayi/encourageRule/student/gainEncourage")
    Flowable<ResponseModel<BoxResult>> gainEncourage(@Query("ruleType")String ruleType,
                                                    @Query("code")String code,
                                                    @Query("paperResultId")String paperResultId);

    /**
     * The subject name becomes a path segment, percent-encoded if it holds reserved characters.
     * DailyPracticeModel always passes one fixed value.
     */
    @GET("/jycloud-jiayi/paper/student/getDailyExercise/{subjectName}")
    Flowable<ResponseModel<List<BookChapter>>> getDailyExercise(@Path("subjectName")String name);

    /**
     * Sits under /fileupload rather than the jycloud-jiayi prefix and, with its leading slash, is
     * addressed from the host root. The payload is the URL as a plain string.
     */
    @GET("/fileupload/getFullVisitUrl/{fileId}")
    Flowable<ResponseModel<String>> getFullVisitUrl(@Path("fileId") String fileId);

    /**
     * 获取商品列表
     */
    @POST("/jycloud-jiayi/goods/student/getGoodsCoinList")
    @FormUrlEncoded
    Flowable<ResponseModel<GoodsInfoList<GoodsInfo>>> getGoodsInfo(@Field("pageNum") Integer pageNum,
                                                                   @Field("pageSize") Integer pageSize);

    /**
     * 查看用户是否阅读隐私协议
     */
    @GET("/jycloud-jiayi/agreement/manage/getPrivacyReadStatus")
    Flowable<ResponseModel<Boolean>> getPrivacyReadStatus();

    /**
     * 学生积分排名
     */
    @GET("jycloud-jiayi/user/student/getStudentCreditRankList")
    Flowable<ResponseModel<RankBean>> getStudentCreditRankList(@Query("userId") String userId,
                                                               @Query("rankType") String rankType);

    /**
     * 日常练习-获取用户教材
     */
    @GET("/jycloud-jiayi/userBook/getUserBook")
    Flowable<ResponseModel<UserBook>> getUserBook();

    /**
     * A null type drops that query parameter, while the int paging values are always sent. Items
     * come back as UserWork, each nesting its Paper.
     */
    @GET("jycloud-jiayi/paperUserResult/student/getUserPaperList")
    Flowable<ResponseModel<Page<UserWork>>> getUserPaperList(@Query("type") String type,
                                                             @Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize);

    /**
     * 邀请好友奖励规则
     */
    @GET("jycloud-jiayi/encourageRule/student/inviteFriends/invite")
    Flowable<ResponseModel<EncourageRule>> inviteFriends();

    /**
     * belongType fills the path segment and must not be null. Any null among resourceType, name,
     * grade and semester is omitted from the query, so a call with only resourceType and paging
     * carries no name, grade or semester filter.
     */
    @GET("jycloud-jiayi/teachResource/student/{belongType}/page")
    Flowable<ResponseModel<Page<MaterialBean>>> searchMaterials(@Path("belongType") String searchType,
                                                                @Query("resourceType") String resourceType,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("name") String name,
                                                                @Query("grade") String grade,
                                                                @Query("semester") String semester);

    /**
     * Sends grade and semester as form fields in the POST body and gets back the GradeBean list
     * for that pair.
     */
    @POST("/jycloud-jiayi/userBook/selectCategory")
    @FormUrlEncoded
    Flowable<ResponseModel<List<GradeBean>>> selectCategory(@Field("grade") String grade,
                                                            @Field("semester") String semester);

    /**
     * 日常练习-设置用户教材
     */
    @POST("/jycloud-jiayi/userBook/setUserBook")
    @FormUrlEncoded
    Flowable<ResponseModel> setUserBook(@Field("grade") String grade,
                                        @Field("semester") String semester,
                                        @Field("bookId") String bookId);

    /**
     * 签到
     */
    @POST("jycloud-jiayi/signRecord/sign")
    @FormUrlEncoded
    Flowable<ResponseModel<String>> sign(@Field("userId") String userId);

    /**
     * 查询第三方账号
     */
    @GET("/jycloud-jiayi/userThdAccount/list")
    Flowable<ResponseModel<List<ThdAccount>>> thdAccountList();

    /**
     * 查询每项任务完成情况
     */
    @GET("/jycloud-jiayi/paperUserResult/app/eachType/unFinishInfo ")
    Flowable<ResponseModel<Map<String,String>>> unFinishInfo();

    /**
     * Sends an HTTP DELETE with no body and reads an untyped reply.
     */
    @DELETE("/jycloud-jiayi/userThdAccount/unbind/{id}")
    Flowable<ResponseModel> unbindThdAccount(@Path("id") String id);

    /**
     * Only non-null fields reach the form, so passing null for sex or birthday leaves that field
     * out instead of sending it empty.
     */
    @PUT("/jycloud-jiayi/userDetail/update")
    @FormUrlEncoded
    Flowable<ResponseModel> updateUserDetail(@Field("userId") String userId,
                                             @Field("description") String description,
                                             @Field("sex") Integer sex,
                                             @Field("birthday") String birthday);

    /**
     * 更新头像
     */
    @PUT("/jycloud-jiayi/user/updateUserInfoById")
    @FormUrlEncoded
    Flowable<ResponseModel> updateUserInfo(@Field("id") String userId,
                                           @Field("headImg") String headImg);

    @Multipart
    @POST
    Flowable<ResponseModel<FileUpload>> upload(@Url String uploadUrl,
                                               @Part MultipartBody.Part file,
                                               @Query("appId") String appId,
                                               @Query("type") String type);

    /**
     * 个人信息
     */
    @GET("jycloud-jiayi/mobile/student/userInfo")
    Flowable<ResponseModel<User>> userInfo();

}
