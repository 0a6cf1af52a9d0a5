/*
 * Runs one of three callbacks chosen by kind, casting both arguments and the captured first and
 * second values to the types that branch needs, so a wrong kind or argument type throws
 * ClassCastException. Branch 0 toggles a question item in a selectable list. Branch 1 fills an
 * array in order through a shared counter. The last branch posts either a send-message task or a
 * delayed check. It always returns Unit.
 */
package app.ui

import analytics.AnalyticsTracker
import android.text.TextUtils
import app.actions.ChatSession
import app.callbacks3.DelayedCheckTask
import app.folderlist.SelectableItemDelegate
import app.pdfreader.bridge.logMessage
import app.state2.BooleanLiveFlags
import app.tasks.MessageTask
import kotlin.collections.StringDecoder
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import settings.FeatureQuestionUnit

class FocusChangeListener(private val kind: Int, private val first: Any?, private val second: Any?) :
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val position = p1 as Int
                val selected = p2 as FeatureQuestionUnit
                val adapter = first as SelectableItemDelegate
                // Flip the selection, then refresh that row and report the change before
                // getSelectedItems is read below.
                selected.isSelected = !selected.isSelected
                adapter.notifyItemChanged(position)
                adapter.notifySelectionChanged()
                // Only item 10 becoming selected hides the hint (GONE, 8), shows the result view
                // (VISIBLE, 0) and binds the current selection; deselecting it changes neither
                // view.
                if (selected.serialNumber == 10 && selected.isSelected) {
                    val f = second as ChatFragment
                    f.binding!!.hintView.setVisibility(8)
                    f.binding!!.resultView.setVisibility(0)
                    f.baseBinder?.bind(adapter.getSelectedItems())
                    // The scroll back to the top runs 200 ms later on the content view's queue,
                    // not during this call.
                    f.binding!!.contentView.postDelayed({
                        val fragment = f
                        fragment.binding!!.questionView.scrollToPosition(0)
                    }, 200L)
                }
            }

            1 -> {
                p2 as CoroutineContext.Element
                val emitter = first as Array<CoroutineContext?>
                val index = second as Ref.IntRef
                // Post-increment fill: with the counter at 2, p2 goes into slot 2 and the counter
                // becomes 3, so repeated calls fill the array in call order; a counter past the
                // end throws ArrayIndexOutOfBoundsException.
                val currentIndex = index.element
                index.element++
                emitter[currentIndex] = p2
            }

            else -> {
                val needOpt = p1 as Boolean
                val message = p2 as String?
                val activity = first as AIChatActivity
                val session = second as ChatSession
                // TextUtils.isEmpty treats both null and "" as empty, so a null message takes the
                // delayed-check path.
                if (!TextUtils.isEmpty(message)) {
                    logMessage(
                        "IG9EYWw=",
                        "81AZRr3W",
                        AnalyticsTracker,
                        StringDecoder.decode("NWlTaDR0M3ATbwhvJGUqZDtuZQ==", "kKcxtcQA")
                    )
                    AnalyticsTracker.sendEvent(
                        StringDecoder.decode("OWkOaDl0B3AGbz5vAGUaZDpuZQ==", "jnH9T0NU"),
                        StringDecoder.decode("OWk=", "ISZiGVcf")
                    )
                    activity.mainHandler2.post(MessageTask(8, activity, session, message))
                } else {
                    // With no message, the flag is set before the check that carries needOpt is
                    // posted to run 200 ms later.
                    BooleanLiveFlags.setFlag(true)
                    activity.mainHandler2.postDelayed(
                        DelayedCheckTask(
                            activity,
                            1,
                            session,
                            needOpt,
                        ),
                        200L
                    )
                }
            }
        }
        return Unit
    }
}
