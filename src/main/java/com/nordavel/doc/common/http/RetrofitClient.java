/*
 * Builds Retrofit instances that all share one OkHttpClient.
 */
package com.nordavel.doc.common.http;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

//
// 레트로핏 클라이언트
//
public class RetrofitClient {

    // 모든 호출이 같은 연결 풀을 씀
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * A Retrofit for the base URL. The services return Call<ResponseBody>, which needs no
     * converter; RetrofitJSONObject reads the body.
     */
    public static Retrofit getClient(String baseUrl) {
        // A new Retrofit is built on every call; only the shared client carries state between
        // them. Retrofit's builder rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .build();
    }
}
