package pdf.pdfreader.viewer.editor.free.fnbridge

import android.content.Context
import com.google.android.play.core.assetpacks.l0_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/**
 * Which ad scheme the loaders follow. The Flutter scheme (its own ad slots, preloading for the
 * document loading screen) belongs to a Flutter engine that this build does not have, so it stays
 * off and the loaders take the program's own ad units.
 */
object FlutterEncryptConfig {
    const val REGION_JP = "JP"

    /** The splash may show a loaded splash or interstitial ad when the loading screen ends. */
    @JvmField var enabled = false

    /** The loading screen waits for its own go-ahead before it opens the document. */
    @JvmField var encryptEnabled = false

    @JvmField var isSplashActive = false

    /** The splash screen's hand-over for a Flutter ad result; cleared when the splash ends. */
    @JvmField var callback: Any? = null

    @JvmField var configName = ""

    /** Whether the Flutter scheme is on. */
    @JvmStatic fun isFlutterScheme(): Boolean = false

    @JvmStatic fun isEnabled(): Boolean = enabled

    @JvmStatic fun isFallbackEnabled(): Boolean = isFlutterScheme()

    /** The ad units of full-screen ads: 1 is the program's own units, 2 the Flutter scheme's. */
    @JvmStatic fun getAdSource(context: Context?): Int = if (isFlutterScheme()) 2 else 1

    @JvmStatic fun getAdType(context: Context?): Int = getAdSource(context)

    /** 0 for a region where the splash shows no ad; 1 elsewhere. */
    @JvmStatic fun getRegionType(context: Context?): Int = 1

    /** A user in Japan; installs here are always organic, no attribution service reports them. */
    @JvmStatic
    fun isJapanOrganicUser(): Boolean = l0_2.j(ReaderPdfApplication.getAppContext()) == REGION_JP

    @JvmStatic fun isJpOrganic(): Boolean = isJapanOrganicUser()

    /** The first start opens the home screen; the language is chosen from the settings. */
    @JvmStatic fun needChooseLanguage(): Boolean = isFlutterScheme()

    /** The Flutter scheme's ad preloading for the document loading screen: off with the scheme. */
    @JvmStatic
    fun preload(context: Context?, tag: String?) {
    }

    @JvmStatic fun prepare(context: Context?, tag: String?) = preload(context, tag)

    /** Reads the scheme again after the debug screen changed the region. */
    @JvmStatic
    fun refresh() {
        configName = if (isFlutterScheme()) "flutter" else ""
    }
}
