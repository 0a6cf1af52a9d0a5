package pdf.pdfreader.viewer.editor.free.ui.act

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.ads4.AppOpenAdManager
import app.analytics.EventLogger
import app.dialogs.ImageMessageDialog
import app.timer.AppFlags

import helpers.LayoutWatcher
import app.ads2.LocaleUtils
import app.ads2.PrefsHelper
import app.ads2.ShakeAnimations
import app.ads2.ToastHelper
import app.crash.AppLogger
import app.pdfreader.bridge.ReaderCallbacks
import app.feedback.FeedbackMailer
import app.feedback.FeedbackItem
import app.guide.PreviewPrefs
import app.banner.AppUtils
import settings.ReaderSettings
import signcheck.SignatureCheck

import industries.deepthought.decode.Decoder

import java.io.File
import java.util.Arrays
import java.util.Locale

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.security.ui.vm.DismissCallback
import pdf.pdfreader.viewer.editor.free.ui.act.tools.FeedbackFileChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper

class ReaderFeedbackActivity : BaseFeedbackActivity() {

    lateinit var emptyHint: TextView
    lateinit var mainHint: TextView
    lateinit var rightLabel: TextView
    lateinit var leftLabel: TextView
    lateinit var footerView: View
    lateinit var feedbackInput: EditText
    lateinit var scrollView: NestedScrollView
    var bottomLayout: LinearLayout? = null
    var titleText: TextView? = null
    var iconView: ImageView? = null
    @JvmField
    var nightMode = false

    var ratingHelper: ImageMessageDialog? = null
    lateinit var placeholderLayout: FrameLayout

    var isSubmitting = false

    var attachmentPopup: PopupWindow? = null

    @JvmField
    var pendingPermissionCheck = false
    var mainHintAnimator: ObjectAnimator? = null
    var emptyHintAnimator: ObjectAnimator? = null
    val maxAttachments2: Int = 4

    init {
        // Decoded value is not used.
        i_2.k("", "")
    }

    var sourceType: String? = ""

    /** Set once the options are prepared; nothing reads it. */
    var ownerMarker: Any? = null

    val keyboardWatcher by lazy { LayoutWatcher() }
    @JvmField
    val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris ->
        if (isFirstLaunch) {
            isFirstLaunch = false
        }

        val app = ReaderPdfApplication.getInstance()
        if (uris.isNullOrEmpty()) return@registerForActivityResult

        val limit = maxAttachments
        val previews = app.tempPdfList

        if (previews.size >= limit) {
            ToastHelper.showToastAtOffset(
                this,
                getString(R.string.max_file_limit, limit.toString()),
                true,
                null,
                -1
            )
        } else {
            var total = previews.size

            app.setTemp(previews)

            uris.forEach { uri ->
                val path = PdfFileHelper.getPathFromUri(this, uri) ?: return@forEach
                val fileName = path.substringAfterLast('/')

                if (total < limit) {
                    addPreview(total, fileName, path)
                    total++
                } else {
                    ToastHelper.showToastAtOffset(
                        this,
                        getString(R.string.max_file_limit, limit.toString()),
                        true,
                        null,
                        -1
                    )
                }
            }
        }

        updatePlaceholderVisibility()
    }

    var isFirstLaunch = true

    companion object {
        const val defaultState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.getInstance().logEvent(this, i_2.k("", ""))
        LocaleUtils.applyLocale(this, false)
        super.onCreate(savedInstanceState)
        ReaderSettings.getInstance(this)
        nightMode = ReaderSettings.checkAndShowPrompt(this)
        window?.let {
            SystemBarsHelper.setBarColors(
                it,
                ContextCompat.getColor(this, R.color.bottom),
                ContextCompat.getColor(this, R.color.background_feedback)
            )
            SystemBarsHelper.setLightBarIcons(
                it,
                !ContextExtensions.isNightTheme(this)
            )
            SystemBarsHelper.setNavigationBarHidden(it, !nightMode)
        }
        if (ReaderPdfApplication.needsRestart) {
            ReaderPdfApplication.restartApp(this)
            finish()
            return
        } else if (!Decoder.a) {
            ReaderPdfApplication.restartApp(this)
        } else {
            Decoder.initialize(this)
            try {
                val real = SignatureCheck.getSignature(this).substring(838, 869).toByteArray(Charsets.UTF_8)
                val key = "dfcfc9147cc24483899d37b698d45dd".toByteArray(Charsets.UTF_8)
                if (System.currentTimeMillis() % 2 == 0L) {
                    val length = SignatureCheck.random.nextInt(0, real.size / 2)
                    var diff = 0
                    for (j in 0..length) {
                        diff = diff or (real[j].toInt() xor key[j].toInt())
                    }
                    if (diff != 0) {
                        SignatureCheck.fail()
                    }
                } else {
                    if (!Arrays.equals(key, real)) {
                        SignatureCheck.fail()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SignatureCheck.fail()
            }
        }

        AppUtils.restoreKeepScreenOn(this)
        keyboardWatcher.attach(this, FeedbackWindowFlagListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        val watcher = keyboardWatcher
        val root = watcher.view
        if (root != null) {
            val listener = watcher.listener
            if (listener != null) {
                root.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingPermissionCheck && ContextExtensions.isNeedRefreshPermission(this)) {
            openCamera()
        }
        pendingPermissionCheck = false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window?.let { SystemBarsHelper.setNavigationBarHidden(it, !nightMode) }
        }
    }

    override fun onPrepareSubmit() {
        AppLogger.getInstance().logEvent(this, i_2.k("", ""))
        val contentIntent = Intent(i_2.k("", ""))
        contentIntent.type = i_2.k("", "")
        try {
            startActivityForResult(contentIntent, 1002)
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    override fun prepareData() {
        sourceType = intent.getStringExtra(i_2.k("", ""))

        if (i_2.k("", "") == sourceType) {
            selectionItems = arrayOf<FeedbackItem>(
                FeedbackItem(
                    getString(R.string.feedback_option_suggestions),
                    getSelectedState(0)
                ),
                FeedbackItem(
                    getString(R.string.feedback_option_missing_bookmarks),
                    getSelectedState(1)
                ),
                FeedbackItem(
                    getString(R.string.feedback_option_others),
                    getSelectedState(2)
                ),
                FeedbackItem(
                    getString(R.string.feedback_option_slow_loading),
                    getSelectedState(3)
                ),
                FeedbackItem(
                    getString(R.string.feedback_option_others_long),
                    getSelectedState(4)
                ),
            )
        } else if (i_2.k("", "") == sourceType) {

            selectionItems = arrayOf<FeedbackItem>(
                FeedbackItem(
                    getString(R.string.feedback_option_reorder_failed),
                    getSelectedState(0)
                ),
                FeedbackItem(
                    getString(R.string.feedback_option_poor_quality),
                    getSelectedState(1)
                ),
                FeedbackItem(
                    getString(R.string.feedback_option_ocr_output_incorrect),
                    getSelectedState(2)
                ),
                FeedbackItem(
                    getString(R.string.feedback_option_file_corrupted),
                    getSelectedState(3)
                ),
                FeedbackItem(
                    getString(R.string.feedback_option_text_misaligned),
                    getSelectedState(4)
                ),
                FeedbackItem(
                    getString(R.string.feedback_option_others_long),
                    getSelectedState(5)
                ),
            )
        } else {
            selectionItems = arrayOf<FeedbackItem>(
                FeedbackItem(
                    getString(R.string.feedback_option_delete_failed),
                    getSelectedState(0)
                ),
                FeedbackItem(
                    getString(R.string.feedback_option_crashes),
                    getSelectedState(1)
                ),
                FeedbackItem(
                    getString(R.string.feedback_option_missing_bookmarks),
                    getSelectedState(2)
                ),
                FeedbackItem(
                    getString(R.string.feedback_option_others),
                    getSelectedState(3)
                ),
                FeedbackItem(
                    getString(R.string.feedback_option_high_memory_usage),
                    getSelectedState(4)
                ),
                FeedbackItem(
                    getString(R.string.feedback_option_others_long),
                    getSelectedState(5)
                ),
            )
        }
        maxAttachments = maxAttachments2

        fileProviderAuthority =
            i_2.k("", "")
        dimRatio = 0.98f

        isInputRequired = false
        ownerMarker = object: Any() {}
    }


    override fun bindViews() {
        super.bindViews()
        bottomLayout = findViewById(R.id.layout_input_check)
        titleText = findViewById(R.id.tv_toolbar_title)
        iconView = findViewById(R.id.iv_icon)
        feedbackInput = findViewById(R.id.input_feedback)
        scrollView = findViewById(R.id.scroll_view)
        feedbackInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI)
        EventLogger.logEvent(
            this,
            i_2.k("", ""),
            i_2.k("", ""),
            sourceType,
            false
        )
        placeholderLayout = findViewById(R.id.layout_placeholder)
        mainHint = findViewById(R.id.tv_main_hint)
        emptyHint = findViewById(R.id.tv_empty_hint)
        footerView = findViewById(R.id.layout_bottom)
        leftLabel = findViewById(R.id.tv_checkbox_label)
        rightLabel = findViewById(R.id.tv_label_text_label)
        val companyImage = findViewById<AppCompatImageView>(R.id.iv_company)
        companyImage.setOnClickListener {
            // ClickHandler3 kind 18, copied; that dispatcher stays out of the build.
            // The keyboard is hidden before finish, while the input view is still attached.
            hideKeyboard(feedbackInput)
            finish()
        }
        val addImageText = findViewById<TextView>(R.id.tv_add_image_label)
        val tvThankYou = findViewById<TextView>(R.id.tv_thank_you)
        val backButton = findViewById<ImageView>(R.id.iv_back)
        val dateGroup = findViewById<Group>(R.id.group_date)
        val systemGroup = findViewById<Group>(R.id.group_system)

        val star1 = findViewById<ImageView>(R.id.feedback_star_1)
        val star2 = findViewById<ImageView>(R.id.feedback_star_2)
        val star3 = findViewById<ImageView>(R.id.feedback_star_3)
        val star4 = findViewById<ImageView>(R.id.feedback_star_4)
        val star5 = findViewById<ImageView>(R.id.feedback_star_5)

        run {
            if (sourceType != i_2.k("", "")
                && !PreviewPrefs.isEnabled(this)
                && !PrefsHelper.isRtl(Locale.getDefault())
            ) {
                val configuration = resources.configuration
                if (configuration == null || !PrefsHelper.isRtl(configuration.locale)) {
                    dateGroup.visibility = View.VISIBLE
                    tvThankYou.visibility = View.VISIBLE
                    systemGroup.visibility = View.VISIBLE
                    backButton.visibility = View.GONE
                    addImageText?.let {
                        val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                        lp.topMargin = resources.getDimensionPixelSize(R.dimen._36dp)
                        it.layoutParams = lp
                    }
                    return@run
                }
            }
            if (sourceType == i_2.k("", "")) {
                dateGroup.visibility = View.VISIBLE
                tvThankYou.visibility = View.GONE
                addImageText?.let {
                    val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = resources.getDimensionPixelSize(R.dimen._8dp)
                    it.layoutParams = lp
                }
            } else {
                dateGroup.visibility = View.GONE
                tvThankYou.visibility = View.GONE
                addImageText?.let {
                    val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = resources.getDimensionPixelSize(R.dimen._12dp)
                    it.layoutParams = lp
                }
            }

            systemGroup.visibility = View.GONE
            backButton.visibility = View.VISIBLE
        }

        when (feedbackType) {
            0 -> {
                star1.isSelected = false
                star2.isSelected = false
                star3.isSelected = false
                star4.isSelected = false
                star5.isSelected = false
            }

            1 -> {
                star1.isSelected = true
                star2.isSelected = false
                star3.isSelected = false
                star4.isSelected = false
                star5.isSelected = false
            }

            2 -> {
                star1.isSelected = true
                star2.isSelected = true
                star3.isSelected = false
                star4.isSelected = false
                star5.isSelected = false
            }

            3 -> {
                star1.isSelected = true
                star2.isSelected = true
                star3.isSelected = true
                star4.isSelected = false
                star5.isSelected = false
            }

            4 -> {
                star1.isSelected = true
                star2.isSelected = true
                star3.isSelected = true
                star4.isSelected = true
                star5.isSelected = false
            }

            5 -> {
                star1.isSelected = true
                star2.isSelected = true
                star3.isSelected = true
                star4.isSelected = true
                star5.isSelected = true
            }
        }

        star1.setOnClickListener(RatingStarOneListener(this,star1,star2,star3,star4,star5))
        star2.setOnClickListener(RatingStarTwoListener(this,star2,star1,star3,star4,star5))
        star3.setOnClickListener(RatingStarThreeListener(this,star3,star1,star2,star4,star5))
        star4.setOnClickListener(RatingStarFourListener(this,star4,star1,star2,star3,star5))
        star5.setOnClickListener(RatingStarFiveListener(this,star5,star1,star2,star3,star4))

        val rootView = window?.decorView?.rootView
        if (rootView != null) {
            rootView.viewTreeObserver?.addOnGlobalLayoutListener {
                // The lost root layout listener: while the keyboard covers the window and the
                // input has focus, the caret is kept in sight (the caret scroll below).
                val visible = Rect()
                rootView.getWindowVisibleDisplayFrame(visible)
                val height = rootView.height
                if (height > 0 && height - visible.bottom > height / 4 && feedbackInput.hasFocus()) {
                    scrollView.post { scrollToCaret() }
                }
            }
        }

        bottomLayout?.setOnClickListener {
            // app.ui.ClickHandler kind 21, copied; that file stays out of the build
            // (under this screen's names: the attachment popup, the feedback input, the row itself)
            val activity = this
            val popup = activity.attachmentPopup
            if (popup != null && popup.isShowing) {
                activity.attachmentPopup?.dismiss()
            } else {
                val input = activity.feedbackInput
                // Wait for the keyboard to close before continuing
                val keyboardVisible = ViewCompat.getRootWindowInsets(input)?.isVisible(WindowInsetsCompat.Type.ime()) == true
                val delay = if (keyboardVisible) 200L else 0L
                input.clearFocus()
                activity.hideKeyboard(input)
                activity.bottomLayout?.postDelayed({ activity.showSubjectPopup() }, delay)
            }
        }
        // The footer shows while the subject list is open (its dismiss hides it again): a tap closes the list.
        footerView.setOnClickListener { attachmentPopup?.dismiss() }
        contentView?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            // After the content is laid out again, an open subject list follows its row.
            val popup = attachmentPopup
            val anchor = bottomLayout
            if (popup != null && popup.isShowing && anchor != null) {
                popup.update(anchor, anchor.width, -1)
            }
        }
    }


    override fun onFeedbackSelected(feedbackText: String, attachments: ArrayList<String>?) {

        val summary = buildSelectedSummary()
        val checkedCount = summary[0] as Int
        val description = summary[1] as String

        val additionalFeedback = if (isOtherOptionSelected()) {
            val entered = getTypeTitle()
            if (entered.isBlank()) {
                emptyHint.visibility = View.VISIBLE
                updatePlaceholderVisibility()
                if (emptyHintAnimator == null)
                    emptyHintAnimator = ShakeAnimations.createShakeAnimator(emptyHint)
                emptyHintAnimator?.start()
                return
            }
            "${getString(R.string.feedback_option_others)}: $entered"
        } else {
            ""
        }

        if (feedbackText.length < 6) {
            ToastHelper.showToastAtOffset(
                this,
                getString(R.string.feedback_min_chars_hint, i_2.k("", "")),
                true,
                null,
                -1
            )
            return
        }


        EventLogger.logEvent(
            this,
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            false
        )
        val attachmentsList = previewEntities

        val hasImages = attachmentsList.isNotEmpty() || !attachments.isNullOrEmpty()

        val attachmentsType = if (!hasImages) {
            i_2.k("", "")
        } else if (attachmentsList.isNotEmpty() && !attachments.isNullOrEmpty()) {
            i_2.k("", "")
        } else if (attachmentsList.isNotEmpty()) {
            i_2.k("", "")
        } else {
            i_2.k("", "")
        }

        EventLogger.logEvent(
            this,
            i_2.k("", ""),
            i_2.k("", ""),
            attachmentsType,
            false
        )
        for (key in getSelectedItemKeys()) {
            if (key == i_2.k("", "")) {
                EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    sourceType + "_" + key + "_" + getTypeCode(),
                    false
                )
            } else {
                EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    sourceType + "_" + key,
                    false
                )
            }
        }

        if (checkedCount == 0) {
            mainHint.visibility = View.VISIBLE
            updatePlaceholderVisibility()
            if (mainHintAnimator == null) mainHintAnimator = ShakeAnimations.createShakeAnimator(mainHint)
            mainHintAnimator?.start()
            return
        }

        AppFlags.shareInProgress = true
        AppLogger.getInstance().logEvent(this, i_2.k("", ""))

        val contentUris = ArrayList<Uri>()
        if (attachments != null) {
            for (path in attachments) {
                val file = File(path)

                if (file.exists() && file.length() > 0) {
                    val uri = PdfFileHelper.getUriForFile(this, file)
                    if (uri != null) {
                        getIntent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    contentUris.add(uri!!)
                }
            }
        }

        val rating = feedbackType


        val fullText = if (rating > 0) {
            when (rating) {
                1 -> feedbackText + "\n\n\n" +
                    getString(R.string.rating_format_one, rating.toString()) +
                    "\n\n\n" + description
                else -> feedbackText + "\n\n\n" +
                    getString(R.string.rating_format_many, rating.toString()) +
                    "\n\n\n" + description
            }

        } else {
            feedbackText + "\n\n\n" + description
        }

        FeedbackMailer.Sender.sendFeedback(
            this,
            fullText,
            contentUris,
            additionalFeedback,
            attachmentsList
        )
        AppOpenAdManager.getInstance().firstForeground = false
        for (key in getSelectedItemKeys()) {
            if (key == i_2.k("", "")) {
                EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    sourceType + "_" + key + "_" + getTypeCode(),
                    false
                )
            } else {
                EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    sourceType + "_" + key,
                    false
                )
            }
        }

        if (this.feedbackType > 0) {
            EventLogger.logEvent(
                this,
                i_2.k("", ""),
                i_2.k("", ""),
                this.feedbackType.toString(),
                false
            )
        }

        finish()
    }

    override fun onTypeSelected(typeIndex: Int) {

        val type = ToolsType.FEEDBACK_UPLOAD

        val flag = FeedbackFileChooseActivity.defaultFlag
        val item = sourceType
        val from = i_2.k("", "")
        ReaderPdfApplication.getInstance().clearPending(null)
        val intent = Intent(this, FeedbackFileChooseActivity::class.java)
        intent.putExtra(i_2.k("", ""), type.ordinal)
        intent.putExtra(i_2.k("", ""), 34)
        if (item != null) {
            intent.putExtra(i_2.k("", ""), item)
        }

        intent.putExtra(i_2.k("", ""), from)
        intent.putExtra(i_2.k("", ""), typeIndex)

        this.startActivity(intent)
    }

    override fun onViewsBound() {
        val typeTitle = getTypeTitle()
        if(typeTitle.isNotBlank())
            titleText?.text = typeTitle
        if (isOtherOptionSelected()) {
            bottomLayout?.visibility = View.VISIBLE
        } else {
            bottomLayout?.visibility = View.GONE
        }
    }

    override fun onDataChanged() {
        AppLogger.getInstance().logEvent(
            this,
            i_2.k("", "")
        )
        if (ContextExtensions.isNeedRefreshPermission(this)) {
            openCamera()
        } else {
            val text = i_2.k("", "")
            filePickerLauncher.launch(text)
        }
    }



    fun getTypeTitle(): String {
        when (this.subjectText) {
            i_2.k("", "")
                -> return getString(R.string.feedback_title_general)

            i_2.k("", "")
                -> return getString(R.string.feedback_title_reader)

            i_2.k("", "")
                -> return getString(R.string.feedback_title_ocr)

            i_2.k("", "")
                -> return getString(R.string.feedback_title_page_manipulator)

            i_2.k("", "")
                -> return getString(R.string.feedback_option_others_long)
        }
        return ""
    }

    fun getTypeCode(): String {
        when (this.subjectText) {
            i_2.k("", "")
                -> return i_2.k("", "")

            i_2.k("", "")
                -> return i_2.k("", "")

            i_2.k("", "")
                -> return i_2.k("", "")

            i_2.k("", "")
                -> return i_2.k("", "")
        }
        return i_2.k("", "")
    }

    fun updateTitle() {
        when (this.subjectText) {
            i_2.k("", "") -> {
                titleText?.setText(R.string.feedback_title_general)
                return
            }

            i_2.k("", "") -> {
                titleText?.setText(R.string.feedback_title_reader)
                return
            }

            i_2.k("", "") -> {
                titleText?.setText(R.string.feedback_title_ocr)
                return
            }

            i_2.k("", "") -> {
                titleText?.setText(R.string.feedback_title_page_manipulator)
                return
            }

            i_2.k("", "") -> {
                titleText?.setText(R.string.feedback_option_others_long)
                return
            }
        }
        titleText?.text = ""
    }

    fun getSelectedItemKeys(): ArrayList<String> {
        val keys = ArrayList<String>()
        val selectedItems = selectionItems
        selectedItems?.let {
            for (item in it) {
                if (item.checked) {
                    if (TextUtils.equals(
                            getString(R.string.feedback_option_crashes),
                            item.title
                        )
                    ) {
                        keys.add(i_2.k("", ""))
                    } else if (TextUtils.equals(
                            getString(R.string.feedback_option_missing_bookmarks),
                            item.title
                        )
                    ) {
                        keys.add(i_2.k("", ""))
                    } else if (TextUtils.equals(
                            getString(R.string.feedback_option_others),
                            item.title
                        )
                    ) {
                        keys.add(i_2.k("", ""))
                    } else if (TextUtils.equals(
                            getString(R.string.feedback_option_high_memory_usage),
                            item.title
                        )
                    ) {
                        keys.add(i_2.k("", ""))
                    } else if (TextUtils.equals(
                            getString(R.string.feedback_option_others_long),
                            item.title
                        )
                    ) {
                        keys.add(i_2.k("", ""))
                    } else if (TextUtils.equals(
                            getString(R.string.feedback_option_suggestions),
                            item.title
                        )
                    ) {
                        keys.add(i_2.k("", ""))
                    } else if (TextUtils.equals(
                            getString(R.string.feedback_option_slow_loading),
                            item.title
                        )
                    ) {
                        keys.add(i_2.k("", ""))
                    } else if (TextUtils.equals(
                            getString(R.string.feedback_option_delete_failed),
                            item.title
                        )
                    ) {
                        keys.add(i_2.k("", ""))
                    } else if (TextUtils.equals(
                            getString(R.string.feedback_option_reorder_failed),
                            item.title
                        )
                    ) {
                        keys.add(i_2.k("", ""))
                    } else if (TextUtils.equals(
                            getString(R.string.feedback_option_poor_quality),
                            item.title
                        )
                    ) {
                        keys.add(i_2.k("", ""))
                    } else if (TextUtils.equals(
                            getString(R.string.feedback_option_ocr_output_incorrect),
                            item.title
                        )
                    ) {
                        keys.add(i_2.k("", ""))
                    } else if (TextUtils.equals(
                            getString(R.string.feedback_option_file_corrupted),
                            item.title
                        )
                    ) {
                        keys.add(i_2.k("", ""))
                    } else if (TextUtils.equals(
                            getString(R.string.feedback_option_text_misaligned),
                            item.title
                        )
                    ) {
                        keys.add(i_2.k("", ""))
                    } else if (TextUtils.equals(
                            getString(R.string.feedback_option_others_long),
                            item.title
                        )
                    ) {
                        keys.add(i_2.k("", ""))
                    } else {
                        keys.add(i_2.k("", ""))
                    }
                }
            }
        }
        return keys
    }

    fun buildSelectedSummary(): Array<Any?> {
        val result = arrayOf<Any?>(0, "")
        var checkedCount = 0
        val sb = StringBuilder()
        sb.append(i_2.k("", ""))
        val isCrashFeedback = sourceType == i_2.k("", "")

        selectionItems?.forEachIndexed { i, item ->
            if (item.checked) {
                if (!isCrashFeedback) {
                    sb.append(selectionItems?.get(i)?.title + ",")
                }
                checkedCount++
            }
        }

        if (!isCrashFeedback) {
            if (sb.endsWith(i_2.k("", ""))) {
                sb.deleteCharAt(sb.length - 1)
            }
        } else {
            sb.append(i_2.k("", ""))
        }
        result[0] = checkedCount
        result[1] = sb.toString()
        return result
    }

    fun isOtherOptionSelected(): Boolean {
        selectionItems?.forEach {
            if (it.checked && TextUtils.equals(
                    getString(R.string.feedback_option_others),
                    it.title
                )
            ) {
                return true
            }
        }
        return false
    }

    fun hideKeyboard(view: View) {
        getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

    /**
     * Drops the subject list from the subject row (started once the keyboard has closed); its rows
     * pick the subject, its dismiss hides the footer and turns the arrow back.
     */
    fun showSubjectPopup() {
        val anchor = bottomLayout ?: return
        val content = layoutInflater.inflate(R.layout.popup_feedback_subject, null)
        val popup = PopupWindow(content, anchor.width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setOnDismissListener(DismissCallback(this, 1))
        for (id in intArrayOf(
            R.id.tv_subject_general, R.id.tv_subject_reader, R.id.tv_subject_ocr,
            R.id.tv_subject_page_manipulator, R.id.tv_subject_others
        )) {
            content.findViewById<View>(id).setOnClickListener { onSubjectPicked(it) }
        }
        footerView.visibility = View.VISIBLE
        iconView?.rotation = 180f
        attachmentPopup = popup
        popup.showAsDropDown(anchor)
    }

    /** A subject row was picked (kind 3 of this package's activity event dispatcher, copied; it stays out of the build). */
    fun onSubjectPicked(view: View) {
        subjectText = ReaderCallbacks.checkAndConcat("", "", view, "", "")
        updateTitle()
        emptyHint.visibility = View.GONE
        updatePlaceholderVisibility()
        attachmentPopup?.dismiss()
    }

    /** Scrolls the form so that the caret's line of the input shows (airesult's action runnable kind 8, copied). */
    fun scrollToCaret() {
        val position = feedbackInput.selectionStart
        val layout = feedbackInput.layout
        if (layout != null) {
            val lineTop = layout.getLineTop(layout.getLineForOffset(position))
            if (lineTop > scrollView.scrollY) {
                scrollView.smoothScrollBy(0 - scrollView.scrollX, lineTop - scrollView.scrollY)
            }
        }
    }

    fun updatePlaceholderVisibility() {
        val show = mainHint.visibility == View.VISIBLE || emptyHint.visibility == View.VISIBLE
        placeholderLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Hands a tick on a reason in the feedback list back to this screen. */
    class FeedbackSelectListener(val activity: ReaderFeedbackActivity)
}
