/*
 * Builds and runs an in-app update prompt shown as a non-draggable sheet dialog, with promotional
 * copy and event logging. The caller provides the update data, a mode, an optional update manager
 * and two callbacks. setupCancelBehavior sets up cancelling and the listeners. setupContent finds
 * the views, derives `status` from the mode, the plan and which update types are allowed, and
 * fills one of two layouts: a feature list or an "updating" list. show() and the update button
 * both read `status`, which keeps its initial value until setupContent has run. The update button
 * hands off to InAppUpdateManager, logs, records a preference key and dismisses.
 */
package app.util2

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import java.util.Locale
import kotlin.collections.i_2
import kotlin.math.floor
import kotlin.random.Random
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.VersionExtensions
import app.callback.AppLimitStore
import app.callback.InAppUpdateManager
import app.callback.ReaderUtils
import app.ui.MultiClickListener
import app.ads2.PrefsHelper
import app.config.AppConfig
import app.pdf.util.PrefsReader
import app.util.PdfUtils
import app.analytics.EventLogger
import app.pdfreader.bridge.helpers.AttributionCallback
import app.compat.LocaleListHelper
import app.events.UpdateEvent
import app.ads2.PrefsHelper2
import app.ranges.RangeClamp
import app.text.TextConcat
import app.view.ViewInflater
import upgrade.data.UpdateInfo
import upgrade.ui.BaseDialog
import upgrade.ui.PromoInfo
import upgrade.ui.PromoAdapter

/**
 * Acts as its own PromoInfo, so the region code, type and status it reports come from this
 * instance's mode, locale tag and computed status.
 */
class ReaderPromoDialog(
    val activity: Activity,
    val settings: InAppUpdateManager?,
    private val data: UpdateInfo,
    private val mode: Int,
    val primaryCallback: ReaderHomeActivity.PrimaryCallback?,
    val secondaryCallback: ReaderHomeActivity.SecondaryCallback?
) : BaseDialog(activity), PromoInfo {

    companion object {
        /**
         * When `mode` equals this value, setupContent copies `data.plan` into `status` unchanged;
         * any other mode derives status from the plan and the allowed update types.
         */
        const val defaultType = 0

        /** An update prompt is on screen: set when one shows, cleared when it goes (DismissListener 0). */
        @JvmStatic
        var isPromptShowing = false
            private set

        /**
         * Exists because the flag's setter is private, so code outside this class can only clear
         * the flag through this call.
         */
        @JvmStatic
        fun onDialogDismissed() {
            isPromptShowing = false
        }

        /**
         * Splits the value at the thousands and joins the two parts with a comma, e.g. 123456
         * gives 123 and a formatted 456. A value of a million or more still gets only one
         * separator, and Locale.ENGLISH makes the remainder's formatting independent of the device
         * locale.
         */
        private fun formatCount(value: Int): String {
            val thousands = value / 1000
            val remainder = value % 1000
            val left = String.format(Locale.ENGLISH, i_2.k("", ""), remainder)
            return "$thousands,$left"
        }

        /**
         * Returns the shared ReaderUtils bridge only when the application context is
         * ReaderPdfApplication, and null otherwise; every caller treats null as "skip logging and
         * locale lookups".
         */
        fun getLogger(): ReaderUtils? {
            val app = ReaderPdfApplication.getAppContext()
            return if (app is ReaderPdfApplication) ReaderUtils.bridge else null
        }
    }

    /**
     * View references stay null until setupContent looks them up, and every later use goes through
     * a safe call.
     */
    private var iconView: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null
    private var messageView: AppCompatTextView? = null
    private var buttonView: AppCompatTextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: PromoAdapter? = null
    /**
     * Public and read again inside the icon's layout listener, which resizes this view after
     * layout.
     */
    var animationView: LottieAnimationView? = null

    /**
     * Recomputed in setupContent from the locale tag; it shows the benefit list and hides the
     * disclaimer, or the reverse.
     */
    private var showList = true
    /**
     * Initial value only; setupContent replaces it, and show(), getStatus() and onUpdateClick()
     * compare it against fixed values to choose the layout, the events and the recorded keys.
     */
    private var status = i_2.k("", "")

    override fun getRegionCode(): String {
        // Falls back to a fixed value when no logger bridge is available.
        return getLogger()?.getLocaleTag(activity) ?: i_2.k("", "")
    }

    override fun getType(): Int = this.mode

    override fun getStatus(): String = this.status

    /**
     * Calls super.show() before raising the flag, so the flag is only set once the dialog has
     * actually been asked to show.
     */
    override fun show() {
        super.show()
        isPromptShowing = true

        window?.let { window ->
            val isDarkTheme = ContextExtensions.isDarkTheme(context)
            // Light status bar icons are used only when the theme is not dark, so the icons stay
            // readable against the sheet.
            SystemBarsHelper.setLightStatusBars(window, !isDarkTheme)
        }

        if (getLogger() != null) {
            UpdateEvent(5)
            try {
                // Only types 1 and 2 are logged, and which event fires depends on status; any
                // exception is swallowed so logging cannot block the prompt.
                if (getType() == 1 || getType() == 2) {
                    // Chooses one of two source labels depending on whether the region code
                    // matches one fixed tag.
                    val source = if (getRegionCode() == i_2.k("", "")) i_2.k("", "") else i_2.k("", "")
                    if (i_2.k("", "") == getStatus()) {
                        EventLogger.logEventWithSource(context, i_2.k("", ""), i_2.k("", ""), source, false)
                    } else if (i_2.k("", "") == getStatus()) {
                        EventLogger.logEvent(context, i_2.k("", ""), i_2.k("", ""))
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The sheet cannot be cancelled by an outside touch or dragged, and it skips the collapsed
     * state, so it is either fully expanded or gone.
     */
    fun setupCancelBehavior() {
        setCanceledOnTouchOutside(false)
        this.getSheetBehavior().skipCollapsed = true
        this.getSheetBehavior().isDraggable = false

        setOnCancelListener(
            CancelListener(this, 0)
        )

        setOnDismissListener(
            DismissListener(this, 0)
        )
    }

    /**
     * Must run after the content view is set, because every view is fetched with findViewById and
     * a missing view simply leaves its step as a no-op.
     */
    fun setupContent() {
        titleView = findViewById(R.id.layout_update_tv_title)
        messageView = findViewById(R.id.tv_msg)
        buttonView = findViewById(R.id.btnUpdate)
        recyclerView = findViewById(R.id.recyclerView3)
        animationView = findViewById(R.id.adIndicator)
        iconView = findViewById(R.id.iv_icon)

        // The arrow animation is mirrored in right-to-left locales. API 24 and later read the
        // first entry of the locale list, and older versions read the single legacy locale.
        animationView?.setAnimation(R.raw.layout_update_lottie_arrow_to_up)
        animationView?.let {
            val configuration = context.resources.configuration
            val isRtl = TextUtils.getLayoutDirectionFromLocale(
                if (Build.VERSION.SDK_INT >= 24) LocaleListHelper.firstLocale(configuration.locales) else configuration.locale
            ) == 1
            it.scaleX = if (isRtl) -1f else 1f
        }

        iconView?.let {
            val configuration = context.resources.configuration
            val isRtl = TextUtils.getLayoutDirectionFromLocale(
                if (Build.VERSION.SDK_INT >= 24) LocaleListHelper.firstLocale(configuration.locales) else configuration.locale
            ) == 1
            it.scaleX = if (isRtl) -1f else 1f
        }

        // Screen height plus action bar size is used only for the button's bottom margin; e.g.
        // 2000 + 112 = 2112 px gives a margin of (2112 × 0.04) = 84 px.
        val screenHeight = activity.resources.displayMetrics.heightPixels
        val totalHeight = screenHeight + PdfUtils.getActionBarSize(activity)

        // Runs on every layout of the icon, so the animation height follows the icon's measured
        // height plus a vertical margin read from a dimension resource.
        iconView?.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val promoLayout = v

            val promoLayoutHeight = promoLayout.measuredHeight
            val toolbar = promoLayout.context

            val toolbarMarginVertical = toolbar.resources.getDimensionPixelSize(2131165864)

            val offset = promoLayoutHeight + toolbarMarginVertical

            val premiumFragment = this@ReaderPromoDialog
            val constraintGroup = premiumFragment.animationView

            if (constraintGroup != null) {
                // The animation takes the offset as its height (app.ui.DeferredTask kind 3, copied;
                // that file stays out of the build).
                constraintGroup.post {
                    // Fails loudly when the view has no layout params yet, and only then casts
                    // them to the ConstraintLayout kind.
                    val layoutParams = constraintGroup.layoutParams
                        ?: throw NullPointerException(i_2.k("OnVcbHVjDW4PbxEgMmVVYzVzQSAWb0duGG5dbjpsHiAgeUBldWECZBNvDGQoLhZvOnNBcgNpCXQbYQlvOnRcdz1kV2UhLi9vD3MRcjFpG3QYYUxvF3RJTBZ5H3U7UBNyNW1z", "rKeUwpOr"))
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.height = offset
                    constraintGroup.layoutParams = params
                }
            }
        }

        buttonView?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = (totalHeight * 0.04f).toInt()
            it.layoutParams = params
        }

        // Outside the default mode, the plan picks whether update type 0 or type 1 is checked. A
        // null manager, or null update info, falls to the second value of each pair.
        status = if (mode == defaultType) {
            data.plan
        } else {
            if (data.plan == i_2.k("", "")) {
                if (settings != null) {
                    if (settings.appUpdateInfo?.isUpdateTypeAllowed(0) == true) i_2.k("", "") else i_2.k("", "")
                } else {
                    i_2.k("", "")
                }
            } else {
                if (settings != null) {
                    if (settings.appUpdateInfo?.isUpdateTypeAllowed(1) == true) i_2.k("", "") else i_2.k("", "")
                } else {
                    i_2.k("", "")
                }
            }
        }

        // One status value shows the title and the feature layout; any other status takes the else
        // branch with the "updating" layout, which also makes the dialog non-cancelable.
        if (status == i_2.k("", "")) {
            titleView?.visibility = View.VISIBLE
            findViewById<View?>(R.id.layout_update_tv_updating)?.visibility = View.GONE

            findViewById<View?>(R.id.ll)?.visibility = View.VISIBLE
            findViewById<View?>(R.id.flexible_container)?.visibility = View.GONE

            titleView?.text = "" + data.name
            findViewById<AppCompatTextView?>(R.id.tv_support_for_title)?.text = activity.getString(R.string.all_sp_feature)

            if (status == i_2.k("", "")) {
                // floor(1 + r × 3) with r in [0, 1) yields 1, 2 or 3 with equal chance, e.g. r =
                // 0.5 gives floor(2.5) = 2. The trailing space added to each message is the
                // character buildIconText replaces with the icon.
                when (Math.floor(1.0 + Math.random() * 3.0).toInt()) {
                    1 -> messageView?.text = buildIconText(
                        R.drawable.zen_ic_reader_res_p_ic_all_icon1,
                        activity.getString(R.string.promo_active_subtitle, TextConcat.concat("", formatCount(pickCount()), "")) + " "
                    )
                    2 -> messageView?.text = buildIconText(
                        R.drawable.zen_ic_reader_res_p_ic_all_icon2,
                        activity.getString(R.string.promo_read_more_subtitle, TextConcat.concat("", formatCount(pickCount()), "")) + " "
                    )
                    3 -> messageView?.text = buildIconText(
                        R.drawable.zen_ic_reader_res_p_ic_all_icon3,
                        activity.getString(
                            R.string.promo_user_satisfied_subtitle,
                            "" + RangeClamp.randomIn(IntRange(951, 998), Random.Default) / 10.0f + ""
                        ) + " "
                    )
                }
            }

            val updateTextView = findViewById<AppCompatTextView?>(R.id.tv_update)
            // The server-supplied plan title wins; otherwise a localized sentence containing the
            // app name is used.
            val defaultUpdateText = data.planA?.title ?: activity.getString(R.string.promo_update_before_close, activity.getString(R.string.app_name))

            // The appended space is replaced by an image span on its last character. If building
            // the span throws, the plain title is used, and a missing text view gets an empty
            // string.
            val formattedText: CharSequence = if (updateTextView != null) {
                try {
                    val textWithSpace = "$defaultUpdateText "
                    val spannableText = SpannableString(textWithSpace)
                    val drawable = ImageSpan(context, R.drawable.zen_ic_reader_res_p_ic_all_icon4, 0)
                    spannableText.setSpan(drawable, textWithSpace.length - 1, textWithSpace.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableText
                } catch (e: Exception) {
                    e.printStackTrace()
                    "$defaultUpdateText${""}"
                }
            } else {
                ""
            }

            updateTextView?.text = formattedText

            adapter = PromoAdapter(context)
            recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerView?.adapter = adapter

            adapter?.let {
                // Items are sorted with SortComparator(0) and reduced to their content strings. If
                // the plan or its list is null, four built-in option strings are shown instead.
                val sortedItems = data.planA?.list?.sortedWith(SortComparator(0))

                val itemList = sortedItems?.map { item -> item.content } ?: arrayListOf(
                    activity.getString(R.string.layout_update_arraylist_option_quality_3),
                    activity.getString(R.string.layout_update_arraylist_option_quality_4),
                    activity.getString(R.string.layout_update_arraylist_option_quality_5),
                    activity.getString(R.string.layout_update_arraylist_option_quality_6)
                )

                // Clearing before adding replaces any earlier items, so running setupContent again
                // does not duplicate rows.
                it.items.clear()
                it.items.addAll(itemList)
                it.notifyDataSetChanged()
            }

            val disclaimerTextView = findViewById<AppCompatTextView>(R.id.tvDisclaimer)
            disclaimerTextView?.text = buildLabelText(
                AttributionCallback.concatStrings(
                    activity.getString(R.string.all_sp_verify_privacy),
                    " "
                ),
                R.drawable.zen_ic_reader_res_p_ic_all_icon4
            )

            val logger = getLogger()
            // True only when the locale tag matches one fixed value; a null logger yields null,
            // which never matches, so the disclaimer is shown instead.
            showList = logger?.getLocaleTag(activity) == i_2.k("", "")

            updateTextView?.visibility = when (showList) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            recyclerView?.visibility = when (showList) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            disclaimerTextView?.visibility = when (showList) {
                true -> View.GONE
                false -> View.VISIBLE
            }
        } else {
            // The updating layout blocks back-button cancelling on top of the outside-touch and
            // drag limits set in setupCancelBehavior.
            setCancelable(false)
            titleView?.visibility = View.GONE
            findViewById<View?>(R.id.layout_update_tv_updating)?.visibility = View.VISIBLE

            findViewById<View?>(R.id.ll)?.visibility = View.GONE
            findViewById<View?>(R.id.flexible_container)?.visibility = View.VISIBLE

            findViewById<AppCompatTextView?>(R.id.tv_support_for_title)?.text = activity.getString(R.string.layout_update_updating_app_auto_restart)

            // Promo lines are looked up by the locale tag. A null map, a missing entry or a null
            // logger falls back to two built-in strings.
            val localePromos: List<String> = data.planB?.lan?.lan?.let { texts ->
                texts[getLogger()?.getLocaleTag(activity)]
            } ?: arrayListOf(
                activity.getString(R.string.promo_enjoy_sleek_interface),
                activity.getString(R.string.promo_easily_manage_users)
            )

            val promoContainer = findViewById<ViewGroup?>(R.id.flexible_container)

            promoContainer?.let {
                // Clearing first keeps repeated calls from stacking duplicate rows.
                it.removeAllViews()
                var index = 0
                for (promoText in localePromos) {
                    val currentIndex = index++
                    val layoutInflater = ViewInflater.inflate(it, R.layout.zen_ic_reader_res_p_layout_text_view, it, false)
                    (layoutInflater as? AppCompatTextView)?.let {
                        textView ->
                        textView.text = if (currentIndex == localePromos.size - 1) {
                            buildLabelText(AttributionCallback.concatStrings(promoText, " "), R.drawable.zen_ic_reader_res_p_ic_all_icon4)
                        } else {
                            buildLabelText(promoText, null)
                        }
                        promoContainer.addView(textView)
                    }
                }
            }
        }

        // The continue button is handled by MultiClickListener kind 6 with this dialog as its
        // owner.
        findViewById<View?>(R.id.btn_continue)?.setOnClickListener(
            MultiClickListener(this, 6)
        )

        buttonView?.setOnClickListener { onUpdateClick() }

        // On API 35 and later the root's bottom padding is set to the status bar height, while the
        // other three sides keep their current padding.
        if (VersionExtensions.isAtLeast(Build.VERSION_CODES.VANILLA_ICE_CREAM)) { // Android 15 (API 35)
            val rootLayout = findViewById<View?>(R.id.fl_edge_to_edge)
            rootLayout?.let {
                val statusBarHeight = PdfUtils.getStatusBarHeight(context)
                it.setPadding(
                    it.paddingLeft,
                    it.paddingTop,
                    it.paddingRight,
                    statusBarHeight
                )
            }
        }
    }

    /**
     * Finds a start marker and an end marker in the text and strips both markers. It then colors,
     * enlarges by 1.125× and bolds the span between them, and puts the icon on the last character.
     * Both indices come from the text before stripping, and the end index is reduced by 3 before
     * use.
     */
    private fun buildIconText(iconRes: Int, text: String): CharSequence {
        var result: CharSequence = text
        val textStr = text.toString()

        try {
            val startIndex = textStr.indexOf(i_2.k("", ""))
            val endIndex = textStr.indexOf(i_2.k("", "")) - 3

            val cleanedText = textStr
                .replace(i_2.k("", ""), "")
                .replace(i_2.k("", ""), "")

            val spannable = SpannableString(cleanedText)

            val color = ContextCompat.getColor(activity, R.color.zen_ic_reader_res_p_primary)
            spannable.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            val relativeSizeSpan = RelativeSizeSpan(1.125f)
            spannable.setSpan(
                relativeSizeSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            val boldSpan = StyleSpan(Typeface.BOLD)
            spannable.setSpan(
                boldSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            val imageSpan = ImageSpan(context, iconRes, 0)
            spannable.setSpan(
                imageSpan,
                cleanedText.length - 1,
                cleanedText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            result = spannable
        } catch (e: Throwable) {
            getLogger()?.logError(i_2.k("", ""), e)
        }

        return result
    }

    /**
     * Works like buildIconText but without the size change, and the icon is optional. Text without
     * the start marker is returned untouched before any index work.
     */
    private fun buildLabelText(text: String, iconRes: Int?): CharSequence {
        var result: CharSequence = text
        val textStr = text.toString()

        if (!textStr.contains(i_2.k("", ""), false)) {
            return text
        }

        try {
            val startIndex = textStr.indexOf(i_2.k("", ""))
            val endIndex = textStr.indexOf(i_2.k("", "")) - 3

            val cleanedText = textStr
                .replace(i_2.k("", ""), "")
                .replace(i_2.k("", ""), "")

            val spannable = SpannableString(cleanedText)

            val color = ContextCompat.getColor(activity, R.color.zen_ic_reader_res_p_primary)
            spannable.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            val boldSpan = StyleSpan(Typeface.BOLD)
            spannable.setSpan(
                boldSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            // A null icon leaves the text without an image, which is how every promo line except
            // the last is built.
            iconRes?.let {
                val imageSpan = ImageSpan(context, it, 0)
                spannable.setSpan(
                    imageSpan,
                    cleanedText.length - 1,
                    cleanedText.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            result = spannable
        } catch (e: Throwable) {
            getLogger()?.logError(i_2.k("", ""), e)
        }

        return result
    }

    /**
     * Produces a count that grows slowly toward a target. The target comes from a string
     * preference, defaulting to 130,000 when it is empty or not a number. The stored previous
     * count defaults to 100,000 and is cached on the AppLimitStore instance after its first read.
     */
    private fun pickCount(): Int {
        val context = activity

        val countLimitKey = PrefsReader.getStringPref(i_2.k("", ""), "")
        val currentCount = if (countLimitKey.isEmpty()) {
            130_000 // Default value if not set
        } else {
            try {
                countLimitKey.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                130_000 // Fallback if parsing fails
            }
        }

        val storageLimitStore = AppLimitStore.provider
        val storageConfig = storageLimitStore.getInstance(context)

        // Load the stored count lazily from preferences
        if (storageConfig.cachedLimit == null) {
            storageConfig.cachedLimit = PrefsHelper2.getInstance(storageConfig.context).preferences.getInt("", 100_000)
        }

        val storageLimit = storageConfig.cachedLimit ?: 100_000
        val previousCount = storageLimit

        // When the target is below the stored count, a random value in 110,000..130,000 is
        // returned and nothing is stored.
        if (currentCount < previousCount) {
            return RangeClamp.randomIn(
                IntRange(110_000, 130_000),
                Random.Default
            )
        }

        // Allows growth of 20% of the remaining gap. With a target of 130,000 and a previous count
        // of 100,000, the maximum is 6,000 + 100,000 = 106,000. If 103,000 is drawn and stored,
        // the next maximum is 5,400 + 103,000 = 108,400.
        val maxPossibleCount = floor((currentCount - previousCount) * 0.2f).toInt() + previousCount
        // When the gap is under 5, the 20% floors to 0, so the maximum equals the previous count
        // and that count is returned unchanged instead of drawing from an empty range.
        val clampedCount = if (previousCount != maxPossibleCount) {
            RangeClamp.randomIn(
                IntRange(previousCount + 1, maxPossibleCount),
                Random.Default
            )
        } else {
            previousCount
        }

        // Storing the drawn value makes it the next call's previous count, so the displayed figure
        // never decreases while the target stays above it.
        storageLimitStore.getInstance(context).setLimit(clampedCount)
        return clampedCount
    }

    /** The update button: ClickDispatcher3 kind 9, copied; that dispatcher stays out of the build. */
    private fun onUpdateClick() {
        // Runs before the flag and request below; its result is not kept.
        AppConfig.getInstance()
        ReaderUtils.enabled = true
        val dialog = this
        // Marks an immediate update as requested only for one status value; all other statuses
        // clear it.
        dialog.settings?.immediateRequested =
            (dialog.status == i_2.k("", ""))
        // The update request is made only when a secondary callback was supplied, even though the
        // callback itself is not passed on.
        if (dialog.secondaryCallback != null)
            InAppUpdateManager.checkAndRequest(dialog.activity, dialog.settings)
        val logger = ReaderPromoDialog.getLogger()
        if (logger != null) {
            val region: String
            UpdateEvent(5)
            try {


                    // The region label is derived the same way as in show(), so both events carry
                    // matching labels.
                    region = if (dialog.getRegionCode() == i_2.k(
                            "",
                            ""
                        )
                    )
                        i_2.k("", "") else i_2.k(
                        "",
                        ""
                    )

                // Types other than 1 and 2 leave this empty, so a recorded key then contains
                // nothing between the prefix and the separator.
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
                // Records a per-status preference key: one includes the type name and region, and
                // the other includes only the type name.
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
        // The dialog dismisses on every click, including when there is no logger or logging
        // throws.
        dialog.dismiss()
    }
}
