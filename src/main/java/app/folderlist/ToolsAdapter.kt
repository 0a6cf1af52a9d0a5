package app.folderlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ads2.ToolItemLookup
import app.binding.AiGuideBinding
import app.binding.ConvertToolBinding
import app.binding.FeatureQuestionBinding
import app.binding.HeaderBinding
import app.callback.ReaderUtils
import views.ViewLookup
import app.view.ViewInflater
import com.airbnb.lottie.LottieAnimationView
import java.util.Locale
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.bean.IToolsItem
import pdf.pdfreader.viewer.editor.free.bean.ToolHeaderItem
import pdf.pdfreader.viewer.editor.free.bean.ToolItem
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.DispatchFunction
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PDF2WordSoDownLoadStateView
import pdf.pdfreader.viewer.editor.free.ui.feature.tools.ToolsNewFragment
import pdf.pdfreader.viewer.editor.free.ui.widget.UpdateHintNewTextView
import pdf.pdfreader.viewer.editor.free.utils.extension.isDarkMode
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class ToolsAdapter(
    val context: Context?,
    val fragment: ToolsNewFragment
) : RecyclerView.Adapter<ToolsAdapter.ToolViewHolder<ViewBinding>>() {
    val items: ArrayList<IToolsItem> = ArrayList<IToolsItem>()
    var shouldPlayAnimation = false

    public override fun getItemCount(): Int {
        return items.size
    }

    public override fun getItemViewType(position: Int): Int {
        return items.getOrNull(position)?.type?.ordinal ?: 0
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder<ViewBinding> {
        if (viewType == IToolsItem.ToolsItemType.header.ordinal) {
            val view: View? = ViewInflater.inflate(parent, 2131558988, parent, false)
            if (view == null) {
                throw NullPointerException(i_2.k("", ""))
            }
            val binding: HeaderBinding = HeaderBinding(view as TextView)
            return ToolViewHolder<ViewBinding>(binding)
        } else if (viewType == IToolsItem.ToolsItemType.AI.ordinal) {
            val view: View = ViewInflater.inflate(parent, 2131558803, parent, false)
            val root: ConstraintLayout = view as ConstraintLayout
            // id of the last child looked up, reported if it is missing
            var missingId: Int = 2131362535
            if (ReaderUtils.findChildViewById<ConstraintLayout>(2131362535, view) != null) {
                missingId = 2131363442
                if (ReaderUtils.findChildViewById<AppCompatImageView>(2131363442, view) != null) {
                    missingId = 2131363444
                    val imgStar: AppCompatImageView? = ViewLookup.findChildViewById(2131363444, view)
                    if (imgStar != null) {
                        missingId = 2131363727
                        val lnlGuide0: LinearLayout? = ViewLookup.findChildViewById(2131363727, view)
                        if (lnlGuide0 != null) {
                            missingId = 2131363730
                            val lnlGuide1: LinearLayout? = ViewLookup.findChildViewById(2131363730, view)
                            if (lnlGuide1 != null) {
                                missingId = 2131363731
                                val lnlGuide2: LinearLayout? = ViewLookup.findChildViewById(2131363731, view)
                                if (lnlGuide2 != null) {
                                    missingId = 2131363855
                                    val lottieAnimation: LottieAnimationView? =
                                        ViewLookup.findChildViewById(2131363855, view)
                                    if (lottieAnimation != null) {
                                        missingId = 2131364053
                                        val tvAsk: UpdateHintNewTextView? =
                                            ViewLookup.findChildViewById(2131364053, view)
                                        if (tvAsk != null) {
                                            missingId = 2131365459
                                            if (ReaderUtils.findChildViewById<TextView>(2131365459, view) != null) {
                                                missingId = 2131365827
                                                val viewBg: android.view.View? = ViewLookup.findChildViewById(2131365827, view)
                                                if (viewBg != null) {
                                                    missingId = 2131365828
                                                    val viewBg1: android.view.View? = ViewLookup.findChildViewById(2131365828, view)
                                                    if (viewBg1 != null) {
                                                        val binding: AiGuideBinding = AiGuideBinding(
                                                            root,
                                                            imgStar,
                                                            lnlGuide0,
                                                            lnlGuide1,
                                                            lnlGuide2,
                                                            lottieAnimation,
                                                            tvAsk,
                                                            viewBg,
                                                            viewBg1
                                                        )
                                                        return ToolViewHolder<ViewBinding>(binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName: String = view.getResources().getResourceName(missingId)
            throw NullPointerException(i_2.k("", "") + resourceName)
        } else if (viewType == IToolsItem.ToolsItemType.FeatureQuestion.ordinal) {
            val view: View = ViewInflater.inflate(parent, 2131558987, parent, false)
            val btn_question: AppCompatTextView? = ViewLookup.findChildViewById(2131362950, view)
            if (btn_question != null) {
                val binding: FeatureQuestionBinding = FeatureQuestionBinding((view as LinearLayout), btn_question)
                return ToolViewHolder<ViewBinding>(binding)
            } else {
                val resourceName: String = view.getResources().getResourceName(2131362950)
                throw NullPointerException(i_2.k("", "") + resourceName)
            }
        } else {
            val view: View = ViewInflater.inflate(parent, 2131558986, parent, false)
            // id of the last child looked up, reported if it is missing
            var missingId: Int = 2131363518
            val icon: ImageView? = ViewLookup.findChildViewById(2131363518, view)
            if (icon != null) {
                missingId = 2131363519
                val ivLine: ImageView? = ViewLookup.findChildViewById(2131363519, view)
                if (ivLine != null) {
                    missingId = 2131363620
                    val lockIcon: AppCompatImageView? = ViewLookup.findChildViewById(2131363620, view)
                    if (lockIcon != null) {
                        missingId = 2131363621
                        val animation: LottieAnimationView? = ViewLookup.findChildViewById(2131363621, view)
                        if (animation != null) {
                            missingId = 2131364326
                            val downloadState: PDF2WordSoDownLoadStateView? =
                                ViewLookup.findChildViewById(2131364326, view)
                            if (downloadState != null) {
                                missingId = 2131365584
                                val badge: ImageView? = ViewLookup.findChildViewById(2131365584, view)
                                if (badge != null) {
                                    missingId = 2131365764
                                    val title: android.widget.TextView? = ViewLookup.findChildViewById(2131365764, view)
                                    if (title != null) {
                                        missingId = 2131365843
                                        val vDivider: android.view.View? = ViewLookup.findChildViewById(2131365843, view)
                                        if (vDivider != null) {
                                            val binding: ConvertToolBinding = ConvertToolBinding(
                                                view as ConstraintLayout,
                                                icon,
                                                ivLine,
                                                lockIcon,
                                                animation,
                                                downloadState,
                                                badge,
                                                title,
                                                vDivider
                                            )
                                            return ToolViewHolder<ViewBinding>(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName: String = view.getResources().getResourceName(missingId)
            throw NullPointerException(i_2.k("", "") + resourceName)
        }
    }

    public override fun onBindViewHolder(holder: ToolViewHolder<ViewBinding>, position: Int) {
        val item: IToolsItem? = items.getOrNull(position)
        if (item != null) {
            val binding: ViewBinding = holder.binding
            if (binding is HeaderBinding) {
                val header: HeaderBinding = binding
                if (item is ToolHeaderItem) {
                    val groupName: String = item.name
                    val safeContext: Context? = context ?: ReaderPdfApplication.instance.getApplicationContext()
                    val locale: Locale = Locale.US
                    val lowerName: String = groupName.lowercase(locale)
                    var title: String? = null
                    // Map the group name to its localized section title
                    if (lowerName == "convert") {
                        title = safeContext!!.getString(2131952006)
                    } else if (lowerName == "edit") {
                        title = safeContext!!.getString(2131952114)
                    } else if (lowerName == "document management") {
                        title = safeContext!!.getString(2131952686)
                    } else if (lowerName == "ai assistant") {
                        title = safeContext!!.getString(2131951726)
                    } else if (lowerName == "feature question") {
                        title = "feature question"
                    }
                    header.title.setText(title ?: "")
                }
            } else if (binding is AiGuideBinding) {
            } else if (binding is ConvertToolBinding) {
                val tool: ConvertToolBinding = binding
                if (item is ToolItem) {
                    val name: String = item.name
                    val resolvedTool: ToolItem.ToolItemOptions? =
                        ToolItemLookup.getOptions(context, name, false)?.firstOrNull()
                    tool.root.setOnViewClick(DispatchFunction(this, item, position, resolvedTool))
                    if (resolvedTool != null) {
                        tool.icon.setImageResource(resolvedTool.iconRes)
                        tool.title.setText(resolvedTool.title)
                        val isPro: Boolean = resolvedTool.isPro
                        val animation: LottieAnimationView = tool.animation
                        val lockIcon: ImageView = tool.lockIcon
                        val vDivider: android.view.View = tool.divider
                        val badge: ImageView = tool.badge
                        if (isPro) {
                            badge.setVisibility(View.VISIBLE)
                            // Dark or light variant of the badge image
                            badge.setImageResource(
                                if (context != null && context.isDarkMode()) 2131231845 else 2131231844
                            )
                            vDivider.setVisibility(View.GONE)
                            lockIcon.setVisibility(View.GONE)
                            if (this.shouldPlayAnimation) {
                                animation.setVisibility(View.VISIBLE)
                                animation.i()
                                this.shouldPlayAnimation = false
                            }
                        } else if (resolvedTool.showExtra) {
                            vDivider.setVisibility(View.VISIBLE)
                            lockIcon.setVisibility(View.VISIBLE)
                            animation.setVisibility(View.GONE)
                            badge.setVisibility(View.GONE)
                        } else {
                            vDivider.setVisibility(View.GONE)
                            lockIcon.setVisibility(View.GONE)
                            animation.setVisibility(View.GONE)
                            badge.setVisibility(View.GONE)
                        }
                        val isPdfToWord: Boolean = "pdf to word" == name
                        val downloadState: PDF2WordSoDownLoadStateView = tool.downloadState
                        if (isPdfToWord) {
                            downloadState.updateState()
                        } else {
                            downloadState.setVisibility(View.GONE)
                        }
                    }
                }
            } else if (binding is FeatureQuestionBinding) {
                (binding).questionButton.setOnViewClick {
                    // Tools: opens the feature question feedback.
                    // Does nothing while the adapter has no fragment.
                    fragment?.openFeedback("feature question", false, false)
                }
            }
        }
    }

    class ToolViewHolder<V : ViewBinding>(binding: V) : RecyclerView.ViewHolder(binding.root) {
        val binding: V
        init {
            this.binding = binding
        }
    }
}
