package app.session

/** Holds a player's DRM session for a task that must only see that the session is still there. */
class SessionHolder(@JvmField val session: Any)
