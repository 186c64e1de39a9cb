/*
 * A Glide CustomTarget that shows a request's placeholder in an ImageView while loading, then the
 * decoded bitmap. The no-argument CustomTarget constructor asks Glide for the bitmap at its
 * original size. This target isn't bound to the view's lifecycle, so the request is not cleared
 * when the view is detached. The progress drawable is only stopped here; starting it is up to the
 * caller.
 */
package app.ui.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Shows the spinner while the image loads, then puts the loaded image into the ImageView. */
public class ImageRequestCallback extends CustomTarget<Bitmap> {

    private final CircularProgressDrawable progress;
    private final Context context;
    private final ImageView imageView;

    public ImageRequestCallback(CircularProgressDrawable progress, Context context, ImageView imageView) {
        this.progress = progress;
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        progress.stop();
        // Wrapping the bitmap with the context's resources gives the drawable the screen's density
        // for scaling.
        imageView.setImageDrawable(new BitmapDrawable(context.getResources(), resource));
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // On failure the spinner stops but errorDrawable isn't shown, so the view keeps the
        // placeholder it already had.
        progress.stop();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Called when the request is cleared and the bitmap may be recycled, so the view must stop
        // showing it; the placeholder takes its place.
        imageView.setImageDrawable(placeholder);
    }
}
