/*
 * Stand-in for the VasDolly channel reader (com.tencent.vasdolly:helper), which no registry serves:
 * reads the distribution channel that the installed apk carries. Written from the app's one call,
 * getChannel(Context). Scheme read here: the channel is the name of an empty zip entry
 * "META-INF/channel_<channel>" in the apk (an entry "META-INF/channel_huawei" gives "huawei").
 * An apk without such an entry, or one that cannot be read as a zip, has no channel: null.
 */
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ChannelReaderUtil {

    private static final String CHANNEL_PREFIX = "META-INF/channel_";

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        try (ZipFile apk = new ZipFile(apkPath)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_PREFIX) && name.length() > CHANNEL_PREFIX.length()) {
                    return name.substring(CHANNEL_PREFIX.length());
                }
            }
        } catch (Exception e) {
            // not a readable apk: no channel
        }
        return null;
    }
}
