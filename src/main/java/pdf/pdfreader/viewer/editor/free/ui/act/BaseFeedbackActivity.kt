package pdf.pdfreader.viewer.editor.free.ui.act

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.FeedbackItem
import app.folderlist.ImagePathAdapter
import app.folderlist.FeedbackAdapter
import app.folderlist.RecentFileAdapter
import base.HostActivity
import app.security.listener.SecurityCreatePswWatcher
import com.google.android.flexbox.FlexboxLayoutManager
import file.uri.UriPathResolver
import java.io.File
import java.util.ArrayList
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

abstract class BaseFeedbackActivity : HostActivity() {

    @set:JvmName("assignContentView")
    var contentView: View? = null
    @JvmField
    var inputEditText: EditText? = null
    var sendButton: TextView? = null
    var attachButton: TextView? = null
    var bottomBar: ConstraintLayout? = null
    var flexRecyclerView: RecyclerView? = null
    var previewRecyclerView: RecyclerView? = null
    var flexLayoutState: Parcelable? = null
    var previewLayoutState: Parcelable? = null
    @JvmField
    var attachmentRecyclerView: RecyclerView? = null
    var attachmentLayoutState: Parcelable? = null
    var cameraUri: Uri? = null
    var selectionItems: Array<FeedbackItem>? = null
    var listener: ReaderFeedbackActivity.FeedbackSelectListener? = null
    var fileProviderAuthority: String? = null
    var subjectText: String? = null
    @JvmField
    var feedbackType = 0
    @JvmField
    val attachmentPaths = ArrayList<String>()
    var maxAttachments = 1
    var dimRatio: Float = 0.95f
    var isInputRequired: Boolean = true

    open fun prepareData() {
        // Override in subclasses
    }

    open fun onViewsBound() {
        // Override in subclasses
    }

    open fun onPrepareSubmit() {
        // Override in subclasses
    }

    open fun onDataChanged() {
    }

    abstract fun onTypeSelected(type: Int)
    abstract fun onFeedbackSelected(feedbackText: String, attachments: ArrayList<String>?)

    fun addAttachment(uri: Uri) {
        val imagePath =
            Uri.parse(UriPathResolver.getPathFromUri(this, uri)).path ?: return
        val file = File(imagePath)
        if (file.exists() && file.length() > 0L) {
            attachmentPaths.add(imagePath)
            updateAttachmentLimit()
            this.attachmentRecyclerView?.adapter?.notifyDataSetChanged()
            updateSubmitState(inputEditText?.text)
        }
    }

    fun updateAttachmentLimit() {
        (attachmentRecyclerView?.adapter as ImagePathAdapter).showAddButton =
            attachmentPaths.size < maxAttachments
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) {
            if (requestCode == 1001) {
                cameraUri?.let {
                    try {
                        contentResolver.delete(it, null, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return
        }
        if (requestCode == 1001) {
            this.cameraUri?.let { addAttachment(uri = it) }
        } else if (requestCode == 1002) {
            try {
                val selectedImage = data?.data
                val selectedImagePath = UriPathResolver.getPathFromUri(this, selectedImage)

                selectedImagePath?.let {
                    fileProviderAuthority?.let { authority ->
                        val uri = FileProvider.getUriForFile(
                            this,
                            authority,
                            File(selectedImagePath)
                        )
                        addAttachment(uri)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    var selectedIndexString = ""

    /** Whether the reason at [index] was ticked before the screen was rebuilt (kept as onSaveInstanceState writes it). */
    fun getSelectedState(index: Int): Boolean =
        selectedIndexString.split(i_2.k("", "")).contains(index.toString())
    val previewEntities = ArrayList<PdfPreviewEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558674)
        setRequestedOrientation(1)

        if (savedInstanceState != null) {
            feedbackType = savedInstanceState.getInt(KEY_TYPE, 0)
            savedInstanceState.getSerializable(KEY_PREVIEW_LIST)?.let { serializable ->
                if (serializable is ArrayList<*> && serializable.isNotEmpty()) {
                    if (serializable[0] is PdfPreviewEntity) {
                        previewEntities.clear()
                        previewEntities.addAll(serializable as ArrayList<PdfPreviewEntity>)
                    }
                }
            }
        } else {
            feedbackType = getIntent()?.getIntExtra(KEY_TYPE, 0) ?: 0
            ReaderPdfApplication.getInstance().pendingFeedbackData.value = null
        }

        ReaderPdfApplication.getInstance().setTemp(previewEntities)
        selectedIndexString = ""
        if (savedInstanceState != null) {
            selectedIndexString = savedInstanceState.getString(KEY_SELECTED_INDEXES, "")
            savedInstanceState.getStringArrayList(KEY_ATTACHMENT_PATHS)?.let {
                if (it.size > 0) {
                    attachmentPaths.addAll(it)
                }
            }
            savedInstanceState.getString(KEY_CAMERA_URI).let {
                if (!TextUtils.isEmpty(it)) {
                    cameraUri = try {
                        Uri.parse(it)
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            this.subjectText = savedInstanceState.getString(KEY_SUBJECT)
        }

        prepareData()
        bindViews()

        inputEditText?.hint = getString(2131952281, i_2.k("", ""))
        inputEditText?.addTextChangedListener(SecurityCreatePswWatcher(this, 1))

        sendButton?.setOnClickListener {
            // copied from app.ui.ClickHandler4 kind 17, which stays out of the build
            try {
                val input: EditText? = inputEditText
                submitFeedback((input?.text).toString(), feedbackType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        attachButton?.setOnClickListener {
            // copied from app.action.ClickHandler kind 25, which stays out of the build
            try {
                onFeedbackSelected(inputEditText?.text.toString(), attachmentPaths)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        findViewById<View>(2131363814).setOnClickListener { finish() } // ClickHandler2 kind 21 (its ReaderBaseActivity is this screen), copied; that dispatcher stays out of the build.

        val imm = getSystemService(InputMethodManager::class.java)
        imm.hideSoftInputFromWindow(inputEditText!!.windowToken, 2)

        val manager = FlexboxLayoutManager(this)
        manager.flexDirection = 0
        flexRecyclerView?.setLayoutManager(manager)
        flexRecyclerView?.setAdapter(FeedbackAdapter(this.selectionItems, this.listener))

        attachmentRecyclerView?.visibility = if (maxAttachments > 0) View.VISIBLE else View.GONE
        attachmentRecyclerView?.setLayoutManager(LinearLayoutManager(this, 0, false))
        attachmentRecyclerView?.setAdapter(ImagePathAdapter(attachmentPaths, this))

        previewRecyclerView?.setLayoutManager(LinearLayoutManager(this, 1, false))
        val adapter = RecentFileAdapter(previewEntities)
        adapter.itemListener = { _, b ->
            // copied from RecycleBinCallbackHandler kind 1, which stays out of the build
            val index = b as Int
            previewEntities.removeAt(index)
            previewRecyclerView?.adapter?.notifyDataSetChanged()
            Unit
        }
        previewRecyclerView?.setAdapter(adapter)

        onViewsBound()
        updateSubmitState(inputEditText?.text)
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun bindViews() {
        contentView = this.findViewById(2131364666)
        bottomBar = this.findViewById(2131362562)
        sendButton = this.findViewById(2131365748)
        attachButton = this.findViewById(2131365749)
        inputEditText = this.findViewById(2131362912)
        flexRecyclerView = this.findViewById(2131364697)
        previewRecyclerView = this.findViewById(2131364688)
        attachmentRecyclerView = this.findViewById(2131364696)
        ReaderPdfApplication.getInstance().feedbackDataChanged.observe(this, Observer { this.onDataChanged() })
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        try {
            val text = savedInstanceState.getString(KEY_INPUT_TEXT)
            if (text?.isNotEmpty() == true) {
                inputEditText?.setText(text)
            }
            flexLayoutState = savedInstanceState.getParcelable(KEY_FIRST_LAYOUT_STATE)
            previewLayoutState = savedInstanceState.getParcelable(KEY_SECOND_LAYOUT_STATE)
            attachmentLayoutState = savedInstanceState.getParcelable(KEY_THIRD_LAYOUT_STATE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        flexLayoutState?.let {
            flexRecyclerView?.layoutManager?.onRestoreInstanceState(it)
        }
        previewLayoutState?.let {
            previewRecyclerView?.layoutManager?.onRestoreInstanceState(it)
        }
        attachmentLayoutState?.let {
            attachmentRecyclerView?.layoutManager?.onRestoreInstanceState(it)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            inputEditText?.let { et -> outState.putString(KEY_INPUT_TEXT, et.text.toString()) }
            this.flexLayoutState =
                flexRecyclerView?.layoutManager?.onSaveInstanceState()
            outState.putParcelable(KEY_FIRST_LAYOUT_STATE, this.flexLayoutState)
            this.previewLayoutState =
                previewRecyclerView?.layoutManager?.onSaveInstanceState()
            outState.putParcelable(KEY_SECOND_LAYOUT_STATE, this.previewLayoutState)
            this.attachmentLayoutState = attachmentRecyclerView?.layoutManager?.onSaveInstanceState()
            outState.putParcelable(KEY_THIRD_LAYOUT_STATE, this.attachmentLayoutState)

            val selectedIndexBuilder = StringBuilder()
            selectionItems?.forEachIndexed { i, item ->
                if (item.checked) {
                    selectedIndexBuilder.append(i)
                    selectedIndexBuilder.append(i_2.k("", ""))
                }
            }
                outState.putString(KEY_SELECTED_INDEXES, selectedIndexBuilder.toString())

            outState.putStringArrayList(KEY_ATTACHMENT_PATHS, attachmentPaths)
            outState.putString(KEY_CAMERA_URI, cameraUri?.toString())
            outState.putSerializable(KEY_PREVIEW_LIST, previewEntities)
            outState.putString(KEY_SUBJECT, subjectText)
            outState.putInt(KEY_TYPE, feedbackType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The send button: the feedback goes out with the rating [type] and the attached pictures. */
    open fun submitFeedback(feedbackText: String, type: Int) {
        feedbackType = type
        onFeedbackSelected(feedbackText, attachmentPaths)
    }

    /** Attaches the PDF at [path] to the feedback, at [index] of the attached list (at its end when past it). */
    fun addPreview(index: Int, fileName: String, path: String) {
        val entity = PdfPreviewEntity(File(path))
        if (entity.name.isNullOrEmpty()) entity.name = fileName
        previewEntities.add(index.coerceIn(0, previewEntities.size), entity)
        previewRecyclerView?.adapter?.notifyDataSetChanged()
    }

    fun isIndexSelected(index: Int): Boolean {
        return getSelectedState(index)
    }

    fun updateSubmitState(text: Editable?) {
        val enabled = text != null && text.trim().length >= 6

        bottomBar?.visibility = if (!isInputRequired || enabled) View.VISIBLE else View.GONE

        if (enabled) {
            sendButton?.alpha = 1.0f
            sendButton?.isEnabled = true
            attachButton?.alpha = 1.0f
            attachButton?.isEnabled = true
        } else {
            sendButton?.alpha = 0.3f
            sendButton?.isEnabled = false
            attachButton?.alpha = 0.3f
            attachButton?.isEnabled = false
        }
    }

    fun openCamera() {
        try {
            val intent = Intent(i_2.k("", ""))
            if (intent.resolveActivity(packageManager) != null) {
                val imageFile =
                    File.createTempFile(
                        i_2.k("", ""),
                        i_2.k("", ""),
                        this.filesDir
                    )
                this.cameraUri = fileProviderAuthority?.let {
                    FileProvider.getUriForFile(
                        this,
                        it,
                        imageFile
                    )
                }
                cameraUri?.let {
                    intent.putExtra(i_2.k("", ""), cameraUri)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    startActivityForResult(intent, 1001)
                }
                if (cameraUri == null) imageFile.delete()
                imageFile.deleteOnExit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField val KEY_SECOND_LAYOUT_STATE = i_2.k("", "")
        @JvmField val KEY_FIRST_LAYOUT_STATE = i_2.k("", "")
        @JvmField val KEY_INPUT_TEXT = i_2.k("", "")
        @JvmField val KEY_THIRD_LAYOUT_STATE = i_2.k("", "")
        @JvmField val KEY_SELECTED_INDEXES = i_2.k("", "")
        @JvmField val KEY_ATTACHMENT_PATHS = i_2.k("", "")
        @JvmField val KEY_CAMERA_URI = i_2.k("", "")
        @JvmField val KEY_PREVIEW_LIST = i_2.k("", "")
        @JvmField val KEY_SUBJECT = i_2.k("", "")
        @JvmField val KEY_TYPE = i_2.k("", "")

        init {
            i_2.k("", "")
            i_2.k("", "")
            i_2.k("", "")
            i_2.k("", "")
            i_2.k("", "")
        }
    }
}
