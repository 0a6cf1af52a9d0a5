/*
 * Sets up a retention bar after its ViewStub inflates and stores the layout, the close view and
 * the button on ReaderPreviewActivity. Closing the bar marks it dismissed, adds one to the
 * back-press count kept in PreviewConfig and hides the layout. The button tracks a click and
 * requests storage permission. Only if permission is granted does it mark the bar dismissed, call
 * onRetentionConfirmed and track a second event. A denial changes no state here.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import common.Tracker;
import app.ads2.ViewClickListener;
import kotlin.collections.i_2;
import app.core.PrefDelegate;
import preview.PreviewConfig;
import properties.PropertyRef;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;

import android.view.View;
import android.view.ViewStub;

public final class ReaderBarInflateListener implements ViewStub.OnInflateListener {
    public final ReaderPreviewActivity activity;

    public ReaderBarInflateListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // The inflated root itself is stored, because the close handler later hides this view.
        activity.retentionLayout = inflated;
        activity.retentionCloseView = inflated.findViewById(R.id.image_close_retention);
        activity.retentionButton = inflated.findViewById(R.id.retention_btn);

        activity.retentionCloseView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Dismissal is recorded before the counter changes and before the view is hidden.
                activity.retentionDismissed = true;
                // Increase the stored counter by one through its property delegate.
                PreviewConfig previewConfig = PreviewConfig.INSTANCE;
                PropertyRef<Object>[] properties = PreviewConfig.delegatedProperties;
                // The same delegate and the same index-1 property are used for the read and the
                // write, so a stored 3 is written back as 4.
                PropertyRef<Object> property = properties[1];
                PrefDelegate delegate = PreviewConfig.backPressCountDelegate;
                int backPressCount = ((Number) delegate.getValue(previewConfig, property)).intValue() + 1;
                delegate.setValue(previewConfig, properties[1], backPressCount);
                // The layout is hidden only after the new count has been saved. View.GONE means it
                // takes no layout space.
                ReaderPreviewActivity.changeVisibility(View.GONE, activity.retentionLayout);
            }
        });

        activity.retentionButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                String key1 = i_2.k("MmU7bSFzHWlYbjgxAl9FYSdlCmEebjVyFGNdaSdr", "KHBIHnwB");
                Tracker.track(key1);
                // The permission callback runs later, so nothing after this call in the click
                // handler waits for the answer.
                activity.requestStoragePermission(new BasePdfActivity.PermissionCallback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        if (isGranted) {
                            // The flag is set before onRetentionConfirmed, so it is already true
                            // while that method runs.
                            activity.retentionDismissed = true;
                            activity.onRetentionConfirmed();
                            String key2 = i_2.k("KGUfbTFzK2kbbgwxRF82YSNlNGFcbihyDGQZbmU=", "Svs2RfaE");
                            Tracker.track(key2);
                        }
                    }
                }, i_2.k("O2EaZQ9iUm5ZZXI=", "4qHlP3bD"));
            }
        });
    }
}
