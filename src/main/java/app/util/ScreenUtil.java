/*
 * Reports the screen's long or short side in pixels from the display metrics, independent of the
 * current orientation.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {
   
   /**
    * 获取屏幕长边(px)
    */
   public static int getLongSide(Context c) {
      return getScreenSize(c, true);
   }
   
   /**
    * 获取屏幕短边(px)
    */
   public static int getShortSide(Context c) {
      return getScreenSize(c, false);
   }
   
   
   /**
    * 获取屏幕尺寸
    * 获取屏幕长边或短边
    * true: 长边
    * false: 短边
    */
   public static int getScreenSize(Context c, boolean longSide) {
      //获取当前屏幕的大小
      // 用来承载屏幕实际的宽高，宽高是调整后的像素数量
      DisplayMetrics dm = new DisplayMetrics();
      dm = c.getResources().getDisplayMetrics();
      // 宽高
      int screenWidth = dm.widthPixels;
      int screenHeight = dm.heightPixels;
      
      // The swap makes screenWidth the shorter side. Example: 2400×1080 in landscape becomes width
      // 1080 and height 2400, so the long side is 2400 in either orientation.
      if (screenWidth > screenHeight) {
         int temp = screenWidth;
         screenWidth = screenHeight;
         screenHeight = temp;
      }
      if (longSide) {
         return screenHeight;
      } else {
         return screenWidth;
      }
   }
   
   
}
