/*
 * Produces one of three objects for the image-adjust activity, picked by the kind passed to the
 * constructor. Kind 0 builds the activity's ActionHandlers. Kind 1 inflates the main layout and
 * binds its required children into a MainBinding, throwing if one is missing. Any other kind
 * builds the ImageAdjustAdapter with its four callback adapters. As a Function0, an instance
 * builds its object only when invoke is called, and each call builds a new one.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.MainBinding;

import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustAdapter;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.TurnPageMode;
import pdf.pdfreader.viewer.editor.free.ui.widget.guide.OCRTrialGuideView;

public final class ImageAdjustFactory implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Fixed at construction; values other than 0 and 1, negatives included, all fall to the
     * adapter branch.
     */
    public final int kind;
    public final ImageAdjustActivity activity;

    /**
     * Nothing is cached: every call runs the chosen branch again, so kind 1 inflates a fresh view
     * tree each time it is invoked.
     */
    @Override
    public final Object invoke() {
        // Used only in the adapter branch, where it is passed when turnPageModeIndex equals
        // TurnPageMode.ConvertItemClick's ordinal; in every other mode false is passed instead.
        boolean fromConvertItem = true;
        ImageAdjustActivity imageAdjustActivity = this.activity;
        switch (this.kind) {
            case 0:
                return new ImageAdjustActivity.ActionHandlers(imageAdjustActivity);
            case 1:
                // Inflated with no parent and without attaching, so whoever adds the root later
                // supplies its layout params; the return below also requires the layout's root to
                // be a ConstraintLayout.
                View root = imageAdjustActivity.getLayoutInflater().inflate(2131558428, null, false);
                // Looks up every required child in turn; missingId keeps the id of the last lookup.
                int missingId;
                // The first failed lookup breaks out of this labeled block, skipping the return,
                // so control falls to the exception below with missingId naming that child.
                bind:
                {
                    missingId = 2131361908;
                    // findChildViewById searches the root's descendants, not the root itself, and
                    // returns null when nothing has the id. A view of another type at an id makes
                    // the cast throw ClassCastException instead of taking the null path.
                    View firstView = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (firstView == null) {
                        break bind;
                    }
                    missingId = 2131362010;
                    // ViewStub children are bound uninflated; inflating one later replaces the
                    // stub in the hierarchy with its layout.
                    ViewStub firstStub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (firstStub == null) {
                        break bind;
                    }
                    missingId = 2131362156;
                    AppCompatImageView firstImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (firstImage == null) {
                        break bind;
                    }
                    missingId = 2131362210;
                    LinearLayout firstLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (firstLayout == null) {
                        break bind;
                    }
                    missingId = 2131362645;
                    ViewStub secondStub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (secondStub == null) {
                        break bind;
                    }
                    missingId = 2131362647;
                    // Some children are only checked for presence and not kept, so the layout must
                    // still contain them although MainBinding receives no reference. Of the 43
                    // lookups, 31 views are passed on.
                    if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                        break bind;
                    }
                    missingId = 2131362648;
                    LinearLayout topBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (topBar == null) {
                        break bind;
                    }
                    missingId = 2131362658;
                    ViewStub thirdStub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (thirdStub == null) {
                        break bind;
                    }
                    missingId = 2131362659;
                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                        break bind;
                    }
                    missingId = 2131362666;
                    TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (firstText == null) {
                        break bind;
                    }
                    missingId = 2131362667;
                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                        break bind;
                    }
                    missingId = 2131362926;
                    if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                        break bind;
                    }
                    missingId = 2131362927;
                    AppCompatImageView secondImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (secondImage == null) {
                        break bind;
                    }
                    missingId = 2131362928;
                    ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (constraintLayout == null) {
                        break bind;
                    }
                    missingId = 2131362929;
                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                        break bind;
                    }
                    missingId = 2131362930;
                    TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (secondText == null) {
                        break bind;
                    }
                    missingId = 2131362984;
                    if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                        break bind;
                    }
                    missingId = 2131362985;
                    LinearLayout secondLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (secondLayout == null) {
                        break bind;
                    }
                    missingId = 2131362993;
                    ViewStub fourthStub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (fourthStub == null) {
                        break bind;
                    }
                    missingId = 2131362994;
                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                        break bind;
                    }
                    missingId = 2131363319;
                    LinearLayout searchRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (searchRow == null) {
                        break bind;
                    }
                    missingId = 2131363426;
                    AppCompatImageView thirdImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (thirdImage == null) {
                        break bind;
                    }
                    missingId = 2131363584;
                    AppCompatImageView fourthImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (fourthImage == null) {
                        break bind;
                    }
                    missingId = 2131363683;
                    if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                        break bind;
                    }
                    missingId = 2131363684;
                    LinearLayout thirdLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (thirdLayout == null) {
                        break bind;
                    }
                    missingId = 2131363685;
                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                        break bind;
                    }
                    missingId = 2131363714;
                    LinearLayout fourthLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (fourthLayout == null) {
                        break bind;
                    }
                    missingId = 2131364062;
                    AppCompatImageView fifthImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (fifthImage == null) {
                        break bind;
                    }
                    missingId = 2131364099;
                    // Besides being present, this child must be an OCRTrialGuideView or a
                    // subclass, or the cast fails.
                    OCRTrialGuideView ocrTrialGuideView = (OCRTrialGuideView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (ocrTrialGuideView == null) {
                        break bind;
                    }
                    missingId = 2131364419;
                    if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                        break bind;
                    }
                    missingId = 2131364426;
                    AppCompatImageView sixthImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (sixthImage == null) {
                        break bind;
                    }
                    missingId = 2131364622;
                    if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                        break bind;
                    }
                    missingId = 2131364623;
                    LinearLayout fifthLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (fifthLayout == null) {
                        break bind;
                    }
                    missingId = 2131364624;
                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                        break bind;
                    }
                    missingId = 2131364698;
                    RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (recyclerView == null) {
                        break bind;
                    }
                    missingId = 2131364706;
                    AppCompatImageView seventhImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (seventhImage == null) {
                        break bind;
                    }
                    missingId = 2131365094;
                    ViewStub fifthStub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (fifthStub == null) {
                        break bind;
                    }
                    missingId = 2131365229;
                    FrameLayout firstFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (firstFrame == null) {
                        break bind;
                    }
                    missingId = 2131365230;
                    View secondView = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (secondView == null) {
                        break bind;
                    }
                    missingId = 2131365259;
                    FrameLayout secondFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (secondFrame == null) {
                        break bind;
                    }
                    missingId = 2131365263;
                    TextView thirdText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (thirdText == null) {
                        break bind;
                    }
                    // Lookups follow the order of MainBinding's arguments, which is ascending id
                    // order except for these last two. When several children are missing, only the
                    // first one checked is reported.
                    missingId = 2131365962;
                    ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (pager == null) {
                        break bind;
                    }
                    missingId = 2131365908;
                    View thirdView = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (thirdView == null) {
                        break bind;
                    }
                    // Reached only when every lookup found its view. The presence-only children
                    // are dropped here, and the root is cast to ConstraintLayout.
                    return new MainBinding((ConstraintLayout) root, firstView, firstStub, firstImage, firstLayout,
                            secondStub, topBar, thirdStub, firstText, secondImage, constraintLayout, secondText,
                            secondLayout, fourthStub, searchRow, thirdImage, fourthImage, thirdLayout, fourthLayout,
                            fifthImage, ocrTrialGuideView, sixthImage, fifthLayout, recyclerView, seventhImage,
                            fifthStub, firstFrame, secondView, secondFrame, thirdText, pager, thirdView);
                }
                // Reached only after a break, so missingId holds the id that failed.
                // getResourceName turns it into the resource's full name for the message.
                String resourceName = root.getResources().getResourceName(missingId);
                // Thrown rather than returning null, so invoke never hands back a partly bound
                // MainBinding; the message ends with the missing child's resource name.
                throw new NullPointerException(kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpB2hLSQk6IA==", "PuzWskM2").concat(resourceName));
            default:
                // Work the adapter launches in the activity's lifecycleScope is cancelled when the
                // activity is destroyed. The boolean is true only in ConvertItemClick turn-page
                // mode, and each callback adapter wraps the same activity.
                return new ImageAdjustAdapter(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(imageAdjustActivity), imageAdjustActivity.mainHandler4, imageAdjustActivity.turnPageModeIndex != TurnPageMode.ConvertItemClick.ordinal() ? false : fromConvertItem, new PreviewCallbackAdapter(imageAdjustActivity), new ToolsActionCallback(imageAdjustActivity), new FilterCallbackAdapter(imageAdjustActivity), new CropCallbackAdapter(imageAdjustActivity));
        }
    }

    /**
     * Only stores the two fields; nothing is inflated or built until invoke.
     */
    public ImageAdjustFactory(ImageAdjustActivity imageAdjustActivity, int i) {
        this.kind = i;
        this.activity = imageAdjustActivity;
    }
}
