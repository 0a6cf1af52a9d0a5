package app.ui

import android.view.View
import app.analytics.EventLogger
import app.ads2.AppUtils
import app.ads2.PrefsHelper
import app.binding.CompressBinding
import app.binding.InquiryAfterGuideBinding
import app.binding.ResultBinding
import app.binding.SortOptionBinding
import app.callback.InAppUpdateManager
import app.callback.ReaderUtils
import app.config.AppConfig
import app.dialog2.PreviewHolder
import app.dialogs.ActionDialog
import app.events.UpdateEvent
import app.pdfreader.bridge.helpers.TaggedCallback
import app.state2.AIQuickTags
import app.tracking.ClickTracker
import app.ui.dialog.SortOptionHolder
import app.util2.ReaderPromoDialog
import app.widget.AlphaTarget
import app.widget.HeightTarget
import analytics.AiFilterEvents
import analytics.AskNewEvents
import com.google.android.material.datepicker.p_2
import com.inmobi.ads.InMobiNative
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ImageMindPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh.QuickTagViewHolder
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.BillingCountdownDialog
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionAIO1Activity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionBlackFridayActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionDarkSplashW2Activity
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQDetailActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.CreateFolderDialog
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.fragment.inquiry.InquiryAfterGuideFragment
import pdf.pdfreader.viewer.editor.free.feature.guide.vm.UserGuideViewModel
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRPreviewFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRResultFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.vm.OCRPreviewViewModel
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageStyle
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageLongPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PdfEditTestPlanYView
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityRemoveActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity

/**
 * Click listener shared by many screens; [action] selects which handler runs on [target].
 */
class ClickDispatcher3(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0->{
                (target as LoadingDialog).confirmed = true
                (target as LoadingDialog).dismiss()
                ClickTracker.track(
                    (target as LoadingDialog).context,
                    i_2.k("", ""), null
                )
                EventLogger.logEvent(
                    ReaderPdfApplication.getInstance(),
                    i_2.k(
                        "",
                        ""
                    ),
                    i_2.k(
                        "",
                        ""
                    )
                )
            }
            1->{
                (target as ConsentBottomSheet).dismiss()
            }

            2 -> {
                (target as ActionDialog2).clickListener?.onClick(view)
                (target as ActionDialog2).dismiss()
            }

            3->{
                (target as BottomDialog).dismiss()
            }

            4->{
                if (view.isSelected())
                    (target as PdfEditTestPlanYView).onCancelSelected?.invoke(view)
                else (target as PdfEditTestPlanYView).onEditTextModeClick?.invoke(view)
            }
            5->{
                (target as SortOptionHolder).option.checked = !(target as SortOptionHolder).option.checked
                val f = (target as SortOptionHolder).option.checked

                ((target as SortOptionHolder).holder as SortOptionBinding?)?.selectView?.isSelected = f
            }
            6->{
                (target as PreviewHolder).highlightChoice(((target as PreviewHolder).binding!! as CompressBinding).smallOption)
                (target as PreviewHolder).listener?.invoke(CompressType.SMALL)
            }

            7->{
                if (!(target as ActionDialog).initialized) {
                    (target as ActionDialog).resultCallback?.invoke(true)
                } else {
                    (target as ActionDialog).dismissible = true
                    (target as ActionDialog).cancel()

                }
            }
            8->{
                (target as SecurityRemoveActivity).finish()
            }
            9 -> {
                AppConfig.getInstance()
                ReaderUtils.enabled = true
                val dialog = target as ReaderPromoDialog
                dialog.settings?.immediateRequested =
                    (dialog.updateLevel == i_2.k("", ""))
                if (dialog.secondaryCallback != null)
                    InAppUpdateManager.checkAndRequest(dialog.activity, dialog.settings)
                val logger = ReaderPromoDialog.getLogger()
                if (logger != null) {
                    val region: String
                    UpdateEvent(5)
                    try {


                            region = if (dialog.getRegionCode() == i_2.k(
                                    "",
                                    ""
                                )
                            )
                                i_2.k("", "") else i_2.k(
                                "",
                                ""
                            )

                        var typeName = "";
                        if (dialog.getType() == 1) {
                            typeName = i_2.k("", "")
                        } else if (dialog.getType() == 2) {
                            typeName = i_2.k("", "")
                        }
                        if (dialog.getType() == 1 || dialog.getType() == 2) {
                            if (i_2.k(
                                    "",
                                    ""
                                ) == dialog.getStatus()
                            ) {
                                EventLogger.logEventWithParam(
                                    dialog.context, i_2.k(
                                        "",
                                        ""
                                    ),
                                    i_2.k(
                                        "",
                                        ""
                                    ),
                                    region,
                                    false
                                )
                            } else if (i_2.k(
                                    "",
                                    ""
                                ) == dialog.getStatus()
                            ) {
                                EventLogger.logEvent(
                                    dialog.context,
                                    i_2.k(
                                        "",
                                        ""
                                    ),
                                    i_2.k(
                                        "",
                                        ""
                                    )
                                )
                            }
                        }
                        if (i_2.k(
                                "",
                                ""
                            ) == dialog.getStatus()
                        ) {
                            PrefsHelper.record(
                                dialog.context, "update:update_nomal_done:" + typeName + "_" + region
                            )
                        } else if (i_2.k(
                                "",
                                ""
                            ) == dialog.getStatus()
                        ) {
                            PrefsHelper.record(
                                dialog.context, "update:update_major_done:" + typeName
                            )
                        }
                    } catch (
                        _: Exception
                    ) {
                    }
                }
                dialog.dismiss()
            }
            10->{
                val editText = (target as AlphaTarget).editText
                if (editText != null) {
                    (editText.getText())?.clear()
                    (target as AlphaTarget).onTextCleared()
                }
            }
            11->{
                (target as HeightTarget).onIconClick()
            }
            12->{
                if (!(target as PDFCreatorActivity).isCreating()) {
                    (target as PDFCreatorActivity).pageStyle = PageStyle.Grid
                    (target as PDFCreatorActivity).selectPageStyle(view)
                }
            }
            13->{
                (target as p_2).s0.iterator().forEach {
                    (it as View.OnClickListener).onClick(view)
                }
                (target as p_2).r0(false, false, false)
            }
            14->{
                (target as ReaderPreviewActivity).hideToolPanels()
                (target as ReaderPreviewActivity).toolButton?.performClick()
            }
            15->{
                (target as InMobiNative).reportAdClickAndOpenLandingPage()
            }
            16->{
                (target as AIChatActivity).finish()
            }
            17->{
                (target as ImageMindPreviewActivity).finish()
            }
            18->{
                val tag = AIQuickTags.createTagByType((target as QuickTagViewHolder).context, 33)

                if (tag != null) {
                    (target as QuickTagViewHolder).onTagClick?.invoke(0, tag)
                }
            }
            19->{
                (target as BillingCountdownDialog).timer?.cancel()
                (target as BillingCountdownDialog).dismiss()
            }
            20->{
                (target as SubscriptionAIO1Activity).selectPlan(SubscriptionType.YEAR)
            }
            21->{
                EventLogger.logEvent(
                    view.getContext(),
                    i_2.k(
                        "",
                        ""
                    ),
                    i_2.k(
                        "",
                        ""
                    )
                )
                (target as SubscriptionBlackFridayActivity).startPurchaseProduction(
                    (target as SubscriptionBlackFridayActivity)
                        .let { it.viewModel.getPlanInfo(it.planCode) }.plans.firstOrNull { it.type == SubscriptionType.YEAR_TRIAL_3D }?.productId
                        ?: ""
                )
            }
            22->{
                (target as SubscriptionDarkSplashW2Activity).onCloseClicked()
            }
            23->{
                (target as FAQDetailActivity).finish()
            }
            24->{
                if ((target as ReaderFolderActivity).getFolderViewModel().shouldFinish()) {
                    (target as ReaderFolderActivity).finish()
                    AppUtils.logSimple(
                        i_2.k("", "")
                    )
                } else {
                    AppUtils.logVerbose(
                        i_2.k("", ""),
                        ""
                    )
                }
            }
            25->{
                (target as CreateFolderDialog).nameInput?.text = ""
                view.setVisibility(View.INVISIBLE)
            }
            26->{
                if ((target as InquiryAfterGuideFragment).inquiryViewModel.hasNextPage()) {
                    AskNewEvents.logAskBack(
                        i_2.k(
                            "",
                            ""
                        )
                    )
                    val context = view.getContext()
                    val t = TaggedCallback.checkContexts(
                        context,
                        context,
                        "M2VEQzpuGGUZdE0ufi4p",
                        "OUiposl8"
                    )
                    val fragment = (target as InquiryAfterGuideFragment).inquiryViewModel.nextPageFragment()
                    val fragmentManager = (target as InquiryAfterGuideFragment).childFragmentManager
                    val fragmentTransaction0 = fragmentManager.beginTransaction()
                    // The check result picks the direction of the page slide animations
                    if (t) {
                        fragmentTransaction0.setCustomAnimations(2130772027, 2130772026)
                    } else {
                        fragmentTransaction0.setCustomAnimations(2130772025, 2130772028)
                    }
                    fragmentTransaction0.replace(
                        (target as InquiryAfterGuideFragment).binding.fragmentContainer.getId(),
                        fragment,
                        null
                    )
                    fragmentTransaction0.commit()
                } else {
                    AskNewEvents.logAskBack(
                        i_2.k(
                            "",
                            ""
                        )
                    )
                    (target as InquiryAfterGuideFragment).userGuideViewModel.sendInquiryFinishEvent()
                }
            }
            27->{
                AiFilterEvents.logFunctionValue(OCRPreviewFragment.logTag())
                ((target as OCRPreviewFragment).activityViewModel.value as OCRPreviewViewModel).confirm()
            }
            28->{
                val currentItem = ((target as OCRResultFragment).binding!! as ResultBinding).viewPager.currentItem
                if ((target as OCRResultFragment).currentPosition < (target as OCRResultFragment).getResultItems().size && (target as OCRResultFragment).checkNetwork()) {
                    ((target as OCRResultFragment).binding!! as ResultBinding).viewPager.currentItem = currentItem + 1
                }
            }
            else -> {
                (target as Pdf2ImageLongPicPreviewActivity).onBackPressed()
            }
        }
    }
}
