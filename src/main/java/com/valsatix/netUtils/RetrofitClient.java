/*
 * Builds one Retrofit instance on first use, with Gson conversion and long timeouts, and hands
 * that same instance to every caller.
 */
package com.valsatix.netUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;

    /**
     * Retrofit requires a base URL that ends in a slash. UserFunction also puts this value in
     * front of its own request path.
     */
    public static String service_url = "https://app.shop.example/service/";

    public static Retrofit getClient() {

        if (retrofit == null) {
            // Read and connect timeouts are each 36000 seconds, which is ten hours, so a stalled
            // request waits that long before failing.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(36000, TimeUnit.SECONDS)
                    .connectTimeout(36000, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(service_url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
