package bignum;

import com.ezylang.evalex.BaseException;
import com.ezylang.evalex.Expression;

import java.math.BigDecimal;

/**
 * Solves one expression with EvalEx. Errors come out as exceptions whose message names them
 * ("Division by zero", "Overflow", ...), as ExpressionEvaluator reads them.
 */
public class ExpressionSolver {

    private final String expression;
    private final ExpressionConfig config;

    public ExpressionSolver(String expression, ExpressionConfig config) {
        this.expression = expression;
        this.config = config;
    }

    public BigDecimal solve() throws Exception {
        try {
            return new Expression(expression, config.configuration).evaluate().getNumberValue();
        } catch (BaseException e) {
            throw new Exception(e.getMessage(), e);
        } catch (ArithmeticException e) {
            // BigDecimal reports "Overflow"/"Underflow" or "Division by zero" itself
            throw new Exception("Underflow".equals(e.getMessage()) ? "Overflow" : e.getMessage(), e);
        }
    }
}
