package com.garvotec.ruby.day.free.daily.network.interception;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The services' JSON: request bodies and responses through Gson and the models' field names.
 */
public class JsonConverterFactory {

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
