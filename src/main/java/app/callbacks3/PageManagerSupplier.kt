/*
 * Inflates, binds and builds objects for the page manager activity through a single invoke. The
 * selector-0 branch inflates the screen layout and resolves each required child in a fixed order
 * inside a labelled run block. The first missing child ends the block with null, and a
 * NullPointerException then names that child's resource. Children of the included layout and the
 * row layout are checked inside the block and throw at once. The other branches read from the
 * activity's ViewModel store and intent, or wire a PageAdapter to the activity's selection model,
 * drag helper and PageSelectionUpdater callbacks.
 */
package app.callbacks3

import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.assetpacks.IncludedLayoutBinding
import app.binding.ListRowBinding
import app.binding.MainScreenBinding
import app.pagemanager.adapter.PageAdapter
import eightbitlab.com.blurview.BlurView
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.widget.FastScrollRecyclerView
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import views.ViewLookup
import app.imagelist.ImageViewModel
import app.functions.ActionCallback
import kotlin.collections.i_2

/**
 * Each selector value makes invoke return a different kind of value. Selector 0 returns the main
 * screen binding, 1 the ImageViewModel and 2 a string extra from the intent. Selector 3 returns
 * the intent passed through i_2.getRouteParm, and any other value returns a new PageAdapter.
 */
class PageManagerSupplier(
    val activity: PDFPageManagerActivity,
    val selector: Int
) : ActionCallback {
    /**
     * The when is the function body, so each branch's value is the last expression of its with
     * block. Selectors 2 and 3 can therefore return null, and the others return a non-null object
     * or throw.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> {
            val b = activity
            with(PDFPageManagerActivity.Companion) {
                // The layout is inflated with no parent and attachToRoot false, so the returned
                // root is detached and gets no layout params from a parent.
                val view = b.getLayoutInflater().inflate(2131558471, null, false)
                // Id of the child view that was looked up last, reported when it is missing
                var id = 2131362163
                // Before each required lookup, id is set to that child's id, so when the block
                // returns null, id names the lookup that failed. For example, if the lookup for
                // 2131362439 finds nothing, id is still 2131362439 and the message built below
                // names that resource. Moving an assignment after its lookup would make the error
                // name the previous child.
                val binding = run bind@{
                    // Some lookups only check that the child is present. Their view is never
                    // passed to MainScreenBinding, but a missing one still makes the whole binding
                    // fail.
                    if (ViewLookup.findChildViewById(2131362163, view) as Barrier? == null) return@bind null
                    id = 2131362165
                    if (ViewLookup.findChildViewById(2131362165, view) as Barrier? == null) return@bind null
                    id = 2131362439
                    val checkBox = ViewLookup.findChildViewById(2131362439, view) as CheckBox? ?: return@bind null
                    id = 2131362536
                    if (ViewLookup.findChildViewById(2131362536, view) as ConstraintLayout? == null) return@bind null
                    id = 2131362559
                    val constraintLayout1 =
                        ViewLookup.findChildViewById(2131362559, view) as ConstraintLayout? ?: return@bind null
                    id = 2131363339
                    // The include is cast to ConstraintLayout with a plain cast, so a wrong view
                    // type throws ClassCastException rather than the NullPointerException used for
                    // missing views.
                    val includeView = ViewLookup.findChildViewById(2131363339, view) ?: return@bind null
                    val includeRoot = includeView as ConstraintLayout
                    // A missing child inside the include throws here at once, with the name taken
                    // from the include's resources. It does not return null, and id is not updated
                    // for this lookup.
                    if (ViewLookup.findChildViewById(2131363785, includeView) as LinearLayout? == null) {
                        val resourceName = includeView.getResources().getResourceName(2131363785)
                        throw NullPointerException(
                            kotlin.collections.i_2.k("AGkAcyZuFiBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "BrMsOqVT") + resourceName
                        )
                    }
                    val includedLayout = IncludedLayoutBinding(3, includeRoot, includeRoot)
                    id = 2131363463
                    val imageView1 =
                        ViewLookup.findChildViewById(2131363463, view) as AppCompatImageView? ?: return@bind null
                    id = 2131363480
                    val imageView2 =
                        ViewLookup.findChildViewById(2131363480, view) as AppCompatImageView? ?: return@bind null
                    id = 2131363486
                    val imageView3 =
                        ViewLookup.findChildViewById(2131363486, view) as AppCompatImageView? ?: return@bind null
                    id = 2131363514
                    if (ViewLookup.findChildViewById(2131363514, view) as AppCompatImageView? == null) return@bind null
                    id = 2131363545
                    val imageView4 =
                        ViewLookup.findChildViewById(2131363545, view) as AppCompatImageView? ?: return@bind null
                    id = 2131363567
                    val imageView5 =
                        ViewLookup.findChildViewById(2131363567, view) as AppCompatImageView? ?: return@bind null
                    id = 2131363582
                    val imageView6 =
                        ViewLookup.findChildViewById(2131363582, view) as AppCompatImageView? ?: return@bind null
                    id = 2131363583
                    val imageView7 =
                        ViewLookup.findChildViewById(2131363583, view) as AppCompatImageView? ?: return@bind null
                    id = 2131363633
                    val imageView8 =
                        ViewLookup.findChildViewById(2131363633, view) as AppCompatImageView? ?: return@bind null
                    id = 2131363668
                    val linearLayout1 =
                        ViewLookup.findChildViewById(2131363668, view) as LinearLayout? ?: return@bind null
                    id = 2131363861
                    val linearLayout2 =
                        ViewLookup.findChildViewById(2131363861, view) as LinearLayout? ?: return@bind null
                    id = 2131364186
                    // The scrim and the dividers are taken as plain View with no cast, so any view
                    // type with that id is accepted.
                    val scrim = ViewLookup.findChildViewById(2131364186, view) ?: return@bind null
                    id = 2131364204
                    val blurView = ViewLookup.findChildViewById(2131364204, view) as BlurView? ?: return@bind null
                    id = 2131364205
                    val constraintLayout2 =
                        ViewLookup.findChildViewById(2131364205, view) as ConstraintLayout? ?: return@bind null
                    id = 2131364206
                    val frameLayout =
                        ViewLookup.findChildViewById(2131364206, view) as FrameLayout? ?: return@bind null
                    id = 2131364207
                    val imageView9 =
                        ViewLookup.findChildViewById(2131364207, view) as AppCompatImageView? ?: return@bind null
                    id = 2131364208
                    val lottieView =
                        ViewLookup.findChildViewById(2131364208, view) as LottieAnimationView? ?: return@bind null
                    id = 2131364209
                    val textView1 =
                        ViewLookup.findChildViewById(2131364209, view) as AppCompatTextView? ?: return@bind null
                    id = 2131364210
                    val textView2 =
                        ViewLookup.findChildViewById(2131364210, view) as AppCompatTextView? ?: return@bind null
                    id = 2131364211
                    if (ViewLookup.findChildViewById(2131364211, view) as AppCompatTextView? == null) return@bind null
                    id = 2131364212
                    val textView3 =
                        ViewLookup.findChildViewById(2131364212, view) as AppCompatTextView? ?: return@bind null
                    id = 2131364309
                    if (ViewLookup.findChildViewById(2131364309, view) as InterceptTouchFrameLayout? == null) return@bind null
                    id = 2131364310
                    val recyclerView =
                        ViewLookup.findChildViewById(2131364310, view) as FastScrollRecyclerView? ?: return@bind null
                    id = 2131364473
                    if (ViewLookup.findChildViewById(2131364473, view) as ProgressView? == null) return@bind null
                    id = 2131364661
                    val relativeLayout =
                        ViewLookup.findChildViewById(2131364661, view) as RelativeLayout? ?: return@bind null
                    // The inflated root is cast only at this point, after the earlier lookups. If
                    // the layout's root is not a ConstraintLayout, this throws ClassCastException
                    // even when every child was found.
                    val rootLayout = view as ConstraintLayout
                    id = 2131364705
                    val progressView =
                        ViewLookup.findChildViewById(2131364705, view) as ProgressView? ?: return@bind null
                    id = 2131364707
                    val imageView10 =
                        ViewLookup.findChildViewById(2131364707, view) as AppCompatImageView? ?: return@bind null
                    id = 2131365194
                    // The row view is handled like the include. A missing row view returns null
                    // from the block, while a missing inner image or text view throws immediately
                    // with that inner view's resource name.
                    val rowView = ViewLookup.findChildViewById(2131365194, view) ?: return@bind null
                    val rowImageView = ViewLookup.findChildViewById(2131365191, rowView) as AppCompatImageView?
                        ?: run {
                            val resourceName = rowView.getResources().getResourceName(2131365191)
                            throw NullPointerException(
                                kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppPmhmSSI6IA==", "JFfXGU0Q") + resourceName
                            )
                        }
                    // The row view is passed to ListRowBinding both as its first argument and as
                    // its third.
                    val rowLayout = rowView as LinearLayout
                    val rowTextView = ViewLookup.findChildViewById(2131365195, rowView) as AppCompatTextView?
                        ?: run {
                            val resourceName = rowView.getResources().getResourceName(2131365195)
                            throw NullPointerException(
                                kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppPmhmSSI6IA==", "JFfXGU0Q") + resourceName
                            )
                        }
                    val rowBinding = ListRowBinding(rowLayout, rowImageView, rowLayout, rowTextView)
                    id = 2131365204
                    if (ViewLookup.findChildViewById(2131365204, view) as ConstraintLayout? == null) return@bind null
                    id = 2131365253
                    if (ViewLookup.findChildViewById(2131365253, view) as TextView? == null) return@bind null
                    id = 2131365505
                    val textView4 =
                        ViewLookup.findChildViewById(2131365505, view) as AppCompatTextView? ?: return@bind null
                    id = 2131365527
                    val textView5 =
                        ViewLookup.findChildViewById(2131365527, view) as AppCompatTextView? ?: return@bind null
                    id = 2131365570
                    if (ViewLookup.findChildViewById(2131365570, view) as AppCompatTextView? == null) return@bind null
                    id = 2131365643
                    val textView6 =
                        ViewLookup.findChildViewById(2131365643, view) as AppCompatTextView? ?: return@bind null
                    id = 2131365645
                    val textView7 = ViewLookup.findChildViewById(2131365645, view) as TextView? ?: return@bind null
                    id = 2131365681
                    val textView8 =
                        ViewLookup.findChildViewById(2131365681, view) as AppCompatTextView? ?: return@bind null
                    id = 2131365694
                    val textView9 = ViewLookup.findChildViewById(2131365694, view) as TextView? ?: return@bind null
                    id = 2131365699
                    val textView10 = ViewLookup.findChildViewById(2131365699, view) as TextView? ?: return@bind null
                    id = 2131365893
                    val divider1 = ViewLookup.findChildViewById(2131365893, view) ?: return@bind null
                    id = 2131365894
                    val divider2 = ViewLookup.findChildViewById(2131365894, view) ?: return@bind null
                    id = 2131365898
                    val divider3 = ViewLookup.findChildViewById(2131365898, view) ?: return@bind null
                    id = 2131365901
                    val divider4 = ViewLookup.findChildViewById(2131365901, view) ?: return@bind null
                    id = 2131365904
                    val divider5 = ViewLookup.findChildViewById(2131365904, view) ?: return@bind null
                    id = 2131365910
                    val divider6 = ViewLookup.findChildViewById(2131365910, view) ?: return@bind null
                    id = 2131365969
                    val divider7 = ViewLookup.findChildViewById(2131365969, view) ?: return@bind null
                    // The arguments are positional, so their order must match MainScreenBinding's
                    // constructor. rootLayout appears twice, as the first argument and again after
                    // relativeLayout.
                    MainScreenBinding(
                        rootLayout, checkBox, constraintLayout1, includedLayout,
                        imageView1, imageView2, imageView3, imageView4, imageView5,
                        imageView6, imageView7, imageView8, linearLayout1, linearLayout2,
                        scrim, blurView, constraintLayout2, frameLayout,
                        imageView9, lottieView, textView1, textView2, textView3,
                        recyclerView, relativeLayout, rootLayout, progressView,
                        imageView10, rowBinding, textView4, textView5, textView6,
                        textView7, textView8, textView9, textView10, divider1,
                        divider2, divider3, divider4, divider5, divider6,
                        divider7
                    )
                }
                // This is reached only when a required lookup returned null. getResourceName
                // resolves the last id that was set, and it throws Resources.NotFoundException
                // instead if that id has no resource name.
                binding ?: run {
                    val resourceName = view.getResources().getResourceName(id)
                    throw NullPointerException(
                        kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppImhKSXQ6IA==", "Vj0tst49") + resourceName
                    )
                }
            }
        }
        1 -> {
            val b = activity
            with(PDFPageManagerActivity.Companion) {
                // Because the provider uses the activity's own viewModelStore, repeated selector-1
                // calls return the same ImageViewModel instance for as long as that store is
                // alive.
                val provider = androidx.lifecycle.ViewModelProvider(
                    b.viewModelStore,
                    b.defaultViewModelProviderFactory,
                    b.defaultViewModelCreationExtras
                )
                val modelClass = ImageViewModel::class
                // qualifiedName is null only for local or anonymous classes, so for a named class
                // such as ImageViewModel this throw is not reached.
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key is the default-key prefix of androidx.lifecycle followed by the class
                // name. This is the same key a plain provider.get(ImageViewModel::class.java)
                // uses, so both calls resolve the same stored instance.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass.java) as ImageViewModel
            }
        }
        2 -> {
            val b = activity
            with(PDFPageManagerActivity.Companion) {
                // getStringExtra returns null when the intent has no such extra, so this branch
                // can return null.
                b.getIntent().getStringExtra(kotlin.collections.i_2.k("PnICbQ==", "XphSJkvi"))
            }
        }
        3 -> {
            val b = activity
            with(PDFPageManagerActivity.Companion) {
                // A null intent yields null without calling i_2.getRouteParm.
                b.getIntent()?.let {
                            kotlin.collections.i_2.getRouteParm(it)
                        }
            }
        }
        else -> {
            val b = activity
            with(PDFPageManagerActivity.Companion) {
                // The adapter shares the activity's selectionModel, so selection changes made
                // through it and through PageManagerClickListener's select-all act on the same
                // state.
                PageAdapter(b.selectionModel).apply {
                    // Starts dragging the page at the index when dragging is on (copied from
                    // app.animation.ActionHandler kind 1, which stays out of the build).
                    actionHandler = { index: Any? ->
                        if (isDragEnabled) {
                            // The index is cast to Int without a check, so a non-Int value throws
                            // ClassCastException. If dragSelectionAdapterHelper is null, the safe
                            // call skips the drag silently.
                            b.dragSelectionAdapterHelper?.startDrag(index as Int)
                        }
                        Unit
                    }
                    // adManager and selectionCallback each get their own PageSelectionUpdater of
                    // kind 1, and aiUploader gets kind 0; no instance is shared between them.
                    adManager = PageSelectionUpdater(b, 1)
                    aiUploader = PageSelectionUpdater(b, 0)
                    selectionCallback = PageSelectionUpdater(b, 1)
                }
            }
        }
    }
}
