/*
 * Builds one shared Retrofit instance on first use and creates service interfaces from it. Calls
 * go through an OkHttp client that first applies RequestBodyInterceptor and then logs full request
 * and response bodies with the token header hidden. Responses are parsed with Gson using the date
 * pattern yyyy-MM-dd HH:mm:ss, and service methods may return RxJava 2 types. release drops the
 * instance, so the next createService builds a fresh one and reads the current
 * AppEnvConstants.baseUrl.
 */
package com.privavan.app.core.engine.engine;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.privavan.app.core.constant.AppEnvConstants;
import com.privavan.app.core.engine.ctrl.BasicParamsInterceptor;
import com.privavan.app.core.engine.ctrl.RequestBodyInterceptor;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * service 产生类
 */
public class ServiceGenerator {

	// Retrofit对象
	private static Retrofit mRetrofit;

	// OkHttpClient对象
	private static OkHttpClient.Builder getOkHttpBuilder() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// Interceptors run in the order they are added, so the logging interceptor added in
		// createLoggingClient sees the JSON body and the X-Token header produced here.
		builder.addInterceptor(new RequestBodyInterceptor())
				.connectTimeout(90, TimeUnit.SECONDS)
				.writeTimeout(90, TimeUnit.SECONDS)
				.readTimeout(90, TimeUnit.SECONDS)
				.connectionPool(new ConnectionPool());
		return builder;
	}

	private static Retrofit getRetrofit() {
		// Double-checked locking: the unsynchronized check avoids locking once the instance is
		// built, and the second check inside the lock stops two threads from each building an
		// instance.
		if (mRetrofit == null) {
			synchronized (ServiceGenerator.class) {
				if (mRetrofit == null) {
					Gson gson = initCustomGsonConfig();
					mRetrofit = new Retrofit.Builder()
							.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
							.addConverterFactory(GsonConverterFactory.create(gson))
							.client(createLoggingClient())
							.baseUrl(AppEnvConstants.baseUrl)
							.build();
				}
			}
		}
		return mRetrofit;
	}

	private static Gson initCustomGsonConfig() {
		final GsonBuilder builder = new GsonBuilder();
		return builder.setDateFormat("yyyy-MM-dd HH:mm:ss")
						.create();
	}

	private static BasicParamsInterceptor initBasicParamInterceptor() {
		ArrayList<String> arrayList = new ArrayList<>();

		return new BasicParamsInterceptor.Builder()
						.addHeaderLinesList(arrayList)
						.build();
	}

	private static OkHttpClient createLoggingClient() {
		OkHttpClient.Builder builder = getOkHttpBuilder();
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(s -> Timber.v("Retrofit ---> %s", s));
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		// token不写入日志
		loggingInterceptor.redactHeader("X-Token");
		builder.addInterceptor(loggingInterceptor);
		return builder.build();
	}

	/**
	 * 创建service接口实例
	 * @param clazz 接口.class
	 * @param <T>
	 * @return
	 */
	public static <T> T createService(Class<T> clazz) {
		return getRetrofit().create(clazz);
	}

	public static void release() {
		mRetrofit = null;
	}
}
