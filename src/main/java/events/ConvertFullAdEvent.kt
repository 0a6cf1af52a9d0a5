package events

/** Posted on the event bus to have the conversion screens' full-screen ad loaded again (FullAdHelper). */
class ConvertFullAdEvent
