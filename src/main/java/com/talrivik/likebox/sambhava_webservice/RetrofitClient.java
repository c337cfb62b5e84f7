/*
 * Lazily builds one shared Retrofit instance on the base URL from AdIds, with a Gson converter,
 * and returns it on every call.
 */
package com.talrivik.likebox.sambhava_webservice;

import com.talrivik.likebox.dhritih_logic.AdIds;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {
    private static Retrofit retrofit = null;
    private static final String baseUrl = AdIds.apiBaseUrl;

    public static Retrofit getRetrofit() {
        // Retrofit requires the base URL to end in "/", or building throws.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
