package com.google.util;

/**
 * Stand-in for the store's billing: the result of one billing call, a response code (0 for
 * success) and its message.
 */
public class IabResult {
    private int mResponse;
    private String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public int getResponse() {
        return mResponse;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String toString() {
        // The public class shows the response's description, not its number.
        return mMessage + " (response: " + mResponse + ")";
    }
}
