/*
 * Shows a toast with the given text on the given context, using Toast's long or short duration.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showLong(Context context, CharSequence msg){
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, CharSequence msg){
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }
}
