/*
 * Handles two AI debug clicks, and which one runs depends on the constructor that built the
 * listener. Mode 0 reads a base URL, a model name and a checked radio button from the advanced
 * form. It checks them and then starts a chat through the fragment's view model, passing an
 * AiChatMessageCallback that gets the same refs. Mode 1 records an ad shown time for the index
 * held in a Triple, changes the settings dialog's cancel button text and shows a toast.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import kotlin.Triple
import kotlin.jvm.internal.Ref

import app.settings.AdFrequencyLimiter
import app.pdfreader.bridge.ReaderCallbacks
import app.binding.AdvancedFormBinding
import app.binding.SettingsDialogBinding
import app.state2.BooleanLiveFlags
import pdf.pdfreader.viewer.editor.free.feature.ai.vm.AIChatViewModel

class DebugAiChatClickListener : View.OnClickListener {
    /**
     * Only the constructors set this: 1 for the Triple form and 0 for the settings-fragment form.
     * The types of data and extra change with it, so onClick casts them per mode.
     */
    val mode: Int
    val data: Any?
    val extra: Any?
    val context: Context

    constructor(
        data: Triple<*, *, *>,
        extra: DebugSettingsFragment2,
        context: Context,
    ) {
        mode = 1
        this.data = data
        this.extra = extra
        this.context = context
    }

    constructor(
        data: DebugSettingsFragment,
        context: Context,
        extra: String?,
    ) {
        mode = 0
        this.data = data
        this.context = context
        this.extra = extra
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val aiChatFragment = this.data as DebugSettingsFragment

                val b0 = aiChatFragment.binding!!
                val binding = b0 as AdvancedFormBinding
                val baseURL = binding.baseUrlInput
                    .getText().toString()
                // The Ref itself is handed to AiChatMessageCallback, so the callback sees the name
                // as reassigned below for base 9.
                val modelName = Ref.ObjectRef<String>()


                val b03 = aiChatFragment.binding!!
                val binding2 = b03 as AdvancedFormBinding
                modelName.element =
                    binding2.modelNameInput
                        .getText().toString()
                // An empty base URL stops the flow with a toast before any other check runs.
                if (TextUtils.isEmpty(baseURL)) {
                    ReaderCallbacks.showToast(context, "sK_a6OaTvYXR5duSnK_I5dOFs665", "pSSz8ERk", 0)
                    return
                }

                // While the BooleanLiveFlags flag is set, the request is refused with a toast and
                // no chat starts.
                if (BooleanLiveFlags.isFlagSet()) {
                    ReaderCallbacks.showToast(context, "vq3O5cSosK_D5uKCkLjoIL2v4eeajaiQ9uXNjamvlQ==", "xKAPaNWp",
                        0)
                    return
                }

                val baseId = Ref.IntRef()
                val rb = aiChatFragment.binding!!
                val rb2 = rb as AdvancedFormBinding
                // Maps the checked radio button to a base id. If none of the four listed buttons
                // is checked, baseId keeps the IntRef default of 0 and takes the base-0 path.
                when (rb2.modelGroup.getCheckedRadioButtonId()) {
                    2131364531 -> baseId.element = 0
                    2131364532 -> baseId.element = 1
                    2131364533 -> baseId.element = 9
                    2131364534 -> baseId.element = 11
                }

                // Only base 0 requires a typed model name. Base 9 replaces whatever was typed with
                // a formatted string resource, and bases 1 and 11 keep the typed value even when
                // it is empty.
                if (baseId.element == 0) {
                    if (TextUtils.isEmpty(modelName.element)) {
                        ReaderCallbacks.showToast(
                            context,
                            "sK_a6OaTvYXR58eokojy6NKqs66o5PSJ0Ia15fa5pbzU5uWWsIDd6fSJtYvd5fqrs43h5qS5qLyP",
                            "50XJQD1d",
                            0
                        )

                        return
                    }
                } else if (baseId.element == 9) {
                    modelName.element =
                        context.getString(2131953702, kotlin.collections.i_2.k("EW5XbDxzaA==", "DvRVioxk"))
                }


                ReaderCallbacks.showToast(context, "07zE5ciLoq-A5taCEi4YLi4=", "Tq6DoJpi", 0)

                val st: AIChatViewModel = aiChatFragment.viewModel
                val model = modelName.element
                // The non-null assertion throws if the listener was built with a null extra, so
                // mode 0 depends on the caller passing a holder name.
                val holderName = (extra as String?)!!
                st.startChat(
                    context, model, baseURL,
                    holderName, baseId.element,
                    AiChatMessageCallback( modelName, baseURL, holderName,  baseId, aiChatFragment, context)
                )
            }

            else -> {
                // The Triple's third element must be a Number. It is truncated with toInt and
                // stamped with the current wall-clock time in milliseconds.
                val tar = this.data
                AdFrequencyLimiter
                    .setShownRecord(
                        (((tar as Triple<*, *, *>)
                            .third as Number).toInt()), System.currentTimeMillis()
                    )

                val b0 = (extra as DebugSettingsFragment2).binding!!
                (b0 as SettingsDialogBinding)
                    .cancelButton.text =
                    kotlin.collections.i_2.k("sYfg5-WuvLv-5fepk5rB5vmhsJWC7_GMpbu-5d2pnqf-5eKRvLreMJKsoQ==",
                        "A4yvz5th")

                Toast.makeText(context, kotlin.collections.i_2.k("vYe95-iuiojx5e-f", "lntiJsVG"),
                    Toast.LENGTH_SHORT).show()
            }
        }
    }
}
