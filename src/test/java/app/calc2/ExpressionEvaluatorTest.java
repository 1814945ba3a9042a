/*
 * Checks the evaluator from display text to shown result. setUp gives each test US symbols and a
 * fresh ExpressionEvaluator. evaluate reports through the callback into the three fields, and
 * shown() rounds and formats the value. As the tests assert, status 0 is a result, 1 is invalid
 * input and 2 is division by zero. LocaleSymbols.initialize is called before each test, so a test
 * that switches locale does not affect the next one.
 */
package app.calc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.calc.DecimalRounder;
import app.calc.LocaleSymbols;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The general calculator's engine, from display text to the shown result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressionEvaluatorTest {

    private ExpressionEvaluator evaluator;
    private String expression;
    private BigDecimal value;
    private int status;

    /**
     * Each evaluate overwrites expression, value and status, which the asserts read right after
     * the call.
     */
    private final ExpressionEvaluator.ResultCallback callback = new ExpressionEvaluator.ResultCallback() {
        @Override
        public void onResult(String symbolicExpr, BigDecimal v, int s) {
            expression = symbolicExpr;
            value = v;
            status = s;
        }

        @Override
        public void onReset() {
        }
    };

    @Before
    public void setUp() {
        LocaleSymbols.initialize(Locale.US, null, null);
        evaluator = new ExpressionEvaluator(new SymbolConverter(RuntimeEnvironment.getApplication()));
    }

    /** The text CalculatorFragment2 shows for a result. */
    private String shown() {
        // Rounds the value to the evaluator's decimal radix, then formats it with the evaluator's
        // symbols.
        return DecimalRounder.formatNumber(DecimalRounder.round(value, evaluator.getEvaluator().getDecimalRadix()), evaluator.getEvaluator());
    }

    @Test
    public void precedence() {
        evaluator.evaluate("12+3×4", callback);
        assertEquals(0, status);
        // 3×4 = 12 is taken first, then 12+12 = 24; strict left to right would give 60.
        assertEquals("24", shown());
    }

    @Test
    public void germanSeparatorsKeepTheirMeaning() {
        LocaleSymbols.initialize(Locale.GERMANY, null, null);
        // The separators swap: the US text "1,234.5" shows as "1.234,5" in German.
        assertEquals("1.234,5", evaluator.getConverter().toDisplay("1,234.5"));
        evaluator.evaluate("1.200,5×2", callback);
        // 1.200,5 reads as 1200.5, and times 2 gives 2401; compareTo ignores scale.
        assertEquals(0, value.compareTo(new BigDecimal("2401")));
    }

    @Test
    public void sineInDegreesAndRadians() {
        evaluator.evaluate("sin(30)", callback);
        assertEquals("0.5", shown());
        evaluator.getConverter().setUseTrigAliases(true);
        evaluator.evaluate("sin(30)", callback);
        // With aliases on, sin is rewritten to sinr, so 30 is taken in radians and the sine is
        // about −0.988.
        assertEquals("sinr(30)", expression);
        assertEquals("−0.9880316241", shown());
    }

    @Test
    public void equalsAgainRepeatsTheLastOperation() {
        evaluator.evaluate("5+3", callback);
        assertEquals("8", shown());
        // lastOperation yields the final operation of the expression (here +3), giving 8+3 = 11
        // and then 11+3 = 14.
        evaluator.evaluate(shown() + DecimalRounder.lastOperation(expression), callback);
        assertEquals("11", shown());
        evaluator.evaluate(shown() + DecimalRounder.lastOperation(expression), callback);
        assertEquals("14", shown());
    }

    @Test
    public void divisionByZeroAndInvalidInput() {
        evaluator.evaluate("7÷0", callback);
        assertEquals(2, status);
        // A division by zero leaves no value.
        assertNull(value);
        evaluator.evaluate("7×(", callback);
        // An open bracket with nothing after it is invalid input.
        assertEquals(1, status);
    }

    @Test
    public void percentGroupingAndFunctions() {
        evaluator.evaluate("1,200×50%", callback);
        // The comma groups digits, and 50% of 1,200 is 600.
        assertEquals("600", shown());
        evaluator.evaluate("√(16)+∛(−8)+5!+log(100)+ln(e)", callback);
        // 4 + (−2) + 120 + 2 + 1 = 125, from √16, ∛(−8), 5!, log(100) and ln(e).
        assertEquals("125", shown());
        assertNotEquals(1, status);
    }
}
