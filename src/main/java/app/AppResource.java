package app;

import com.dorrelia.jyqzb.R;

/**
 * The dialog theme of the shared dialogs, as its R value.
 */
public final class AppResource {
    public static final int loading_style = R.style.loading_style;
}
