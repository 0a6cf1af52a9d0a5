/*
 * Watches a published map of parse requests, keyed by document URI, and reacts to the entry for
 * one third-party document opened in the preview activity. While that entry is missing or still in
 * the PARSE state, it shows a full-screen guide overlay, adding it only if none is present. Once
 * parsing ends in DONE with a preview entity, it removes the overlay, puts the entity into the
 * stored intent, and opens the document unless saved state restores it. Any other finished status
 * reports failure to the activity. Every finished status ends by passing the observer to
 * JalraTecParseManager.publicStatusData.i.
 */
package app.preview.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import app.jalratec.ParseRequest;
import app.jalratec.JalraTecParseManager;
import app.ads2.Logger2;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus;

public final class JalraTecObserver implements androidx.lifecycle.C_2 {
    public final ReaderPreviewActivity activity;
    public final ThirdOpenBean jalraTecBean;
    public final Intent intent;
    public final Bundle bundle;

    public JalraTecObserver(
            ReaderPreviewActivity activity, ThirdOpenBean jalraTecBean, Intent intent, Bundle bundle) {
        this.activity = activity;
        this.jalraTecBean = jalraTecBean;
        this.intent = intent;
        this.bundle = bundle;
    }

    @Override
    public final void k(Object obj) {
        Map map = (Map) obj;
        // A null map does nothing: no overlay is shown and no status is handled.
        if (map != null) {
            kotlin.collections.i_2.k("AGhZcjFPHGUPUARyI2U4YTphUmVy", "CwIyT2ph");
            kotlin.collections.i_2.k("LW4saDtuPWVTIA==", "lCBoZZxH");
            map.toString();
            // The lookup uses the bean's URI. A map that holds only other documents' requests
            // therefore falls through to the guide-overlay branch below, the same as a request
            // that is still parsing.
            ParseRequest parseRequest = (ParseRequest) map.get(jalraTecBean.getUri());
            ReaderPreviewActivity act2 = this.activity;
            if (parseRequest != null) {
                ThirdOpenStatus status = parseRequest.status;
                // Any status other than PARSE and DONE is treated as a failure: it is logged, then
                // onJalraTecFailed runs.
                if (status != ThirdOpenStatus.PARSE) {
                    if (status != ThirdOpenStatus.DONE) {
                        Logger2.log(
                                kotlin.collections.i_2.k("FWRUUB1lDmlSd0d0WmlEZB5wDW5QcDFyOGV0cjZvPTE=", "HHe2oxmy"));
                        ExecutorService executorService = ReaderPreviewActivity.backgroundExecutor;
                        act2.onJalraTecFailed();
                    } else {
                        ExecutorService executorService = ReaderPreviewActivity.backgroundExecutor;
                        // The overlay is looked up inside the content root and removed. Clearing
                        // jalraTecGuideShown at the same point keeps the flag in step with the
                        // view. If the content root is missing, the flag is left as it was.
                        ViewGroup group = (ViewGroup) act2.findViewById(android.R.id.content);
                        if (group != null) {
                            act2.jalraTecGuideShown = false;
                            View targetView = act2.findViewById(R.id.rl_thirdlog_guide_root);
                            group.removeView(targetView);
                        }
                        PdfPreviewEntity fileBean = parseRequest.previewEntity;
                        if (fileBean != null) {
                            // The extra is set on the activity before openDocument runs. The
                            // intent gets both the entity extra and new data: a file URI built
                            // from the entity's path replaces the intent's previous data.
                            act2.jalraTecExtra = parseRequest.thirdFileEntity;
                            String extraKey = kotlin.collections.i_2.k("J2hfdwpwCGY=", "zjQEUvQ6");
                            Intent mIntent = this.intent;
                            mIntent.putExtra(extraKey, fileBean);
                            File file = new File(fileBean.getPath());
                            Uri fromFileUri = Uri.fromFile(file);
                            mIntent.setData(fromFileUri);
                            // restoreFromState is tried first with the saved bundle. The document
                            // is opened fresh, with a null argument, only when it returns false.
                            if (!act2.restoreFromState(this.bundle)) {
                                act2.openDocument(null);
                            }
                        } else {
                            // A DONE status without a preview entity counts as a failure too.
                            Logger2.log(
                                    kotlin.collections.i_2.k("KGQLUCplLmkRd3N0HGk3ZBpwM24ScCxyJmUDcghvBzI=", "UFzu6SLz"));
                            act2.onJalraTecFailed();
                        }
                    }
                    // This runs for every finished status, success or failure. The PARSE and
                    // missing cases skip it and continue to the overlay code below.
                    JalraTecParseManager.publicStatusData.i(this);
                    return;
                }
            }
            // Still parsing (or no result yet): show the guide overlay and keep observing
            Logger2.log(kotlin.collections.i_2.k("JGRWUCdlGmkEd0V0OGkHZBtwUG5CcAZyAWUucjZvJTA=", "gtnmrkDW"));
            ExecutorService executorService = ReaderPreviewActivity.backgroundExecutor;
            ViewGroup viewGroup = (ViewGroup) act2.findViewById(android.R.id.content);
            // The id check stops repeated updates from stacking a second overlay, and the flag is
            // set only when an overlay is actually added.
            if (viewGroup != null && act2.findViewById(R.id.rl_thirdlog_guide_root) == null) {
                act2.jalraTecGuideShown = true;
                View viewInflate =
                        LayoutInflater.from(act2).inflate(R.layout.item_thirdlog_guide, viewGroup, false);
                LottieAnimationView lottieView = (LottieAnimationView) viewInflate.findViewById(R.id.lottie);
                ((TextView) viewInflate.findViewById(R.id.tv_signin))
                        .setText(act2.getString(2131953044, kotlin.collections.i_2.k("CERG", "m9ZIrW0c")));
                ((ImageView) viewInflate.findViewById(R.id.image_close))
                        .setOnClickListener(new PreviewClickListener(act2, 0));
                // Layout params of -1 by -1 are MATCH_PARENT, so the overlay covers the whole
                // content area. Its close button's clicks go to PreviewClickListener with kind 0.
                viewGroup.addView(viewInflate, new FrameLayout.LayoutParams(-1, -1));
            }
        }
    }
}
