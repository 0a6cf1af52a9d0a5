package app.event.analytics.tool

/** Counters of the PDF-to-image tool's analytics: images saved in the current run. */
object PDF2Img {
    @JvmField
    var imgSaveSuccessNum = 0
}
