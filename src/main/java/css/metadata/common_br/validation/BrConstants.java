package css.metadata.common_br.validation;

import css.metadata.isr.validation.IsrConstants;

/**
 * The BR constants, with checks of a frequency in Hz against the bands. Every bound is inclusive.
 */
public class BrConstants extends IsrConstants
{
    /**
     * Frequencies are in Hz as given by ValidationUtilities.frequencyToInt, so 851.0125 MHz is
     * passed as 851012500.
     */
    public boolean isFreqIn800TxRange(int frequency)
    {
        return isInRange(frequency, MIN_800_TX_RANGE, MAX_800_TX_RANGE);
    }

    public boolean isFreqIn700TxRange(int frequency)
    {
        return isInRange(frequency, MIN_700_TX_RANGE, MAX_700_TX_RANGE);
    }

    public boolean isFreqIn800RxRange(int frequency)
    {
        return isInRange(frequency, MIN_800_RX_RANGE, MAX_800_RX_RANGE);
    }

    public boolean isFreqIn700RxRange(int frequency)
    {
        return isInRange(frequency, MIN_700_RX_RANGE, MAX_700_RX_RANGE);
    }

    /** UHF uses the same bounds for Tx and Rx. */
    public boolean isFreqInUHFRange(int frequency)
    {
        // Both directions are checked against the Rx bounds.
        return isInRange(frequency, MIN_UHF_RX_RANGE, MAX_UHF_RX_RANGE);
    }

    /** VHF uses the same bounds for Tx and Rx. */
    public boolean isFreqInVHFRange(int frequency)
    {
        return isInRange(frequency, MIN_VHF_RX_RANGE, MAX_VHF_RX_RANGE);
    }

    public boolean isFreqInUHFRxR1Range(int frequency)
    {
        return isInRange(frequency, MIN_UHF_RX_R1_RANGE, MAX_UHF_RX_R1_RANGE);
    }

    public boolean isFreqInUHFRxR2Range(int frequency)
    {
        return isInRange(frequency, MIN_UHF_RX_R2_RANGE, MAX_UHF_RX_R2_RANGE);
    }

    /**
     * Both ends are inclusive. A min above max matches nothing.
     */
    protected static boolean isInRange(int frequency, int min, int max)
    {
        return min <= frequency && frequency <= max;
    }
}
