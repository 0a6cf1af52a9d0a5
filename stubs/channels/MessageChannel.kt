package channels

import messaging.MessageCodec

/**
 * Stand-in for the Flutter engine's basic message channel (README, Stand-ins): a named channel on a
 * messenger with a codec. The engine is not part of this build, so a channel carries nothing.
 */
class MessageChannel(val messenger: MessageCodec, val name: String, val codec: ChannelCodec, val taskQueue: Any?)
