package app;

import com.dorrelia.jyqzb.R;

/**
 * Colour resources of the shared screens, as their R values.
 */
public final class ColorResources {
    public static final int color_status_view_FFFFFF = R.color.color_status_view_FFFFFF;
}
