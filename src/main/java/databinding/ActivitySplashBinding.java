package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.ResultViewBinding;
import pdf.pdfreader.viewer.editor.free.R;

/** Binding for the splash screen (activity_splash): its content is the included splash layout. */
public final class ActivitySplashBinding implements ViewBinding {
    public final FrameLayout root;
    public final ResultViewBinding content;

    private ActivitySplashBinding(FrameLayout root) {
        this.root = root;
        this.content = ResultViewBinding.bind(root.requireViewById(R.id.splash_content));
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return new ActivitySplashBinding((FrameLayout) inflater.inflate(R.layout.activity_splash, null, false));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
