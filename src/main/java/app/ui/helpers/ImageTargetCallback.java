/*
 * A Glide CustomViewTarget that shows a request's placeholder while loading, then the decoded
 * bitmap. The view passed to super sets the size Glide loads at and ties the request to that
 * view's attach state. Drawing goes to the separate imageView, so the two may be different views.
 * The progress drawable is only stopped here; starting it is up to the caller.
 */
package app.ui.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/** A target bound to the ImageView's life: shows the spinner while loading, then the loaded image. */
public class ImageTargetCallback extends CustomViewTarget<ImageView, Bitmap> {

    private final CircularProgressDrawable progress;
    private final Context context;
    private final ImageView imageView;

    public ImageTargetCallback(ImageView view, CircularProgressDrawable progress, Context context, ImageView imageView) {
        super(view);
        this.progress = progress;
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    protected void onResourceLoading(Drawable placeholder) {
        // Called when a load begins, so the placeholder appears before the bitmap arrives.
        imageView.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        progress.stop();
        // The BitmapDrawable uses the context's resources, so the bitmap scales to the screen
        // density.
        imageView.setImageDrawable(new BitmapDrawable(context.getResources(), resource));
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // On failure the spinner stops, but errorDrawable is not applied to imageView.
        progress.stop();
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
        // Called when Glide releases the bitmap, for instance when the view detaches, so the view
        // drops it before it may be recycled.
        imageView.setImageDrawable(placeholder);
    }
}
