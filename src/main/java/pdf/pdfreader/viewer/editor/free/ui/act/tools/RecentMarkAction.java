/*
 * Holds two small callbacks, chosen by mode. Mode 0 finds the entry in a BaseOperatePDFActivity's
 * list whose id matches the payload entity and marks it recent with the current time. Any other
 * mode reads a HeightBasedSlidingPanel's current state and passes it to the payload Callback. Both
 * return kotlin.Unit.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools;

import android.view.KeyEvent;

import java.util.Iterator;

import functions.ActionCallback;
import functions.Callback;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanel;

public final class RecentMarkAction implements ActionCallback {
    public final int mode;
    /**
     * This must be the BaseOperatePDFActivity for mode 0, or the HeightBasedSlidingPanel for any
     * other mode. The payload must be a PdfPreviewEntity or a Callback to match, or the casts in
     * invoke throw ClassCastException.
     */
    public final KeyEvent.Callback target;
    public final Object payload;

    public RecentMarkAction(int mode, KeyEvent.Callback target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object payload = this.payload;
        KeyEvent.Callback target = this.target;
        switch (this.mode) {
            case 0: {
                int initValue = BaseOperatePDFActivity.INIT_VALUE;
                Iterator<PdfPreviewEntity> iterator = ((BaseOperatePDFActivity) target).getEntityList().iterator();
                PdfPreviewEntity found = null;
                while (iterator.hasNext()) {
                    PdfPreviewEntity item = iterator.next();
                    // Only the first entry with a matching id is updated, and if none matches
                    // nothing changes; the entry modified is the list's object, which may differ
                    // from the payload.
                    if (item.getId() == ((PdfPreviewEntity) payload).getId()) {
                        found = item;
                        break;
                    }
                }

                if (found != null) {
                    found.setRecent(1);
                    found.setRecentDate(System.currentTimeMillis());
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int initValue = HeightBasedSlidingPanel.INIT_VALUE;
                HeightBasedSlidingPanel.PanelState currentState = ((HeightBasedSlidingPanel) target).getCurrentState();
                ((Callback) payload).invoke(currentState);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
