/*
 * Inflates one layout and resolves 31 view ids in a fixed order inside a single chain of nested
 * null checks. Only when every id resolves does it wrap the root and 24 of the views in a
 * ConvertLayoutBinding. Seven more ids must exist but are not kept. If any id is missing, control
 * falls through to one exit that turns the last tried id into a resource name and throws. So the
 * binding branch either yields a full binding or throws, and never returns a binding holding a
 * null view.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ConvertLayoutBinding;
import callback.ActionCallback;
import kotlin.collections.i_2;
import kotlin.Unit;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.PaperLayout;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.ZoomFrameLayout;
import pdf.pdfreader.viewer.editor.free.widget.progress.ImageProgressView;
import views.ViewLookup;

/**
 * kind 0 inflates and binds the ID card convert layout. Any other kind finishes the conversion and
 * returns Unit. activity is used in both cases.
 */
public final class ConvertLayoutBinder implements ActionCallback {
    /**
     * kind is set once in the constructor and read only in invoke(). Every value other than 0
     * takes the default branch, so kinds 1 and 5 behave the same.
     */
    public final int kind;

    public final IDCardScanConvertActivity activity;

    public ConvertLayoutBinder(IDCardScanConvertActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The declared return type is Object, and the branches return different classes. A caller must
     * know which kind it built before casting the result to ConvertLayoutBinding.
     */
    @Override
    public final Object invoke() {
        IDCardScanConvertActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                IDCardScanConvertActivity activity2 = activity;
                // With a null root and attachToRoot false, the inflated tree has no parent and
                // nothing is added to the activity's window here. The tree is only wrapped and
                // returned.
                View rootView = activity2.getLayoutInflater().inflate(2131558453, null, false);
                // lookupId always holds the id being looked up. When a lookup returns null, it names the
                // view that was missing in the exception below.
                int lookupId = 2131362156;
                // Each lookup is passed rootView, and its result is cast before the null check. A
                // null result passes the cast. A view of a different class at that id throws
                // ClassCastException at the cast instead of reaching the NullPointerException at
                // the end.
                AppCompatImageView backButton = (AppCompatImageView) ViewLookup.findChildViewById(2131362156, rootView);
                // Because the checks are nested, a later id is looked up only after all earlier
                // ones resolved. The exception therefore names the first missing view in this
                // order, never all of the missing ones.
                if (backButton != null) {
                    lookupId = 2131362210;
                    LinearLayout bottomBar = (LinearLayout) ViewLookup.findChildViewById(2131362210, rootView);
                    if (bottomBar != null) {
                        lookupId = 2131362570;
                        FrameLayout adContainer = (FrameLayout) ViewLookup.findChildViewById(2131362570, rootView);
                        if (adContainer != null) {
                            lookupId = 2131362591;
                            AppCompatTextView titleText = (AppCompatTextView) ViewLookup.findChildViewById(2131362591, rootView);
                            if (titleText != null) {
                                lookupId = 2131362647;
                                // This image view only has to be present, like the views at
                                // 2131362659, 2131362984, 2131362994, 2131364419, 2131364622 and
                                // 2131364624. None of them is passed to ConvertLayoutBinding, yet
                                // removing any of them from the layout still makes binding fail.
                                if (((AppCompatImageView) ViewLookup.findChildViewById(2131362647, rootView)) != null) {
                                    lookupId = 2131362648;
                                    LinearLayout topBar = (LinearLayout) ViewLookup.findChildViewById(2131362648, rootView);
                                    if (topBar != null) {
                                        lookupId = 2131362659;
                                        if (((TextView) ViewLookup.findChildViewById(2131362659, rootView)) != null) {
                                            lookupId = 2131362984;
                                            if (((AppCompatImageView) ViewLookup.findChildViewById(2131362984, rootView)) != null) {
                                                lookupId = 2131362985;
                                                LinearLayout toolPanel = (LinearLayout) ViewLookup.findChildViewById(2131362985, rootView);
                                                if (toolPanel != null) {
                                                    lookupId = 2131362986;
                                                    // lineView is typed as plain View, so any view class
                                                    // at this id passes. The same holds for
                                                    // topCornerView, bottomCornerView and maskView.
                                                    View lineView = ViewLookup.findChildViewById(2131362986, rootView);
                                                    if (lineView != null) {
                                                        lookupId = 2131362987;
                                                        RecyclerView filterList = (RecyclerView) ViewLookup.findChildViewById(2131362987, rootView);
                                                        // filterList is only checked for existence. No
                                                        // adapter or layout manager is set on it here.
                                                        if (filterList != null) {
                                                            lookupId = 2131362990;
                                                            AppCompatImageView aiFilterButton = (AppCompatImageView) ViewLookup.findChildViewById(2131362990, rootView);
                                                            if (aiFilterButton != null) {
                                                                lookupId = 2131362991;
                                                                AppCompatImageView cropButton = (AppCompatImageView) ViewLookup.findChildViewById(2131362991, rootView);
                                                                if (cropButton != null) {
                                                                    lookupId = 2131362992;
                                                                    ConstraintLayout filterPanel = (ConstraintLayout) ViewLookup.findChildViewById(2131362992, rootView);
                                                                    if (filterPanel != null) {
                                                                        lookupId = 2131362994;
                                                                        if (((TextView) ViewLookup.findChildViewById(2131362994, rootView)) != null) {
                                                                            lookupId = 2131363009;
                                                                            FrameLayout loadingContainer = (FrameLayout) ViewLookup.findChildViewById(2131363009, rootView);
                                                                            if (loadingContainer != null) {
                                                                                lookupId = 2131363517;
                                                                                // The lookup order does not follow the ids:
                                                                                // 2131363517 is tried before 2131363426. If both
                                                                                // were missing, the message would name 2131363517.
                                                                                ImageProgressView progressView = (ImageProgressView) ViewLookup.findChildViewById(2131363517, rootView);
                                                                                if (progressView != null) {
                                                                                    lookupId = 2131363426;
                                                                                    AppCompatImageView rotateButton = (AppCompatImageView) ViewLookup.findChildViewById(2131363426, rootView);
                                                                                    if (rotateButton != null) {
                                                                                        lookupId = 2131363584;
                                                                                        AppCompatImageView filterButton = (AppCompatImageView) ViewLookup.findChildViewById(2131363584, rootView);
                                                                                        if (filterButton != null) {
                                                                                            lookupId = 2131364233;
                                                                                            PaperLayout paperView = (PaperLayout) ViewLookup.findChildViewById(2131364233, rootView);
                                                                                            if (paperView != null) {
                                                                                                lookupId = 2131364419;
                                                                                                if (((LinearLayout) ViewLookup.findChildViewById(2131364419, rootView)) != null) {
                                                                                                    lookupId = 2131364622;
                                                                                                    if (((AppCompatImageView) ViewLookup.findChildViewById(2131364622, rootView)) != null) {
                                                                                                        lookupId = 2131364623;
                                                                                                        LinearLayout convertButton = (LinearLayout) ViewLookup.findChildViewById(2131364623, rootView);
                                                                                                        if (convertButton != null) {
                                                                                                            lookupId = 2131364624;
                                                                                                            if (((TextView) ViewLookup.findChildViewById(2131364624, rootView)) != null) {
                                                                                                                lookupId = 2131365229;
                                                                                                                // The ids 2131365229 and 2131365230 here are the
                                                                                                                // same ones ToolsLayoutBinder binds as frameLayout1
                                                                                                                // and view1. Each binding gives them its own names.
                                                                                                                FrameLayout previewContainer = (FrameLayout) ViewLookup.findChildViewById(2131365229, rootView);
                                                                                                                if (previewContainer != null) {
                                                                                                                    lookupId = 2131365230;
                                                                                                                    View topCornerView = ViewLookup.findChildViewById(2131365230, rootView);
                                                                                                                    if (topCornerView != null) {
                                                                                                                        lookupId = 2131365250;
                                                                                                                        View bottomCornerView = ViewLookup.findChildViewById(2131365250, rootView);
                                                                                                                        if (bottomCornerView != null) {
                                                                                                                            lookupId = 2131365259;
                                                                                                                            FrameLayout titleLayout = (FrameLayout) ViewLookup.findChildViewById(2131365259, rootView);
                                                                                                                            if (titleLayout != null) {
                                                                                                                                lookupId = 2131365644;
                                                                                                                                AppCompatTextView pageText = (AppCompatTextView) ViewLookup.findChildViewById(2131365644, rootView);
                                                                                                                                if (pageText != null) {
                                                                                                                                    lookupId = 2131365969;
                                                                                                                                    View maskView = ViewLookup.findChildViewById(2131365969, rootView);
                                                                                                                                    if (maskView != null) {
                                                                                                                                        lookupId = 2131366137;
                                                                                                                                        // zoomLayout is the last lookup. A layout missing
                                                                                                                                        // only this view fails after all 30 earlier lookups
                                                                                                                                        // have succeeded.
                                                                                                                                        ZoomFrameLayout zoomLayout = (ZoomFrameLayout) ViewLookup.findChildViewById(2131366137, rootView);
                                                                                                                                        if (zoomLayout != null) {
                                                                                                                                            // This is reached only when all 31 lookups returned
                                                                                                                                            // non-null views. rootView is cast to
                                                                                                                                            // ConstraintLayout, so the layout's top-level
                                                                                                                                            // element must be one, or this cast throws. The
                                                                                                                                            // arguments must stay in the order the
                                                                                                                                            // ConvertLayoutBinding constructor expects.
                                                                                                                                            return new ConvertLayoutBinding((ConstraintLayout) rootView, backButton, bottomBar, adContainer, titleText, topBar, toolPanel, lineView, filterList, aiFilterButton, cropButton, filterPanel, loadingContainer, progressView, rotateButton, filterButton, paperView, convertButton, previewContainer, topCornerView, bottomCornerView, titleLayout, pageText, maskView, zoomLayout);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every failed check drops out of the nested ifs to here with lookupId still
                // holding the failing id. For example, if titleText is missing, lookupId was set
                // to 2131362591 just before that lookup, the checks after it never run, and
                // getResourceName(2131362591) supplies the name. getResourceName itself throws
                // Resources.NotFoundException for an id the resources do not contain.
                String valueOf = String.valueOf(rootView.getResources().getResourceName(lookupId));
                // The message is the string i_2.k returns for the two literals, followed by the
                // resource name. Throwing here means kind 0 never returns null.
                throw new NullPointerException(i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppQWgQSQE6IA==", "50Eb9nBn").concat(valueOf));
            default:
                // This is the same finishConvert() call that ConvertCallback makes for its kind 0,
                // so either callback can end the conversion.
                activity.finishConvert();
                return Unit.INSTANCE;
        }

    }
}
