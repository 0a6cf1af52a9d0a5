/*
 * Holds colour, size and spacing settings for theming as AppUtils delegates on one shared
 * ContentBuilder object, with no explicit keys passed. Colour defaults come from app resources
 * through the application context, while the numeric defaults are literals. Several properties are
 * private to the object.
 */
package app.settings

import prefs.ContentBuilder
import app.ordering.AppUtils

import kotlin.collections.i_2

import androidx.core.content.ContextCompat

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

object ThemeColors : ContentBuilder(i_2.k("", "")) {

    /**
     * Defaults to true, unlike the false defaults used for flags elsewhere in this package.
     */
    private var darkMode: Boolean by AppUtils.newBoolValue(this, defaultValue = true)

    /**
     * The default expression runs when the delegate is created during object initialization, so
     * the application context must exist before ThemeColors is first accessed.
     */
    var backgroundColor: Int by AppUtils.newIntValue(
        this,
        defaultValue = ContextCompat.getColor(ReaderPdfApplication.getAppContext(), R.color.highligh_7_orange)
    )
    var textSize: Int by AppUtils.newIntValue(this, defaultValue = 16)
    /**
     * primaryColor and borderColor default to the same colour resource, so they match until one of
     * them is set.
     */
    var primaryColor: Int by AppUtils.newIntValue(
        this,
        defaultValue = ContextCompat.getColor(ReaderPdfApplication.getAppContext(), R.color.primary_700_orange)
    )

    private var strokeWidth: Float by AppUtils.newFloatValue(this, defaultValue = 7f)

    var secondaryColor: Int by AppUtils.newIntValue(
        this,
        defaultValue = ContextCompat.getColor(ReaderPdfApplication.getAppContext(), R.color.subtitle_default_orange)
    )
    private var pageGap: Int by AppUtils.newIntValue(this, defaultValue = 0)
    private var pageOffset: Int by AppUtils.newIntValue(this, defaultValue = 0)
    var accentColor: Int by AppUtils.newIntValue(
        this,
        defaultValue = ContextCompat.getColor(ReaderPdfApplication.getAppContext(), R.color.secondary_700_black)
    )

    var borderColor: Int by AppUtils.newIntValue(
        this,
        defaultValue = ContextCompat.getColor(ReaderPdfApplication.getAppContext(), R.color.primary_700_orange)
    )
}
