/*
 * Turns a display-form expression into a numeric result and reports it through a callback with a
 * status code. Each call rounds the text, converts display symbols to internal ones, and then
 * hands the result to the calculator. The one-shot forced flag is set by evaluateForced. It makes
 * even a bare number get evaluated, and it is cleared on the next pass through evaluate.
 */
package app.calc2;

import app.calc.Calculator;
import app.calc.DecimalRounder;

import java.math.BigDecimal;
import java.util.Objects;

public class ExpressionEvaluator {

    public interface ResultCallback {
        // status: 0 = ok, 1 = invalid expression, 2 = division by zero, 3 = overflow
        void onResult(String symbolicExpr, BigDecimal value, int status);
        default void onReset() {
        }
    }

    private final Calculator evaluator = new Calculator();
    private final SymbolConverter converter;
    /**
     * Set only by evaluateForced. Each evaluate call that gets past conversion resets it to false.
     */
    private boolean forced = false;

    public ExpressionEvaluator(SymbolConverter converter) {
        this.converter = converter;
    }

    public void evaluate(String displayExpression, ResultCallback callback) {
        String rounded = DecimalRounder.round(displayExpression);
        String expr = converter.toInternal(rounded);
        // A plain number is only evaluated when forced
        if (expr.isEmpty() || (Calculator.isNumeric(expr) && !forced)) {
            forced = false;
            // Empty or bare-number input reports status 0 with a null value, so callers must not
            // assume a value comes with success.
            callback.onResult(expr, null, 0);
            return;
        }
        if (forced) forced = false;
        try {
            BigDecimal result = evaluator.calculate(expr);
            // A finite BigDecimal beyond the double range, for example 1E400, becomes infinite
            // here and is reported as overflow.
            if (Double.isInfinite(result.doubleValue())) {
                callback.onResult(expr, null, 3);
            } else {
                callback.onResult(expr, result, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String msg = e.getMessage();
            // Statuses are chosen by matching the calculator's exception message text, so these
            // strings must match what it throws. Any other message, or a null one, counts as an
            // invalid expression.
            if (msg != null && (msg.startsWith("Out of int range") || msg.equals("Overflow"))) {
                callback.onResult(expr, null, 3);
            } else if (Objects.equals(msg, "Division by zero")) {
                callback.onResult(expr, null, 2);
            } else {
                callback.onResult(expr, null, 1);
            }
        }
    }

    public void evaluateForced(String displayExpression, ResultCallback callback) {
        forced = true;
        evaluate(displayExpression, callback);
    }

    public Calculator getEvaluator() {
        return evaluator;
    }

    public SymbolConverter getConverter() {
        return converter;
    }
}
