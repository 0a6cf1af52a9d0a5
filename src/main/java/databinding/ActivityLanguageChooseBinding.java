package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding for the language screen (activity_language_choose). */
public final class ActivityLanguageChooseBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final RecyclerView languageList;
    public final Button confirmButton;
    public final FrameLayout adContainer;

    private ActivityLanguageChooseBinding(LinearLayout root) {
        this.root = root;
        this.container = root.requireViewById(R.id.language_container);
        this.languageList = root.requireViewById(R.id.language_list);
        this.confirmButton = root.requireViewById(R.id.language_confirm);
        this.adContainer = root.requireViewById(R.id.language_ad_container);
    }

    public static ActivityLanguageChooseBinding inflate(LayoutInflater inflater) {
        return new ActivityLanguageChooseBinding(
            (LinearLayout) inflater.inflate(R.layout.activity_language_choose, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
