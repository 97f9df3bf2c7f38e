/* Stand-in for Google's user messaging platform (consent) SDK: no real form is shown here. */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
