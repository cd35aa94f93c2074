package app.toast;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Describes this device to the server: the User-Agent text, the device id sent as idfa, and the
 * client UUID of the upgrade request.
 */
public class DeviceInfo {

    public static String getUserAgent(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + "; "
                + context.getPackageName();
    }

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
    }

    /**
     * A UUID derived from the device id, so it stays the same for this device and app.
     */
    public static String getClientUuid(Context context) {
        String seed = context.getPackageName() + getDeviceId(context);
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
