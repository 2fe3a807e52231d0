/*
 * Retrofit interface with one GET call that sends a scanned code as a query parameter and returns
 * the response model as a Flowable.
 */
package com.privavan.scan.api;

import com.privavan.app.core.domain.ResponseModel;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ScanService {

    /***
     * 判断租电关系
     *
     */
    @GET("/api_cloud/api/rent/battery/rentBatteryInfo")
    Flowable<ResponseModel> rentBatteryInfo(@Query("code") String code);
}
