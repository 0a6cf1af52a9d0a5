package pdf.pdfreader.viewer.editor.free.ui.act

/**
 * Whether a consent link may show (app.consent.DialogCallbacks.enabledCheck): invoked with nothing,
 * it answers yes or no.
 */
interface AdManager : () -> Boolean
