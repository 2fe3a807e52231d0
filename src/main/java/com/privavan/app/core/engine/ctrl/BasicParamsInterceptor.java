/*
 * Builds a new request from the original, adds each stored header line, and passes it down the
 * chain.
 */
package com.privavan.app.core.engine.ctrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the header lines ("Name: value") it was built with to every request.
 */
public class BasicParamsInterceptor implements Interceptor {

    private final List<String> headerLines;

    private BasicParamsInterceptor(List<String> headerLines) {
        this.headerLines = headerLines;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (String line : headerLines) {
            // Splits at the first colon and trims both halves, so "X-A: b:c" becomes name "X-A"
            // and value "b:c". A line without a colon makes indexOf return -1 and substring throw.
            // addHeader keeps any header of the same name that is already set.
            builder.addHeader(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf(':') + 1).trim());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        private final List<String> headerLines = new ArrayList<>();

        public Builder addHeaderLinesList(List<String> lines) {
            headerLines.addAll(lines);
            return this;
        }

        public BasicParamsInterceptor build() {
            return new BasicParamsInterceptor(headerLines);
        }
    }
}
