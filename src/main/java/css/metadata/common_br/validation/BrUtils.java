/*
 * Shared pieces of the BR validators: two write-time error popups and an update of the
 * enh_data_config min and max frequency fields. The update runs only when brTrunkingProtocol holds
 * "2". It then reads the receive frequency and picks the first receive band, in the order 800,
 * 700, UHF, VHF, that holds it. That band's inclusive bounds are written as MHz text.
 */
package css.metadata.common_br.validation;

import css.core.util.CSSUtilities;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;

import java.math.BigDecimal;

import pnm.config.configwindow.XField;

/**
 * Helpers shared by the BR read and write validators.
 */
public class BrUtils
{
    private static final String TRUNKING_9600 = "2";

    public static void handleFreqOutOfHwRangeOnWrite(String minFreq, String maxFreq, ErrorPopup popup, boolean isRx,
            BrConstants constants)
    {
        // minFreq and maxFreq go into the text as given, so the caller must pass them already in
        // MHz.
        popup.display((isRx ? "Rx" : "Tx") + " Frequency value is not in range of the device minimum " + minFreq
                + " (MHz) and maximum " + maxFreq + " (MHz).");
    }

    public static void handlePowerSupplyTypeReqOnWrite(ErrorPopup popup)
    {
        popup.display("Requested Power Supply Type is not supported by the Actual Power Supply Type of the device.");
    }

    /**
     * With 9600 trunking, the enhanced data min and max frequencies show the bounds of the receive
     * band that holds the channel's receive frequency. Otherwise nothing changes.
     */
    public static void updateMinMaxFrequenciesForDisplay9600Trunking(BrConstants constants)
    {
        XField trunkingField = CSSUtilities.getField(BrConstants.CONFIG_WINDOW, "brTrunkingProtocol");
        // A missing trunking field, or any other value, returns without change; the comparison is
        // on exact text, so " 2" does not match.
        if (trunkingField == null || !TRUNKING_9600.equals(trunkingField.get_current_value()))
        {
            return;
        }
        int rxFreq = ValidationUtilities.frequencyToInt(
                CSSUtilities.getField("br_channel", "br_channel_rx_freq_fld").get_current_value());
        int[] band;
        // The first band that matches wins; a frequency in none of them leaves both fields as they
        // were.
        if (constants.isFreqIn800RxRange(rxFreq))
        {
            band = new int[]{BrConstants.MIN_800_RX_RANGE, BrConstants.MAX_800_RX_RANGE};
        }
        else if (constants.isFreqIn700RxRange(rxFreq))
        {
            band = new int[]{BrConstants.MIN_700_RX_RANGE, BrConstants.MAX_700_RX_RANGE};
        }
        else if (constants.isFreqInUHFRange(rxFreq))
        {
            band = new int[]{BrConstants.MIN_UHF_RX_RANGE, BrConstants.MAX_UHF_RX_RANGE};
        }
        else if (constants.isFreqInVHFRange(rxFreq))
        {
            band = new int[]{BrConstants.MIN_VHF_RX_RANGE, BrConstants.MAX_VHF_RX_RANGE};
        }
        else
        {
            return;
        }
        CSSUtilities.setFieldValue(CSSUtilities.getField("enh_data_config", "enhDataMinFreq"), toMHz(band[0]));
        CSSUtilities.setFieldValue(CSSUtilities.getField("enh_data_config", "enhDataMaxFreq"), toMHz(band[1]));
    }

    private static String toMHz(int frequency)
    {
        // For example 792006250 gives "792.00625" and 800000000 gives "800"; toPlainString keeps
        // the stripped value from printing as "8E+2".
        return BigDecimal.valueOf(frequency).movePointLeft(6).stripTrailingZeros().toPlainString();
    }
}
