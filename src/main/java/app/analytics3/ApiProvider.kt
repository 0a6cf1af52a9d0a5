package app.analytics3

import app.ui.ProviderFactory2
import channels.EmptyModel
import channels.ChannelCodec
import core.LazyValue

interface ApiProvider {
    companion object ApiProviderHolder {
        val clientLazy: LazyValue<EmptyModel> = lazy(ProviderFactory2(29))
        val client: ChannelCodec get() = clientLazy.value
    }
}
