package com.torrato.foundation.utils.format;

public class JudgeInfoUtils {

    /**
     * A mainland mobile number: 11 digits, starting with 1 and then 3 to 9.
     */
    public static boolean isMobilePhoneVerify(String phone) {
        return phone.matches("^1[3-9]\\d{9}$");
    }
}
