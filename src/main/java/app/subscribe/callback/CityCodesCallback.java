package app.subscribe.callback;

import com.dorrelia.jyqzb.subscribe.entity.CityCodesByIdResponse;

/**
 * Listener that receives a CityCodesByIdResponse once it has loaded.
 */
public interface CityCodesCallback {
    void onCityCodesLoaded(CityCodesByIdResponse response);
}
