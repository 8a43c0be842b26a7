/*
 * Stand-in of the host tool's connection service, not its code: the radio's address comes from
 * the setting radio.address, loopback by default.
 */
package css.core.appservices.cs;

import java.net.InetAddress;

public class ConnectionService
{
    public static String getIPAddress()
    {
        return System.getProperty("radio.address", InetAddress.getLoopbackAddress().getHostAddress());
    }
}
