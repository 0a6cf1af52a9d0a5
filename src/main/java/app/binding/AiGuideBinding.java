/*
 * Holds a constraint-layout screen root and two plain views taken from it, a footer and a header,
 * and returns the root through getRoot. It has no inflation or lookup logic, so callers must build
 * it from views they have already found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.ui.widget.UpdateHintNewTextView;

import androidx.viewbinding.ViewBinding;
public final class AiGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View footer;

    @NonNull
    public final View header;

    public AiGuideBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView leftIcon, @NonNull LinearLayout layoutHc, @NonNull LinearLayout layoutFc, @NonNull LinearLayout layoutCc, @NonNull LottieAnimationView animation, @NonNull UpdateHintNewTextView linkText, @NonNull View footer, @NonNull View header) {
        this.root = root;
        this.footer = footer;
        this.header = header;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot hands back the same layout object stored by the constructor, with no lookup or
        // copy.
        return root;
    }
}
