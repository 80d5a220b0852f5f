/*
 * Checks mobile numbers against one precompiled pattern; isMobile and isPhoneNumber only forward
 * to isValid.
 */
package app.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Mainland mobile numbers: 11 digits, starting 13 to 19.
 */
public class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValid(String phone) {
        // The number is trimmed before matching, so " 13800138000 " passes; null and "" fail
        // before the pattern is used.
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isMobile(String phone) {
        return isValid(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isValid(phone);
    }
}
