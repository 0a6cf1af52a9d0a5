package messaging

/**
 * Stand-in for the Flutter engine's binary messenger (README, Stand-ins): what the host-API channels
 * send through. The engine is not part of this build, so the type only lets the channels name it.
 */
interface MessageCodec
