package css.metadata.common.validation;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Helpers shared by the validators of the configuration windows.
 */
public class ValidationUtilities
{
    /**
     * Converts a field's frequency in MHz text to Hz, for example "851.00625" to 851006250.
     * Text that is no number, or a value that does not fit in an int, throws.
     */
    public static int frequencyToInt(String frequencyInMHz)
    {
        // trim allows surrounding spaces, and a null argument throws. HALF_UP rounds sub-hertz
        // digits, so "851.0000005" gives 851000001. Text that is empty or not a number throws
        // NumberFormatException. intValueExact throws ArithmeticException above 2147483647 Hz.
        return new BigDecimal(frequencyInMHz.trim()).movePointRight(6).setScale(0, RoundingMode.HALF_UP).intValueExact();
    }
}
