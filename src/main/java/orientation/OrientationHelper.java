package orientation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

import sensor.DeviceOrientationListener;

/**
 * Turns a screen by hand and hands it back to the sensor. setOrientation fixes the screen in
 * portrait (1) or landscape (0); once the device itself is held that way, the fixed orientation
 * is let go, so that turning the device turns the screen again. A callback, where given, hears
 * each quarter turn of the device.
 */
public final class OrientationHelper {
    public final WeakReference<Context> contextReference;
    public OrientationEventListener orientationListener;
    private int fixed = -1;
    /** Told each quarter turn of the device; null where only a fixed orientation is let go. */
    public final BaseDebugFragment callback;
    private int lastRotation = -1;

    public OrientationHelper(Context context) {
        this(context, null);
    }

    public OrientationHelper(Context context, BaseDebugFragment callback) {
        contextReference = new WeakReference<>(context);
        this.callback = callback;
        orientationListener = newListener(context);
    }

    public Context getContext() {
        return contextReference.get();
    }

    private OrientationEventListener newListener(Context context) {
        return new DeviceOrientationListener(this, context);
    }

    /**
     * A reading of the device's angle: lets go of a fixed orientation once the device is held
     * that way, and tells the callback each new quarter turn (0, 90, 180, 270).
     */
    public void onOrientationChanged(int degrees) {
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        if (callback != null) {
            int rotation = ((degrees + 45) / 90 % 4) * 90;
            if (rotation != lastRotation) {
                lastRotation = rotation;
                callback.onDeviceRotated(rotation);
            }
        }
        if (fixed < 0) {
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
