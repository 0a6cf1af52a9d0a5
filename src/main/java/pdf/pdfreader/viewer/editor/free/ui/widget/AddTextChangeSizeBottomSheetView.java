/*
 * Shows a seek bar with a live numeric readout for the size of added text and passes each change
 * to the preview activity reached through the listener. The base class constructor inflates and
 * checks the layout via createBinding and then calls setupListeners. Changes made by the user are
 * applied to the activity, logged and marked as edits; every change, whether or not it comes from
 * the user, is also sent to the page view being edited, if there is one.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.analytics.EventLogger;

import app.binding.AddTextSizeSheetBinding;

import app.preview.listeners.ReaderSizeCallback;

import app.ui.callbacks.ProgressChangeListener;

import views.ViewLookup;

import lib.zj.pdfeditor.ReaderPDFCore;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.preview.PreviewSeekBar;

public class AddTextChangeSizeBottomSheetView extends BaseBottomSheetView<AddTextSizeSheetBinding> {


    // 监听器
    public interface SizeChangeListener {
    }

    /**
     * Left null until set; any non-null value must be a ReaderSizeCallback, since its activity
     * field is read through that cast.
     */
    public AddTextChangeSizeBottomSheetView.SizeChangeListener listener;

    public AddTextChangeSizeBottomSheetView(Context context) {
        super(context);
    }

    public AddTextChangeSizeBottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddTextChangeSizeBottomSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, BaseBottomSheetView parent) {
        View root = inflater.inflate(2131558792, parent, false);
        parent.addView(root);
        // Starts as the seek bar id and is switched to the text id only after that lookup fails,
        // so the exception names the first missing view.
        int missingId = 2131361935;
        PreviewSeekBar seekBar = (PreviewSeekBar) ViewLookup.findChildViewById(2131361935, root);
        if (seekBar != null) {
            LinearLayout rootLayout = (LinearLayout) root;
            TextView sizeText = (TextView) ViewLookup.findChildViewById(2131365444, root);
            if (sizeText != null) {
                return new AddTextSizeSheetBinding(rootLayout, seekBar, sizeText);
            }
            missingId = 2131365444;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException(kotlin.collections.i_2.k("dGkwczBuASBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==",
                "t49CYfRP").concat(resourceName));
    }

    @Override
    public final void setupViews(Context context) {
    }

    @Override
    public final void setupListeners(Context context) {
        binding.seekBar.setOnProgressChangedListener(new ProgressChangeListener() {
            @Override
            public final void onProgressChanged(int progress, boolean isByUser) {
                // The readout is updated before the listener check, so it follows the seek bar
                // even when no listener is set; progress 24 shows the text 24.
                binding.sizeText.setText(progress + "");
                if (listener != null) {
                    ReaderPreviewActivity activity = ((ReaderSizeCallback) listener).activity;
                    // Changes not made by the user skip applying the size, logging and the edit
                    // mark, so only user changes count as edits.
                    if (isByUser) {
                        activity.applyTextSize(progress);
                        EventLogger.logEvent(ReaderPdfApplication.getInstance(),
                                kotlin.collections.i_2.k("OWQJXyxlIHQ=", "WsmdOCae"),
                                kotlin.collections.i_2.k("LGUVdAdhPGorczp6EV8kZD91JXQ=", "aMGeSNUY"));
                        activity.onTextSizeEdited();
                    }
                    ReaderPDFCore core = activity.pdfCore;
                    // Guarded because the activity may have no core or no page view in edit mode;
                    // the isByUser flag is passed on unchanged.
                    if (core != null && core.getCurEditPDFPageView() != null) {
                        activity.pdfCore.getCurEditPDFPageView().updateTextSize(progress, isByUser);
                    }
                }
            }
        });
    }

    public void setOnCallBackListener(AddTextChangeSizeBottomSheetView.SizeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards to the seek bar's own saving flag; binding is read directly, so createBinding must
     * have succeeded.
     */
    public void setSaving(boolean s) {
        binding.seekBar.setSaving(s);
    }
}
