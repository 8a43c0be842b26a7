/*
 * Stand-in of the host tool's SNMP access, not its code: each name is answered from the radio
 * stand-in, null when the radio has no value for it.
 */
package css.core.appservices.das;

import device.Radio;

public class SnmpEngineUtilities
{
    public static String[] getDeviceFieldValues(String ipAddress, String[] names)
    {
        String[] values = new String[names.length];
        for (int i = 0; i < names.length; i++)
        {
            values[i] = Radio.get(names[i]);
        }
        return values;
    }
}
