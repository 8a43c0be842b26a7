/*
 * When the transmit modulation type is set to "1" (LSM), caps the normal and battery-backup
 * transmit power fields of br_configuration at 50 and shows one warning popup if either was
 * lowered. compute finds the modulation value among name/value pairs, resolves each power field
 * through a chain of alternative field names, and clamps each field on its own. It returns TRUE,
 * "0", 0 whatever happened.
 */
package css.metadata.common_br.validation_ivd;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.popup.InfoPopup;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;

public class BrTxModulationTypeTrigger implements ComputationIfc
{
    private static final CssLogger LOG  = CssLogger.getCssLogger(BrTxModulationTypeTrigger.class); 

    public Object[] compute(Vector<String> args, Object arg1) 
    {
        LOG.enter("compute", new Object[]{args, arg1});  
        String value = null;
        
        int index = 0;
        try
        {
            // Each pass consumes one name/value pair, because index moves to the value and then
            // past it. The last matching name wins, and a lone trailing name ends the loop.
            while(index < args.size())
            {
                String fieldName = args.elementAt(index++);
                if(index >= args.size()) 
                {
                    break;
                }

                // Look for the modulation type field
                if(fieldName.equalsIgnoreCase("convbr_channel_tx_modulation_type") ||
                   fieldName.equalsIgnoreCase("brPlatTxModType") ||
                   fieldName.equalsIgnoreCase("brPlatTxModType"))
                {
                    value = args.elementAt(index);
                }
                index++;
            }
            
            // Make sure the modulation type is LSM
            if((value != null) && (value.equals("1")))
            {
                // Only the value "1" reaches here; any other value, or no matching argument,
                // leaves the power fields untouched.
                int oldPowerLevel = 0;
                int powerLimited = 0;
                int battPowerLimited = 0;
                XField powerField = null;
                
                // Limit the transmit power to 50 W since LSM is used
                if(null != (powerField = CSSUtilities.getField("br_configuration","hwconfig_txPowerOut")))
                {}
                else if(null != (powerField = CSSUtilities.getField("br_configuration","hwconfig_txPowerOut")))
                {}
                else if(null != (powerField = CSSUtilities.getField("br_configuration", "brPwrAmpTxPwrOutReq")))
                {}
                else
                {
                    LOG.error("compute - Tx Power Out field is null");
                    powerField = null;
                }
                // The first field name in the chain that resolves is used; if none resolves, the
                // error is logged and this cap is skipped.
                if(powerField != null)
                {
                    // For example, 100 becomes "50" and sets the flag, while 50 is left as it is.
                    // A non-integer current value makes parseInt throw, and the catch then skips
                    // the battery clamp and the popup.
                    oldPowerLevel = Integer.parseInt(powerField.get_current_value());
                    if(oldPowerLevel > 50)
                    {
                        CSSUtilities.setFieldCurrentValue(powerField, "50");
                        powerLimited = 1;
                    }
                    powerField = null;
                }
                
                // Limit the battery backed up transmit power to 50 W since LSM is used
                powerField = null;
                // Same first-match lookup as above, over the battery-backup field names.
                if(null != (powerField = CSSUtilities.getField("br_configuration","convbrPwrSupplyTxPwrLvlBattBck")))
                {}
                else if(null != (powerField = CSSUtilities.getField("br_configuration", "lssPwrSupplyTxPwrLvlBattBck")))
                {}
                else if(null != (powerField = CSSUtilities.getField("br_configuration", "brPwrAmpTxPwrLvlBattBck")))
                {}
                else
                {
                    LOG.error("compute - Tx Power Level Battery Backup field is null");
                    powerField = null;
                }
                if(powerField != null)
                {
                    oldPowerLevel = Integer.parseInt(powerField.get_current_value());
                    if(oldPowerLevel > 50)
                    {
                        CSSUtilities.setFieldCurrentValue(powerField, "50");
                        battPowerLimited = 1;
                    }
                    powerField = null;
                }
                // Only one popup is shown, even when both fields were lowered.
                if((powerLimited == 1) || (battPowerLimited == 1))
                {
                    // Inform the user that LSM has been selected and the power levels have been limited
                    InfoPopup popup = new InfoPopup();
                    popup.showDialog("lsm_modulation_warning");
                }
            }
        }
        catch(Exception e)
        {
            LOG.error("Error in computing dependency for field: convbr_channel_tx_modulation_type", e);
        }
        
        // Also returned after a caught exception.
        Object[] ret = {Boolean.TRUE, "0",new Integer(0)};
        LOG.exit("compute", ret);       
        return ret;
    }
}
