package pdf.pdfreader.viewer.editor.free.fnbridge

/** The preview banner's display events that the native side passes to the Flutter bridge. */
interface PreviewBannerListener {
    fun onBannerShown()
    fun onBannerHidden()
    fun onBannerRefreshed()
}
