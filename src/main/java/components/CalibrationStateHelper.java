/*
 * Declares an empty final class with no fields or methods.
 */
package components;

public final class CalibrationStateHelper {
}
