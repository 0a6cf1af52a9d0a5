package app.billing

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.billing.exception.BillingException

sealed class BillingResult {
  class BillingSuccess(val purchaseResult: PurchaseResult) : BillingResult() {
    init {
      i_2.k("", "")
    }
  }


  class BillingFailure(val exception: BillingException) : BillingResult() {
    init {
      i_2.k("", "")
    }
  }
}
