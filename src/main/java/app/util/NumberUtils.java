package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money texts.
 */
public class NumberUtils {

    /**
     * The value with exactly the given number of decimals, rounded half up, for example
     * format(12.345, 2) gives "12.35" and format(8, 0) gives "8".
     */
    public static String format(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
