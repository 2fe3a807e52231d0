/*
 * Retrofit definitions for the coin recharge payment calls. Both payment methods post the same
 * eleven form fields to the same path. Only the values the caller passes, such as payType, can
 * tell the two requests apart. Each call returns a Flowable of a ResponseModel. checkOrder places
 * the order number into its URL path.
 */
package com.privavan.me.api;

import com.privavan.app.core.domain.ResponseModel;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * All paths start with a slash, so Retrofit resolves them from the host root and drops any path in
 * the base URL.
 */
public interface PayService {

  /** 微信支付 */
  @FormUrlEncoded
  @POST("/jycloud-jiayi/pay/android/createRechargePay")
  Flowable<ResponseModel<String>> WechatPay(
          @Field("userId") String userId,
          @Field("schoolId") String schoolId,
          @Field("classId") String classId,
          @Field ("payAmount") String payAmount,
          @Field ("coinAmount") String coinAmount,
          @Field ("giveCoinAmount") String giveCoinAmount,
          @Field ("buyType") String buyType,
          @Field ("payType") String payType,
          @Field ("goodsId") String goodsId,
          @Field ("ip") String ip,
          @Field ("subject") String subject);

  /** 支付宝支付 */
  @FormUrlEncoded
  @POST("/jycloud-jiayi/pay/android/createRechargePay")
  Flowable<ResponseModel<String>> aliPay(
          @Field("userId") String userId,
          @Field("schoolId") String schoolId,
          @Field("classId") String classId,
          @Field ("payAmount") String payAmount,
          @Field ("coinAmount") String coinAmount,
          @Field ("giveCoinAmount") String giveCoinAmount,
          @Field ("buyType") String buyType,
          @Field ("payType") String payType,
          @Field ("goodsId") String goodsId,
          @Field ("ip") String ip,
          @Field ("subject") String subject);

  /** 检查订单支付是否成功 */
  @GET("/jycloud-jiayi/pay/checkOrder/{orderNumber}")
  Flowable<ResponseModel<Object>> checkOrder(
          @Path("orderNumber") String orderNumber);
}
