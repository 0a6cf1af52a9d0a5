package channels

/**
 * Stand-in for the Flutter engine's message codec (README, Stand-ins): the codec that the host-API
 * channels to the Flutter side are built with. The engine is not part of this build, so nothing is
 * encoded; the type only lets the channels' holders name their codec.
 */
interface ChannelCodec
