package listener

import app.dialogs.ScanSettingPopup

/** Told the position of the entry chosen in a list popup; [kind] 1: the scan settings' image quality. */
class ResultListener(val owner: Any, val kind: Int) {
    fun onResult(position: Int) {
        when (kind) {
            1 -> {
                // Entries: PNG, JPEG normal (1), JPEG high (2).
                val popup = owner as ScanSettingPopup
                popup.listener.onModeChanged(position == 0, position)
                popup.popup.dismiss()
            }
        }
    }
}
