package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.R;

/** The switches of the signature camera (flash, grid, lens, level) in activity_extract_sign_camera. */
public final class CameraToolbarBinding implements ViewBinding {
    public final ConstraintLayout panel;
    public final LinearLayout secondaryPanel;
    public final LinearLayout btnFlash;
    public final LottieAnimationView flashAnim;
    public final TextView tvFlash;
    public final LinearLayout btnGrid;
    public final ImageView ivGrid;
    public final TextView tvGrid;
    public final LinearLayout btnLens;
    public final LottieAnimationView lensAnim;
    public final TextView tvLens;
    public final LinearLayout btnLevel;
    public final ImageView ivLevel;
    public final TextView tvLevel;

    private CameraToolbarBinding(ConstraintLayout panel) {
        this.panel = panel;
        secondaryPanel = panel.findViewById(R.id.sign_camera_controls);
        btnFlash = panel.findViewById(R.id.sign_camera_flash);
        flashAnim = panel.findViewById(R.id.sign_camera_flash_anim);
        tvFlash = panel.findViewById(R.id.sign_camera_flash_text);
        btnGrid = panel.findViewById(R.id.sign_camera_grid);
        ivGrid = panel.findViewById(R.id.sign_camera_grid_icon);
        tvGrid = panel.findViewById(R.id.sign_camera_grid_text);
        btnLens = panel.findViewById(R.id.sign_camera_lens);
        lensAnim = panel.findViewById(R.id.sign_camera_lens_anim);
        tvLens = panel.findViewById(R.id.sign_camera_lens_text);
        btnLevel = panel.findViewById(R.id.sign_camera_level);
        ivLevel = panel.findViewById(R.id.sign_camera_level_icon);
        tvLevel = panel.findViewById(R.id.sign_camera_level_text);
    }

    public static CameraToolbarBinding bind(View view) {
        return new CameraToolbarBinding((ConstraintLayout) view);
    }

    @Override
    public View getRoot() {
        return panel;
    }
}
