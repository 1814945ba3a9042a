/*
 * Lists the three supported bases, each carrying its radix: 2, 10, 16.
 */
package app.calc;

public enum NumberBase
{
    BINARY( 2 ), DECIMAL( 10 ), HEXADECIMAL( 16 );

    int value;

    NumberBase ( int v )
    {
        this.value = v;
    }

    public int getQuickSerializable ()
    {
        return ( this.value );
    }
}
