package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.Pdf2WordConvertBottomView;
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView;
import pdf.pdfreader.viewer.editor.free.ui.widget.RoundRecImageView;

/**
 * The views of the conversion-completed card (lib_pdf_ui_pdf_convert_completed), as
 * BasePdfConvertCompletedView looks them up: the success animation, close button, bottom offer,
 * file-type icon over the result's cover, title, name and info rows, progress, action and texts.
 */
public final class PdfConvertCompletedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LottieAnimationView lottieView;
    public final AppCompatImageView closeImageView;
    public final Pdf2WordConvertBottomView bottomView;
    public final AppCompatImageView iconImageView;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView titleTextView;
    public final ConstraintLayout infoLayout;
    public final AppCompatTextView nameTextView;
    public final RoundRecImageView coverImageView;
    public final ConstraintLayout progressLayout;
    public final ProgressView progressView;
    public final AppCompatTextView progressTextView;
    public final TextView actionTextView;
    public final TextView hintTextView;
    public final TextView statusTextView;
    public final TextView descTextView;
    public final View topSpaceView;

    public PdfConvertCompletedBinding(ConstraintLayout rootView, LottieAnimationView lottieView,
                                      AppCompatImageView closeImageView, Pdf2WordConvertBottomView bottomView,
                                      AppCompatImageView iconImageView, ConstraintLayout contentLayout,
                                      AppCompatTextView titleTextView, ConstraintLayout infoLayout,
                                      AppCompatTextView nameTextView, RoundRecImageView coverImageView,
                                      ConstraintLayout progressLayout, ProgressView progressView,
                                      AppCompatTextView progressTextView, TextView actionTextView,
                                      TextView hintTextView, TextView statusTextView, TextView descTextView,
                                      View topSpaceView) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        this.closeImageView = closeImageView;
        this.bottomView = bottomView;
        this.iconImageView = iconImageView;
        this.contentLayout = contentLayout;
        this.titleTextView = titleTextView;
        this.infoLayout = infoLayout;
        this.nameTextView = nameTextView;
        this.coverImageView = coverImageView;
        this.progressLayout = progressLayout;
        this.progressView = progressView;
        this.progressTextView = progressTextView;
        this.actionTextView = actionTextView;
        this.hintTextView = hintTextView;
        this.statusTextView = statusTextView;
        this.descTextView = descTextView;
        this.topSpaceView = topSpaceView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
