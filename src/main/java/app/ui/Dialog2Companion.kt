package app.ui

/** The modes of a dialog as ActionClickListener3 names them; MODE_NONE as PasswordDialog.MODE_NONE. */
object Dialog2Companion {
    const val MODE_NONE = 0
}
