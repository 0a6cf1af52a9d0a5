package app.events

/** An event of the update prompt, by [kind] (the prompt makes kind 5 when shown and when its update button is used). */
class UpdateEvent(val kind: Int)
