package app.process

import dialog.DialogClickListener

object SharedSettings {
    val dialogClickListener: DialogClickListener

    init {
        // Ensures the flag store is initialized first
        ProcessFlagStore.processFlags
        dialogClickListener = DialogClickListener(kotlin.collections.i_2.k("", ""))
    }
}
