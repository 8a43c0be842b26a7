package css.metadata.common_br.validation_ivd;

import css.metadata.common_br.validation.BrValidateNACOnRead;

/**
 * Computes the color code shown for a NAC read from the device.
 */
public class ComputeColorCode
{
    /**
     * The color code is the NAC's 12-bit value as three upper-case hex digits, so "f7e" gives
     * "F7E" and "5" gives "005". A NAC that is not one to three hex digits throws.
     */
    public static String computeForRead(String nac)
    {
        if (nac == null || !nac.matches(BrValidateNACOnRead.NAC_PATTERN))
        {
            throw new IllegalArgumentException("Invalid NAC: " + nac);
        }
        // Three hex digits give at most 0xFFF (4095). %03X pads with zeros and upper-cases, so
        // "f7e" becomes 3966 and then "F7E".
        return String.format("%03X", Integer.parseInt(nac, 16));
    }
}
