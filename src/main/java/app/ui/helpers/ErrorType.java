/*
 * The two kinds of error the generic error screen can show.
 */
package app.ui.helpers;

/** What the generic error screen reports. */
public enum ErrorType {
    SERVER_ERROR,
    PAGE_NOT_FOUND
}
