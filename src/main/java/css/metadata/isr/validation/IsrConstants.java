/*
 * Holds the shared numeric bounds, code values and window and field name strings that the
 * validators in this package compare against or pass to field lookups; it has no behaviour of its
 * own. Bounds come as MIN/MAX pairs per band. ReadValidator reads its window names, field names,
 * RMC configuration codes, the not-applicable attenuation value and the gain threshold from here,
 * so a renamed string must still match the name the configuration windows use.
 */
package css.metadata.isr.validation;

/**
 * This class contains all the constants used through out the BR Configuration.
 * 
 * 
 */

public class IsrConstants
    {
    /**
     * The UHF and VHF transmit pairs carry the same numbers as their receive pairs, while the 800
     * and 700 pairs differ between transmit and receive.
     */
    public static final int MIN_800_TX_RANGE = 851006250;

    public static final int MAX_800_TX_RANGE = 869993750;

    public static final int MIN_700_TX_RANGE = 762006250;

    public static final int MAX_700_TX_RANGE = 775993750;

    public static final int MIN_UHF_TX_RANGE = 380000000;

    public static final int MAX_UHF_TX_RANGE = 524000000;

    public static final int MIN_VHF_TX_RANGE = 132000000;

    public static final int MAX_VHF_TX_RANGE = 174000000;

    public static final int MIN_800_RX_RANGE = 806006250;

    public static final int MAX_800_RX_RANGE = 824993750;

    public static final int MIN_700_RX_RANGE = 792006250;

    public static final int MAX_700_RX_RANGE = 805993750;

    public static final int MIN_UHF_RX_RANGE = 380000000;

    public static final int MAX_UHF_RX_RANGE = 524000000;

    public static final int MIN_VHF_RX_RANGE = 132000000;

    public static final int MAX_VHF_RX_RANGE = 174000000;

    /**
     * The R1 and R2 pairs split the UHF receive range with no gap: R1 ends at 434999999 and R2
     * starts at 435000000, so together they span 380000000 to 524000000, the same as
     * MIN_UHF_RX_RANGE to MAX_UHF_RX_RANGE.
     */
    public static final int MIN_UHF_RX_R1_RANGE = 380000000;

    public static final int MAX_UHF_RX_R1_RANGE = 434999999;

    public static final int MIN_UHF_RX_R2_RANGE = 435000000;

    public static final int MAX_UHF_RX_R2_RANGE = 524000000;

    /**
     * ReadValidator turns DISABLED and ENABLED into the strings "2" and "1" with Integer.toString
     * before comparing them with field values or passing them to setEnumList.
     */
    public static final int DISABLED = 2;

    public static final int ENABLED = 1;

    public static final String ISR_SITE_WINDOW = "isr_site";

    /**
     * This is the name of the minimum transmit power output field.
     */
    public static final String ISR_TX_PWROUT_MIN = "brPwrAmpTxPwrOutMin";

    /**
     * This is the name of the maximum transmit power output field.
     */
    public static final String ISR_TX_PWROUT_MAX = "brPwrAmpTxPwrOutMax";

    /**
     * This is the name of the requested transmit power output field.
     */
    public static final String ISR_TX_PWROUT_REQ = "brPwrAmpTxPwrOutReq";

    /**
     * This is the name of the battery backup field.
     */
    public static final String ISR_BATTERY_BACKUP = "brPwrAmpTxPwrLvlBattBck";

    public static final String ISR_TX_PWROUT_MIN_PH2 = "brPwrAmpPhase2TxPwrOutMin";

    public static final String ISR_TX_PWROUT_MAX_PH2 = "brPwrAmpPhase2TxPwrOutMax";

    public static final String ISR_TX_PWROUT_REQ_PH2 = "brPwrAmpPhase2TxPwrOutReq";

    public static final String ISR_BATTERY_BACKUP_PH2 = "brPwrAmpPhase2TxPwrLvlBattBck";

    public static final String ISR_TOC_ACTUAL = "brPlatXcvrOptionCardAct";

    //RMC Related Constants
    public static final String BR_RMC_CONFIG_FIELD = "brRMCConfigSetting";

    public static final String BR_SITE_RMC_CONFIG_FIELD = "brSiteRMCConfigSetting";

    public static final String BR_CABINET_RMC_CONFIG_FIELD = "brCabinetRMCConfigSetting";

    public static final String SITE_RMC_ATTENUATION_FIELD = "site_rmc_attenuation";

    public static final String CABINET_RMC_ATTENUATION_FIELD = "cabinet_rmc_attenuation";

    public static final String BR_SITE_RMC_ATTENUATION_FIELD = "brSiteRMCAttenuation";

    public static final String BR_CABINET_RMC_ATTENUATION_FIELD = "brCabinetRMCAttenuation";

    public static final String SYSTEM_GAIN_FIELD = "system_gain";

    public static final String BR_RMC_GAIN_FIELD = "brRMCGain";

    public static final String XCVR_ELEC_ATTEN_FIELD = "brXcvrElecAtten";

    public static final String ISR_COLOR_CODE = "isrColorCode";

    /**
     * These codes are compared with the integer parsed from the saved brRMCConfigSetting value to
     * decide which RMC fields are enabled.
     */
    public static final int RMC_BASE_RADIO_STANDALONE = 1;

    public static final int RMC_EXPANDABLE_SITE_SUBSYSTEM = 3;

    public static final int RMC_EMULATES_STR_3000 = 4;

    public static final int RMC_EMULATES_QUANTAR = 5;

    public static final String RMC_CONFIG_ENUM_ID_NON_UHF_VHF = "0";

    public static final String RMC_CONFIG_ENUM_ID_UHF_VHF = "1";

    /**
     * Evaluates to "1", the same text as RMC_CONFIG_ENUM_ID_UHF_VHF, but it is used as a
     * configuration value, not as an enum list id.
     */
    public static final String RMC_CONFIG_ENUM_VALUE_UHF_VHF = Integer.toString(1);    

    public static final String INSTALLED = "1";

    public static final String NOT_INSTALLED = "2";

    public static final String PASS_THRU_INSTALLED = "3";

    /**
     * A saved attenuation of "32" is displayed as RMC_NOT_APPLICABLE_STRING instead of the number.
     */
    public static final String RMC_ATTENUATION_NOT_APPLICABLE_VALUE = "32";

    public static final String RMC_NOT_APPLICABLE_STRING = "Not Applicable";

    /**
     * Saved gains above this are displayed as negative: a saved 130 becomes -(130 - 128) = -2,
     * while 128 and below pass through unchanged.
     */
    public static final int RMC_SYSTEM_GAIN_THRESHOLD = 128;
  
    public static final String TDMA_MODE_PHASE_2_VALUE="2";
    
   
    
    public static final String ISR_TIME_REF_ACT = "hiddenBrTimeRefAct";
    
    public static final String ISR_TIME_REF = "brTimeRefReq";
    
    public static final String ISR_FREQ_REF = "brFreqRefReq";
    
    public static final int INTEGRATED_REF_AB = 9;    
    
    public static final int COMBINED_WITH_FREQ_REF = 2;   
    
    public static final int NONE = 1;
    
    public static final String CONFIG_WINDOW = "br_configuration";
    
    /**
     * Power supply type fields
     */
   public static final String PWR_SUPPLY_TYPE_ACTUAL="brPwrSupplyTypeAct";
   public static final String PWR_SUPPLY_TYPE_REQUESTED="brPwrSupplyTypeReq";
    }
