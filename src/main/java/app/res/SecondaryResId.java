/*
 * Holds a single constant integer resource identifier assigned at class initialisation.
 */
package app.res;

public final class SecondaryResId
{
    public final static int resourceId;
    
    static {
        resourceId = 2132018477;
    }
}
