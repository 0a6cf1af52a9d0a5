/*
 * Connects the edit panel once its ViewStub inflates. It stores the inflated tab views on
 * ReaderPreviewActivity and attaches callbacks that send each edit action to the activity's
 * starter methods, its editor-mode switch and its edit-function state. Because the fields are
 * assigned here, mainTabView, editPlanYView and annotateSubTabView are only set after inflation.
 * The main-tab callbacks return early while the top bar is in Main mode, but the editPlanYView
 * callbacks make no such check.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.view.View;
import android.view.ViewStub;

import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY2MainTabView;
import pdf.pdfreader.viewer.editor.free.ui.widget.preview.AnnotateBottomSheetView;

public final class EditPanelInflateListener implements ViewStub.OnInflateListener {
    public final ReaderPreviewActivity activity;

    public EditPanelInflateListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // These lookups come first because the setters below use the fields straight away, with no
        // null checks.
        activity.mainTabView = inflated.findViewById(R.id.editor_test_y_2_tab_main_view);
        activity.editPlanYView = inflated.findViewById(R.id.edit_test_plan_y_1);

        // The back icon's visibility is taken from the activity when the panel inflates, not each
        // time it is clicked.
        activity.editPlanYView.setIsShowBackIv(activity.isShowEditBack());
        // Each lambda returns null to satisfy the callback's return type. Cancelling switches the
        // editor mode to NONE with true as the second argument.
        activity.editPlanYView.setOnCancelSelected(clicked -> {
            activity.switchEditorMode(PDFTextEditorMode.NONE, true);
            return null;
        });
        activity.editPlanYView.setOnBackClick(clicked -> {
            activity.onEditBack(false);
            return null;
        });
        // This add-text button goes through startAddText. The main tab's add-text callback below
        // uses startTextEditor with ADD_TEXT instead.
        activity.editPlanYView.setOnEditAddTextClick(clicked -> {
            ReaderPreviewActivity.startAddText(activity);
            return null;
        });
        activity.editPlanYView.setOnEditAddImageClick(clicked -> {
            ReaderPreviewActivity.startAddImage(activity);
            return null;
        });
        activity.editPlanYView.setOnEditTextModeClick(clicked -> {
            ReaderPreviewActivity.startTextEditor(activity, (PDFTextEditorMode.EDIT_TEXT));
            return null;
        });
        activity.annotateSubTabView = inflated.findViewById(R.id.annotate_sub_tab);
        // The sub-tab view is told whether test plan Y1 is active, again read only once at
        // inflation time.
        activity.annotateSubTabView.setTestPlanY1(activity.isTestPlanY1());
        activity.mainTabView.setOnTestY2MainTabViewClickListener(new PreviewTestY2MainTabView.OnTestY2MainTabViewClickListener() {
            @Override
            public void onCancelClick() {
                // A click is ignored while the top bar is in Main mode, so these main-tab buttons
                // do nothing until the activity leaves that mode.
                if (activity.topBarMode == ReaderPreviewActivity.TopBarMode.Main) {
                    return;
                }
                activity.switchEditorMode(PDFTextEditorMode.NONE, true);
            }

            @Override
            public void onAddImageClick() {
                if (activity.topBarMode == ReaderPreviewActivity.TopBarMode.Main) {
                    return;
                }
                // editEntry is set to 2 before the tool starts. The two text callbacks below use
                // the same value.
                activity.editEntry = 2;
                ReaderPreviewActivity.startAddImage(activity);
                // Only the general Edit function is updated here. The text callbacks also update a
                // second, more specific function.
                activity.updateEditFun(PreviewEditFun.Edit, true);
                String key = i_2.k("O28fZQdlPGl0", "XqPOR5C4");
                String value = i_2.k("O28fZQdlPGl0", "USkOHiQb");
                ReaderPreviewActivity.reportEditEvent(key, value);
            }

            @Override
            public void onEditTextClick() {
                if (activity.topBarMode == ReaderPreviewActivity.TopBarMode.Main) {
                    return;
                }
                activity.editEntry = 2;
                ReaderPreviewActivity.startTextEditor(activity, PDFTextEditorMode.EDIT_TEXT);
                activity.updateEditFun(PreviewEditFun.Edit, true);
                // The updates run in order: first the general Edit function, then EditText01.
                // onAddTextClick follows the same pattern with AddText.
                activity.updateEditFun(PreviewEditFun.EditText01, true);
                String key = i_2.k("MW9KZRFlKml0", "83R8NNqI");
                String value = i_2.k("O28fZQdlPGl0", "ArzyFgSx");
                ReaderPreviewActivity.reportEditEvent(key, value);
            }

            @Override
            public void onAddTextClick() {
                if (activity.topBarMode == ReaderPreviewActivity.TopBarMode.Main) {
                    return;
                }
                activity.editEntry = 2;
                // Adding text here starts the text editor in ADD_TEXT mode, unlike the
                // editPlanYView add-text button, which calls startAddText.
                ReaderPreviewActivity.startTextEditor(activity, PDFTextEditorMode.ADD_TEXT);
                activity.updateEditFun(PreviewEditFun.Edit, true);
                activity.updateEditFun(PreviewEditFun.AddText, true);
                String key = i_2.k("N29CZQplCGl0", "VLywrTJl");
                String value = i_2.k("B28YZW1lLGl0", "zLdj2Hdp");
                ReaderPreviewActivity.reportEditEvent(key, value);
            }
        });

        // The type code picks the handler. 102 and 103 both go to onHighlightItemSelected, with
        // the text-highlight or area-highlight style. 100, 104, 105 and 106 each have their own
        // method. Any other code calls no handler but still reaches the reset below.
        activity.annotateSubTabView.setOnItemClickListener((type, selected) -> {
            if (type == 102) {
                activity.onHighlightItemSelected(selected, activity.annotateHighlightStyle, AnnotateBottomSheetView.AnnotateType.HIGHLIGHT);
            } else if (type == 103) {
                activity.onHighlightItemSelected(selected, activity.areaHighlightStyle, AnnotateBottomSheetView.AnnotateType.AREA_HIGHLIGHT);
            } else if (type == 105) {
                activity.onSubTab105Selected(selected);
            } else if (type == 104) {
                activity.onSubTab104Selected(selected);
            } else if (type == 100) {
                activity.onSubTab100Selected(selected);
            } else if (type == 106) {
                activity.onSubTab106Selected(selected);
            }
            // Only after a selection is the sub-tab's select type set back to 0. When selected is
            // false, it is left unchanged. The field is null-checked again before use.
            if (selected && activity.annotateSubTabView != null) {
                activity.annotateSubTabView.setSelectType(0);
            }
        });
    }
}
