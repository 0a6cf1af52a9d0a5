/*
 * Returns a result that depends on kind. Kind 0 sets needsResumeCheck on a CameraActivity and
 * returns Unit. Any other kind inflates a layout for an ImageCropActivity and returns a
 * ToolsLayoutBinding over it. The binding branch looks up 21 ids one after another in a nested
 * chain. The first id not found ends the chain and is reported in a NullPointerException, so
 * callers get either a complete binding or an exception, never a partial binding.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.ToolsLayoutBinding;
import callback.ActionCallback;
import kotlin.collections.i_2;
import kotlin.Unit;
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity;
import views.ViewLookup;

public final class ToolsLayoutBinder implements ActionCallback {
    public final int kind;

    public final ToolsBaseActivity target;

    public ToolsLayoutBinder(ToolsBaseActivity target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        ToolsBaseActivity target = this.target;
        // kind decides which subclass target is cast to. A target of the wrong class makes
        // invoke() throw ClassCastException.
        switch (this.kind) {
            case 0:
                ((CameraActivity) target).needsResumeCheck = true;
                return Unit.INSTANCE;
            default:
                ImageCropActivity.Companion companion = ImageCropActivity.COMPANION;
                ImageCropActivity activity = (ImageCropActivity) target;
                // With a null root and attachToRoot false, the returned tree is detached. Its root
                // is handed to ToolsLayoutBinding as the first argument.
                View rootView = activity.getLayoutInflater().inflate(2131558443, null, false);
                // i always holds the id about to be looked up, so when the chain stops it names
                // the first missing view. For example, if 2131362652 is missing, i is 2131362652
                // when the nested ifs fall through, and that id's resource name ends the message.
                int i = 2131362210;
                // Each result is cast before its null check. Null passes the cast, but a view of a
                // different class at that id throws ClassCastException here rather than the
                // NullPointerException at the end.
                LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(2131362210, rootView);
                if (linearLayout != null) {
                    i = 2131362645;
                    // This ViewStub only has to exist and is not passed to ToolsLayoutBinding.
                    if (((ViewStub) ViewLookup.findChildViewById(2131362645, rootView)) != null) {
                        i = 2131362650;
                        AppCompatImageView arrowView = (AppCompatImageView) ViewLookup.findChildViewById(2131362650, rootView);
                        if (arrowView != null) {
                            i = 2131362651;
                            LinearLayout pageCounter = (LinearLayout) ViewLookup.findChildViewById(2131362651, rootView);
                            if (pageCounter != null) {
                                i = 2131362652;
                                TextView tvCurrentPage = (TextView) ViewLookup.findChildViewById(2131362652, rootView);
                                if (tvCurrentPage != null) {
                                    i = 2131362653;
                                    AppCompatImageView ivPrevious = (AppCompatImageView) ViewLookup.findChildViewById(2131362653, rootView);
                                    if (ivPrevious != null) {
                                        i = 2131362654;
                                        AppCompatImageView ivNext = (AppCompatImageView) ViewLookup.findChildViewById(2131362654, rootView);
                                        if (ivNext != null) {
                                            i = 2131362655;
                                            ConstraintLayout bottomBar = (ConstraintLayout) ViewLookup.findChildViewById(2131362655, rootView);
                                            if (bottomBar != null) {
                                                i = 2131362656;
                                                LinearLayout llAutoCrop = (LinearLayout) ViewLookup.findChildViewById(2131362656, rootView);
                                                if (llAutoCrop != null) {
                                                    i = 2131362657;
                                                    LinearLayout llRotate = (LinearLayout) ViewLookup.findChildViewById(2131362657, rootView);
                                                    if (llRotate != null) {
                                                        i = 2131362666;
                                                        TextView tvTotalPages = (TextView) ViewLookup.findChildViewById(2131362666, rootView);
                                                        if (tvTotalPages != null) {
                                                            i = 2131362667;
                                                            // This id and 2131363319 below must be present, like
                                                            // the ViewStub, but neither is kept in the binding.
                                                            if (((TextView) ViewLookup.findChildViewById(2131362667, rootView)) != null) {
                                                                i = 2131363319;
                                                                if (((LinearLayout) ViewLookup.findChildViewById(2131363319, rootView)) != null) {
                                                                    i = 2131363426;
                                                                    AppCompatImageView ivBack = (AppCompatImageView) ViewLookup.findChildViewById(2131363426, rootView);
                                                                    if (ivBack != null) {
                                                                        i = 2131364062;
                                                                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewLookup.findChildViewById(2131364062, rootView);
                                                                        if (appCompatImageView5 != null) {
                                                                            i = 2131364426;
                                                                            AppCompatImageView ivConfirm = (AppCompatImageView) ViewLookup.findChildViewById(2131364426, rootView);
                                                                            if (ivConfirm != null) {
                                                                                i = 2131365229;
                                                                                FrameLayout frameLayout1 = (FrameLayout) ViewLookup.findChildViewById(2131365229, rootView);
                                                                                if (frameLayout1 != null) {
                                                                                    i = 2131365230;
                                                                                    View view1 = ViewLookup.findChildViewById(2131365230, rootView);
                                                                                    if (view1 != null) {
                                                                                        i = 2131365263;
                                                                                        TextView textView4 = (TextView) ViewLookup.findChildViewById(2131365263, rootView);
                                                                                        if (textView4 != null) {
                                                                                            i = 2131365962;
                                                                                            // viewPager is only checked for existence. No
                                                                                            // adapter is set on it here.
                                                                                            ViewPager2 viewPager = (ViewPager2) ViewLookup.findChildViewById(2131365962, rootView);
                                                                                            if (viewPager != null) {
                                                                                                i = 2131365969;
                                                                                                // toolbarStub is the last lookup and is typed as
                                                                                                // plain View, as is view1, so any view class at
                                                                                                // these ids passes.
                                                                                                View toolbarStub = ViewLookup.findChildViewById(2131365969, rootView);
                                                                                                if (toolbarStub != null) {
                                                                                                    // This is reached only when all 21 lookups
                                                                                                    // succeeded. rootView is cast to ConstraintLayout,
                                                                                                    // so the layout's top-level element must be one. The
                                                                                                    // 18 views must stay in the order the
                                                                                                    // ToolsLayoutBinding constructor expects.
                                                                                                    return new ToolsLayoutBinding((ConstraintLayout) rootView, linearLayout, arrowView, pageCounter, tvCurrentPage, ivPrevious, ivNext, bottomBar, llAutoCrop, llRotate, tvTotalPages, ivBack, appCompatImageView5, ivConfirm, frameLayout1, view1, textView4, viewPager, toolbarStub);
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
                // getResourceName turns the failing id into its resource name for the message. It
                // throws its own Resources.NotFoundException if the resources do not contain that
                // id.
                String valueOf = String.valueOf(rootView.getResources().getResourceName(i));
                // The message is the string i_2.k returns for the two literals, with the resource
                // name appended. The exception leaves invoke() instead of returning null.
                throw new NullPointerException(i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppRmhsSQ86IA==", "2LK7XFCa").concat(valueOf));
        }

    }
}
