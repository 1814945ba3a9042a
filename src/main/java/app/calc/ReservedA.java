/*
 * Declares an empty class with no fields, methods or constructors.
 */
package app.calc;

public class ReservedA
{
}
