/*
 * Process-wide user id from the latest account login attempt, reset to 0 after a failure.
 */
package com.calrovia.android.authorization.biz.util;

final public class UserIdHolder {

    public static long userId;

}
