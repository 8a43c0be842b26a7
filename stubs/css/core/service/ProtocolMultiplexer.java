/*
 * Stand-in of the host tool's protocol multiplexer, not its code: the one connection to the
 * radio stand-in.
 */
package css.core.service;

public class ProtocolMultiplexer
{
    private static final ProtocolMultiplexer CORE = new ProtocolMultiplexer();

    public static ProtocolMultiplexer getCoreProtocolMultiplexer()
    {
        return CORE;
    }
}
