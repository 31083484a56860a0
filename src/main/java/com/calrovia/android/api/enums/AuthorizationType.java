/*
 * DEVICE requests carry MAC and model fields, while API requests do not.
 */
package com.calrovia.android.api.enums;

public enum AuthorizationType {
    DEVICE, API
}
