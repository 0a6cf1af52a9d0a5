/*
 * Acts as a single function object that dispatches on kind to one of several unrelated callbacks,
 * each casting the owner to a specific screen or widget type. Kind 0 takes a position and a flag,
 * refreshes the recycle-bin empty state and can start drag selection. Kind 1 removes a preview
 * entry by index and redraws its list. Kinds 2 and 3 return a localized label, and every other
 * kind routes a continue-operate grid item to the listener method matching its identity string.
 * Owner and kind must be paired correctly, because each branch casts without checking and a
 * mismatch throws ClassCastException.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.act.BaseFeedbackActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergePdfActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugPageAndDialogFragment
import pdf.pdfreader.viewer.editor.free.ui.widget.ContinueOperateGridRecyclerView

class RecycleBinCallbackHandler(private val owner: Any, private val kind: Int) : (Any?, Any?) -> Any {
    override fun invoke(a: Any?, b: Any?): Any {
        when (kind) {
            0 -> {
                // Here a must be an Int and b a Boolean; these casts throw on null or on any other
                // type.
                val position = a as Int
                val enabled = b as Boolean
                val activity = owner as RecycleBinListActivity
                // The empty state is refreshed on every call, whether or not the flag is set.
                activity.updateEmptyState()
                if (enabled) {
                    // If dragHelper is null, no drag selection starts.
                    activity.dragHelper?.onSelectionStarted(position)
                }
                return Unit
            }

            1 -> {
                // Only b is read in this branch. removeAt throws IndexOutOfBoundsException unless
                // 0 <= index < size.
                val index = b as Int
                val activity = owner as BaseFeedbackActivity
                activity.previewEntities.removeAt(index)
                // The whole list is redrawn, not just the removed row.
                activity.previewRecyclerView?.adapter?.notifyDataSetChanged()
                return Unit
            }

            2 -> {
                // Returns the string resource itself; run makes getString resolve against the
                // activity.
                return (owner as ReaderMergePdfActivity).run {
                    getString(R.string.page_number)
                }
            }

            3 -> {
                return (owner as DebugPageAndDialogFragment).run {
                    // requireContext throws IllegalStateException if the fragment is not attached.
                    requireContext().getString(R.string.debug_page_label)
                }
            }

            else -> {
                val item = b as ContinueOperateGridRecyclerView.ContinueOperateItem
                (owner as ContinueOperateGridRecyclerView).run {
                    // An identity matching none of these strings does nothing, and so does a null
                    // listener.
                    when (item.identity) {
                        "insert_text" -> {
                            continueOperateListener?.onInsertText()
                        }

                        "annotate" -> {
                            this.continueOperateListener?.onAnnotate()
                        }

                        "doodle" -> {
                            this.continueOperateListener?.onDoodle()
                        }

                        "signature" -> {
                            continueOperateListener?.onSignature()
                        }

                        "scan" -> {
                            continueOperateListener?.onScan()
                        }

                        "compress" -> {
                            this.continueOperateListener?.onCompress()
                        }

                        "set_password" -> {
                            continueOperateListener?.onSetPassword()
                        }

                        "add_watermark" -> {
                            continueOperateListener?.onAddWatermark()
                        }

                        "img_text_edit" -> {
                            this.continueOperateListener?.onImageTextEdit()
                        }
                    }
                }
                // Unit satisfies the Any return type for this side-effect branch.
                return Unit
            }
        }
    }
}
