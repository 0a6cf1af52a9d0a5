/*
 * Serves ReaderHomeActivity both as a preview-count source and as a billing-state callback.
 * getPreviewCount reports the size of the activity's pdfList, or 0 while that list is null.
 * onBillingStateChanged stores each new state on the activity and updates the ad-block view. NoAds
 * and Unavailable hide the view, and NoAds also turns on the no-ads flag in BillingConfigImpl.
 * AdsEnabled shows the view, inflating its ViewStub on first use. Any other state is stored, but
 * no view is touched.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.view.View;
import android.view.ViewStub;

import java.util.ArrayList;

import ads.banner.BannerAdLoader;
import app.dispatch2.ProgressDialogHolder;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.billing.AdblockViewHelper;
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl;
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingState;
import pdf.pdfreader.viewer.editor.free.utils.extension.PreviewCountProvider;
import app.view.ViewUtils;

public final class BillingStateListener implements BannerAdLoader, PreviewCountProvider {

    public final ReaderHomeActivity activity;

    public BillingStateListener(ReaderHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getPreviewCount() {
        ReaderHomeActivity activity = this.activity;
        ArrayList<PdfPreviewEntity> list = activity.pdfList;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBillingStateChanged(Object state) {
        BillingState billingState = (BillingState) state;
        ReaderHomeActivity activity = this.activity;
        // A state equal to the stored one is ignored, so the view work runs only on a change.
        if (activity.billingState != billingState) {
            activity.billingState = billingState;
            BillingState.NoAds noAds = BillingState.NoAds.INSTANCE;
            if (billingState == noAds || billingState == BillingState.Unavailable.INSTANCE) {
                if (billingState == noAds) {
                    // Only NoAds sets the flag; Unavailable just hides the view. The flag is never
                    // set back to false here.
                    BillingConfigImpl.INSTANCE.setNoAds(true);
                }
                View adblockView = activity.adblockView;
                if (adblockView != null) {
                    // 8 is View.GONE.
                    adblockView.setVisibility(8);
                }
            } else if (billingState == BillingState.AdsEnabled.INSTANCE) {
                View adblockView = activity.adblockView;
                // On the first AdsEnabled the view may not exist yet. A missing stub then ends the
                // call with nothing shown.
                if (adblockView == null) {
                    ViewStub stub = activity.adblockViewStub;
                    if (stub == null) {
                        return;
                    }
                    ViewUtils.inflateStub(stub);
                    // activity.adblockView is read again after inflating, and AdblockViewHelper
                    // sets it up only if it is now non-null.
                    adblockView = activity.adblockView;
                    if (adblockView != null) {
                        AdblockViewHelper.setup(ProgressDialogHolder.bind(adblockView));
                    }
                    // Returns after the first-time setup, skipping the setVisibility call below.
                    return;
                }
                if (adblockView != null) {
                    // 0 is View.VISIBLE. This is the path for a view that already exists, such as
                    // after an earlier hide.
                    adblockView.setVisibility(0);
                }
            }
        }
    }
}
