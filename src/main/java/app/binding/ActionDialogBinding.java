package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.feature.faq.widget.ActionTextView;

/** Binding of the action sheet (dialog_action): its icon, message, action and negative button. */
public final class ActionDialogBinding implements ViewBinding {
    @NonNull public final NestedScrollView rootView;
    @NonNull public final AppCompatImageView iconView;
    @NonNull public final TextView messageView;
    @NonNull public final ActionTextView actionView;
    @NonNull public final TextView negativeView;

    public ActionDialogBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatImageView iconView,
            @NonNull TextView messageView, @NonNull ActionTextView actionView, @NonNull TextView negativeView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.messageView = messageView;
        this.actionView = actionView;
        this.negativeView = negativeView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
