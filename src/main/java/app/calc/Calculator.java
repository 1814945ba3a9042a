/*
 * Turns an expression typed in the current number base into a high-precision result. calculate
 * first rewrites every number to decimal through the BaseConverter, whose base setBase changes,
 * then hands the text to ExpressionSolver with a 34-digit HALF_UP context. The static helpers test
 * characters and words against LocaleSymbols patterns, so LocaleSymbols.initialize must run before
 * they or the constructor are used. evaluate gives the converters a double-valued evaluator for
 * fraction expressions.
 */
package app.calc;

import android.util.Log;

import bignum.ExpressionConfig;
import bignum.ExpressionSolver;
import parser.NumericEvaluator;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Main calculator class: keeps the number base state and evaluates expressions.
 */
public class Calculator
{
    /**
     * One evaluator instance is shared by every Calculator.
     */
    private static final NumericEvaluator evaluator = new NumericEvaluator();

    private final BaseConverter baseConverter;
    private final AltBaseConverter altBaseConverter;
    private int hexRadix = 16;
    private int decimalRadix = 10;
    private final ExpressionConfig mathContext;

    public Calculator ()
    {
        this.mathContext = new ExpressionConfig.Builder().mathContext( new MathContext( 34 , RoundingMode.HALF_UP ) ).build();
        // Both converters keep a back-reference to this calculator, which convertBase uses to
        // evaluate fractions.
        this.baseConverter = new BaseConverter( this );
        this.altBaseConverter = new AltBaseConverter( this );
    }

    public static boolean isValidChar ( char ch )
    {
        return String.valueOf( ch ).matches( LocaleSymbols.validCharPattern );
    }

    public static boolean isConstant ( char ch )
    {
        return String.valueOf( ch ).matches( LocaleSymbols.constantPattern );
    }

    public static boolean startsWithMinus ( String val )
    {
        return ( val.startsWith( '−' + "" ) || val.startsWith( "-" ) );
    }

    public static boolean isNumeric ( String word )
    {
        return word.matches( LocaleSymbols.numberPattern );
    }

    /**
     * Only the Unicode minus '−' counts as an operator; an ASCII '-' does not, although
     * startsWithMinus accepts both.
     */
    public static boolean isOperator ( char ch )
    {
        return "+−×÷^".indexOf( ch ) != -1 || "=".indexOf( ch ) != -1;
    }

    public static boolean isHexDigit ( char ch )
    {
        return String.valueOf( ch ).matches( LocaleSymbols.hexDigitPattern );
    }

    public String convertToDecimal ( String value ) throws Exception
    {
        return this.baseConverter.convert( value , this.baseConverter.getBase() , NumberBase.DECIMAL );
    }

    public double evaluate(String expr) throws Exception
    {
        return ( evaluator.evaluate ( expr ) );
    }

    public BaseConverter getBaseConverter ()
    {
        return this.baseConverter;
    }

    public int getDecimalRadix ()
    {
        return this.decimalRadix;
    }

    public void setBase ( NumberBase base )
    {
        this.baseConverter.setBase( base );
    }

    public void setDecimalRadix ( int radix )
    {
        this.decimalRadix = radix;
    }

    public BigDecimal calculate ( String expr ) throws Exception
    {
        BigDecimal result;

        String decimalExpr = this.convertToDecimal( expr );

        long t1 = System.currentTimeMillis();

        Log.d( "Solver" , String.format( "Start calculate \"%s\"" , decimalExpr ) );
        result = new ExpressionSolver( decimalExpr , this.mathContext ).solve();

        long t2 = System.currentTimeMillis();

        // setScale returns a new value, so rounding to 20 places affects only this log line; the
        // returned result keeps full precision.
        Log.d( "Solver" , String.format( "eval = " + " %s" , result.setScale( 20 , RoundingMode.HALF_UP ).toPlainString() ) );

        Log.d( "Solver" , String.format( "Time calculate \"%s\" is : %dms" , decimalExpr , t2 - t1 ) );

        return ( result );
    }
}
