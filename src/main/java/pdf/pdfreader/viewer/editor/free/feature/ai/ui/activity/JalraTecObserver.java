/*
 * Observer for ReaderAIPreviewActivity that waits for a parse result for the opened file. Each
 * update is a map from file URI to ParseRequest, and the entry for openBean's URI decides what
 * happens. While there is no entry, or its status is PARSE, a full-screen analyzing overlay is
 * shown. On DONE the overlay is removed and the parsed document is opened; on any other status the
 * open is reported as failed. After DONE or a failure the observer unregisters itself, so it
 * reacts only until parsing ends.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ads2.Logger2;
import app.jalratec.ParseRequest;
import app.jalratec.JalraTecParseManager;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus;

public final class JalraTecObserver implements Observer {
    public final ReaderAIPreviewActivity activity;
    public final ThirdOpenBean openBean;
    public final Intent intent;
    public final Bundle savedState;

    public JalraTecObserver(ReaderAIPreviewActivity activity, ThirdOpenBean openBean, Intent intent, Bundle savedState) {
        this.activity = activity;
        this.openBean = openBean;
        this.intent = intent;
        this.savedState = savedState;
    }

    @Override
    public final void onChanged(Object data) {
        Map value = (Map) data;
        // A null map is ignored completely: no overlay appears, no failure is shown, and the
        // observer stays registered.
        if (value != null) {
            kotlin.collections.i_2.k("DGgEcjxPKGUaUDJyB2UIYTthMWVy", "dfKa5zfC");
            kotlin.collections.i_2.k("KW4saAhuDGVTIA==", "EKFoikvH");
            value.toString();
            ParseRequest request = (ParseRequest) value.get(this.openBean.getUri());
            ReaderAIPreviewActivity activity = this.activity;
            if (request != null) {
                ThirdOpenStatus parsing = ThirdOpenStatus.PARSE;
                ThirdOpenStatus status = request.status;
                // Only statuses other than PARSE reach this block. A missing request falls through
                // to the overlay code below, just as PARSE does.
                if (status != parsing) {
                    // Every status other than PARSE and DONE is treated as a failure.
                    if (status != ThirdOpenStatus.DONE) {
                        Logger2.log(kotlin.collections.i_2.k("JGRWUCdlGmkEd0V0OGkHZBtwUG5CcAZyImUvch1vGzE=", "lJedQjoi"));
                        ExecutorService executor = ReaderAIPreviewActivity.EXECUTOR;
                        activity.showOpenFailed();
                    } else {
                        ExecutorService executor = ReaderAIPreviewActivity.EXECUTOR;
                        ViewGroup vgRoot = (ViewGroup) activity.findViewById(android.R.id.content);
                        // analyzing is cleared only when the content view is found.
                        if (vgRoot != null) {
                            activity.analyzing = false;
                            vgRoot.removeView(activity.findViewById(R.id.layout_analyze));
                        }
                        PdfPreviewEntity entity = request.previewEntity;
                        if (entity != null) {
                            String extraKey = kotlin.collections.i_2.k("K2gCdwdwPGY=", "EJfIFcal");
                            Intent intent = this.intent;
                            // The parsed entity goes into the intent as an extra, and the intent's
                            // data becomes a file URI for the entity's local path.
                            intent.putExtra(extraKey, entity);
                            intent.setData(Uri.fromFile(new File(entity.getPath())));
                            // openDocument runs with a null state only when restoreState reports
                            // that it did not restore from savedState.
                            if (!activity.restoreState(this.savedState)) {
                                activity.openDocument(null);
                            }
                        } else {
                            Logger2.log(kotlin.collections.i_2.k("KGQLUCplLmkRd3N0HGk3ZBpwM24ScCxyOGVzckVvJTI=", "K67WIv0u"));
                            activity.showOpenFailed();
                        }
                    }
                    // Parsing has ended, so stop observing.
                    JalraTecParseManager.publicStatusData.i(this);
                    return;
                }
            }
            // No result yet or still parsing: show the analyzing overlay.
            Logger2.log(kotlin.collections.i_2.k("JGRWUCdlGmkEd0V0OGkHZBtwUG5CcAZyGGUvcgtvKzA=", "E2kLkjyY"));
            ExecutorService executor = ReaderAIPreviewActivity.EXECUTOR;
            ViewGroup vgRoot = (ViewGroup) activity.findViewById(android.R.id.content);
            if (vgRoot != null) {
                // The flag is set before the duplicate check, so repeated PARSE updates keep
                // analyzing true without adding a second overlay.
                activity.analyzing = true;
                // An overlay that is already shown is kept instead of adding another.
                if (vgRoot.findViewById(R.id.layout_analyze) != null) {
                    return;
                }
                View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_analyze_file, vgRoot, false);
                ((TextView) inflate.findViewById(R.id.tv_file_name))
                        .setText(activity.getString(R.string.pdf_is_sentcence, kotlin.collections.i_2.k("CERG", "wIXtj9RW")));
                // Copied from app.ui.ViewClickListener kind 8, which stays out of the build.
                ((ImageView) inflate.findViewById(R.id.iv_cancel)).setOnClickListener(v -> activity.onBackClick());
                // -1 for both sizes is MATCH_PARENT, so the overlay covers the whole content area,
                // and its cancel button routes to onBackClick.
                vgRoot.addView(inflate, new FrameLayout.LayoutParams(-1, -1));
            }
        }
    }
}
