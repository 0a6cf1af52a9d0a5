/*
 * Stores the arguments of one deferred call and makes that call when run, picking the target by
 * kind. Each constructor fixes the kind and puts its arguments into the shared untyped fields, and
 * run casts them back. The fields are final and set only by these constructors, so each cast
 * matches its kind.
 */
package app.ui;

import com.inmobi.media.Z1_2;
import com.inmobi.media.x2_2;
import com.inmobi.media.z5_2;

import java.util.Map;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity;

public final class RunnableTask implements Runnable {
    public final int kind;

    /**
     * entity, target and extra hold different types for each kind, so read them only through run.
     */
    public final Object entity;
    public final Object target;
    public final Object extra;

    public final boolean flag;
    public final String label;
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Object host = this.target;
                String text = this.label;
                boolean enabled = this.flag;
                String extraText = (String) this.extra;
                PdfPreviewEntity previewEntity = (PdfPreviewEntity) this.entity;
                PasswordDialog pd = (PasswordDialog) host;
                // Kind 0 calls onComplete on the PasswordDialog with label, flag, extra and
                // entity, in the constructor's order.
                pd.onComplete(text, enabled, extraText, previewEntity);
                break;
            }

            case 1: {
                final String text = this.label;
                final Map params = (Map) this.target;
                final boolean enabled = this.flag;
                final z5_2 request = (z5_2) this.extra;
                final Z1_2 listener = (Z1_2) this.entity;

                // Kind 1 passes the five constructor values to x2_2.a in the order they were
                // given.
                x2_2.a(text, params, enabled, request, listener);
                break;
            }
            default: {
                final String text = this.label;
                final String extraText = (String) this.extra;

                final PdfPreviewEntity previewEntity = (PdfPreviewEntity) this.entity;
                BaseOperatePDFActivity activity = (BaseOperatePDFActivity) this.target;

                boolean enabled = this.flag;
                // Kind 2 calls the static onOperateFinished with label, extra, entity, activity
                // and flag, in the constructor's order.
                BaseOperatePDFActivity.onOperateFinished(text, extraText, previewEntity, activity, enabled);
            }
        }
    }

    public RunnableTask(PasswordDialog dialog, String label, boolean flag, String extra, PdfPreviewEntity entity) {
        kind = 0;
        this.target = dialog;
        this.label = label;
        this.flag = flag;

        this.extra = extra;
        this.entity = entity;
    }

    public RunnableTask(String label, Map params, boolean flag, z5_2 request, Z1_2 listener) {
        super();
        this.kind = 1;

        this.label = label;
        this.target = params;
        this.flag = flag;
        this.extra = request;
        this.entity = listener;
    }

    public RunnableTask(String label, String extra, PdfPreviewEntity entity, BaseOperatePDFActivity activity, boolean flag) {
        kind = 2;

        this.target = activity;
        this.flag = flag;

        this.entity = entity;
        this.label = label;
        this.extra = extra;
    }
}
