/*
 * Decides where a launch goes and either hands it to a file-opening screen or shows the splash and
 * later leads on to home. Launches that carry a file are routed at once in onCreate and
 * onNewIntent: a viewed URI, shared streams, a recent-file extra (7) or a widget extra (6). Other
 * launches show the splash layout, start an 11 second countdown and wait for proceed() to show an
 * open ad or call jumpToHomePage. markReady pairs isMainReady with isAdReady, and the activity
 * finishes once both are set. isPaused turns navigation requests into pendingJump or
 * pendingAdShow, which onResume replays after a short delay. On listed manufacturers,
 * hideSplashTask and pendingOnFocus hold the exit until the window regains focus.
 */
package pdf.pdfreader.viewer.editor.free

import app.bridge.CrashLogger
import adloader.AdRequests
import app.ads4.AdDebugFlags
import app.ads4.AdLoadGate
import app.ads4.InterstitialAdManager
import app.ads4.InterstitialAdManager2
import ads.SplashAdHelper2
import app.ads4.SplashAdLoader
import app.analytics.EventLogger
import app.ui.anim.ResultAnimator
import app.callback.InAppUpdateManager
import app.callback.ReaderUtils
import appkit.UpdateCallback
import app.timer.AppFlags
import app.timer.DimensionConstants
import base.HostActivity
import certcheck.CertificateCheck
import app.crash.AppLogger
import databinding.ActivitySplashBinding
import app.debug.DebugLog
import app.ui.ConsentBottomSheet
import app.settings.AdFrequencyLimiter
import logsdk.LogSdk
import logsdkinit.LogSdkPreloader
import app.prefs.AppSettings
import settings.ReaderSettings
import signcheck.SignatureCheck
import app.analytics3.SplashScreenHolder
import tasks.SplashBackgroundTask
import jalratec.ShareParseTask
import app.jalratec.JalraTecLogger
import app.jalratec.JalraTecParseManager
import app.banner.AppUtils
import app.jalratec.JalraTecResult
import tools.DeepLinkGate
import tools.DimensionBindings
import app.ads2.FileOpenLauncher
import app.ads2.LocaleUtils
import tools.LogTags
import app.ads2.Logger2
import app.ads2.PrefsHelper
import app.ads2.PrefsHelper2
import app.ads2.ToastHelper
import analytics.AdTimingReporter
import analytics.AppOpenTracker
import analytics.AppOpenTracker2
import analytics.ReaderEventLogger
import updatehelper.InAppUpdateHelper

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent

import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import androidx.lifecycle.lifecycleScope

import industries.deepthought.decode.Decoder

import java.io.File
import java.util.Arrays
import java.util.Locale

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.ads.standard.FullAdType
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BillingLauncher
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionDarkSplashW2Activity
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.UserGuideActivity
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import pdf.pdfreader.viewer.editor.free.office.ReaderLazyInitializer
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import pdf.pdfreader.viewer.editor.free.service.LanguageRecallUtils
import pdf.pdfreader.viewer.editor.free.ui.act.LanguageChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.SettingsActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.event.AppOpenSource
import pdf.pdfreader.viewer.editor.free.utils.exception.SoLoadFailException
import pdf.pdfreader.viewer.editor.free.utils.init.AppInitializer
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus

/**
 * ReaderSplashActivity is the main splash screen of the app.
 * It manages ad display, app initialization, and navigation
 * to the home screen or other entry points based on launch context.
 */
class ReaderSplashActivity : HostActivity(), InterstitialAdManager.AdEventListener, SplashScreenHolder {

    /**
     * Inflated on first access. The shared-file path and the normal splash path both set it as
     * content, so either may be the first to create it.
     */
    val binding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    /**
     * Main-thread handler that carries the delayed jumps from onResume and hideSplashTask.
     * onNewIntent and onWindowFocusChanged remove hideSplashTask from it so a stale exit cannot
     * fire.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Started only on the normal splash path in onCreate. showOpenAdOrJump, onDestroy and its own
     * onFinish cancel it.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Starts true, so any navigation requested before the first onResume is deferred through
     * pendingJump or pendingAdShow rather than run while the activity is not in front.
     */
    var isPaused = true
    /**
     * Updated by onWindowFocusChanged and forced false in onCreate for listed manufacturers.
     * onSplashAdDone reads it to decide whether to wait.
     */
    var hasWindowFocus = false
    /**
     * Set in onCreate only on API 30 to 32 when the lowercased manufacturer is in
     * problemManufacturers. It enables the wait-for-focus path.
     */
    var isProblemManufacturer = false
    /**
     * Set by onSplashAdDone when it had to wait for focus. onWindowFocusChanged then reposts
     * hideSplashTask, and onNewIntent clears it when a file launch takes over.
     */
    var pendingOnFocus = false
    /**
     * Built by ReaderLazyInitializer and read in onCreate as an Array of lowercase manufacturer
     * names.
     */
    val problemManufacturers by lazy(ReaderLazyInitializer(9))
    /**
     * Kept as one Runnable instance so the same object can be posted and later removed from
     * handler.
     */
    val hideSplashTask = Runnable { onSplashAdDone() }

    // State flags for app launch flow
    var isMainReady = false
    /**
     * Second half of the readiness pair. markReady(false) sets it from processSharedFiles and from
     * the ends of jumpToHomePage.
     */
    var isAdReady = false
    /**
     * True when the launch URI matched the default-app check. jumpToHomePage then skips
     * startActivity unless hasPendingLaunch is also set.
     */
    var isDefaultOpen = false
    /**
     * Captured from ReaderPdfApplication.hasLaunchedHome() only on a default-app launch, so home
     * is still started in that case when the check returns true.
     */
    var hasPendingLaunch = false
    /**
     * Set when jumpToHomePage runs while paused, or after showOpenAdOrJump requests an ad.
     * onResume clears it and posts jumpToHomePage after 300 ms.
     */
    var pendingJump = false
    /**
     * Makes jumpToHomePage run its navigation at most once. After it is set, onResume returns
     * before replaying any pending work.
     */
    var jumpedToHome = false
    /**
     * Set when showOpenAdOrJump is called while paused. onResume clears it and calls
     * showOpenAdOrJump again after 500 ms.
     */
    var pendingAdShow = false
    /**
     * Set when the loaded ad type is not an open ad. loadPendingAd consumes it, so each setting
     * allows at most one ad request.
     */
    var pendingInterstitial = false

    /**
     * Splash timing hooks.
     */
    companion object SplashLogger {
        init {
            i_2.k("", "")
            i_2.k("", "")
        }

        fun log(message: String) {
            i_2.k("", "")
            SystemClock.elapsedRealtime()
        }

        fun logStart(tag: String) {
            i_2.k("", "")
            SystemClock.elapsedRealtime()
        }

        fun logEnd(tag: String) {
            SystemClock.elapsedRealtime()
            i_2.k("", "")
        }
    }

    /**
     * Resets launch state, closes a showing ad and finishes open settings screens.
     */
    fun clearSettingsActivities() {
        // Clears the application-wide launch state before any file screen opens, so an earlier
        // splash flow cannot also navigate.
        ReaderPdfApplication.resetLaunchState()
        LanguageRecallUtils.cancelRecall(this)
        // Destroys the interstitial only while it is showing, so the file screen does not open
        // under an ad.
        if (InterstitialAdManager2.getInstance().isShowing()) {
            InterstitialAdManager2.getInstance().destroyAd(this)
        }
        ReaderPdfApplication.clearPendingOpen()
        ReaderHomeActivity.pendingState = null
        // Walks every tracked activity and finishes each open SettingsActivity, clearing the
        // pending settings flag for each one.
        ReaderPdfApplication.activities.forEach { activity ->
            if (activity is SettingsActivity) {
                AppFlags.settingsPending = false
                activity.finish()
            }
        }
    }

    /**
     * Marks main screen or ad as ready, and finishes splash if both are ready.
     */
    fun markReady(isMainLoad: Boolean) {
        val tag = LogTags.TAG
        // Example: the splash path calls markReady(true) in onCreate, and a later jumpToHomePage
        // calls markReady(false), which finishes the activity. Repeating the same flag changes
        // nothing until the other half arrives, and every call after both are set calls finish
        // again.
        if (isMainLoad) isMainReady = true else isAdReady = true
        if (isMainReady && isAdReady) {
            finish()
            i_2.k("", "")
        }
    }

    /**
     * Initializes the splash screen, handles intents, and sets up UI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Default launch source; the widget and file branches below overwrite it.
        ReaderHomeActivity.launchFrom = i_2.k("", "")
        DimensionConstants.update(this)

        // One-time setup of the logging SDK
        if (!AdDebugFlags.initialized) {
            AdDebugFlags.initialized = true

            val logBuilder = LogSdk.Config()
            logBuilder.key = i_2.k("", "")
            LogSdkPreloader.prepare()

            try {
                LogSdk.initialize(this, logBuilder)
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // The !! throws if obtainIdle returns null, which would end onCreate before
            // super.onCreate runs.
            CrashLogger.obtainIdle()!!.target = AdRequests()
        }
        // These run before super.onCreate, so they take effect even when the call below fails and
        // the activity finishes.
        SplashAdHelper2.prepare()

        PdfTTSHelper.reset()

        // A failure in super.onCreate is recorded as SoLoadFailException, reported through
        // handleLaunchIssue, and the activity finishes before any other setup or intent handling.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.getInstance()
            AppLogger.recordException(SoLoadFailException(e))
            Logger2.log("splash onCreate error " + e.message)
            ReaderPdfApplication.handleLaunchIssue(this)
            finish()
            return
        }

        // Exit early if the application is exiting
        if (ReaderPdfApplication.isExiting) {
            ReaderPdfApplication.handleLaunchIssue(this)
            finish()
            return
        }

        // Verify the app signature; a mismatch aborts start-up
        if (Decoder.a) {
            var modulus = 0L
            try {
                val signature = SignatureCheck.getSignature(this).substring(2228, 2259)
                val charset = Charsets.UTF_8
                val extractedBytes = signature.toByteArray(charset)
                val targetBytes = "".toByteArray(charset)
                val currentTimeMillis = System.currentTimeMillis()
                // The first check sets modulus to 2 before comparing. Any failure in it throws, so
                // the certificate check always runs with modulus 2.
                modulus = 2
                if (currentTimeMillis % modulus == 0L) {
                    // nextInt's upper bound is exclusive and the loop compares indices 0 through
                    // length inclusive. Example: 31 bytes give an upper bound of 15, so length is
                    // 0 to 14 and at most 15 bytes are compared.
                    val length = SignatureCheck.random.nextInt(0, extractedBytes.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
                        if (index > length) {
                            // 134217728 equals 0x8000000, so the xor below is zero only when the
                            // prefix loop ran to the end. A mismatch leaves result at 16, and the
                            // check fails.
                            result = 134217728
                            break
                        }
                        if (extractedBytes[index] != targetBytes[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        SignatureCheck.fail()
                        throw NullPointerException()
                    }
                } else if (!Arrays.equals(targetBytes, extractedBytes)) {
                    SignatureCheck.fail()
                    throw NullPointerException()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SignatureCheck.fail()
                throw NullPointerException()
            }

            try {
                // The certificate slice is also 31 characters long, 2761 until 2792, and the bytes
                // are compared the same way as the signature above.
                val signature = CertificateCheck.getSignature(this).substring(2761, 2792)
                val charset = Charsets.UTF_8
                val extractedBytes = signature.toByteArray(charset)
                val targetBytes = "".toByteArray(charset)
                if (System.currentTimeMillis() % modulus == 0L) {
                    val length = CertificateCheck.random.nextInt(0, extractedBytes.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
                        if (index > length) {
                            result = 134217728
                            break
                        }
                        if (extractedBytes[index] != targetBytes[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        CertificateCheck.fail()
                        throw NullPointerException()
                    }
                } else if (!Arrays.equals(targetBytes, extractedBytes)) {
                    CertificateCheck.fail()
                    throw NullPointerException()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CertificateCheck.fail()
                throw NullPointerException()
            }
        } else {
            // With the flag off, launch issues are reported but the activity is not finished, and
            // set-up continues below.
            ReaderPdfApplication.handleLaunchIssue(this)
        }

        AiSettings.load()
        // Counts launches but stops at 3. Example: stored 0, 1 and 2 each go up by one, and stored
        // 3 stays 3.
        if (AdFrequencyLimiter.launchCount < 3) {
            AdFrequencyLimiter.launchCount = AdFrequencyLimiter.launchCount + 1
        }

        // Cleared on each creation, and again in onNewIntent, so app-open tracking starts fresh
        // for every launch.
        AppOpenTracker.sentKeys.clear()
        ReaderPdfApplication.mainPid = Process.myPid()
        BillingRepository.start()

        // Hands further start-up work to the shared background executor so it runs alongside the
        // rest of onCreate.
        AppExecutors.getInstance().background.execute(SplashBackgroundTask(this, 23))

        // Installs older than version 95: shift the stored scan filter index by one
        if (PrefsHelper.getFirstInstallVersion(this) < 95L && !AppSettings.timeoutA) {
            AppSettings.timeoutA = true
            val oldCache = AppSettings.cacheSize

            if (oldCache > 0) {
                val newCache = oldCache + 1

                val t1 = listOf(
                    GroupAiFilterType.AUTO,
                    GroupAiFilterType.RAW,
                    GroupAiFilterType.SUPER_DOCS,
                    GroupAiFilterType.CUSTOM2,
                    GroupAiFilterType.SUPER_IMAGE,
                    GroupAiFilterType.SUPER_COLOR,
                    GroupAiFilterType.BLEND_ALPHA,
                    GroupAiFilterType.CONTRAST,
                    GroupAiFilterType.CUSTOM_BW1,
                    GroupAiFilterType.CUSTOM_BW2,
                    GroupAiFilterType.GRAYSCALE,
                    GroupAiFilterType.REVERSE_COLOR
                )

                // Clamp to the last filter
                val safeCacheIndex = if (newCache >= t1.size) t1.size - 1 else newCache

                AppSettings.cacheSize = safeCacheIndex
            }
        }
        // Installs older than version 104: store the selected filter as an AI setting value
        if (PrefsHelper.getFirstInstallVersion(this) < 104L && !AppSettings.timeoutB) {
            AppSettings.timeoutB = true
            val oldCache = AppSettings.cacheSize

            val t1 = when (oldCache) {
                1 -> GroupAiFilterType.RAW
                2 -> GroupAiFilterType.SUPER_DOCS
                3 -> GroupAiFilterType.CUSTOM2
                4 -> GroupAiFilterType.SUPER_IMAGE
                5 -> GroupAiFilterType.BLEND_ALPHA
                6 -> GroupAiFilterType.CONTRAST
                7 -> GroupAiFilterType.CUSTOM_BW1
                8 -> GroupAiFilterType.CUSTOM_BW2
                9 -> GroupAiFilterType.GRAYSCALE
                10 ->GroupAiFilterType.REVERSE_COLOR
                else -> GroupAiFilterType.AUTO
            }

            when (t1) {
                GroupAiFilterType.AUTO -> AppSettings.setAiSettingValue(AppSettings.slotOne)
                GroupAiFilterType.RAW -> AppSettings.setAiSettingValue(AppSettings.slotThree)
                GroupAiFilterType.SUPER_DOCS -> AppSettings.setAiSettingValue(AppSettings.slotFour)
                GroupAiFilterType.CUSTOM2 -> AppSettings.setAiSettingValue( AppSettings.slotFive)
                GroupAiFilterType.SUPER_IMAGE -> AppSettings.setAiSettingValue(AppSettings.slotSix)
                GroupAiFilterType.BLEND_ALPHA -> AppSettings.setAiSettingValue(AppSettings.slotSeven)
                GroupAiFilterType.CONTRAST -> AppSettings.setAiSettingValue(AppSettings.slotEight)
                GroupAiFilterType.CUSTOM_BW1 -> AppSettings.setAiSettingValue(AppSettings.slotNine)
                GroupAiFilterType.CUSTOM_BW2 -> AppSettings.setAiSettingValue(AppSettings.slotTen)
                GroupAiFilterType.GRAYSCALE -> AppSettings.setAiSettingValue(AppSettings.slotEleven)
                GroupAiFilterType.REVERSE_COLOR -> AppSettings.setAiSettingValue(AppSettings.slotTwelve)
                else -> AppSettings.setAiSettingValue(AppSettings.slotOne)
            }
        }
        // On Android 11 to 12L, listed manufacturers wait for window focus before leaving the splash
        if (Build.VERSION.SDK_INT in 30..32) {
            @Suppress("UNCHECKED_CAST")
            val manufacturers = problemManufacturers as Array<String>
            val locale = Locale.getDefault()
            // Lowercased with the default locale before the lookup, so entries in
            // problemManufacturers must be lowercase to match.
            val manufacturer = Build.MANUFACTURER.lowercase(locale)
            if (manufacturers.contains(manufacturer)) {
                hasWindowFocus = false
                isProblemManufacturer = true
            }
        }

        LocaleUtils.applyLocale(this, false)

        // Log third-party app open and parse URIs
        val openType = JalraTecLogger.getOpenType(intent)
        val uri: Uri?
        val SharedFileList: ArrayList<Uri>?
        if (openType != 5) {
            uri = JalraTecParseManager.parseUriFromIntent(intent)
            if (uri != null) {
                uri.authority?.let { EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), it) }
            }
            SharedFileList = null
        } else {
            SharedFileList = parseIntentUris(openType, intent)
            if (SharedFileList != null) {
                val sharedUri: Uri? = SharedFileList.firstOrNull()
                sharedUri?.authority?.let { EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), it) }
            }
            uri = null
        }

        // Version-based preference migrations
        ReaderSettings.getInstance(this)
        // These migrations run only when the KEY_TERTIARY preference is true. Each one clears red
        // dots or moves legacy settings for installs first made below the given version.
        if (PrefsHelper2.get(this).getBoolean(ReaderSettings.KEY_TERTIARY, false)) {
            if (PrefsHelper.getFirstInstallVersion(this) < 62) {
                AppSettings.dismiss()
                PrefsHelper.migrateLegacyTools(this)
                PrefsHelper.putBoolean(this, "tools_red_dot_show_in_154", false)
                ReaderSettings.getInstance(this)
                PrefsHelper2.get(this).putBoolean(i_2.k("", ""), true)
            }
            if (PrefsHelper.hasLegacyAddText(this)) {
                PrefsHelper.putBoolean(this, "add_text_red_dot_show_in_158", false)
                PrefsHelper.putBoolean(this, "tools_red_dot_show_in_158", false)
                PrefsHelper.putBoolean(this, "is_need_show_add_text_guide_in_158", false)
            }
            if (PrefsHelper.getFirstInstallVersion(this) < 78) PrefsHelper.migrateLegacyGuide(this)
            if (PrefsHelper.getFirstInstallVersion(this) < 80) {
                PrefsHelper.putBoolean(this, "add_to_desktop_red_dot_show_in_167", false)
                PrefsHelper.migrateDesktopEntry(this)
                PrefsHelper.migrateDesktopRedDot(this)
            }
            if (PrefsHelper.getFirstInstallVersion(this) < 106) {
                PrefsHelper.putBoolean(this, "scan_card_red_dot_show_in_189", false)
            }
        }
        // Checked on its own, outside the KEY_TERTIARY block, so every install first made below
        // version 108 gets showHints.
        if (PrefsHelper.getFirstInstallVersion(this) < 108) {
            AppSettings.showHints = true
        }

        // Handle default file open logic: -1 not a default-app check, 0 another app is default, 1 this app is default
        var defaultOpenResult = -1
        // The check runs only while a default-app request is pending (requestedType > 0) and the
        // launch URI equals the content URI built for that type.
        if (uri != null) {
            val requestedType = ConsentBottomSheet.requestedType
            if (requestedType > 0) {
                val expectedUri = "content://com.stepintothekitchen.defaultapps/" + ConsentBottomSheet.uriPath(requestedType)
                if (TextUtils.equals(uri.toString(), expectedUri)) {
                    // If another package is still the default for that type, the result is 0 and
                    // no toast or report follows.
                    if (!TextUtils.equals(
                            ConsentBottomSheet.defaultPackage(this, ConsentBottomSheet.requestedType),
                            packageName
                        )
                    ) {
                        defaultOpenResult = 0
                    } else {
                        EventLogger.report(
                            this,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            ConsentBottomSheet.requestSource + "_" + ConsentBottomSheet.typeName(ConsentBottomSheet.requestedType),
                            false
                        )
                        // Resetting requestedType means the success toast and report happen once
                        // per request, and a later launch with the same URI falls through to
                        // normal handling.
                        ConsentBottomSheet.requestedType = 0
                        ToastHelper.showToastWithIconRes(
                            applicationContext,
                            getString(R.string.default_reader_open),
                            true,
                            R.mipmap.default_open_icon
                        )
                        defaultOpenResult = 1
                    }
                }
            }
        }

        // Determine if launched by default open or pending launch
        if (defaultOpenResult >= 0) {
            // Either result (0 or 1) marks a default-app launch. The URI is then not opened as a
            // file, because the file branch below needs a negative result.
            hasPendingLaunch = ReaderPdfApplication.hasLaunchedHome()
            isDefaultOpen = true
        }

        // Handle file open from intent
        if (defaultOpenResult < 0 && (uri != null || SharedFileList != null)) {
            ReaderPdfApplication.getInstance().setJalraTec(true)
            i_2.q(true, uri == null, this)
            // Initialization runs only on a fresh creation; a recreated activity restored from
            // state skips it.
            if (savedInstanceState == null) AppInitializer.initialize(this)
            AdTimingReporter.reportSplash(this, true)
            DimensionBindings.setupDimensionBindings()
            intent.putExtra(i_2.k("", ""), true)
            if (uri != null) {
                JalraTecParseManager.dispatchParse(this, uri, intent)
                AppOpenTracker2.onShareLaunch(this)
            } else {
                setContentView(binding.root)
                val content = binding.content
                i_2.k("", "")
                ResultAnimator.animateEntrance(this, content, null)
                processSharedFiles(SharedFileList)
            }

            // Runs after parsing has started but before openThirdFile, so leftover settings
            // screens and ads are gone before the file screen opens.
            clearSettingsActivities()
            if (uri != null) {
                ReaderHomeActivity.launchFrom = i_2.k("", "")
                ReaderEventLogger.logStartupEvents(this, i_2.k("", ""))
                FileOpenLauncher.openThirdFile(
                    this,
                    intent,
                    ThirdOpenBean(uri, openType),
                    JalraTecLogger.getTypeName(this, openType),
                    FlutterEncryptConfig.needChooseLanguage()
                )
            }
            return
        }

        // Launch kind from the intent extra: 7 is a recent file, 6 is quick access from the
        // widget, and any other value, including the default 0, is a desk launch.
        val intExtra = intent.getIntExtra(i_2.k("", ""), 0)
        var logDeskStart: Boolean
        if (intExtra != 6) {
            if (intExtra == 7) {
                // Handle recent file intent
                ReaderPdfApplication.getInstance().setJalraTec(true)
                AppOpenTracker.setSource(AppOpenSource.Shortcuts)
                i_2.q(true, ReaderHomeActivity.isAlive, this)
                if (savedInstanceState == null) AppInitializer.initialize(this)
                AdTimingReporter.reportSplash(this, true)
                DimensionBindings.setupDimensionBindings()
                intent.putExtra(i_2.k("", ""), true)
                // A missing path becomes an empty string, and both the File and the Uri are built
                // from that same string.
                val FilePath = intent.getStringExtra(i_2.k("", "")) ?: ""
                val file = File(FilePath)
                val fileUri = Uri.parse(FilePath)
                JalraTecParseManager.startParseFromFile(this, fileUri, file)
                val fileType = JalraTecLogger.getFileType(file)
                clearSettingsActivities()
                FileOpenLauncher.openFile(
                    this,
                    intent,
                    ThirdOpenBean(fileUri, fileType),
                    JalraTecLogger.getTypeName(this, fileType)
                )
                ReaderEventLogger.logStartupEvents(this, i_2.k("", ""))
                return
            }
            AppOpenTracker2.onDeskLaunch(this)
            ReaderEventLogger.logStartupEvents(this, i_2.k("", ""))
            logDeskStart = true
        } else {
            // Handle quick access intent
            ReaderPdfApplication.getInstance().setJalraTec(true)
            AppOpenTracker.setSource(AppOpenSource.Widget)
            ReaderEventLogger.logStartupEvents(this, i_2.k("", ""))
            ReaderHomeActivity.launchFrom = i_2.k("", "")
            // With home already alive, the widget request is handed off and the splash finishes at
            // once. Otherwise the splash goes on with logDeskStart false, and jumpToHomePage later
            // handles request code 6.
            if (ReaderHomeActivity.isAlive) {
                i_2.q(true, true, this)
                if (savedInstanceState == null) AppInitializer.initialize(this)
                AdTimingReporter.reportSplash(this, true)
                DimensionBindings.setupDimensionBindings()
                intent.putExtra(i_2.k("", ""), true)
                ReaderPdfApplication.getInstance().setPendingIntent(null)
                clearSettingsActivities()
                FileOpenLauncher.openFromWidget(this, intent)
                finish()
                return
            }
            logDeskStart = false
        }

        // Launches that open a document skip the start event
        val isOpenDoc = intent?.let { it.hasExtra(i_2.k("", "")) && it.getBooleanExtra(i_2.k("", ""), false) } == true
        // Either extra marks a document open: the pending open is cleared and the desk start event
        // is skipped.
        if (isOpenDoc) {
            ReaderPdfApplication.clearPendingOpen()
            logDeskStart = false
        } else {
            val isOpenPdfFromLink = intent?.let {
                it.hasExtra(i_2.k("", "")) && it.getBooleanExtra(i_2.k("", ""), false)
            } == true
            if (isOpenPdfFromLink) {
                ReaderPdfApplication.clearPendingOpen()
                logDeskStart = false
            }
        }

        // Bind splash UI components
        SplashScreenHolder.currentActivity = this
        SplashAdLoader.getInstance().listener = this
        setContentView(binding.root)
        if (logDeskStart) {
            ReaderEventLogger.splashShown = true

            // permissionLogged makes this start event go out at most once while the flag stays
            // set.
            if (!ReaderEventLogger.permissionLogged) {
                ReaderEventLogger.permissionLogged = true
                val category = i_2.k("", "")
                val eventName = i_2.k("", "")
                val first: String
                val second: String
                if (AppFlags.altStartEvent) {
                    first = ""
                    second = ""
                } else {
                    first = ""
                    second = ""
                }
                EventLogger.report(this, category, eventName, i_2.k(first, second), false)
            }
        }

        // Mark splash UI as ready and proceed
        AdTimingReporter.reportSplash(this, false)
        // Marks the main half ready. The splash finishes when jumpToHomePage later calls
        // markReady(false).
        markReady(true)
        AppUtils.restoreKeepScreenOn(this)
        val content = binding.content
        i_2.k("", "")
        ResultAnimator.animateEntrance(this, content, null)
        DimensionBindings.setupDimensionBindings()
        // In right-to-left locales the arrow is turned 180 degrees so it points the other way.
        if (LocaleUtils.isRtlLocale(this)) {
            binding.content.arrow.rotation = 180f
        }
        // An 11 second countdown that ticks every second. Ticks only log. On finish it jumps home
        // only when isJapanOrganicUser() is true; other launches wait for proceed().
        countDownTimer = object : CountDownTimer(11000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val message =
                    "splashCountDownTimer onTick remaining=$millisUntilFinished" + "ms isJapanOrganicUser=${FlutterEncryptConfig.isJapanOrganicUser()}"
                val level = DebugLog.LEVEL
                Logger2.log(message)
            }

            override fun onFinish() {
                val isJapanUser = FlutterEncryptConfig.isJapanOrganicUser()
                val message =
                    "splashCountDownTimer onFinish isJapanOrganicUser=$isJapanUser"
                val level = DebugLog.LEVEL
                Logger2.log(message)
                if (isJapanUser) {
                    countDownTimer?.cancel()
                    jumpToHomePage()
                }
            }

        }.start()
        // Check for in-app updates
        InAppUpdateHelper.getInstance()
        val scope = lifecycleScope
        // Update check scoped to this activity's lifecycle, so it ends when the activity is
        // destroyed.
        InAppUpdateManager().checkForUpdate(applicationContext, UpdateCallback(0, scope, this))

        // Handle initial setup and lifecycle state
        if (savedInstanceState == null) {
            AdTimingReporter.appStartNanos = System.nanoTime()
            AdTimingReporter.sessionStartNanos = 0L
            AdTimingReporter.adDurationNanos = 0L
            AdTimingReporter.pauseStartNanos = 0L
            AppInitializer.initialize(this)
            i_2.q(false, false, this)
        }
        val soLoaderTag = NativeSoLoaderHelper.a
        val source = NativeSoLoaderHelper.DownloadSource.FromApp
        NativeSoLoaderHelper.d(this, false, source, source)

    }

    override fun onAdLoaded() {}

    override fun onAdOpened() {}

    /**
     * Ad callbacks do not drive navigation here; this one only logs whether the ad was shown.
     */
    override fun onAdResult(isAdShown: Boolean) {
        ReaderUtils.logDebug("ReaderSplashActivity--- show = $isAdShown")
    }

    override fun onAdFailed() {}

    override fun close() {}

    /** The Flutter side is done with the splash: it shows its ad if one is ready, else goes on. */
    override fun proceed() {
        showOpenAdOrJump()
    }

    /**
     * Parses shared URIs from the intent; returns null unless the open type is a share (5).
     */
    fun parseIntentUris(openType: Int, intent: Intent?): ArrayList<Uri>? {
        // Non-share types return null before anything is read. A null intent also finishes the
        // activity and returns null.
        var result: ArrayList<Uri>? = null
        if (openType != 5) return null
        return try {
            if (intent == null) {
                finish()
                return null
            }
            val action = intent.action
            val parsedUris: ArrayList<Uri> = ArrayList()
            // Single-URI action: the intent data is the only item. With no data the activity
            // finishes and null is returned.
            if (action == i_2.k("", "")) {
                if (intent.data != null) {
                    parsedUris.add(intent.data!!)
                    result = parsedUris
                } else {
                    finish()
                }
                return result
            }
            // Multi-stream action: all streams are taken. A null or empty list finishes the
            // activity and returns null.
            if (i_2.k("", "") == action && intent.hasExtra(i_2.k("", ""))) {
                val streams = intent.getParcelableArrayListExtra<Uri>(i_2.k("", ""))
                if (streams == null || streams.isEmpty()) {
                    finish()
                    return null
                }
                parsedUris.addAll(streams)
            } else if (i_2.k("", "") == action) {
                val type = intent.type
                if (type != null) {
                    val stream = intent.getParcelableExtra<Uri>(i_2.k("", ""))
                    if (stream == null) {
                        finish()
                        return null
                    }
                    if (type.startsWith(i_2.k("", ""), false)) {
                        parsedUris.add(stream)
                    }
                }
            }
            // Other actions and filtered streams return an empty list, not null.
            // processSharedFiles treats that as an error and shows a toast.
            parsedUris
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Handles processing of shared files from intent.
     */
    fun processSharedFiles(sharedFileList: ArrayList<Uri>?) {
        ReaderPdfApplication.getInstance().setPendingIntent(null)
        // Marks the second readiness half at once, so the splash finishes only when
        // markReady(true) also runs.
        markReady(false)
        val launchIntent = intent
        val callback = ShareParsedCallback(this)
        val parsedFiles = ArrayList<Any>()
        val failedFiles = ArrayList<Any>()
        // A non-empty list is parsed on the parse manager's executor, with the parsed and failed
        // results collected in two lists. A null or empty list shows a toast and calls the
        // callback at once on this thread with an ERROR result and an empty list.
        if (sharedFileList != null && !sharedFileList.isEmpty()) {
            JalraTecParseManager.getExecutor().execute(
                ShareParseTask(sharedFileList, parsedFiles, failedFiles, this, launchIntent, callback)
            )
        } else {
            ToastHelper.showToastAtOffset(this, getString(2131953302), false, null, -1)
            val tag = i_2.k("", "")
            logStart(tag)
            callback.invoke(JalraTecResult(ThirdOpenStatus.ERROR, parsedFiles))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent starts a new launch, so tracking keys and splash ad state are reset as in
        // onCreate, and the URI or shares are parsed the same way.
        AppOpenTracker.sentKeys.clear()
        SplashAdHelper2.prepare()
        val openType = JalraTecLogger.getOpenType(intent)
        var uri: Uri? = null
        val fileList: ArrayList<Uri>?
        if (openType != 5) {
            uri = JalraTecParseManager.parseUriFromIntent(intent)
            if (uri != null) {
                uri.authority?.let { EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), it) }
            }
            fileList = null
        } else {
            fileList = parseIntentUris(openType, intent)
            if (fileList != null) {
                val sharedUri: Uri? = fileList.firstOrNull()
                sharedUri?.authority?.let { EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), it) }
            }
        }
        val hideAdTask = hideSplashTask

        // Handle recent file, quick access or desk launch
        if (uri == null && fileList == null) {
            val intExtra = intent.getIntExtra(i_2.k("", ""), 0)
            when {
                // Handle recent file intent
                intExtra == 7 -> {
                    ReaderPdfApplication.getInstance().setJalraTec(true)
                    AppOpenTracker.setSource(AppOpenSource.Shortcuts)

                    // Clearing the pending flags and removing hideSplashTask stops the splash flow
                    // already under way from navigating over the recent file once it opens.
                    pendingAdShow = false
                    pendingJump = false
                    pendingOnFocus = false
                    val filePath = intent.getStringExtra(i_2.k("", "")) ?: ""
                    val file = File(filePath)
                    val fileUri = Uri.parse(filePath)
                    handler.removeCallbacks(hideAdTask)
                    intent.putExtra(i_2.k("", ""), true)
                    JalraTecParseManager.startParseFromFile(this, fileUri, file)
                    ReaderPdfApplication.hasLaunchedHome()
                    clearSettingsActivities()
                    ReaderPdfApplication.clearOpenState()
                    i_2.q(true, false, this)
                    val fileType = JalraTecLogger.getFileType(file)
                    FileOpenLauncher.openFile(
                        this,
                        intent,
                        ThirdOpenBean(fileUri, fileType),
                        JalraTecLogger.getTypeName(this, fileType)
                    )
                    ReaderEventLogger.logStartupEvents(this, i_2.k("", ""))
                }

                // Handle quick access intent
                intExtra == 6 -> {
                    ReaderPdfApplication.getInstance().setJalraTec(true)
                    AppOpenTracker.setSource(AppOpenSource.Widget)
                    ReaderHomeActivity.launchFrom = i_2.k("", "")
                    ReaderEventLogger.logStartupEvents(this, i_2.k("", ""))
                    i_2.q(true, false, this)
                    intent.putExtra(i_2.k("", ""), true)
                    clearSettingsActivities()
                    FileOpenLauncher.openFromWidget(this, intent)
                    finish()
                }
                // Handle desk launch event
                else -> {
                    // A desk relaunch only updates tracking; the running splash flow goes on as
                    // before.
                    AppOpenTracker.setSource(AppOpenSource.Desk)
                    AppOpenTracker2.onDeskLaunch(this)
                }
            }
            return
        }

        // Handle shared file intent
        ReaderPdfApplication.getInstance().setJalraTec(true)
        // The same reset as for recent files, so the earlier splash flow cannot fire over the
        // shared file.
        pendingAdShow = false
        pendingJump = false
        pendingOnFocus = false
        handler.removeCallbacks(hideAdTask)
        intent.putExtra(i_2.k("", ""), true)
        // Clearing the main half means a later markReady(false) from processSharedFiles does not
        // finish the splash on its own.
        if (isMainReady) {
            isMainReady = false
        }
        // A splash ad still on screen is released before the file screen opens.
        if (SplashAdLoader.getInstance().isShowing2) {
            SplashAdLoader.getInstance().release(this)
        }

        if (uri != null) {
            JalraTecParseManager.dispatchParse(this, uri, intent)
            AppOpenTracker2.onShareLaunch(this)
        } else {
            processSharedFiles(fileList)
        }

        ReaderPdfApplication.hasLaunchedHome()
        ReaderPdfApplication.clearOpenState()
        clearSettingsActivities()
        i_2.q(true, uri == null, this)

        if (uri != null) {
            ReaderHomeActivity.launchFrom = i_2.k("", "")
            ReaderEventLogger.logStartupEvents(this, i_2.k("", ""))
            FileOpenLauncher.openThirdFile(
                this,
                intent,
                ThirdOpenBean(uri, openType),
                JalraTecLogger.getTypeName(this, openType),
                FlutterEncryptConfig.needChooseLanguage()
            )
        }
        // Set last so the source reads Share after the steps above.
        AppOpenTracker.setSource(AppOpenSource.Share)
    }

    /**
     * Consumes the back key so the splash cannot be left with it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is swallowed whatever keyCode is passed, so the splash cannot be left with
        // it; other keys go to the superclass.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handles activity pause for splash handling.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        // The pause time recorded here feeds the session timing that resumes in onResume.
        AdTimingReporter.pauseStartNanos = System.nanoTime()
    }

    /**
     * Handles activity resume and continues pending actions.
     */
    override fun onResume() {
        super.onResume()
        ReaderUtils.logDebug(i_2.k("", ""))
        DimensionConstants.update(this)
        isPaused = false
        // Once navigation has happened, resuming does nothing more.
        if (jumpedToHome) return
        AdTimingReporter.markSessionPause()
        // pendingAdShow takes priority over pendingJump and returns. A pendingJump left set waits
        // for a later resume, or is set again by showOpenAdOrJump.
        if (pendingAdShow) {
            pendingAdShow = false
            val showTime = SystemClock.elapsedRealtime()
            handler.postDelayed({ showOpenAdOrJump() }, 500)
            return
        }
        if (pendingJump) {
            pendingJump = false
            handler.postDelayed(
                Runnable {
                    this@ReaderSplashActivity.jumpToHomePage()
                }, 300
            )
        }

    }

    /**
     * Handles window focus changes for splash dismissal.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hasWindowFocus = hasFocus
        val hideAdTask = hideSplashTask
        // Only the wait-for-focus case reposts the exit. One manufacturer, matched
        // case-insensitively, waits 2500 ms and the others 1000 ms. Losing focus, or any other
        // case, cancels a queued exit.
        if (hasFocus && pendingOnFocus && isProblemManufacturer) {
            handler.removeCallbacks(hideAdTask)
            if (Build.MANUFACTURER.equals(i_2.k("", ""), true)) {
                handler.postDelayed(hideAdTask, 2500)
            } else {
                handler.postDelayed(hideAdTask, 1000)
            }
        } else {
            handler.removeCallbacks(hideAdTask)
        }
    }

    /**
     * Cleans up resources on activity destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clears the timer and static references so no callback reaches a destroyed activity.
        countDownTimer?.cancel()
        SplashScreenHolder.currentActivity = null
        FlutterEncryptConfig.callback = null
        SplashAdLoader.getInstance().listener = null
        FlutterEncryptConfig.isSplashActive = false
    }

    /**
     * Jumps to home, or waits for window focus on listed manufacturers.
     */
    fun onSplashAdDone() {
        // On listed manufacturers without focus, the jump is parked in pendingOnFocus, and
        // onWindowFocusChanged later reposts hideSplashTask.
        if (isProblemManufacturer && !hasWindowFocus) {
            pendingOnFocus = true
            return
        }
        jumpToHomePage()
    }

    /**
     * Navigates to the home page or appropriate activity based on launch context.
     */
    fun jumpToHomePage() {
        // While paused the request is saved in pendingJump and replayed by onResume. The
        // jumpedToHome guard below makes only the first request that gets through navigate.
        if (isPaused) {
            pendingJump = true
            return
        }
        if (jumpedToHome) return
        jumpedToHome = true
        AdTimingReporter.reportSessionTiming(false)
        val requestCode = intent.getIntExtra(i_2.k("", ""), 0)
        ReaderUtils.logMessage(
            i_2.k("", ""),
            "jumpToHomePage: " + requestCode
        )
        // Request code 6 is the quick-access launch that reached the splash with home not alive.
        // It opens from the widget and finishes directly, without markReady.
        if (requestCode == 6) {
            ReaderPdfApplication.resetLaunchState()
            ReaderUtils.logMessage(
                i_2.k("", ""),
                "jumpToHomePage: hasBusinessPage " + ReaderPdfApplication.hasBusinessPage(this) + "  setDefaultOpen " + isDefaultOpen
            )
            FileOpenLauncher.openFromWidget(this, intent)
            loadPendingAd()
            ReaderUtils.logMessage(i_2.k("", ""), i_2.k("", ""))
            finish()
            return
        }
        val uniqueId = intent?.getLongExtra(i_2.k("", ""), 0L) ?: 0L
        // Counts as a deep-link launch only if the extra is set and launchRecords still holds true
        // for this launch id; a missing record counts as false.
        val isDeepLinkLaunch = if (intent?.let {
                it.hasExtra(i_2.k("", "")) && it.getBooleanExtra(i_2.k("", ""), false)
            } == true) {
            ReaderDeepLinkActivity.launchRecords[uniqueId] ?: false
        } else {
            false
        }

        // True only when the gate is enabled, the first install was version 83 or newer, an offer
        // is enabled and the user is not premium.
        val LightTheme = if (DeepLinkGate.isEnabled(this)) {
            PrefsHelper.getFirstInstallVersion(this) >= 83L && BillingConfigImpl.isOfferEnabled() && !BillingConfigImpl.isPremium()
        } else {
            false
        }

        val intentPreSplash = intent?.let { it.hasExtra(i_2.k("", "")) && it.getBooleanExtra(i_2.k("", ""), false) } == true
        val mainIntent = Intent(this, ReaderHomeActivity::class.java)
        mainIntent.putExtra(i_2.k("", ""), i_2.k("", ""))


        if (isDeepLinkLaunch) {
            // The record is set to false, so repeating this jump for the same id is no longer
            // treated as a deep-link launch.
            ReaderDeepLinkActivity.launchRecords[uniqueId] = false
            ReaderPdfApplication.getInstance().setDeepLinkResult(null)
            mainIntent.putExtra(i_2.k("", ""), true)
            if (LightTheme) {
                ReaderDeepLinkActivity.seenLaunches[uniqueId] = true
                mainIntent.putExtra(i_2.k("", ""), uniqueId)
                mainIntent.putExtra(i_2.k("", ""), true)
            } else {
                // With a business page present, the deep-link result is set, a pending ad may load
                // and the splash ends through markReady without starting home.
                if (ReaderPdfApplication.hasBusinessPage(this)) {
                    ReaderPdfApplication.getInstance().setDeepLinkResult(true)
                    loadPendingAd()
                    markReady(false)
                    return
                }
                BillingLauncher.prepareSubscription(
                    this,
                    mainIntent,
                    i_2.k("", ""),
                    SubscriptionDarkSplashW2Activity::class.java
                )
            }
        } else {
            // A launch that is not a deep link drops every recorded seen launch.
            ReaderDeepLinkActivity.seenLaunches.clear()
            BillingLauncher.prepareSubscription(
                this,
                mainIntent,
                i_2.k("", ""),
                SubscriptionDarkSplashW2Activity::class.java
            )
        }
        if (intentPreSplash) {
            // The pre-splash extra behaves like the deep-link case: a business page ends the jump
            // early without starting home.
            if (!ReaderPdfApplication.hasBusinessPage(this)) {
                BillingLauncher.prepareSubscription(
                    this,
                    mainIntent,
                    i_2.k("", ""),
                    SubscriptionDarkSplashW2Activity::class.java
                )
            } else {
                loadPendingAd()
                markReady(false)
                return
            }
        } else {
            BillingLauncher.prepareSubscription(
                this,
                mainIntent,
                i_2.k("", ""),
                SubscriptionDarkSplashW2Activity::class.java
            )
        }
        // Users who still need to choose a language are sent to LanguageChooseActivity instead of
        // home, and the open state is cleared.
        if (FlutterEncryptConfig.needChooseLanguage()) {
            ReaderPdfApplication.clearOpenState()
            mainIntent.setClass(this, LanguageChooseActivity::class.java)
            mainIntent.putExtra(i_2.k("", ""), i_2.k("", ""))
        } else {
            val fromPage = i_2.k("", "")

            ReaderSettings.getInstance(this)
            // The first-run event is reported only when the settings flag is consumed.
            if (ReaderSettings.consumeFirstRunFlag(this)) EventLogger.report(
                this,
                i_2.k("", ""),
                i_2.k("", ""),
                fromPage,
                false
            )
            PrefsHelper.setFirstLaunchDone(true)
            val launchIntent = intent
            // When neither flag is set, home is prepared with the launch intent. Otherwise
            // adsEnabled is flipped (for example true becomes false) and the target is switched to
            // UserGuideActivity.
            if (!AdFrequencyLimiter.isPremiumFlag() && !AdFrequencyLimiter.isAdsEnabled()) {
                BillingLauncher.prepareHome(
                    this,
                    launchIntent,
                    mainIntent
                )
            } else {
                AdFrequencyLimiter.adsEnabled = !AdFrequencyLimiter.isAdsEnabled()
                i_2.k("", "")
                AdFrequencyLimiter.isPremiumFlag()
                AdFrequencyLimiter.isAdsEnabled()
                mainIntent.setClass(this, UserGuideActivity::class.java)
            }

        }
        // A default-app launch with no pending launch starts no activity; the splash still ends
        // through markReady below.
        if (isDefaultOpen && !hasPendingLaunch) {
            // Do nothing when launching via default open
        } else {
            // Navigate to the main home activity
            startActivity(mainIntent)
        }
        // Every path that reaches here requests the pending ad if one is owed, then completes the
        // readiness pair.
        loadPendingAd()
        markReady(false)

    }

    /**
     * Shows an open-ad or continues to home if unavailable.
     */
    fun showOpenAdOrJump() {
        // While paused the request waits in pendingAdShow. Otherwise the countdown is canceled so
        // its onFinish cannot jump home a second time.
        if (isPaused) {
            pendingAdShow = true
            return
        }
        countDownTimer?.cancel()
        val message = i_2.k("", "")
        val level = DebugLog.LEVEL
        Logger2.log(message)

        // For open ads, premium users and region type 0 go straight home. A fresh ad that is not
        // already showing is requested, and pendingJump makes the next onResume post
        // jumpToHomePage. Any other state jumps at once.
        if (SplashAdLoader.getInstance().adType == FullAdType.OpenAd) {
            if (BillingConfigImpl.isPremium()) {
                Logger2.log(i_2.k("", ""))
                jumpToHomePage()
            } else if (FlutterEncryptConfig.getRegionType(this) == 0) {
                Logger2.log(i_2.k("", ""))
                jumpToHomePage()
            } else if (SplashAdLoader.getInstance().isAdFresh(this) && !SplashAdLoader.getInstance()
                    .isShowing2
            ) {
                val gate = AdLoadGate
                AdLoadGate.logEvent(this, i_2.k("", ""), false)
                SplashAdLoader.getInstance().requestAd(this, this)
                i_2.k("", "")
                i_2.k("", "")
                AdTimingReporter.markSessionStart()
                pendingJump = true
            } else {
                jumpToHomePage()
            }
        } else {
            // Other ad types are not shown here. The flag makes jumpToHomePage call loadPendingAd
            // on its way out.
            pendingInterstitial = true
            jumpToHomePage()
        }
    }

    /**
     * Loads a pending ad when no open ad is shown.
     */
    fun loadPendingAd() {
        // The flag is consumed first, so each showOpenAdOrJump call leads to at most one request.
        if (!pendingInterstitial) return
        pendingInterstitial = false
        if (BillingConfigImpl.isPremium()) {
            val message = i_2.k("", "")
            val level = DebugLog.LEVEL
            Logger2.log(message)
            return
        }
        if (FlutterEncryptConfig.getRegionType(this) == 0) {
            val message = i_2.k("", "")
            val level = DebugLog.LEVEL
            Logger2.log(message)
            return
        }
        // Premium users and region type 0 get no request, as in showOpenAdOrJump. Only a fresh ad
        // that is not already showing is requested, and no navigation follows from here.
        if (SplashAdLoader.getInstance().isAdFresh(this) && !SplashAdLoader.getInstance()
                .isShowing2
        ) {
            val gate = AdLoadGate
            AdLoadGate.logEvent(this, i_2.k("", ""), false)
            SplashAdLoader.getInstance().requestAd(this, this)
            i_2.k("", "")
            i_2.k("", "")
            AdTimingReporter.markSessionStart()
        }
    }
}
