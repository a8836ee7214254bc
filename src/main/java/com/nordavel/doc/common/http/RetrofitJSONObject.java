/*
 * Wraps one Retrofit call so its body arrives as a parsed JSONObject on the main thread. The
 * constructor sends the call at once. Retrofit reads the response or failure on its callback
 * thread, then the result is posted to the handler through the main looper, so handler code may
 * touch views.
 */
package com.nordavel.doc.common.http;

import android.os.Looper;

import com.nordavel.doc.common.util.LogManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//
// 레트로핏 JSON 응답
//
public class RetrofitJSONObject {

    // Retrofit answers on its own threads; the handler gets them on the main thread.
    private final android.os.Handler mMainHandler = new android.os.Handler(Looper.getMainLooper());

    /**
     * Sends the call at once. A body that parses as a JSON object goes to onSuccess; a failed
     * call, an error status or any other body goes to onFailed.
     */
    public RetrofitJSONObject(Call<ResponseBody> call, Handler handler) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stays null after any read or parse failure, and null selects onFailed below.
                JSONObject json = null;
                try {
                    // An error status has no body, which ends up in the catch.
                    json = new JSONObject(response.body().string());
                } catch (Exception e) {
                    LogManager.e("RetrofitJSONObject", response.code() + " " + e);
                }
                // Copied into a final local so the posted lambda can capture it.
                JSONObject result = json;
                mMainHandler.post(() -> {
                    if(result != null)
                        handler.onSuccess(result);
                    else
                        handler.onFailed();
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogManager.e("RetrofitJSONObject", String.valueOf(t));
                // Network errors and cancelled calls end here, never in onResponse.
                mMainHandler.post(handler::onFailed);
            }
        });
    }

    public interface Handler {
        void onSuccess(JSONObject response);
        void onFailed();
    }
}
