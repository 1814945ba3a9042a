/*
 * Adds nothing to ConverterBase; the constructor only forwards the calculator.
 */
package app.calc;

public class AltBaseConverter extends ConverterBase
{
    public AltBaseConverter ( Calculator s )
    {
        super( s );
    }
}
