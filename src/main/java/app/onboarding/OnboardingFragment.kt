/*
 * Shows the four-page onboarding pager and its controls. onCreateView inflates the binding, and
 * onViewCreated wires up the pager callback and the click listeners. Each page change updates the
 * title, the back control's state and the next/done label, and records currentPage. Clicks move
 * the pager, whose callback then updates currentPage. On the last page, finishOnboarding clears
 * the first-run flag, pops this fragment and may show an open ad.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.PagerScreenBinding
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.ui.main.MainActivity
import consent.AdManager

class OnboardingFragment : Fragment(), View.OnClickListener {
    private lateinit var mBinding: PagerScreenBinding
    /**
     * Mirrors the pager's selected page and is set only in onPageSelected; clicks read it to work
     * out the target page.
     */
    private var currentPage = 0

    /**
     * Must run after onCreateView, because it uses mBinding.
     */
    private fun setupViewPager() {
        requireContext().let {
            val adapter = BannerAdapter(it)
            mBinding.pager.apply {
                setAdapter(adapter)
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        updateTitle(position)
                        currentPage = position
                        // Back is dimmed to 0.4 alpha and made unclickable on the first page, and
                        // restored on any other page.
                        if (currentPage == 0)
                            mBinding.image2.disableView()
                        else
                            mBinding.image2.enableView()
                        // Page 3 is the last of BannerAdapter's four images, so the button reads
                        // done there.
                        if (currentPage == 3)
                            mBinding.button.text = getString(R.string.done)
                        else
                            mBinding.button.text = getString(R.string.next)
                    }
                })
            }
        }
        mBinding.apply {
            image2.setOnClickListener(this@OnboardingFragment)
            image1.setOnClickListener(this@OnboardingFragment)
            content.setOnClickListener(this@OnboardingFragment)
            button.setOnClickListener(this@OnboardingFragment)
        }
    }

    /**
     * Positions outside 0..3 leave the label unchanged.
     */
    private fun updateTitle(position: Int) {
        when (position) {
            0 -> mBinding.label.setText(R.string.calculate_quickly)
            1 -> mBinding.label.setText(R.string.easy)
            2 -> mBinding.label.setText(R.string.design_as_your_preference)
            3 -> mBinding.label.setText(R.string.enjoy_the_original_calculator)
        }
    }

    fun View.enableView() {
        isEnabled = true
        isClickable = true
        alpha = 1f
    }

    fun View.disableView() {
        isEnabled = false
        isClickable = false
        alpha = 0.4f
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = PagerScreenBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            mBinding.image2.id -> {
                // image2 (back) is disabled on page 0, so this is not reached there.
                mBinding.pager.currentItem = currentPage - 1
            }

            mBinding.button.id -> {
                // Advances on pages 0 to 2 and finishes on the last page, matching the next/done label.
                if (currentPage == 3)
                    finishOnboarding()
                else
                    mBinding.pager.currentItem = currentPage + 1
            }

            // Clicks on content are consumed with no action.
            mBinding.content.id -> return
            // image1 behaves the same as button: it moves to the next page, or finishes on the
            // last one.
            mBinding.image1.id -> {
                if (currentPage == 3)
                    finishOnboarding()
                else
                    mBinding.pager.currentItem = currentPage + 1

            }
        }
    }

    /**
     * Sets the first-run flag to false and immediately pops the top back-stack entry of
     * MainActivity's fragment manager. It then asks AdManager's config, when present, to show an
     * open ad with the activity's listener.
     */
    private fun finishOnboarding() {
        with(BaseApplication) {
            preferencesHelper.isShowIntroFirstTime = false
            // Requires the host activity to be MainActivity, since the cast throws otherwise.
            val activity = requireActivity() as MainActivity
            activity.supportFragmentManager.popBackStackImmediate()
            if (!preferencesHelper.isShowIntroFirstTime) {
                AdManager.getInstance().adConfig?.showOpenAd(activity, activity.const_openAd_listener)
            }
        }
    }
}
