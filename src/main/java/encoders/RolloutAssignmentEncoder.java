/*
 * Encodes a RolloutVariant, not a RolloutAssignment, as two fields: rolloutId, then variantId.
 * RolloutVariantEncoder in this package hands objects of this type to the context as its nested
 * rolloutVariant field.
 */
package encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ObjectEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final FieldDescriptor rolloutIdField = FieldDescriptor.of("rolloutId");
    public static final FieldDescriptor variantIdField = FieldDescriptor.of("variantId");

    @Override
    public final void encode(Object crashlyticsReport_Session_Event_RolloutAssignment_RolloutVariant, Object object) throws IOException {
        // Any other value type fails this cast with ClassCastException, so this encoder works only
        // for RolloutVariant values.
        CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant rolloutVariant =
                (CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant) crashlyticsReport_Session_Event_RolloutAssignment_RolloutVariant;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) object;
        String rolloutId = rolloutVariant.getRolloutId();
        objectEncoderContext.add(RolloutAssignmentEncoder.rolloutIdField, rolloutId);
        objectEncoderContext.add(RolloutAssignmentEncoder.variantIdField, rolloutVariant.getVariantId());
    }
}
