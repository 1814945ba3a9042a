/*
 * Translates expressions between internal text (ASCII operators, function names, '.' decimal and
 * ',' grouping) and display text. Display text uses resource symbols and the locale's separators.
 * The replacement table is rebuilt from the context and LocaleSymbols on every conversion, so
 * locale or resource changes take effect at once. Trig aliases are always collapsed for display
 * but restored on the way back only when enabled.
 */
package app.calc2;

import app.calc.LocaleSymbols;

import android.content.Context;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import com.obralix.calculator.R;

public class SymbolConverter {

    private final List<Replacement> symbolMap = new LinkedList<>();

    private static final List<Replacement> trigAliases = Arrays.asList(
            new Replacement("sinr(", "sin("),
            new Replacement("cosr(", "cos("),
            new Replacement("tanr(", "tan(")
    );

    /**
     * A single private-use character that parks grouping commas while the decimal separator is
     * swapped.
     */
    private static final String GROUPING_PLACEHOLDER = "\uE000";

    private boolean useTrigAliases = false;
    private final Context context;

    public SymbolConverter(Context context) {
        this.context = context;
    }

    private void loadSymbols(Context context) {
        symbolMap.clear();
        // Entries run in list order for display and in reverse order for internal form, so each
        // replacement sees the output of the ones before it.
        symbolMap.add(new Replacement(",", GROUPING_PLACEHOLDER));
        symbolMap.add(new Replacement(".", String.valueOf(LocaleSymbols.decimalSeparator)));
        symbolMap.add(new Replacement("/", context.getString(R.string.divideSymbol)));
        symbolMap.add(new Replacement("*", context.getString(R.string.multiplySymbol)));
        symbolMap.add(new Replacement("-", context.getString(R.string.minusSymbol)));
        symbolMap.add(new Replacement("sqrt", context.getString(R.string.sqrtSymbol)));
        symbolMap.add(new Replacement("cbrt", context.getString(R.string.cbrtSymbol)));
        symbolMap.add(new Replacement("PI", context.getString(R.string.piSymbol)));
        symbolMap.add(new Replacement("PHI", context.getString(R.string.phiSymbol)));
        symbolMap.add(new Replacement(GROUPING_PLACEHOLDER, String.valueOf(LocaleSymbols.groupingSeparator)));
    }

    public String toDisplay(String expr) {
        loadSymbols(context);
        for (Replacement r : symbolMap) {
            expr = expr.replace(r.from, r.to);
        }
        // For display, sinr(, cosr( and tanr( become sin(, cos( and tan( whatever the flag says.
        for (Replacement r : trigAliases) {
            expr = expr.replace(r.from, r.to);
        }
        return expr;
    }

    public String toInternal(String expr) {
        loadSymbols(context);
        for (int i = symbolMap.size() - 1; i >= 0; i--) {
            Replacement r = symbolMap.get(i);
            expr = expr.replace(r.to, r.from);
        }
        // When the flag is false, sin( stays sin(, so an alias shown in display form comes back as
        // the plain function.
        if (useTrigAliases) {
            for (Replacement r : trigAliases) {
                expr = expr.replace(r.to, r.from);
            }
        }
        return expr;
    }

    public boolean isUseTrigAliases() {
        return useTrigAliases;
    }

    public void setUseTrigAliases(boolean useTrigAliases) {
        this.useTrigAliases = useTrigAliases;
    }

    /**
     * from holds the internal text and to holds the display text.
     */
    public static class Replacement {
        String from, to;

        Replacement(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }
}
