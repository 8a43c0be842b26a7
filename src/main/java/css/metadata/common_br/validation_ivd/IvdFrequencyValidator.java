/*
 * Extends the base Br frequency validator so that transmit and receive frequencies inside the 900
 * ranges from IvdConstants must fall on a 6.25 kHz or 5 kHz step. Frequencies outside those ranges
 * go to the superclass. Results are two-element arrays holding a Boolean pass flag and an error
 * message or null. The constants object is created lazily and held in a static field shared by all
 * instances.
 */
package css.metadata.common_br.validation_ivd;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation.BrConstants;
import css.metadata.common_br.validation.BrFrequencyValidator;

import pnm.config.configwindow.XField;

public class IvdFrequencyValidator extends BrFrequencyValidator
{
    private static final CssLogger LOG = CssLogger.getCssLogger(IvdFrequencyValidator.class);
    /**
     * Created on the first getConstants call and reused after that.
     */
    private static IvdConstants m_ivdConstants = null;
    protected static final String FREQ_900_DIVISABILITY_ERR = "Frequency validation failed.\nPlease enter a value that is divisible by 6.25 or 5.00 kHz.";
    
    @Override
    protected BrConstants getConstants()
    {
        LOG.enter("getConstants");
        if (null == m_ivdConstants)
        {
            m_ivdConstants = new IvdConstants();
        }
        LOG.exit("getConstants");
        return m_ivdConstants;
    }
    
    @Override
    protected Object[] validateCommonFrequency(String fieldName, XField rxXField, XField txXField, String fieldValue)
    {
        LOG.enter("overrided validateCommonFrequency", new Object[]{fieldName, rxXField, txXField, fieldValue});          
        // Starts as a pass; a field other than brTxFreq or br_channel_rx_freq_fld returns it
        // unchanged without calling the superclass.
        Object[] resultArray = new Object[]{Boolean.TRUE, null};
        final IvdConstants ivdConstants = (IvdConstants) this.getConstants();
        
        try
        {
            if (fieldName.equals("brTxFreq"))
            {
                // The modulo checks below treat this integer as Hz, so 6250 is 6.25 kHz and 5000
                // is 5 kHz.
                int txFreq = ValidationUtilities.frequencyToInt(fieldValue);
                
                if (ivdConstants.getMin900TxRange() <= txFreq && txFreq <= ivdConstants.getMax900TxRange())
                {
                    resultArray = validate900TxFreq(txFreq);
                    // Only a passing 900 Tx value enables the Rx field; a failure leaves that
                    // field as it was.
                    if((Boolean)resultArray[0])
                    {
                        CSSUtilities.enableField(rxXField);
                    }
                }
                else 
                {
                    resultArray = super.validateCommonFrequency(fieldName, rxXField, txXField,  fieldValue);
                }
            }
            else if (fieldName.equals("br_channel_rx_freq_fld"))
            {
                // Get the rx frequency
                int rxFreq = ValidationUtilities.frequencyToInt(fieldValue);
                
                if (ivdConstants.getMin900RxRange() <= rxFreq && rxFreq <= ivdConstants.getMax900RxRange())
                {
                    resultArray = validate900RxFreq(rxFreq);
                }
                else
                {
                    resultArray = super.validateCommonFrequency(fieldName, rxXField, txXField, fieldValue);
                }
                
            }
        }
        catch (Exception e)
        {
            LOG.warn(new Object[] {"validateCommonFrequency - exception while validating frequency", fieldName, fieldValue, e});
            // Any exception thrown during validation becomes a failure with the generic message
            // instead of the 900 step message.
            resultArray[0] = Boolean.FALSE;
            resultArray[1] = "Frequency validation failed.\nSee help text for a list valid values.";
        }
            
        LOG.exit("overrided validateCommonFrequency", new Object[]{fieldName, rxXField, txXField, fieldValue});        
        return resultArray;
    }
    
    protected Object[] validate900RxFreq(int rxFreq)
    {
        LOG.enter("validate900RxFreq");  
        Object[] resultArray = new Object[]{Boolean.TRUE, null};
        
        //Check if the Rx Frequency is in increment of 6.25 or 5 KHz
        if ((rxFreq % 6250) != 0 && (rxFreq % 5000) != 0)
        {
            // Fails only when the value is a multiple of neither step. For example, 901006250
            // passes (6250 × 144161), 901005000 passes (5000 × 180201), and 901003000 fails with
            // remainder 3000 for both.
            resultArray[0] = Boolean.FALSE;
            resultArray[1] = FREQ_900_DIVISABILITY_ERR;
        }
        
        LOG.exit("validate900RxFreq", resultArray);        
        return resultArray;
    }
    
    protected Object[] validate900TxFreq(int txFreq)
    {
        LOG.enter("validate900TxFreq", new Object[]{Integer.valueOf(txFreq)});  
        Object[] resultArray = new Object[]{Boolean.TRUE, null};
        
        //Check if the Tx Frequency is in increment of 6.25 or 5 KHz
        if ((txFreq % 6250) != 0 && (txFreq % 5000) != 0)
        {
            // Same step rule as validate900RxFreq, applied to the transmit frequency.
            resultArray[0] = Boolean.FALSE;
            resultArray[1] = FREQ_900_DIVISABILITY_ERR;
        }
       
        LOG.exit("validate900TxFreq", resultArray);        
        return resultArray;
    }
}
