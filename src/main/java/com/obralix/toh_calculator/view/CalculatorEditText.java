/*
 * An EditText subclass for calculator input that edits the expression around the caret and keeps
 * it formatted. The editing methods (insertInput, insertFormula, insertOpenBracket,
 * deleteCharacter, changeSign) split the text at the caret, build the new text with the marker
 * character 0x2620 where the caret should land, and call setText. The private formatWatcher then
 * runs applyFormatting, which strips grouping separators, reformats numbers through
 * EquationFormatter, renders HTML and puts the caret back where the marker was. Watchers added by
 * callers are held apart and fed cleaned text from setText. The watchersEnabled flag keeps
 * formatting from re-entering itself. Formatting needs a Calculator from setSolver; without one,
 * formatWatcher does nothing.
 */
package com.obralix.toh_calculator.view;

import app.calc.Calculator;
import app.calc.EquationFormatter;
import app.calc.LocaleSymbols;
import app.calc2.ExpressionEvaluator;
import app.calc.DecimalRounder;

import com.obralix.calculator.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class CalculatorEditText extends ResizingEditText {
    /**
     * Log tag for the changeSign debug messages.
     */
    public static final String TAG = "c";
    private EquationFormatter equationFormatter;
    private boolean debugEnabled = false;
    /**
     * Watchers added by callers, other than formatWatcher. They are not attached to the widget;
     * setText notifies them with getCleanText(). Because this is a set, a watcher added twice is
     * stored once, and the order of notification is unspecified.
     */
    private final Set<TextWatcher> textWatchers = new HashSet<>();
    /**
     * Cleared by formatWatcher while applyFormatting runs. The setText inside applyFormatting then
     * neither starts formatting again nor notifies the caller watchers.
     */
    private boolean watchersEnabled = true;
    private boolean pendingFormat = false;
    /**
     * When true, insertInput accepts '+' at the start of the text. The other operators in its
     * start-of-text pattern are still rejected there.
     */
    private boolean allowAddSymbolAtZero = false;

    /**
     * Maximum count of digits before the decimal separator. init takes it from a styled attribute
     * and resets any value outside 0..15 to 15; setNaturalMaxLength does not clamp it.
     */
    private int naturalMaxLength = 15;
    /**
     * Maximum count of digits after the separator. init resets any value outside 0..10 to 10. A
     * value of 0 makes exceedsLengthLimit reject the decimal separator itself.
     */
    private int decimalMaxLength = 10;

    private Double max = null;
    private Double min = null;
    /**
     * Receives rejected input with code 4 (integer part too long) or code 5 (fractional part too
     * long). It must be set before insertInput meets a length limit.
     */
    protected ExpressionEvaluator.ResultCallback evaluateCallback;
    private ExpressionEvaluator evaluator;
    private Calculator solver;
    /**
     * Function names from string resources, each followed by "(", in the order set by
     * initFunctionNames. The first three are sin, cos and tan, and containsTrigFunction depends on
     * that.
     */
    private List<String> functionPrefixes;
    /**
     * Subset of functionPrefixes checked by hasBracketFunction.
     */
    private List<String> bracketFunctions;

    /**
     * When true, input rejected for length makes insertInput set the text to its pre-insert value,
     * with any selection already removed, instead of leaving the text untouched.
     */
    private boolean simpleInputType = false;
    /**
     * Set by the editing methods around their setText calls, so setText does not move the caret to
     * the end and the caret from the marker is kept.
     */
    private boolean ignoreTextChange;

    private boolean switchDecimalSymbolInNumber = false;

    /**
     * Delegates to init, which reads the length attributes, installs formatWatcher and loads the
     * function names.
     */
    public CalculatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    /**
     * @param start     starting position of the operation
     * @param end       cursor position
     * @param operation function expression
     * @return true if position is within range of the expression
     */
    private boolean isOperationAt(int start, int end, String operation) {
        // True only when end lies strictly inside the prefix that starts at start. For example,
        // "sin(" at 0 (length 4) gives true for carets 1 to 3 and false for 0 and 4.
        return (start < end) && (start + operation.length() > end);
    }

    private static void adjustTextSize(TextView view, float targetSize) {
    }

    /**
     * Must run in the constructor body, after field initializers, so that formatWatcher is already
     * built when it is registered.
     */
    private void init(Context context, AttributeSet attrs) {
        equationFormatter = new EquationFormatter();

        //custom attribute
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CalculatorEditText,
                0, 0);
        // Both attributes default to the field defaults, 15 and 10. The TypedArray is recycled
        // right after reading, as the platform requires.
        naturalMaxLength = attributes.getInt(R.styleable.CalculatorEditText_naturalMaxLength, 15);
        this.decimalMaxLength = attributes.getInt(R.styleable.CalculatorEditText_decimalMaxLength, 10);
        attributes.recycle();
        if (naturalMaxLength < 0 || naturalMaxLength > 15) {
            naturalMaxLength = 15;
        }
        if (decimalMaxLength < 0 || decimalMaxLength > 10) {
            decimalMaxLength = 10;
        }

        // Force apply of formatting to input
        this.addTextChangedListener(formatWatcher);
        this.setOnTextSizeChangeListener((textView, targetTextSize) -> adjustTextSize(textView, targetTextSize));

        // Must run before any method that iterates functionPrefixes or bracketFunctions; they are
        // null until then.
        this.initFunctionNames(context);
    }

    /**
     * Return pair with first value being the operation symbol found and second value the
     * index right after the function expression.
     *
     * @return pair with first being function operation symbol and second being index of position
     * pair with null and -1 if there is no function symbol at the cursor position
     */
    private Pair<String, Integer> getAdvanceOperationAtSelection() {
        // Scans every occurrence of each prefix and returns the first hit in functionPrefixes
        // order. For example, in "2×sin(30" with the caret at 4, "sin(" sits at 2 and 2<4<6, so
        // the result is ("sin(", 6). onSelectionChanged uses this to move the caret past the
        // prefix.
        String input = getText().toString();
        int position = getSelectionStart();

        for (String operation : functionPrefixes) {
            // A quick test that skips the indexOf loop for prefixes that do not occur at all.
            if (input.contains(operation)) {
                // Expression already exists, now we need to check if the cursor is inside of this
                // expression.
                int index = input.indexOf(operation);

                while (index != -1) {
                    if (isOperationAt(index, position, operation)) {
                        return new Pair<>(operation, index + operation.length());
                    }

                    // Searching again from index+1 finds every later occurrence, including
                    // overlapping ones.
                    index = input.indexOf(operation, index + 1);
                }
            }
        }

        return new Pair<>(null, -1);
    }

    /**
     * Get the number at the left selection
     *
     * @return the number at the left of the selection. An empty string is returned
     * if there is no text
     */
    private String getStringNumberAtLeftSelection() {
        // Collects the run of characters accepted by Calculator.isValidChar that ends at the
        // caret. The run is passed through DecimalRounder.cleanNumber with the current solver.
        // insertInput uses its length to detect a lone leading zero.
        if (getText() == null) {
            return "";
        }
        String expr = getText().toString();
        if (TextUtils.isEmpty(expr)) {
            return "";
        }
        int count = getSelectionStart();
        StringBuilder left = new StringBuilder();
        for (int i = count - 1; i >= 0 && Calculator.isValidChar(expr.charAt(i)); --i) {
            left.insert(0, expr.charAt(i));
        }
        return DecimalRounder.cleanNumber(left.toString(), solver);
    }

    /**
     * Returns the number run around the selection: the valid characters left of the selection
     * start, joined to those right of the selection end, paired with the index where the run
     * starts. The index is null when no run exists. For example, with "12+345" and the caret at 4,
     * if digits pass isValidChar and '+' does not, the result is ("345", 3).
     */
    private Pair<String, Integer> getStringNumberAtSelection() {
        if (getText() == null) {
            return new Pair<>("", null);
        }

        String expr = getText().toString();
        if (TextUtils.isEmpty(expr)) {
            new Pair<>("", null);
        }

        StringBuilder left = new StringBuilder();
        StringBuilder right = new StringBuilder();

        // start index of the number around the selection
        int index = getSelectionStart();
        // index moves left with each character taken, so it ends at the first character of the
        // run. If no character is taken, it stays at the caret.
        for (int i = getSelectionStart() - 1; i >= 0 && Calculator.isValidChar(expr.charAt(i)); --i) {
            left.insert(0, expr.charAt(i));
            index = i;
        }
        for (int i = getSelectionEnd(); i < expr.length() && Calculator.isValidChar(expr.charAt(i)); ++i) {
            right.append(expr.charAt(i));
        }

        // Text that is empty, or that has no number at the caret, ends here with ("", null), so
        // callers must test first before unboxing second.
        if ((left + right.toString()).isEmpty()) {
            return new Pair<>("", null);
        }
        return new Pair<>(left + right.toString(), index);
    }

    /**
     * Splits the candidate text into runs of valid characters and returns the first run that
     * checkNumberLength flags. It returns (false, "") when every run fits.
     */
    private Pair<Boolean, String> checkLengthLimit(String expr) {

        // Line breaks are removed first, so a number broken across display lines is measured as
        // one run.
        expr = expr.replaceAll("\n", "");

        int index = 0;
        int len = expr.length();
        while (index < len) {
            int startIndex = 0;
            int endIndex = 0;
            while (index < len && !Calculator.isValidChar(expr.charAt(index))) {
                ++index;
            }
            startIndex = index;
            while (index < len && Calculator.isValidChar(expr.charAt(index))) {
                ++index;
            }
            endIndex = index;
            // Guards against an empty run at the end of the text.
            if (startIndex < len && endIndex <= len) {
                Pair<Boolean, String> rs = checkNumberLength(expr.substring(startIndex, endIndex));
                if (rs.first) {
                    return rs;
                }
            }
            // Steps past the character that ended the run. For "12+345" the first run is 0..2,
            // index becomes 3, and the next run 3..6 reaches the end, which ends the scan after it
            // is checked.
            index++;
            if (index >= len || endIndex >= len) {
                return new Pair<>(false, "");
            }
        }
        return new Pair<>(false, "");
    }

    /**
     * This only applies to a single number character that is not the decimal separator. ">=" is
     * used because the new digit would push the part over the limit. A caret after the separator
     * is checked against the decimal part, and any other caret against the natural part. Callback
     * code 4 means the natural part, 5 the decimal part. A field without decimals (limit 0) takes
     * no decimal separator.
     */
    private boolean exceedsLengthLimit(String next) {
        if (this.decimalMaxLength == 0 && next.equals(String.valueOf(LocaleSymbols.decimalSeparator))) {
            return true;
        }
        if (!TextUtils.isEmpty(next) && next.length() <= 1 && Calculator.isValidChar(next.charAt(0))
                && next.charAt(0) != LocaleSymbols.decimalSeparator) {
            // Reads the current text and selection, before insertInput removes any selected text.
            String expr = getText().toString();
            Pair<String, Integer> selected = getStringNumberAtSelection();

            String number = selected.first;
            // Tested before selected.second is unboxed, since second is null whenever the number
            // is empty.
            if (number.isEmpty()) {
                return false;
            }
            int index = selected.second;

            int separatorIndex = number.indexOf(LocaleSymbols.decimalSeparator);
            boolean hasDot = separatorIndex > -1;
            int selectionStart = this.getSelectionStart();
            String natural = number.substring(0, hasDot ? separatorIndex : number.length());
            String decimal = hasDot ? number.substring(separatorIndex + 1) : "";
            // Only the integer part is cleaned before its length is compared.
            natural = DecimalRounder.cleanNumber(natural, this.getSolver());
            // separatorIndex + index turns the separator's offset within the number into a
            // position in the text. For "12.34" at index 0 with the caret at 5, 5 > 2, so "34" is
            // compared with decimalMaxLength; with the caret at 1, "12" is compared with
            // naturalMaxLength.
            if (hasDot && selectionStart > separatorIndex + index) {
                if (decimal.length() >= this.decimalMaxLength) {
                    this.evaluateCallback.onResult(expr, null, 5);
                    return true;
                }
            } else {
                if (natural.length() >= this.naturalMaxLength) {
                    this.evaluateCallback.onResult(expr, null, 4);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts the characters that pass Calculator.isHexDigit on each side of the first decimal
     * separator; text without a separator is all integer part. The comparison is strict because
     * the candidate already holds the new character. For example, with naturalMaxLength 3,
     * "1234.5" gives (true, "Natural"). The integer part is tested first.
     */
    private Pair<Boolean, String> checkNumberLength(String expr) {

        int separatorIndex = expr.indexOf(LocaleSymbols.decimalSeparator);
        if (separatorIndex == -1) {
            separatorIndex = expr.length();
        }
        int decimal = 0;
        for (int i = separatorIndex + 1; i < expr.length(); ++i) {
            if (Calculator.isHexDigit(expr.charAt(i))) {
                ++decimal;
            }
        }
        int natural = 0;
        for (int i = 0; i < separatorIndex; ++i) {

            if (Calculator.isHexDigit(expr.charAt(i))) {
                ++natural;
            }
        }
        String type = "";
        if (natural > naturalMaxLength) {
            type = "Natural";
        } else if (decimal > decimalMaxLength) {
            type = "Decimal";
        }
        return new Pair<>(!type.isEmpty(), type);
    }

    public void applyFormatting(Editable s) {
        // A marker character is inserted at the caret so the caret's place survives reformatting.
        // Formatting strips grouping separators, so the caret is then moved back by the number of
        // separators before it. Example: "1,234" with the caret at 5 holds one separator before
        // the caret, so the caret goes to 4 in "1234". Text set by an edit already holds the marker.
        if (s.toString().indexOf(0x2620) < 0) {
            s = s.insert(this.getSelectionStart(), Character.toString((char) 0x2620));
        }
        String in = s.toString();
        // Spaces and grouping separators are stripped before symbol normalization, so formatOutput
        // regroups the digits from scratch.
        String out = DecimalRounder.normalizeSymbols(this.normalizeText(in));
        // The caret starts at the marker's index in the raw text, which still holds its
        // separators.
        CursorPosition cursorPos = new CursorPosition(in.indexOf(0x2620));
        // The text is measured without the marker, up to the caret, so that only grouping
        // separators in front of the caret move it back.
        String substring = in.replace("\u2620", "").subSequence(0, cursorPos.getPosition()).toString();

        cursorPos.retreat(DecimalRounder.countOccurrences(substring,
                solver.getBaseConverter().getGroupingSeparator()));

        // formatOutput may move the caret again, to wherever the marker ends up in the reformatted
        // text.
        out = this.formatOutput(out, cursorPos);
        this.pendingFormat = true;
        // formatOutput returns HTML. formatWatcher has cleared watchersEnabled, so this setText
        // neither formats again nor notifies the caller watchers.
        this.setText(Html.fromHtml(out));
        // Applied after setText, which can move the caret to the end of the text.
        this.setSelection(cursorPos.getPosition());
    }

    /**
     * Maps the zero-width space to '^' and removes plain spaces. When a solver is set, it also
     * removes its grouping separator; for example, "1 234" becomes "1234".
     */
    public String normalizeText(String text) {
        text = text.replace('\u200b', '^').replace(" ", "");
        if (this.solver != null) {
            text = text.replace(String.valueOf(solver.getBaseConverter().getGroupingSeparator()), "");
        }
        return text;
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // While the superclass constructor runs, textWatchers is still null because field
        // initializers have not run yet, so any watcher added then goes straight to the widget.
        if (watcher.equals(this.formatWatcher) || textWatchers == null) {
            super.addTextChangedListener(watcher);
        } else {
            this.textWatchers.add(watcher);
        }
    }

    public String getCleanText() {
        // This cleaned form is the text that the caller watchers receive from setText.
        return DecimalRounder.cleanText(this, getSolver());
    }

    public int getDecimalMaxLength() {
        return decimalMaxLength;
    }

    public EquationFormatter getEquationFormatter() {
        return this.equationFormatter;
    }

    public ExpressionEvaluator getEvaluator() {
        return this.evaluator;
    }

    public Double getMax() {
        return max;
    }

    public Double getMin() {
        return min;
    }

    public int getNaturalMaxLength() {
        return naturalMaxLength;
    }

    @Override
    public int getSelectionStart() {
        // Clamps the -1 that means "no selection" to 0, so the substring calls that use it stay in
        // range.
        return Math.max(0, super.getSelectionStart());
    }

    public Calculator getSolver() {
        return solver;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void deleteCharacter() {
        // Line breaks next to the caret come from multiline formatting. They are dropped from left
        // and right, so the deletion acts on the character beyond them.
        String text = getText().toString();

        String left = text.substring(0, getSelectionStart());
        if (left.endsWith("\n")) {
            left = text.substring(0, getSelectionStart() - 1);
        }
        String right = text.substring(getSelectionEnd());
        if (right.startsWith("\n")) {
            right = text.substring(getSelectionEnd() + 1);
        }

        // With a collapsed caret, a function prefix that ends at the caret is removed whole, and
        // the text is set at once. For example, "2×sin(" becomes "2×" with the marker after it.
        if (getSelectionStart() == getSelectionEnd()) {
            for (String preText : functionPrefixes) {
                if (left.endsWith(preText)) {
                    int l = preText.length();
                    left = left.substring(0, left.length() - l) + Character.toString((char) 0x2620) +
                            right;
                    ignoreTextChange = true;
                    setText(left);
                    ignoreTextChange = false;
                    return;
                }
            }
        } else {
            for (String preText : functionPrefixes) {
                // String.indexOf treats a negative start as 0. Any prefix that straddles the
                // selection start has left cut back to where the prefix begins.
                int index = text.indexOf(preText, getSelectionStart() - preText.length());

                if (index >= 0 && index < getSelectionStart() && index + preText.length() > getSelectionStart()) {
                    left = left.substring(0, index);
                }
            }
        }

        char leftChar = left.length() == 0 ? 0 : left.charAt(left.length() - 1);

        // Only a collapsed caret deletes a character here; for a selection, the selected span was
        // already left out by taking right from the selection end. A grouping separator or line
        // break takes the character before it too, so "1,234" with the caret after ',' loses both
        // "1" and ",".
        if (getSelectionStart() == getSelectionEnd()) {
            if (LocaleSymbols.groupingSeparator == leftChar || '\n' == leftChar) {
                left = left.substring(0, left.length() - 2);
            } else {
                if (left.length() > 0) {
                    left = left.substring(0, left.length() - 1);
                } else {
                    left = "";
                }
            }
        }

        // When the last character of left and the first character of right are both number characters and the number
        // ending left and the number starting right each hold a decimal separator, right's
        // separator is removed so the joined number keeps only one.
        if (!left.isEmpty() && !right.isEmpty()) {
            if (Calculator.isValidChar(left.charAt(left.length() - 1))
                    && Calculator.isValidChar(right.charAt(0))) {
                boolean hasDotInLeft = false;

                for (int t = left.length() - 1; t >= 0 && Calculator.isValidChar(left.charAt(t)); --t) {
                    if (left.charAt(t) == LocaleSymbols.decimalSeparator) {
                        hasDotInLeft = true;
                        break;
                    }
                }

                boolean hasdotInRight = false;
                int dotRightPos = -1;
                for (int t = 0; t < right.length() && Calculator.isValidChar(right.charAt(t)); ++t) {
                    if (right.charAt(t) == LocaleSymbols.decimalSeparator) {
                        hasdotInRight = true;
                        dotRightPos = t;
                        break;
                    }
                }
                // For example, left "1.2" and right "3.4" become "1.2" and "34", which join as
                // "1.234".
                if (hasDotInLeft && hasdotInRight) {
                    right = new StringBuilder(right).deleteCharAt(dotRightPos).toString();
                }
            }
        }

        ignoreTextChange = true;
        // The marker goes at the join point, so formatting places the caret where the deletion
        // happened.
        setText(left + Character.toString((char) 0x2620) + right);
        ignoreTextChange = false;
    }

    /**
     * Change the text to its negative or positive depending if it has a
     * negative value or a positive value
     */
    @SuppressLint("SetTextI18n")
    public void changeSign() {
        if (this.getText() == null) {
            return;
        }
        String text = this.getText().toString();
        int index = this.getSelectionStart();
        // This is the character before the caret. A line break from multiline formatting is
        // skipped to reach the character before it.
        char selectedCharacter = index > 0 ? this.getText().charAt(index - 1) : 0;
        if (selectedCharacter == '\n') {
            selectedCharacter = this.getText().charAt(index - 2);
        }
        String left = text.substring(0, index);
        String right = text.substring(index);
        // Every branch below calls setText with the marker, so the caret stays at its place.
        ignoreTextChange = true;
        if (Calculator.isValidChar(selectedCharacter) || Calculator.isConstant(selectedCharacter)) {
            Pair<String, Integer> expr = this.getStringNumberAtSelection();
            if (expr.first.isEmpty()) {
                // A constant is not part of a number run, so the single character before the caret
                // stands in as the "number", starting at index-1.
                expr = new Pair<>(String.valueOf(selectedCharacter), index - 1);
            }
            Log.d(TAG, String.format("changeSign: Number = '%s', index = %d", expr.first, expr.second));
            // The character before the number decides the edit. For example, "5+12" becomes
            // "5−12", "(12" becomes "(−12", and "12" becomes "(−12".
            char leftChar = expr.second > 0 ? text.charAt(expr.second - 1) : 0;
            if (leftChar == '+' || leftChar == '\u2212') { //if + or -
                int sign = leftChar == '+' ? '\u2212' : '+';
                Log.d(TAG, String.format("changeSign: Convert '%s' to '%s'", leftChar, (char) sign));
                this.setText(left.substring(0, expr.second - 1) + (char) sign + left.substring(expr.second)
                        + "\u2620" + right);
            } else if (leftChar == '(') { // add - after (
                Log.d(TAG, "changeSign: Add - after (");
                this.setText(left.substring(0, expr.second) + "\u2212" + left.substring(expr.second) + "\u2620" + right);
            } else {
                Log.d(TAG, "changeSign: Add (-");
                this.setText(left.substring(0, expr.second) + "(\u2212" + left.substring(expr.second) + "\u2620" + right);
            }
        } else {
            Log.d(TAG, "changeSign: Add or Remove sign");
            // With no number before the caret, a '+' or '−' just before it is flipped; otherwise
            // "(−" is inserted at the caret.
            if (selectedCharacter == '+' || selectedCharacter == '\u2212') {
                int sign = selectedCharacter == '+' ? '\u2212' : '+';
                Log.d(TAG, String.format("changeSign: Convert '%s' to '%s'",
                        selectedCharacter, (char) sign));
                this.setText(
                        left.substring(0, index - 1) + (char) sign + "\u2620" + right);
            } else {
                Log.d(TAG, "changeSign: Add (-");
                this.setText(left + "\u0028\u2212\u2620" + right);
            }
        }
        ignoreTextChange = false;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // Only a collapsed caret is adjusted; selections are left alone.
        if (selStart != selEnd) {
            return;
        }

        // Carets at the very start or end cannot be inside a prefix. The setSelection below fires
        // this method again, but the caret then sits right after the prefix, where isOperationAt
        // is false, so the calls stop.
        if (selEnd > 0 && selEnd < getText().toString().length()) {
            Pair<String, Integer> operation = getAdvanceOperationAtSelection();

            if (operation.second != -1) {
                setSelection(operation.second);
            }
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = super.onTextContextMenuItem(id);

        // The listener is called after the superclass has performed the cut, copy or paste.
        if (viewListener != null) {
            if (id == android.R.id.cut) viewListener.onCut();
            else if (id == android.R.id.copy) viewListener.onCopy();
            else if (id == android.R.id.paste) viewListener.onPaste();
        }

        switch (id) {
            case android.R.id.paste:
                // Pasted text is run through DecimalRounder.normalizeSymbols as a whole. The caret
                // is then put at the end, where setText also leaves it.
                String expr = DecimalRounder.normalizeSymbols(DecimalRounder.normalizeSymbols(getText().toString()));
                setText(expr);
                setSelection(expr.length());
                break;
        }

        return consumed;
    }

    /**
     * Set text of EditText to null to clear input
     */
    public void clearText() {
        // The setText override skips moving the caret for null text, but it still notifies the
        // caller watchers.
        this.setText(null);
    }

    /**
     * Returns true if the user input contains one of the bracket functions
     *
     * @return true if the user input contains these function, otherwise false
     */
    public boolean hasBracketFunction() {
        if (this.getText() == null) {
            return false;
        }
        return hasBracketFunction(this.getText().toString());
    }

    /**
     * A plain substring test; it matches a bracket function anywhere in expr.
     */
    public boolean hasBracketFunction(String expr) {
        for (String function : this.bracketFunctions) {
            if (expr.contains(function)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        // Mirrors addTextChangedListener, so each watcher is removed from the place where it was
        // registered.
        if (watcher.equals(this.formatWatcher) || this.textWatchers == null) {
            super.removeTextChangedListener(watcher);
        } else {
            this.textWatchers.remove(watcher);
        }
    }

    protected String formatOutput(String out, CursorPosition cursorPos) {

        // If the normalized text still holds the marker, its index becomes the caret and the
        // marker is removed.
        int cursorIndex = out.indexOf(0x2620);
        if (cursorIndex >= 0) {
            cursorPos.setPosition(cursorIndex);
            out = out.replace(Character.toString((char) 0x2620), "");
        }

        if (this.solver != null) {
            out = EquationFormatter.formatNumbers(this.solver, out,
                    cursorPos.getPosition());

            // EquationFormatter.formatNumbers may put the marker back. The caret becomes the
            // length of the text before the first marker, and joining the split parts removes
            // every marker. For example, "12" marker "34" gives caret 2 and "1234".
            if (out.contains(String.valueOf('\u2620'))) {
                String parts[] = out.split(String.valueOf('\u2620'));
                out = "";
                cursorPos.setPosition(parts[0].length());
                for (String s : parts) {
                    out += s;
                }
            }
        }

        out = EquationFormatter.toHtml(out);

        // Single-line text is returned as HTML. Longer text is refitted to the view width by
        // formatMultiline.
        if (this.getLineCount() == 1) {
            return out;
        }

        out = this.formatMultiline(out,
                cursorPos);

        return out;
    }

    public void setAllowAddSymbolAtZero(boolean allowAddSymbolAtZero) {
        this.allowAddSymbolAtZero = allowAddSymbolAtZero;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    /**
     * Unlike the attribute read in init, this value is not clamped.
     */
    public void setDecimalMaxLength(int decimalMaxLength) {
        this.decimalMaxLength = decimalMaxLength;
    }

    public void setEvaluateCallback(ExpressionEvaluator.ResultCallback evaluateCallback) {
        this.evaluateCallback = evaluateCallback;
    }

    public void setEvaluator(ExpressionEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    public void setMax(Double max) {
        this.max = max;
    }

    public void setMin(Double min) {
        this.min = min;
    }

    /**
     * Unlike the attribute read in init, this value is not clamped.
     */
    public void setNaturalMaxLength(int naturalMax) {
        this.naturalMaxLength = naturalMax;
    }

    @Override
    public void setSelection(int index) {
        // Clamps index to 0..length, so editing code can pass positions derived from marker
        // arithmetic without a range check.
        super.setSelection(Math.max(0, Math.min(this.getText().length(), index)));
    }

    public void setSimpleInputType(boolean simpleInputType) {
        this.simpleInputType = simpleInputType;
    }

    public void setSolver(Calculator solver) {
        this.solver = solver;
    }

    public void setSwitchDecimalSymbolInNumber(boolean switchDecimalSymbolInNumber) {
        this.switchDecimalSymbolInNumber = switchDecimalSymbolInNumber;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // During the superclass constructor, watchersEnabled still holds its default false, so
        // these loops are skipped while textWatchers is null. The watchers get the cleaned old
        // text with all counts 0, so they learn only that the text changed.
        if (this.watchersEnabled) {
            for (TextWatcher watcher : this.textWatchers) {
                watcher.beforeTextChanged(this.getCleanText(), 0, 0, 0);
            }
        }

        super.setText(text, type);

        // Text set from outside puts the caret at the end. The editing methods set
        // ignoreTextChange to keep the caret that formatting placed from the marker.
        if (text != null && !this.ignoreTextChange) {
            this.setSelection(this.getText().length());
        }

        if (this.watchersEnabled) {
            for (TextWatcher watcher : this.textWatchers) {
                // afterTextChanged is called before onTextChanged here, the reverse of the
                // framework's usual order, and both get the cleaned new text.
                watcher.afterTextChanged(this.getEditableFactory().newEditable(getCleanText()));
                watcher.onTextChanged(this.getCleanText(), 0, 0, 0);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void insertInput(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }

        String before = getText().toString();
        // A forward selection is deleted first, so the input replaces it and the caret is at its
        // start.
        if (getSelectionStart() != getSelectionEnd() && getSelectionStart() < getSelectionEnd()) {
            before = new StringBuilder(before).delete(getSelectionStart(), getSelectionEnd()).toString();
        }
        int index = getSelectionStart();

        String left = before.substring(0, index);
        String right = before.substring(index);

        char origNum = s.charAt(0);
        // p is the character before the caret and n the character after it; 0 means the text edge.
        // Line breaks from multiline formatting are skipped on both sides.
        char p = index > 0 ? getText().charAt(index - 1) : 0;
        if (p == '\n') {
            left = left.substring(0, left.length() - 1);
            p = getText().charAt(index - 2);
        }
        char n = right.isEmpty() ? 0 : right.charAt(0);
        if (n == '\n') {
            right = right.substring(1);
            n = right.charAt(0);
        }

        // A single digit that would push its part past the limit is rejected before any other
        // rule.
        if (exceedsLengthLimit(s)) {
            if (simpleInputType) {
                setText(before);
            }
            return;
        }

        // "00" is entered as two zeros, so each one passes the leading-zero rule; a second zero
        // after a lone "0" is then dropped.
        if (s.equals("00")) {
            insertInput("0");
            insertInput("0");
            return;
        } else if (s.length() == 1) {
            // The whole candidate text is measured. A too-long part is reported with code 4 or 5
            // against the text before the insert.
            Pair<Boolean, String> rs = checkLengthLimit(left + s + right);
            if (rs.first) {
                if ("Natural".equals(rs.second)) {
                    evaluateCallback.onResult(before, null, 4);
                } else if ("Decimal".equals(rs.second)) {
                    evaluateCallback.onResult(before, null, 5);
                }
                if (simpleInputType) {
                    setText(before);
                }
                return;
            }
            // These operators cannot start the expression (p == 0). '−' is never in the set, so a
            // leading minus is always accepted.
            String ops = allowAddSymbolAtZero ? "[%\u00f7\u00d7^!]" : "[%\u00f7\u00d7+^!]";
            if (String.valueOf(origNum).matches(ops) && p == 0) {
                return;
            }
            // After '(' only digits, constants or '−' are accepted.
            if (origNum != '\u2212' && !Calculator.isValidChar(origNum) && !Calculator.isConstant(origNum) && p == '(') {
                return;
            }
            // Typing the same operator twice in a row is ignored.
            if (Calculator.isOperator(origNum) && Calculator.isOperator(p) && origNum == p) {
                return;
            }
            // '%' must follow a number, a constant or ')'.
            if (origNum == '%' && !Calculator.isValidChar(p)
                    && !Calculator.isConstant(p) && p != ')') {
                return;
            }
            // A second zero after a lone "0" is ignored, so "00" never starts a number.
            if (origNum == '0' && p == '0' && this.getStringNumberAtLeftSelection().length() == 1) {
                return;
            }
            if (origNum == LocaleSymbols.decimalSeparator && (p == LocaleSymbols.decimalSeparator
                    || n == LocaleSymbols.decimalSeparator)) {
                return;
            }

            //insert 0 before the decimal separator
            if (origNum == LocaleSymbols.decimalSeparator && !Calculator.isValidChar(p)) {
                String numStr = "";
                if (p == '(' || Calculator.isOperator(p) || p == 0) {
                    numStr += "0";
                } else {
                    numStr += Character.toString('\u00d7') + "0";
                }
                s = numStr + s;
            }

            // A number that already holds a separator does not accept another.
            if (origNum == LocaleSymbols.decimalSeparator && (Calculator.isValidChar(p) || Calculator.isValidChar(n))) {
                String number = this.getStringNumberAtSelection().first;
                if (number.indexOf(LocaleSymbols.decimalSeparator) >= 0) {
                    return;
                }
            }

            // A constant after a value gets an implicit '×'. For example, after "2" it becomes
            // "2×" followed by the constant.
            if (Calculator.isConstant(origNum)) {
                if (!Calculator.isOperator(p) && p != '(' && p != 0) {
                    s = "\u00d7" + s;
                }
            }

            // '%' followed by a number or '(' gets a '×' after it.
            if (origNum == '%' && (Calculator.isValidChar(n) || n == '(')) {
                s = s + "\u00d7";
            }
            // A '−' after '×', '÷' or '^' opens a negative group, so "3×" then "−" gives "3×(−".
            // Any other operator after an operator replaces it, so "3×" then "+" gives "3+".
            if (origNum == '\u2212' && (p == '\u00d7' || p == '\u00f7' || p == '^')) {
                s = '(' + s;
            } else if (Calculator.isOperator(origNum) && Calculator.isOperator(p)) {
                left = left.substring(0, left.length() - 1);
            }

            // A digit after a constant, ')' or '%' gets an implicit '×'.
            if (Calculator.isHexDigit(origNum)
                    && (Calculator.isConstant(p) || p == ')' || p == '%')) {
                s = "\u00d7" + s;
            }

            // A nonzero digit replaces a lone leading zero, so "0" then "5" gives "5".
            if (Calculator.isHexDigit(origNum)
                    && origNum != '0'
                    && p == '0'
                    && this.getStringNumberAtLeftSelection().length() == 1) {
                left = left.substring(0, left.length() - 1);
            }
        } else {
            String input = s;
            // Multi-character input, such as a function prefix, gets '×' unless it follows an
            // operator, '(' or the start of the text.
            if (!Calculator.isOperator(p) && p != 0 && p != '(') {
                s = Character.toString('\u00d7') + s;
            }

            // wrap matching input in brackets
            if (Pattern.compile(LocaleSymbols.invalidCharPattern).matcher(input).find()) {
                // Input that matches LocaleSymbols.invalidCharPattern is wrapped in brackets,
                // unless it already opens with '(', the text is empty, or it is a function prefix.
                if (!input.startsWith(String.valueOf('(')) && !before.isEmpty()
                        && !this.functionPrefixes.contains(input)) {
                    s = "(" + input + ")";
                }
            }
        }

        ignoreTextChange = true;
        // The marker after the inserted text becomes the caret once formatting runs.
        setText(left + s + "\u2620" + right);
        ignoreTextChange = false;
    }

    /**
     * Inserting formula is different from inserting input.
     * Brackets are automatically placed around the inserted input with a
     * multiplication sign located before the left bracket if needed.
     * Brackets are not placed if the inserted input is a number
     * or the text is empty
     *
     * @param formula input that needs to be inserted in the edit text
     */
    @SuppressLint("SetTextI18n")
    public void insertFormula(String formula) {
        if (TextUtils.isEmpty(formula)) {
            return;
        }

        String text = getText().toString();
        int index = this.getSelectionStart();
        String left = text.substring(0, index);
        String right = text.substring(index);
        String leftBracket = "";
        String rightBracket = "";
        // For example, with "2" before the caret, inserting "a+b" gives "2×(a+b)": the formula is
        // not numeric and the text is not empty, so it gets brackets, and the '2' before it adds
        // '×'.
        if (!Calculator.isNumeric(formula) && !text.isEmpty()) {
            leftBracket += new Character('(').toString();
            rightBracket += new Character(')').toString();
        }
        if (!left.isEmpty()) {
            char c = left.charAt(left.length() - 1);
            if (Calculator.isValidChar(c)
                    || Calculator.isConstant(c) || c == '%' || c == ')') {
                leftBracket = '\u00d7' + leftBracket;
            }
        }
        // A number or constant right after the caret gets a '×' after the closing bracket.
        if (!right.isEmpty()) {
            char c = right.charAt(0);
            if (Calculator.isValidChar(c)
                    || Calculator.isConstant(c)) {
                rightBracket += '\u00d7';
            }
        }
        formula = leftBracket + formula + rightBracket;

        ignoreTextChange = true;
        setText(left + formula + "\u2620" + right);
        ignoreTextChange = false;
    }

    @SuppressLint("SetTextI18n")
    public void insertOpenBracket() {
        if (this.getText() == null) {
            return;
        }
        String text = this.getText().toString();
        int index = this.getSelectionStart();
        String left = text.substring(0, index);
        String right = text.substring(index);
        char p = 0;
        if (index > 0) {
            p = this.getText().charAt(index - 1);
        }
        if (p == '\n') {
            p = this.getText().charAt(index - 2);
        }
        ignoreTextChange = true;
        // After '(', an operator or the start of the text, a plain '(' is inserted.
        if (p == '(' || Calculator.isOperator(p) || p == 0) {
            this.setText(left + "\u0028\u2620" + right);
        } else {
            // Counts the brackets left of the caret to decide whether this key should close a
            // group instead.
            int numLeftBracket = 0, numRightBracket = 0;
            for (int i = 0; i < left.length(); ++i) {
                if (left.charAt(i) == '(') {
                    ++numLeftBracket;
                } else if (left.charAt(i) == ')') {
                    ++numRightBracket;
                }
            }
            // For example, "(2+3" has one unclosed '(' and ends in a digit, so ')' is added,
            // giving "(2+3)". If the brackets are unclosed and p is not a value, nothing is
            // inserted.
            if (numRightBracket < numLeftBracket) {
                if (
                        Calculator.isValidChar(p)
                                || Calculator.isConstant(p)
                                || p == '%' || p == ')') {
                    this.setText(left + ")\u2620" + right);
                }
            } else if (numRightBracket == numLeftBracket
                    || Calculator.isValidChar(p)) {
                this.setText(left + "\u00d7("
                        + "\u2620" + right);
            }
        }
        ignoreTextChange = false;
    }

    public void initFunctionNames(Context context) {
        // Each resource name gets "(" appended, so the prefixes match the text exactly as it is
        // inserted.
        String sin = context.getString(R.string.sin) + "(";
        String cos = context.getString(R.string.cos) + "(";
        String tan = context.getString(R.string.tan) + "(";
        String log = context.getString(R.string.log) + "(";
        String ln = context.getString(R.string.ln) + "(";
        String deg = context.getString(R.string.deg) + "(";
        String asin = context.getString(R.string.asin) + "(";
        String acos = context.getString(R.string.acos) + "(";
        String atan = context.getString(R.string.atan) + "(";
        String sinh = context.getString(R.string.sinh) + "(";
        String cosh = context.getString(R.string.cosh) + "(";
        String sqrt = context.getString(R.string.sqrt) + "(";
        String tpthrt = context.getString(R.string.tpthrt) + "(";
        String tenpow = context.getString(R.string.tenpow) + "(";
        String asinh = context.getString(R.string.asinh) + "(";
        String acosh = context.getString(R.string.acosh) + "(";
        String atanh = context.getString(R.string.atanh) + "(";
        String absol = context.getString(R.string.absol) + "(";

        // The order matters: containsTrigFunction reads the first three entries, and
        // getAdvanceOperationAtSelection returns the first prefix that matches. Arrays.asList
        // gives a fixed-size list.
        functionPrefixes = Arrays.asList(
                sin, cos
                , tan, log
                , ln, deg
                , asin, acos
                , atan, sinh
                , cosh, sqrt
                , tpthrt, tenpow
                , asinh, acosh
                , atanh, absol);

        bracketFunctions = Arrays.asList(log,
                ln, deg,
                sqrt,
                tpthrt, tenpow
        );
    }

    /**
     * Notified by onTextContextMenuItem after the platform has handled cut, copy or paste.
     */
    public interface CalculatorEditTextListener {
        void onCut();

        void onCopy();

        void onPaste();
    }

    private CalculatorEditTextListener viewListener;

    public void setViewListener(CalculatorEditTextListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * True when the text holds sin, cos or tan, the functions the angle mode applies to.
     */
    public boolean containsTrigFunction() {
        String text = getText() == null ? "" : getText().toString();
        // Reads indexes 0 to 2, which initFunctionNames fills with sin, cos and tan.
        for (int i = 0; i < 3; i++) {
            if (text.contains(functionPrefixes.get(i))) {
                return true;
            }
        }
        return false;
    }

    public void setAllowCopyAndPaste(boolean allow) {
        // Turning off long clicks blocks the context menu that offers copy and paste.
        setLongClickable(allow);
    }

    public void setSelectionDisabled(boolean disabled) {
        // When disabled, onCreateActionMode returns false, so the selection action mode never
        // starts. Passing null restores the default behaviour.
        setCustomSelectionActionModeCallback(disabled ? new android.view.ActionMode.Callback() {
            public boolean onCreateActionMode(android.view.ActionMode mode, android.view.Menu menu) { return false; }
            public boolean onPrepareActionMode(android.view.ActionMode mode, android.view.Menu menu) { return false; }
            public boolean onActionItemClicked(android.view.ActionMode mode, android.view.MenuItem item) { return false; }
            public void onDestroyActionMode(android.view.ActionMode mode) { }
        } : null);
    }

    private String formatMultiline(String out, CursorPosition cursorPos) {
        // Passes the width inside the horizontal padding and the caret holder to
        // DecimalRounder.buildFittedHtml.
        return DecimalRounder.buildFittedHtml(getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), out, cursorPos);
    }

    /**
     * A mutable caret index that is passed through the formatting steps so that each step can move
     * it. It has no bounds; setSelection clamps the final value.
     */
    public static class CursorPosition {
        private int position;

        public CursorPosition(int position) {
            this.position = position;
        }

        public void advance(int delta) {
            this.setPosition(this.position + delta);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void retreat(int delta) {
            this.setPosition(this.position - delta);
        }

        @Override
        public String toString() {
            return Integer.toString(this.position);
        }
    }

    private final TextWatcher formatWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Don't do formatting if there is no solver loaded
            if (!areWatchersEnabled(CalculatorEditText.this)
                    || solverOf(CalculatorEditText.this) == null) {
                return;
            }

            if (CalculatorEditText.this.getSelectionStart() == -1) {
                return;
            }

            // Watchers are disabled around applyFormatting so that its setText does not fire this
            // watcher again or notify the caller watchers.
            setWatchersEnabled(CalculatorEditText.this, false);
            applyFormatting(s);
            setWatchersEnabled(CalculatorEditText.this, true);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int before) {
        }

    };

    /**
     * Static access to private state for formatWatcher.
     */
    static Calculator solverOf(CalculatorEditText te) {
        return te.solver;
    }

    static boolean areWatchersEnabled(CalculatorEditText te) {
        return te.watchersEnabled;
    }

    static void setWatchersEnabled(CalculatorEditText te, boolean enabled) {
        te.watchersEnabled = enabled;
    }


    /**
     * Only set during construction is the text ever null, so callers read it as never null.
     */
    @androidx.annotation.NonNull
    @Override
    public Editable getText() {
        return super.getText();
    }

    /**
     * Only stored here; callers read it through isCanShowCalculatorDialog.
     */
    private boolean canShowCalculatorDialog = true;

    /** Whether the keypad's calculator key may open the formula popup for this field. */
    public boolean isCanShowCalculatorDialog() {
        return canShowCalculatorDialog;
    }

    public void setIsCanShowCalculatorDialog(boolean canShow) {
        this.canShowCalculatorDialog = canShow;
    }
}
