package app.imageload;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener that hears only how a load ended (the confirm-image and cover
 * adapters' thumbnail loads). Both Glide callbacks answer false, so Glide still puts the image,
 * or the error drawable, into the target itself.
 */
public interface ImageRequestListener<R> extends RequestListener<R> {
    void onLoadFailed(GlideException e, Object model);

    void onResourceReady(R resource, Object model, DataSource dataSource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        onLoadFailed(e, model);
        return false;
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource, model, dataSource);
        return false;
    }
}
