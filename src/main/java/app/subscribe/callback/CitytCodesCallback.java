package app.subscribe.callback;

import com.dorrelia.jyqzb.subscribe.entity.CitytCodesByIdResponse;

/**
 * Listener that receives a CitytCodesByIdResponse once it has loaded.
 */
public interface CitytCodesCallback {
    void onCitytCodesLoaded(CitytCodesByIdResponse response);
}
