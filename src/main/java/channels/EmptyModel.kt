package channels

/** Stand-in (README, Stand-ins): the codec that the screens' Flutter host-API channels share. */
class EmptyModel : ChannelCodec
