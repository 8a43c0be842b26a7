/*
 * Brings the channel, configuration and site windows' controls in line with a configuration that
 * has just been loaded, with params[0] naming the triggering action. validate waits for the three
 * windows, runs the NAC check, sets the Rx and auto-calculate field states from the Tx frequency,
 * sets the RTTE mode list, refires the power supply dependencies and derives the color code. It
 * then checks the option card, updates trunking frequency limits, restores the RMC fields from
 * their saved values and refreshes the enhanced data tabs. All band tests go through one shared
 * IvdConstants instance. Exceptions in the field block and in updateRMCFields are logged and
 * skipped, so validate returns true whenever it completes.
 */
package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation.BrUtils;
import css.metadata.common_br.validation.BrValidateNACOnRead;
import css.metadata.common_br.validation_ivd.ComputeColorCode;
import css.metadata.common_br.validation_ivd.EnhDataConfigUpdater;
import css.metadata.common_br.validation_ivd.IvdConstants;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

public class ReadValidator implements ObjectValidatorIfc
    {
    private static final CssLogger LOG = CssLogger.getCssLogger(ReadValidator.class);
    /**
     * Static and shared by all instances; it answers the band range tests and is also handed to
     * BrUtils for the trunking frequency limits.
     */
    private static IvdConstants m_ivdConstants = new IvdConstants();

    private final static String TOC_WARNING = "Transceiver Option Card on Configuration screen was set to Disabled\nbecause Transceiver Option Card Actual is Not Detected.";
    
    /** 
     * Updates the window: isr_site controls as per current configuration
     */
    public boolean validate(Object[] params)
        {
        LOG.enter("validate", params);

        // The lookups below read fields from all three windows, so each window is waited for
        // before any access.
        CSSUtilities.waitForWindowReady("br_channel");
        CSSUtilities.waitForWindowReady(IsrConstants.CONFIG_WINDOW);
        CSSUtilities.waitForWindowReady(IsrConstants.ISR_SITE_WINDOW);

        // Runs outside the try block, so an exception from the NAC check leaves validate before
        // any field is updated.
        validateNAC(params);
        // To update GUI fields dependence
        try
            {
            XField nacField = CSSUtilities.getField(IsrConstants.ISR_SITE_WINDOW, "brNAC");
            XField colorCodeField = CSSUtilities.getField(IsrConstants.ISR_SITE_WINDOW, IsrConstants.ISR_COLOR_CODE);
            XField txFreqField = CSSUtilities.getField("br_channel", "brTxFreq");
            XField rxFreqField = CSSUtilities.getField("br_channel", "br_channel_rx_freq_fld");
            XField autoCalcField = CSSUtilities.getField("br_channel", "br_autocalculate_freq_fld");

            int txFrequency = ValidationUtilities.frequencyToInt(txFreqField.get_current_value());
            
            if (autoCalcField != null)
                {
                // A value of 1 disables manual Rx entry; non-numeric text makes parseInt throw,
                // and the catch below then skips the rest of this block, the color code included.
                if (Integer.parseInt(autoCalcField.get_current_value()) == 1)
                    {
                    CSSUtilities.disableField(rxFreqField);
                    }

                // if in the 800/700/900 band Tx range, enable the field always
                if (m_ivdConstants.isFreqIn800TxRange(txFrequency)
                        || m_ivdConstants.isFreqIn700TxRange(txFrequency)
                        || m_ivdConstants.isFreqIn900TxRange(txFrequency))
                    {
                    CSSUtilities.enableField(autoCalcField);
                    }
                }

            // Reads the Rx field's current value, not its enabled state, so disabling it just
            // above does not affect the RTTE decision.
            updateRtteMode(rxFreqField);

            CSSUtilities.waitForWindowReady(IsrConstants.CONFIG_WINDOW);
            CSSUtilities.refireDependencies("br_configuration", IsrConstants.PWR_SUPPLY_TYPE_ACTUAL);
            CSSUtilities.refireDependencies("br_configuration", IsrConstants.PWR_SUPPLY_TYPE_REQUESTED);
            // The color code is computed from the saved NAC value, so it reflects what was read
            // rather than any unsaved edit.
            CSSUtilities.setFieldValue(colorCodeField, ComputeColorCode.computeForRead(nacField.get_saved_value()));

            }
        catch (Exception e)
            {
            // Should not come here.
            LOG.warn("Unexpected excpetion while waiting for validataion to be completed", e);
            }
        
        // Outside the try block, so an exception here propagates out of validate.
        validateTOC();
                        
        
        //Update the min and max frequencies for the enhanced data channels based on trunking protocol
        if(!("open".equals(params[0])))
          {
            // Skipped when params[0] is "open"; the equals call tolerates a null params[0], but
            // the toString call further down does not.
            BrUtils.updateMinMaxFrequenciesForDisplay9600Trunking(m_ivdConstants);	
          	
          }
        
        // Update the enumlist RMC fields and set attenuation fields value where value is 32, i.e 'Not Applicable'
        updateRMCFields();
        
        // The DAG table is updated only when params[0] equals "read configuration from device"
        // ignoring case; the data configuration tabs are initialised in every case.
        EnhDataConfigUpdater updater = new EnhDataConfigUpdater();
        // While Reading from file we should not display DAG
        if("read configuration from device".equalsIgnoreCase(params[0].toString()))
          updater.updateDagTable(); 
        
        // Update the enumlist Enh slot configuration fields        
        updater.initializeDataConfigurationTabs();
     
        LOG.exit("validate", Boolean.TRUE); 
        return true;
        }

    /**
     * RTTE mode is offered only when brRTTECapable equals "1" and the Rx frequency is in the UHF
     * or VHF range. Example: capable "1" with a VHF Rx gives rtteEnabled 1, list "1" keeping the
     * current mode, field enabled; any other combination gives list "2" with value "2" and the
     * field disabled.
     */
    private void updateRtteMode(XField rxFreqField)
        {
        XField rtteCapableField = CSSUtilities.getField(IsrConstants.CONFIG_WINDOW, "brRTTECapable");
        XField rtteModeField = CSSUtilities.getField(IsrConstants.CONFIG_WINDOW, "brPlatXcvrRtteMode");

        String rtteCapableValue = rtteCapableField.get_current_value();
        String disabledValue = Integer.toString(IsrConstants.DISABLED);
        String enabledValue = Integer.toString(IsrConstants.ENABLED);
        boolean isRtteCapable = enabledValue.equals(rtteCapableValue);
        // Starts at 0, which matches neither code, and becomes ENABLED only when both conditions
        // hold.
        int rtteEnabled = 0;

        int rxFrequency = ValidationUtilities.frequencyToInt(rxFreqField.get_current_value());

        if (isRtteCapable && isRxFrequencyUhfOrVhf(rxFrequency))
            {
            rtteEnabled = IsrConstants.ENABLED;
            }

        if (IsrConstants.ENABLED == rtteEnabled)
            {
            CSSUtilities.setEnumList(rtteModeField, enabledValue, rtteModeField.get_current_value());
            CSSUtilities.enableField(rtteModeField);
            }
        else
            {
            // Sets the value "2" together with list "2", so the disabled field holds the DISABLED
            // code instead of its previous mode.
            CSSUtilities.setEnumList(rtteModeField, disabledValue, Integer.toString(IsrConstants.DISABLED));
            CSSUtilities.disableField(rtteModeField);
            }
        }

    private boolean isRxFrequencyUhfOrVhf(int frequency)
        {
        return (m_ivdConstants.isFreqInUHFRange(frequency)) || (m_ivdConstants.isFreqInVHFRange(frequency));

        }
    
    /**
     * When the actual card status is "2" and the option card setting is "1", fires a value-change
     * event carrying "2" on the option field instead of setting it directly, then shows the
     * warning. If either field is missing the check is skipped; a null current value would throw,
     * since equals is called on it.
     */
    private void validateTOC()
        {
    	XField convSacCardOptionField = CSSUtilities.getField(IsrConstants.CONFIG_WINDOW,"convBRSacCardOption");
    	XField actualCardStatusField = CSSUtilities.getField(IsrConstants.CONFIG_WINDOW,"brActualTransceiverOptionCardStatus");
        	
    	if(null != convSacCardOptionField && null != actualCardStatusField)
    		{
    		if(actualCardStatusField.get_current_value().equals("2")
                    && convSacCardOptionField.get_current_value().equals("1"))
                {
                //Disable TOC when TOC actual not detected and TOC is enabled
                Object[] eventValues = new Object[2];
                eventValues[0] = "2";
                eventValues[1] = Boolean.TRUE;

                PnmEventDistributor.generateEvent(new PnmEvent("fld2__value_change", eventValues),
                        convSacCardOptionField);
                PnmDialog.warning(EngineUtilities.getMainApplicationWindow(), TOC_WARNING);
                }
    		}
        	
        }
    
    /**
     * Update the enumlist RMC fields and set attenuation fields value where
     * value is 32, i.e 'Not Applicable'
     * 
     */
    private void updateRMCFields()
        {
        LOG.enter("updateRMCFields");

        try
            {

            XField rmcConfigField = CSSUtilities.getField(IsrConstants.CONFIG_WINDOW, IsrConstants.BR_RMC_CONFIG_FIELD);
            String savedRmcConfig = rmcConfigField.get_saved_value();
            // Every enable decision below uses this saved value, not the current one; non-numeric
            // text throws and the catch skips all remaining RMC updates.
            int rmcConfig = Integer.parseInt(savedRmcConfig);

            XField siteRMCConfigField = CSSUtilities.getField(IsrConstants.CONFIG_WINDOW,
                    IsrConstants.BR_SITE_RMC_CONFIG_FIELD);
            String savedSiteRmcConfig = siteRMCConfigField.get_saved_value();

            XField siteRmcAttenField = CSSUtilities.getField(IsrConstants.CONFIG_WINDOW,
                    IsrConstants.SITE_RMC_ATTENUATION_FIELD);
            String savedSiteRmcAtten = CSSUtilities.getField(IsrConstants.CONFIG_WINDOW,
                    IsrConstants.BR_SITE_RMC_ATTENUATION_FIELD).get_saved_value();

            XField rmcConfigFieldForCabinet = CSSUtilities.getField(IsrConstants.CONFIG_WINDOW, IsrConstants.BR_CABINET_RMC_CONFIG_FIELD);
            String savedRmcConfigForCabinet = rmcConfigFieldForCabinet.get_saved_value();

            XField cabinetRmcAttenField = CSSUtilities.getField(IsrConstants.CONFIG_WINDOW,
                    IsrConstants.CABINET_RMC_ATTENUATION_FIELD);
            String savedCabinetRmcAtten = CSSUtilities.getField(IsrConstants.CONFIG_WINDOW,
                    IsrConstants.BR_CABINET_RMC_ATTENUATION_FIELD).get_saved_value();

            XField systemGainField = CSSUtilities.getField(IsrConstants.CONFIG_WINDOW,
                    IsrConstants.SYSTEM_GAIN_FIELD);
            String savedRmcGain = CSSUtilities.getField(IsrConstants.CONFIG_WINDOW,
                    IsrConstants.BR_RMC_GAIN_FIELD).get_saved_value();
            int savedRmcGainInt = Integer.parseInt(savedRmcGain);

            XField xcvrElecAttenField = CSSUtilities.getField(IsrConstants.CONFIG_WINDOW,
                    IsrConstants.XCVR_ELEC_ATTEN_FIELD);
            String savedXcvrElecAtten = xcvrElecAttenField.get_saved_value();

            XField rxFreqField = CSSUtilities.getField("br_channel", "br_channel_rx_freq_fld");
            // The saved Rx frequency picks the RMC enum list here, whereas updateRtteMode uses the
            // current one.
            int rxFrequency = ValidationUtilities.frequencyToInt(rxFreqField.get_saved_value());

            String currentRmcConfig = null;
            // This id keeps the UHF/VHF and 700 branches from switching a list already in place;
            // the 900 branch has no such check and sets list "2" every time.
            String enumListId = Integer.toString(rmcConfigField.get_enum_list_id());

            if ((m_ivdConstants.isFreqInUHFRange(rxFrequency) || m_ivdConstants.isFreqInVHFRange(rxFrequency))
                    && !enumListId.equals(IsrConstants.RMC_CONFIG_ENUM_ID_UHF_VHF))
                {
                // First set the enumlist Id to new enumlist
                CSSUtilities.setEnumList(rmcConfigField, IsrConstants.RMC_CONFIG_ENUM_ID_UHF_VHF, savedRmcConfig);
                // Each branch fixes currentRmcConfig instead of reading the field back. Example:
                // switching to the UHF/VHF list with a saved "3" gives "1" against "3", so the
                // saved "3" is written back.
                currentRmcConfig = IsrConstants.RMC_CONFIG_ENUM_VALUE_UHF_VHF;
                }
            else if (m_ivdConstants.isFreqIn700RxRange(rxFrequency)
                    && !enumListId.equals("3"))
                {
                CSSUtilities.setEnumList(rmcConfigField, "3", savedRmcConfig);
                currentRmcConfig = Integer.toString(IsrConstants.RMC_BASE_RADIO_STANDALONE);
                }
            else if (m_ivdConstants.isFreqIn900RxRange(rxFrequency))
                {
                CSSUtilities.setEnumList(rmcConfigField, "2", savedRmcConfig);
                currentRmcConfig = Integer.toString(IsrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM);
                }
            else
                {
                currentRmcConfig = rmcConfigField.get_current_value();
                }

            if (!(currentRmcConfig.equals(savedRmcConfig)))
                {
                CSSUtilities.setFieldValue(rmcConfigField, savedRmcConfig);

                }

            // && binds tighter than ||, so the site setting is enabled for code 3 with Rx outside
            // VHF and UHF R1, or for code 5 at any frequency; code 3 with a VHF Rx disables it.
            if (rmcConfig == IsrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM
                    && (!(m_ivdConstants.isFreqInVHFRange(rxFrequency)) && !(m_ivdConstants
                            .isFreqInUHFRxR1Range(rxFrequency)))
                    || rmcConfig == IsrConstants.RMC_EMULATES_QUANTAR)
                {
                CSSUtilities.enableField(siteRMCConfigField);
                }
            else
                {
                CSSUtilities.disableField(siteRMCConfigField);
                }

            String currentSiteRmcConfig = siteRMCConfigField.get_current_value();
            if (!(currentSiteRmcConfig.equals(savedSiteRmcConfig)))
                {
                CSSUtilities.setFieldValue(siteRMCConfigField, savedSiteRmcConfig);

                }

            // Also requires the saved site setting "1"; because code 3 is required, code 5 never
            // enables site attenuation, unlike the site setting itself.
            if (rmcConfig == IsrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM
                    && (!(m_ivdConstants.isFreqInVHFRange(rxFrequency)))
                    && !(m_ivdConstants.isFreqInUHFRxR1Range(rxFrequency)) && savedSiteRmcConfig.equals("1"))
                {
                CSSUtilities.enableField(siteRmcAttenField);
                }
            else
                {
                CSSUtilities.disableField(siteRmcAttenField);
                }


            String currentSiteRmcAtten = siteRmcAttenField.get_current_value();

            // A saved "32" always shows the not-applicable text; other saved values are written
            // only when they differ from the current one.
            if (savedSiteRmcAtten.equals(IsrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE))
                {
                CSSUtilities.setFieldValue(siteRmcAttenField, IsrConstants.RMC_NOT_APPLICABLE_STRING);
                            

                }
            else if (!(currentSiteRmcAtten.equals(savedSiteRmcAtten)))
                {
                CSSUtilities.setFieldValue(siteRmcAttenField, savedSiteRmcAtten);
                

                }

            String currentRmcConfigForCabinet = rmcConfigFieldForCabinet.get_current_value();
             if (!(currentRmcConfigForCabinet.equals(savedRmcConfigForCabinet)))
                {
                CSSUtilities.setFieldValue(rmcConfigFieldForCabinet, savedRmcConfigForCabinet);
                }

            // Same band test as site attenuation but without the site setting check.
            if (rmcConfig == IsrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM
                    && (!(m_ivdConstants.isFreqInVHFRange(rxFrequency)))
                    && !(m_ivdConstants.isFreqInUHFRxR1Range(rxFrequency)))
                {
                CSSUtilities.enableField(cabinetRmcAttenField);
                }
            else
                {
                CSSUtilities.disableField(cabinetRmcAttenField);
                }

            String currentCabinetRmcAtten = cabinetRmcAttenField.get_current_value();
          if (savedCabinetRmcAtten.equals(IsrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE))
                {
                CSSUtilities.setFieldValue(cabinetRmcAttenField, IsrConstants.RMC_NOT_APPLICABLE_STRING);
                }
            else if (!(currentCabinetRmcAtten.equals(savedCabinetRmcAtten)))
                {
                CSSUtilities.setFieldValue(cabinetRmcAttenField, savedCabinetRmcAtten);
                }

            // System gain is enabled for code 1, for code 5 when the saved site setting is "1", or
            // for code 3 with Rx outside VHF and UHF R1.
            if (rmcConfig == IsrConstants.RMC_BASE_RADIO_STANDALONE
                    || (rmcConfig == IsrConstants.RMC_EMULATES_QUANTAR && savedSiteRmcConfig.equals("1"))
                    || (rmcConfig == IsrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM
                            && (!m_ivdConstants.isFreqInVHFRange(rxFrequency)) && !(m_ivdConstants
                                .isFreqInUHFRxR1Range(rxFrequency))))
                {
                CSSUtilities.enableField(systemGainField);
                }
            else
                {
                CSSUtilities.disableField(systemGainField);

                }
            // Example: a saved 200 becomes "-72"; 128 itself stays "128".
            if (savedRmcGainInt > IsrConstants.RMC_SYSTEM_GAIN_THRESHOLD)
                {
                savedRmcGain = Integer.toString(-1
                        * (savedRmcGainInt - IsrConstants.RMC_SYSTEM_GAIN_THRESHOLD));
                }

            String currentRmcGain = systemGainField.get_current_value();

            // Compares against the converted gain, so a saved 200 and a displayed "-72" count as
            // equal.
            if (!(currentRmcGain.equals(savedRmcGain)))
                {
                CSSUtilities.setFieldValue(systemGainField, savedRmcGain);                

                }

            // Written without comparing to the current value, unlike the other RMC fields.
            CSSUtilities.setFieldValue(xcvrElecAttenField, savedXcvrElecAtten);           
            }
        catch (Exception e)
            {
            LOG.warn("Unexpected exception caught while RMC validation", e);
            }

        LOG.exit("updateRMCFields");
        }
    
    /**
     * Delegates to a new BrValidateNACOnRead with the same params; validate calls it before any
     * field update.
     */
    public void validateNAC(Object[] params)
        {
        LOG.enter("validateNAC", params);
        
        BrValidateNACOnRead nacValidator = new BrValidateNACOnRead();
        nacValidator.validate(params);
        
        LOG.exit("validateNAC");
        }
    
    }
