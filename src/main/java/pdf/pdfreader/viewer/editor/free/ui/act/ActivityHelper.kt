package pdf.pdfreader.viewer.editor.free.ui.act

/**
 * Stand-in for the home's purchase loader that the prompt chain hands to its purchase prompt
 * (ConsentChain, PurchaseLoadPrompt.loader). Billing is not rebuilt: the purchase prompt is a
 * stand-in that never shows and never calls its loader, so the loader carries nothing.
 */
class ActivityHelper
