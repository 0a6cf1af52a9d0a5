package prefs

import app.core.PrefDelegate

/** The read-aloud settings. */
object TtsPreferences : ContentBuilder("tts_preferences") {
    /** Whether the voice sheet still shows its save guide; off once the guide has shown. */
    var voiceGuideEnabled: Boolean by PrefDelegate(build(), true, "voice_guide_enabled")
}
