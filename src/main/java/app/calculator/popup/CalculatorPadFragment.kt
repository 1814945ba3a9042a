/*
 * Extends the shared calculator keypad with a popup layout that has a single formula field, whose
 * weak reference getEditTexts returns. The binding is created in onCreateView and every later
 * callback reads it, so those callbacks only work once the view exists. setSolverIndex must be
 * called before onViewCreated, where it sets the decimal radix. Button clicks first toggle between
 * the scientific rows and the padFunc panel, then go to the base keypad. Messages show as one
 * toast at a time, and a change to the decimal-digit preference re-evaluates the current formula.
 */
package app.calculator.popup

import analytics.FirebaseEventLogger
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import app.base.CalculatorKeypadFragment
import app.binding.PanelLayoutBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import calc.fragment.CalculatorFragment2
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.toh_calculator.view.CalculatorEditText
import java.lang.ref.WeakReference
import java.math.BigDecimal
import logging.Logger

open class CalculatorPadFragment : CalculatorKeypadFragment(), SharedPreferences.OnSharedPreferenceChangeListener {
	private lateinit var binding: PanelLayoutBinding

	private var toast: Toast? = null
	/**
	 * A value of -1 means unset, and onViewCreated applies the value only when it is zero or more.
	 */
	private var solverIndex = -1

	override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> {
		val views = ArrayList<WeakReference<CalculatorEditText>>()
		views.add(WeakReference(binding.root.findViewById(R.id.formula)))
		return views
	}

	override fun usesDecimalSymbolSwitch(): Boolean {
		return false
	}

	override fun shouldDisableCopyPaste(): Boolean {
		return false
	}

	override fun provideKeyboardType(): KeyboardType {
		return KeyboardType.NONE
	}

	fun setSolverIndex(solverIndex: Int) {
		this.solverIndex = solverIndex
	}

	override fun onExpressionSaved(
		expression: String,
		result: BigDecimal
	) {

	}

	override fun setEditText(calculatorEditText: EditText, text: String) {

	}


	/**
	 * When true, the two scientificPadRow views are hidden and padFunc is shown; false does the
	 * reverse.
	 */
	private fun setScientificPadVisible(isVisible: Boolean) {
		if (isVisible) {
			CalculatorViewHelpers.hideView(requireView().findViewById(R.id.scientificPadRow1))
			CalculatorViewHelpers.hideView(requireView().findViewById(R.id.scientificPadRow2))
			CalculatorViewHelpers.showView(binding.padFunc)
		} else {
			CalculatorViewHelpers.showView(requireView().findViewById(R.id.scientificPadRow1))
			CalculatorViewHelpers.showView(requireView().findViewById(R.id.scientificPadRow2))
			CalculatorViewHelpers.hideView(binding.padFunc)
		}
	}

	@SuppressLint("MissingInflatedId")
	override fun onViewCreated(view:View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		FirebaseEventLogger.logScreenEvent("popup_calculator")
		mainEditText.setAllowCopyAndPaste(true)
		// For example, setSolverIndex(2) before the view exists leads to setDecimalRadix(2), while
		// the default -1 leaves the solver's radix as it is.
		if (solverIndex >= 0) {
			mainEditText.solver.setDecimalRadix(solverIndex)
		}

		FormatHelper.setEnabledWithAlpha050(requireView().findViewById(R.id.row5), false)

		// On recreation, if the formula view is found, clearAll is posted to mainEditText so that
		// it runs after the current view setup has finished.
		if (savedInstanceState != null) {
			Logger.log("Need clear!")
			val formula = binding.headerLayout.findViewById<CalculatorEditText>(R.id.formula)
			if (formula != null) {
				Logger.log("Clear formula edittext!")
				mainEditText.post { this.onRestoreRequested() }
			}
		}

		val modeView = binding.headerLayout.findViewById<View>(R.id.angleMode)
		modeView?.setOnClickListener { view->onAngleModeClick(view)
		}
	}

	private fun onRestoreRequested() {
		clearAll()
	}

	private fun onAngleModeClick(view: View) {
		toggleAngleMode()

		if (!mainEditText.evaluator.converter.isUseTrigAliases) {
			FormatHelper.logFirebaseEvent(click_btn_ev_name.PopupCalculator_DEG)
		} else {
			FormatHelper.logFirebaseEvent(click_btn_ev_name.PopupCalculator_RAD)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = PanelLayoutBinding.inflate(inflater, container, false)
		return binding.root
	}

	/**
	 * The last toast is cancelled first, so only one message is on screen at once. A messageRes of
	 * -1 shows the generic error text instead of a specific string.
	 */
	override fun onCalcMessage(messageRes: Int) {
		if (messageRes != -1) {
			toast?.cancel()
			toast = Toast.makeText(requireContext(), getString(messageRes), Toast.LENGTH_SHORT)
			toast?.show()
		} else {
			toast?.cancel()
			toast = Toast.makeText(requireContext(), getString(R.string.text_error), Toast.LENGTH_SHORT)
			toast?.show()
		}
	}

	override fun onViewLongPressed(view: View) {
		when (view.id) {
			R.id.parentheses -> {
				FirebaseEventLogger.logClickButton(click_btn_ev_name.Common_CalculatorDlg_LongPadParentheses)
			}
			R.id.clear -> {
				FirebaseEventLogger.logClickButton(click_btn_ev_name.Common_CalculatorDlg_LongPadClear)
			}
		}
	}

	override fun getRootView(): View {
		return binding.root
	}

	override fun setCalculatorListener(calculatorCallback: CalculatorFragment2.CalculatorListener?) {
		this.listener = calculatorCallback
	}

	/**
	 * btnShowPad and btnShowBasicPad only switch the panels and return without reaching the base
	 * handler. Any other button is logged and passed to super, and a button inside padFunc also
	 * switches back to the basic rows first.
	 */
	override fun onButtonClick(view: View) {
		FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(getEventPadName(view)))
		when (view.id) {
			R.id.btnShowPad -> {
				FirebaseEventLogger.logScreenEvent("show", "scientific_uses")
				setScientificPadVisible(true)
				return
			}

			R.id.btnShowBasicPad -> {
				setScientificPadVisible(false)
				return
			}
		}
		if (isPadButton(view)) {
			FirebaseEventLogger.logScreenEvent("show", "scientific_uses")
			setScientificPadVisible(false)
		}
		super.onButtonClick(view)
	}

	/**
	 * The click counts as a padFunc button when its id equals the id of any view that
	 * getChildViews returns for padFunc.
	 */
	private fun isPadButton(view: View): Boolean {
		val scientificView = binding.padFunc
		val childViews = CalculatorViewHelpers.getChildViews(scientificView as ViewGroup)
		return childViews.any { it.id == view.id }
	}

	/**
	 * Only the decimal-digit key matters here: it resets the solver mode from the app's precision
	 * and re-evaluates the field's clean text, with this fragment receiving the result.
	 */
	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
		if (key == "PREF_NUMBER_DECIMAL_DIGIT_AFTER_COMMA") { //update result calculator
			val editText = mainEditText
			setSolverMode(BaseApplication.getDecimalPrecision())
			editText.evaluator.evaluate(editText.getCleanText(), this)
		}
	}


}
