/*
 * Adapts a Retrofit callback so the listener gets either the parsed body or a synthetic error
 * BaseResponse. HTTP errors, a null body and transport failures all go through onFailure; a body
 * whose own isSuccess flag is false is still delivered as a result.
 */
package app.net.callback;

import app.net.callback2.FailureCallback;

import com.ly.core.http.entity.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback<T extends BaseResponse> implements Callback<T> {

    public final FailureCallback<T> listener;

    public ResponseCallback(FailureCallback<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            T body = response.body();
            if (body == null || listener == null) {
                onFailure(call, new Throwable("数据Body为空"));
                return;
            } else {
                if (body.isSuccess()) {
                    listener.onResult(body, null);
                    return;
                }
                listener.onResult(body, null);
            }
        } else {
            onFailure(call, new Throwable("数据返回Failure"));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The error body carries isSuccess "N", a fixed code and the Throwable's message, so
        // callers read failures in the same shape as server replies.
        BaseResponse body = new BaseResponse();
        body.isSuccess = "N";
        body.code = "A00001";
        body.msg = t.getMessage();
        listener.onResult(null, body);
    }
}
