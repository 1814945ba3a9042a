/*
 * Rewrites and regroups calculator input made of number runs mixed with operators. convert and
 * insertMarker both split the text into two kinds of run: runs of valid characters (A-F0-9, the
 * locale separators and the ☠ marker) and runs of everything else. They transform each number run
 * on its own, then weave both lists back together in their original order. convert changes bases
 * through convertBase. insertMarker plants ☠ at a caret index and regroups digits through
 * formatNumber and insertSeparators, in the base held by the base field.
 */
package app.calc;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

public class BaseConverter extends ConverterBase
{
    /**
     * Base used by insertMarker and getSeparator; it starts as DECIMAL and changes only through
     * setBase.
     */
    private NumberBase base = NumberBase.DECIMAL;
    private final String invalidPattern;
    private final String validPattern;

    public BaseConverter ( Calculator s )
    {
        super( s );
        // Each pattern is the LocaleSymbols class with its closing bracket replaced by ☠], so the
        // marker counts as valid and stays inside its number run. The patterns are copied here, so
        // LocaleSymbols.initialize must run first; separator characters, by contrast, are read on
        // every call.
        this.validPattern = LocaleSymbols.validCharPattern.substring( 0 , LocaleSymbols.validCharPattern.length() - 1 ) + '☠' + ']';
        this.invalidPattern = LocaleSymbols.invalidCharPattern.substring( 0 , LocaleSymbols.invalidCharPattern.length() - 1 ) + '☠' + ']';
    }

    private int groupSizeFor ( NumberBase base )
    {
        switch ( base ) {
            case BINARY:
                return this.getBinaryGroupSize();
            case DECIMAL:
                return this.getDecimalGroupSize();
            case HEXADECIMAL:
                return this.getHexGroupSize();
            default:
                return -1;
        }
    }

    /**
     * Works right to left, counting each digit except the leading one and the marker, and puts the
     * separator before every groupSize-th counted digit. With 3 and ',', "1234567" becomes
     * "1,234,567", and "12☠34" becomes "1,2☠34" because ☠ is not counted.
     */
    private String insertSeparators ( String str , int groupSize , char separator )
    {
        StringBuilder result = new StringBuilder();
        int i = str.length() - 1;
        int n = 0;
        while ( i >= 0 ) {
            char ch = str.charAt( i );

            result.insert( 0 , ch );

            if ( ch == '☠' || i == 0 || ( i == 1 && str.charAt( 0 ) == '☠' ) ) {
                // no separator before the marker or the leading digit
            }
            else {
                n++;
                if ( n > 0 && ( n % groupSize ) == 0 ) {
                    result.insert( 0 , separator );
                }
            }

            i--;
        }

        return result.toString();
    }

    /**
     * Converts one number run. The whole part goes through long: source radix to a decimal string,
     * then to binary, to hex or left decimal. The fraction goes through a double that is expanded
     * digit by digit, and the result is upper-cased. Parse failures surface as
     * NumberFormatException.
     */
    private String convertBase ( String data , int srcBase , int dstBase ) throws Exception
    {
        String[] dataParts = data.split( Pattern.quote( getDecimalSeparator() + "" ) );
        double fractionValue;
        String whole;
        String fs = "";

        // "." alone splits into no parts and ".5" into an empty whole part; both read the whole
        // part as 0.
        if ( dataParts.length == 0 ) {
            dataParts = new String[] { "0" };
        }
        if ( dataParts[ 0 ].isEmpty() ) {
            dataParts[ 0 ] = "0";
        }
        // The whole part is normalised to a decimal string first, so the branches below always
        // parse base 10: hex "1F" becomes "31".
        if ( srcBase != 10 ) {
            dataParts[ 0 ] = Long.toString( Long.parseLong( dataParts[ 0 ] , srcBase ) );
        }
        if ( dstBase == 2 ) {
            whole = Long.toBinaryString( Long.parseLong( dataParts[ 0 ] ) );
        }
        else if ( dstBase != 10 ) {
            if ( dstBase != 16 ) {
                whole = "";
            }
            else {
                whole = Long.toHexString( Long.parseLong( dataParts[ 0 ] ) );
            }
        }
        else {
            whole = dataParts[ 0 ];
        }

        if ( dataParts.length == 1 ) {
            return whole.toUpperCase( Locale.US );
        }

        // Only 13 fraction digits are kept; 13 hex digits stay below 16^13 = 2^52, so the parse
        // below fits a long.
        if ( dataParts[ 1 ].length() > 13 ) {
            dataParts[ 1 ] = dataParts[ 1 ].substring( 0 , 13 );
        }
        // A non-decimal fraction is read as an integer over srcBase raised to its digit count and
        // evaluated through the calculator: hex "8" gives "8/16^1", which is 0.5.
        if ( srcBase != 10 ) {
            long fraction = Long.parseLong( dataParts[ 1 ] , srcBase );
            fractionValue = getSolver().evaluate( fraction + "/" + srcBase + "^" + dataParts[ 1 ].length() );
        }
        else {
            fractionValue = Double.parseDouble( "0." + dataParts[ 1 ] );
        }
        // A zero fraction such as "5.0" drops the separator and returns only the whole part.
        if ( fractionValue == 0.0 ) {
            return whole.toUpperCase( Locale.US );
        }

        // at most nine fractional digits in the target base
        int count = 0;
        // Each pass multiplies by the target base and takes the integer part as the next digit;
        // Integer.toHexString writes 10 to 15 as a to f before upper-casing. 0.5 to binary gives
        // "1" and stops, while 0.1 to binary does not reach zero within nine passes and yields
        // "000110011".
        while ( fractionValue != 0.0 && count <= 8 ) {
            fractionValue = fractionValue * dstBase;
            int integerPart = ( int ) Math.floor( fractionValue );
            fractionValue = fractionValue - integerPart;
            fs += Integer.toHexString( integerPart );
            count++;
        }

        fs = whole + getDecimalSeparator() + fs;

        return fs.toUpperCase( Locale.US );
    }

    /**
     * Keeps non-null, non-empty strings in order, dropping the empty split pieces between adjacent
     * valid characters and the null slots of skipped runs.
     */
    private Object[] nonEmptyParts ( String[] data )
    {
        ArrayList < String > parts = new ArrayList < String >( data.length );
        for ( String s : data ) {
            if ( s == null || s.isEmpty() ) {
                continue;
            }
            parts.add( s );
        }
        return parts.toArray();
    }

    /**
     * Converts every number run between bases and keeps other characters in place: with '.' as
     * decimal separator, decimal "12+3" to BINARY gives "1100+11". Equal bases or empty text
     * return the input, and a run that fails to parse raises a plain Exception with no message.
     */
    public String convert ( String valueStr , NumberBase from , NumberBase to ) throws Exception
    {
        if ( from.equals( to ) ) {
            return valueStr;
        }

        if ( valueStr.isEmpty() ) {
            return valueStr;
        }

        // matches needs the whole string to fit the one-character class, so only a lone invalid
        // character such as "+" returns here.
        if ( valueStr.matches( this.invalidPattern ) ) {
            return valueStr;
        }

        // Splitting on valid characters leaves operator runs, and splitting on invalid ones leaves
        // number runs: "12+3" gives ["","","+"] and ["12","3"]. res stays aligned with values,
        // with null for empty runs.
        String[] seperators = valueStr.split( this.validPattern );
        String[] values = valueStr.split( this.invalidPattern );
        String[] res = new String[ values.length ];

        for ( int idx = 0 ; idx < values.length ; idx++ ) {

            if ( values[ idx ].isEmpty() ) {
                continue;
            }

            switch ( from ) {

                case BINARY:
                    switch ( to ) {
                        case DECIMAL:
                            try {
                                res[ idx ] = convertBase( values[ idx ] , 2 , 10 );
                            }
                            catch ( NumberFormatException e ) {
                                throw ( new Exception() );
                            }
                            break;
                        case HEXADECIMAL:
                            try {
                                res[ idx ] = convertBase( values[ idx ] , 2 , 16 );
                            }
                            catch ( NumberFormatException e ) {
                                throw ( new Exception() );
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                case DECIMAL:
                    switch ( to ) {
                        case BINARY:
                            try {
                                res[ idx ] = convertBase( values[ idx ] , 10 , 2 );
                            }
                            catch ( NumberFormatException e ) {
                                throw ( new Exception() );
                            }
                            break;
                        case HEXADECIMAL:
                            try {
                                res[ idx ] = convertBase( values[ idx ] , 10 , 16 );
                            }
                            catch ( NumberFormatException e ) {
                                throw ( new Exception() );
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                case HEXADECIMAL:
                    switch ( to ) {
                        case BINARY:
                            try {
                                res[ idx ] = convertBase( values[ idx ] , 16 , 2 );
                            }
                            catch ( NumberFormatException e ) {
                                throw ( new Exception() );
                            }
                            break;
                        case DECIMAL:
                            try {
                                res[ idx ] = convertBase( values[ idx ] , 16 , 10 );
                            }
                            catch ( NumberFormatException e ) {
                                throw ( new Exception() );
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
        }

        Object[] sub = nonEmptyParts( seperators );
        Object[] number = nonEmptyParts( res );
        String final_result = "";

        // Text starting with a valid character alternates number first, otherwise operator first.
        // Pairs are emitted while both lists have an entry, then the last entry of the longer list
        // is appended, as "11" in the example above.
        if ( valueStr.substring( 0 , 1 ).matches( this.validPattern ) ) {
            for ( int i = 0 ; i < sub.length ; i++ ) {
                if ( i >= number.length ) {
                    break;
                }
                final_result += ( number[ i ].toString() + sub[ i ].toString() );
            }
        }
        else {
            for ( int i = 0 ; i < sub.length ; i++ ) {
                if ( i >= number.length ) {
                    break;
                }
                final_result += ( sub[ i ].toString() + number[ i ].toString() );
            }
        }
        if ( sub.length > number.length ) {
            final_result += sub[ sub.length - 1 ];
        }
        else if ( number.length > sub.length ) {
            final_result += number[ number.length - 1 ];
        }

        return ( final_result );
    }

    public NumberBase getBase ()
    {
        return this.base;
    }

    public char getSeparator ()
    {
        return this.separatorFor( this.base );
    }

    /**
     * Binary groups use spaceSeparator, decimal the locale grouping separator, and hex altSpace.
     */
    public char separatorFor ( NumberBase base )
    {
        switch ( base ) {
            case BINARY:
                return this.getSpaceSeparator();
            case DECIMAL:
                return this.getGroupingSeparator();
            case HEXADECIMAL:
                return this.getAlternateSpace();
            default:
                return 0;
        }
    }

    /**
     * Groups only the whole part of one run; the fraction, with its separator, is appended
     * unchanged. A leading '-' or '−' is removed and restored as '−'. With '.' and ',', DECIMAL
     * "-1234.56" becomes "−1,234.56", and "12." keeps its trailing separator.
     */
    public String formatNumber ( String data , NumberBase base )
    {
        String result;
        String prefix;
        boolean isNegate = Calculator.startsWithMinus( data );
        String whole;
        String fs = "";

        if ( isNegate ) {
            prefix = "" + '−';
            data = data.substring( 1 );
        }
        else {
            prefix = "";
        }

        if ( data.contains( getDecimalSeparator() + "" ) ) {
            if ( data.startsWith( getDecimalSeparator() + "" ) ) {
                fs = data;
                whole = "";
            }
            else {
                String[] dataParts = data.split( Pattern.quote( getDecimalSeparator() + "" ) );
                whole = dataParts[ 0 ];
                fs = getDecimalSeparator() + ( dataParts.length == 1 ? "" : dataParts[ 1 ] );
            }
        }
        else {
            whole = data;
        }

        whole = insertSeparators( whole , groupSizeFor( base ) , separatorFor( base ) );

        result = prefix + whole + fs;

        return ( result );
    }

    /**
     * Inserts ☠ at a character index and regroups every number run in the current base, leaving
     * the marker in the result: with base DECIMAL and ',' grouping, "1234+5" at index 2 becomes
     * "1,2☠34+5". An index outside 0..length adds no marker, and empty text or a lone invalid
     * character is returned unchanged.
     */
    public String insertMarker ( String data , int position )
    {
        if ( data.isEmpty() ) {
            return data;
        }

        if ( data.matches( this.invalidPattern ) ) {
            return data;
        }

        if ( position >= 0 && position <= data.length() ) {
            data = data.substring( 0 , position ) + '☠' + data.substring( position );
        }

        String[] seperators = data.split( this.validPattern );
        String[] values = data.split( this.invalidPattern );
        String[] res = new String[ values.length ];

        for ( int idx = 0 ; idx < values.length ; idx++ ) {

            if ( values[ idx ].isEmpty() ) {
                continue;
            }

            switch ( this.base ) {
                case BINARY:
                    res[ idx ] = formatNumber( values[ idx ] , NumberBase.BINARY );
                    break;

                case DECIMAL:
                    res[ idx ] = formatNumber( values[ idx ] , NumberBase.DECIMAL );
                    break;

                case HEXADECIMAL:
                    res[ idx ] = formatNumber( values[ idx ] , NumberBase.HEXADECIMAL );
                    break;

                default:
                    break;
            }
        }

        Object[] sub = nonEmptyParts( seperators );
        Object[] number = nonEmptyParts( res );
        String final_result = "";

        if ( data.substring( 0 , 1 ).matches( this.validPattern ) ) {
            for ( int i = 0 ; i < sub.length ; i++ ) {
                if ( i >= number.length ) {
                    break;
                }
                final_result += number[ i ].toString();
                final_result += sub[ i ].toString();
            }
        }
        else {
            for ( int i = 0 ; i < sub.length ; i++ ) {
                if ( i >= number.length ) {
                    break;
                }
                final_result += sub[ i ].toString();
                final_result += number[ i ].toString();
            }
        }
        if ( sub.length > number.length ) {
            final_result += sub[ sub.length - 1 ];
        }
        else if ( number.length > sub.length ) {
            final_result += number[ number.length - 1 ];
        }

        return ( final_result );
    }

    public void setBase ( NumberBase base )
    {
        this.base = base;
    }
}
