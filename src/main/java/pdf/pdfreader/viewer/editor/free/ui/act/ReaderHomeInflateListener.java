/*
 * Runs when the activity's ViewStub inflates. It stores the inflated view as stubView, copies the
 * stub's translationY onto it, and replays any visibility request saved before inflation. Then it
 * binds the premium entry layout inside the new view.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.view.View;
import android.view.ViewStub;

import binding.PremiumEntryBinding;
import pay.BillingConfig;
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingUiHelper;

public final class ReaderHomeInflateListener implements ViewStub.OnInflateListener {
    public final ReaderHomeActivity activity;

    public ReaderHomeInflateListener(ReaderHomeActivity readerHomeActivity) {
        this.activity = readerHomeActivity;
    }

    @Override // android.view.ViewStub.OnInflateListener
    public final void onInflate(ViewStub viewStub, View inflated) {
        ReaderHomeActivity this$0 = this.activity;
        this$0.stubView = inflated;
        // Copying the translation puts the new view at the offset the stub had already been moved
        // to.
        inflated.setTranslationY(this$0.viewStub.getTranslationY());
        Boolean bool = this$0.pendingStubVisible;
        // The saved request is applied only when both pending values are set; if either is null,
        // the update is skipped.
        if (bool != null && this$0.pendingStubAnimate != null) {
            this$0.updateStubVisibility(bool, this$0.pendingStubAnimate);
        }
        BillingConfig config = BillingUiHelper.config;
        BillingUiHelper.bindPremiumEntry(PremiumEntryBinding.bind(inflated));
    }
}
