package app.platform;

import android.os.Build;

/** The device's build fields, as android.os.Build gives them. */
public final class DeviceInfo {
    public static final String MANUFACTURER = Build.MANUFACTURER;
    public static final String DEVICE = Build.DEVICE;

    private DeviceInfo() {
    }
}
