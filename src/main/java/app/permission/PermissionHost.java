/*
 * Collects a host and the result listeners through chained setters; request then either reports at
 * once that all permissions are held or adds a PermissionRequestFragment carrying the three arrays
 * and both listeners. The with, onGranted and onDenied calls must come before request.
 */
package app.permission;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for runtime permissions from an activity or a fragment: reports at once when all are held,
 * else adds a PermissionRequestFragment that shows the rationales, asks and removes itself.
 */
public class PermissionHost {

    private FragmentActivity activity;
    private Fragment fragment;
    private PermissionHelper.PermissionListener listener;
    private PermissionHelper.PermissionCallback callback;

    public PermissionHost with(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    public PermissionHost with(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public PermissionHost onGranted(PermissionHelper.PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionHost onDenied(PermissionHelper.PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request(String[] permissions, String[] names, String[] rationales) {
        // A set fragment wins over the activity; with neither set, the activity branch throws a
        // NullPointerException.
        Context context = fragment != null ? fragment.requireContext() : activity;
        FragmentManager fragmentManager = fragment != null
                ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        PermissionRequestFragment requestFragment = new PermissionRequestFragment();
        requestFragment.setPermissions(permissions, names, rationales);
        // On the already-granted path onGranted runs synchronously, without a null check, and the
        // onDenied callback is never used.
        if (requestFragment.hasPermissions(context)) {
            listener.onGranted();
            return;
        }
        requestFragment.listener = listener;
        requestFragment.callback = callback;
        requestFragment.fragmentManager = fragmentManager;
        // Added without a tag; commitAllowingStateLoss lets the add go through even after the host
        // has saved its state.
        fragmentManager.beginTransaction().add(requestFragment, null).commitAllowingStateLoss();
    }
}
