/*
 * Declares a checked exception type with no added fields or constructors.
 */
package app.error;

public class AppException extends Exception
{
}
