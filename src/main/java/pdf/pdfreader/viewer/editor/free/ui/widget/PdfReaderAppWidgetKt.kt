/*
 * Helpers that wire the widget's RemoteViews. createLaunchIntent wraps an explicit activity Intent
 * in an immutable PendingIntent. updateRemoteViews builds five click targets, optionally rewrites
 * the labels in the app's stored language, and pushes the views to AppWidgetManager. Control comes
 * from the widget provider into updateRemoteViews, which uses createLaunchIntent for the three
 * home-activity entries and builds the search and edit PendingIntents directly. Each target gets
 * its own request code, from 199 to 203.
 */
@file:JvmName("PdfReaderAppWidgetKt")

package pdf.pdfreader.viewer.editor.free.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.RemoteViews
import app.ads2.LocaleUtils
import kotlin.collections.i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditChooserActivity

/**
 * Sets the explicit class and package first and then runs postInit, so callers can add extras on
 * top. requestCode goes straight to PendingIntent.getActivity, so callers that reuse a class with
 * matching extras need different codes to get separate PendingIntents.
 */
fun <T> Context.createLaunchIntent(
    clazz: Class<T>,
    requestCode: Int,
    postInit: Intent.() -> Unit
): PendingIntent {
    val intent = Intent(this, clazz).apply {
        setPackage(i_2.k("JGRWLiVkCnIEYQFlIi4DaTF3UHJMZQNpEG81Lg5yXWU=", "luXCdGh8"))
        postInit()
    }
    // FLAG_IMMUTABLE keeps the receiver from filling in the Intent; apps targeting Android 12 or
    // later must state mutability.
    return PendingIntent.getActivity(
        this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE
    )
}

fun Context.updateRemoteViews(
    rv: RemoteViews,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
) {
    val searchIntent = Intent(this, ReaderSearchActivity::class.java).apply {
        setPackage(i_2.k("JGRWLiVkCnIEYQFlIi4DaTF3UHJMZQNpEG81Lg5yXWU=", "luXCdGh8"))
        putExtra(
            i_2.k("M2UUXytlOXIXaAxmBm9t", "SWQCcJ39"),
            i_2.k("EFI-TTNXOURwRVQ=", "jZVqlpEk")
        )
    }
    val searchPi = PendingIntent.getActivity(
        this, 199, searchIntent, PendingIntent.FLAG_IMMUTABLE
    )
    val shelfPi = createLaunchIntent(ReaderHomeActivity::class.java, 200) {
        putExtra(
            i_2.k("M2UUXytlOXIXaAxmBm9t", "SWQCcJ39"),
            i_2.k("EFI-TTNXOURwRVQ=", "jZVqlpEk")
        )
    }
    // Shelf, recent and bookmark share the activity class and extras. PendingIntent matching
    // ignores extras but not the request code, so only the codes 200, 201 and 202 give them
    // separate records.
    val recentPi = createLaunchIntent(ReaderHomeActivity::class.java, 201) {
        putExtra(
            i_2.k("M2UUXytlOXIXaAxmBm9t", "SWQCcJ39"),
            i_2.k("EFI-TTNXOURwRVQ=", "jZVqlpEk")
        )
    }
    val bookMarkPi = createLaunchIntent(ReaderHomeActivity::class.java, 202) {
        putExtra(
            i_2.k("M2UUXytlOXIXaAxmBm9t", "SWQCcJ39"),
            i_2.k("EFI-TTNXOURwRVQ=", "jZVqlpEk")
        )
    }
    val editChooserIntent = Intent(this, ReaderEditChooserActivity::class.java).apply {
        setPackage(i_2.k("JGRWLiVkCnIEYQFlIi4DaTF3UHJMZQNpEG81Lg5yXWU=", "luXCdGh8"))
        putExtra(i_2.k("AWFfZThmI29t", "v6q8gQqY"), ReaderEditChooserActivity.EXTRA_KEY)
    }
    val editPi = PendingIntent.getActivity(
        this, 203, editChooserIntent, PendingIntent.FLAG_IMMUTABLE
    )

    // Show the labels in the language chosen inside the app
    if (!TextUtils.isEmpty(LocaleUtils.getStoredLanguage(this))) {
        val locale = LocaleUtils.resolveLocale(this)
        // This branch runs only when a language is stored; otherwise the layout's own strings
        // stay. The locale is set on the app Resources configuration before the five strings are
        // read, so getString returns that language's text.
        val targetResources = this.packageManager.getResourcesForApplication(packageName)
        val configuration = targetResources.configuration
        configuration.setLocale(locale)
        targetResources.updateConfiguration(configuration, null)
        val tvTitle = targetResources.getString(R.string.pdf_viewer)
        val tvShelf = targetResources.getString(R.string.bookshelf)
        val recent = targetResources.getString(R.string.recent)
        val bookmark = targetResources.getString(R.string.bookmarks)
        val edit = targetResources.getString(R.string.edit)
        rv.setTextViewText(R.id.tv_title, tvTitle)
        rv.setTextViewText(R.id.tv_shelf, tvShelf)
        rv.setTextViewText(R.id.tv_recent, recent)
        rv.setTextViewText(R.id.tv_book_mark, bookmark)
        rv.setTextViewText(R.id.tv_edit, edit)
    }

    rv.setOnClickPendingIntent(R.id.ll_search, searchPi)
    rv.setOnClickPendingIntent(R.id.ll_shelf, shelfPi)
    rv.setOnClickPendingIntent(R.id.ll_recent, recentPi)
    rv.setOnClickPendingIntent(R.id.ll_book_mark, bookMarkPi)
    rv.setOnClickPendingIntent(R.id.ll_edit, editPi)
    // The update runs in a new coroutine on Dispatchers.Default, so this function returns before
    // the widget is refreshed, and nothing awaits or cancels the job.
    CoroutineScope(
        Dispatchers.Default
    ).launch {
        appWidgetManager.updateAppWidget(appWidgetId, rv)
    }
}
