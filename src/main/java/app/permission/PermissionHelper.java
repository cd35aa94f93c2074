package app.permission;

import java.util.List;

/**
 * The result listeners of a permission request made through PermissionHost.
 */
public final class PermissionHelper {

    public interface PermissionListener {
        void onGranted();
    }

    public interface PermissionCallback {
        void onDenied(List<String> denied);
    }
}
