/*
 * Computes once, at class load, whether the device is an Amazon one with device code AFTM or AFTB,
 * exposing the result as a constant.
 */
package drm;

import app.pdf.support.SupportDevice;
import app.platform.DeviceInfo;

public final class AmazonDevice implements SupportDevice {
    public static final boolean isFireTv;

    static {
        boolean devicePass = false;
        if ("Amazon".equals(DeviceInfo.MANUFACTURER)) {
            String device = DeviceInfo.DEVICE;
            if (("AFTM".equals(device)) || ("AFTB".equals(device))) {
                devicePass = true;
            }
        }
        isFireTv = devicePass;
    }

}
