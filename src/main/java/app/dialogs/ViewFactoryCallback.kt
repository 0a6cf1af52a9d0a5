package app.dialogs

import app.ads2.InstanceProvider
import clocks.TickSource
import javax.inject.Provider
import timing.UptimeSource
import transport.EventStore
import transport.StoreProviders
import transport.TransportUploader
import transport.WorkScheduler

/**
 * The provider of the event transport's uploader in MultiHandler's component. This is kind 1 of
 * app.pdf.util.ViewFactoryCallback, copied to stand with its caller (MultiHandler); that class
 * stays out of the build. The classes it builds are Firebase transport internals.
 */
class ViewFactoryCallback(val target: Any?, val kind: Int, val owner: Any?, flag: Boolean) : Provider<Any?> {

    override fun get(): Any? {
                val tickSource = TickSource(3)
                val uptimeSource = UptimeSource(1)
                val store = StoreProviders.Holder.INSTANCE.get()
                val scheduler = (target as InstanceProvider).get()
                return TransportUploader(
                    tickSource,
                    uptimeSource,
                    store as EventStore,
                    scheduler as WorkScheduler,
                    owner as Provider<*>
                )
    }
}
