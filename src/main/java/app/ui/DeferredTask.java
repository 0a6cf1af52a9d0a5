/*
 * A Runnable that carries one int and one target object and, when run, performs one of nine small
 * actions chosen by kind. The int means something different in each branch: a status code for the
 * interaction dialog, a list index for the annotate sheet, a value for the side sheet, a pixel
 * height, an error code, a visibility bitmask, a value for ReaderPDFCore or A_2, or a scan-capture
 * state. The two-argument constructor fixes kind at 7, while the three-argument one lets the
 * caller choose it. The target must have the type that its branch casts to, or run throws
 * ClassCastException.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.sidesheet.SideSheetBehavior;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.zj.pdfeditor.ReaderPDFCore;

import app.binding.AnnotateSheetBinding;
import app.binding.PreviewBinding2;
import app.view.ViewUtils;

import pdf.pdfreader.viewer.editor.free.bean.InteractionRequest;
import pdf.pdfreader.viewer.editor.free.decrypt.ReaderEncryptionAndDecryptionHelper;
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.AutoCaptureTipsView;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.ShotButtonView;
import pdf.pdfreader.viewer.editor.free.feature.translate.LanguageHelper;
import pdf.pdfreader.viewer.editor.free.ui.widget.preview.AnnotateBottomSheetView;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final int arg;
    public final Object payload;

    /**
     * Fixes kind at 7, so run passes arg and payload to A_2.b.
     */
    public DeferredTask(int arg, com.inmobi.media.G1_2 payload) {
        kind = 7;
        this.arg = arg;
        this.payload = payload;
    }

    /**
     * Takes its parameters in the order payload, arg, kind. A kind outside 0 to 7 falls through to
     * the default branch, which casts payload to PDFAutoCaptureHelper.
     */
    public DeferredTask(Object payload, int arg, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Becomes 1 when the overlay view is visible; capture states 1 and 2 act only while it
        // stays 0.
        int visibleFlag = 0;
        int value = arg;
        Object target = payload;
        switch (kind) {
            case 0: {
                InteractionDialog interaction = (InteractionDialog) target;
                RecyclerView.Adapter adapter = interaction.adapter;
                if (adapter != null) {
                    // Refreshes the whole list before the close check, so the list is updated even
                    // when the dialog then closes.
                    adapter.notifyDataSetChanged();
                }
                // Only when the code equals NativeSoLoaderHelper.e and autoClose is set does the
                // dialog post a request with code 280 and then dismiss; the post comes before the
                // dismiss.
                if (value == NativeSoLoaderHelper.e && interaction.autoClose) {
                    interaction.postRequest(280, new InteractionRequest(kotlin.collections.i_2.k("ElJ_TQpII00kXzFPH0xT", "EouJhl38")));
                    interaction.dismiss();
                }
                return;
            }
            case 1: {
                AnnotateBottomSheetView view = (AnnotateBottomSheetView) target;
                // A non-negative index reaches the list view only when it is below the adapter's
                // item count. For example, with 5 items the indices 0 to 4 pass and 5 is ignored.
                if (value >= 0) {
                    if (value < view.itemAdapter.items.size()) {
                        ((AnnotateSheetBinding) view.binding).listView.A0(value);
                    }
                } else {
                    int sheetConstant = AnnotateBottomSheetView.NO_SELECTION;
                    view.getClass();
                }
                return;
            }
            case 2: {
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                // When p yields no view, nothing is done.
                View view = (View) behavior.p.get();
                if (view != null) {
                    behavior.z(view, value, false);
                }
                return;
            }
            case 3: {
                LottieAnimationView animationView = (LottieAnimationView) target;
                ViewGroup.LayoutParams layoutParams = animationView.getLayoutParams();
                // A view that has no layout params throws NullPointerException here instead of
                // being resized.
                if (layoutParams == null) {
                    throw new NullPointerException(kotlin.collections.i_2.k("OnVcbHVjDW4PbxEgMmVVYzVzQSAWb0duGG5dbjpsHiAgeUBldWECZBNvDGQoLhZvOnNBcgNpCXQbYQlvOnRcdz1kV2UhLi9vD3MRcjFpG3QYYUxvF3RJTBZ5H3U7UBNyNW1z", "rKeUwpOr"));
                }
                // The cast requires ConstraintLayout params, so the animation view must sit in a
                // ConstraintLayout. Passing the params back through setLayoutParams requests a new
                // layout that uses the new height in pixels.
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.height = value;
                animationView.setLayoutParams(params);
                return;
            }
            case 4: {
                ReaderEncryptionAndDecryptionHelper helper = (ReaderEncryptionAndDecryptionHelper) target;
                helper.getClass();
                // The error message is a fixed prefix followed by the numeric code.
                helper.onError(new Throwable(kotlin.collections.i_2.k("PXJGbygg", "vhx4Z9qu") + value));
                return;
            }
            case 5: {
                io.flutter.plugin.platform.c_2 host = ((io.flutter.plugin.platform.d_2) target).b;
                // Tests the bit with value 4. When the bit is clear, the systemUIChange call sends
                // true; when it is set, the call sends false. For example, flags 6 contain 4 and
                // send false, while flags 2 send true.
                if ((value & 4) == 0) {
                    PlatformChannel channel = host.b_4;
                    channel.getClass();
                    List list = Arrays.asList(new Boolean[]{Boolean.TRUE});
                    channel.a.a("SystemChrome.systemUIChange", list, null);
                    return;
                } else {
                    PlatformChannel channel = host.b_4;
                    channel.getClass();
                    List list = Arrays.asList(new Boolean[]{Boolean.FALSE});
                    channel.a.a("SystemChrome.systemUIChange", list, null);
                    return;
                }
            }
            case 6: {
                // Passes the core and the int to ReaderPDFCore's static dispatch.
                ReaderPDFCore.dispatch((ReaderPDFCore) target, value);
                return;
            }
            case 7: {
                com.inmobi.media.A_2.b(value, (com.inmobi.media.G1_2) target);
                return;
            }
            default: {
                PDFAutoCaptureHelper helper = (PDFAutoCaptureHelper) target;
                // Does nothing once the helper's host is destroyed, so the views of a torn-down
                // screen are left untouched.
                if (!WindowExtKt.isDestroyed(helper.host)) {
                    PreviewBinding2 binding = helper.binding;
                    View container = binding.overlayView;
                    kotlin.collections.i_2.k("N2xxdSFvP2MAbjZpPWkZYSZJWGEFZQ==", "WME4MowF");
                    if (container.getVisibility() == 0) {
                        visibleFlag = 1;
                    }
                    AutoCaptureTipsView tipView = binding.secondaryTipsView;
                    AutoCaptureTipsView loadingTextView = binding.tipsView;
                    ShotButtonView shotButton = binding.shotButton;
                    // State 0 resets the shot button and hides both tips. State 1 shows the main
                    // tip and hides the secondary one. State 2 hides the main tip and shows the
                    // secondary one. State 3 hides both. Any other value does nothing.
                    if (value != 0) {
                        AtomicBoolean busy = helper.busy;
                        AtomicBoolean ready = helper.ready;
                        if (value != 1) {
                            if (value != 2) {
                                // State 3 hides both tips with no further checks.
                                if (value == 3) {
                                    kotlin.collections.i_2.k("NXVEbxZhHHQUcgBUOXAhdg==", "2XlwGDAe");
                                    ViewUtils.hide(loadingTextView);
                                    kotlin.collections.i_2.k("NXVEbxZhHHQUcgBUOXAhdhxvWWQ=", "sjwhetPy");
                                    ViewUtils.hide(tipView);
                                }
                            } else if (ready.get() && !busy.get() && visibleFlag == 0 && !helper.paused) {
                                kotlin.collections.i_2.k("NXVEbxZhHHQUcgBUOXAhdg==", "Bp6igsLU");
                                ViewUtils.hide(loadingTextView);
                                kotlin.collections.i_2.k("OXUZbxthKHQBcjZUHXARdh1vOmQ=", "01qJvCRj");
                                ViewUtils.show(tipView);
                            }
                        } else if (ready.get() && !busy.get() && !shotButton.getDrawProgress() && visibleFlag == 0 && !helper.paused) {
                            shotButton.setImageResource(2131232165);
                            LanguageHelper.activate(shotButton);
                            kotlin.collections.i_2.k("NXVEbxZhHHQUcgBUOXAhdg==", "ltd8xhp8");
                            ViewUtils.show(loadingTextView);
                            kotlin.collections.i_2.k("NXVEbxZhHHQUcgBUOXAhdhxvWWQ=", "fujtmtAX");
                            ViewUtils.hide(tipView);
                        }
                    } else {
                        // State 0 runs whatever the ready, busy, overlay or pause state is. It
                        // resets the button's image and state before hiding both tips.
                        shotButton.setImageResource(2131232728);
                        shotButton.reset();
                        kotlin.collections.i_2.k("F2gudDB2", "BndAyHLY");
                        LanguageHelper.deactivate(shotButton);
                        shotButton.refresh();
                        kotlin.collections.i_2.k("KXUAbwBhHHRCcgJUW3Bidg==", "KNHtClhx");
                        ViewUtils.hide(loadingTextView);
                        kotlin.collections.i_2.k("OXUZbxthKHQBcjZUHXARdh1vOmQ=", "n50F2jsP");
                        ViewUtils.hide(tipView);
                    }
                }
                return;
            }
        }
    }
}
