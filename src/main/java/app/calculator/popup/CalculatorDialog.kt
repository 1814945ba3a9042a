package app.calculator.popup

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.base.BaseFragment
import app.binding.FrameContainerBinding2
import calc.fragment.CalculatorFragment2
import com.obralix.calculator.R
import java.math.BigDecimal

/**
 * Dialog shell that nests a CalculatorContainerFragment in R.id.frameContainer.
 */
class CalculatorDialog : BaseFragment() {

	companion object CalculatorDialogFactory {

		/**
		 * Creates a new instance of CalculatorDialog.
		 * @param titleDialog The title to display on the dialog.
		 * @param useRadian If true the Calculator will be in Radian mode, otherwise Degree mode.
		 * @param _formulaInitialized Formula to initialize the Calculator.
		 * @param onResultCallback A callback to notify the result.
		 * @param onCancelCallback A callback to notify when the Calculator is closed without result.
		 * @return A CalculatorDialog instance.
		 */
		fun create(
			titleDialog: String,
			useRadian: Boolean,
			_formulaInitialized: String,
			onResultCallback: (String, BigDecimal?) -> Unit,
			onCancelCallback: () -> Unit
		): CalculatorDialog {
			// Inside apply, `this` is the dialog, so the callback keeps a reference to it.
			val d = CalculatorDialog().apply {
				title = titleDialog
				this.useRadian = useRadian
				this.formula = _formulaInitialized
				this.resultCallback = CalculatorDialogCallback(this,onResultCallback, onCancelCallback)
			}
			return d
		}


		/**
		 * Wraps the two lambdas as a CalculatorListener. dialog.dismiss() always runs before either
		 * lambda is invoked.
		 */
		private class CalculatorDialogCallback(
			private val dialog:CalculatorDialog,
			private val onResultCallback: (String, BigDecimal?) -> Unit,
			private val onCancelCallback: () -> Unit
		) : CalculatorFragment2.CalculatorListener {

			override fun onDismiss() {
				dialog.dismiss()
				onCancelCallback.invoke()
			}

			override fun onResult(normalizeExpression:String, result:BigDecimal?) {
				dialog.dismiss()
				onResultCallback.invoke(normalizeExpression, result)
			}
		}
	}

	private lateinit var binding: FrameContainerBinding2

	var formula: String? = null
	var useRadian = false

	var resultCallback: CalculatorFragment2.CalculatorListener? = null
	var title = ""

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FrameContainerBinding2.inflate(inflater, container, false)
		return binding.root
	}

	override fun onStart() {
		super.onStart()
		// Full width, with height following the content.
		dialog?.let {
			it.window!!.setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// After recreation the title, formula and callback are gone and the container is restored,
		// so the dialog is closed instead of adding a second container with no listener.
		if (savedInstanceState != null) {
			dismiss()
			return
		}
		// Built through newInstance rather than create. Precision is therefore the app default,
		// and min/max/natural limits stay unset.
		val contentFragment = CalculatorContainerFragment.newInstance(useRadian, formula, resultCallback)
		contentFragment.title = title
		childFragmentManager
			.beginTransaction()
			.replace(R.id.frameContainer, contentFragment)
			.addToBackStack("ok")
			.commit()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// The keyboard starts hidden because input comes from the pad's buttons.
		dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
		// Transparent background
		dialog.window?.setBackgroundDrawable( ColorDrawable(Color.TRANSPARENT) )
		return dialog
	}

}
