/*
 * Acts as one callback with two behaviours chosen by kind. Kind 0 wraps itself in a
 * DelegateFactory and hands it to runAfterCheck. Any other kind closes the chat panel directly.
 * Both paths return null.
 */
package app.preview.listeners;

import android.widget.PopupWindow;

import app.tools.ChatFragment;
import delegates.DelegateFactory;
import functions.ActionCallback;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;

public final class PreviewPopupCloseCallable implements ActionCallback {
    public final ReaderPreviewActivity activity;
    public final int kind;

    public PreviewPopupCloseCallable(ReaderPreviewActivity readerPreviewActivity, int kind) {
        this.kind = kind;
        this.activity = readerPreviewActivity;
    }

    @Override
    public final Object invoke() {
        ReaderPreviewActivity readerPreviewActivity = this.activity;
        switch (kind) {
            case 0:
                // Kind 0 only hands work to runAfterCheck; it touches neither the chat nor the
                // popup itself.
                DelegateFactory delegateFactory = new DelegateFactory(this, 6);
                readerPreviewActivity.runAfterCheck(delegateFactory);
                return null;

            case 1:
            default:
                // Nothing happens unless the activity is valid, chatFragment exists and its
                // binding is set, so a call after the fragment's views are gone does nothing.
                if (ContextExtensions.isValid(readerPreviewActivity)) {
                    ChatFragment chatFragment = readerPreviewActivity.chatFragment;
                    if (chatFragment != null) {
                        if (chatFragment.binding != null) {
                            // The keyboard, input and popup are handled before closeChat, so they
                            // are done even if closeChat throws; that exception is printed and
                            // swallowed.
                            chatFragment.hideKeyboard();
                            chatFragment.clearInput();
                            PopupWindow popupWindow = chatFragment.popupWindow;
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            try {
                                chatFragment.closeChat();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return null;
        }
    }
}
