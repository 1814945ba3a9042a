/*
 * Shows the detail screen for one loan and its computed result, and logs how long that screen
 * stays visible. The timing state lives in the activity-scoped CalcStateViewModel, so it survives
 * a rotation. The fragment sets the view model's loading flag before it requests a new
 * orientation. onPause, onCreate and onResume read that flag to decide whether to log, restart or
 * keep the running timestamp.
 */
package com.obralix.calculator.ui.convert.loan

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import analytics.FirebaseEventLogger
import app.base.BaseActivity
import app.binding.FrameContainerBinding
import app.loan.CalcStateViewModel
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.loan.Loan
import com.obralix.calculator.data.models.loan.LoanResultBD
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import org.greenrobot.eventbus.EventBus

class DetailLoanActivity : BaseActivity() {
    private lateinit var mBinding: FrameContainerBinding
    private val viewModel: CalcStateViewModel by viewModels()
    override fun getBannerContainer(): ViewGroup? = mBinding.frameBottom

    private fun showFragment(fragment: Fragment, nameFragment: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameFragment, fragment)
            .addToBackStack(nameFragment).commit()
    }

    /**
     * Posts BACK_FROM_LOAN_DETAIL for subscribers and finishes without calling super, so the whole
     * screen closes at once instead of popping the fragment entry first.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(Event.BACK_FROM_LOAN_DETAIL)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_e4f6fe)
        mBinding = FrameContainerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The fragment is added only on a fresh start, because after a rotation the fragment
        // manager restores the existing one. Both extras must be present, since the casts are to
        // non-null types.
        if (intent != null && savedInstanceState == null) {
            val loan = intent.extras?.get("loan") as Loan
            val loanResult = intent.extras?.get("loanResult") as LoanResultBD
            val fragment = LoanDetailFragment.newInstance(
                loan, loanResult
            )
            val nameFragment = LoanDetailFragment.javaClass.name
            showFragment(fragment, nameFragment)
        }
        // Visible time is counted from here. A rotation the fragment requested (loading set) was not
        // logged at pause, so its time carries on.
        if (!viewModel.loading) {
            viewModel.timestamp = System.currentTimeMillis()
        }
        viewModel.loading = false
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        if (!viewModel.loading) {
            // Logs whole seconds: a timestamp of 10000 ms and a pause at 25500 ms logs 15. Logging
            // is skipped while loading, so a requested rotation is not split into two visits.
            FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.LoanDetailCalculator,
                ((System.currentTimeMillis() - viewModel.timestamp) / 1000).toInt())
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a real pause restarts the clock, so time already logged in onPause is not counted
        // twice.
        if (isPaused) {
            viewModel.timestamp = System.currentTimeMillis()
        }
        isPaused = false
    }

    companion object Launcher {
        /**
         * Writes the extras under the same keys that onCreate reads them from. When the caller is
         * a BaseActivity, its isNetworkFlag is set before the activity starts.
         */
        fun start(activity: FragmentActivity, loan: Loan, loanResult: LoanResultBD) {
            val intent = Intent(activity, DetailLoanActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("loan", loan)
            bundle.putSerializable("loanResult", loanResult)
            intent.putExtras(bundle)

            if (activity is BaseActivity) {
                activity.isNetworkFlag = true
            }
            activity.startActivity(intent)
        }
    }
}
