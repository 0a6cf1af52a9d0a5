/*
 * Holds a lock object and a static method that takes a media item for building a
 * DefaultDrmSessionManager.
 */
package drm;

import androidx.media3.common.n_2;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;

import com.google.android.play.core.assetpacks.H_2;

import java.util.HashMap;

public final class DrmSessionHolder {

    public final Object lock = new Object();

    public static DefaultDrmSessionManager createDrmManager(n_2.c_2 mediaItem) {
        new H_2(13);
        // Throws NullPointerException early for a null item.
        mediaItem.getClass();
        new HashMap<>();
        throw null;
    }
}
