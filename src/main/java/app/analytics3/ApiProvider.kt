package app.analytics3

import app.ui.ProviderFactory2
import channels.EmptyModel
import channels.ChannelCodec

interface ApiProvider {
    companion object ApiProviderHolder {
        val clientLazy: Lazy<EmptyModel> = lazy<Any?>(ProviderFactory2(29)) as Lazy<EmptyModel>
        val client: ChannelCodec get() = clientLazy.value
    }
}
