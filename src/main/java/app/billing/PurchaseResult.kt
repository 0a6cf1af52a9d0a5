package app.billing

import pdf.pdfreader.viewer.editor.free.billing.PurchaseState

data class PurchaseResult(val isSuccess: Boolean, val purchaseInfo: PurchaseState?)
