/*
 * Builds the app's standard Glide request options.
 */
package image;

import com.bumptech.glide.request.RequestOptions;

import com.selviro.lenyes.R;

/**
 * Glide options the app loads its pictures with: cropped to the view, the placeholder cover while
 * loading or when the picture can't be had.
 */
public final class ImageOptions {
    private ImageOptions() {
    }

    public static RequestOptions defaultOptions() {
        // A new object is made on each call, so a caller can add to it without changing other
        // loads.
        return new RequestOptions().centerCrop().placeholder(R.drawable.cover_placeholder).error(R.drawable.cover_placeholder);
    }
}
