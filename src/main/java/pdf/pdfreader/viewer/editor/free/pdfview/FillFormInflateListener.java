package pdf.pdfreader.viewer.editor.free.pdfview;

import static kotlin.collections.i_2.k;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import java.util.ArrayList;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.FillFormTabView;

import app.ads2.AnalyticsLogger;
import actions.SignAction;

public final class FillFormInflateListener implements ViewStub.OnInflateListener {
    private final ReaderPreviewActivity activity;

    public FillFormInflateListener(ReaderPreviewActivity readerPreviewActivity) {
        this.activity = readerPreviewActivity;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        if (view instanceof FillFormTabView) {
            activity.fillFormTabView = (FillFormTabView) view;
            activity.fillFormTabView.setBackVisible(activity.canShowFillFormBack());
            if (!activity.useDefaultTabHeight() && activity.fillFormTabView != null) {
                ViewGroup.LayoutParams layoutParams = activity.fillFormTabView.getLayoutParams();
                layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.dp_46);
                activity.fillFormTabView.setLayoutParams(layoutParams);
            }

            if (activity.fillFormTabView != null) {
                activity.fillFormTabView.setOnBackClick(new functions.ActionCallback() {
                    @Override
                    public Object invoke() {
                        activity.exitFillForm(false);
                        return null;
                    }
                });
            }
            activity.fillFormTabView.setCheckIsSaving(new functions.ActionCallback() {
                @Override
                public Object invoke() {
                    if (activity.isSaving) {
                        activity.showSavingHint();
                    }
                    return activity.isSaving;
                }
            });
            activity.fillFormTabView.setOnItemSelected(new functions.BiCallback() {
                @Override
                public Object invoke(Object o, Object b) {
                    FillFormTabView.FillFormTabType type = (FillFormTabView.FillFormTabType) o;
                    Boolean checked = (Boolean) b;
                    activity.tabChecked = checked;
                    activity.setPendingAction(null);
                    if (activity.isEditingAnnotation) {
                        if (type != FillFormTabView.FillFormTabType.NONE) {
                            activity.fillFormTabView.setSelectTabType(FillFormTabView.FillFormTabType.NONE);
                        } else {
                            if (activity.readerView != null) {
                                activity.readerView.applyToPageViews(new kotlin.collections.i_2());
                            }
                            activity.showSaveEditDialog();
                        }
                    } else {
                        if (type != FillFormTabView.FillFormTabType.NONE) {
                            activity.prepareFillFormTool();
                        }
                        if (type == FillFormTabView.FillFormTabType.INSERT_TEXT) {
                            if (activity.loggedEvents == null) {
                                activity.loggedEvents = new ArrayList<>();
                            }
                            if (checked) {
                                if (!activity.loggedEvents.contains(k("", ""))) {
                                    activity.loggedEvents.add(k("", ""));
                                    AnalyticsLogger.logEvent(activity, k("", ""));
                                }
                            } else {
                                if (!activity.loggedEvents.contains(k("", ""))) {
                                    activity.loggedEvents.add(k("", ""));
                                    AnalyticsLogger.logEvent(activity, k("", ""));
                                }
                            }
                        } else if (type == FillFormTabView.FillFormTabType.ADD_HOOK) {
                            activity.logFillFormEvent(k("", ""));
                        } else if (type == FillFormTabView.FillFormTabType.ADD_FAULT) {
                            activity.logFillFormEvent(k("", ""));
                        } else if (type == FillFormTabView.FillFormTabType.ADD_POINT) {
                            activity.logFillFormEvent(k("", ""));
                        } else if (type == FillFormTabView.FillFormTabType.ADD_SQUARE) {
                            activity.logFillFormEvent(k("", ""));
                        } else if (type == FillFormTabView.FillFormTabType.ADD_LINE) {
                            activity.logFillFormEvent(k("", ""));
                        } else if (type == FillFormTabView.FillFormTabType.ADD_RECTANGLE) {
                            activity.logFillFormEvent(k("", ""));
                        }
                        activity.selectFillFormTool(type);
                    }
                    return null;
                }
            });
            activity.fillFormTabView.setOnSignClick(new functions.ActionCallback() {
                @Override
                public Object invoke() {
                    activity.setPendingAction(new SignAction(activity));
                    activity.openEditFunction(PreviewEditFun.Sign, true);
                    return null;
                }
            });
            activity.fillFormTabView.setOnAddDateClick(new functions.ActionCallback() {
                @Override
                public Object invoke() {
                    if (activity.readerView != null) {
                        activity.readerView.applyToPageViews(new kotlin.collections.i_2());
                    }
                    activity.setPendingAction(null);
                    if (activity.isEditingAnnotation) {
                        activity.showSaveEditDialog();
                    } else if (activity.isSaving) {
                        activity.showSavingHint();
                    } else {
                        activity.logFillFormEvent(k("", ""));
                        activity.prepareFillFormTool();
                        activity.fillFormEditorMode = PDFFillFormEditorMode.FILL_FORM_DATE;
                        if (activity.editorPanel != null) {
                            activity.editorPanel.setVisibility(View.GONE);
                        }
                        if (activity.readerView != null) {
                            activity.readerView.setCanSelectDelete(true);
                            activity.readerView.setEditorMode(true);
                            activity.readerView.setAddTextMode(true);
                        }
                        activity.isAddingDate = true;
                        ReaderPreviewActivity.showTextInput(activity, -1L, "", activity.textColor, activity.textSize);
                    }
                    return null;
                }
            });
        }
    }
}
