package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraGridView;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CenterSnapTabLayout;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.R2LevelView;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.ShotButtonView;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.SweepTextView;

/** The views of the camera scan screen (activity_camera), as CameraActivity and its PDFAutoCaptureHelper read them. */
public final class ActivityCameraBinding implements ViewBinding {
    /** The camera settings panel (grid, sound and level toggles) over the preview. */
    public static final class SettingsLayoutBinding {
        public final ConstraintLayout panel;
        public final LinearLayout content;
        public final AppCompatImageView closeButton;
        public final LinearLayout firstToggle;
        public final LottieAnimationView firstToggleAnim;
        public final TextView firstToggleText;
        public final LinearLayout secondToggle;
        public final LottieAnimationView secondToggleAnim;
        public final TextView secondToggleText;
        public final TextView levelToggle;

        SettingsLayoutBinding(ConstraintLayout panel) {
            this.panel = panel;
            content = panel.findViewById(R.id.camera_settings_content);
            closeButton = panel.findViewById(R.id.settings_close_button);
            firstToggle = panel.findViewById(R.id.first_toggle);
            firstToggleAnim = panel.findViewById(R.id.first_toggle_anim);
            firstToggleText = panel.findViewById(R.id.first_toggle_text);
            secondToggle = panel.findViewById(R.id.second_toggle);
            secondToggleAnim = panel.findViewById(R.id.second_toggle_anim);
            secondToggleText = panel.findViewById(R.id.second_toggle_text);
            levelToggle = panel.findViewById(R.id.level_toggle);
        }
    }

    public final ConstraintLayout rootLayout;
    public final CameraView cameraView;
    public final CameraGridView gridView;
    public final View focusView;
    public final R2LevelView levelView;
    public final LinearLayout topBar;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView flashButton;
    public final AppCompatImageView settingsButton;
    public final TextView idCardTypeText;
    public final SettingsLayoutBinding settingsLayout;
    public final FrameLayout tabContainer;
    public final CenterSnapTabLayout tabLayout;
    public final ConstraintLayout controlsLayout;
    public final AppCompatImageView albumButton;
    public final ShotButtonView shotButton;
    public final ProgressBar captureProgress;
    public final FrameLayout thumbnailContainer;
    public final ImageView thumbnailImage;
    public final TextView imageCountText;
    public final View thumbnailClickArea;
    public final TextView importButton;
    public final TextView importMoreButton;
    public final TextView nextButton;
    public final ImageView thumbnailAnimImage;
    public final View thumbnailMask;
    // The auto-capture views that PDFAutoCaptureHelper drives.
    public final ConstraintLayout mainLayout;
    public final FrameLayout previewView;
    public final View guideCard;
    public final ViewStub guideStub;
    public final TextView tipsPrimary;
    public final TextView tipsSecondary;
    public final TextView tipsHint;
    public final TextView tipsError;
    public final TextView tipsPopup;
    public final LinearLayout floatGuideLayout;
    public final SweepTextView floatGuideText;
    public final LinearLayout toolPanel;
    public final FrameLayout hintContainer;
    public final LinearLayout guideHolder;
    public final TextView modeLabel;
    public final ImageView arrowIcon;
    public final FrameLayout filterLayout;
    public final FrameLayout galleryArea;
    public final AppCompatImageView galleryButton;
    public final AppCompatImageView autoButton;
    public final View captureTrigger;
    public final FrameLayout autoCaptureGuide;
    public final TextView autoCaptureTip;

    private ActivityCameraBinding(ConstraintLayout root) {
        rootLayout = root;
        cameraView = root.findViewById(R.id.camera_view);
        gridView = root.findViewById(R.id.camera_grid_view);
        focusView = root.findViewById(R.id.camera_focus_view);
        levelView = root.findViewById(R.id.camera_level_view);
        topBar = root.findViewById(R.id.camera_top_bar);
        closeButton = root.findViewById(R.id.camera_close_button);
        flashButton = root.findViewById(R.id.camera_flash_button);
        settingsButton = root.findViewById(R.id.camera_settings_button);
        idCardTypeText = root.findViewById(R.id.id_card_type_text);
        settingsLayout = new SettingsLayoutBinding(root.findViewById(R.id.camera_settings_panel));
        tabContainer = root.findViewById(R.id.tab_container);
        tabLayout = root.findViewById(R.id.camera_tab_layout);
        controlsLayout = root.findViewById(R.id.camera_controls);
        albumButton = root.findViewById(R.id.album_button);
        shotButton = root.findViewById(R.id.shot_button);
        captureProgress = root.findViewById(R.id.capture_progress);
        thumbnailContainer = root.findViewById(R.id.thumbnail_container);
        thumbnailImage = root.findViewById(R.id.thumbnail_image);
        imageCountText = root.findViewById(R.id.image_count_text);
        thumbnailClickArea = root.findViewById(R.id.thumbnail_click_area);
        importButton = root.findViewById(R.id.import_button);
        importMoreButton = root.findViewById(R.id.import_more_button);
        nextButton = root.findViewById(R.id.next_button);
        thumbnailAnimImage = root.findViewById(R.id.thumbnail_anim_image);
        thumbnailMask = root.findViewById(R.id.thumbnail_mask);
        mainLayout = root;
        previewView = root.findViewById(R.id.camera_preview_area);
        guideCard = root.findViewById(R.id.camera_guide_card);
        guideStub = root.findViewById(R.id.camera_guide_stub);
        tipsPrimary = root.findViewById(R.id.tips_primary);
        tipsSecondary = root.findViewById(R.id.tips_secondary);
        tipsHint = root.findViewById(R.id.tips_hint);
        tipsError = root.findViewById(R.id.tips_error);
        tipsPopup = root.findViewById(R.id.tips_popup);
        floatGuideLayout = root.findViewById(R.id.float_guide_layout);
        floatGuideText = root.findViewById(R.id.float_guide_text);
        toolPanel = root.findViewById(R.id.camera_tool_panel);
        hintContainer = root.findViewById(R.id.hint_container);
        guideHolder = root.findViewById(R.id.guide_holder);
        modeLabel = root.findViewById(R.id.auto_mode_label);
        arrowIcon = root.findViewById(R.id.guide_arrow_icon);
        filterLayout = root.findViewById(R.id.camera_filter_layout);
        galleryArea = root.findViewById(R.id.gallery_area);
        galleryButton = root.findViewById(R.id.gallery_button);
        autoButton = root.findViewById(R.id.auto_button);
        captureTrigger = root.findViewById(R.id.capture_trigger);
        autoCaptureGuide = root.findViewById(R.id.auto_capture_guide);
        autoCaptureTip = root.findViewById(R.id.auto_capture_tip);
    }

    public static ActivityCameraBinding inflate(LayoutInflater inflater) {
        return new ActivityCameraBinding((ConstraintLayout) inflater.inflate(R.layout.activity_camera, null, false));
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
