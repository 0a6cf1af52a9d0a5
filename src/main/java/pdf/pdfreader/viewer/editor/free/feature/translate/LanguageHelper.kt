package pdf.pdfreader.viewer.editor.free.feature.translate

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import comparators.LanguageComparator
import kotlin.Pair
import kotlin.collections.i_2
import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.TextChar
import app.ads2.LocaleUtils
import org.json.JSONArray
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import textcheck.TextChecker

object LanguageHelper {
    init {
        // Decoded during initialization; the value is not kept.
        i_2.k("", "")
    }

    val languageKeyAuto = i_2.k("", "")
    val languageKeyI = i_2.k("", "")
    val languageKeyJ = i_2.k("", "")
    val languageKeyZ = i_2.k("", "")
    val languageKeyT = i_2.k("", "")
    val languageKeyC = i_2.k("", "")
    val languageKeyD = i_2.k("", "")
    val languageKeyE = i_2.k("", "")
    val languageKeyF = i_2.k("", "")
    val languageKeyG = i_2.k("", "")
    val languageKeyH = i_2.k("", "")
    val languageKeyK = i_2.k("", "")
    val languageKeyL = i_2.k("", "")
    val languageKeyM = i_2.k("", "")
    val languageKeyN = i_2.k("", "")
    val languageKeyO = i_2.k("", "")
    val languageKeyP = i_2.k("", "")
    val languageKeyQ = i_2.k("", "")
    val languageKeyR = i_2.k("", "")
    val languageKeyS = i_2.k("", "")
    val languageKeyU = i_2.k("", "")
    val languageKeyV = i_2.k("", "")
    val languageKeyW = i_2.k("", "")
    val languageKeyX = i_2.k("", "")
    val languageKeyY = i_2.k("", "")
    val languageKeyA3 = i_2.k("", "")
    val languageKeyLetterB = i_2.k("", "")
    val languageKeyLetterC = i_2.k("", "")
    val languageKeyLetterD = i_2.k("", "")
    val languageKeyLetterE = i_2.k("", "")
    val languageKeyLetterF = i_2.k("", "")
    val languageKeyLetterG = i_2.k("", "")
    val languageKeyLetterH = i_2.k("", "")
    val languageKeyLetterI = i_2.k("", "")
    val languageKeyLetterJ = i_2.k("", "")
    val languageKeyLetterK = i_2.k("", "")
    val languageKeyLetterL = i_2.k("", "")
    val languageKeyLetterM = i_2.k("", "")
    val languageKeyLetterN = i_2.k("", "")
    val languageKeyLetterO = i_2.k("", "")
    val languageKeyLetterP = i_2.k("", "")
    val languageKeyLetterQ = i_2.k("", "")
    val languageKeyLetterR = i_2.k("", "")
    val languageKeyLetterS = i_2.k("", "")
    val languageKeyLetterT = i_2.k("", "")
    val languageKeyLetterU = i_2.k("", "")
    val languageKeyLetterV = i_2.k("", "")

    fun buildLanguageList(context: Context, isPro: Boolean): ArrayList<Pair<String, String>> {
        val rareList = ArrayList<Pair<String, String>>()
        val mainList = ArrayList<Pair<String, String>>()
        if (!isPro) {
            rareList.add(Pair(languageKeyAuto, context.getString(2131953708)))
        }
        rareList.add(Pair(i_2.k("", ""), context.getString(2131953541)))
        rareList.add(Pair(i_2.k("", ""), context.getString(2131951834)))
        rareList.add(Pair(i_2.k("", ""), context.getString(2131952133)))
        if (isPro) {
            rareList.add(Pair(i_2.k("", ""), context.getString(2131953081)))
            rareList.add(Pair(i_2.k("", ""), context.getString(2131953083)))
        } else {
            rareList.add(Pair(i_2.k("", ""), context.getString(2131953080)))
        }
        rareList.add(Pair(i_2.k("", ""), context.getString(2131952365)))
        rareList.add(Pair(i_2.k("", ""), context.getString(2131952518)))
        rareList.add(Pair(i_2.k("", ""), context.getString(2131953064)))
        rareList.add(Pair(i_2.k("", ""), context.getString(2131952535)))
        rareList.add(Pair(i_2.k("", ""), context.getString(2131952383)))
        rareList.add(Pair(i_2.k("", ""), context.getString(2131953078)))
        mainList.add(Pair(languageKeyC, context.getString(2131951688)))
        mainList.add(Pair(languageKeyD, context.getString(2131951751)))
        mainList.add(Pair(languageKeyE, context.getString(2131951864)))
        mainList.add(Pair(languageKeyF, context.getString(2131951866)))
        mainList.add(Pair(languageKeyG, context.getString(2131951895)))
        mainList.add(Pair(languageKeyH, context.getString(2131951921)))
        if (isPro) {
            mainList.add(Pair(languageKeyI, context.getString(2131951944)))
            mainList.add(Pair(languageKeyJ, context.getString(2131951945)))
        } else {
            mainList.add(Pair(languageKeyI, context.getString(2131953974)))
        }
        mainList.add(Pair(languageKeyK, context.getString(2131952029)))
        mainList.add(Pair(languageKeyL, context.getString(2131952036)))
        mainList.add(Pair(languageKeyM, context.getString(2131952039)))
        mainList.add(Pair(languageKeyN, context.getString(2131952111)))
        mainList.add(Pair(languageKeyO, context.getString(2131952319)))
        mainList.add(Pair(languageKeyP, context.getString(2131952338)))
        mainList.add(Pair(languageKeyQ, context.getString(2131952371)))
        mainList.add(Pair(languageKeyR, context.getString(2131952382)))
        mainList.add(Pair(languageKeyS, context.getString(2131952416)))
        mainList.add(Pair(languageKeyT, context.getString(2131952420)))
        mainList.add(Pair(languageKeyU, context.getString(2131952422)))
        mainList.add(Pair(languageKeyV, context.getString(2131952427)))
        mainList.add(Pair(languageKeyW, context.getString(2131952433)))
        mainList.add(Pair(languageKeyX, context.getString(2131952442)))
        mainList.add(Pair(languageKeyY, context.getString(2131952455)))
        mainList.add(Pair(languageKeyZ, context.getString(2131952494)))
        mainList.add(Pair(languageKeyA3, context.getString(2131952522)))
        mainList.add(Pair(languageKeyLetterB, context.getString(2131952529)))
        mainList.add(Pair(languageKeyLetterC, context.getString(2131952541)))
        mainList.add(Pair(languageKeyLetterD, context.getString(2131952585)))
        mainList.add(Pair(languageKeyLetterE, context.getString(2131952676)))
        mainList.add(Pair(languageKeyLetterF, context.getString(2131952684)))
        mainList.add(Pair(languageKeyLetterG, context.getString(2131952685)))
        mainList.add(Pair(languageKeyLetterH, context.getString(2131952689)))
        mainList.add(Pair(languageKeyLetterI, context.getString(2131952871)))
        mainList.add(Pair(languageKeyLetterJ, context.getString(2131953387)))
        mainList.add(Pair(languageKeyLetterK, context.getString(2131953393)))
        mainList.add(Pair(languageKeyLetterL, context.getString(2131953518)))
        mainList.add(Pair(languageKeyLetterM, context.getString(2131953519)))
        mainList.add(Pair(languageKeyLetterN, context.getString(2131953604)))
        mainList.add(Pair(languageKeyLetterO, context.getString(2131953605)))
        mainList.add(Pair(languageKeyLetterP, context.getString(2131953637)))
        mainList.add(Pair(languageKeyLetterQ, context.getString(2131953659)))
        mainList.add(Pair(languageKeyLetterR, context.getString(2131953859)))
        mainList.add(Pair(languageKeyLetterS, context.getString(2131953864)))
        mainList.add(Pair(languageKeyLetterT, context.getString(2131953899)))
        mainList.add(Pair(languageKeyLetterU, context.getString(2131953921)))
        mainList.add(Pair(languageKeyLetterV, context.getString(2131953936)))
        if (mainList.size > 1) {
            mainList.sortWith(LanguageComparator(1))
        }
        val result = ArrayList<Pair<String, String>>()
        result.addAll(rareList)
        result.addAll(mainList)
        return result
    }

    fun shouldShowPrompt(): Boolean {
        if (BillingConfigImpl.isPremium()) return true
        return FeatureConfig.successCount < 3
    }

    fun clearRotation(imageView: View) {
        val existing = imageView.tag
        if (existing is Animator) {
            existing.cancel()
        }
        imageView.rotation = 0f
        imageView.tag = null
    }

    fun hasTextContent(core: ReaderPDFCore): Boolean {
        val pageCount = minOf(core.countPages(), 5)
        for (pageIndex in 0 until pageCount) {
            val textGrid = core.textLines(pageIndex)!!
            for (line in textGrid) {
                val text = joinTextChars(line)
                if (!TextUtils.isEmpty(text) && !text.isBlank()) {
                    return true
                }
            }
        }
        return false
    }

    fun getPageSizeBucket(pageCount: Int): Int {
        if (pageCount !in 1..<4) {
            if (pageCount in 4..<9) {
                return 2
            }
            if (pageCount in 9..<17) {
                return 3
            }
            if (pageCount in 17..<31) {
                return 4
            }
            if (pageCount in 31..<61) {
                return 5
            }
            return if (pageCount > 60) 6 else 0
        }
        return 1
    }

    fun normalizeLanguageCode(code: String): String {
        val lower = code.lowercase()
        return when (lower) {
            languageKeyI -> languageKeyI
            i_2.k("", "") -> languageKeyZ
            i_2.k("", "") -> i_2.k("", "")
            i_2.k("", "") -> i_2.k("", "")
            i_2.k("", "") -> languageKeyI
            i_2.k("", "") -> languageKeyJ
            i_2.k("", "") -> languageKeyJ
            i_2.k("", "") -> languageKeyJ
            i_2.k("", "") -> languageKeyI
            i_2.k("", "") -> languageKeyJ
            else -> code
        }
    }

    fun findLanguageName(
        context: Context,
        pdfLanguageCode: String,
        default: String,
        isPro: Boolean
    ): String {
        val languages = buildLanguageList(context, isPro)
        val normalizedCode = normalizeLanguageCode(pdfLanguageCode).lowercase()
        val match = languages.firstOrNull { it.first.lowercase() == normalizedCode }
        return match?.second ?: default
    }

    fun getPreferredLanguage(context: Context): String {
        var stored = FeatureConfig.lastSelectedLanguage ?: ""
        if (stored.isEmpty()) {
            stored = LocaleUtils.getStoredLanguage(context) ?: ""
            if (TextUtils.isEmpty(
                    stored
                ) && TextUtils.isEmpty(context.getString(2131952537))
            ) {
                stored = i_2.k("", "")
            }
        }
        if (stored.isEmpty() || stored == i_2.k("", "")) {
            val locale = LocaleUtils.getCurrentLocale(context) ?: LocaleUtils.getSystemLocale()
            stored = if (locale.language == i_2.k("", "")) {
                if (locale.country == i_2.k("", "")) i_2.k(
                    "",
                    ""
                ) else i_2.k("", "")
            } else {
                locale.language
            }
        }
        return normalizeLanguageCode(stored)
    }

    fun joinTextChars(chars: Array<TextChar?>?): String {
        if (chars == null) return ""
        val sb = StringBuilder()
        for (textChar in chars) {
            if (textChar != null) {
                sb.append(textChar.c)
            }
        }
        return sb.toString()
    }

    fun extractPreviewText(core: ReaderPDFCore): String {
        SystemClock.elapsedRealtimeNanos()
        val sb = StringBuilder()
        val pageCount = minOf(core.countPages(), 2)
        for (pageIndex in 0 until pageCount) {
            val textGrid = core.textLines(pageIndex)!!
            for (line in textGrid) {
                sb.append(joinTextChars(line))
                if (!sb.endsWith(" ")) {
                    sb.append(" ")
                }
                if (sb.length >= 100) {
                    var preview = sb.substring(0, 100)
                    val bestLang = TextChecker.check(preview.trim())
                    SystemClock.elapsedRealtimeNanos()
                    if (!bestLang) {
                        // Cut at the last space so no word is split.
                        val lastSpace = preview.lastIndexOf(' ')
                        preview = preview.substring(0, if (lastSpace > 0) lastSpace else 100)
                    }
                    return preview
                }
            }
        }
        SystemClock.elapsedRealtimeNanos()
        return sb.toString()
    }

    fun parseBestLanguage(result: String): String {
        val langName = runCatching {
            val array = JSONArray(result)
            for (i in 0 until array.length()) {
                val obj = array.optJSONObject(i)
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // First key with a confidence of at least 0.7 wins.
                    if (obj.optDouble(key) >= 0.7) {
                        return@runCatching key
                    }
                }
            }
            return ""
        }.getOrDefault("")
        return if (langName == languageKeyLetterT) "" else langName
    }

    fun startSpinAnimation(button: AppCompatImageView) {
        val existing = button.tag
        val currentAnim = existing as? ObjectAnimator
        if (currentAnim != null && currentAnim.isStarted) return
        clearRotation(button)
        val anim = ObjectAnimator.ofFloat(
            button,
            i_2.k("", ""),
            0.0f,
            360.0f
        ).apply {
            duration = 1000L
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = -1
        }
        button.tag = anim
        anim.start()
    }

    fun buildTargetPath(targetLan: String, rawPath: String?): String {
        val prefix = "${targetLan}_"
        val cleanPath = rawPath?.let { it.trim().toString() }.orEmpty()
        if (cleanPath.isEmpty()) return "$prefix${hashCode()}doc"
        val slashIndex = cleanPath.lastIndexOf('/')
        if (slashIndex < 0) return "$prefix$cleanPath"
        val dirPart = cleanPath.substring(0, slashIndex + 1)
        val filePart = cleanPath.substring(slashIndex + 1)
        return if (filePart.isEmpty()) cleanPath else "$dirPart$prefix$filePart"
    }
}
