package app.dialog

/** The host of a guide overlay (app.ui.animation.GuideOverlayHolder.host): the screen it belongs to, as owner. */
class DialogClickListener(val owner: Any?)
