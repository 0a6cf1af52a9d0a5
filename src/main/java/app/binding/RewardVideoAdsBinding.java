package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding of the watch-a-video dialog (dialog_reward_video_ads). */
public final class RewardVideoAdsBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView btnClose;
    public final TextView btnOk;
    public final ProgressBar gifProgress;

    private RewardVideoAdsBinding(LinearLayout root) {
        this.root = root;
        btnClose = root.requireViewById(R.id.reward_close_iv);
        btnOk = root.requireViewById(R.id.reward_ok_tv);
        gifProgress = root.requireViewById(R.id.reward_progress);
    }

    public static RewardVideoAdsBinding bind(View view) {
        return new RewardVideoAdsBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
