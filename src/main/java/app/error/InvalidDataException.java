/*
 * Checked exception type with no fields and only the default constructor.
 */
package app.error;

public final class InvalidDataException extends Exception {
}
