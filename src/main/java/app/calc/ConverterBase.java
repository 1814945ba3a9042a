/*
 * Shared base for the converters. It fixes digit-group sizes at 3 for decimal, 4 for binary and 2
 * for hex, and its separator getters read the current LocaleSymbols fields on every call. It also
 * holds a back-reference to the owning Calculator, which subclasses reach through getSolver.
 */
package app.calc;

public class ConverterBase
{
    private final int decimalGroupSize = 3;
    private final int binaryGroupSize = 4;
    private final int hexGroupSize = 2;
    private final Calculator solver;

    public ConverterBase ( Calculator s )
    {
        this.solver = s;
    }

    public char getSpaceSeparator ()
    {
        return LocaleSymbols.spaceSeparator;
    }

    public int getBinaryGroupSize ()
    {
        return binaryGroupSize;
    }

    public char getGroupingSeparator ()
    {
        return LocaleSymbols.groupingSeparator;
    }

    public int getDecimalGroupSize ()
    {
        return decimalGroupSize;
    }

    public char getDecimalSeparator ()
    {
        return LocaleSymbols.decimalSeparator;
    }

    public char getAlternateSpace ()
    {
        return LocaleSymbols.altSpace;
    }

    public int getHexGroupSize ()
    {
        return hexGroupSize;
    }

    public Calculator getSolver ()
    {
        return this.solver;
    }
}
