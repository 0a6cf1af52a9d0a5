/*
 * Runs one of five unrelated actions, chosen by the kind code given at construction. receiver and
 * payload are cast to whatever types that kind expects, so a mismatch shows up as a
 * ClassCastException only when invoke runs. Kinds 0 to 3 have their own cases, and every other
 * value, negative ones included, falls to the chat-adapter update. Any Throwable from a case
 * leaves invoke through rethrow, including the checked exception that Thread.join declares.
 */
package app.async;

import app.ads2.ToolActionHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import app.binding.PortraitTabBinding;
import app.binding.TTSVoiceAvatarBinding;

import views.ViewLookup;
import app.task.InvokeThread;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.bean.InteractionRequest;
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView;
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewAnnotateSubTabView;
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSVoiceAvatarView;
import pdf.pdfreader.viewer.editor.free.camera.camera.CameraPreviewController;

import app.actions.ChatSession;
import app.tools.DefaultTextProvider;
import app.adapter.AiChatAdapter;

import app.functions.ActionCallback;
import app.core.Unit;

public final class DispatchTask2 implements ActionCallback {
    /**
     * This code selects the switch branch; receiver and payload only have meaning relative to it.
     */
    public final int kind;
    public final Object receiver;
    public final Object payload;

    public DispatchTask2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    int type = PreviewAnnotateSubTabView.DEFAULT_TYPE;
                    AnnotateTabExpandView annotateTabExpandView = ((PortraitTabBinding) this.receiver).expandView;
                    // Kind 0 restores full opacity on the portrait tab's expanded content, but
                    // only while the expand view reports that it is expanded.
                    if (!annotateTabExpandView.getExpand()) {
                        return Unit.INSTANCE;
                    }
                    FrameLayout flExpandTabContent = (FrameLayout) this.payload;
                    flExpandTabContent.setAlpha(1.0f);
                    return Unit.INSTANCE;
                // Kind 1 sends the payload string as an interaction request and then dismisses the
                // host's dialog, in that order.
                case 1:
                    ((ToolActionHelper.ToolHost) this.receiver).sendInteraction(280, new InteractionRequest((String) this.payload, null, 2, null));
                    ((ToolActionHelper.ToolHost) this.receiver).dismissDialog();
                    return Unit.INSTANCE;
                case 2:
                    // Kind 2 blocks the caller until the thread finishes and only then releases
                    // the camera. A null thread skips the wait. If join is interrupted,
                    // releaseCamera is not reached and InterruptedException propagates.
                    InvokeThread invokeThread = (InvokeThread) this.receiver;
                    if (invokeThread != null) {
                        invokeThread.join();
                    }
                    ((CameraPreviewController) this.payload).releaseCamera();
                    return Unit.INSTANCE;
                case 3:
                    int state = TTSVoiceAvatarView.DEFAULT_STATE;
                    LayoutInflater layoutInflater = LayoutInflater.from((Context) this.receiver);
                    TTSVoiceAvatarView tTSVoiceAvatarView = (TTSVoiceAvatarView) this.payload;
                    // Because the root is non-null, inflate attaches the layout's views to the
                    // avatar view itself, so the lookups below search its children.
                    layoutInflater.inflate(R.layout.tts_voice_avatar, tTSVoiceAvatarView);
                    // i always holds the id being looked up when a lookup fails. For example, a
                    // missing background_view_2 makes the exception carry that id's resource name.
                    int i = R.id.avatar_view;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewLookup.findChildViewById(R.id.avatar_view, tTSVoiceAvatarView);
                    if (shapeableImageView != null) {
                        i = R.id.background_view_1;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewLookup.findChildViewById(R.id.background_view_1, tTSVoiceAvatarView);
                        if (appCompatImageView != null) {
                            i = R.id.background_view_2;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewLookup.findChildViewById(R.id.background_view_2, tTSVoiceAvatarView);
                            if (appCompatImageView2 != null) {
                                i = R.id.animation_view;
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewLookup.findChildViewById(R.id.animation_view, tTSVoiceAvatarView);
                                if (lottieAnimationView != null) {
                                    // All four children were found, so the binding is returned as
                                    // the result of invoke.
                                    TTSVoiceAvatarBinding binding = new TTSVoiceAvatarBinding(tTSVoiceAvatarView, shapeableImageView, appCompatImageView, appCompatImageView2, lottieAnimationView);
                                    kotlin.collections.i_2.k("PW5WbDR0CShPLksp", "r1gNEA1b");
                                    return binding;
                                }
                            }
                        }
                    }
                    throw new NullPointerException(kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppLWhRSTI6IA==", "Yqv2Q65O").concat(tTSVoiceAvatarView.getResources().getResourceName(i)));
                default:
                    // Any other kind hands the session to the adapter's replaceOrAdd. Nothing
                    // happens while the adapter is null.
                    AiChatAdapter aiChatAdapter = ((DefaultTextProvider) this.receiver).chatAdapter;
                    if (aiChatAdapter != null) {
                        aiChatAdapter.replaceOrAdd((ChatSession) this.payload);
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from Thread.join) unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it cannot fail at runtime and callers are not
        // forced to declare the checked type.
        throw (T) thrown;
    }
}
