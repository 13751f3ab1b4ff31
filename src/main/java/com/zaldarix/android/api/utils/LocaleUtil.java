/*
 * Converts between Locale objects and strings of the form language or language_country, and falls
 * back to the device's default locale when the input gives no usable language.
 */
package com.zaldarix.android.api.utils;

import java.util.Locale;

public class LocaleUtil {
    public static Locale convertStringToLocale(String localeString) {
        // A null string throws here; an empty string, or one with three or more parts such as
        // "a_b_c", gets the default locale.
        if (!localeString.isEmpty()) {
            String[] parts = localeString.split("_");

            if (parts.length == 1) {
                return new Locale(parts[0]);
            } else if (parts.length == 2) {
                return new Locale(parts[0], parts[1]);
            }
        }

        return Locale.getDefault();
    }

    public static String convertLocaleToString(Locale locale) {
        String language = locale.getLanguage();
        String countryCode = locale.getCountry();

        boolean hasCountryCode = !countryCode.isEmpty();
        boolean hasLanguage = !language.isEmpty();

        StringBuilder stringBuilder = new StringBuilder();
        if (hasLanguage) {
            stringBuilder.append(language);
            if (hasCountryCode) {
                stringBuilder.append("_").append(countryCode);
            }
            return stringBuilder.toString();
        } else {
            return convertLocaleToString(Locale.getDefault());
        }
    }
}
