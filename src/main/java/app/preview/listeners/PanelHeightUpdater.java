/*
 * Recomputes the AI sliding panel's height ratios from its container's current height, reapplies
 * them, and reopens the panel in the given state. The open ratio is the share of the container
 * left after a dimension resource and bottomOffset are subtracted. The max and normal ratios are
 * derived from it and the close ratio is fixed; each is clamped before going into the panel
 * config.
 */
package app.preview.listeners;

import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIAssistantFrom;
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanel;
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanelHelper;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

import app.ranges.RangeClamp;

public final class PanelHeightUpdater implements Runnable {
    public final HeightBasedSlidingPanel.PanelState panelState;
    public final int bottomOffset;
    public final ReaderPreviewActivity activity;

    public PanelHeightUpdater(ReaderPreviewActivity activity, int bottomOffset, HeightBasedSlidingPanel.PanelState panelState) {
        this.activity = activity;
        this.bottomOffset = bottomOffset;
        this.panelState = panelState;
    }

    @Override
    public final void run() {
        ReaderPreviewActivity activity = this.activity;
        HeightBasedSlidingPanel slidingPanel = activity.aiSlidingPanel;
        if (slidingPanel != null) {
            slidingPanel.setFullHeight(activity.aiPanelContainer.getHeight());
        }
        // getHeight reads the laid-out size, so run gives useful ratios only after layout. A zero
        // height makes the float division infinite or NaN instead of throwing.
        int containerHeight = activity.aiPanelContainer.getHeight();
        // Share of the container left for the panel once the reserved space and offset are taken off.
        float openHeightRatio = (float) (containerHeight - activity.getResources().getDimensionPixelSize(2131165876) - bottomOffset) / containerHeight;
        // Example: a container of 2000, a dimension of 200 and a bottomOffset of 100 give open
        // 0.85, max min(0.90, 0.95) = 0.90, normal 0.6205 and close 0.3.
        float maxHeightRatio = Math.min(openHeightRatio + 0.05f, 0.95f);
        float normalHeightRatio = 0.73f * openHeightRatio;
        float closeBottomRatio = 0.3f;

        HeightBasedSlidingPanel heightBasedSlidingPanel1 = activity.aiSlidingPanel;

        if (heightBasedSlidingPanel1 != null) {
            HeightBasedSlidingPanelHelper.PanelConfig new_state;
            new_state = HeightBasedSlidingPanelHelper.PanelConfig.copyWithDefaults(
                    heightBasedSlidingPanel1.config,
                    RangeClamp.clamp(maxHeightRatio, 0.1f, 1.0f),
                    RangeClamp.clamp(openHeightRatio, 0.1f, 1.0f),
                    RangeClamp.clamp(normalHeightRatio, 0.1f, 1.0f),
                    RangeClamp.clamp(closeBottomRatio, 0.05f, 0.5f),
                    false,
                    0L, 0, false, 65520
            );
            // The config is stored on the panel before its helper applies it, so both hold the
            // same values.
            heightBasedSlidingPanel1.config = new_state;
            heightBasedSlidingPanel1.helper.applyConfig(new_state);

            HeightBasedSlidingPanel.PanelState state = this.panelState;
            // A null or HIDDEN state leaves the panel as it is. Any other state is shown again
            // with AIAssistantFrom.ResetSate.
            if (state != null && state != HeightBasedSlidingPanel.PanelState.HIDDEN) {
                activity.showAiAssistant(null, AIAssistantFrom.ResetSate, state);
            }
        }
    }
}
