package app.calculator.popup

import analytics.FirebaseEventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment2
import app.binding.BorderedFrameBinding
import app.calc.ui.FormatHelper
import calc.fragment.CalculatorFragment2
import com.blankj.utilcode.util.FragmentUtils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.ui.calculator.CalculatorFragment
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import events.ToggleEvent
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

/**
 * Hosts a CalculatorPadFragment in R.id.calculatorContainer and forwards its result to
 * resultCallback. Only formula, useRadian and decimalMaxLength travel in the arguments bundle;
 * everything else is a plain field.
 */
class CalculatorContainerFragment : BaseFragment2() {

	companion object CalculatorContainerFactory {

		/**
		 * Creates an instance via newInstance() and sets the dialog title and limits.
		 * @param titleDialog The title to display on the dialog.
		 * @param formulaInitialized Formula to initialize the Calculator.
		 * @param decimalMaxLength Maximum number of digits for decimal numbers
		 * @param resultCallback A callback to notify the result.
		 * @return A CalculatorContainerFragment instance.
		 */
		fun create(
			titleDialog: String,
			formulaInitialized: String?,
			naturalMaxLength: Int,
			decimalMaxLength: Int,
			max: Double?,
			min: Double?,
			resultCallback: CalculatorFragment2.CalculatorListener?
		): CalculatorContainerFragment {
			// newInstance already stores the app's default precision under "decimalMaxLength".
			// Putting it here afterwards overwrites it, so the caller's decimalMaxLength wins.
			val d = newInstance(false, formulaInitialized, resultCallback).apply {
				arguments?.putInt("decimalMaxLength", decimalMaxLength)
			}
			// These fields are not in the arguments bundle, and onCreate never reads them back.
			d.naturalMaxLength = naturalMaxLength
			d.maxValue = max
			d.minValue = min
			d.title = titleDialog
			return d
		}

		/**
		 * Creates a new CalculatorContainerFragment.
		 * @param useRadian If true the Calculator will be in Radian mode, otherwise Degree mode.
		 * @param formulaInitialized Formula to initialize the Calculator.
		 * @param resultCallback A callback to notify the result.
		 * @return A CalculatorContainerFragment instance.
		 */
		fun newInstance(
			useRadian: Boolean,
			formulaInitialized: String?,
			resultCallback: CalculatorFragment2.CalculatorListener?
		) = CalculatorContainerFragment().apply {
			val args = Bundle().apply {
				// The key is omitted when the formula is null. onCreate checks containsKey, so formula
				// then stays null.
				formulaInitialized?.let { putString("formulaInitialized", it) }
				putBoolean("useRadian", useRadian)
				putInt("decimalMaxLength", BaseApplication.getDecimalPrecision())
			}
			arguments = args
			this.resultCallback = resultCallback
		}
	}

	private lateinit var mBinding: BorderedFrameBinding

	private var formula: String? = null
	private var useRadian = false
	var resultCallback: CalculatorFragment2.CalculatorListener? = null
	var maxValue: Double? = null
	var minValue: Double? = null
	private var contentFragment: CalculatorPadFragment? = null
	var title = ""
	/**
	 * -1 means unset. The pad applies decimalMaxLength only when it is 0 or more.
	 */
	var naturalMaxLength = -1
	private var decimalMaxLength = -1

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		mBinding = BorderedFrameBinding.inflate(inflater, container, false)
		return mBinding.root
	}

	fun cancelCalculator() {
		resultCallback?.onDismiss()
	}

	override fun onDestroyView() {
		// Dropping the pad reference here turns onButtonClick into a no-op from now on.
		EventBus.getDefault().post(ToggleEvent(true))
		contentFragment = null
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val contentFragment = CalculatorPadFragment()
		contentFragment.setReadOnly(true)
		contentFragment.setSolverIndex(decimalMaxLength)
		contentFragment.setPendingExpression(formula,useRadian)

		this.contentFragment = contentFragment

		// Without a resultCallback, no listener is set on the pad and results are not forwarded.
		if (resultCallback != null) {
			val calculatorFragment = contentFragment

			calculatorFragment.calculatorCallback = (object : CalculatorFragment2.CalculatorListener {
				override fun onResult(
					normalizeExpression: String,
					result: BigDecimal?
				) {
					// The caller is told first, then this fragment pops itself, so the result is
					// delivered before the pop.
					resultCallback?.onResult(normalizeExpression, result)
					popBackStack()
				}
			})
		}

		FragmentUtils.replace(
			childFragmentManager, contentFragment, R.id.calculatorContainer,
			CalculatorFragment::class.java.simpleName, true)

		mBinding.includedView.text.text = title
		mBinding.includedView.icon.setOnClickListener {
			onCloseClick(it)
		}

		mBinding.titleText.setOnClickListener {
			onCancelClick(it)
		}
	}

	private fun onCloseClick(view: View) {
		FirebaseEventLogger.logClickButton(click_btn_ev_name.Common_CalculatorDlg_Close)
		// The click is logged even when it is ignored as a rapid repeat. A rejected click neither
		// dismisses nor pops.
		if (FormatHelper.isNotDoubleClick()) {
			resultCallback?.onDismiss()
			popBackStack()
		}
	}

	private fun onCancelClick(view: View) {
		resultCallback?.onDismiss()
		popBackStack()
	}

	fun onButtonClick(view: View?) {
		// contentFragment is null before onViewCreated and after onDestroyView.
		if (contentFragment != null && view != null) {
			contentFragment!!.onButtonClick(view)
		}
	}

	fun setDialogTitle(titleDialog: String) {
		title = titleDialog
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// useRadian falls back to false when absent. decimalMaxLength keeps -1 only if the key is
		// missing.
		arguments?.let {
			if (it.containsKey("formulaInitialized")) {
				this.formula = it.getString("formulaInitialized")
			}
			this.useRadian = it.getBoolean("useRadian")
			if (it.containsKey("decimalMaxLength")) {
				decimalMaxLength = it.getInt("decimalMaxLength")
			}
		}
	}
}
