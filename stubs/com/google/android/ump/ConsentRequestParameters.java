// Stand-in for UMP's request parameters (com.google.android.ump); it carries nothing here.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
