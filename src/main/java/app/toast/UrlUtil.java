/*
 * Returns the last path segment of a URL, dropping anything from the first '?' onward.
 */
package app.toast;

import android.text.TextUtils;

public class UrlUtil {
    public static String getFileName(String url) {
        String fileName = null;
        if (!TextUtils.isEmpty(url)) {
            String[] urlNames = url.split("\\?", 2)[0].split("/");
            if (urlNames.length > 0) {
                fileName = urlNames[urlNames.length - 1];
            }
        }

        if (!TextUtils.isEmpty(fileName) && fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.indexOf("?"));
        }
        return fileName;
    }
}
