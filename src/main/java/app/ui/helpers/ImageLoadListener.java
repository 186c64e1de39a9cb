/*
 * The same spinner-stopping listener as for animated images, but for ordinary Drawable requests.
 * It stops the progress drawable on failure or success and never consumes the result, so Glide
 * still updates its target.
 */
package app.ui.helpers;

import android.graphics.drawable.Drawable;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Stops the loading spinner once the image is there (or failed); Glide then shows the result. */
public class ImageLoadListener implements RequestListener<Drawable> {

    private final CircularProgressDrawable progress;

    public ImageLoadListener(CircularProgressDrawable progress) {
        this.progress = progress;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Without this stop, a failed load would leave the spinner running.
        progress.stop();
        // Returning false keeps Glide's own failure handling, such as an error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        progress.stop();
        // Returning false lets Glide put the drawable on the target.
        return false;
    }
}
