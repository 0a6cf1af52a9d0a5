/*
 * Handles one of two callbacks, chosen by the type code given at construction, and casts target to
 * match that code. Type 0 takes a PreviewToolsUnit and asks the PreviewTabListener's activity to
 * run a tool action with it. Any other type takes a Float speed, logs an event, saves the speed as
 * a preference, copies it into the view model and applies it to PdfTTSHelper.
 */
package app.preview.listeners;

import app.analytics.EventLogger;
import functions.Callback;
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.vm.PDFPreviewViewModel;
import prefs.ReaderPrefs;
import preview.PreviewToolsUnit;
import reflect.PropertyRef;

public final class ActivityInvokeCallback implements Callback {
    public final int type;
    public final Object target;

    public ActivityInvokeCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // invoke always returns null, and a value or target of the wrong class for the type fails
        // with ClassCastException.
        switch (this.type) {
            case 0:
                PreviewToolsUnit it = (PreviewToolsUnit) obj;
                PreviewTabListener previewTabListener = (PreviewTabListener) target;
                previewTabListener.activity.runToolAction(new PreviewToolsResultCallback(this, it));
                break;
            default:
                Float f = (Float) obj;
                ReaderPreviewActivity activity = (ReaderPreviewActivity) this.target;
                EventLogger.logEvent(activity, kotlin.collections.i_2.k(
                        "NWlvcjBhCF8AbAp1ZA==",
                        "xnWKfymE"
                ), kotlin.collections.i_2.k(
                        "LGkPcg9hLF9WbAh1Vl9FcDRlDF8DZSRfL29fZQ==",
                        "xhMPjHOF"
                ));
                PDFPreviewViewModel model = activity.getViewModel();
                float floatValue = f.floatValue();
                ReaderPrefs prefs = ReaderPrefs.INSTANCE;
                // The speed is saved through ttsSpeedDelegate using the property at index 1 of
                // ReaderPrefs.properties; only after that do the view model and PdfTTSHelper get
                // the same value.
                PropertyRef<Object> property = ReaderPrefs.properties[1];
                ReaderPrefs.ttsSpeedDelegate.setValue(prefs, property, f);
                model.ttsSpeed = floatValue;
                PdfTTSHelper.setSpeed(floatValue);
                break;
        }
        return null;
    }
}
