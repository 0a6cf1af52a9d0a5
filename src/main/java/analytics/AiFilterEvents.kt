/*
 * Sends analytics events through EventLogger, all using the application context held in one lazily
 * resolved property. Most methods forward a value built by the caller as the label of a fixed
 * event, while logFunction and logPageCount build their label from their own arguments. logOnce
 * avoids repeats through the reportedEvents set, and typeName turns a GroupAiFilterType into a
 * short label string.
 */
package analytics

import android.content.Context
import android.text.TextUtils
import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType

object AiFilterEvents {
    /**
     * Resolved on first use, so the application context must exist before any log method here
     * runs; every method and getContext share this one instance.
     */
    val appContext: Context by lazy {
        ReaderPdfApplication.getAppContext()
    }
    /**
     * Keys already sent by logOnce; the set lasts as long as the process and is never cleared
     * here.
     */
    val reportedEvents = HashSet<String>()

    fun logOpen() {
        EventLogger.sendEvent(appContext, kotlin.collections.i_2.k("KGEKZQdhPGoBc3Q=", "Fv9taL47"), kotlin.collections.i_2.k("NWRUcDRnCV8SaAp3", "ukMOn6V3"))
    }

    fun logFunction(isAi: Boolean, functionValue: String, result: String?, errorCode: String?) {
        // Example: functionValue crop with isAi true yields crop_ followed by the first label, and
        // with isAi false crop_ followed by the second.
        val errName = if (isAi) kotlin.collections.i_2.k("OXUZbw==", "gm0bGRO6") else kotlin.collections.i_2.k("OWFedTRs", "8UWfejVu")
        val base = "${functionValue}_${errName}"

        val eventValue = base

        EventLogger.sendEventWithLabel(
            appContext,
            kotlin.collections.i_2.k("O3ICcA==", "0U02WNFW"),
            kotlin.collections.i_2.k("UHJWcBRhDXRYXwRsW2Nr", "E939KxVM"),
            eventValue, false
        )
    }

    fun logAction(value: String) {
        EventLogger.sendEventWithLabel(
            appContext,
            kotlin.collections.i_2.k("O3ICcA==", "RoScy31L"),
            kotlin.collections.i_2.k("N3JfcAp1AnMAdgBfM2wcY2s=", "BXZQQGgo"),
            value, false
        )
    }

    @JvmStatic
    fun logEdit(value: String) {
        EventLogger.sendEventWithLabel(
            appContext,
            kotlin.collections.i_2.k("O3ICcA==", "IWfT010M"),
            kotlin.collections.i_2.k("N3JfcApzDXYEXwZsOWNr", "oOJfrvL4"),
            value, false
        )
    }

    @JvmStatic
    fun logSave(value: String) {
        // The suffixes are empty, so the first branch is always taken.
        if (TextUtils.isEmpty("")) {
            EventLogger.sendEventWithLabel(
                appContext,
                kotlin.collections.i_2.k("O3ICcA==", "0Hpc8EUL"),
                kotlin.collections.i_2.k("WnIucDpsK2ZDXwRsW2Nr", "Mf9AeNuz"),
                value, false
            )
        } else {
            val full = value + "_" + "" + "_" + ""
            EventLogger.sendEventWithLabel(
                appContext,
                kotlin.collections.i_2.k("LHIlcA==", "R4OJIqvR"),
                kotlin.collections.i_2.k("N3JfcApsCWYVXwZsOWNr", "cGpNNnWw"),
                full, false
            )
        }
    }

    fun logOnce(value: String, errCode: String?, error: String?) {
        // The key checked and added is the same constant on every call, so only the first call in
        // the process sends an event and the value passed to later calls is dropped.
        if (reportedEvents.contains(kotlin.collections.i_2.k("O3ICcAdwOWcRXzBsHWNr", "7CAIyi0c"))) return
        reportedEvents.add(kotlin.collections.i_2.k("O3ICcAdwOWcRXzBsHWNr", "r4SS92ko"))
        EventLogger.sendEventWithLabel(
            appContext,
            kotlin.collections.i_2.k("D3JccA==", "Oql3fyIs"),
            kotlin.collections.i_2.k("O3ICcAdwOWcRXzBsHWNr", "j5WRWks3"),
            value, false
        )
    }

    fun logPreview(value: String) {
        // The suffixes are empty, so the first branch is always taken.
        if (TextUtils.isEmpty("")) {
            EventLogger.sendEventWithLabel(
                appContext,
                kotlin.collections.i_2.k("O3ICcA==", "Q8SXuho2"),
                kotlin.collections.i_2.k("L3JYcAdyPmdfdDhjXmlVaw==", "eyL7XWgh"),
                value, false
            )
        } else {
            val full = value + "_" + "" + "_" + ""
            EventLogger.sendEventWithLabel(
                appContext,
                kotlin.collections.i_2.k("O3ICcA==", "YYtkSZrR"),
                kotlin.collections.i_2.k("O3ICcAdyMWccdAxjGGkmaw==", "NSVb67L1"),
                full, false
            )
        }
    }

    fun logExport(value: String) {
        EventLogger.sendEventWithLabel(
            appContext,
            kotlin.collections.i_2.k("O3ICcA==", "ATg0hIpW"),
            kotlin.collections.i_2.k("N3JfcApzBG93", "bReYkeNA"),
            value, false
        )
    }

    fun logPageCount(first: Int, functionValue: String, errCode: String?) {
        // Zero or negative counts send nothing.
        if (first <= 0) return
        // Buckets are 1, 2 to 5, 6 to 10, 11 to 15, and 16 or more; for example, 7 pages falls in
        // the third.
        val label = when {
            first == 1 -> kotlin.collections.i_2.k("CzE=", "1TYZZdLL")
            first in 2..5 -> kotlin.collections.i_2.k("CzI=", "UpIELw6F")
            first in 6..10 -> kotlin.collections.i_2.k("BzM=", "g5NEyNsu")
            first in 11..15 -> kotlin.collections.i_2.k("BzQ=", "D0gdPRn5")
            else -> kotlin.collections.i_2.k("LjU=", "GRqITUsM")
        }
        // The label is functionValue, an underscore, errCode and then the bucket label; a null
        // errCode appears as the text null through the string template.
        val eventValue = "${functionValue}_${errCode}$label"

        EventLogger.sendEventWithLabel(
            appContext,
            kotlin.collections.i_2.k("J2VcZTZ0M2kMYQJl", "EFWLpWEJ"),
            kotlin.collections.i_2.k("PW1Abyd0M2MNaQZr", "TRiFQjiQ"),
            eventValue, false
        )
    }

    /**
     * Returns the same lazily resolved context that the log methods use.
     */
    fun getContext(): Context {
        return appContext
    }

    /**
     * Exhaustive over GroupAiFilterType with no else branch, so adding a filter type will not
     * compile until it gets a label here.
     */
    fun typeName(type: GroupAiFilterType): String = when (type) {
        GroupAiFilterType.AUTO -> kotlin.collections.i_2.k("OXUZbw==", "JafoLHoS")
        GroupAiFilterType.RAW -> kotlin.collections.i_2.k("O3JZZzxuDWw=", "osAsT8Fw")
        GroupAiFilterType.AI -> kotlin.collections.i_2.k("OWk=", "B5zOYO4S")
        GroupAiFilterType.CUSTOM1 -> kotlin.collections.i_2.k("PG9j", "b2aIMWau")
        GroupAiFilterType.CUSTOM2 -> kotlin.collections.i_2.k("K3UdZXI=", "o40Nk9bS")
        GroupAiFilterType.CUSTOM_BW1 -> kotlin.collections.i_2.k("Nncx", "XTVi28rJ")
        GroupAiFilterType.CUSTOM_BW2 -> kotlin.collections.i_2.k("Nncy", "ftg3vJtv")
        GroupAiFilterType.CONTRAST -> kotlin.collections.i_2.k("Im5fYRZjNzE=", "ANG7xRzo")
        GroupAiFilterType.REVERSE_COLOR -> kotlin.collections.i_2.k("MW4bZSp0", "2aWpA5r1")
        GroupAiFilterType.GRAYSCALE -> kotlin.collections.i_2.k("XnIGeQ==", "AI9gPsyY")
        GroupAiFilterType.BLEND_ALPHA -> kotlin.collections.i_2.k("MW5YYTtjCTI=", "1biiCrYh")
        GroupAiFilterType.SUPER_DOCS -> kotlin.collections.i_2.k("DW9j", "Y9i7TUDf")
        GroupAiFilterType.SUPER_IMAGE -> kotlin.collections.i_2.k("MW0MZ2U=", "1cGSVMdM")
        GroupAiFilterType.SUPER_COLOR -> kotlin.collections.i_2.k("N29cb3I=", "zEPgFXdu")
    }


}
