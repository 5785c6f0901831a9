package me.quaritix.peploevents.chat;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading for the chat screens.
 */
public class ImageUtils {

    /**
     * Loads the image at the URL into the view, cropped to a circle.
     */
    public static void displayRoundImageFromUrl(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
