package parser;

import com.ezylang.evalex.Expression;

/**
 * Evaluates a plain arithmetic expression to a double (EvalEx).
 */
public class NumericEvaluator {

    public double evaluate(String expression) throws Exception {
        return new Expression(expression).evaluate().getNumberValue().doubleValue();
    }
}
