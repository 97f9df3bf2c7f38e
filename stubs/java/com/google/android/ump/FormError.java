/* Stand-in for Google's user messaging platform (consent) SDK: no real form is shown here. */
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
