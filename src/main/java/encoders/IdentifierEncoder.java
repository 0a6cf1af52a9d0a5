/*
 * Encodes a session's user as one "identifier" field, read from getIdentifier(), using the shared
 * INSTANCE and a descriptor built once when the class loads.
 */
package encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

import java.io.IOException;

public final class IdentifierEncoder implements ObjectEncoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor identifierField = FieldDescriptor.of("identifier");

    @Override
    public final void encode(Object crashlyticsReport_Session_User, Object object) throws IOException {
        // A value that is not a User fails this cast with ClassCastException before anything is
        // written.
        CrashlyticsReport.Session.User userCast =
                (CrashlyticsReport.Session.User) crashlyticsReport_Session_User;
        ObjectEncoderContext objectEncoderContextCast = (ObjectEncoderContext) object;
        objectEncoderContextCast.add(IdentifierEncoder.identifierField, userCast.getIdentifier());
    }
}
