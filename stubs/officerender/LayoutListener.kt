package officerender

/** Part of the office stand-in: told when OfficeController starts reading a document and when its view is laid out. */
interface LayoutListener {
    fun onLayoutStarted()

    fun onLayoutFinished()
}
