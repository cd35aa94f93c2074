/*
 * Single-method callback handing over a BaseResponse subtype entity alongside a plain
 * BaseResponse.
 */
package app.net.callback2;

import com.ly.core.http.entity.BaseResponse;

public interface FailureCallback<T extends BaseResponse> {
    void onResult(T entity, BaseResponse response);
}
