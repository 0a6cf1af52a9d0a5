package viewholder

/** The folder page's rows: the same holder as the AI chat list's (bind / bindPayloads). */
typealias BaseViewHolder = adapter.BaseViewHolder
