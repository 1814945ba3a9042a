/*
 * Builds one EvalEx configuration around a chosen MathContext, which is 34 digits with HALF_UP
 * unless the Builder is given another. It adds case-insensitive constants with PHI, a postfix "!"
 * operator and extra functions. Each custom operator or function reads the MathContext back from
 * the expression's configuration, so its results follow the precision set here. Domain errors
 * throw an EvaluationException whose message names the fault.
 */
package bignum;

import ch.obermuhlner.math.big.BigDecimalMath;

import com.ezylang.evalex.EvaluationException;
import com.ezylang.evalex.Expression;
import com.ezylang.evalex.config.ExpressionConfiguration;
import com.ezylang.evalex.data.EvaluationValue;
import com.ezylang.evalex.functions.AbstractFunction;
import com.ezylang.evalex.functions.FunctionParameter;
import com.ezylang.evalex.functions.basic.Log10Function;
import com.ezylang.evalex.functions.basic.LogFunction;
import com.ezylang.evalex.functions.basic.RandomFunction;
import com.ezylang.evalex.operators.AbstractOperator;
import com.ezylang.evalex.operators.PostfixOperator;
import com.ezylang.evalex.parser.Token;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.AbstractMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Settings of an ExpressionSolver: the MathContext and the calculator's operators and functions,
 * set up on an EvalEx configuration (sin/cos/tan take degrees, sinr/cosr/tanr radians).
 */
public class ExpressionConfig {

    /**
     * Package-private so ExpressionSolver, in the same package, can build Expressions with it; it
     * is set once in the constructor.
     */
    final ExpressionConfiguration configuration;

    private ExpressionConfig(MathContext mathContext) {
        // CASE_INSENSITIVE_ORDER makes "phi", "Phi" and "PHI" the same key. The standard constants
        // are copied in first, and PHI is added on top.
        Map<String, EvaluationValue> constants = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        constants.putAll(ExpressionConfiguration.StandardConstants);
        // PHI = (1 + sqrt 5) / 2, about 1.618, computed to the configured precision.
        constants.put("PHI", EvaluationValue.numberValue(
                BigDecimal.ONE.add(BigDecimalMath.sqrt(BigDecimal.valueOf(5), mathContext)).divide(BigDecimal.valueOf(2), mathContext)));
        // The additional operators and functions are added to the built configuration's defaults.
        // Here "LOG" is base 10 and "LN" is the natural log.
        this.configuration = ExpressionConfiguration.builder().mathContext(mathContext).defaultConstants(constants).build()
                .withAdditionalOperators(entry("!", new FactorialOperator()))
                .withAdditionalFunctions(
                        entry("LOG", new Log10Function()),
                        entry("LN", new LogFunction()),
                        entry("LOG2", new Log2Function()),
                        entry("CBRT", new CbrtFunction()),
                        entry("EXP", new ExpFunction()),
                        entry("INT", new IntFunction()),
                        entry("MOD", new ModFunction()),
                        entry("RAND", new RandomFunction()));
    }

    /**
     * Pairs a name with its operator or function for the varargs of withAdditionalOperators and
     * withAdditionalFunctions.
     */
    private static <T> Map.Entry<String, T> entry(String name, T value) {
        return new AbstractMap.SimpleEntry<>(name, value);
    }

    public static class Builder {
        private MathContext mathContext = new MathContext(34, RoundingMode.HALF_UP);

        public Builder mathContext(MathContext mathContext) {
            this.mathContext = mathContext;
            return this;
        }

        /**
         * Each build makes a new configuration, so one Builder can make several.
         */
        public ExpressionConfig build() {
            return new ExpressionConfig(mathContext);
        }
    }

    /** n! for whole n, gamma(n+1) otherwise. */
    @PostfixOperator
    public static class FactorialOperator extends AbstractOperator {
        @Override
        public EvaluationValue evaluate(Expression expression, Token operatorToken, EvaluationValue... operands) throws EvaluationException {
            BigDecimal n = operands[0].getNumberValue();
            if (n.signum() < 0) {
                throw new EvaluationException(operatorToken, "Factorial of a negative number");
            }
            // Operands above 10000 are refused as "Overflow", which caps the work and the size of
            // the result; 10000 itself is still computed.
            if (n.compareTo(BigDecimal.valueOf(10000)) > 0) {
                throw new EvaluationException(operatorToken, "Overflow");
            }
            // Non-integers go through gamma, e.g. 0.5! gives about 0.886.
            return EvaluationValue.numberValue(BigDecimalMath.factorial(n, expression.getConfiguration().getMathContext()));
        }
    }

    @FunctionParameter(name = "value")
    public static class Log2Function extends AbstractFunction {
        @Override
        public EvaluationValue evaluate(Expression expression, Token functionToken, EvaluationValue... parameterValues) throws EvaluationException {
            BigDecimal x = parameterValues[0].getNumberValue();
            // Zero and negative inputs have no real logarithm, so they fail here instead of
            // reaching log2.
            if (x.signum() <= 0) {
                throw new EvaluationException(functionToken, "Logarithm of a non-positive number");
            }
            return EvaluationValue.numberValue(BigDecimalMath.log2(x, expression.getConfiguration().getMathContext()));
        }
    }

    @FunctionParameter(name = "value")
    public static class CbrtFunction extends AbstractFunction {
        @Override
        public EvaluationValue evaluate(Expression expression, Token functionToken, EvaluationValue... parameterValues) {
            BigDecimal x = parameterValues[0].getNumberValue();
            // The root is taken of |x| and the sign is put back, so negative inputs get a real
            // cube root: -8 gives -2.
            BigDecimal root = BigDecimalMath.root(x.abs(), BigDecimal.valueOf(3), expression.getConfiguration().getMathContext());
            return EvaluationValue.numberValue(x.signum() < 0 ? root.negate() : root);
        }
    }

    @FunctionParameter(name = "value")
    public static class ExpFunction extends AbstractFunction {
        @Override
        public EvaluationValue evaluate(Expression expression, Token functionToken, EvaluationValue... parameterValues) {
            return EvaluationValue.numberValue(BigDecimalMath.exp(parameterValues[0].getNumberValue(), expression.getConfiguration().getMathContext()));
        }
    }

    @FunctionParameter(name = "value")
    public static class IntFunction extends AbstractFunction {
        @Override
        public EvaluationValue evaluate(Expression expression, Token functionToken, EvaluationValue... parameterValues) {
            // Scale 0 with DOWN drops the fraction toward zero: 3.7 gives 3 and -3.7 gives -3.
            return EvaluationValue.numberValue(parameterValues[0].getNumberValue().setScale(0, RoundingMode.DOWN));
        }
    }

    @FunctionParameter(name = "dividend")
    @FunctionParameter(name = "divisor")
    public static class ModFunction extends AbstractFunction {
        @Override
        public EvaluationValue evaluate(Expression expression, Token functionToken, EvaluationValue... parameterValues) throws EvaluationException {
            BigDecimal divisor = parameterValues[1].getNumberValue();
            // A zero divisor is refused before remainder is called.
            if (divisor.signum() == 0) {
                throw new EvaluationException(functionToken, "Division by zero");
            }
            // remainder keeps the dividend's sign: MOD(-7, 3) is -1 and MOD(7, -3) is 1.
            return EvaluationValue.numberValue(parameterValues[0].getNumberValue().remainder(divisor, expression.getConfiguration().getMathContext()));
        }
    }
}
