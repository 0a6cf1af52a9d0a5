package app.prefs

import app.ads2.PrefsHelper
import prefs.ContentBuilder
import kotlin.collections.i_2
import ordering.newBoolValue
import ordering.newIntValue
import ordering.newStringValue
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType

object AppSettings : ContentBuilder(
    i_2.k("", "")
) {

    var flagOne = false

    var flagTwo = false

    var flagThree = false

    var flagFour = false

    var flagFive = false

    var counter = 0

    const val slotOne = 1
    const val slotTwo = 2
    const val slotThree = 3
    const val slotFour = 4
    const val slotFive = 5
    const val slotSix = 6
    const val slotSeven = 7
    const val slotEight = 8
    const val slotNine = 9
    const val slotTen = 10
    const val slotEleven = 11
    const val slotTwelve = 12
    const val slotThirteen = 13

    /** The theme chosen in the theme dialog, as AppCompatDelegate's night modes: 2 dark, 1 light, -1 none chosen. */
    var themeMode by newIntValue(
        default = -1,
        name = null
    )

    /** 1 once the theme was chosen while the screen ran in night mode. */
    var nightModeFlag by newIntValue(
        default = 0,
        name = null
    )

    /** The AI filter slot last chosen ([slotOne] ... [slotTwelve]). */
    var aiFilterSlot by newIntValue(
        default = slotOne,
        name = null
    )

    /** 1: tool screens skip their confirm dialog and answer it with "no" at once. */
    val confirmDialogOption by newIntValue(
        default = 0,
        name = null
    )

    var valueA by newIntValue(
        default = 0,
        name = i_2.k("", "")
    )

    var valueB by newIntValue(
        default = 1,
        name = i_2.k("", "")
    )

    var cacheSize by newIntValue(
        default = 0,
        name = i_2.k("", "")
    )

    var valueC by newIntValue(
        default = 1,
        name = i_2.k("", "")
    )

    var valueD by newIntValue(
        default = slotThirteen,
        name = i_2.k("", "")
    )

    var timeoutA by newBoolValue(
        default = false,
        name = i_2.k("", "")
    )

    var timeoutB by newBoolValue(
        default = false,
        name = i_2.k("", "")
    )

    var sizeLimit by newBoolValue(
        default = false,
        name = i_2.k("", "")
    )

    var threshold by newBoolValue(
        default = false,
        name = i_2.k("", "")
    )

    var dismissed by newBoolValue(
        default = false,
        name = i_2.k("", "")
    )

    val offsetA by newIntValue(
        default = 0,
        name = i_2.k("", "")
    )

    val limit by newIntValue(
        default = 0,
        name = i_2.k("", "")
    )

    var title by newStringValue(
        default = "",
        name = i_2.k("", "")
    )

    /** The filter that scanned pages get first, as a GroupAiFilterType ordinal (scan settings). */
    var pdf2Image by newIntValue(
        default = GroupAiFilterType.AUTO.ordinal,
        name = "scan_filter"
    )

    /** [pdf2Image] of the AI filter, and the one used instead where the AI filter is not available. */
    val aiFilterIndex = GroupAiFilterType.AI.ordinal
    val defaultFilterIndex = GroupAiFilterType.AUTO.ordinal

    /** Scanned pages are kept as PNG (0) or as JPEG (1) of [jpegQuality] (1 normal, 2 high). */
    var imageFormat by newIntValue(
        default = 1,
        name = "scan_image_format"
    )

    var jpegQuality by newIntValue(
        default = 1,
        name = "scan_jpeg_quality"
    )

    /** The camera permission prompts and results already logged, each as "|" and its key. */
    var cameraPermissionLog by newStringValue(
        default = "",
        name = "camera_permission_log"
    )

    val repeatCount by newBoolValue(
        default = true,
        name = i_2.k("", "")
    )

    val enabled by newBoolValue(
        default = true,
        name = i_2.k("", "")
    )

    var showHints by newBoolValue(
        default = true,
        name = i_2.k("", "")
    )

    val autoSave by newBoolValue(
        default = true,
        name = i_2.k("", "")
    )

    val extraEnabled by newBoolValue(
        default = true,
        name = i_2.k("", "")
    )

    val compact by newBoolValue(
        default = false,
        name = i_2.k("", "")
    )

    val extraFlag by newBoolValue(
        default = false,
        name = i_2.k("", "")
    )

    val extraMarked by newBoolValue(
        default = false,
        name = i_2.k("", "")
    )

    val mode by newIntValue(
        default = 1,
        name = i_2.k("", "")
    )

    // Allowed until dismissed, and only while the helper's value stays below 62.
    val canRetry: Boolean
        get() = !dismissed && PrefsHelper.readLong(
            ContentBuilder.appContext()
        ) < 62L

    fun setAiSettingValue(slot: Int) {
        aiFilterSlot = slot
    }

    fun dismiss() {
        dismissed = true
    }
}
