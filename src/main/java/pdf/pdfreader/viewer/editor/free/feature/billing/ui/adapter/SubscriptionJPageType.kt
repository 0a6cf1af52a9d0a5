package pdf.pdfreader.viewer.editor.free.feature.billing.ui.adapter

/** The pages of the subscription list, in the order they may appear; the ordinal is the view type. */
enum class SubscriptionJPageType {
    EDITOR,
    SIGN,
    AI_FILTER,
    TRANSLATE_PDF,
    AI_READ_ALOUD,
    AI,
    BASIC
}
