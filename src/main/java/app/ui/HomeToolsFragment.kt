/*
 * Shows a full-screen dialog with two grids: a main grid of six tools and a two-column list of
 * three further entries. It passes the entry the user picks to the host activity. bindViews wires
 * both adapters, and their listeners dismiss the dialog and then, 200 ms later on the main looper,
 * pass the chosen InteractionRequest to sendInteraction. show reloads the main grid, logs an event
 * and registers the dialog with NativeSoLoaderHelper through observeForever and with the host
 * lifecycle; dismiss and onDestroy undo both registrations. Each value that arrives through
 * onChanged is handed to an ActionTask on the disk IO executor.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventLogger
import base.HostActivity
import app.dialog.BaseDialog
import app.folderlist.FolderItemDelegate
import app.folderlist.HomeToolDelegate
import settings.HomeToolsUnit
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BaseFragment
import pdf.pdfreader.viewer.editor.free.bean.InteractionRequest
import pdf.pdfreader.viewer.editor.free.ui.data.HomeToolsType
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode

class HomeToolsFragment(val host: HostActivity) : BaseDialog(host, 0), Observer<Any>, DefaultLifecycleObserver {

    var gridRecycler: RecyclerView? = null
    var listRecycler: RecyclerView? = null
    var gridAdapter: HomeToolDelegate? = null

    var registered: Boolean = false
    var interactionListener: BaseFragment.InteractionListener? = null
    /**
     * Created on first access in bindViews, so the list grid keeps one adapter for the life of the
     * dialog.
     */
    private val listAdapter: FolderItemDelegate by lazy {
        FolderItemDelegate()
    }

    /**
     * One Interaction object is reused and overwritten by every sendInteraction call, so a
     * listener that keeps it sees its fields change on the next call.
     */
    val interaction = BaseFragment.Interaction()

    override fun getLayoutId(): Int = R.layout.dialog_home_tools
    override fun isCanceledOnTouchOutside(): Boolean = true
    override fun isFullScreen(): Boolean = true

    override fun bindViews() {
        gridRecycler = findViewById<RecyclerView?>(R.id.homeToolsRecycler)
        listRecycler = findViewById<RecyclerView?>(R.id.extendRecycler)
        val clContainer = findViewById<ConstraintLayout?>(R.id.clContainer)
        // Night mode picks the dark rounded-top background; if clContainer is missing, the
        // background is skipped silently.
        if (context.isNightMode()) {
            clContainer?.setBackgroundResource(R.drawable.shape_top_radius18_night)
        } else clContainer?.setBackgroundResource(R.drawable.shape_top_radius18)
        gridAdapter = HomeToolDelegate(host)

        gridRecycler?.let {
            // Uses four columns when the screen width is at least five times span_height, else
            // three. With span_height at 80 px, a 400 px wide screen gets 4 and a 399 px one gets
            // 3. The same count is given to the adapter as layoutMode.
            val span = if (it.context.resources.displayMetrics.widthPixels >= it.context.resources.getDimensionPixelSize(R.dimen.span_height) * 5) 4 else 3
            it.adapter = gridAdapter
            it.layoutManager = GridLayoutManager(
                it.context, span
            )
            gridAdapter?.layoutMode = span
        }

        // Closes the dialog first, then posts the request 200 ms later on the main looper, so the
        // host receives it after dismiss has run; the first listener argument is ignored.
        gridAdapter?.listener = { _, v ->
            dismiss()
            Handler(Looper.getMainLooper()).postDelayed({
                sendInteraction(InteractionType.HOME_TOOLS, v)
            }, 200)
        }

        // Runs only after gridAdapter has been created, because loadTools does nothing while it is
        // null.
        loadTools()

        listRecycler?.let {
            it.adapter = listAdapter
            it.layoutManager = GridLayoutManager(it.context, 2)
        }
        // These entries pass a fourth constructor argument, where the main grid's entries pass
        // null.
        val extendTools = ArrayList<HomeToolsUnit>()
        extendTools.add(HomeToolsUnit(2131231781, context.getString(2131953060), HomeToolsType.importFiles, 2131231180))
        extendTools.add(HomeToolsUnit(2131231779, context.getString(2131952026), HomeToolsType.createPDF, 2131231204))
        extendTools.add(HomeToolsUnit(2131231780, context.getString(2131952023), HomeToolsType.createFolder, 2131231320))
        listAdapter.submitList(extendTools)
        // Same dismiss-then-delayed-send pattern as the main grid listener.
        listAdapter.listener = { _, v ->
            dismiss()
            Handler(Looper.getMainLooper()).postDelayed({
                sendInteraction(InteractionType.HOME_TOOLS, v)
            }, 200)
        }
    }

    /**
     * The listener is looked up again on every call. When host implements InteractionListener it
     * is taken from host; otherwise the field keeps whatever it held before, and if that is null
     * nothing is delivered.
     */
    fun sendInteraction(what: Int, obj: InteractionRequest) {
        if (host is BaseFragment.InteractionListener) {
            interactionListener = host as? BaseFragment.InteractionListener
        }

        interaction.what = what
        interaction.obj = obj
        interactionListener?.onInteraction(interaction)
    }

    /**
     * Does nothing before bindViews has created the adapter; each call submits a fresh list.
     */
    fun loadTools() {
        gridAdapter?.let {
            val tools = ArrayList<HomeToolsUnit>()
            tools.add(HomeToolsUnit(2131231741, context.getString(2131952461), HomeToolsType.img2pdf, null))
            tools.add(HomeToolsUnit(2131231759, context.getString(2131953433), HomeToolsType.scan2pdf, null))
            tools.add(HomeToolsUnit(2131231737, context.getString(2131953952), HomeToolsType.word2pdf, null))
            tools.add(HomeToolsUnit(2131231747, context.getString(2131952482), HomeToolsType.pdf2word, null))
            tools.add(HomeToolsUnit(2131231749, context.getString(2131953056), HomeToolsType.pdf2longImg, null))
            tools.add(HomeToolsUnit(2131231748, context.getString(2131953055), HomeToolsType.pdf2img, null))
            it.submitList(tools)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * Calls super.dismiss first, then drops the forever observer and the lifecycle observer, so
     * later events no longer reach this dialog.
     */
    override fun dismiss() {
        super.dismiss()
        NativeSoLoaderHelper.k.removeObserver(this)
        registered = false
        host.lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    /**
     * Repeats the dismiss cleanup when the host is destroyed while the dialog is open, so the
     * observeForever registration does not outlive the host.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        NativeSoLoaderHelper.k.removeObserver(this)
        registered = false
        host.lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * Expects every event to be an Int, which is passed to a new ActionTask run on the disk IO
     * executor.
     */
    override fun onChanged(typeEvent: Any) {
        AppExecutors.getInstance().diskIO().execute(ActionTask(this, (typeEvent as Int).toInt(), 0))
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Each show reloads the main grid and registers again. observeForever is not bound to any
     * lifecycle, so only dismiss or onDestroy ends that registration.
     */
    override fun show() {
        super.show()
        EventLogger.logEvent(context, i_2.k("MG8AZQ==", "J0DINEKR"), i_2.k("Lm9fZTB0A29bczhzWm93", "3uF2olr9"))
        loadTools()
        NativeSoLoaderHelper.k.observeForever(this)
        host.lifecycle.addObserver(this)
    }

}
