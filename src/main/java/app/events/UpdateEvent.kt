package app.events

/** An event of the update prompt, by [kind] (5: the prompt's update button was used). */
class UpdateEvent(val kind: Int)
