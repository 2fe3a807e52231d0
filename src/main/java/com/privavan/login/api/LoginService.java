package com.privavan.login.api;

import com.privavan.app.core.domain.ResponseModel;
import com.privavan.login.domain.User;

import io.reactivex.Flowable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoginService {

    /**
     * 普通登录
     *
     * @param userType
     * @param loginName
     * @param password
     * @param loginType
     * @param rememberPassword
     * @return
     */
    @FormUrlEncoded
    @POST("/jycloud-jiayi/{type}/login")
    Flowable<ResponseModel<User>> doLogin(@Path("type") String userType,
                                          @Field("loginName") String loginName,
                                          @Field("password") String password,
                                          @Field("loginType") String loginType,
                                          @Field("rememberPassword") Boolean rememberPassword);

    /**
     * 第三方登录
     *
     * @param loginType
     * @param accessToken
     * @param openId
     * @param ipAddr
     * @param code
     * @param osFlag
     * @return
     */
    @FormUrlEncoded
    @POST("/jycloud-jiayi/{loginType}/thdLogin")
    Flowable<ResponseModel<User>> doThdLogin(@Path("loginType") String loginType,
                                             @Field("accessToken") String accessToken,
                                             @Field("openId") String openId,
                                             @Field("ipAddr") String ipAddr,
                                             @Field("code") String code,
                                             @Field("osFlag") String osFlag);

    /**
     * 注销登录
     *
     * @return
     */
    @DELETE("/jycloud-jiayi/logout")
    Flowable<ResponseModel> logout(@Header("X-Token") String token);

    /**
     * 学生注册
     *
     * @param appFlag     APP标识
     * @param realName
     * @param mobilePhone
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/jycloud-jiayi/register/reg")
    Flowable<ResponseModel<User>> reg(@Field("type") String appFlag,
                               @Field("realName") String realName,
                               @Field("mobilePhone") String mobilePhone,
                               @Field("password") String password);

    /**
     * 检查用户手机号
     *
     * @param mobilePhone
     * @param type
     * @return
     */
    @GET("/jycloud-jiayi/register/checkPhone")
    Flowable<ResponseModel<Object>> checkPhone(@Query("phone") String mobilePhone,
                                        @Query("userType") String type);

    /**
     * 发送短信验证码
     *
     * @param mobilePhone
     * @param sendSmsType 发送类型
     * @return
     */
    @FormUrlEncoded
    @PUT("/jycloud-jiayi/register/sendSmsCode")
    Flowable<ResponseModel> sendSmsCode(@Field("phone") String mobilePhone,
                                        @Field("sendType") String sendSmsType);

    /**
     * 校验短信验证码
     *
     * @param mobilePhone
     * @param smsCode
     * @return
     */
    @FormUrlEncoded
    @POST("/jycloud-jiayi/register/chkSmsCode")
    Flowable<ResponseModel> chkSmsCode(@Field("phone") String mobilePhone,
                                        @Field("smsCode") String smsCode);

    /**
     * 第三方注册
     *
     * @param appFlag
     * @param realName
     * @param mobilePhone
     * @param authCode
     * @param password
     * @param loginType
     * @param token
     * @param code
     * @param osFlag
     * @return
     */
    @FormUrlEncoded
    @POST("/jycloud-jiayi/mobile/student/reg")
    Flowable<ResponseModel<User>> regThd(@Field("type") String appFlag,
                                @Field("realName") String realName,
                                @Field("mobilePhone") String mobilePhone,
                                @Field("verificationCode") String authCode,
                                @Field("password") String password,
                                @Field("loginType") String loginType,
                                @Field("token") String token,
                                @Field("code") String code,
                                @Field("osFlag") String osFlag);

    /**
     * 修改密码 or 修改手机号
     * id  用户id
     * password 新密码 or 旧密码
     * mobilePhone  手机号 or 新手机号
     * type password 修改密码  或  phone 修改手机号
     *
     * @param id
     * @param password
     * @param mobilePhone
     * @param type
     * @return
     */
    @FormUrlEncoded
    @PUT("/jycloud-jiayi/user/student/updatePwdPhoneNum")
    Flowable<ResponseModel<Object>> updatePwdOrMobilePhone(@Field("id") String id,
                                                @Field("password") String password,
                                                @Field("mobilePhone") String mobilePhone,
                                                @Field("type") String type);


    /**
     * 将学生添加到班级
     *
     * @param userId      学生id
     * @param grade       年级code
     * @param classNumber 班号
     * @return
     */
    @GET("/jycloud-jiayi/user/student/addToGrade/{userId}")
    Flowable<ResponseModel> addUserToGrade(@Path("userId") String userId,
                                    @Query("grade") String grade,
                                    @Query("classNumber") String classNumber);

    /**
     * 修改密码时校验原密码
     *
     * @param id
     * @param oldPassword
     * @return
     */
    @FormUrlEncoded
    @POST("/jycloud-jiayi/user/student/checkPwd")
    Flowable<ResponseModel<Boolean>> checkPwd(@Field("id") String id,
                                              @Field("password") String oldPassword);

}
