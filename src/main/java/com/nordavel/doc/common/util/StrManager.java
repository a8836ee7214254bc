/*
 * Formats number strings for display.
 */
package com.nordavel.doc.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

//
// 문자열 관리자
//
public class StrManager {

    /**
     * Groups the digits by thousands, e.g. "1234567" gives "1,234,567". A value that is no number
     * (such as "" before data arrives) comes back unchanged.
     */
    public static String getComma(String value) {
        try {
            // BigDecimal keeps the exact value of long digit strings, and the pattern keeps up to
            // two decimals: "1234.5" gives "1,234.5", and "1234.567" gives "1,234.57" under the
            // default half-even rounding.
            return new DecimalFormat("#,###.##").format(new BigDecimal(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
