package pdf.pdfreader.viewer.editor.free.ui.act

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.LocaleUtils
import app.ads2.PrefsHelper
import app.analytics.EventLogger
import app.analytics3.LanguageScreenHolder
import app.folderlist.LanguageAdapter
import databinding.ActivityLanguageChooseBinding
import pdf.pdfreader.viewer.editor.free.ads.standard.banner.BannerType
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity

/**
 * The language screen of a first start: the user picks the program's language, then the home
 * screen opens with the intent that the splash built.
 */
class LanguageChooseActivity : BasePdfActivity() {
    lateinit var binding: ActivityLanguageChooseBinding

    /** The language codes offered, in list order. */
    private val codes: List<String> = LocaleUtils.keysPrimary.toList()

    @JvmField var selectedIndex = DEFAULT_INDEX

    /** The banner was hidden while it loaded; it is asked for again once the screen shows. */
    @JvmField var pendingBannerHidden: Boolean? = null

    /** Told when the banner's kind changes. */
    interface AdCallback {
        fun onBannerTypeChanged(type: BannerType)

        /** Told when the banner found no ad (app.ads.BannerAdListener). */
        fun onBannerFailed() {}
    }

    @JvmName("languageBinding")
    fun getBinding(): ActivityLanguageChooseBinding = binding

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View {
        binding = ActivityLanguageChooseBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {}

    override fun initViews() {
        LanguageScreenHolder.currentActivity = this
        val stored = LocaleUtils.getStoredLanguage(this)
        codes.indexOf(stored).takeIf { it >= 0 }?.let { selectedIndex = it }
        val names = ArrayList(codes.map { LocaleUtils.nativeNames[it] ?: it })
        binding.languageList.layoutManager = LinearLayoutManager(this)
        binding.languageList.adapter = LanguageAdapter(names, { name -> selectedIndex = names.indexOf(name) }, null)
        binding.confirmButton.setOnClickListener(LanguageChooseClickListener(this))
        trackAppOpen()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (LanguageScreenHolder.currentActivity === this) LanguageScreenHolder.currentActivity = null
    }

    /** The user confirmed the choice: the panel closes and the next screen opens. */
    fun dismissPanel() {
        binding.container.visibility = View.GONE
        routeIntent()
    }

    /** Keeps the chosen language where the program reads it, then opens home; this screen closes. */
    fun routeIntent() {
        val code = codes.getOrNull(selectedIndex) ?: codes.getOrNull(DEFAULT_INDEX)
        if (code != null) {
            PrefsHelper.getPreferences(this).edit()
                .putString(kotlin.collections.i_2.k("P2VJXzlhAmcUYQJl", "t4gV4PAr"), code)
                .apply()
        }
        startActivity(Intent(intent).setClass(this, ReaderHomeActivity::class.java))
        finish()
    }

    /** No banner comes (no ad service here): its place closes. */
    fun refreshBanner() {
        binding.adContainer.visibility = View.GONE
    }

    fun trackAppOpen() {
        EventLogger.logEvent(this, "language", "show")
    }

    companion object {
        /** The language selected when none was stored. */
        const val DEFAULT_INDEX = 0
    }
}
