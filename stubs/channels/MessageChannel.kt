package channels

import messaging.MessageCodec

/**
 * Stand-in for the Flutter engine's basic message channel (README, Stand-ins): a named channel on a
 * messenger with a codec, and the handler that answers the Flutter side's messages through a
 * [Reply]. The engine is not part of this build, so a channel carries nothing.
 */
class MessageChannel(val messenger: MessageCodec, val name: String, val codec: ChannelCodec, val taskQueue: Any?) {
    /** Sends [message] to the Flutter side; without an engine no side listens, so no answer comes. */
    fun send(message: Any?, callback: Reply?) {}

    interface Handler {
        fun onMessage(message: Any?, reply: Reply)
    }
}
