package pdf.pdfreader.viewer.editor.free.feature.app_widget.helper

import android.content.Intent
import android.graphics.drawable.Icon
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.Lifecycle
import base.HostActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.activity.ShortcutProxyActivity

/**
 * Puts a file's shortcut on the home screen. The launcher's confirm dialog pauses the screen; with
 * no pause in [PAUSE_WAIT_MS] the launcher took no request. Back on the screen, the shortcut is
 * looked for among the pinned ones.
 */
class PinShortcutUseCase(private val activity: HostActivity, private val scope: CoroutineScope) {
    companion object {
        /** The extra that ShortcutProxyActivity reads the file's path from. */
        val EXTRA_PATH: String = kotlin.collections.i_2.k("", "")
        const val PAUSE_WAIT_MS = 1500L
    }

    suspend fun pinShortcut(
        shortcutId: String,
        icon: Icon,
        label: String,
        path: String,
        events: Flow<Lifecycle.Event>,
    ): PinShortcutStatus {
        val intent = Intent(activity, ShortcutProxyActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .putExtra(EXTRA_PATH, path)
        val info = ShortcutInfoCompat.Builder(activity, shortcutId)
            .setShortLabel(label.ifEmpty { " " })
            .setIcon(IconCompat.createFromIcon(activity, icon) ?: return PinShortcutStatus.Unconfirmed)
            .setIntent(intent)
            .build()
        if (!ShortcutManagerCompat.requestPinShortcut(activity, info, null)) {
            return PinShortcutStatus.AlreadyPinned
        }
        withTimeoutOrNull(PAUSE_WAIT_MS) { events.first { it == Lifecycle.Event.ON_PAUSE } }
            ?: return PinShortcutStatus.AlreadyPinned
        events.first { it == Lifecycle.Event.ON_RESUME }
        val pinned = ShortcutManagerCompat.getShortcuts(activity, ShortcutManagerCompat.FLAG_MATCH_PINNED)
            .any { it.id == shortcutId }
        return if (pinned) PinShortcutStatus.Confirmed else PinShortcutStatus.Unconfirmed
    }
}
