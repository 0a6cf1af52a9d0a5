package orientation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

/**
 * Turns a screen by hand and hands it back to the sensor. setOrientation fixes the screen in
 * portrait (1) or landscape (0); once the device itself is held that way, the fixed orientation
 * is let go, so that turning the device turns the screen again.
 */
public final class OrientationHelper {
    public final WeakReference<Context> contextReference;
    public OrientationEventListener orientationListener;
    private int fixed = -1;

    public OrientationHelper(Context context) {
        contextReference = new WeakReference<>(context);
        orientationListener = newListener(context);
    }

    public Context getContext() {
        return contextReference.get();
    }

    private OrientationEventListener newListener(Context context) {
        return new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN || fixed < 0) {
                    return;
                }
                boolean heldPortrait = degrees < 45 || degrees > 315 || (degrees > 135 && degrees < 225);
                boolean heldLandscape = (degrees > 45 && degrees < 135) || (degrees > 225 && degrees < 315);
                Context owner = getContext();
                if (owner instanceof Activity && (fixed == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? heldPortrait : heldLandscape)) {
                    fixed = -1;
                    ((Activity) owner).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };
    }

    /** Listens again, making a new listener when the old one cannot tell the device's angle. */
    public void enable() {
        if (orientationListener == null || !orientationListener.canDetectOrientation()) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            orientationListener = newListener(context);
        }
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    /** Fixes the screen: 1 portrait, 0 landscape. */
    public void setOrientation(int orientation) {
        Context context = getContext();
        if (context instanceof Activity) {
            fixed = orientation;
            ((Activity) context).setRequestedOrientation(orientation);
        }
    }
}
