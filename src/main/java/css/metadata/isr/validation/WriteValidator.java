/*
 * Checks a base radio configuration before it is written to the device, and blocks the write with
 * an error popup when a requested value conflicts with what the hardware reports. validate first
 * reads the requested Tx and Rx frequencies and the power supply type from the br_channel and
 * br_configuration windows. It then adjusts the auto-calculate Rx frequency fields and copies the
 * requested time reference into a hidden field's saved value. For calls other than "save" and
 * "save as", it fetches the device's limits through SnmpEngineUtilities and runs checks in a fixed
 * order, returning false at the first group that fails. hasCommonPart supplies the band overlap
 * test used by the RTTE check.
 */
package css.metadata.isr.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation.BrUtils;
import css.metadata.common_br.validation_ivd.IvdConstants;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;

public class WriteValidator implements ObjectValidatorIfc, CssConstants
{

    private static final CssLogger LOG = CssLogger.getCssLogger(WriteValidator.class);

    /**
     * One static instance shared by every validator; it tests the Tx frequency ranges below and is
     * passed to BrUtils when it builds the out-of-range frequency messages.
     */
    private static IvdConstants m_ivdConstants = new IvdConstants();
    /**
     * validate.
     * 
     * @param param Object[]
     * @return boolean
     */
    public boolean validate(Object[] param)
    {
        LOG.enter("validate", new Object[]{param});
        // get the HW range
        String[] deviceFieldNames = {"brPwrAmpTxPwrOutMin", "brPwrAmpTxPwrOutMax", 
                        
                        "brExciterTxMinFreq", "brExciterTxMaxFreq",
                        
                        "brReceiverRxMinFreq", "brReceiverRxMaxFreq", 
                        
                        "brPwrAmpPhase2TxPwrOutMin",
                        "brPwrAmpPhase2TxPwrOutMax",
                        "brPlatXcvrOptionCardAct",
                        "brRTTECapable",
                        "brPwrSupplyTypeAct"};
        
        XWindow xwindow = null;
        Enumeration allFieldsInWindow = null;
        // combo fields
        XField field = null, p1OutMinField = null;
        XField p1OutMaxField = null, p2OutMinField = null;
        XField p2OutMaxField = null, rtteModField = null;
        String ip = null;
        String outMaxStr = null, outMinStr = null;
        String p2OutMaxStr = null, p2OutMinStr = null;
        int p1OutMax = 0, p1OutMin = 0;
        int p2OutMax = 0, p2OutMin = 0;
        // Power values whose fields are not found in the br_configuration window stay 0 and are
        // still range-checked. With a device minimum of 5, a missing Tx Power Out field produces
        // an out-of-range message.
        int p1Out = 0, p1Bat = 0, p2Out = 0, p2Bat = 0;
        int minRx = 0, maxRx = 0, rRxFreq = 0;
        int minTx = 0, maxTx = 0, rTxFreq = 0;
        int brPowerSupplyTypeReq = 0;
        int platXcvrRtteModeAct = 0;
        ErrorPopup popup = new ErrorPopup();
        // The address is used only for the device query inside the try block.
        ip = ConnectionService.getIPAddress();

        // Waits for br_channel to be ready so that the field lookups below read its current
        // values.
        CSSUtilities.waitForWindowReady("br_channel");
        XField xFreqAuto = CSSUtilities.getField("br_channel", "br_autocalculate_freq_fld");
        XField xFreqRx = CSSUtilities.getField("br_channel", "br_channel_rx_freq_fld");

        field = CSSUtilities.getField("br_channel", "brTxFreq");
        // Both requested frequencies are later compared directly with the device's Tx and Rx
        // limits, so frequencyToInt must yield the same unit the device reports.
        rTxFreq = ValidationUtilities.frequencyToInt(field.get_current_value());
        rRxFreq = ValidationUtilities.frequencyToInt(xFreqRx.get_current_value());

        /* requested Power Supply Type */
        field = CSSUtilities.getField("br_configuration", "brPwrSupplyTypeReq");
        // This parse runs outside the try block, so a non-numeric value throws out of validate
        // instead of showing the generic popup.
        brPowerSupplyTypeReq = Integer.parseInt(field.get_current_value());

        // The auto-calculate field is optional; without it, the Rx field's enabled state is left
        // as it is.
        if (null != xFreqAuto)
        {
            /* to disabled/enable Auto Calculate Rx Frequency Enable/Disable */
            int autoFreqVal = Integer.parseInt(xFreqAuto.get_current_value());
            // Only the value 1 disables manual Rx entry; this method never re-enables the field.
            if (1 == autoFreqVal)
            {
                CSSUtilities.disableField(xFreqRx);
            }

            /* enable Auto Calculate Rx frequency for the 700/800/900 Tx ranges */
            if ((m_ivdConstants.isFreqIn800TxRange(rTxFreq)) || (m_ivdConstants.isFreqIn700TxRange(rTxFreq)) ||
                (m_ivdConstants.isFreqIn900TxRange(rTxFreq)))
            {
                // The field is only ever enabled here, so outside these Tx ranges its current
                // state is kept.
                CSSUtilities.enableField(xFreqAuto);
            }
        }

        /* correct brTimeRefAct */
        XField timeRefBrXField = CSSUtilities.getField("br_configuration", "brTimeRefReq");
        XField timeRefBrActXField = CSSUtilities.getField("br_configuration", "hiddenBrTimeRefAct");
        // This runs on every call, including save and save as, before the device checks.
        CSSUtilities.setFieldSavedValue(timeRefBrActXField, timeRefBrXField.get_current_value());

        // Save and save as skip every device check and go straight to returning true; any other
        // first argument, null included, runs the checks.
        if ((!"save".equals(param[0])) && (!"save as".equals(param[0])))
        {
            try
            {
                // The returned array is read by position, so its order must stay matched to
                // deviceFieldNames. Index 0–1 is phase 1 power, 2–3 is Tx Hz, 4–5 is Rx Hz, 6–7
                // is phase 2 power, 8 is the option card, 9 is RTTE capable and 10 is the actual
                // supply type. A non-numeric entry throws and ends in the generic exception popup.
                String value[] = SnmpEngineUtilities.getDeviceFieldValues(ip, deviceFieldNames);
                p1OutMin = Integer.parseInt(value[0]);
                outMinStr = value[0];
                p1OutMax = Integer.parseInt(value[1]);
                outMaxStr = value[1];
                minTx = Integer.parseInt(value[2]);
                // Integer division truncates to whole MHz, e.g. 851500000 becomes "851". These
                // strings are used only in the Tx out-of-range message.
                String minTxStr = Integer.toString(minTx / 1000000);
                maxTx = Integer.parseInt(value[3]);
                String maxTxStr = Integer.toString(maxTx / 1000000);
                
                minRx = Integer.parseInt(value[4]);
                maxRx = Integer.parseInt(value[5]);
                p2OutMin = Integer.parseInt(value[6]);
                p2OutMinStr = value[6];
                p2OutMax = Integer.parseInt(value[7]);
                p2OutMaxStr = value[7];
                int cardValue = Integer.parseInt(value[8]);
                String rtteCapable = value[9];
                int pwrSupplyTypeAct = Integer.parseInt(value[10]);
                
                XField convBRSacCardOptionField = CSSUtilities.getField("br_configuration", "convBRSacCardOption");
                if(null!=convBRSacCardOptionField)
                {
                	String convField =convBRSacCardOptionField.get_current_value();
                	if(null!=convField)
                	{
                		// A write is refused when the configuration requests the option card (1)
                		// and the device reports the value the popup describes as not detected
                		// (2).
                		if(1==Integer.parseInt(convField)&&(2==cardValue))
                		{
                			 popup.display("Transceiver Option Card on Configuration screen\n"+"is Enabled but is Not Detected on device.\n"
           	          		        +"Change Transceiver Option Card to Disabled if you want to write configuration to device.");
           	          		 LOG.exit("validate: Transceiver Option Card is invalid");
           	          		 return false;
                			
                		}
                	}
                }
                
                // Finds the br_configuration window by a case-insensitive name match and stops at
                // the first hit.
                Enumeration windowList = Window.getInstances();
                while(windowList.hasMoreElements())
                {
                	xwindow = (XWindow)windowList.nextElement();
                	if(null != xwindow)
                	{	
                		if(xwindow.get_window_name().equalsIgnoreCase("br_configuration"))
                		{
                			break;
                		}
                	}
                }
                if (null == xwindow)
                {
                    LOG.error("validate - Exit validate() return false because xwindow==null");
                    return false;
                }
                allFieldsInWindow = xwindow.getFieldsInWindow();
                XField field1 = null;
                
                // A single pass collects the requested power levels, the RTTE mode and the min/max
                // field handles; field order does not matter, and a repeated name keeps the last
                // value.
                while (allFieldsInWindow.hasMoreElements())
                {
                    field1 = (XField)allFieldsInWindow.nextElement();
                    String name = field1.get_field_name();
                    if (name.equalsIgnoreCase("brPwrAmpTxPwrOutReq"))
                    {
                        p1Out = Integer.parseInt(field1.get_current_value());
                    }
                    
                    else if (name.equalsIgnoreCase("brPwrAmpTxPwrLvlBattBck"))
                    {
                        p1Bat = Integer.parseInt(field1.get_current_value());
                    }
                    else if (name.equalsIgnoreCase("brPwrAmpTxPwrOutMin"))
                    {
                        p1OutMinField = field1;
                    }
                    else if (name.equalsIgnoreCase("brPwrAmpTxPwrOutMax"))
                    {
                        p1OutMaxField = field1;
                    }
                    else if (name.equalsIgnoreCase("brPwrAmpPhase2TxPwrOutReq"))
                    {
                        p2Out = Integer.parseInt(field1.get_current_value());
                    }
                    else if (name.equalsIgnoreCase("brPwrAmpPhase2TxPwrOutMin"))
                    {
                        p2OutMinField = field1;
                    }
                    else if (name.equalsIgnoreCase("brPwrAmpPhase2TxPwrOutMax"))
                    {
                        p2OutMaxField = field1;
                    }
                    else if (name.equalsIgnoreCase("brPwrAmpPhase2TxPwrLvlBattBck"))
                    {
                        p2Bat = Integer.parseInt(field1.get_current_value());
                    }
                    else if(name.equalsIgnoreCase("brPlatXcvrRtteMode"))
                    {
                    	rtteModField=field1;
                    	// The field itself is kept so that its enum list can be rewritten if RTTE
                    	// has to be refused.
                    	platXcvrRtteModeAct = Integer.parseInt(rtteModField.get_current_value());
                    }               
                }
                // The device min/max values are copied into the window's min and max fields before
                // any range check runs. They stay copied even when validation later returns false.
                CSSUtilities.setFieldValue(p1OutMinField, outMinStr);
                CSSUtilities.setFieldValue(p1OutMaxField, outMaxStr);
                CSSUtilities.setFieldValue(p2OutMinField, p2OutMinStr);
                CSSUtilities.setFieldValue(p2OutMaxField, p2OutMaxStr);

                // All four power checks append before anything is shown, so one popup lists every
                // failing value instead of only the first.
                StringBuilder strbuff = new StringBuilder(128);
                // The bounds are inclusive: with a minimum of 10 and a maximum of 100, both 10 and
                // 100 pass and 101 fails. The battery backup level is checked against the same
                // phase range as the power out value.
                if ((p1Out > p1OutMax) || (p1Out < p1OutMin))
                {
                    strbuff.append("\nTx Power Out value is not in range of the device minimum ").append(p1OutMin)
                            .append(" (Watts) and maximum ").append(p1OutMax).append(" (Watts).");
                }
                if ((p1Bat > p1OutMax) || (p1Bat < p1OutMin))
                {
                    strbuff.append("\nTx Power Level Battery Backup value is not in range of the device minimum ")
                            .append(p1OutMin).append(" (Watts) and maximum ").append(p1OutMax).append(" (Watts).");
                }
                if ((p2Out > p2OutMax) || (p2Out < p2OutMin))
                {
                    strbuff.append("\nTDMA Tx Power Out value is not in range of the device minimum ").append(p2OutMin)
                            .append(" (Watts) and maximum ").append(p2OutMax).append(" (Watts).");
                }
                if ((p2Bat > p2OutMax) || (p2Bat < p2OutMin))
                {
                    strbuff.append("\nTDMA Tx Power Level Battery Backup value is not in range of the device minimum ")
                            .append(p2OutMin).append(" (Watts) and maximum ").append(p2OutMax).append(" (Watts).");
                }

                if (strbuff.length() > 0)
                {
                    // Each message starts with a newline, so deleting the first character keeps
                    // the popup from opening with a blank line.
                    strbuff.deleteCharAt(0);
                    popup.display(strbuff.toString());
                    LOG.exit("validate", Boolean.FALSE);
                    return false;
                }
                
                /* brPlatXcvrRtteMode can be set to Enable only if
                 * the Base Radio is rtte capable (brRTTECapable == "1")
                 */
                if(IsrConstants.ENABLED == platXcvrRtteModeAct )
                {
                	/* If RTTE is enabled and brRTTECapable is false, set brPlatXcvrRtteMode
                	 * to disable and gray out the RTTE field
                	 */
                	String notAllowed = "2";
                	// Only the exact string "1" counts as capable; null or any other reply is
                	// treated as not capable.
                	if (false == "1".equals(rtteCapable))
                    {
                		// The enum list is rewritten with notAllowed and the DISABLED value, and
                		// the field is grayed out before the popup. This return, like the one
                		// below, skips LOG.exit.
                		CSSUtilities.setEnumList(rtteModField, notAllowed, Integer.toString(IsrConstants.DISABLED));
                		CSSUtilities.disableField(rtteModField);
                		popup.display("RTTE Operation cannot be enabled because the Base Radio is not RTTE Capable.\n");
                		return false;
                    }

                	/*                		 
                	 * If RTTE is enabled and the Rx range of the Base Radio overlaps none of the
                	 * RTTE bands, disable and gray out the field.
                	 */
                	boolean rtteSuggestDisabling = false;
                	
                	// RTTE needs the device's Rx range to touch at least one of the UHF or VHF
                	// ranges. For example, a device range of 380–470 MHz would pass whenever the
                	// UHF range shares any frequency with it.
                	if ( false == hasCommonPart(minRx, maxRx, IsrConstants.MIN_UHF_RX_RANGE, IsrConstants.MAX_UHF_RX_RANGE)
                	        && false == hasCommonPart(minRx, maxRx, IsrConstants.MIN_VHF_RX_RANGE, IsrConstants.MAX_VHF_RX_RANGE))
                	{
                		rtteSuggestDisabling = true;
                	}
                	
                	if ( true == rtteSuggestDisabling )
                	{
                		CSSUtilities.setEnumList(rtteModField, notAllowed, Integer.toString(IsrConstants.DISABLED));
                		CSSUtilities.disableField(rtteModField);
                		popup.display("RTTE Operation cannot be enabled because it is not supported in the frequency band of the Base Radio.\n");
                		return false;
                	}
                }
            
                // The check is inclusive at both limits. The Tx call passes false and the Rx call
                // below passes true as the fourth argument, and both pass their limits as whole
                // MHz.
                if ((rTxFreq > maxTx) || (rTxFreq < minTx))
                {
                	BrUtils.handleFreqOutOfHwRangeOnWrite(minTxStr, maxTxStr, popup, false, m_ivdConstants);
                    LOG.exit("validate - Exit validate() return false");
                    return false;

                }
                if ((rRxFreq > maxRx) || (rRxFreq < minRx))
                {
                	// The Rx limits are truncated to MHz inline, in the same way as minTxStr and
                	// maxTxStr.
                	BrUtils.handleFreqOutOfHwRangeOnWrite(Integer.toString(minRx / 1000000), Integer.toString(maxRx / 1000000), popup, true, m_ivdConstants);
                    LOG.exit("validate - Exit validate() return false");
                    return false;
                }

                /* check whether the requested power supply type is supported by the actual one */
                 if (((11 == pwrSupplyTypeAct)&&
                              ((12 == brPowerSupplyTypeReq) || (15 == brPowerSupplyTypeReq)
                                || (16 == brPowerSupplyTypeReq))) ||
                      ((12 == pwrSupplyTypeAct)&&
                              ((11 == brPowerSupplyTypeReq)|| (15 == brPowerSupplyTypeReq)
                               || (16 ==brPowerSupplyTypeReq))) ||
                      (((15 == pwrSupplyTypeAct) || (16 == pwrSupplyTypeAct)) &&
                       ((15== brPowerSupplyTypeReq) || (16 == brPowerSupplyTypeReq)))) 
                 {
                      // The rejected pairs are: actual 11 with a requested 12, 15 or 16; actual 12
                      // with a requested 11, 15 or 16; and actual 15 or 16 with a requested 15 or
                      // 16. Any other pair passes; for example, actual 11 with requested 11 is
                      // accepted, while actual 15 with requested 15 is refused.
                      BrUtils.handlePowerSupplyTypeReqOnWrite(popup);
                      LOG.exit("validate - Exit validate() return false");
                      return false;
                 }
            }
            catch (Exception e)
            {
                // This catch covers parse failures in the device values or window fields and any
                // exception raised by the query or the utilities. Each of these ends in the same
                // generic popup with a false result.
                e.printStackTrace();
                popup.display("Exception error found!");
                LOG.error("validate - return false because exception was catch", e);
                return false;
            }
        }
        // Reached for save and save as, or when every check has passed.
        LOG.exit("validate", Boolean.toString(true));
        return true;
    }
    /**
     * @param lhs_min - the left band side lower frequency
     * @param lhs_max - the left band side upper frequency 
     * @param rhs_min - the right band side lower frequency
     * @param rhs_max - the right band side upper frequency 
     * @return true if left band has common frequency with the right band, false otherwise
     */
    private boolean hasCommonPart(int lhs_min, int lhs_max, int rhs_min, int rhs_max)
    {
        // The ranges are closed intervals, so touching endpoints count as overlap: 100–200 and
        // 200–300 overlap, while 100–199 and 200–300 do not.
        if (lhs_max < rhs_min || rhs_max < lhs_min)
        {
        	return false;
        }
        else
        {
        	return true;
        }
    }
}
