package pdf.pdfreader.viewer.editor.free.feature.app_widget.helper

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.channels.Channel

/**
 * Launches the system screens of the shortcut flow (app settings, pin request) for an activity or a
 * fragment and hands their results on through [resultChannel]. Made before the owner starts, as
 * registerForActivityResult requires.
 */
class PinShortcutResultHelper(caller: ActivityResultCaller) {
    val resultChannel = Channel<ActivityResult>(Channel.CONFLATED)

    val pinLauncher: ActivityResultLauncher<Intent> =
        caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultChannel.trySend(it) }
}
