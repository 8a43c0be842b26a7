/*
 * Validates a frequency typed into the br_channel window. validate passes the field name and new
 * value from params to validateCommonFrequency. That method converts the MHz text to Hz and tests
 * it against the band checks of the BrConstants returned by getConstants. A refusal shows the
 * message in an ErrorPopup and makes validate return false.
 */
package css.metadata.common_br.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;

/**
 * Checks a transmit or receive frequency typed into br_channel against the 800, 700, UHF and VHF
 * bands.
 */
public class BrFrequencyValidator implements ObjectValidatorIfc
{
    private static final CssLogger LOG = CssLogger.getCssLogger(BrFrequencyValidator.class);
    /**
     * One instance is shared by every validator; getConstants is protected, so a subclass can
     * return other constants without changing the checks.
     */
    private static final BrConstants BR_CONSTANTS = new BrConstants();
    protected static final String FREQ_RANGE_ERR = "Frequency validation failed.\nSee help text for a list valid values.";

    /**
     * params = {field name, new value}. An invalid value is shown in an error popup and refused.
     */
    public boolean validate(Object[] params)
    {
        LOG.enter("validate", params);
        XField rxXField = CSSUtilities.getField("br_channel", "br_channel_rx_freq_fld");
        XField txXField = CSSUtilities.getField("br_channel", "brTxFreq");
        Object[] resultArray = validateCommonFrequency((String) params[0], rxXField, txXField, (String) params[1]);

        // resultArray[1] holds a message only when the value is refused, so the popup is shown
        // just then.
        if (Boolean.FALSE.equals(resultArray[0]))
        {
            new ErrorPopup().display((String) resultArray[1]);
        }
        LOG.exit("validate", resultArray[0]);
        return ((Boolean) resultArray[0]).booleanValue();
    }

    protected BrConstants getConstants()
    {
        return BR_CONSTANTS;
    }

    /**
     * Returns {Boolean.TRUE, null} or {Boolean.FALSE, FREQ_RANGE_ERR}. A field name other than the
     * two checked leaves valid false, so the value is refused. Text that is no number throws from
     * frequencyToInt and is not caught here. Each band test short-circuits, so later bands are
     * tried only when earlier ones fail.
     */
    protected Object[] validateCommonFrequency(String fieldName, XField rxXField, XField txXField, String fieldValue)
    {
        final BrConstants constants = getConstants();
        final int frequency = ValidationUtilities.frequencyToInt(fieldValue);
        boolean valid = false;

        if (fieldName.equals("brTxFreq"))
        {
            valid = constants.isFreqIn800TxRange(frequency) || constants.isFreqIn700TxRange(frequency)
                    || constants.isFreqInUHFRange(frequency) || constants.isFreqInVHFRange(frequency);
        }
        else if (fieldName.equals("br_channel_rx_freq_fld"))
        {
            valid = constants.isFreqIn800RxRange(frequency) || constants.isFreqIn700RxRange(frequency)
                    || constants.isFreqInUHFRange(frequency) || constants.isFreqInVHFRange(frequency);
        }
        return valid ? new Object[]{Boolean.TRUE, null} : new Object[]{Boolean.FALSE, FREQ_RANGE_ERR};
    }
}
