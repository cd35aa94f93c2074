/*
 * Formats amounts as 万元 (units of 10,000) with two decimals, and formats millisecond durations as
 * day, hour and minute text.
 */
package app.util;

import java.util.concurrent.TimeUnit;

import app.toast.Logger;

public class FormatUtil {

    /**
     * 将输入的值转换为两位小数的万元
     * @param amount 要转换的金额值
     * @return 转换后的字符串，格式为“x.xx万元”
     */
    public static String formatWanYuan(double amount) {
        // Example: 123456 becomes 12.3456 and is printed as "12.35万元". String.format uses the
        // default locale, so the decimal separator can vary.
        double convertedValue = amount / 10000;
        return String.format("%.2f", convertedValue) + "万元";
    }
    public static String formatWanYuanString(String str) {
        // A non-numeric string throws NumberFormatException and null throws NullPointerException.
        // Parsing to float keeps less precision than formatWanYuan.
        float amount = Float.parseFloat(str);
        float convertedValue = amount / 10000;
        return String.format("%.2f", convertedValue) + "万元";
    }





    public static String formatDuration(long milliseconds) {
        long days = TimeUnit.MILLISECONDS.toDays(milliseconds);
        // Each unit is the total in that unit minus what the next larger unit already covers, so
        // the result is only the remainder.
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(milliseconds));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds));

        String result = "";
        // Zero units are left out. Example: 90,061,000 ms gives "1天1小时1分钟", and the seconds appear
        // only in the log. Anything under a minute, and any negative value, gives "".
        if (days > 0) {
            result += days + "天";
        }
        if (hours > 0) {
            result += hours + "小时";
        }
        if (minutes > 0) {
            result += minutes + "分钟";
        }

        // 日志输出
        Logger.error("StringUtil", milliseconds + " milliseconds is approximately " + days + " days, " + hours + " hours, " + minutes + " minutes, and " + seconds + " seconds.");

        return result;
    }
}
