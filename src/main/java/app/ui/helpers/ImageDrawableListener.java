/*
 * A Glide listener for animated-image requests whose only job is to stop the spinner when the
 * request ends, whether it fails or succeeds. It never consumes the result, so Glide goes on to
 * set the image on its target as usual.
 */
package app.ui.helpers;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Stops the loading spinner once the animated image is there (or failed); Glide then shows the result. */
public class ImageDrawableListener implements RequestListener<GifDrawable> {

    private final CircularProgressDrawable progress;

    public ImageDrawableListener(CircularProgressDrawable progress) {
        this.progress = progress;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        // Stopping here means a failed load doesn't leave the spinner running forever.
        progress.stop();
        // Returning false lets Glide go on with its own failure handling, including any error
        // drawable set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        progress.stop();
        // Returning false lets Glide set the GIF on the target; returning true would leave the
        // view without the image.
        return false;
    }
}
