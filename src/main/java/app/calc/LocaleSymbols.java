/*
 * Holds the separator characters and regex patterns shared by the calculator as static fields, all
 * filled by initialize; until it runs the pattern fields are null. Calling initialize again
 * overwrites every field, but converters already built keep their copied patterns.
 */
package app.calc;

import android.util.Log;

import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

public class LocaleSymbols
{
    public static char decimalSeparator;
    public static char groupingSeparator;
    public static char spaceSeparator;
    public static char altSpace;
    public static char alternateSeparator;
    public static String invalidCharPattern;
    public static String validCharPattern;
    public static String numberPattern;
    public static String hexDigitPattern;
    public static String constantPattern;
    public static String percentPattern;

    public static void initialize ( Locale locale , Character decimalSep , Character groupingSep )
    {
        Log.d( "Constants" , "init locale : " + locale.getDisplayLanguage() + "-" + locale.getDisplayCountry() );
        // Explicit separators are used only when both are given; otherwise both come from the
        // locale.
        if ( decimalSep != null && groupingSep != null ) {
            decimalSeparator = decimalSep.charValue();
            groupingSeparator = groupingSep.charValue();
        }
        else {
            DecimalFormatSymbols dfs = new DecimalFormatSymbols( locale );
            decimalSeparator = dfs.getDecimalSeparator();
            groupingSeparator = dfs.getGroupingSeparator();
        }

        // Equal separators would make numbers ambiguous, so the pair falls back to '.' and ','.
        if ( groupingSeparator == decimalSeparator ) {
            decimalSeparator = '.';
            groupingSeparator = ',';
        }
        spaceSeparator = ' ';
        altSpace = ' ';
        if ( decimalSeparator == ',' ) {
            alternateSeparator = ' ';
        }
        else {
            alternateSeparator = ',';
        }

        // Each separator is quoted so characters such as '.' stay literal inside the class; only
        // upper-case hex letters count as valid.
        String validSpace = "A-F0-9" + Pattern.quote( String.valueOf( decimalSeparator ) );
        validSpace += Pattern.quote( String.valueOf( groupingSeparator ) );
        validSpace += Pattern.quote( String.valueOf( spaceSeparator ) );
        validSpace += Pattern.quote( String.valueOf( altSpace ) );
        hexDigitPattern = "[A-F0-9]";
        validCharPattern = "[" + validSpace + "]";
        numberPattern = "^(\\+|-|−)?(([0-9]+)?(\\.?([0-9]+)?))$";
        invalidCharPattern = "[^" + validSpace + "]";
        constantPattern = "[πeφ]";
        // Accepts 0 to 99 with optional decimals, or exactly 100, followed by '%': "12.5%"
        // matches, "100.5%" does not.
        percentPattern = "^((100)|(\\d{1,2}(\\.\\d*)?))%$";
    }
}
