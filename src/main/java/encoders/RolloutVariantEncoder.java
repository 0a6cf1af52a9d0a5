/*
 * Encodes a RolloutAssignment as four fields: the nested rolloutVariant object, then parameterKey,
 * parameterValue and templateVersion. The variant is added whole rather than flattened, so the
 * context decides how to write it. RolloutAssignmentEncoder accepts that type.
 */
package encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

import java.io.IOException;

public final class RolloutVariantEncoder implements ObjectEncoder {
    public static final RolloutVariantEncoder INSTANCE = new RolloutVariantEncoder();
    public static final FieldDescriptor rolloutVariantField = FieldDescriptor.of("rolloutVariant");
    public static final FieldDescriptor parameterKeyField = FieldDescriptor.of("parameterKey");
    public static final FieldDescriptor parameterValueField = FieldDescriptor.of("parameterValue");
    public static final FieldDescriptor templateVersionField = FieldDescriptor.of("templateVersion");

    @Override
    public final void encode(Object crashlyticsReport_Session_Event_RolloutAssignment, Object object) throws IOException {
        // The value must be a RolloutAssignment; anything else throws ClassCastException.
        CrashlyticsReport.Session.Event.RolloutAssignment rolloutAssignment =
                (CrashlyticsReport.Session.Event.RolloutAssignment) crashlyticsReport_Session_Event_RolloutAssignment;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) object;
        // The variant is passed on without a null check, so the context alone decides how a null
        // variant or a present one is serialized.
        CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant rolloutVariant = rolloutAssignment.getRolloutVariant();
        objectEncoderContext.add(RolloutVariantEncoder.rolloutVariantField, rolloutVariant);
        objectEncoderContext.add(RolloutVariantEncoder.parameterKeyField, rolloutAssignment.getParameterKey());
        objectEncoderContext.add(RolloutVariantEncoder.parameterValueField, rolloutAssignment.getParameterValue());
        objectEncoderContext.add(RolloutVariantEncoder.templateVersionField, rolloutAssignment.getTemplateVersion());
    }
}
