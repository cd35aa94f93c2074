/*
 * Single-method callback handing over one entity of a BaseResponse subtype.
 */
package app.net.callback2;

import com.ly.core.http.entity.BaseResponse;

public interface SuccessCallback<T extends BaseResponse> {
    void onSuccess(T entity);
}
