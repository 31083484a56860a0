package com.valnenex.app.internal.entity;

/**
 * Stand-in for Matisse's IncapableCause: why a picked item is refused, shown to the user.
 */
public class IncapableCause {

    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
