/*
 * Groups static notify methods for reset, clear and history events, each taking a
 * CalculatorFragment2.CalculatorListener as its only argument.
 */
package calc.fragment;

/**
 * Static helper methods for {@link CalculatorFragment2.CalculatorListener}s.
 */
public final class CalculatorListeners {

    public static void notifyReset(CalculatorFragment2.CalculatorListener listener) {
    }

    public static void notifyCleared(CalculatorFragment2.CalculatorListener listener) {
    }

    public static void notifyHistory(CalculatorFragment2.CalculatorListener listener) {
    }
}
