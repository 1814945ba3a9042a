/*
 * Robolectric tests that type into a CalculatorEditText key by key through insertInput. They check
 * both its shown text and its clean text, which is the grouping-free expression handed to the
 * evaluator. setUp fixes US symbols and links the field to one ExpressionEvaluator, both as
 * evaluator and as solver. The result callback stores the last value and status in fields, and the
 * tests assert on those fields.
 */
package com.obralix.toh_calculator.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;

import app.calc.DecimalRounder;
import app.calc.LocaleSymbols;
import app.calc2.ExpressionEvaluator;
import app.calc2.SymbolConverter;

import com.obralix.calculator.R;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Keys typed into the calculator field, then solved, as CalculatorFragment2 wires them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalculatorEditTextTest {

    private CalculatorEditText field;
    private ExpressionEvaluator evaluator;
    private BigDecimal value;
    private int status;

    @Before
    public void setUp() {
        // US symbols make ',' the grouping mark and '.' the decimal point, which is what the
        // expected strings below use.
        LocaleSymbols.initialize(Locale.US, null, null);
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        field = new CalculatorEditText(context, null);
        evaluator = new ExpressionEvaluator(new SymbolConverter(context));
        field.setEvaluator(evaluator);
        field.setSolver(evaluator.getEvaluator());
        field.setEvaluateCallback(new ExpressionEvaluator.ResultCallback() {
            @Override
            public void onResult(String symbolicExpr, BigDecimal v, int s) {
                value = v;
                status = s;
            }

            @Override
            public void onReset() {
            }
        });
    }

    private void type(String... keys) {
        for (String key : keys) {
            field.insertInput(key);
        }
    }

    @Test
    public void typedExpressionIsSolved() {
        type("1", "2", "+", "3", "\u00d7", "4");
        assertEquals("12+3\u00d74", field.getCleanText());
        // Evaluation reports through the field's own callback, so status and value land in the
        // fields set in setUp. Multiplication binds first: 12 + 3×4 = 12 + 12 = 24.
        evaluator.evaluate(field.getCleanText(), field.evaluateCallback);
        assertEquals(0, status);
        assertEquals(0, value.compareTo(BigDecimal.valueOf(24)));
    }

    @Test
    public void deletingBetweenTwoDecimalsKeepsOneSeparator() {
        type("1", ".", "5", "+", "2", ".", "3", "%");
        // In "1.5+2.3%", index 4 falls between '+' and '2'. Deleting the '+' would join two
        // decimals into 1.52.3, and the expected 1.523% shows that the second separator is
        // dropped.
        field.setSelection(4);
        field.deleteCharacter();
        assertEquals("1.523%", field.getCleanText());
    }

    @Test
    public void inputRules() {
        // grouping is shown but not part of the expression
        type("1", "2", "3", "4");
        // The shown text carries the grouping comma, while getCleanText gives the bare digits that
        // the evaluator receives.
        assertEquals("1,234", field.getText().toString());
        assertEquals("1234", field.getCleanText());
        // a second operator replaces the first; a leading zero is replaced by the digit
        type("+", "\u00d7", "0", "5");
        // Trace: '+' is replaced by '×', then the '0' typed after it is replaced by '5', which
        // leaves 1234×5.
        assertEquals("1234\u00d75", field.getCleanText());
        // the sign key on 5 gives "(−5", which the engine reads as a negative number
        field.changeSign();
        assertEquals("1234\u00d7(\u22125", field.getCleanText());
        // The closing bracket is appended only for evaluation, because changeSign leaves it open.
        // 1234 × (−5) = −6170, and the formatted result uses the U+2212 minus sign.
        evaluator.evaluate(field.getCleanText() + ")", field.evaluateCallback);
        assertEquals("\u22126170", DecimalRounder.formatNumber(value, evaluator.getEvaluator()));
    }

    @Test
    public void aFieldWithoutDecimalsTakesNoSeparator() {
        field.setDecimalMaxLength(0); // as the hex/dec screen's decimal fields
        // With zero decimal places allowed, the '.' key is ignored, so 4 and 2 join into 42.
        type("4", ".", "2");
        assertEquals("42", field.getCleanText());
    }
}
