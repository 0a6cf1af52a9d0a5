package app.analytics3

import channels.EmptyModel
import channels.ChannelCodec

interface ApiProvider {
    companion object ApiProviderHolder {
        // app.ui.ProviderFactory2's last kind, copied; that factory stays out of the build.
        val clientLazy: Lazy<EmptyModel> = lazy { EmptyModel() }
        val client: ChannelCodec get() = clientLazy.value
    }
}
