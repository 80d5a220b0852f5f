/*
 * Funnels every load into one Glide request built by options(). options() chooses centre-crop with
 * rounded corners or plain centre-crop, and adds the placeholder for loading, error and a null
 * address. The many public names differ only in the defaults they pass. Addresses and paths go
 * through load, and resource IDs go through loadResource with no placeholder. loadUrl alone skips
 * options and keeps Glide's defaults. The singleton holds no per-call state, so calls do not
 * affect each other.
 */
package lib.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads into image views. radius is the corner radius in dp (0 gives square corners, the
 * image is centre-cropped either way); placeholder is a drawable shown while loading and when the
 * address is empty or fails.
 */
public class ImageLoader {

    /**
     * The instance has no fields of its own; it exists only to reach the methods.
     */
    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private RequestOptions options(Context context, int radius, int placeholder) {
        RequestOptions options;
        if (radius > 0) {
            // Converts dp to px and rounds; for example, a radius of 8 at density 2.75 gives 22 +
            // 0.5 = 22.5, stored as 22px.
            int px = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
            // The order matters: cropping first means the corners are rounded on the image as it
            // fills the view.
            options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(px)));
        } else {
            // A radius of zero or less ends up here, with centre-crop and square corners.
            options = new RequestOptions().centerCrop();
        }
        if (placeholder != 0) {
            // A placeholder of 0 means none. Otherwise the same drawable serves while loading,
            // after a failed load (error) and for a null address (fallback).
            options = options.placeholder(placeholder).error(placeholder).fallback(placeholder);
        }
        return options;
    }

    private void into(RequestBuilder<?> request, Context context, ImageView imageView, int radius, int placeholder) {
        // Glide's into on an ImageView replaces any earlier request for that view, so a recycled
        // view never shows a stale image.
        request.apply(options(context, radius, placeholder)).into(imageView);
    }

    public void load(Context context, String url, ImageView imageView, int radius, int placeholder) {
        into(Glide.with(context).load(url), context, imageView, radius, placeholder);
    }

    public void loadImage(Context context, String url, ImageView imageView, int radius, int placeholder) {
        load(context, url, imageView, radius, placeholder);
    }

    public void loadImage(Context context, int resId, ImageView imageView, int radius) {
        loadResource(context, resId, imageView, radius);
    }

    public void loadResource(Context context, int resId, ImageView imageView, int radius) {
        // Resource loads never get a placeholder.
        into(Glide.with(context).load(resId), context, imageView, radius, 0);
    }

    public void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        load(context, url, imageView, radius, 0);
    }

    public void loadRoundImage(Context context, String url, ImageView imageView, int radius, int placeholder) {
        load(context, url, imageView, radius, placeholder);
    }

    public void loadRoundImageWithPlaceholder(Context context, String url, ImageView imageView, int radius, int placeholder) {
        load(context, url, imageView, radius, placeholder);
    }

    public void loadRounded(Context context, String url, ImageView imageView, int radius, int placeholder) {
        load(context, url, imageView, radius, placeholder);
    }

    public void loadRoundedImage(Context context, String url, ImageView imageView, int radius) {
        load(context, url, imageView, radius, 0);
    }

    public void loadRoundedImage(Context context, String url, ImageView imageView, int radius, int placeholder) {
        load(context, url, imageView, radius, placeholder);
    }

    public void loadRoundedUrl(Context context, String url, ImageView imageView, int radius, int placeholder) {
        load(context, url, imageView, radius, placeholder);
    }

    /**
     * A picked local file, by its path (a file path or a content:// address).
     */
    public void loadRoundedFile(Context context, String path, ImageView imageView, int radius) {
        load(context, path, imageView, radius, 0);
    }

    /**
     * Plain load without rounding, for views that draw their own shape (such as CircularImage).
     */
    public void loadUrl(Context context, String url, ImageView imageView) {
        // No options are applied, so there is no crop and no placeholder; Glide only follows the
        // view's scale type, as it does by default.
        Glide.with(context).load(url).into(imageView);
    }
}
