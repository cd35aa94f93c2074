/*
 * Fragment with no view that requests a set of runtime permissions and reports the outcome. Before
 * its first onResume, the caller sets the permissions, optional names and rationales, listener,
 * callback and fragmentManager. onCreate registers the multi-permission launcher, and the first
 * onResume shows an optional rationale overlay at the top of the window and then launches the
 * request. onPermissionResult removes the overlay and calls listener.onGranted when nothing was
 * refused, or callback.onDenied with the refused permissions, then removes the fragment through
 * fragmentManager.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.IdResources;
import app.LayoutResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description 希望发起权限申请的fragment
 */
public class PermissionRequestFragment extends Fragment {
    //权限contract
    public ActivityResultLauncher<String[]> permissionLauncher;
    //回调监听
    public PermissionHelper.PermissionListener listener;
    /**
     * Receives the denied permissions, while listener handles the all-granted case; both must be
     * set before a result arrives.
     */
    public PermissionHelper.PermissionCallback callback;
    /**
     * Used to remove this fragment once the result is handled, so it must be set.
     */
    public FragmentManager fragmentManager;

    // Permission rationale view
    public String[] permissionNames;
    /**
     * Parallel to permissionNames: entry i explains name i.
     */
    public String[] permissionRationales;
    public View rationaleView;
    /**
     * Taken from the host activity when the overlay is added, and used again to remove it.
     */
    public WindowManager windowManager;

    // Permission we requested
    public String[] permissions = null;
    // Will be set after first call to {@code onResume()}
    public boolean requested = false;

    //判断是否有权限
    public boolean hasPermissions(@NonNull Context context) {
        // permissions must be set first; one permission not granted makes the whole check false,
        // and an empty array counts as granted.
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;

        return true;
    }

    public View createRationaleView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(LayoutResources.request_permission_rationale, null, false);
        ViewGroup rationaleRoot = view.findViewById(IdResources.rational_root);

        // Clean up old views
        rationaleRoot.removeAllViews();

        // Zero rows when there are no names; rationales are read at the same index, which
        // setPermissions keeps in range by requiring equal lengths.
        int N = permissionNames == null || permissionNames.length < 1 ? 0 : permissionNames.length;
        for (int i = 0; i < N; i++) {
            // Inflated against rationaleRoot without attaching, so the item gets that parent's
            // layout params, and then added explicitly.
            View itemView = inflater.inflate(LayoutResources.request_permission_rationale_item, rationaleRoot, false);

            TextView nameView = itemView.findViewById(IdResources.permission_name);
            TextView rationalView = itemView.findViewById(IdResources.permission_rational);

            nameView.setText(permissionNames[i]);
            rationalView.setText(permissionRationales[i]);

            rationaleRoot.addView(itemView);
        }

        return view;
    }

    public boolean hasRationale() {
        return permissionNames != null && permissionNames.length >= 1;
    }

    public final void onPermissionResult(Map<String, Boolean> userMap) {
        // The overlay sits directly in the window manager, not in a view hierarchy, so it has to
        // be removed there.
        if (rationaleView != null) {
            if (windowManager != null)
                windowManager.removeView(rationaleView);
            rationaleView = null;
        }

        Set<String> permissions = userMap.keySet();
        List<String> denied = new ArrayList<>(permissions.size());

        // collect the permission denied
        for (String p : permissions) {
            // Only entries mapped to FALSE count as denied, so an empty map leads to onGranted.
            if (Boolean.FALSE.equals(userMap.get(p)))
                denied.add(p);
        }

        if (denied.isEmpty())
            listener.onGranted();
        else
            callback.onDenied(denied);

        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state.
        fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public void setPermissions(@NonNull String[] permissions, @Nullable String[] permissionsName, @Nullable String[] permissionsRational) {
        // Accepted when names and rationales are both non-null, non-empty and the same length,
        // e.g. 2 and 2, or when both are null, which keeps any earlier names. Anything else
        // throws, such as one null, both empty, or 2 names with 3 rationales.
        if ((permissionsName != null && permissionsRational != null) &&
                (permissionsName.length > 0 && permissionsRational.length > 0) &&
                (permissionsName.length == permissionsRational.length)) {
            this.permissions = permissions;
            this.permissionNames = permissionsName;
            this.permissionRationales = permissionsRational;
            // Reset so the next onResume launches the request again.
            requested = false;
        } else if (permissionsName == null && permissionsRational == null) {
            this.permissions = permissions;
            requested = false;
        } else {
            throw new IllegalArgumentException("permissionsName and permissionsRational must have same length");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate because a launcher must be registered before the fragment is
        // started; each result goes to onPermissionResult.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                map -> onPermissionResult(map)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before launching, so later resumes, including the one after the system dialog
        // closes, do not ask again.
        if (!requested) {
            requested = true;

            // If there are rationales to show them first
            rationaleView = hasRationale() ? createRationaleView() : null;
            if (rationaleView != null) {
                windowManager = getActivity().getWindowManager();

                // Dispatch the view onto the screen
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // Full screen width less 32dp; at 1080 px and density 3 this gives 1080 - 96 = 984
                // px.
                lp.width = metrics.widthPixels - (int) (metrics.density * 32);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.TOP;
                windowManager.addView(rationaleView, lp);
            }

            // Launched whether or not an overlay was shown; the overlay stays up until the result
            // arrives.
            permissionLauncher.launch(permissions);
        }
    }

    @Override
    public void onDestroy() {
        // The overlay goes with the window of the activity that showed it.
        if (rationaleView != null && windowManager != null) {
            windowManager.removeView(rationaleView);
            rationaleView = null;
        }
        super.onDestroy();
    }
}
