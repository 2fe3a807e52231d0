/*
 * Retrofit string converter that writes a value as JSON text through the supplied Gson
 * TypeAdapter.
 */
package com.privavan.app.core.engine.converter.gson;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import retrofit2.Converter;

final class CustomGsonStringConverter<T> implements Converter<T, String> {
    private final TypeAdapter<T> adapter;

    CustomGsonStringConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public String convert(T value) throws IOException {
        return adapter.toJson(value);
    }

}
