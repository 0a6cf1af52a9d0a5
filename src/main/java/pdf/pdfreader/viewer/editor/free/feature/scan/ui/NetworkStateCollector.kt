package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import net.ixrino.NetworkUtils
import filters.AiFilter
import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.ads.s.network.NetworkType

internal class NetworkStateCollector(
    private val activity: ImageAdjustActivity,
) : FlowCollector<NetworkType> {
    override suspend fun emit(value: NetworkType) {
        val adapter = activity.filtersAdapter
        if (adapter != null) {
            var aiFilterPosition: Int
            val payloads = activity.thumbPaths
            val currentUnlocked = adapter.unlocked
            val networkAvailable = NetworkUtils.isNetworkAvailable(activity)
            if (currentUnlocked != networkAvailable) {
                aiFilterPosition = adapter.filters.indexOfFirst { it is AiFilter }
                if (aiFilterPosition >= 0) {
                    adapter.notifyItemChanged(aiFilterPosition, payloads)
                }
            }
        }
    }
}
