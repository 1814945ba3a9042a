/*
 * Exposes one fixed integer resource identifier, set in a static initializer.
 */
package app.res;

public final class PrimaryResId
{
    public final static int resourceId;
    
    static {
        resourceId = 2130968951;
    }
}
