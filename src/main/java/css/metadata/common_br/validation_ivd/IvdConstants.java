/*
 * Adds the 900 MHz band to the BR band checks. The getters return fixed bounds in Hz, and
 * isFreqIn900TxRange and isFreqIn900RxRange test them inclusively through isInRange. Because the
 * bounds come from overridable methods, a subclass can change them without touching the checks.
 */
package css.metadata.common_br.validation_ivd;

import css.metadata.common_br.validation.BrConstants;

/**
 * The BR constants with the 900 MHz band, in Hz. Both bounds are inclusive.
 */
public class IvdConstants extends BrConstants
{
    public int getMin900TxRange()
    {
        return 935006250;
    }

    public int getMax900TxRange()
    {
        return 939993750;
    }

    public int getMin900RxRange()
    {
        return 896006250;
    }

    public int getMax900RxRange()
    {
        return 900993750;
    }

    public boolean isFreqIn900TxRange(int frequency)
    {
        return isInRange(frequency, getMin900TxRange(), getMax900TxRange());
    }

    public boolean isFreqIn900RxRange(int frequency)
    {
        return isInRange(frequency, getMin900RxRange(), getMax900RxRange());
    }
}
