package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network, an ad service that no registry serves: why a load
 * failed.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    /**
     * Only a message is held here, while the Audience Network AdError also carries a numeric error
     * code.
     */
    private final String mErrorMessage;

    public AdError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
