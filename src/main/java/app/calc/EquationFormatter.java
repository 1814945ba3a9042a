package app.calc;

/**
 * Formats the calculator's display text: groups the numbers around the cursor marker and raises
 * what follows '^' as a superscript.
 */
public class EquationFormatter {

    public static String formatNumbers(Calculator solver, String text, int cursorPosition) {
        return solver.getBaseConverter().insertMarker(text, cursorPosition);
    }

    /**
     * "2^3" becomes "2\u200b<sup>3</sup>": the zero-width space stands for '^' and is turned back
     * by the edit text's normalizeText.
     */
    public static String toHtml(String text) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '^') {
                int end = i + 1;
                while (end < text.length() && (Calculator.isValidChar(text.charAt(end)) || Calculator.isConstant(text.charAt(end)))) {
                    end++;
                }
                out.append('\u200b');
                if (end > i + 1) {
                    out.append("<sup>").append(text, i + 1, end).append("</sup>");
                }
                i = end;
            } else {
                out.append(c == '\n' ? "<br>" : String.valueOf(c));
                i++;
            }
        }
        return out.toString();
    }
}
