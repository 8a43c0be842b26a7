package css.metadata.isr.validation;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pnm.config.configwindow.ComputationIfc;

/*
 * AliasComputation computes the value of the "Alias" field.
 * 
 * Format used for setting the alias is "ir" + digits of the dns host name.
 * The host name is taken from the field "nmaRequestedDnsHostName";
 * we read the numeric value from it and prefix it with the string "ir".
 */
public class AliasComputation implements ComputationIfc
    {
    private final Pattern wordWithDigitsPattern;
    private final Pattern digitsPattern;
    
    /**
     * Constructor
     * The patterns are compiled once and kept at class level to avoid compiling them multiple times.
     */
    public AliasComputation()
    	{
    	// The whole host name must be word characters ending in digits, so "site12" passes but
    	// "site12a" and "site-12" do not.
    	wordWithDigitsPattern = Pattern.compile("\\w+\\d+");
    	// Finds the first run of digits anywhere in the name, so "ab3cd45" gives "3", not the
    	// trailing "45".
    	digitsPattern = Pattern.compile("\\d+");
    	}
       
    /**
     * We read the value of nmaRequestedDnsHostName field here.
     * If the digits are matched with the matcher then the computed value is the matched
     * digits with the string "ir" added to the beginning.
     * 
     */   
    public Object [] compute(Vector <String> sourceFieldIDValueList,Object userObject)
        {
        // Element 0 is always FALSE on every path, element 1 carries the computed alias or null,
        // and element 2 stays 0.
        Object[] computedValues = {Boolean.FALSE, null, new Integer(0)};
        String DnsHostName = getValueOfField("nmaRequestedDnsHostName", sourceFieldIDValueList);
        
        if(DnsHostName!=null && !DnsHostName.equals(""))
            {
        	String digitsFound = findDigit(DnsHostName);
        	computedValues[0] = Boolean.FALSE;
        	// For example, a host name of "site0042" gives the alias "ir0042", keeping leading
        	// zeros.
        	if(digitsFound!=null)
        		computedValues[1] = "ir"+digitsFound;
            }
        else
        	{
        	computedValues[0] = Boolean.FALSE;
            computedValues[1] = null;
        	}
        
        return computedValues;
        }
    
    /**
     * For checking the valid Host DNS Value
     * This namingPattern will use words followed by digits.
     * @param hostNameValue The host name value
     * @return the first digits found, or null if the host name does not match
     */
    private String findDigit(String hostNameValue)
        {
        String digitsFound = null;
        
        if (wordWithDigitsPattern.matcher(hostNameValue).matches())
            {	
        	Matcher matcher = digitsPattern.matcher(hostNameValue);
			if (matcher.find())
				{
				digitsFound = matcher.group();
				}
            }
        return digitsFound;
        }
    
    /*For fetching EMF value of nmaRequestedDnsHostName
	 * 
	 */
	
	private String getValueOfField(String fieldKey,Collection<String> sourceFieldIdAndValue)
        {
	    if(fieldKey == null)
	    	return null;
	    
	    Iterator<String> iter = sourceFieldIdAndValue.iterator();
	    String fieldValue = null;
		while (iter.hasNext())
			{
			// The collection is read as alternating id, value pairs; the element after the first
			// matching id is taken as its value.
			if(fieldKey.equals(iter.next()))
				{
				// A matching id as the last element has no value and yields null.
				fieldValue = iter.hasNext() ? iter.next() : null;
				break;
				}
			}
	    return fieldValue;
        }
    	
    }
