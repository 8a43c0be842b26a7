/*
 * Reacts to a new receive frequency by updating the RTTE operation-mode field and the RMC
 * configuration field of the br_configuration window to suit the frequency's band. compute reads
 * the frequency from name/value argument pairs and calls updateRtteOperationMode first. It then
 * swaps the new frequency into a static previous-frequency value through storePreviousFrequency.
 * It uses the old and new values to choose between switching the RMC enum list, refiring the RMC
 * field's dependencies and resetting system gain. That previous value is shared by every instance,
 * and the band tests are delegated to an IvdConstants object.
 */
package css.metadata.common_br.validation_ivd;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation.BrConstants;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

public class BrRxFreqTrigger implements ComputationIfc
{
    private static final CssLogger LOG = CssLogger.getCssLogger(BrRxFreqTrigger.class);
    private static IvdConstants m_ivdConstants = new IvdConstants();
    /**
     * RMC config values, as decimal strings, that are kept when the field is switched onto the
     * UHF/VHF enum list; any other current value is replaced by the UHF/VHF default.
     */
    private static final Set<String> UHF_VHF_RMC_CONFIG_VALUES = new HashSet<String>();
    /**
     * Last receive frequency stored by compute, shared by all instances; it starts at 0, so the
     * first call compares the new frequency against 0.
     */
    private static int c_nPreviousFrequency = 0;
    
    static {
        UHF_VHF_RMC_CONFIG_VALUES.add(Integer.toString(BrConstants.RMC_BASE_RADIO_STANDALONE));
        UHF_VHF_RMC_CONFIG_VALUES.add(Integer.toString(BrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM));
        UHF_VHF_RMC_CONFIG_VALUES.add(Integer.toString(BrConstants.RMC_EMULATES_QUANTAR));
    }

    /**
     * Returns the same three-element array on every path, and its real work is done as side
     * effects on fields. A null window, or a window that is still populating
     * (get_populating_window() == 1), skips all updates, so the stored previous frequency does not
     * advance on those calls.
     */
    public Object[] compute(Vector<String> args, Object window)
    {
        LOG.enter("compute", new Object[]{args, window});
        if(window != null)
        {
            if(!(((XWindow)window).get_populating_window() == 1))
            {
                try
                {
                    // Stays 0 when no br_channel_rx_freq_fld pair is present, and 0 is later
                    // routed into the 800/zero branch.
                    int rxFreq = 0;
                    // Get the rx frequency from the name/value argument pairs
                    for(int i = 0; i < args.size(); i++)
                    {
                        // Arguments alternate name and value, and i is moved to the value here and
                        // again by the loop, so each pass consumes one pair. For example, with [a,
                        // 1, br_channel_rx_freq_fld, v], i=0 reads a and i=2 reads the name whose
                        // value sits at 3. A trailing name with no value ends the loop, and if the
                        // name repeats, the last value wins.
                        String fieldName = args.elementAt(i++);
                        if(i >= args.size()) 
                        {
                            break;
                        }                       
                        if(fieldName.equalsIgnoreCase("br_channel_rx_freq_fld"))
                        {
                            String rxValue = args.elementAt(i);
                            rxFreq = ValidationUtilities.frequencyToInt(rxValue);
                        }
                    }
                    
                    // Runs before the previous frequency is stored, so the RTTE mode depends only
                    // on the new frequency.
                    updateRtteOperationMode(rxFreq);
                    
                    // Advances the stored frequency before the RMC field is looked up, so it moves
                    // on even when that field is missing.
                    int previousFrequency = storePreviousFrequency(rxFreq);

                    XField BrRmcConfigSetting = CSSUtilities.getField("br_configuration", "brRMCConfigSetting");
                    if (null != BrRmcConfigSetting)
                    {
                        // The enum list id shows which band's list the RMC field uses now, and
                        // comparing it with each band's list id decides whether a switch is
                        // needed.
                        final String RMC_CONFIG_SETTING_ENUM_LIST = Integer.toString(BrRmcConfigSetting.get_enum_list_id());
                        String currentEnumValue = BrRmcConfigSetting.get_current_value();
                        
                        if (m_ivdConstants.isFreqInUHFRange(rxFreq) || m_ivdConstants.isFreqInVHFRange(rxFreq))
                        {
                            if (!RMC_CONFIG_SETTING_ENUM_LIST.equalsIgnoreCase(BrConstants.RMC_CONFIG_ENUM_ID_UHF_VHF))
                            {
                                String desiredCurrentEnumValue = BrConstants.RMC_CONFIG_ENUM_VALUE_UHF_VHF;
                                
                                // A current value that is also valid on the UHF/VHF list is kept.
                                // For example, the expandable site subsystem value survives the
                                // switch, while any other value falls back to the UHF/VHF default.
                                if (UHF_VHF_RMC_CONFIG_VALUES.contains(currentEnumValue))
                                {
                                    desiredCurrentEnumValue = currentEnumValue;
                                }
                                
                                // If RF Band is UHF or VHF
                                CSSUtilities.setEnumList(BrRmcConfigSetting, BrConstants.RMC_CONFIG_ENUM_ID_UHF_VHF, desiredCurrentEnumValue);
                                CSSUtilities.setFieldCurrentValue(BrRmcConfigSetting, desiredCurrentEnumValue);
                            }
                            else if (rxFreq != previousFrequency)
                            {
                                // Crossing into or out of the UHF Rx R2 range re-runs the RMC
                                // field's dependencies and touches no gain.
                                if (m_ivdConstants.isFreqInUHFRxR2Range(rxFreq) != m_ivdConstants.isFreqInUHFRxR2Range(previousFrequency))
                                {
                                    CSSUtilities.refireDependencies("br_configuration", "brRMCConfigSetting");
                                }
                                else if (currentEnumValue.equals(Integer.toString(BrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM)))
                                {
                                    // For expandable site subsystem, gain is reset only on
                                    // entering UHF Rx R1 (set to -3) or VHF (set to -1) from
                                    // outside that range; moving within a range leaves gain alone.
                                    XField systemGainField = CSSUtilities.getField("br_configuration", "system_gain");

                                    if (m_ivdConstants.isFreqInUHFRxR1Range(rxFreq) && !m_ivdConstants.isFreqInUHFRxR1Range(previousFrequency))
                                    {
                                        CSSUtilities.setFieldCurrentValue(systemGainField, Integer.toString(-3));
                                    }
                                    else if (m_ivdConstants.isFreqInVHFRange(rxFreq) && !m_ivdConstants.isFreqInVHFRange(previousFrequency))
                                    {
                                        CSSUtilities.setFieldCurrentValue(systemGainField, Integer.toString(-1));
                                    }
                                    else
                                    {
                                        LOG.trace("Do nothing for current RX = " + rxFreq + " and previous RX = " + previousFrequency);
                                    }
                                }
                            }
                        }
                        else if ((m_ivdConstants.isFreqIn800RxRange(rxFreq) || rxFreq == 0)
                                && !RMC_CONFIG_SETTING_ENUM_LIST.equalsIgnoreCase(BrConstants.RMC_CONFIG_ENUM_ID_NON_UHF_VHF))
                        {
                            // clear to rf band selection
                            CSSUtilities.setEnumList(BrRmcConfigSetting, BrConstants.RMC_CONFIG_ENUM_ID_NON_UHF_VHF, currentEnumValue);
                            // Reached for the 800 Rx range or for 0, as when no frequency pair was
                            // found. The current value is carried onto the new list, then replaced
                            // by base radio standalone.
                            CSSUtilities.setFieldCurrentValue(BrRmcConfigSetting, currentEnumValue);
                            CSSUtilities.setFieldValue(BrRmcConfigSetting, Integer.toString(BrConstants.RMC_BASE_RADIO_STANDALONE));
                        }
                        else if (m_ivdConstants.isFreqIn700RxRange(rxFreq) && !RMC_CONFIG_SETTING_ENUM_LIST.equalsIgnoreCase("3"))
                        {
                            // switch to 700MHz RF Band if not already there
                            CSSUtilities.setEnumList(BrRmcConfigSetting, "3", currentEnumValue);
                            // The 700 test is reached only when neither the UHF/VHF test nor the
                            // 800/zero branch applied; the field is then moved to list "3" and set
                            // to base radio standalone.
                            CSSUtilities.setFieldCurrentValue(BrRmcConfigSetting, currentEnumValue);
                            CSSUtilities.setFieldValue(BrRmcConfigSetting, Integer.toString(BrConstants.RMC_BASE_RADIO_STANDALONE));
                        }
                        else if (m_ivdConstants.isFreqIn900RxRange(rxFreq) && !RMC_CONFIG_SETTING_ENUM_LIST.equalsIgnoreCase("2"))
                        {
                            // switch to 900MHz RF Band if not already there
                            CSSUtilities.setEnumList(BrRmcConfigSetting, "2", currentEnumValue);
                            // Unlike the 700 branch, switching to the 900 list "2" sets expandable
                            // site subsystem.
                            CSSUtilities.setFieldCurrentValue(BrRmcConfigSetting, currentEnumValue);
                            CSSUtilities.setFieldValue(BrRmcConfigSetting, Integer.toString(BrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM));
                        }
                    }
                    else
                    {
                        LOG.error("compute - field is null");
                    }
                }
                catch(Exception e)
                {
                    LOG.error("Error in computing dependency for field: br_channel_rx_freq_fld", e);
                }
            }
        }       
        // Also returned after a caught exception; the first element is always FALSE.
        Object[] ret = {Boolean.FALSE, "0", new Integer(0)};
        LOG.exit("compute", ret);
        return ret;
    }

    /**
     * Mode DI_RTTE is chosen only when brRTTECapable is "1" and the frequency is UHF or VHF. The
     * field then gets enum list "1" with its current value kept and is enabled. Otherwise it gets
     * list "2" set to the DISABLED value and is disabled.
     */
    private void updateRtteOperationMode(int rxFreq)
    {
        LOG.enter("updateRtteOperationMode");
        
        final XField rtteOperationMode = CSSUtilities.getField("br_configuration", "brPlatXcvrRtteMode");
        final String RTTE_CAPABLE_AVAILABLE = "1";
        final int DI_RTTE = 1;
        final int ENH_RTTE = 0;
        
        // If getField returns null here, the dereference throws, and compute's catch logs the
        // error and skips the rest of its work.
        final String rtteCapable = CSSUtilities.getField("br_configuration", "brRTTECapable").get_current_value();
        
        final String displayDirectionalInterface = "2";
        final String displayEnhancedRtte = "1";
        final String supportedRtte = Integer.toString(BrConstants.DISABLED);


        boolean isRTTEAvailable = RTTE_CAPABLE_AVAILABLE.equals(rtteCapable);
        int rtteMode = ENH_RTTE;
        if (isRTTEAvailable && isRxFrequencyUhfOrVhf(rxFreq))
        {
            rtteMode = DI_RTTE;
        }

        if (DI_RTTE == rtteMode)
        {
            CSSUtilities.setEnumList(rtteOperationMode, displayEnhancedRtte, rtteOperationMode.get_current_value());
            CSSUtilities.enableField(rtteOperationMode);
        }
        else
        {
            CSSUtilities.setEnumList(rtteOperationMode, displayDirectionalInterface, supportedRtte);
            CSSUtilities.disableField(rtteOperationMode);
        }
        
        LOG.exit("updateRtteOperationMode");
    }

    private boolean isRxFrequencyUhfOrVhf(int rxFreq)
    {
        return m_ivdConstants.isFreqInUHFRange(rxFreq) || m_ivdConstants.isFreqInVHFRange(rxFreq);
    }
    
    /**
     * Synchronized and static, so the read-and-replace is atomic across concurrent compute calls.
     * For example, with 0 stored and 451000000 passed, it returns 0 and stores 451000000.
     */
    private synchronized static int storePreviousFrequency(int newFrequency)
    {
        LOG.enter("storePreviousFrequency", new Object[] { new Integer(newFrequency) });
        final int previousFrequency = c_nPreviousFrequency;
        c_nPreviousFrequency = newFrequency;
        
        LOG.exit("storePreviousFrequency", new Integer(previousFrequency));
        return previousFrequency;
    }
}
