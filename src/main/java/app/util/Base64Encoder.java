/*
 * Encodes a byte array as Base64 using the standard alphabet, with "=" padding for a final group
 * of one or two bytes. A space is inserted after every 15 full three-byte groups, which is every
 * 60 output characters.
 */
package app.util;

public class Base64Encoder {
    public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encode(byte[] bytes) {
        int aLen = bytes.length;
        StringBuffer result = new StringBuffer(bytes.length * 3 / 2);
        int lastFullGroupStart = aLen - 3;
        int inCursor = 0;

        int groupCount = 0;
        int nextGroupCount;
        // The loop consumes whole three-byte groups, each packed into 24 bits and read out as four
        // 6-bit indexes. For an empty array lastFullGroupStart is -3, so the loop and both tail
        // branches are skipped and "" is returned.
        while (inCursor <= lastFullGroupStart) {
            int group = (bytes[inCursor] & 255) << 16 | (bytes[inCursor + 1] & 255) << 8 | bytes[inCursor + 2] & 255;
            result.append(ALPHABET[group >> 18 & 63]);
            result.append(ALPHABET[group >> 12 & 63]);
            result.append(ALPHABET[group >> 6 & 63]);
            result.append(ALPHABET[group & 63]);
            inCursor += 3;
            // a space after every 15 groups
            nextGroupCount = groupCount + 1;
            // groupCount holds the number of groups since the last space. On the 15th group it is
            // still 14, so a space is appended and the count restarts; this also happens when that
            // group is the last one.
            if (groupCount >= 14) {
                result.append(" ");
                groupCount = 0;
            } else {
                groupCount = nextGroupCount;
            }
        }

        // Two leftover bytes give three characters and one "=". Example: bytes 0x01 and 0x02 pack
        // to 0x010200, whose indexes are 0, 16 and 8, giving "AQI=".
        if (inCursor == aLen - 2) {
            int group = (bytes[inCursor] & 255) << 16 | (bytes[inCursor + 1] & 255) << 8;
            result.append(ALPHABET[group >> 18 & 63]);
            result.append(ALPHABET[group >> 12 & 63]);
            result.append(ALPHABET[group >> 6 & 63]);
            result.append("=");
        } else if (inCursor == aLen - 1) {
            int group = (bytes[inCursor] & 255) << 16;
            result.append(ALPHABET[group >> 18 & 63]);
            result.append(ALPHABET[group >> 12 & 63]);
            result.append("==");
        }
        return result.toString();
    }

}
