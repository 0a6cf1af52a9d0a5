/*
 * Lets two different root widgets share one binding type. Each constructor records a variant tag
 * with its root, and getRoot casts the root back to that widget. The same seven child fields are
 * filled in both cases but with different view kinds, so what each field holds depends on variant.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIHistoryGuideView;
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY1MainTabView;

import androidx.viewbinding.ViewBinding;
public final class PreviewTabBarBinding implements ViewBinding {
    // 0: built from an AIHistoryGuideView, 1: built from a PreviewTestY1MainTabView
    public final int variant;
    /**
     * Declared as ConstraintLayout, so both root widget types must be assignable to it for the
     * constructors to compile.
     */
    public final ConstraintLayout root;

    // Variant members
    public final View content;
    public final View footer;
    public final View title;
    public final View tabOne;
    public final View tabTwo;
    public final View tabThree;
    public final View tabFour;

    /**
     * Variant 1 constructor: content is a linear layout, and the four tabs and the title are frame
     * layouts.
     */
    public PreviewTabBarBinding(PreviewTestY1MainTabView root, LinearLayout content, FrameLayout tabOne, FrameLayout tabTwo, FrameLayout tabThree, FrameLayout tabFour, FrameLayout title, View footer) {
        this.variant = 1;
        this.root = root;
        this.content = content;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.title = title;
        this.footer = footer;
    }

    /**
     * Variant 0 constructor: content holds an animation view and title a text view, while the tab
     * slots take plain views.
     */
    public PreviewTabBarBinding(AIHistoryGuideView root, LottieAnimationView content, View footer, TextView title, View tabOne, View tabTwo, View tabThree, View tabFour) {
        this.variant = 0;
        this.root = root;
        this.content = content;
        this.footer = footer;
        this.title = title;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
    }

    @Override
    public View getRoot() {
        // Only variant 0 takes the first branch; any other value falls to the default cast, which
        // matches the root type of the variant 1 constructor.
        switch (variant) {
            case 0: {
                AIHistoryGuideView typedRoot = (AIHistoryGuideView) root;
                return typedRoot;
            }
            default: {
                PreviewTestY1MainTabView typedRoot = (PreviewTestY1MainTabView) root;
                return typedRoot;
            }
        }
    }
}
