/*
 * Returns the SHA-1 digest of a string's UTF-8 bytes as 40 lowercase hex characters.
 */
package app.toast;

import java.security.MessageDigest;

public class Sha1Util {
    public static String sha1(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            //返回一个字节数组，这个字节数组就是hash值，20byte
            byte[] bytes = digest.digest(data.getBytes("UTF-8"));

            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // For example, byte 10 gives "a", which is padded to "0a", and byte -1 masks to
                // 255, giving "ff".
                String hex = Integer.toHexString(b & 0xFF);
                //将每个字节与0xFF进行与运算，然后转化为16进制，避免负数
                if (hex.length() == 1) {
                    //补0
                    sb.append('0');
                }
                sb.append(hex);
            }

            return sb.toString();
        } catch (Exception e) {
        }

        // Any exception, including one from a null input, ends here with an empty string.
        return "";
    }
}
