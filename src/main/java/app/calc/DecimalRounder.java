package app.calc;

import android.graphics.Paint;
import android.widget.EditText;

import app.calc2.SymbolConverter;

import com.obralix.toh_calculator.view.CalculatorEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Pattern;

/**
 * Rounding and text helpers between the calculator's display text, its internal expression form
 * and BigDecimal results.
 */
public final class DecimalRounder {

    private static final char MARKER = '\u2620';

    private DecimalRounder() {
    }

    /**
     * Display text to solvable text: grouping separators and line breaks go, and a percent becomes
     * a division by 100 ("50%" gives "(50/100)").
     */
    public static String round(String displayExpression) {
        String s = removeFormattedNumberCommas(displayExpression);
        s = s.replaceAll("([0-9]*" + Pattern.quote(String.valueOf(LocaleSymbols.decimalSeparator)) + "?[0-9]+)%", "($1/100)");
        return s.replace("%", "/100");
    }

    public static BigDecimal round(BigDecimal value, int decimalPlaces) {
        return value.setScale(decimalPlaces, RoundingMode.HALF_UP);
    }

    public static BigDecimal roundToPrecision(BigDecimal value, int decimalPlaces) {
        return round(value, decimalPlaces);
    }

    /**
     * A result as the display writes it, without grouping: locale decimal separator, the
     * calculator's number base, and '−' for minus. Trailing zeros are dropped.
     */
    public static String formatNumber(BigDecimal value, Calculator solver) {
        String s = value.stripTrailingZeros().toPlainString().replace('.', LocaleSymbols.decimalSeparator);
        if (solver.getBaseConverter().getBase() != NumberBase.DECIMAL) {
            try {
                s = solver.getBaseConverter().convert(s, NumberBase.DECIMAL, solver.getBaseConverter().getBase());
            } catch (Exception e) {
                // keeps the decimal text when the value does not fit the base conversion
            }
        }
        return s.replace('-', '\u2212');
    }

    public static String removeFormattedNumberCommas(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != LocaleSymbols.groupingSeparator && c != LocaleSymbols.spaceSeparator
                    && c != LocaleSymbols.altSpace && c != '\n') {
                out.append(c);
            }
        }
        return out.toString();
    }

    public static String cleanNumber(String number, Calculator solver) {
        return removeFormattedNumberCommas(number).replace(String.valueOf(MARKER), "");
    }

    /**
     * The field's text as an expression: superscript marks back to '^', no grouping or line breaks.
     */
    public static String cleanText(EditText editText, Calculator solver) {
        if (editText.getText() == null) {
            return "";
        }
        return cleanNumber(editText.getText().toString().replace('\u200b', '^'), solver);
    }

    public static String formatResult(EditText editText, Calculator solver) {
        return cleanText(editText, solver);
    }

    /**
     * The last top-level operator of an expression with its right operand ("5+3" gives "+3"), so
     * that pressing '=' again repeats it. Empty when there is none.
     */
    public static String lastOperation(String expression) {
        int depth = 0;
        for (int i = expression.length() - 1; i > 0; i--) {
            char c = expression.charAt(i);
            if (c == ')') {
                depth++;
            } else if (c == '(') {
                depth--;
            } else if (depth == 0 && "+-*/^\u2212\u00d7\u00f7".indexOf(c) != -1) {
                char before = expression.charAt(i - 1);
                // a sign after an operator or '(' is not a binary operation ("2*-3")
                if ("+-*/^(\u2212\u00d7\u00f7".indexOf(before) == -1 && before != 'E') {
                    return expression.substring(i);
                }
            }
        }
        return "";
    }

    public static int countOccurrences(String text, char c) {
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == c) n++;
        }
        return n;
    }

    public static int countChar(String text, char c) {
        return countOccurrences(text, c);
    }

    /** Typed or pasted ASCII operators to the display's symbols. */
    public static String normalizeSymbols(String text) {
        return text.replace('*', '\u00d7').replace('/', '\u00f7').replace('-', '\u2212');
    }

    /** The display expression in a locale-independent form, for saving. */
    public static String serialize(String cleanText, SymbolConverter converter, Calculator solver) {
        return converter.toInternal(cleanText);
    }

    public static String deserialize(String saved, SymbolConverter converter, Calculator solver) {
        return converter.toDisplay(saved);
    }

    /** A saved (internal) expression as the display shows it, numbers grouped. */
    public static String formatTextFromNormalizer(String normalizeExpression, SymbolConverter converter, Calculator solver) {
        return solver.getBaseConverter().insertMarker(converter.toDisplay(normalizeExpression), -1);
    }

    public static String formatTextFromLocalizer(BigDecimal value, Calculator solver) {
        return solver.getBaseConverter().insertMarker(formatNumber(value, solver), -1);
    }

    public static boolean isRadianMode(String normalizeExpression) {
        return normalizeExpression.contains("sinr(") || normalizeExpression.contains("cosr(")
                || normalizeExpression.contains("tanr(");
    }

    public static String format(BigDecimal value, int decimalPlaces) {
        return round(value, decimalPlaces).stripTrailingZeros().toPlainString();
    }

    /** Like format, but very large or very small values in scientific notation. */
    public static String formatScientificNumber(BigDecimal value, int decimalPlaces) {
        BigDecimal abs = value.abs();
        if (abs.compareTo(new BigDecimal("1E15")) >= 0
                || (abs.signum() != 0 && abs.compareTo(BigDecimal.ONE.movePointLeft(decimalPlaces)) < 0)) {
            return value.round(new java.math.MathContext(decimalPlaces + 1, RoundingMode.HALF_UP)).stripTrailingZeros().toString();
        }
        return format(value, decimalPlaces);
    }

    /** Rounded to the given places and grouped with the locale's separators. */
    public static String formatRounded(BigDecimal value, int decimalPlaces) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(LocaleSymbols.decimalSeparator);
        symbols.setGroupingSeparator(LocaleSymbols.groupingSeparator);
        symbols.setMinusSign('\u2212');
        DecimalFormat df = new DecimalFormat("#,##0", symbols);
        df.setMaximumFractionDigits(decimalPlaces);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /**
     * Html of text broken into lines no wider than width (breaking before an operator where it
     * can). Tags are not measured. The cursor moves past each break put before it.
     */
    public static String buildFittedHtml(Paint paint, int width, String text, CalculatorEditText.CursorPosition cursor) {
        if (width <= 0) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        StringBuilder line = new StringBuilder();
        int lineStart = 0;
        int lastBreak = -1;
        int cursorAt = cursor.getPosition();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') {
                int end = text.indexOf('>', i);
                if (end == -1) end = text.length() - 1;
                line.append(text, i, end + 1);
                i = end;
                continue;
            }
            if (line.length() > 0 && "+\u2212\u00d7\u00f7=".indexOf(c) != -1) {
                lastBreak = line.length();
            }
            line.append(c);
            if (paint.measureText(stripTags(line.toString())) > width && lastBreak > 0) {
                out.append(line, 0, lastBreak).append("<br>");
                if (cursorAt >= lineStart + stripTags(line.substring(0, lastBreak)).length()) {
                    cursor.advance(1);
                }
                lineStart += stripTags(line.substring(0, lastBreak)).length();
                line.delete(0, lastBreak);
                lastBreak = -1;
            }
        }
        return out.append(line).toString();
    }

    private static String stripTags(String html) {
        return html.replaceAll("<[^>]*>", "");
    }
}
