package app.messaging

import channels.ChannelCodec

/** Stand-in for the Flutter engine's JSON message codec (README, Stand-ins): the codec of the system channel. */
object ChannelDefaults {
    val instance: ChannelCodec = object : ChannelCodec {}
}
