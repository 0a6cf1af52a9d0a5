package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.g_2;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;
import java.util.concurrent.ExecutorService;

import app.ads2.PdfReaderHolder;
import app.ads4.AppOpenAdManager;
import app.ads4.FullAdHelper;
import analytics.EventFrequencyTracker;
import app.binding.AiChatBinding;
import app.binding.ActivityPermissionGuideBinding;
import app.binding.ListSectionBinding;
import app.binding.LocalFilePickerBinding;
import app.binding.OcrResultBinding;
import views.ViewLookup;
import app.binding.HeaderTextBinding;
import app.callback.ActionCallback;
import kotlin.Unit;
import app.preview.listeners.ReaderPreviewListener;
import app.scan.convert.CaptureCountdown;
import app.thumbs.ThumbAdapter2;
import app.tools.AskQuestionClearRunnable;
import app.tools.ChatFragment;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.data.DataRunnable;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHistoryDetailActivity;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ImageMindPreviewActivity;
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.activity.HomeScreenPermissionGuideActivity;
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQDetailActivity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.LocalFilePickerActivity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.MoveDestinationSelectActivity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity;
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRResultActivity;
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper;
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.ui.activity.ReaderConvertPreviewActivity;
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity;
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.TextItemAdapter;
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper;
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.ScanItemCallback;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropByAdjustActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergePdfActivity;
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.TranslatePDFFileDebugActivity;
import pdf.pdfreader.viewer.editor.free.ui.feature.tools.ToolsNewFragment;
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout;
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditChooserActivity;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;

public final class LazyViewBinder implements ActionCallback {
    public final int caseIndex;
    public final Object target;

    public LazyViewBinder(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int defaultValue = 0;
        boolean defaultFlag = false;
        Object target = this.target;
        switch (this.caseIndex) {
            case 0:
                return (ViewGroup) ((DefaultAppDialog) target).getContentRoot().findViewById(2131363709);
            case 1:
                String tag = ReaderEditChooserActivity.TAG;
                return ((ReaderEditChooserActivity) target).findViewById(2131363294);
            case 2:
                return new ConfirmDialog2(((PdfReaderHolder) target).first, ((PdfReaderHolder) target).second);
            case 3:
                ((g_2) target).getClass();
                return Unit.INSTANCE;
            case 4:
                ExecutorService executorService = ReaderPreviewActivity.EXECUTOR;
                ReaderPreviewActivity readerPreviewActivity = (ReaderPreviewActivity) target;
                if (!ContextExtensions.isAlive(readerPreviewActivity)) {
                    return null;
                }
                ChatFragment chatFragment = readerPreviewActivity.chatFragment;
                if (chatFragment != null) {
                    chatFragment.isRequesting = false;
                    chatFragment.isTyping = false;
                    AiChatBinding binding = (AiChatBinding) chatFragment.binding;
                    if (binding != null) {
                        if (binding != null) {
                            chatFragment.resetInput();
                            chatFragment.resetAnswer();
                            PopupWindow popupWindow = chatFragment.popupWindow;
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            try {
                                chatFragment.cancelRequest();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        chatFragment.handler.postDelayed(new AskQuestionClearRunnable(defaultValue, chatFragment, binding), 50L);
                        return null;
                    }
                    return null;
                }
                return null;
            case 5:
                ((ReaderPreviewListener) target).getClass();
                ExecutorService executorService2 = ReaderPreviewActivity.EXECUTOR;
                ((ReaderPreviewListener) target).activity.handleClose();
                return null;
            case 6:
                ReaderConvertPreviewActivity convertActivity = (ReaderConvertPreviewActivity) target;
                int i = ReaderConvertPreviewActivity.defaultIndex;
                try {
                    PDF2WordHelper.companion.getClass();
                    PDF2WordHelper.Companion.cancelConversion(convertActivity);
                } catch (Exception e2) {
                    e2.printStackTrace();
                } finally {
                    convertActivity.resetConvertingState();
                    convertActivity.pendingExit = false;
                }
                return Unit.INSTANCE;
            case 7:
                AIHistoryDetailActivity.Companion2 companion2 = AIHistoryDetailActivity.Companion;
                View inflate = ((AIHistoryDetailActivity) target).getLayoutInflater().inflate(2131558432, (ViewGroup) null, false);
                int i2 = 2131361969;
                if (((ConstraintLayout) ViewLookup.findChildViewById(2131361969, inflate)) != null) {
                    i2 = 2131362012;
                    if (((InterceptTouchFrameLayout) ViewLookup.findChildViewById(2131362012, inflate)) != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        i2 = 2131362016;
                        RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(2131362016, inflate);
                        if (recyclerView != null) {
                            i2 = 2131363150;
                            Group group = (Group) ViewLookup.findChildViewById(2131363150, inflate);
                            if (group != null) {
                                i2 = 2131363463;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewLookup.findChildViewById(2131363463, inflate);
                                if (appCompatImageView != null) {
                                    i2 = 2131363482;
                                    if (((AppCompatImageView) ViewLookup.findChildViewById(2131363482, inflate)) != null) {
                                        i2 = 2131363625;
                                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewLookup.findChildViewById(2131363625, inflate);
                                        if (appCompatImageView3 != null) {
                                            i2 = 2131363796;
                                            View findChildViewById = ViewLookup.findChildViewById(2131363796, inflate);
                                            if (findChildViewById != null) {
                                                HeaderTextBinding bind = HeaderTextBinding.bind(findChildViewById);
                                                i2 = 2131365254;
                                                Space space = (Space) ViewLookup.findChildViewById(2131365254, inflate);
                                                if (space != null) {
                                                    i2 = 2131365520;
                                                    TextView textView = (TextView) ViewLookup.findChildViewById(2131365520, inflate);
                                                    if (textView != null) {
                                                        i2 = 2131365524;
                                                        if (((TextView) ViewLookup.findChildViewById(2131365524, inflate)) != null) {
                                                            i2 = 2131365760;
                                                            if (((AppCompatTextView) ViewLookup.findChildViewById(2131365760, inflate)) != null) {
                                                                return new ListSectionBinding(constraintLayout, constraintLayout, recyclerView, group, appCompatImageView, appCompatImageView3, bind, space, textView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException(i_2.k("", "").concat(resourceName));
            case 8:
                String previewTag = ImageMindPreviewActivity.TAG;
                ImageMindPreviewActivity imageMindPreviewActivity = (ImageMindPreviewActivity) target;
                AppExecutors.getInstance().backgroundExecutor.execute(new DataRunnable(imageMindPreviewActivity, 3));
                return Unit.INSTANCE;
            case 9:
                FAQDetailActivity faqActivity = (FAQDetailActivity) target;
                FAQDetailActivity.Companion companion3 = FAQDetailActivity.COMPANION;
                AppOpenAdManager.getInstance().firstForeground = false;
                try {
                    faqActivity.resultLauncher.launch(Boolean.TRUE);
                    boolean z = EventFrequencyTracker.initialized;
                    EventFrequencyTracker.trackDaily(i_2.k("", ""));
                    return Unit.INSTANCE;
                } catch (Exception e3) {
                    AppOpenAdManager.getInstance().firstForeground = true;
                    return Unit.INSTANCE;
                }
            case 10:
                LocalFilePickerActivity.Companion companion4 = LocalFilePickerActivity.Companion;
                View inflate2 = ((LocalFilePickerActivity) target).getLayoutInflater().inflate(2131558456, (ViewGroup) null, false);
                int i3 = 2131361908;
                View findChildViewById2 = ViewLookup.findChildViewById(2131361908, inflate2);
                if (findChildViewById2 != null) {
                    i3 = 2131362210;
                    LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(2131362210, inflate2);
                    if (linearLayout != null) {
                        i3 = 2131362439;
                        CheckBox checkBox = (CheckBox) ViewLookup.findChildViewById(2131362439, inflate2);
                        if (checkBox != null) {
                            i3 = 2131363012;
                            FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildViewById(2131363012, inflate2);
                            if (frameLayout != null) {
                                i3 = 2131363156;
                                LinearLayout linearLayout2 = (LinearLayout) ViewLookup.findChildViewById(2131363156, inflate2);
                                if (linearLayout2 != null) {
                                    i3 = 2131363491;
                                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewLookup.findChildViewById(2131363491, inflate2);
                                    if (appCompatImageView4 != null) {
                                        i3 = 2131364167;
                                        TextView textView3 = (TextView) ViewLookup.findChildViewById(2131364167, inflate2);
                                        if (textView3 != null) {
                                            i3 = 2131364689;
                                            RecyclerView recyclerView2 = (RecyclerView) ViewLookup.findChildViewById(2131364689, inflate2);
                                            if (recyclerView2 != null) {
                                                i3 = 2131365253;
                                                TextView textView4 = (TextView) ViewLookup.findChildViewById(2131365253, inflate2);
                                                if (textView4 != null) {
                                                    i3 = 2131365442;
                                                    TextView textView5 = (TextView) ViewLookup.findChildViewById(2131365442, inflate2);
                                                    if (textView5 != null) {
                                                        i3 = 2131365736;
                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewLookup.findChildViewById(2131365736, inflate2);
                                                        if (appCompatTextView2 != null) {
                                                            i3 = 2131365760;
                                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewLookup.findChildViewById(2131365760, inflate2);
                                                            if (appCompatTextView3 != null) {
                                                                i3 = 2131365969;
                                                                View findChildViewById3 = ViewLookup.findChildViewById(2131365969, inflate2);
                                                                if (findChildViewById3 != null) {
                                                                    return new LocalFilePickerBinding((ConstraintLayout) inflate2, findChildViewById2, linearLayout, checkBox, frameLayout, linearLayout2, appCompatImageView4, textView3, recyclerView2, textView4, textView5, appCompatTextView2, appCompatTextView3, findChildViewById3);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName2 = inflate2.getResources().getResourceName(i3);
                throw new NullPointerException(i_2.k("", "").concat(resourceName2));
            case 11:
                MoveDestinationSelectActivity.Companion companion5 = MoveDestinationSelectActivity.COMPANION;
                Intent intent = ((MoveDestinationSelectActivity) target).getIntent();
                return intent != null ? intent.getStringExtra(MoveDestinationSelectActivity.STRING_KEY_1) : null;
            case 12:
                ReaderFolderActivity.Companion companion6 = ReaderFolderActivity.COMPANION;
                return (String) ((ReaderFolderActivity) target).getViewModel().pathState.flow.getValue();
            case 13:
                return OcrResultBinding.inflate(((OCRResultActivity) target).getLayoutInflater());
            case 14:
                ImageTextEditorActivity.Companion companion7 = ImageTextEditorActivity.COMPANION;
                Intent intent2 = ((ImageTextEditorActivity) target).getIntent();
                return intent2 != null ? intent2.getFloatExtra(ImageTextEditorActivity.FLOAT_KEY, 0.0f) : 0.0f;
            case 15:
                PDFAutoCaptureHelper captureHelper = (PDFAutoCaptureHelper) target;
                return new TextItemAdapter((List) captureHelper.items.getValue(), new ScanItemCallback(captureHelper, 0));
            case 16:
                int cameraCode = CameraActivity.REQUEST_CODE;
                CameraActivity cameraActivity = (CameraActivity) target;
                cameraActivity.captureHelperCreated = true;
                PDFAutoCaptureHelper autoCaptureHelper = new PDFAutoCaptureHelper(cameraActivity, cameraActivity.getBinding(), cameraActivity.getCameraController());
                cameraActivity.getLifecycle().addObserver(autoCaptureHelper);
                autoCaptureHelper.setPageMode(cameraActivity.savedPageMode);
                return autoCaptureHelper;
            case 17:
                IDCardScanConvertActivity scanActivity = (IDCardScanConvertActivity) target;
                if (scanActivity.getScanViewModel().autoCapturing) {
                    CaptureCountdown countdown = scanActivity.captureCountdown;
                    if (countdown != null) {
                        countdown.handler.removeCallbacks(countdown.tickRunnable);
                        countdown.cancelled.set(true);
                        countdown.count = 0;
                    }
                    scanActivity.getScanViewModel().reset();
                    FullAdHelper.INSTANCE.release();
                    return Unit.INSTANCE;
                }
                scanActivity.getScanViewModel().reset();
                FullAdHelper.INSTANCE.release();
                return Unit.INSTANCE;
            case 18:
                ImageCropByAdjustActivity.Companion companion10 = ImageCropByAdjustActivity.COMPANION;
                Intent intent3 = ((ImageCropByAdjustActivity) target).getIntent();
                return intent3 != null ? intent3.getBooleanExtra(i_2.k("", ""), false) : defaultFlag;
            case 19:
                String str2 = ReaderHomeActivity.bottomBarContainer;
                return ((ReaderHomeActivity) target).findViewById(2131365109);
            case 20:
                ((ReaderMergePdfActivity) target).guideAnimator = true;
                return Unit.INSTANCE;
            case 21:
                int debugCode = TranslatePDFFileDebugActivity.REQUEST_CODE;
                Intent intent4 = ((TranslatePDFFileDebugActivity) target).getIntent();
                String k = i_2.k("", "");
                return intent4.getIntExtra(k, 0);
            case 22:
                RecyclerView.Adapter adapter = ((ToolsNewFragment) target).toolsAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            case 23:
                return ((ThumbAdapter2) target).context.getResources().getDimensionPixelSize(2131165819);
            default:
                int guideCode = HomeScreenPermissionGuideActivity.REQUEST_CODE;
                View inflate3 = ((HomeScreenPermissionGuideActivity) target).getLayoutInflater().inflate(2131558451, (ViewGroup) null, false);
                int i4 = 2131363212;
                if (((ConstraintLayout) ViewLookup.findChildViewById(2131363212, inflate3)) != null) {
                    i4 = 2131363213;
                    if (((AppCompatImageView) ViewLookup.findChildViewById(2131363213, inflate3)) != null) {
                        i4 = 2131363214;
                        if (((LinearLayout) ViewLookup.findChildViewById(2131363214, inflate3)) != null) {
                            i4 = 2131363215;
                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewLookup.findChildViewById(2131363215, inflate3);
                            if (lottieAnimationView != null) {
                                i4 = 2131363216;
                                TextView textView6 = (TextView) ViewLookup.findChildViewById(2131363216, inflate3);
                                if (textView6 != null) {
                                    i4 = 2131363217;
                                    if (((TextView) ViewLookup.findChildViewById(2131363217, inflate3)) != null) {
                                        i4 = 2131363218;
                                        if (((TextView) ViewLookup.findChildViewById(2131363218, inflate3)) != null) {
                                            i4 = 2131363219;
                                            TextView textView7 = (TextView) ViewLookup.findChildViewById(2131363219, inflate3);
                                            if (textView7 != null) {
                                                i4 = 2131363220;
                                                View findChildViewById4 = ViewLookup.findChildViewById(2131363220, inflate3);
                                                if (findChildViewById4 != null) {
                                                    return new ActivityPermissionGuideBinding((FrameLayout) inflate3, lottieAnimationView, textView6, textView7, findChildViewById4);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName3 = inflate3.getResources().getResourceName(i4);
                throw new NullPointerException(i_2.k("", "").concat(resourceName3));
        }
    }
}
