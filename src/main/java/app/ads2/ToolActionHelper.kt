package app.ads2

import android.content.Context
import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import androidx.fragment.app.FragmentActivity
import app.ads3.AppAdConfig
import app.analytics.EventLogger
import app.bridge.FileBridge
import base.HostActivity
import app.prefs.AppSettings
import app.route.SourceConverter
import app.session.SessionFlags
import app.settings.AdFrequencyLimiter
import state.AppStateHolder
import app.callback.ActionCallback
import app.ui.RenameDialog
import analytics.AnalyticsTracker
import analytics.AppOpenTracker
import analytics.EventFrequencyTracker
import java.util.Locale
import pdf.pdfreader.viewer.editor.free.bean.InteractionRequest
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper2
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinListActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.FeatureConfig
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.data.HomeToolsType
import pdf.pdfreader.viewer.editor.free.ui.dialog.ScannerInfoDialog
import trial.TrialPrefs
import kotlin.collections.i_2

object ToolActionHelper {

    interface ToolHost {
        val activity: FragmentActivity?
        fun notifyUpdate()
        fun showScannerDialog(context: Context, type: ScannerInfoDialog.ScannerType)
        fun sendInteraction(
            requestCode: Int,
            request: InteractionRequest
        )

        fun finishActivity()
        fun resetState()
        fun dismissDialog()
    }

    class DialogHolder {
        var scannerDialog: ScannerInfoDialog? = null
        var loadingDialog: RenameDialog? = null
    }

    @JvmStatic
    fun handleToolClick(
        context: Context?,
        tool: String?,
        showRedDot: Boolean,
        isOcrInstalled: Boolean,
        host: ToolHost,
        dialogHolder: DialogHolder?,
        onComplete: ActionCallback?,
        action: String
    ) {
        val type = if (tool != null) {
            val locale = Locale.getDefault()
            tool.lowercase(locale)
        } else {
            null
        }

        if (action == i_2.k("", "")) {
            val logAction = when (type) {
                "pdf_translate" -> "translate"
                "annotate" -> "annotate"
                "merge pdf" -> "merge"
                "split pdf" -> "split"
                "compress pdf" -> "compress"
                "add watermark" -> "watermark"
                "print pdf" -> "print"
                "lock pdf" -> "lock"
                "unlock pdf" -> "unlock"
                "image to text" -> "ocr"
                "image to pdf" -> "img"
                "scan to pdf" -> "scan"
                "edit text" -> "edit"
                "add text" -> "text"
                "docx to pdf" -> "w2p"
                "signature" -> "sign"
                "pdf to word" -> "p2w"
                "pdf to image" -> "p2img"
                "pdf to long image" -> "p2long"
                "create pdf" -> "create"
                "id cared" -> "idcard"
                "recycle bin" -> "recycle"
                "ai" -> "aiassis"
                "summarize" -> "aisum"
                "abstract" -> "aiabs"
                "ai_grammar_check" -> "aigram"
                "ai_file_comparison" -> "aicom"
                "ai_refine" -> "airefine"
                "ai_key_points" -> "aikey"
                "ai_rewrite" -> "aire"
                "ai_expand" -> "aiex"
                "ai_mind_map" -> "aimap"
                "ai_shorten" -> "aishort"
                "ai_sensitive_info_check" -> "aisic"
                "ai_outline" -> "aioutline"
                "import files" -> "Importfiles"
                else -> null
            }

            if (logAction != null) {
                AppUtils.logDebug(
                    i_2.k(
                        "",
                        ""
                    ), logAction
                )
            }

        }

        when (type) {
            "pdf to image" -> {
                if (context != null && showRedDot) {
                    // Clears the red dot of the given tool type
                    when (HomeToolsType.pdf2img) {
                        HomeToolsType.img2pdf -> PrefsHelper.clearImageToPdfDot(context)
                        HomeToolsType.scan2pdf -> AppSettings.dismiss()
                        HomeToolsType.word2pdf -> PrefsHelper.setWordToPdfDot(context, false)
                        HomeToolsType.pdf2word -> PrefsHelper.clearPdfToWordDot(context)
                        HomeToolsType.pdf2img -> PrefsHelper.openPdfToImage(context)
                        HomeToolsType.pdf2longImg -> PrefsHelper.openPdfToImage(context)
                        HomeToolsType.createPDF -> AppAdConfig.openAdPermissionSettings(context)
                        else -> {}
                    }
                }
                if (shouldLogEvent(action)) {
                    EventLogger.logEvent(
                        context,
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
                host.sendInteraction(
                    281,
                    InteractionRequest(action)
                )
            }

            "pdf to long image" -> {
                if (context != null && showRedDot) {
                    // Clears the red dot of the given tool type
                    when (HomeToolsType.pdf2longImg) {
                        HomeToolsType.img2pdf -> PrefsHelper.clearImageToPdfDot(context)
                        HomeToolsType.scan2pdf -> AppSettings.dismiss()
                        HomeToolsType.word2pdf -> PrefsHelper.setWordToPdfDot(context, false)
                        HomeToolsType.pdf2word -> PrefsHelper.clearPdfToWordDot(context)
                        HomeToolsType.pdf2img -> PrefsHelper.openPdfToImage(context)
                        HomeToolsType.pdf2longImg -> PrefsHelper.openPdfToImage(context)
                        HomeToolsType.createPDF -> AppAdConfig.openAdPermissionSettings(context)
                        else -> {}
                    }
                }
                if (shouldLogEvent(action)) {
                    EventLogger.logEvent(
                        context,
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
                host.sendInteraction(
                    288,
                    InteractionRequest(action)
                )
            }

            "pdf to word" -> {
                if (context != null && showRedDot) {
                    // Clears the red dot of the given tool type
                    when (HomeToolsType.pdf2word) {
                        HomeToolsType.img2pdf -> PrefsHelper.clearImageToPdfDot(context)
                        HomeToolsType.scan2pdf -> AppSettings.dismiss()
                        HomeToolsType.word2pdf -> PrefsHelper.setWordToPdfDot(context, false)
                        HomeToolsType.pdf2word -> PrefsHelper.clearPdfToWordDot(context)
                        HomeToolsType.pdf2img -> PrefsHelper.openPdfToImage(context)
                        HomeToolsType.pdf2longImg -> PrefsHelper.openPdfToImage(context)
                        HomeToolsType.createPDF -> AppAdConfig.openAdPermissionSettings(context)
                        else -> {}
                    }
                }
                if (shouldLogEvent(action)) {
                    EventLogger.logEvent(
                        context,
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
                val activity = host.activity
                if (activity is HostActivity) {
                    val downloadSource = if (action == i_2.k("", "")) {
                        NativeSoLoaderHelper.DownloadSource.FromTools
                    } else if (action == i_2.k("", "")) {
                        NativeSoLoaderHelper.DownloadSource.FromHome
                    } else {
                        NativeSoLoaderHelper.DownloadSource.FromTools
                    }
                    PDF2WordHelper.prepareConversion(
                        activity,
                        { host.sendInteraction(280, InteractionRequest(action)) },
                        { host.dismissDialog() },
                        { host.resetState() },
                        downloadSource
                    )
                }
                AppOpenTracker.setClickSource(
                    i_2.k(
                        "",
                        ""
                    )
                )
                AppOpenTracker.registerConvertKeys()
            }

            "image to pdf" -> {
                if (showRedDot) {
                    PrefsHelper.clearImageToPdfDot(context)
                }
                if (shouldLogEvent(action)) {

                    EventLogger.logEvent(
                        context,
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
                AiSettings.resetGlobals()
                host.sendInteraction(
                    265,
                    InteractionRequest(action)
                )

                AppOpenTracker.registerNetKeys()

            }

            "docx to pdf" -> {
                if (showRedDot) {
                    PrefsHelper.setWordToPdfDot(context, false)
                }
                if (shouldLogEvent(action)) {
                    EventLogger.logEvent(
                        context,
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
                host.sendInteraction(
                    264,
                    InteractionRequest(action)
                )
                AppOpenTracker.setClickSource(
                    i_2.k(
                        "",
                        ""
                    )
                )
                AppOpenTracker.registerExtraKeys()
            }

            "scan to pdf" -> {
                if (shouldLogEvent(action)) {
                    EventLogger.logEvent(
                        context,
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
                AiSettings.resetGlobals()
                if (showRedDot) {
                    AppSettings.dismiss()
                }
                AppStateHolder.markChanged()
                context?.let { innerContext ->
                    CameraActivity.CameraLauncher.startCamera(
                        innerContext,
                        SourceConverter.convert(action),
                        i_2.k(
                            "",
                            ""
                        ),
                        false,
                        true,
                        action,
                        ToolsRouteParm(action)
                    )

                    EventFrequencyTracker.trackDaily(
                        i_2.k(
                            "",
                            ""
                        )
                    )
                }

                host.finishActivity()
            }

            "image to text" -> {
                if (shouldLogEvent(action)) {

                    EventLogger.logEvent(
                        context,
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

                if (isOcrInstalled) {
                    if (IntentUtils.isPackageInstalled(
                            context,
                            i_2.k(
                                "",
                                ""
                            )
                        )
                    ) {
                        val packageName = i_2.k(
                            "",
                            ""
                        )
                        try {
                            val pm =
                                context!!.packageManager
                            val intent =
                                pm.getLaunchIntentForPackage(
                                    packageName
                                )
                            if (intent != null && intent.action != null) {

                                context.startActivity(
                                    intent
                                )
                            } else {
                                IntentUtils.launchApp(
                                    context,
                                    packageName
                                )
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (context != null) {
                        host.showScannerDialog(
                            context,
                            ScannerInfoDialog.ScannerType.OCR
                        )
                    }
                } else {
                    if (showRedDot) {
                        PrefsHelper.setRedDotFlag(context, "ocr_update_red_dot_in_175", false)
                    }
                    AppStateHolder.markChanged()
                    if (context != null) {
                        CameraActivity.CameraLauncher.startCamera(
                            context,
                            SourceConverter.convert(action),
                            i_2.k(
                                "",
                                ""
                            ),
                            false,
                            true,
                            action,
                            ToolsRouteParm(action)
                        )
                    }
                }
            }

            "id cared" -> {
                if (showRedDot) {
                    PrefsHelper.setRedDotFlag(
                        context,
                        "scan_card_red_dot_show_in_189", false
                    )
                }
                AppStateHolder.markChanged()
                if (context != null) {
                    if (shouldLogEvent(action)) {
                        EventLogger.logEvent(
                            context,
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

                    CameraActivity.CameraLauncher.startCamera(
                        context,
                        SourceConverter.convert(action),
                        i_2.k(
                            "",
                            ""
                        ),
                        false,
                        true,
                        action,
                        ToolsRouteParm(action)
                    )
                }

                if (!BillingConfigImpl.isPurchased() || !BillingConfigImpl.isSubscribed()) {
                    host.finishActivity()
                }
            }

            "signature" -> {
                if (showRedDot) {
                    PrefsHelper.setRedDotFlag(
                        context,
                        "sign_update_red_dot_in_160",
                        false
                    )
                }
                if (shouldLogEvent(action)) {
                    EventLogger.logEvent(
                        context,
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
                host.sendInteraction(
                    279,
                    InteractionRequest(action)
                )

            }

            "compress pdf" -> {
                if (context != null) {
                    if (showRedDot) {
                        PrefsHelper.setRedDotFlag(
                            context,
                            "compress_pdf_red_dot_show_in_182",
                            false
                        )
                    }

                    if (shouldLogEvent(action)) {

                        EventLogger.logEvent(
                            context,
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

                    host.sendInteraction(
                        296,
                        InteractionRequest(action)
                    )
                }
            }

            "add text" -> {
                if (showRedDot) {
                    PrefsHelper.setRedDotFlag(
                        context,
                        "add_text_red_dot_show_in_158",
                        false
                    )
                }

                if (shouldLogEvent(action)) {
                    EventLogger.logEvent(
                        context,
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
                host.sendInteraction(
                    278,
                    InteractionRequest(action)
                )
            }

            "edit text" -> {
                if (context != null) {
                    if (showRedDot) {
                        TrialPrefs.Store.markSeen(context)
                    }
                    if (shouldLogEvent(action)) {

                        EventLogger.logEvent(
                            context,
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

                host.sendInteraction(
                    290,
                    InteractionRequest(action)
                )
            }

            "annotate" -> {
                if (shouldLogEvent(action)) {
                    EventLogger.logEvent(
                        context,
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
                host.sendInteraction(
                    272,
                    InteractionRequest(action)
                )
            }

            "merge pdf" -> {
                val pageSource = SourceConverter.convert(action)

                if (pageSource != null) {
                    EventLogger.logEventWithValue(
                        context,
                        i_2.k(
                            "",
                            ""
                        ),
                        i_2.k(
                            "",
                            ""
                        ),
                        pageSource,
                        false
                    )

                    if (shouldLogEvent(action)) {

                        EventLogger.logEvent(
                            context,
                            i_2.k(
                                "",
                                ""
                            ),
                            i_2.k(
                                "",
                                ""
                            )
                        )

                        EventLogger.logEventWithValue(
                            context,
                            i_2.k(
                                "",
                                ""
                            ),
                            i_2.k(
                                "",
                                ""
                            ),
                            i_2.k(
                                "",
                                ""
                            ),
                            false
                        )

                    }
                }
                host.sendInteraction(
                    273,
                    InteractionRequest(action)
                )
            }

            "split pdf" -> {
                if (shouldLogEvent(action)) {
                    EventLogger.logEvent(
                        context,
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
                host.sendInteraction(
                    274,
                    InteractionRequest(action)
                )
            }

            "print pdf" -> {
                if (shouldLogEvent(action)) {

                    EventLogger.logEvent(
                        context,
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
                EventFrequencyTracker.trackDaily(
                    i_2.k(
                        "",
                        ""
                    )
                )

                host.sendInteraction(
                    275,
                    InteractionRequest(action)
                )
            }

            "lock pdf" -> {
                if (shouldLogEvent(action)) {

                    EventLogger.logEvent(
                        context,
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
                host.sendInteraction(
                    276,
                    InteractionRequest(action)
                )
            }

            "unlock pdf" -> {
                if (shouldLogEvent(action)) {

                    EventLogger.logEvent(
                        context,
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
                host.sendInteraction(
                    277,
                    InteractionRequest(action)
                )
            }

            "add watermark" -> {
                if (showRedDot) {
                    PrefsHelper.setRedDotFlag(
                        context,
                        "watermark_pdf_red_dot_show_in_196",
                        false
                    )
                }

                if (shouldLogEvent(action)) {

                    EventLogger.logEvent(
                        context,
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
                host.sendInteraction(
                    305,
                    InteractionRequest(action)
                )
            }

            "create pdf" -> {
                if (context != null) {
                    if (showRedDot) {
                        AppAdConfig.openAdPermissionSettings(context)
                    }

                    if (shouldLogEvent(action)) {
                        EventLogger.logEvent(
                            context,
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

                    val launchType = when (action) {
                        i_2.k("", "") -> 100
                        i_2.k("", "") -> 103
                        i_2.k("", "") -> 101
                        i_2.k("", "") -> 104
                        else -> 101
                    }

                    PDFCreatorActivity.Launcher.start(context, launchType, null)

                }
            }

            "ai_outline",
            "ai_shorten",
            "ai_key_points",
            "ai_grammar_check",
            "ai_sensitive_info_check",
            "ai_mind_map",
            "ai_rewrite",
            "ai_refine",
            "ai_expand",
            "ai_file_comparison",
            -> {
                sendAiRequest(host, type, action)
            }

            "pdf_translate" -> {
                if (shouldLogEvent(action)) {
                    EventLogger.logEvent(
                        context,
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
                host.sendInteraction(
                    309,
                    InteractionRequest(action)
                )
            }

            "translate" -> {
                if (context != null) {
                    if (!FeatureConfig.flag) {
                        if (AdConfigPrefs.canShowAd(context)) {
                            AnalyticsTracker.logEventWithSource(
                                i_2.k(
                                    "",
                                    ""
                                ),
                                i_2.k(
                                    "",
                                    ""
                                ),
                                action
                            )

                            if (showRedDot) {
                                PrefsHelper.clearAiDot(context)
                            }
                            if (shouldLogEvent(action)) {
                                EventLogger.logEvent(
                                    context,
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
                            sendAiRequest(host, type, action)
                        }
                    } else {
                        if (shouldLogEvent(action)) {
                            EventLogger.logEvent(
                                context,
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
                        host.sendInteraction(
                            309,
                            InteractionRequest(action)
                        )
                    }
                }
            }

            "feature question" -> {
                if (context != null) {
                    if (AdFrequencyLimiter.dailyCount < 4) {
                        AdFrequencyLimiter.dailyCount = 4
                    }

                    dialogHolder?.loadingDialog =
                        RenameDialog(context, i_2.k(
                            "",
                            ""
                        ))

                    if (shouldLogEvent(action)) {
                        EventLogger.logEvent(
                            context,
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

                    dialogHolder?.loadingDialog?.show()
                }
            }

            "summarize" -> {
                if (showRedDot) {
                    PrefsHelper.clearAiDot(context)
                }

                if (shouldLogEvent(action)) {
                    EventLogger.logEvent(
                        context,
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

                AnalyticsTracker.logEventWithSource(
                    i_2.k(
                        "",
                        ""
                    ),
                    i_2.k(
                        "",
                        ""
                    ),
                    action
                )

                sendAiRequest(host, type, action)
            }

            "abstract" -> {
                if (showRedDot) {
                    PrefsHelper.clearAiDot(context)
                }
                AnalyticsTracker.logEventWithSource(
                    i_2.k(
                        "",
                        ""
                    ),
                    i_2.k(
                        "",
                        ""
                    ),
                    action
                )
                if (shouldLogEvent(action)) {
                    EventLogger.logEvent(
                        context,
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
                sendAiRequest(host, type, action)
            }

            "ai" -> {
                if (showRedDot) {
                    PrefsHelper.clearAiDot(context)
                }
                AnalyticsTracker.logPeriodicStats()
                if (shouldLogEvent(action)) {
                    EventLogger.logEvent(
                        context,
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

                if (context != null) {
                    val actionId = when (action) {
                        i_2.k("", "") -> 605
                        i_2.k("", "") -> 600
                        i_2.k("", "") -> 603
                        else -> 600
                    }

                    AiHelper2.Launcher.startRequest(context, null, null, -1, actionId, action, action, true)
                }
            }

            "import files" -> {
                if (shouldLogEvent(action)) {
                    EventLogger.logEvent(
                        context,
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
                SessionFlags.getInstance().enabled = false
                EventFrequencyTracker.trackDaily(
                    i_2.k(
                        "",
                        ""
                    )
                )
                FileBridge.openFilePicker(host.activity)
            }

            "recycle bin" -> {
                if (showRedDot) {
                    PrefsHelper.setRedDotFlag(
                        context,
                        "scan_recycle_bin_dot_show_in_201",
                        false
                    )
                }

                val activity = host.activity
                if (activity != null) {
                    if (shouldLogEvent(action)) {

                        EventLogger.logEvent(
                            activity,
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

                    RecycleBinListActivity.start(
                        if (action == i_2.k("", "")) {
                            i_2.k(
                                "",
                                ""
                            )
                        } else {
                            i_2.k(
                                "",
                                ""
                            )
                        }, activity
                    )
                }
            }

            else -> {}
        }
        if (showRedDot) {
            onComplete?.invoke()
        }
    }

    @JvmStatic
    fun sendAiRequest(host: ToolHost, type: String?, action: String) {
        val aiType = when (type) {
            "summarize" -> 1
            "abstract" -> 2
            "ai_outline" -> 3
            "ai_shorten" -> 4
            "ai_key_points" -> 5
            "ai_grammar_check" -> 6
            "ai_sensitive_info_check" -> 7
            "ai_mind_map" -> 8
            "translate" -> 9
            "ai_rewrite" -> 10
            "ai_refine" -> 11
            "ai_expand" -> 12
            "ai_file_comparison" -> 13
            else -> null
        }

        host.sendInteraction(308, InteractionRequest(action, aiType))
    }

    /** Whether click events are logged for the given source. */
    @JvmStatic
    fun shouldLogEvent(source: String): Boolean {
        return source == i_2.k("", "")
    }
}
