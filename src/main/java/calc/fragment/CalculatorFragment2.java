/*
 * Abstract calculator fragment that turns keypad clicks into text in one of several
 * CalculatorEditText fields and evaluates that text, showing a live preview while typing and a
 * final result after '='. onViewCreated calls setupViews, which gives each field its own
 * SymbolConverter and ExpressionEvaluator and selects the first field; selecting a field runs
 * setupCurrentEditText, which attaches the text watcher and makes it mainEditText. Edits in INPUT
 * state are evaluated at once, and onResult writes the value to the preview. The '=' key sets
 * EVALUATE, so onResult then saves the expression, displays the result, notifies the listener and
 * moves to RESULT, which changes how appendInput treats the next key. Subclasses supply the
 * fields, the root view and setEditText.
 */
package calc.fragment;

import app.calc.Calculator;
import app.calc.LocaleSymbols;
import app.calc2.ClickSound;
import app.calc2.ExpressionEvaluator;
import app.calc2.SymbolConverter;

import app.calc.DecimalRounder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obralix.library.theme.view.KeyImageButton;
import com.obralix.library.theme.view.KeyTextButton;
import com.obralix.toh_calculator.view.CalculatorEditText;
import com.obralix.toh_calculator.view.ResizingEditText;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import com.obralix.calculator.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The implementation of the basis of all Calculator fragment.
 */
public abstract class CalculatorFragment2 extends Fragment implements ResizingEditText.Callback, ExpressionEvaluator.ResultCallback, View.OnLongClickListener {

    /**
     * Log tag shared by every debug message in this class.
     */
    public static final String TAG = "e";

    public TextView previewView;
    public CalculatorEditText mainEditText;
    /**
     * Chooses how input and results are handled: INPUT evaluates edits as a preview, EVALUATE
     * marks a pending '=' evaluation, and RESULT means the field holds a finished result. It is
     * saved and restored by ordinal.
     */
    private CalculatorState state = CalculatorState.INPUT;
    public CalculatorEditText historyEditText;
    /**
     * Position in getEditTexts() of the field wired as mainEditText; every change made by
     * selectEditText or moveSelection is followed by setupCurrentEditText.
     */
    private int selectedIndex = 0;

    public BorderStyle borderStyle = BorderStyle.WITH_BORDER;

    public boolean radianMode = false;
    /**
     * When true, setDisplayedText leaves the field untouched, saveExpression returns false and
     * evaluate calls evaluateForced.
     */
    private boolean readOnly = false;
    /**
     * Expression of the last completed '=' evaluation; getLastResultText derives the repeat
     * operation from it.
     */
    private String lastResultExpression;
    public String lastResultText;
    private KeyImageButton evaluateButton;
    public TextView angleModeView;
    /**
     * Result string last written by setDisplayedText; evaluate compares it with the field text to
     * detect '=' pressed again on an unchanged result.
     */
    private String displayedText;
    /**
     * Set through setPendingExpression; setupViews inserts it 100 ms after clearing, using
     * radianMode as its angle mode.
     */
    public String pendingExpression;
    public CalculatorListener listener;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit: the angle-mode view visibility is refreshed first, and the
            // text is evaluated only in INPUT state. The result reaches onResult as a live
            // preview, and the subclass then rewrites the field through setEditText with the
            // formatted text.
            updateClearVisibility();
            ExpressionEvaluator evaluator = mainEditText.getEvaluator();
            if (evaluator != null && state == CalculatorState.INPUT) {
                evaluator.evaluate(s.toString(), CalculatorFragment2.this);
                setEditText(mainEditText, DecimalRounder.formatResult(mainEditText, evaluator.getEvaluator()));
            }
        }
    };

    private final View.OnKeyListener keyListener = (arg0, keyCode, arg2) -> {
        // Returning true consumes both Enter keys, so a hardware keyboard cannot put a line break
        // in the field; all other keys pass through.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) return true;
        return false;
    };

    private final View.OnFocusChangeListener focusListener = (v, hasFocus) -> {
        onFocusChanged(v, hasFocus);
    };

    /**
     * Ordered fields supplied by the subclass. Entries are weak references, so get() may return
     * null, and most loops here test for that.
     */
    public abstract ArrayList<WeakReference<CalculatorEditText>> getEditTexts();

    public abstract void setEditText(EditText editText, String text);

    /**
     * onResult is the only required callback and fires after a successful '=' evaluation; the
     * default methods let a listener ignore delete, history and dismiss.
     */
    public interface CalculatorListener {
        default void onDelete() {}
        default void onHistory() {}
        default void onDismiss() {}
        void onResult(String expression, BigDecimal result);
    }

    public enum CalculatorState {
        INPUT, EVALUATE, RESULT, ERROR
    }

    public enum BorderStyle {
        WITH_BORDER, NO_BORDER, NOTHING
    }

    /**
     * Gaining focus makes v the main field; the subclass hook runs for both gain and loss. The
     * cast holds because focusListener is only installed on CalculatorEditText fields.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            selectEditText((CalculatorEditText) v);
        }
        onEditTextFocusChanged((CalculatorEditText) v, hasFocus);
    }

    /**
     * Called when the evaluator posts a message as the result of attempting to evaluate an expression.
     *
     * @param stringId the ID of the string that should be shown as the display message.
     */
    public void onCalcMessage(int stringId) {
    }

    /**
     * Sets the text displayed in the main edit text view, but does not affect the preview.
     */
    public void setDisplayedText(String displayText) {
        // The field text is written only when the main field and the preview both exist and the
        // fragment is not read only, but the state always returns to INPUT. Because setText runs
        // before setState, the text watcher still sees the earlier state and does not evaluate the
        // text again.
        if (mainEditText != null && !readOnly) // read only, cannot input or write to display
        {
            if (previewView != null) {
                previewView.setText("");
                displayedText = displayText;
                mainEditText.setText(displayText);
            }
        }
        setState(CalculatorState.INPUT);
    }

    /**
     * A hook for subclasses to indicate that an expression has been saved.
     */
    public void onExpressionSaved(String expression, BigDecimal result) {

    }

    /**
     * Selects the edit text at the current index.
     */
    public void selectCurrentEditText() {
        // Bounds check on the index; a cleared weak reference yields null, which selectEditText
        // ignores.
        if (selectedIndex >= 0 && selectedIndex < getEditTexts().size()) {
            final CalculatorEditText editText = getEditTexts().get(selectedIndex).get();
            selectEditText(editText);
        }
    }

    @Override
    public void onTextSizeChanged(TextView view, float size) {

    }

    /**
     * Sets the listener to receive notifications about calculator events.
     *
     * @param listener the listener to set.
     */
    public void setListener(CalculatorListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the calculator as "read only".
     *
     * @param readOnly true if the calculator should be in read only mode; false otherwise.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Forwards the history request to the listener.
     */
    @Override
    public void onHistoryRequested() {
        listener.onHistory();
    }

    public void setBorderStyle(BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
    }

    /**
     * The mode becomes the solver's decimal radix, which onResult passes to DecimalRounder.round
     * when formatting results.
     */
    public void setSolverMode(int mode) {
        if (mainEditText != null) {
            mainEditText.getSolver().setDecimalRadix(mode);
        }
    }

    public void setState(CalculatorState state) {
        // Setting the same state returns early, so onStateChanged fires only on a real change and
        // only while the fragment is attached to a context.
        if (this.state == state) return;

        this.state = state;
        if (getContext() != null && isAdded()) {
            onStateChanged();
        }
    }

    public abstract View getRootView();

    /**
     * Wires the field at selectedIndex as mainEditText. It adds the text watcher, the
     * Enter-consuming key listener and this fragment as evaluate callback, then requests focus. A
     * non-null bundle first restores the saved state.
     */
    public void setupCurrentEditText(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The state is restored by ordinal, as onSaveInstanceState saved it, so reordering CalculatorState
            // changes what a saved index restores to.
            setState(CalculatorState.values()[savedInstanceState.getInt("Calculator_currentState", CalculatorState.INPUT.ordinal())]);
        }
        mainEditText = getEditTexts().get(selectedIndex).get();
        mainEditText.setSwitchDecimalSymbolInNumber(usesDecimalSymbolSwitch());
        if (mainEditText != null) {
            mainEditText.addTextChangedListener(textWatcher);
            mainEditText.setOnKeyListener(keyListener);
            mainEditText.setEvaluateCallback(this);
            mainEditText.requestFocus();
            Log.d(TAG, " requestFocus at " + mainEditText.hashCode());
            final CharSequence currentText = mainEditText.getText();
            if (currentText != null && currentText.length() > 0) {
                // When the field already holds text, the cursor is hidden and showCursor makes it
                // visible again 100 ms later.
                mainEditText.setCursorVisible(false);
                mainEditText.postDelayed(this::showCursor, 100);
            }

        }
    }

    /**
     * Hook used by subclasses to disable copy and paste in the text fields.
     *
     * @return true should be returned if the subclass implementation desires
     * copy/paste disabled; false otherwise.
     */
    public boolean shouldDisableCopyPaste() {
        return true;
    }

    /**
     * Disabling clears focus, removes the focus listener and disables every live field, so none of
     * them can be selected; enabling reattaches focusListener and enables them again.
     */
    public void setFocusChangeEnabled(boolean focusChangeEnabled) {
        Log.d(TAG, "toggleFocusChange : " + focusChangeEnabled);
        for (int i = 0; i < getEditTexts().size(); i++) {
            final CalculatorEditText editText = getEditTexts().get(i).get();
            if (editText != null) {
                if (editText.hasFocus()) {
                    Log.d(TAG, " clearFocus at : " + editText.hashCode());
                    editText.clearFocus();
                }
                editText.setOnFocusChangeListener(focusChangeEnabled ? focusListener : null);
                editText.setEnabled(focusChangeEnabled);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);

        if (mainEditText != null) {
            // The state ordinal and the expression are stored together. The expression goes
            // through the converter's toInternal form, and setupViews reads it back through
            // toDisplay.
            out.putInt("Calculator_currentState", this.state.ordinal());
            out.putString("Calculator_currentExpression", mainEditText.getEvaluator().getConverter().toInternal(mainEditText.getCleanText()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Substituting Bundle.EMPTY means setupViews always takes its restore branch, reading the
        // default expression when nothing was saved.
        setupViews(bundle == null ? Bundle.EMPTY : bundle);
    }

    /**
     * Overrides onResult() so we can carry out our own result handling.
     */
    @Override
    public void onResult(final String expression, final BigDecimal result, int errorMessageId) {

        // Error codes map to messages: 4 and 5 always report syntax and parse errors. Codes 1, 2
        // and 3 report arithmetic, indeterminate and infinity errors only during an '='
        // evaluation, and they always clear the preview.
        switch (errorMessageId) {
            case 4:
                onCalcMessage(R.string.syntaxError);
                break;
            case 1:
                if (state == CalculatorState.EVALUATE) {
                    onCalcMessage(R.string.arithmeticError);
                }
                if (previewView != null) {
                    previewView.setText("");
                }
                break;
            case 2:
                if (state == CalculatorState.EVALUATE) {
                    onCalcMessage(R.string.indeterminateError);
                }
                if (previewView != null) {
                    previewView.setText("");
                }
                break;
            case 3:
                if (state == CalculatorState.EVALUATE) {
                    onCalcMessage(R.string.infinityError);
                }
                if (previewView != null) {
                    previewView.setText("");
                }
                break;
            case 5:
                onCalcMessage(R.string.cannotParseError);
                break;
            default:
                break;
        }

        // Update the display to reflect the result/errorMessage
        if (errorMessageId != 0) {
            // Any non-zero code returns the calculator to INPUT.
            setState(CalculatorState.INPUT);
        } else {
            if (result != null && !expression.isEmpty()) {
                final String resultStr = DecimalRounder.formatNumber(
                        DecimalRounder.round(result, mainEditText.getSolver().getDecimalRadix()), mainEditText.getSolver());

                // If the rounded, formatted result equals the field text with grouping commas
                // removed, and no '=' is pending, the preview is cleared because it would only
                // repeat the input. Typing "12", for example, yields "12" and shows no preview.
                if (resultStr.equals(DecimalRounder.removeFormattedNumberCommas(mainEditText.getText().toString())) && state !=
                        CalculatorState.EVALUATE) {
                    if (previewView != null) {
                        previewView.setText("");
                    }
                } else {
                    if (state == CalculatorState.EVALUATE) {
                        Log.d(TAG, "Trường hợp này là khi ấn dấu '=' rồi và kết quả tính toán hợp lệ");
                        // Order matters here: the expression is saved and remembered for a
                        // repeated '=' before the result replaces the field. The listener is
                        // notified, and RESULT is set last.
                        onResultPrepared();
                        // A full evaluation just occurred
                        saveExpression(expression, result);
                        lastResultExpression = expression;

                        setDisplayedText(resultStr);

                        if (listener != null) {
                            listener.onResult(expression, result);
                        }
                        setState(CalculatorState.RESULT);

                    } else if (state == CalculatorState.INPUT) {
                        // A quick result just occurred as the user is typing
                        if (previewView != null) {
                            previewView.setText(resultStr);
                        }
                    }

                    // Called directly because setState skips unchanged states, while a new preview
                    // or result still needs the hook.
                    onStateChanged();
                }
            } else {
                // A null result or an empty expression clears the preview and returns to INPUT.
                if (previewView != null) {
                    previewView.setText("");
                }
                setState(CalculatorState.INPUT);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registration runs from onStart to onStop. Exceptions are ignored; EventBus throws,
            // for example, when the class has no @Subscribe methods or is already registered.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Mirrors onStart, and exceptions are likewise ignored.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    protected void onStateChanged() {

    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean usesDecimalSymbolSwitch() {
        return false;
    }

    public void onButtonClick(View view) {
        // Plays the click sound first, then dispatches on the view id. Function keys append their
        // label followed by "(", and any unmatched Button or KeyImageButton appends its own text.
        ClickSound.playClick(requireContext());
        final int id = view.getId();

        if (id == R.id.bClear) {
            reset();
        } else if (id == R.id.bBackspace) {
            backspace();
        } else if (id == R.id.bEqual) {
            evaluate();
        } else if (id == R.id.btnSqrt) {
            appendInput(getString(R.string.sqrt) + "(");
        } else if (id == R.id.btnCbrt) {
            appendInput(getString(R.string.cbrt) + "(");
        } else if (id == R.id.btnCube || id == R.id.rightBtnCube) {
            appendInput(((Button) view).getText() + "(");
        } else if (id == R.id.btnPow) {
            // Appends '^' and adds the exponent 2 only if the field now ends with '^'. The square
            // key thus yields "^2", while btnPowY leaves the exponent to the user.
            appendInput(String.valueOf('^'));
            if (mainEditText != null) {
                String text = mainEditText.getText().toString();
                if (text.endsWith("^")) {
                    appendInput("2");
                }
            }
        } else if (id == R.id.btnPow3) {
            appendInput(String.valueOf('^'));
            if (mainEditText != null) {
                String text = mainEditText.getText().toString();
                if (text.endsWith("^")) {
                    appendInput("3");
                }
            }
        } else if (id == R.id.leftBtnSin || id == R.id.rightBtnSin
                || id == R.id.leftBtnCos || id == R.id.rightBtnCos
                || id == R.id.leftBtnTan || id == R.id.rightBtnTan) {
            appendInput(((Button) view).getText() + "(");
        } else if (id == R.id.leftBtnArcsin || id == R.id.leftBtnArccos || id == R.id.leftBtnArctan
                || id == R.id.btnArcsin || id == R.id.btnArccos
                || id == R.id.btnLog || id == R.id.btnLog2
                || id == R.id.rightBtnArcsin) {
            appendInput(((Button) view).getText() + "(");
        } else if (id == R.id.btnLeftBracket) {
            if (mainEditText != null) {
                // Leaving RESULT first lets the bracket extend the result, and the text watcher
                // evaluates again.
                if (state == CalculatorState.RESULT) {
                    setState(CalculatorState.INPUT);
                }
                mainEditText.insertOpenBracket();
            }
        } else if (id == R.id.btnSignPlusMinus) {
            // The sign key negates the current input through changeSign.
            clearInput();
        } else if (id == R.id.btnDeleteAlternate2) {
            if (listener != null) {
                listener.onDelete();
            }
        } else if (id == R.id.btnHistoryAlt2) {
            if (listener != null) {
                listener.onHistory();
            }
        } else if (id == R.id.btnPrev) {
            moveSelection(false);
        } else if (id == R.id.btnNext || id == R.id.btnNextAlt) {
            moveSelection(true);
        } else if (id == R.id.bDigitDouble0) {
            appendInput("00");
        } else if (id == R.id.btnPowY) {
            appendInput(String.valueOf('^'));
        } else {
            if (view instanceof KeyImageButton) {
                appendInput(((KeyImageButton) view).getText());
            } else if (view instanceof Button) {
                appendInput(((Button) view).getText().toString());
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onLongClick(View v) {
        final int id = v.getId();
        // A long press on the bracket key wraps the whole clean text in parentheses, turning "2+3"
        // into "(2+3)". Other ids return false, so the backspace key registered in setupViews
        // keeps its default long-press handling.
        if (id == R.id.btnLeftBracket) {
            if (mainEditText != null && mainEditText.getText() != null && mainEditText.getText().length() > 0) {
                String test = mainEditText.getCleanText();
                mainEditText.setText("(" + test + ")");
            }
            return true;
        }
        return false;
    }

    public void onEditTextFocusChanged(CalculatorEditText v, Boolean hasFocus) {

    }

    public void disableCopyPaste(CalculatorEditText editText) {
        // shouldDisableCopyPaste returns true by default, so unless a subclass overrides it, every
        // field loses copy/paste and text selection.
        if (shouldDisableCopyPaste()) {
            Log.d(TAG, String.format("disableCopyPasteAndSelection : %s", getClass().getSimpleName()));
            editText.setAllowCopyAndPaste(false);
            editText.setSelectionDisabled(true);
        }
    }

    /**
     * Clears the current input and removes any contents from the formula and result views.
     */
    public void clearAll() {
        // The field and preview are cleared only when a main field exists, but the remembered
        // result is always dropped, so a following '=' has no operation to repeat.
        if (mainEditText != null) {
            mainEditText.clearText();

            if (previewView != null) {
                previewView.setText("");
            }
            setState(CalculatorState.INPUT);
        }
        lastResultExpression = null;
        lastResultText = null;
    }

    /**
     * Called when an operation results in a total reset of the calculator to its default state.
     */
    protected void reset() {
        // Forgetting displayedText also stops evaluate from treating the next '=' as a repeat.
        displayedText = null;
        clearAll();
    }

    /**
     * Toggles the angle mode used when calculating trigonometry.
     */
    public void toggleAngleMode() {
        // Flips the converter's trig-alias flag, labels the view "rad" when the flag is now true,
        // and re-evaluates so the preview uses the new mode.
        boolean trigType = mainEditText.getEvaluator().getConverter().isUseTrigAliases();
        mainEditText.getEvaluator().getConverter().setUseTrigAliases(!trigType);
        angleModeView.setText(!trigType ? R.string.rad : R.string.deg);
        evaluateCurrent();
    }

    /**
     * Deletes a character from the current edit text.
     */
    protected void backspace() {
        if (mainEditText != null) {
            mainEditText.deleteCharacter();
        }
    }

    /**
     * Called when a new result is ready, before it is displayed in the edit text view.
     */
    public void onResultPrepared() {
    }

    /**
     * Evaluates the expression of the current edit text.
     */
    protected void evaluate() {
        // Acts only when setupViews found an '=' button and the state is INPUT or RESULT. EVALUATE
        // is set before each evaluation because onResult relies on it to save and display the
        // result instead of previewing it.
        if (mainEditText == null || mainEditText.getText() == null) {
            return;
        }
        final String text = mainEditText.getCleanText();
        Log.d(TAG, String.format("Cleantext : %s", text));
        if (evaluateButton != null) {
            if (state == CalculatorState.INPUT || state == CalculatorState.RESULT) {
                // If the field still shows exactly the last displayed result, '=' evaluates that
                // text followed by the last operation string. It returns early when no such string
                // exists.
                if (displayedText != null
                        && displayedText.equals(mainEditText.getText().toString())) {
                    final String result = getLastResultText();
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    final String expression =
                            new StringBuilder(text).append(result).toString();
                    Log.d(TAG, String.format("new Expression : %s", expression));
                    setState(CalculatorState.EVALUATE);
                    mainEditText.getEvaluator().evaluate(expression, this);
                } else {
                    if (isReadOnly()) {
                        setState(CalculatorState.EVALUATE);
                        mainEditText.getEvaluator().evaluateForced(text, this);
                    } else {
                        setState(CalculatorState.EVALUATE);
                        mainEditText.getEvaluator().evaluate(text, this);
                    }
                }
            }
        }
    }

    /**
     * Returns the evaluator in use by this fragment.
     */
    public ExpressionEvaluator getEvaluator() {
        return mainEditText.getEvaluator();
    }

    private String getLastResultText() {
        // Recomputed from the last evaluated expression when one exists; otherwise the cached text
        // is returned, which clearAll sets to null.
        if (!(lastResultExpression == null)) {
            lastResultText = DecimalRounder.lastOperation(lastResultExpression);
        }
        return lastResultText;
    }


    /**
     * Saves the expression unless the calculator is read only.
     *
     * @param expression the expression to save.
     */
    public boolean saveExpression(String expression, BigDecimal result) {
        // Read-only mode saves nothing and returns false. The expression must be non-empty;
        // onResult only calls this with a non-empty one.
        if(isReadOnly()){
            return false;
        }
        Log.d(TAG, String.format("Save expressions : %s = %f ", expression, result));
        final char lastChar = expression.charAt(expression.length() - 1);
        // A trailing operator is dropped before the hook runs, so "2+3+" is saved as "2+3".
        if (Calculator.isOperator(lastChar)) {
            expression = expression.substring(0, (expression.length() - 1));
        }
        Log.d(TAG, String.format("clean expressions : %s", expression));
        onExpressionSaved(expression, result);
        return true;
    }

    public String getButtonText(View view) {
        // Views other than the two key button types yield an empty string.
        if (view instanceof KeyTextButton) {
            return ((KeyTextButton) view).getTextButton();
        } else if (view instanceof KeyImageButton) {
            return ((KeyImageButton) view).getTextButton();
        } else {
            return "";
        }
    }

    /**
     * Appends the given text input to the evaluator.
     */
    public void appendInput(String text) {
        if (mainEditText != null) {
            // In INPUT the text is inserted into the field. In EVALUATE or ERROR it replaces the
            // whole field.
            if (state.equals(CalculatorState.INPUT)) {
                mainEditText.insertInput(text);
            } else if (state.equals(CalculatorState.RESULT)) {
                // Switching to INPUT before changing the text lets the watcher evaluate the new
                // input. "00" becomes a single "0" in a cleared field, and one hex digit replaces
                // the result. Anything else, such as an operator, is inserted into the field that
                // still holds the result.
                setState(CalculatorState.INPUT);
                // If text is "00" use only one Zero
                if ("00".equals(text)) {
                    mainEditText.clearText();
                    mainEditText.insertInput("0");
                } else if (text.length() == 1 && Calculator.isHexDigit(text.charAt(0))) {
                    // Replace the result with the typed character
                    mainEditText.setText(text);
                } else {
                    // Continue from the result
                    mainEditText.insertInput(text);
                }
                mainEditText.requestFocus();
            } else {
                mainEditText.setText(text);
                mainEditText.requestFocus();
            }
        }
    }

    /**
     * Appends the given function to the current edit text.
     */
    public void appendFormulaWithParanthesis(String function, boolean trigAliases) {
        // The angle mode is only set while no trig function is present, so the mode chosen with
        // the first trig function stays for later ones.
        if (!mainEditText.containsTrigFunction()) {
            mainEditText.getEvaluator().getConverter().setUseTrigAliases(trigAliases);
            angleModeView.setText(trigAliases ? R.string.rad : R.string.deg);
        }
        if (state == CalculatorState.RESULT) {
            setState(CalculatorState.INPUT);
        }
        mainEditText.insertFormula(function);
    }

    private void evaluateCurrent() {
        // Evaluates regardless of state; onResult then treats the outcome according to the current
        // state.
        mainEditText.getEvaluator().evaluate(mainEditText.getCleanText(), this);
    }

    public void setupViews(Bundle savedInstanceState) {

        // Views are looked up in the subclass's root view; any may be absent, and most uses check
        // for null.
        previewView = getRootView().findViewById(R.id.preview);

        final View floatingDelBtn = getRootView().findViewById(R.id.bBackspace);
        if (floatingDelBtn != null) {
            floatingDelBtn.setOnLongClickListener(this);
        }

        final View rightViewGroup = getRootView().findViewById(R.id.rightViewGroup);
        final Button txtDecimalKey = getRootView().findViewById(R.id.bDigitPoint);
        if (rightViewGroup != null) {
            // The '=' button is taken from the right group first. If missing or not visible, it is
            // taken from the bottom group, or from the root when there is no bottom group. The
            // decimal key is relabelled with the locale separator only when the right group
            // exists.
            evaluateButton = rightViewGroup.findViewById(R.id.bEqual);

            if (txtDecimalKey != null) {
                txtDecimalKey.setText(String.valueOf(LocaleSymbols.decimalSeparator));
            }
        }
        if (evaluateButton == null || evaluateButton.getVisibility() != View.VISIBLE) {
            final View bottomViewGroup = getRootView().findViewById(R.id.bottomViewGroup);
            if (bottomViewGroup != null) {
                evaluateButton = bottomViewGroup.findViewById(R.id.bEqual);
            } else {
                evaluateButton = getRootView().findViewById(R.id.bEqual);
            }
        }
        if (getEditTexts().size() > 0) {
            for (WeakReference<CalculatorEditText> w : getEditTexts()) {
                final CalculatorEditText editText = w.get();
                if (editText != null) {
                    // Each field gets its own converter and evaluator, and its solver is the
                    // evaluator's inner evaluator. The soft keyboard is suppressed because input
                    // comes from the keypad.
                    SymbolConverter converter = new SymbolConverter(getContext());
                    editText.setEvaluator(new ExpressionEvaluator(converter));
                    editText.setSolver(editText.getEvaluator().getEvaluator());
                    editText.setShowSoftInputOnFocus(false);
                    disableCopyPaste(editText);
                    if (savedInstanceState != null) {
                        editText.setText(converter.toDisplay(savedInstanceState.getString("Calculator_currentExpression", "")));
                    }
                    // An existing focus listener is kept; focusListener is attached only where
                    // none is set.
                    if (editText.getOnFocusChangeListener() == null) {
                        editText.setOnFocusChangeListener(focusListener);
                    }
                }
            }
            // Selecting the first field runs setupCurrentEditText, so mainEditText is set before
            // the pending expression and angle label use it.
            selectEditText(getEditTexts().get(0).get());
            if (!TextUtils.isEmpty(pendingExpression)) {
                clearAll();
                // The pending expression is cleared into place 100 ms later, after the field setup
                // has finished.
                mainEditText.postDelayed(this::applyPendingExpression, 100);
            }
        }

        angleModeView = getRootView().findViewById(R.id.angleModeView);
        if (angleModeView != null) {
            angleModeView.setText(mainEditText.getEvaluator().getConverter().isUseTrigAliases() ? R.string.rad : R.string.deg);
        }

        final View btnBracket = getRootView().findViewById(R.id.btnLeftBracket);
        if (btnBracket != null) {
            btnBracket.setOnLongClickListener(this);
        }
    }

    /**
     * Must be called before the view is created, because only setupViews checks pendingExpression.
     */
    public void setPendingExpression(String expression, boolean trigAliases) {
        pendingExpression = expression;
        radianMode = trigAliases;
    }

    private void applyPendingExpression() {
        // Inserts the stored expression, applies its angle mode and label, then evaluates it so
        // the preview shows its value.
        mainEditText.insertInput(pendingExpression);
        mainEditText.getEvaluator().getConverter().setUseTrigAliases(radianMode);
        if (angleModeView != null) {
            angleModeView.setText(radianMode ? R.string.rad : R.string.deg);
        }
        evaluateCurrent();
    }

    /**
     * Shows the angle mode view only while the expression needs it.
     */
    public void updateClearVisibility() {
        if (mainEditText != null) {
            // The angle-mode view is visible only while the main field contains a trig function.
            if (mainEditText.containsTrigFunction()) {
                setAngleModeVisibility(View.VISIBLE);
            } else {
                setAngleModeVisibility(View.GONE);
            }
        }
    }

    private void setAngleModeVisibility(int visibility) {
        // Visibility is only set when it differs from the current value.
        if (angleModeView != null && angleModeView.getVisibility() != visibility) {
            angleModeView.setVisibility(visibility);
        }
    }

    private void clearInput() {
        mainEditText.changeSign();
    }

    /**
     * Fields are matched by view id. The match becomes the selected, rewired field, and every
     * other field loses the text watcher, so only the selected field triggers evaluation. A null
     * argument changes nothing.
     */
    private void selectEditText(CalculatorEditText editText) {
        for (int i = 0; i < getEditTexts().size(); i++) {
            final CalculatorEditText currentEditText = getEditTexts().get(i).get();
            if (currentEditText != null && editText != null) {
                if (currentEditText.getId() == editText.getId()) {
                    Log.d(TAG, String.format("Select edittext at : %d", i));
                    selectedIndex = i;
                    setupCurrentEditText(null);
                } else {
                    currentEditText.removeTextChangedListener(textWatcher);
                }
            }
        }
    }

    private void showCursor() {
        mainEditText.setCursorVisible(true);
    }

    /**
     * Selects the next or previous visible field with wraparound. With four fields, index 1
     * selected, field 2 gone and field 3 visible, moving forward selects 3; from the last field it
     * restarts at 0.
     */
    private void moveSelection(boolean isNext) {
        int indexToSelect = selectedIndex;

        if (isNext) {
            if (indexToSelect != getEditTexts().size() - 1) {
                do {
                    indexToSelect += 1;
                    if (getEditTexts().get(indexToSelect).get() != null
                            && getEditTexts().get(indexToSelect).get().getVisibility() == View.VISIBLE) {
                        selectedIndex = indexToSelect;
                        setupCurrentEditText(null);
                        return;
                    }
                } while (indexToSelect != getEditTexts().size() - 1);
            }
            // Wrap around and search again from the first edit text
            wrapSearch:
            while (true) {
                indexToSelect = 0;
                while (true) {
                    if (getEditTexts().get(indexToSelect).get() != null
                            && getEditTexts().get(indexToSelect).get().getVisibility() == View.VISIBLE) {
                        break wrapSearch;
                    }
                    if (indexToSelect == getEditTexts().size() - 1) {
                        break;
                    }
                    indexToSelect += 1;
                }
            }
        } else {
            if (indexToSelect == 0) {
                // Moving back from index 0 wraps to the last field, and the loop keeps stepping
                // back past null or non-visible fields.
                indexToSelect = getEditTexts().size() - 1;
            } else {
                indexToSelect -= 1;
            }
            while (getEditTexts().get(indexToSelect).get() == null
                    || getEditTexts().get(indexToSelect).get().getVisibility() != View.VISIBLE) {
                if (indexToSelect == 0) {
                    indexToSelect = getEditTexts().size() - 1;
                    continue;
                }
                indexToSelect -= 1;
            }
        }
        selectedIndex = indexToSelect;
        setupCurrentEditText(null);
    }
}
