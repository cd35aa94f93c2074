/*
 * Loads an image from a URL string into an ImageView through Glide, bound to the given context.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public static void loadImage(Context mContext, String url, ImageView imageView){
        Glide.with(mContext)
                .load(url)
                .into(imageView);
    }

}
