/*
 * Encodes an event's log entry as a single "content" field, taken from getContent(), through the
 * shared INSTANCE and its static field descriptor.
 */
package encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

import java.io.IOException;

public final class ContentEncoder implements ObjectEncoder {
    public static final ContentEncoder INSTANCE = new ContentEncoder();
    public static final FieldDescriptor contentField = FieldDescriptor.of("content");

    @Override
    public final void encode(Object crashlyticsReport_Session_Event_Log, Object object) throws IOException {
        // The casts throw ClassCastException unless the value is a Log and the second argument is
        // a context, and nothing is written in that case.
        CrashlyticsReport.Session.Event.Log logCast =
                (CrashlyticsReport.Session.Event.Log) crashlyticsReport_Session_Event_Log;
        ObjectEncoderContext objectEncoderContextCast = (ObjectEncoderContext) object;
        objectEncoderContextCast.add(ContentEncoder.contentField, logCast.getContent());
    }
}
