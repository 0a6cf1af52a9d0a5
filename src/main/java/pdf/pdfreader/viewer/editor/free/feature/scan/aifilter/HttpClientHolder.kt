/*
 * Builds one shared OkHttp client the first time the object is used, with fixed timeouts, a
 * bounded idle-connection pool and a dispatcher that runs calls on its own thread pool. Callers
 * reuse httpClient rather than building their own clients, so connections and threads are pooled
 * across requests.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.aifilter

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

object HttpClientHolder {

    init {
        kotlin.collections.i_2.k("X3RAcCo6HC9YYxUtU3BfLjVlDXAEaD91LGhFLi1uK3VEdEZpPHMcYUdpSHYHL19tMGcNLw==", "cr74Y344")
        kotlin.collections.i_2.k(
            "MHQZcCs6dy8bYyEtFXAsLjFlM3BGaCJ1N2g-LgpuCnUrdB9pPXN3YQRpfHZBLyxtNGczL1VlOV8lcCZvAmQxdSpsMmIhXy1uHXEmZStuJG1l",
            "PJcnaEAo"
        )
        kotlin.collections.i_2.k(
            "MHQmcEQ6Sy9YYxUtU3BfLjVlDXAEaD91LGhFLi1uK3UrdCBpUnNLYUdpSHYHL19tMGcNLwN0MXI_X0FyK2Mqc3M=",
            "sCXR7dCC"
        )
        kotlin.collections.i_2.k(
            "PHREcCY6Qy8OYxctMXAcLjBlUHAWaAh1FGgcLhFuNXUndEJpMHNDYRFpSnZlLxxtNWdQLwVlE18BZRt1FHQ=",
            "JQXpshxQ"
        )
        kotlin.collections.i_2.k("GmVEUjBxGWUSdClvZw==", "3DhKCU6V")
    }

    /**
     * Exposed as a static field, so Java callers read it directly without a getter.
     */
    @JvmField
    val httpClient: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(15_000L, TimeUnit.MILLISECONDS)
        readTimeout(30_000L, TimeUnit.MILLISECONDS)
        writeTimeout(30_000L, TimeUnit.MILLISECONDS)
        // Keeps at most six idle connections, and each is closed after three idle minutes.
        connectionPool(ConnectionPool(6, 3L, TimeUnit.MINUTES))

        val executor = ThreadPoolExecutor(
            4, // core
            8, // max
            60L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue()
        )
        // Lets even the four core threads exit after 60 idle seconds, so the pool can shrink to
        // zero threads.
        executor.allowCoreThreadTimeOut(true)

        dispatcher(Dispatcher(executor))
    }.build()
}
