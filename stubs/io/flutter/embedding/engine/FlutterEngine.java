package io.flutter.embedding.engine;

/**
 * Stand-in for the Flutter engine (a whole engine, not rebuilt here): the host object that the
 * program hands to the plugin registrant.
 */
public class FlutterEngine {
}
