/*
 * Wires up the text-edit toolbar once its ViewStub inflates. onInflate stores the inflated view on
 * the activity and lays it out for the current configuration. It looks up nine child views by id
 * and attaches a click listener to each one that exists. Every listener reads and changes state on
 * the same activity: the add-text flag, the selected text color, the color panel and bottom sheet,
 * the reader view and the feature-usage collection. Several listeners end by hiding the color
 * bottom sheet, so it does not stay open over the next action.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.os.Handler;
import android.view.View;
import android.view.ViewStub;

import binding.BottomSheetBinding;

import java.util.concurrent.ExecutorService;

import lib.zj.pdfeditor.PDFReaderView;
import lib.zj.pdfeditor.text.editor.EditorView;

import pdf.pdfreader.viewer.editor.free.ui.widget.AddTextColorView;
import pdf.pdfreader.viewer.editor.free.ui.widget.BaseBottomSheetView;
import pdf.pdfreader.viewer.editor.free.ui.widget.ScrollToCenterRunnable;
import pdf.pdfreader.viewer.editor.free.ui.widget.TextEditorChangeColorScrollLayout;
import pdf.pdfreader.viewer.editor.free.utils.extension.ViewExtensions;
import preview.PreviewRunnable;
import usage.FeatureUsage;
import app.view.ViewUtils;

public final class ReaderPreviewInflateListener implements ViewStub.OnInflateListener {

    public final ReaderPreviewActivity activity;

    public ReaderPreviewInflateListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View inflated) {
        kotlin.collections.i_2.k("CmUMZD1yCHIRdjplA0EmdDx2P3R5", "qxH5UEXr");
        kotlin.collections.i_2.k("MWRZdAFlFHQ1bwpsI0IUcgJzFW8MSQlmAGEHZQ==", "NBwOlsug");

        // keep the inflated bar and lay it out for the current configuration
        ReaderPreviewActivity v = activity;
        v.textEditBar = inflated;
        v.adjustTextEditBar(v.getResources().getConfiguration());

        // find views in inflated layout
        v.editModeButton = inflated.findViewById(2131363644);
        v.editModeLayout = inflated.findViewById(2131363643);
        v.styleButton = inflated.findViewById(2131362206);
        v.colorPanelButton = inflated.findViewById(2131365157);
        v.optionButton = inflated.findViewById(2131365163);
        v.increaseButton = inflated.findViewById(2131364936);
        v.decreaseButton = inflated.findViewById(2131364935);
        v.colorButtonLayout = inflated.findViewById(2131362432);
        v.colorButton = inflated.findViewById(2131362433);

        // A lookup returns null if the layout has no view with that id. That is why each listener
        // below is attached only after a null check; a missing button simply stays inert.
        if (v.editModeButton != null) {
            // The button starts selected only when the activity already reports edit mode as
            // selected. It is never cleared here, so the unselected state comes from the layout.
            if (v.isEditModeSelected()) {
                v.editModeButton.setSelected(true);
            }
            v.editModeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    String eventName = kotlin.collections.i_2.k("PWQEdAdwPGYrdDZ4AGIqeAprNGRtYyFpLms=", "MtbeG57a");
                    ExecutorService service = ReaderPreviewActivity.backgroundExecutor;

                    ReaderPreviewActivity v = activity;

                    // log the click, then leave or enter add-text mode
                    v.logClick(eventName);
                    if (v.isAddingText) {
                        v.exitAddText(true, true);
                    } else {
                        ReaderPreviewActivity.startAddText(v);
                    }
                    // The bottom sheet is hidden after the mode change in both branches. It may
                    // still be null if its stub was never inflated, hence the check.
                    BaseBottomSheetView addTextActionView = v.colorBottomSheet;
                    if (addTextActionView != null) {
                        addTextActionView.hide();
                    }
                }
            });
        }
        if (v.styleButton != null) {
            v.styleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ReaderPreviewActivity v = activity;

                    PDFReaderView pdfReaderView = v.readerView;
                    // The style is applied only when a reader view exists, but the event, the
                    // usage entry and updateEditState run either way.
                    if (pdfReaderView != null) {
                        pdfReaderView.applyStyle(v.textStyle);
                    }

                    // Log action
                    v.logEvent(
                            kotlin.collections.i_2.k("PWQEdAdwPGYrdDZ4AF8nbzlkCWNeaS5r", "cKMiqq5I"),
                            kotlin.collections.i_2.k("LG8CbDphcg==", "iHSZXyHJ")
                    );
                    FeatureUsage.usedFeatures.add(kotlin.collections.i_2.k("PWQZXzpvNGQ=", "Z4a8cDT7"));
                    v.updateEditState();

                    // Hide bottom sheet
                    BaseBottomSheetView addTextActionView = v.colorBottomSheet;
                    if (addTextActionView != null) {
                        addTextActionView.hide();
                    }
                }
            });
        }
        if (v.colorPanelButton != null) {
            v.colorPanelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Hide bottom sheet
                    ReaderPreviewActivity v = activity;
                    BaseBottomSheetView addTextActionView = v.colorBottomSheet;
                    if (addTextActionView != null) {
                        addTextActionView.hide();
                    }

                    // Ensure view stub is inflated
                    if (v.textColorPanel == null) {
                        ViewStub view_stub = v.textColorPanelStub;
                        if (view_stub != null) {
                            ViewUtils.inflateStub(view_stub);
                        }
                    }

                    // Checked again after inflation because inflateStub may have set
                    // textColorPanel. If the field is still null (no stub, or nothing assigned
                    // it), showing the panel is skipped.
                    if (v.textColorPanel != null) {
                        Handler handler = v.panelHandler;
                        if (handler != null) {
                            // Cancels any pending post of hidePanelRunnable on panelHandler before
                            // the panel is made visible, so an earlier scheduled run cannot fire
                            // after this click.
                            handler.removeCallbacks(v.hidePanelRunnable);
                        }
                        v.textColorPanel.setVisibility(View.VISIBLE);
                    }

                    // Sync the color picker with the current color
                    TextEditorChangeColorScrollLayout textEditorChangeColorScrollLayout = v.colorScrollLayout;
                    if (textEditorChangeColorScrollLayout != null) {
                        textEditorChangeColorScrollLayout.setColor(v.selectedTextColor);
                        v.colorScrollLayout.scrollToColor(v.selectedTextColor);
                    }
                    v.setColorPanelShown(true);

                    View bottomToolbar = v.bottomToolbar;
                    if (bottomToolbar != null) {
                        bottomToolbar.setVisibility(View.GONE);
                    }
                    // The editor view is told to finish editing only in add-text mode; otherwise
                    // it is left alone.
                    if (v.isAddingText) {
                        EditorView editorView = v.editorView;
                        if (editorView != null) {
                            editorView.finishEditing();
                        }
                    }

                    if (v.readerView != null) {
                        // PreviewRunnable is posted, not run directly, so it executes on the main
                        // handler after this click handler returns.
                        PreviewRunnable runnable = new PreviewRunnable(v, 0);
                        v.mainHandler.post(runnable);
                    }

                    // Log action
                    v.logEvent(
                            kotlin.collections.i_2.k("MWRZdApwCGY-ZgpuJF8GZSBfVmwLY2s=", "gTGYby3h"),
                            kotlin.collections.i_2.k("DW8ebDBhcg==", "wxyqRUWE")
                    );
                }
            });
        }
        if (v.optionButton != null) {
            v.optionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The option button hands the whole click to the activity's static
                    // onOptionClick, with no logging or sheet handling here.
                    ReaderPreviewActivity.onOptionClick(activity);
                }
            });
        }
        if (v.increaseButton != null) {
            v.increaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ReaderPreviewActivity v = activity;
                    PDFReaderView pdfReaderView = v.readerView;
                    // Mirrors the decrease listener below except for the size call and the strings
                    // logged. Without a reader view the resize is skipped, but logging, the usage
                    // entry and updateEditState still run.
                    if (pdfReaderView != null) {
                        pdfReaderView.increaseSize();
                    }
                    v.logEvent(
                            kotlin.collections.i_2.k("MWRZdApwCGY-dAB4JF8Tbzp0RmkYZQNvJW4IYyZpL2s=", "JDwQRWJL"),
                            kotlin.collections.i_2.k("LG8CbDphcg==", "saNj6efJ")
                    );
                    FeatureUsage.usedFeatures.add(kotlin.collections.i_2.k("MWREXzNvAnQSaR9l", "CDhYdcgF"));
                    v.updateEditState();

                    BaseBottomSheetView addTextActionView = v.colorBottomSheet;
                    if (addTextActionView != null) {
                        addTextActionView.hide();
                    }
                }
            });
        }
        if (v.decreaseButton != null) {
            v.decreaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ReaderPreviewActivity v = activity;
                    PDFReaderView pdfReaderView = v.readerView;
                    if (pdfReaderView != null) {
                        pdfReaderView.decreaseSize();
                    }
                    v.logEvent(
                            kotlin.collections.i_2.k("PWQEdAdwPGYrdDZ4AF8jbzt0JWlIZThwamMFaQJr", "5iaTEzXr"),
                            kotlin.collections.i_2.k("IG9fbDdhcg==", "GeIW6biP")
                    );
                    FeatureUsage.usedFeatures.add(kotlin.collections.i_2.k("MWREXzNvAnQSaR9l", "KcVhpMej"));
                    v.updateEditState();

                    BaseBottomSheetView addTextActionView = v.colorBottomSheet;
                    if (addTextActionView != null) {
                        addTextActionView.hide();
                    }
                }
            });
        }
        if (v.colorButtonLayout != null) {
            v.colorButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ReaderPreviewActivity v = activity;

                    // The sheet stub is inflated only while colorBottomSheet is null, so later
                    // clicks reuse the existing sheet.
                    if (v.colorBottomSheet == null) {
                        ViewStub view_stub = v.colorBottomSheetStub;
                        if (view_stub != null) {
                            ViewUtils.inflateStub(view_stub);
                        }
                    }

                    v.logClick(kotlin.collections.i_2.k("MWRZdApwCGY-dAB4JF8WbzhvR18BbA5jaw==", "4eDpAQRg"));

                    BaseBottomSheetView addTextActionView = v.colorBottomSheet;
                    if (addTextActionView != null) {
                        // The click toggles the sheet: it hides it if showing, otherwise shows it
                        // and marks the selected color.
                        if (addTextActionView.isShowing()) {
                            v.colorBottomSheet.hide();
                        } else {
                            v.colorBottomSheet.show();
                            v.colorBottomSheet.selectColor(v.selectedTextColor);

                            int color = v.selectedTextColor;
                            BaseBottomSheetView addTextActionView2 = v.colorBottomSheet;
                            // -1 means no color is selected; otherwise scroll the matching swatch into view
                            if (color != -1) {
                                // The loop stops at the first AddTextColorView whose center color
                                // equals the selection. If nothing matches, it returns without
                                // scrolling.
                                int childCount = ((BottomSheetBinding) addTextActionView2.binding).colorContainer.getChildCount();
                                for (int index = 0; index < childCount; index++) {
                                    View childView = ((BottomSheetBinding) addTextActionView2.binding).colorContainer.getChildAt(index);
                                    if (childView instanceof AddTextColorView && ((AddTextColorView) childView).getCenterColor() == color) {
                                        // A swatch with a positive left edge is centered at once,
                                        // for example one at left 120. One at left 0 is handed to
                                        // ScrollToCenterRunnable through post, which runs it later
                                        // on the swatch's message queue.
                                        if (childView.getLeft() > 0) {
                                            ViewExtensions.scrollToCenter(((BottomSheetBinding) addTextActionView2.binding).scrollView, (AddTextColorView) childView);
                                            return;
                                        }

                                        childView.post(new ScrollToCenterRunnable(0, addTextActionView2, (AddTextColorView) childView));
                                        return;
                                    }
                                }

                                return;
                            }
                        }
                    }
                }
            });
        }
    }
}
