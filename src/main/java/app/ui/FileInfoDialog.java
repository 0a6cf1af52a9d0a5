/*
 * Shows a properties dialog for one PdfPreviewEntity: name, path, file size, date and an optional
 * recent date, with the dates formatted in the activity's current locale. bindViews fills the
 * labels, sets the name and path texts, wires the close view, then calls updateInfo. updateInfo
 * can also run on its own to refresh the size and date.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;

import app.ads2.LocaleUtils;
import app.dialog.BaseDialog;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;
import pdf.pdfreader.viewer.editor.free.utils.extension.TextViewUtils;

public final class FileInfoDialog extends BaseDialog {
    public final PdfPreviewEntity entity;
    public final Activity activity;

    public TextView nameView;
    public TextView pathView;
    public TextView sizeView;
    public TextView dateView;
    /**
     * Created lazily by whichever of bindViews or updateInfo runs first, from the activity's
     * configuration locale at that moment. A later locale change does not rebuild it.
     */
    public SimpleDateFormat dateFormat;

    static {
        kotlin.collections.i_2.k("CGQLRD10OWkYcxpuEm8BaTRsOWc=", "SqoXbm6K");
    }

    public FileInfoDialog(Activity activityContext, PdfPreviewEntity entity) {
        super(activityContext);
        activity = activityContext;
        this.entity = entity;
    }

    @Override
    public final void bindViews() {
        ((TextView) this.getContentView().findViewById(2131365503)).setText(this.getContext().getString(2131953186));
        TextView tvHeader = (TextView) this.getContentView().findViewById(2131365579);
        tvHeader.setText(this.getContext().getString(2131953196));
        ((TextView) this.getContentView().findViewById(2131365532)).setText(this.getContext().getString(2131951780));
        ((TextView) this.getContentView().findViewById(2131365647)).setText(this.getContext().getString(2131953290));
        ((TextView) this.getContentView().findViewById(2131365715)).setText(this.getContext().getString(2131953516));
        // This listener is replaced by the one set at the end of bindViews on the same view, so a
        // tap there only dismisses.
        this.getContentView().findViewById(2131365440).setOnClickListener(new ClickHandler2(this, 0));
        this.nameView = (TextView) this.getContentView().findViewById(2131365531);
        TextViewUtils.setTextWithSuffix(this.nameView, this.entity.getName(), this.entity.getPath());
        this.pathView = (TextView) this.getContentView().findViewById(2131365534);
        this.pathView.setText(this.entity.getPath());
        this.sizeView = (TextView) this.getContentView().findViewById(2131365535);
        this.dateView = (TextView) this.getContentView().findViewById(2131362957);
        TextView tvRecentDate = (TextView) this.getContentView().findViewById(2131362959);
        if (this.dateFormat == null) {
            this.dateFormat = LocaleUtils.createDateFormat(this.activity.getResources().getConfiguration().locale);
        }

        // A recent date of 0 means there is none, so the header and value are hidden (8 is
        // View.GONE). Otherwise both are shown (0 is View.VISIBLE) and the value is formatted as
        // epoch milliseconds.
        if (this.entity.getRecentDate() == 0L) {
            tvHeader.setVisibility(8);
            tvRecentDate.setVisibility(8);
        } else {
            tvHeader.setVisibility(0);
            tvRecentDate.setVisibility(0);
            tvRecentDate.setText(this.dateFormat.format(Long.valueOf(this.entity.getRecentDate())));
        }

        // updateInfo runs after sizeView and dateView are looked up, so its null checks pass here.
        this.updateInfo();
        ((TextView) this.getContentView().findViewById(2131365440)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               FileInfoDialog.this.dismiss();
            }
        });
    }

    @Override
    public final boolean isCancelableOnBack() {
        return true;
    }

    @Override
    public final boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public final boolean isFullWidth() {
        return true;
    }

    @Override
    public final float getWidthRatio() {
        return 0.9F;
    }

    @Override
    public final int getLayoutId() {
        return 2131558862;
    }

    public final void updateInfo() {
        // A stored size of 0 is treated as unknown and replaced by File.length of the path, which
        // is written back into the shared entity. A missing file also gives 0, so the length is
        // read again on the next call.
        if (this.entity.getSize() == 0L) {
            File file = new File(this.entity.getPath());
            this.entity.setSize(file.length());
        }

        Context context = this.getContext();
        this.entity.getPath();
        String sizeText = PdfFileHelper.formatFileSize(context, this.entity.getSize());

        // sizeView and dateView are null before bindViews runs, so a call at that point computes
        // the size and date text without showing them.
        if (this.sizeView != null) {
            this.sizeView.setText(sizeText);
        }

        if (this.dateFormat == null) {
            this.dateFormat = LocaleUtils.createDateFormat(this.activity.getResources().getConfiguration().locale);
        }

        // The date is passed as a Long, which SimpleDateFormat formats as epoch milliseconds.
        String dateText = this.dateFormat.format(Long.valueOf(this.entity.getDate()));
        if (this.dateView != null) {
            this.dateView.setText(dateText);
        }

    }
}
