/*
 * Encodes a session's operating system as four fields, added in this order: the numeric platform
 * code, version, buildVersion and the jailbroken flag. Each descriptor is created once as a static
 * and reused by the shared INSTANCE.
 */
package encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

import java.io.IOException;

public final class PlatformEncoder implements ObjectEncoder {
    public static final PlatformEncoder INSTANCE = new PlatformEncoder();
    public static final FieldDescriptor platformField = FieldDescriptor.of("platform");
    public static final FieldDescriptor versionField = FieldDescriptor.of("version");
    public static final FieldDescriptor buildVersionField = FieldDescriptor.of("buildVersion");
    public static final FieldDescriptor jailbrokenField = FieldDescriptor.of("jailbroken");

    @Override
    public final void encode(Object crashlyticsReport_Session_OperatingSystem, Object object) throws IOException {
        // Any value that is not an OperatingSystem throws ClassCastException here, before any
        // field is added.
        CrashlyticsReport.Session.OperatingSystem operatingSystem = (CrashlyticsReport.Session.OperatingSystem) crashlyticsReport_Session_OperatingSystem;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) object;
        // The platform code is read once into a local and written without a range check, so any
        // int the model holds is passed on as it is.
        int platform = operatingSystem.getPlatform();
        objectEncoderContext.add(PlatformEncoder.platformField, platform);
        objectEncoderContext.add(PlatformEncoder.versionField, operatingSystem.getVersion());
        objectEncoderContext.add(PlatformEncoder.buildVersionField, operatingSystem.getBuildVersion());
        objectEncoderContext.add(PlatformEncoder.jailbrokenField, operatingSystem.isJailbroken());
    }
}
