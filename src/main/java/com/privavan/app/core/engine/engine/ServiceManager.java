/*
 * Creates Retrofit service implementations wrapped in JDK dynamic proxies, so every call passes
 * through ProxyHandler or CallProxyHandler. Each request for a service builds a new OkHttpClient
 * and Retrofit with the base URL from AppEnvConstants and the custom Gson converter; nothing is
 * cached between calls. getService adds the RxJava 2 call adapter, while getCallService does not.
 */
package com.privavan.app.core.engine.engine;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.privavan.app.core.constant.AppEnvConstants;
import com.privavan.app.core.engine.converter.gson.CustomGsonConverterFactory;
import com.privavan.app.core.engine.ctrl.CallProxyHandler;
import com.privavan.app.core.engine.ctrl.ProxyHandler;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 服务工厂类
 *
 *
 */
public class ServiceManager {

    /**
     * A new client with its own connection pool is built for each Retrofit instance, so
     * connections are not shared between services; connect, write and read timeouts are 90 seconds
     * each.
     */
    private static OkHttpClient getOkHttpClient() {
        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(initLoggingInterceptor())
                .connectTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool())
                .build();
        return client;
    }

    private static Interceptor initLoggingInterceptor() {
        // The logger discards every line, so nothing is printed even though the level is BODY.
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // 不输出日志
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    private static <T> T getRetrofit(final Class<T> clazz) {
        Gson gson = new GsonBuilder().create();
        Retrofit retrofit = new Retrofit.Builder()
                                    .baseUrl(AppEnvConstants.baseUrl)
                                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                    .addConverterFactory(CustomGsonConverterFactory.create())
                                    .client(getOkHttpClient())
                                    .build();
        return retrofit.create(clazz);
    }

    /**
     * 通过动态代理写法,统一调用异常处理逻辑
     * @param clazz 接口.class
     * @param <T>
     * @return
     */
    public static <T> T getService(final Class<T> clazz) {
        Retrofit.Builder builder = getDefaultCallAdapterFactoryRetrofitBuilder();
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // The real Retrofit implementation goes to the handler, and the proxy created below
        // implements only clazz, routing each method call on it through the handler.
        T t = builder.build().create(clazz);
        ProxyHandler handler = new ProxyHandler();
        handler.setObject(t);
        T newProxyInstance = (T) Proxy.newProxyInstance(clazz.getClassLoader(),
                new Class[]{clazz}, handler);
        return newProxyInstance;
    }

    /**
     * 需用户自己处理同步调用返回的异常情况.
     * @param clazz 接口.class
     * @param <T>
     * @return
     */
    public static <T> T getCallService(final Class<T> clazz) {
        // No RxJava adapter is added here, so interface methods need return types that Retrofit's
        // default adapters handle, such as Call.
        Retrofit retrofit = getDefaultCallAdapterFactoryRetrofitBuilder().build();
        T t = retrofit.create(clazz);
        CallProxyHandler handler = new CallProxyHandler();
        handler.setObject(t);
        T newProxyInstance = (T) Proxy.newProxyInstance(clazz.getClassLoader(),
                new Class[]{clazz}, handler);
        return newProxyInstance;
    }

    /**
     * Common base for both factories, holding the base URL, the custom Gson converter and a fresh
     * client; callers add any adapters and then build it.
     */
    private static Retrofit.Builder getDefaultCallAdapterFactoryRetrofitBuilder() {
        Gson gson = new Gson();
        return new Retrofit.Builder()
                .baseUrl(AppEnvConstants.baseUrl)
                .addConverterFactory(CustomGsonConverterFactory.create(gson))
                .client(getOkHttpClient());
    }

}
