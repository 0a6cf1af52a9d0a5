/*
 * Binds a scrolling layout. bind checks that five children exist in a fixed order and, if all are
 * found, wraps the scroll root with two of the text views as title and body. When one is missing,
 * it throws a NullPointerException naming the first absent resource.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollTextBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView bodyText;

    public ScrollTextBinding(@NonNull NestedScrollView scrollView, @NonNull TextView titleText, @NonNull TextView bodyText) {
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return scrollView;
    }

    /**
     * rootView must be the scroll view itself, because it is cast to NestedScrollView after the
     * lookups.
     */
    @NonNull
    public static ScrollTextBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so after a break it holds the id of the child that was
        // not found.
        int id;
        missingId: {
            // The image view and the first and last text views must be present for binding to
            // succeed, but they are not stored.
            id = 2131363622;
            AppCompatImageView appBar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) break missingId;
            id = 2131365507;
            TextView pdfTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pdfTitleView == null) break missingId;
            id = 2131365404;
            TextView titleEn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleEn == null) break missingId;
            id = 2131365407;
            TextView titleZh = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleZh == null) break missingId;
            id = 2131365760;
            TextView warning = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (warning == null) break missingId;
            // The cast runs only after every lookup succeeds, so a missing child is reported
            // before any ClassCastException caused by a wrong root type.
            NestedScrollView scrollView = (NestedScrollView) rootView;
            return new ScrollTextBinding(scrollView, titleEn, titleZh);
        }
        // getResourceName turns the failing id into a name, which is appended to the prefix
        // returned by StringDecoder.decode.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException(kotlin.collections.StringDecoder.decode("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppAGgRSXQ6IA==",
                "t10TAe6j").concat(name));
    }
}
