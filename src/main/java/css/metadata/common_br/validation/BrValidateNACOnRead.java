package css.metadata.common_br.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;

/**
 * Checks the NAC read into isr_site: it must be one to three hex digits (000 to FFF). Otherwise
 * it is set to the default NAC and the user is warned.
 */
public class BrValidateNACOnRead implements ObjectValidatorIfc
{
    private static final CssLogger LOG = CssLogger.getCssLogger(BrValidateNACOnRead.class);
    private static final String DEFAULT_NAC = "293";

    /** A valid NAC is one to three hex digits. */
    public static final String NAC_PATTERN = "[0-9A-Fa-f]{1,3}";

    public boolean validate(Object[] params)
    {
        LOG.enter("validate", params);
        XField nacField = CSSUtilities.getField("isr_site", "brNAC");
        // The saved value is checked because it holds what was read from the device.
        String nac = nacField.get_saved_value();

        // Setting both the saved and the current value stops the corrected NAC from showing as a
        // pending change.
        if (nac == null || !nac.matches(NAC_PATTERN))
        {
            CSSUtilities.setFieldSavedValue(nacField, DEFAULT_NAC);
            CSSUtilities.setFieldCurrentValue(nacField, DEFAULT_NAC);
            PnmDialog.warning(EngineUtilities.getMainApplicationWindow(),
                    "NAC read from the device is not valid; it was set to " + DEFAULT_NAC + ".");
        }
        LOG.exit("validate", Boolean.TRUE);
        // This always returns true, because a bad NAC is corrected, never refused.
        return true;
    }
}
