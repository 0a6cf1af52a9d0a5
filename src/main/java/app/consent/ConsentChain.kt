package app.consent

import androidx.lifecycle.MutableLiveData
import app.billing.layout.SwitchedInvoker
import app.consent.base.BaseCallbacks
import app.chain.ChainEvent
import app.chain.ChainLinkGroup
import app.callback.ActionCallback
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.PinShortcutResultHelper
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.ShortcutRationaleHelper
import pdf.pdfreader.viewer.editor.free.ui.act.ActivityHelper

class ConsentChain(
    viewBinder: ActionCallback,
    rationaleHelper: ShortcutRationaleHelper,
    pinShortcutResultHelper: PinShortcutResultHelper,
    activityHelper: ActivityHelper,
    invoker: SwitchedInvoker,
    provider: ActionCallback
) : ChainLinkGroup() {
    val callbackPrompt = CallbackPrompt()
    val homePermissionPrompt = HomePermissionPrompt()
    val sheetLink = SheetLink()
    val appWidgetGuidePrompt: AppWidgetGuidePrompt
    val dialogLink: DialogLink
    val purchaseLoadPrompt: PurchaseLoadPrompt

    init {
        i_2.k("", "")
        appWidgetGuidePrompt = AppWidgetGuidePrompt(rationaleHelper, pinShortcutResultHelper)
        dialogLink = DialogLink()

        val prompt = PurchaseLoadPrompt()
        prompt.loader = activityHelper
        prompt.invoker = invoker
        prompt.provider = provider
        purchaseLoadPrompt = prompt

        add(homePermissionPrompt)
        add(ConsentCheckLink())
        add(callbackPrompt)
        add(FirebaseQueryCallback())
        add(purchaseLoadPrompt)
        add(NoticePrompt())
        add(sheetLink)
        add(appWidgetGuidePrompt)
        add(dialogLink)
        add(DismissiblePrompt())
    }

    class ChainEvents {
        companion object {
            @JvmStatic
            fun postChain(chain: BaseCallbacks) {
                chainEventData.value = ChainEvent(chain)
            }
        }
    }

    companion object {
        @JvmField
        val chainEventData = MutableLiveData<ChainEvent?>(null)

        @JvmField
        val chainEvents: MutableLiveData<*> = chainEventData
    }
}
