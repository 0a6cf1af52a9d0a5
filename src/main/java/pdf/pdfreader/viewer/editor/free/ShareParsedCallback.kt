package pdf.pdfreader.viewer.editor.free

import android.content.Intent
import app.ads2.IntentUtils
import app.imageconfig.ImageItem
import app.jalratec.JalraTecResult
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BillingLauncher
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionDarkSplashW2Activity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import pdf.pdfreader.viewer.editor.free.ui.act.LanguageChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus
import state.AppStateHolder

/**
 * Takes the splash on once the files another app shared are read (ShareParseTask): to the next
 * screen with them, or on with the splash when none was read. Copied from
 * feature.tts.ui.dialog.ActionDispatcher kind 9, the kind ReaderSplashActivity starts (that file
 * stays out of the build).
 */
class ShareParsedCallback(val target: ReaderSplashActivity) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
                // Third-party open finished: move on to the next screen
                run {
                    val jalraTecResult = arg as JalraTecResult
                    // The shared images start a fresh image session. (The merged kind also touched
                    // the application's companion here, a class-load step with no job.)
                    val appStateHolder = AppStateHolder
                    appStateHolder.reset()
                    val readerSplashActivity = target as ReaderSplashActivity
                    if (jalraTecResult.status == ThirdOpenStatus.DONE) {
                        jalraTecResult.items?.let { fileList ->
                            // The images read become the session's pages (ImageAdjustActivity
                            // takes AppStateHolder.getItems()).
                            appStateHolder.images.value = ArrayList(fileList.filterIsInstance<ImageItem>())
                            // No storage prompt is needed on Android 11+ or with the permission
                            // granted (the check the other file flows make).
                            if (IntentUtils.isAndroid11OrLater()) {
                                if (FlutterEncryptConfig.isEnabled()) {
                                    val intent = Intent(readerSplashActivity, LanguageChooseActivity::class.java)
                                    intent.putExtra(i_2.k("", ""), i_2.k("", ""))
                                    BillingLauncher.prepareSubscription(readerSplashActivity, intent, i_2.k("", ""), null)
                                    readerSplashActivity.startActivity(intent)
                                } else {
                                    ImageAdjustActivity.start(
                                        readerSplashActivity,
                                        i_2.k("", ""),
                                        i_2.k("", ""),
                                        i_2.k("", ""),
                                    )
                                }
                            } else {
                                if (FlutterEncryptConfig.isEnabled()) {
                                    val intent = Intent(readerSplashActivity, LanguageChooseActivity::class.java)
                                    if (ContextExtensions.hasStoragePermission(readerSplashActivity)) {
                                        intent.putExtra(i_2.k("", ""), i_2.k("", ""))
                                    } else {
                                        intent.putExtra(i_2.k("", ""), true)
                                        intent.putExtra(i_2.k("", ""), i_2.k("", ""))
                                    }
                                    BillingLauncher.prepareSubscription(readerSplashActivity, intent, i_2.k("", ""), null)
                                    readerSplashActivity.startActivity(intent)
                                } else if (ContextExtensions.hasStoragePermission(readerSplashActivity)) {
                                    ImageAdjustActivity.start(
                                        readerSplashActivity,
                                        i_2.k("", ""),
                                        i_2.k("", ""),
                                        i_2.k("", ""),
                                    )
                                } else {
                                    val intent = Intent(readerSplashActivity, ReaderHomeActivity::class.java)
                                    intent.putExtra(i_2.k("", ""), i_2.k("", ""))
                                    intent.putExtra(i_2.k("", ""), true)
                                    BillingLauncher.prepareSubscription(
                                        readerSplashActivity,
                                        intent,
                                        i_2.k("", ""),
                                        SubscriptionDarkSplashW2Activity::class.java,
                                    )
                                    readerSplashActivity.startActivity(intent)
                                }
                            }
                        }
                    } else {
                        readerSplashActivity.onSplashAdDone()
                    }
                    readerSplashActivity.markReady(true)
                }
        return Unit
    }
}
