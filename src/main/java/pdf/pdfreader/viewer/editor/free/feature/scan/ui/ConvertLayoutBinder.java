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
    public final int kind;

    public final IDCardScanConvertActivity activity;

    public ConvertLayoutBinder(IDCardScanConvertActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        IDCardScanConvertActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                IDCardScanConvertActivity activity2 = activity;
                // Inflated with no parent and not attached. The root view must be a
                // ConstraintLayout for the cast when the binding is built.
                View rootView = activity2.getLayoutInflater().inflate(2131558453, null, false);
                // i2 always holds the id being looked up. When a lookup returns null, it names the
                // view that was missing in the exception below.
                int i2 = 2131362156;
                AppCompatImageView appCompatImageView1 = (AppCompatImageView) ViewLookup.findChildViewById(2131362156, rootView);
                if (appCompatImageView1 != null) {
                    i2 = 2131362210;
                    LinearLayout linearLayout1 = (LinearLayout) ViewLookup.findChildViewById(2131362210, rootView);
                    if (linearLayout1 != null) {
                        i2 = 2131362570;
                        FrameLayout frameLayout1 = (FrameLayout) ViewLookup.findChildViewById(2131362570, rootView);
                        if (frameLayout1 != null) {
                            i2 = 2131362591;
                            AppCompatTextView appCompatTextView1 = (AppCompatTextView) ViewLookup.findChildViewById(2131362591, rootView);
                            if (appCompatTextView1 != null) {
                                i2 = 2131362647;
                                // Views checked only with a null test, like this one, must exist
                                // in the layout but are not kept in the binding. Removing one from
                                // the layout still breaks binding.
                                if (((AppCompatImageView) ViewLookup.findChildViewById(2131362647, rootView)) != null) {
                                    i2 = 2131362648;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewLookup.findChildViewById(2131362648, rootView);
                                    if (linearLayout2 != null) {
                                        i2 = 2131362659;
                                        if (((TextView) ViewLookup.findChildViewById(2131362659, rootView)) != null) {
                                            i2 = 2131362984;
                                            if (((AppCompatImageView) ViewLookup.findChildViewById(2131362984, rootView)) != null) {
                                                i2 = 2131362985;
                                                LinearLayout linearLayout3 = (LinearLayout) ViewLookup.findChildViewById(2131362985, rootView);
                                                if (linearLayout3 != null) {
                                                    i2 = 2131362986;
                                                    // Looked up as a plain View with no cast, so the id
                                                    // may belong to any view type.
                                                    View view1 = ViewLookup.findChildViewById(2131362986, rootView);
                                                    if (view1 != null) {
                                                        i2 = 2131362987;
                                                        RecyclerView recyclerView1 = (RecyclerView) ViewLookup.findChildViewById(2131362987, rootView);
                                                        if (recyclerView1 != null) {
                                                            i2 = 2131362990;
                                                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewLookup.findChildViewById(2131362990, rootView);
                                                            if (appCompatImageView2 != null) {
                                                                i2 = 2131362991;
                                                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewLookup.findChildViewById(2131362991, rootView);
                                                                if (appCompatImageView3 != null) {
                                                                    i2 = 2131362992;
                                                                    ConstraintLayout constraintLayout1 = (ConstraintLayout) ViewLookup.findChildViewById(2131362992, rootView);
                                                                    if (constraintLayout1 != null) {
                                                                        i2 = 2131362994;
                                                                        if (((TextView) ViewLookup.findChildViewById(2131362994, rootView)) != null) {
                                                                            i2 = 2131363009;
                                                                            FrameLayout frameLayout2 = (FrameLayout) ViewLookup.findChildViewById(2131363009, rootView);
                                                                            if (frameLayout2 != null) {
                                                                                i2 = 2131363517;
                                                                                ImageProgressView imageProgressView1 = (ImageProgressView) ViewLookup.findChildViewById(2131363517, rootView);
                                                                                if (imageProgressView1 != null) {
                                                                                    // Lookup order does not follow id order: this id is
                                                                                    // lower than the one before it. The order only
                                                                                    // decides which view is reported when several are
                                                                                    // missing, because the first null ends the chain.
                                                                                    i2 = 2131363426;
                                                                                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewLookup.findChildViewById(2131363426, rootView);
                                                                                    if (appCompatImageView4 != null) {
                                                                                        i2 = 2131363584;
                                                                                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewLookup.findChildViewById(2131363584, rootView);
                                                                                        if (appCompatImageView5 != null) {
                                                                                            i2 = 2131364233;
                                                                                            PaperLayout paperLayout1 = (PaperLayout) ViewLookup.findChildViewById(2131364233, rootView);
                                                                                            if (paperLayout1 != null) {
                                                                                                i2 = 2131364419;
                                                                                                if (((LinearLayout) ViewLookup.findChildViewById(2131364419, rootView)) != null) {
                                                                                                    i2 = 2131364622;
                                                                                                    if (((AppCompatImageView) ViewLookup.findChildViewById(2131364622, rootView)) != null) {
                                                                                                        i2 = 2131364623;
                                                                                                        LinearLayout linearLayout4 = (LinearLayout) ViewLookup.findChildViewById(2131364623, rootView);
                                                                                                        if (linearLayout4 != null) {
                                                                                                            i2 = 2131364624;
                                                                                                            if (((TextView) ViewLookup.findChildViewById(2131364624, rootView)) != null) {
                                                                                                                i2 = 2131365229;
                                                                                                                // Several ids here also appear in the tools layout
                                                                                                                // lookup, so that layout has views with the same
                                                                                                                // ids.
                                                                                                                FrameLayout frameLayout3 = (FrameLayout) ViewLookup.findChildViewById(2131365229, rootView);
                                                                                                                if (frameLayout3 != null) {
                                                                                                                    i2 = 2131365230;
                                                                                                                    View view2 = ViewLookup.findChildViewById(2131365230, rootView);
                                                                                                                    if (view2 != null) {
                                                                                                                        i2 = 2131365250;
                                                                                                                        View view3 = ViewLookup.findChildViewById(2131365250, rootView);
                                                                                                                        if (view3 != null) {
                                                                                                                            i2 = 2131365259;
                                                                                                                            FrameLayout frameLayout4 = (FrameLayout) ViewLookup.findChildViewById(2131365259, rootView);
                                                                                                                            if (frameLayout4 != null) {
                                                                                                                                i2 = 2131365644;
                                                                                                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewLookup.findChildViewById(2131365644, rootView);
                                                                                                                                if (appCompatTextView2 != null) {
                                                                                                                                    i2 = 2131365969;
                                                                                                                                    View view4 = ViewLookup.findChildViewById(2131365969, rootView);
                                                                                                                                    if (view4 != null) {
                                                                                                                                        i2 = 2131366137;
                                                                                                                                        ZoomFrameLayout zoomFrameLayout1 = (ZoomFrameLayout) ViewLookup.findChildViewById(2131366137, rootView);
                                                                                                                                        if (zoomFrameLayout1 != null) {
                                                                                                                                            // Reached only when all lookups succeed. The
                                                                                                                                            // arguments are the root plus 24 child views, and
                                                                                                                                            // they must stay in the order the
                                                                                                                                            // ConvertLayoutBinding constructor expects.
                                                                                                                                            return new ConvertLayoutBinding((ConstraintLayout) rootView, appCompatImageView1, linearLayout1, frameLayout1, appCompatTextView1, linearLayout2, linearLayout3, view1, recyclerView1, appCompatImageView2, appCompatImageView3, constraintLayout1, frameLayout2, imageProgressView1, appCompatImageView4, appCompatImageView5, paperLayout1, linearLayout4, frameLayout3, view2, view3, frameLayout4, appCompatTextView2, view4, zoomFrameLayout1);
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
                // Every failed lookup ends here. getResourceName maps the last id tried to its
                // resource name. It throws Resources.NotFoundException if the id is unknown.
                String valueOf = String.valueOf(rootView.getResources().getResourceName(i2));
                // The method throws instead of returning null, so a partial binding never reaches
                // the caller.
                throw new NullPointerException(i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppQWgQSQE6IA==", "50Eb9nBn").concat(valueOf));
            default:
                // Same call as ConvertCallback with kind 0, so both entry points end the
                // conversion the same way.
                activity.finishConvert();
                return Unit.INSTANCE;
        }

    }
}
