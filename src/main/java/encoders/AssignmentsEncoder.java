/*
 * Writes an event's rollouts state into an ObjectEncoderContext as one field, "assignments",
 * holding whatever getRolloutAssignments() returns. Callers share INSTANCE, and the field
 * descriptor is built once as a static.
 */
package encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

import java.io.IOException;

public final class AssignmentsEncoder implements ObjectEncoder {
    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final FieldDescriptor assignmentsField = FieldDescriptor.of("assignments");

    @Override
    public final void encode(Object crashlyticsReport_Session_Event_RolloutsState, Object object) throws IOException {
        // Both parameters arrive as Object, so a value of another type, or a second argument that
        // is not a context, fails here with ClassCastException.
        CrashlyticsReport.Session.Event.RolloutsState rolloutsStateCast =
                (CrashlyticsReport.Session.Event.RolloutsState) crashlyticsReport_Session_Event_RolloutsState;
        ObjectEncoderContext objectEncoderContextCast = (ObjectEncoderContext) object;
        objectEncoderContextCast.add(AssignmentsEncoder.assignmentsField, rolloutsStateCast.getRolloutAssignments());
    }
}
