/*
 * Static helpers for the update download. A file's local name is the last path segment of its URL
 * inside the save directory; getExistingFile, isFileValid and DownloadThread all use that rule, so
 * they find the same file. computeMd5 hashes a file to lowercase hex, and isFileValid compares
 * that against an expected value ignoring case. formatSize renders byte counts for display.
 */
package app.update.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Locale;

public class FileUtils {

    /**
     * Divides by 1024 at most three times while the value is above 1024: 1536000 becomes 1500 KB,
     * then "1.46 MB", while exactly 1024 stays "1024.00 B".
     */
    public static String formatSize(long size) {

        double d = size;
        String units = "B";
        if (d > 1024) {
            d = d / 1024;
            units = "KB";
        }
        if (d > 1024) {
            d = d / 1024;
            units = "MB";
        }
        if (d > 1024) {
            d = d / 1024;
            units = "GB";
        }

        return String.format(Locale.getDefault(), "%.2f %s", d, units);
    }

    /**
     * 根据URL和目录获取已下载的文件（如果存在）
     * 
     * @param url URL地址
     * @param dir 保存目录
     * @return 文件，如果不存在返回null
     */
    public static File getExistingFile(String url, String dir) {
        try {
            URL urlObj = new URL(url);
            String fileName = getFileName(urlObj);
            File file = new File(dir, fileName);

            if (file.exists()) {
                return file;
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return null;
    }

    /**
     * Streams the file in 1 KB chunks; any failure, such as a missing file, yields null instead of
     * throwing.
     */
    public static String computeMd5(String filePath) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            try (InputStream fis = new FileInputStream(filePath)) {
                byte[] buffer = new byte[1024];
                int numRead = 0;
                while ((numRead = fis.read(buffer)) != -1) {
                    md.update(buffer, 0, numRead);
                }
            }
            byte[] md5Bytes = md.digest();
            StringBuilder hexValue = new StringBuilder();
            for (byte b : md5Bytes) {
                // Adding 0x100 forces three hex digits, and dropping the first keeps a leading
                // zero: byte 0x0a gives "10a", then "0a".
                String hex = Integer.toString((b & 0xFF) + 0x100, 16).substring(1);
                hexValue.append(hex);
            }

            return hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getFile keeps any query, so "/a/app.apk" gives "app.apk" but "/a/app.apk?v=2" gives
     * "app.apk?v=2".
     */
    public static String getFileName(URL url) {
        String[] strings = url.getFile().split("/");
        return strings[strings.length - 1];
    }

    /**
     * 根据URL, 目录和md5值判断文件是否存在，并且有效
     */
    public static boolean isFileValid(String url, String dir, String md5) {
        try {
            URL uri = new URL(url);
            String fileName = getFileName(uri);
            File f = new File(dir, fileName);
            if (f.exists()) {
                // A null computed hash compares unequal, and a null md5 argument throws inside the
                // try; both cases end in false.
                return md5.equalsIgnoreCase(computeMd5(f.getAbsolutePath()));
            }
        } catch (Exception e) {
        }
        return false;

    }
}
