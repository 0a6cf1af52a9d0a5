/*
 * Inflates a guide item layout with no parent, checks that four required children are present, and
 * binds the root with two of those text views. Lookup stops at the first missing child, and the
 * method then throws a NullPointerException that names that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGuideTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView bodyText;

    public ItemGuideTextBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText, @NonNull TextView bodyText) {
        this.root = root;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemGuideTextBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent, and attachToRoot false
        // returns the inflated root itself.
        View rootView = inflater.inflate(2131558669, null, false);
        // Holds the id of the first child that failed lookup; it is read only after the labeled
        // block is left by break.
        int missingResourceId;
        // Check required children exist
        missingId: {
            // The checks run in a fixed order, so when several children are missing the error
            // names the earliest one; for example, a missing animation view is reported even if
            // both titles are also absent.
            int idanimation = 2131362086;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, idanimation);
            if (animationView == null) {
                missingResourceId = idanimation;
                break missingId;
            }
            int idguideline = 2131362425;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, idguideline);
            if (guideline == null) {
                missingResourceId = idguideline;
                break missingId;
            }
            int idtitle_en = 2131364063;
            TextView titleEn = (TextView) ViewBindings.findChildViewById(rootView, idtitle_en);
            if (titleEn == null) {
                missingResourceId = idtitle_en;
                break missingId;
            }
            int idtitle_zh = 2131365024;
            TextView titleZh = (TextView) ViewBindings.findChildViewById(rootView, idtitle_zh);
            if (titleZh == null) {
                missingResourceId = idtitle_zh;
                break missingId;
            }

            // The two title views become titleText and bodyText in that order, while the animation
            // view and guideline are only checked for presence.
            return new ItemGuideTextBinding((ConstraintLayout) rootView, titleEn, titleZh);
        }
        // Reached only through break, and each break comes right after missingResourceId is
        // assigned, so it always holds the failing id here; getResourceName turns that id into a
        // readable name for the message.
        String missingResourceName = rootView.getResources().getResourceName(missingResourceId);
        throw new NullPointerException(kotlin.collections.StringDecoder.decode("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpMGhDSRY6IA==",
                "8F8TDcR6").concat(missingResourceName));
    }
}
