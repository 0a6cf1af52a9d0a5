package dialogs

/** Dialog listener of kind [kind] for [host]; OfficeReaderActivity keeps one (dialogListener) that nothing hands on yet. */
class DialogListener(val host: Any, val kind: Int)
