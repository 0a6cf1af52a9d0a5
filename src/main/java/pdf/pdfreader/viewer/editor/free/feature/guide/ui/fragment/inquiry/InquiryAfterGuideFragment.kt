/*
 * Hosts a guide question flow in a container with a close button, a next button, a child page area
 * and a top spacer. The first child page is picked by session count: a role page on the first
 * session, otherwise a feature page. The close button either swaps in the page that
 * nextPageFragment returns or sends the finish event. Two selection LiveData streams turn the next
 * button on or off, each only for its own guide type. A ShowNext event swaps in the next page.
 * Both view models are activity scoped, so this fragment and its child pages share the same
 * selection state and guide type.
 */
package pdf.pdfreader.viewer.editor.free.feature.guide.ui.fragment.inquiry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.pdfreader.bridge.helpers.TaggedCallback
import app.callback.ReaderUtils
import app.binding.InquiryAfterGuideBinding
import event.InquiryEvent
import kotlin.collections.i_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.base.BaseFragment2
import pdf.pdfreader.viewer.editor.free.feature.guide.data.InquiryAfterGuideType
import pdf.pdfreader.viewer.editor.free.feature.guide.vm.InquiryAfterGuideViewModel
import pdf.pdfreader.viewer.editor.free.feature.guide.vm.UserGuideViewModel
import app.settings.AdFrequencyLimiter
import analytics.AskNewEvents
import app.ui.ClickHandler2

class InquiryAfterGuideFragment : BaseFragment2<InquiryAfterGuideBinding>() {
    companion object {
        /**
         * Replaces whatever sits in containerId with a new instance. The enter animation is used
         * only when animate is true; 0 means no animation. commitNowAllowingStateLoss runs the
         * transaction at once and still works after the activity state has been saved.
         */
        fun show(fragmentManager: FragmentManager, containerId: Int, animate: Boolean) {
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(if (animate) 2130772024 else 0, 0)
            transaction.replace(containerId, InquiryAfterGuideFragment(), i_2.k(
                "",
                ""
            ))
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * Scoped to the activity, so child pages placed in the container reach this same instance and
     * its guideType, selections and events.
     */
    val inquiryViewModel: InquiryAfterGuideViewModel by activityViewModels()
    val userGuideViewModel: UserGuideViewModel by activityViewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): InquiryAfterGuideBinding {
        // Each child is looked up in a fixed order, and id always holds the id being looked up
        // when a lookup fails. If the close button is found but the frame container is not, id is
        // 2131362569 at the throw, so the error names the view that was missing.
        val view = inflater.inflate(2131558691, container, false)
        var id = 2131362155
        val closeButton = ReaderUtils.findChildViewById(2131362155, view) as AppCompatImageView?
        if (closeButton != null) {
            id = 2131362569
            val fragmentContainer = ReaderUtils.findChildViewById(2131362569, view) as FrameLayout?
            if (fragmentContainer != null) {
                id = 2131362591
                val nextButton = ReaderUtils.findChildViewById(2131362591, view) as AppCompatTextView?
                if (nextButton != null) {
                    id = 2131365239
                    val spacer = ReaderUtils.findChildViewById(2131365239, view) as Space?
                    if (spacer != null) {
                        return InquiryAfterGuideBinding(
                            view as ConstraintLayout,
                            closeButton,
                            fragmentContainer,
                            nextButton,
                            spacer
                        )
                    }
                }
            }
        }
        // The missing view's resource name is added to the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(i_2.k("", "") + resourceName)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun setupContent() {
        // Sizes the spacer to the top system bar inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsetsCompat ->
            val fragment = this
            val activity = fragment.activity
            if (activity != null) {
                // 7: status, navigation and caption bars
                val systemBars = windowInsetsCompat.getInsets(7)
                val hasWindowFocus = activity.hasWindowFocus()
                val topInset = systemBars.top
                // The spacer is resized only if the window has focus or the top inset is nonzero.
                // An unfocused window reporting a top inset of 0 leaves the spacer's current
                // height in place.
                if (hasWindowFocus || topInset != 0) {
                    val space = binding.spacer
                    val layoutParams = space.layoutParams
                        ?: throw NullPointerException(
                            i_2.k(
                                "IXUpbEhjKW5ZbxMgUGUWYzBzHCAEb3BuJG4cbjFsIyA7eTVlSGEmZEVvDmRKLlVvP3McchFpPnQnYUhvMXRhdyZkImUcLgtvWXMTclNpWHQdYRFvBXR-TCp5XnUwUC5yLm1z",
                                "ETOEhHLT",
                            ),
                        )
                    // The cast requires the spacer's parent to be a ConstraintLayout; under any
                    // other parent it throws ClassCastException.
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.height = topInset
                    space.setLayoutParams(params)
                }
            }
            // The insets are returned as received, without consuming them here.
            windowInsetsCompat
        }

        // Load fragment dựa vào số lần session count
        if (childFragmentManager.fragments.isEmpty()) {
            val fragment = when {
                // A session count of 0 gives the role page. Any other value, for example 3, takes
                // the feature branch instead and sets featureGuideCount to 1.
                AdFrequencyLimiter.sessionCount == 0 -> {
                    inquiryViewModel.createRoleFragment()
                }

                else -> {
                    AdFrequencyLimiter.featureGuideCount = 1
                    val guideType = InquiryAfterGuideType.FEATURE
                    // The type is written both to the saved state handle and to the guideType
                    // field. The observers below and the close handler read the field.
                    inquiryViewModel.savedStateHandle[i_2.k("", "")] = guideType
                    inquiryViewModel.guideType = guideType
                    InquiryAfterGuidePageFragment.newInstance(guideType)
                }
            }
            // commit is asynchronous, so the page appears after the current frame and not within
            // setupContent.
            childFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, fragment)
                .commit()
        }

        // Both branches log the back event first. If hasNextPage is true, the handler replaces the
        // container with the page nextPageFragment returns. Otherwise it hands off to the user
        // guide view model.
        binding.closeButton.setOnClickListener { view ->
            // ClickDispatcher3 kind 26, copied; that dispatcher stays out of the build.
            if (inquiryViewModel.hasNextPage()) {
                AskNewEvents.logAskBack(
                    i_2.k(
                        "",
                        ""
                    )
                )
                val context = view.getContext()
                val t = TaggedCallback.checkContexts(
                    context,
                    context,
                    "M2VEQzpuGGUZdE0ufi4p",
                    "OUiposl8"
                )
                // Each tap takes a new fragment from the view model, replacing the current child
                // page.
                val fragment = inquiryViewModel.nextPageFragment()
                val fragmentManager = childFragmentManager
                val fragmentTransaction0 = fragmentManager.beginTransaction()
                // The check result picks the direction of the page slide animations
                if (t) {
                    fragmentTransaction0.setCustomAnimations(2130772027, 2130772026)
                } else {
                    fragmentTransaction0.setCustomAnimations(2130772025, 2130772028)
                }
                fragmentTransaction0.replace(
                    binding.fragmentContainer.getId(),
                    fragment,
                    null
                )
                fragmentTransaction0.commit()
            } else {
                AskNewEvents.logAskBack(
                    i_2.k(
                        "",
                        ""
                    )
                )
                // Sent only when no next page remains.
                userGuideViewModel.sendInquiryFinishEvent()
            }
        }

        // The next button's behaviour sits in ClickHandler2, which gets this fragment and the
        // value 21.
        binding.nextButton.setOnClickListener(ClickHandler2(this, 21))
    }

    override fun initObserver() {
        // Runs only while the view lifecycle is active. A null value is skipped, so the button
        // keeps its last state.
        inquiryViewModel.firstLiveData.observe(
            viewLifecycleOwner,
            ContextExtensions.ObserverAdapter { value ->
                // ViewActionHandler4 kind 27, copied; that dispatcher stays out of the build.
                val options = value as Set<*>?
                if (options != null) {
                    // The button reacts to this stream only for the ROLE type. An empty set
                    // disables the button and dims it to 0.3 alpha; any selection turns it back to
                    // full opacity.
                    if (inquiryViewModel.guideType === InquiryAfterGuideType.ROLE) {
                        if (options.isEmpty()) {
                            binding.nextButton.setEnabled(false)
                            binding.nextButton.setAlpha(0.3f)
                        } else {
                            binding.nextButton.setEnabled(true)
                            binding.nextButton.setAlpha(1.0f)
                        }
                    }
                }
                Unit
            }
        )

        // Mirrors the first observer, but only for the FEATURE type. A null value returns early
        // and changes nothing.
        inquiryViewModel.secondLiveData.observe(
            viewLifecycleOwner,
            ContextExtensions.ObserverAdapter { value ->
                // ActionDispatcher3 kind 19, copied; that dispatcher stays out of the build.
                val ids = value as Set<String>?
                  ?: return@ObserverAdapter Unit

                val fragment = this
                val inquiryType = fragment.inquiryViewModel.guideType
                if (inquiryType == InquiryAfterGuideType.FEATURE) {
                    if (ids.isEmpty()) {
                        fragment.binding.nextButton.isEnabled = false
                        fragment.binding.nextButton.alpha = 0.3f
                    } else {
                        fragment.binding.nextButton.isEnabled = true
                        fragment.binding.nextButton.alpha = 1.0f
                    }
                }
                Unit
            }
        )

        // repeatOnLifecycle cancels collection when the fragment stops and starts it again on
        // STARTED. Events emitted while stopped are not handled here.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of an earlier event if a newer one arrives
                // before it finishes.
                inquiryViewModel.eventFlow.collectLatest { event ->
                    when (event) {
                        is InquiryEvent.ShowNext -> {
                            // ShowNext swaps pages only when shouldShowFeatureGuide is true. Every
                            // other event type falls to the empty branch.
                            if (inquiryViewModel.shouldShowFeatureGuide) {
                                val context = binding.root.context
                                val isLeftToRight = TaggedCallback.checkContexts(
                                    context,
                                    context,
                                    "",
                                    ""
                                )
                                val featureFragment = inquiryViewModel.nextPageFragment()
                                // The same check result picks the animation pair as in the close
                                // handler. This commit runs at once, unlike the close handler's
                                // asynchronous commit.
                                childFragmentManager.beginTransaction()
                                    .setCustomAnimations(
                                        if (isLeftToRight) 2130772027 else 2130772025,
                                        if (isLeftToRight) 2130772026 else 2130772028
                                    )
                                    .replace(
                                        binding.fragmentContainer.id,
                                        featureFragment
                                    )
                                    .commitNowAllowingStateLoss()
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
