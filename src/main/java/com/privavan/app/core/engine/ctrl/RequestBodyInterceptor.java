/*
 * OkHttp interceptor that adds the stored login token as the X-Token header and rewrites
 * form-encoded POST and PUT bodies into a JSON object holding the same fields. Requests with other
 * methods or non-form bodies pass through unchanged apart from the token header.
 */
package com.privavan.app.core.engine.ctrl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.privavan.app.util.LoginLocalDataSource;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestBodyInterceptor implements Interceptor {
	private static final String MEDIA_TYPE = "application/json; charset=UTF-8";
	private static final String HTTP_POST = "POST";
	private static final String HTTP_PUT = "PUT";

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		Request.Builder builder = request.newBuilder();
		// 加入token, unless the request carries its own (logout ends the token it names)
		if (request.header("X-Token") == null) {
			builder.addHeader("X-Token", LoginLocalDataSource.getTokenSp());
		}
		if(HTTP_POST.equalsIgnoreCase(request.method()) || HTTP_PUT.equalsIgnoreCase(request.method())) {
			// Gson.toJson on a String yields a quoted, escaped JSON string, so names and values
			// containing quotes or backslashes stay valid; HTML escaping is off, so characters
			// like < and = are kept as they are.
			Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
			StringBuilder jsonBuilder = new StringBuilder();
			if (request.body() instanceof FormBody) {
				// 处理成json数据
				FormBody bodyRequest = (FormBody) request.body();
				jsonBuilder.append("{");
				if(bodyRequest != null) {
					for (int i = 0; i < bodyRequest.size(); i++) {
						jsonBuilder.append(gson.toJson(bodyRequest.name(i)));
						jsonBuilder.append(":");
						jsonBuilder.append(gson.toJson(bodyRequest.value(i)));
						jsonBuilder.append(",");
					}
					// Drops the trailing comma after the last pair; an empty form gives "{}". For
					// fields a=1 and b=x the body is {"a":"1","b":"x"}, with every value sent as a
					// string.
					if (bodyRequest.size() > 0) {
						jsonBuilder.deleteCharAt(jsonBuilder.length() - 1);
					}
				}
				jsonBuilder.append("}");
				if(HTTP_POST.equalsIgnoreCase(request.method())) {
					builder.post(RequestBody.create(MediaType.parse(MEDIA_TYPE), jsonBuilder.toString()));
				}else{
					builder.put(RequestBody.create(MediaType.parse(MEDIA_TYPE), jsonBuilder.toString()));
				}
			}
		}
		return chain.proceed(builder.build());
	}
}
