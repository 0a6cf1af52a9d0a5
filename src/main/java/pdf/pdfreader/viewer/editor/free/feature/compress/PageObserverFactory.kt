package pdf.pdfreader.viewer.editor.free.feature.compress

/**
 * Kind 0, what the compress screen does with the app-wide loading flag (CompressPageRunnable
 * observes it): the first commit's CompressFinishedObserver, which nothing else registers.
 */
class PageObserverFactory(val fragment: CompressPdfActivity, val kind: Int) : (Boolean?) -> Any? {
    private val observer = CompressFinishedObserver(fragment)

    override fun invoke(value: Boolean?): Any? {
        observer.onChanged(value)
        return Unit
    }
}
