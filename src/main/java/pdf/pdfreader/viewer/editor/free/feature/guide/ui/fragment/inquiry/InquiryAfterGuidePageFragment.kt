/*
 * Shows one page of a post-guide questionnaire, asking either for the user's role or for the
 * features they need, depending on the type passed in its arguments. The option list, title and
 * subtitle are built from localized strings and cached as an InquiryPageState in an
 * activity-scoped view model, so another fragment in the same activity sees the same cache and
 * selections. Taps on options are turned into sets of list positions written to the view model's
 * LiveData: a set the user can grow for roles, and at most one position for features. initData
 * must run before setupContent, because setupContent and the click handler both read the page type
 * that initData sets.
 */
package pdf.pdfreader.viewer.editor.free.feature.guide.ui.fragment.inquiry

import analytics.AskNewEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import databinding.FragmentInquiryAfterGuidePageBinding
import app.ads2.SpacingItemDecoration
import kotlin.collections.i_2
import model.InquiryOption
import model.InquiryPageState
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BaseFragment2
import pdf.pdfreader.viewer.editor.free.feature.guide.data.InquiryAfterGuideType
import pdf.pdfreader.viewer.editor.free.feature.guide.vm.InquiryAfterGuideViewModel
import pdf.pdfreader.viewer.editor.free.utils.extension.appLocale
import app.selection.SelectionAdapter

class InquiryAfterGuidePageFragment() :
    BaseFragment2<FragmentInquiryAfterGuidePageBinding>() {

    companion object {
        /**
         * Bundle key under which newInstance stores the page type and initData reads it back.
         */
        val ARG_TYPE = i_2.k("", "")

        /**
         * The type is stored as its enum ordinal, so the fragment can be recreated from its
         * arguments without a custom Parcelable.
         */
        fun newInstance(type: InquiryAfterGuideType): InquiryAfterGuidePageFragment {
            return InquiryAfterGuidePageFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt(ARG_TYPE, type.ordinal)
                    }
            }
        }
    }

    /**
     * Scoped to the host activity, so the cached page states and the selection sets outlive this
     * fragment and are shared with anything else in the activity using the same view model.
     */
    private val viewModel: InquiryAfterGuideViewModel by activityViewModels()

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentInquiryAfterGuidePageBinding {
        return FragmentInquiryAfterGuidePageBinding.inflate(inflater, container, false)
    }

    /**
     * Set only in initData; setupContent and the click handler read it, and reading it before
     * initData throws UninitializedPropertyAccessException.
     */
    private lateinit var type: InquiryAfterGuideType

    override fun initData(savedInstanceState: Bundle?) {
        // With no arguments the page falls back to ROLE. A Bundle without the key also gives 0
        // from getInt.
        val typeOrdinal =
            arguments?.getInt(ARG_TYPE) ?: InquiryAfterGuideType.ROLE.ordinal
        // Only the ROLE ordinal maps to ROLE; every other value, including unknown ordinals,
        // becomes FEATURE.
        type = if (typeOrdinal == InquiryAfterGuideType.ROLE.ordinal) {
            InquiryAfterGuideType.ROLE
        } else {
            InquiryAfterGuideType.FEATURE
        }

        // A null saved state means a fresh creation, so the show event is logged once per real
        // display and not again after rotation or process restore.
        if (savedInstanceState == null) {
            when(type){
                InquiryAfterGuideType.ROLE -> AskNewEvents.logAskShow(i_2.k("", ""))
                InquiryAfterGuideType.FEATURE -> AskNewEvents.logAskShow(i_2.k("", ""))
            }
        }
    }

    override fun setupContent() {
        // Returns without drawing anything when the fragment is not attached.
        val context = context ?: return

        // Cached option lists are built from localized strings, so drop them when the locale changes.
        viewModel.let {
            val locale = context.appLocale()
            if (locale != viewModel.locale) {
                viewModel.locale = locale
                viewModel.primaryResult = null
                viewModel.secondaryResult = null
            }
        }

        // Each branch reuses the cached state if present; otherwise it builds the list, wraps it
        // in a state and stores it back in the view model through apply.
        val state: InquiryPageState = when(type){
            InquiryAfterGuideType.ROLE -> {
                // Nine role options. Their order matters, because the stored selection is a set of
                // indices into this list.
                viewModel.primaryResult ?: listOf(
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_1,
                        context.getString(R.string.student)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_2,
                        context.getString(R.string.business_person)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_3,
                        context.getString(R.string.teacher)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_4,
                        context.getString(R.string.employee)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_5,
                        context.getString(R.string.practitioner)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_6,
                        context.getString(R.string.developer)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_7,
                        context.getString(R.string.artist)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_8,
                        context.getString(R.string.lawyer)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_9,
                        context.getString(R.string.researcher)
                    ),
                ).let {
                    InquiryPageState(
                        title = context.getString(R.string.what_is_your_role),
                        subTitle = context.getString(R.string.what_is_your_role_subtitle),
                        list = it
                    )
                }.apply {
                    viewModel.primaryResult = this
                }
            }
            InquiryAfterGuideType.FEATURE -> {
                // Eleven feature options. Reordering them would change which option a saved index
                // refers to.
                viewModel.secondaryResult ?: listOf(
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_18,
                        context.getString(R.string.edit_text_pdf)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_20,
                        context.getString(R.string.comment_and_highlight)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_21,
                        context.getString(R.string.edit_pdf)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_25,
                        context.getString(R.string.fill_and_sign)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_26,
                        context.getString(R.string.offline_pdf_editor)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_27,
                        context.getString(R.string.data_security)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_23,
                        context.getString(R.string.organize_reading_experience)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_19,
                        context.getString(R.string.dark_mode_night)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_22,
                        context.getString(R.string.voice_and_text)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_24,
                        context.getString(R.string.zoom_shortcut)
                    ),
                    InquiryOption(
                        R.drawable.ic_inquiry_after_guide_17,
                        context.getString(R.string.other)
                    ),
                ).let {
                    InquiryPageState(
                        title = context.getString(R.string.select_what_you_need),
                        subTitle = context.getString(R.string.select_what_you_need_subtitle),
                        list = it
                    )
                }.apply {
                    viewModel.secondaryResult = this
                }
            }
        }

        binding.tvTitle.text = state.title
        binding.tvSubtitle.text = state.subTitle
        // Multiple selection is enabled only for the ROLE page; the FEATURE click handler below
        // also keeps at most one selected position.
        binding.recyclerView.adapter = SelectionAdapter(
            items = state.list,
            enableMultiples = type == InquiryAfterGuideType.ROLE,
            onExpandClicked = {
                view, rawPosition, expand ->

                when(type){
                    InquiryAfterGuideType.ROLE -> {
                        // Copies the current set before changing it, so the LiveData receives a
                        // new set object rather than a mutated one. Example: with {0, 2} selected,
                        // tapping 2 gives {0}, and tapping 3 then gives {0, 3}.
                        val selectedIds = (viewModel.firstLiveData.value ?: setOf()).toMutableSet()
                        when {
                            selectedIds.contains(rawPosition) -> {
                                selectedIds.remove(rawPosition)
                            }

                            else -> {
                                selectedIds.add(rawPosition)
                            }
                        }
                        // Assigning value requires the main thread, which holds for a click
                        // callback.
                        viewModel.firstLiveData.value = selectedIds
                    }

                    InquiryAfterGuideType.FEATURE -> {
                        // Single-choice toggle: tapping the selected position clears it, and any
                        // other tap replaces it. Example: with {4}, tapping 4 gives {}, and
                        // tapping 1 gives {1}.
                        viewModel.secondLiveData.value =
                            if ((viewModel.secondLiveData.value ?: setOf()).contains(rawPosition)) setOf()
                            else setOf(rawPosition)
                    }
                }
            }
        ).apply {
            // Restores the saved selection from the view model, so a recreated page shows the
            // positions chosen before.
            when(type){
                InquiryAfterGuideType.ROLE -> {
                    updateSelection(viewModel.firstLiveData.value ?: setOf())
                }

                InquiryAfterGuideType.FEATURE -> {
                    updateSelection(viewModel.secondLiveData.value ?: setOf())
                }
            }
        }

        // Item spacing comes from a dimension resource, so the pixel value follows the device
        // density.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                context.resources.getDimensionPixelSize(R.dimen.remote_config_list_spacing)
            )
        )
    }

    /**
     * Nothing is observed here; this page only writes selections into the view model.
     */
    override fun initObserver() {}

}
