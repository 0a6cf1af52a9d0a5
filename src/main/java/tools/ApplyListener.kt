package tools

import pdf.pdfreader.viewer.editor.free.feature.ai.net.ChatCheckResult

/** The answer to the AI chat's send-target check (AIChatViewModel.checkSendMsgTarget). */
typealias ApplyListener = (ChatCheckResult) -> Unit
