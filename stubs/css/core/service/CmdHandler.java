/*
 * Stand-in of the host tool's command handler, not its code: requests go to the radio stand-in.
 */
package css.core.service;

import device.Radio;

public class CmdHandler
{
    private final CmdHandlerRules m_rules;

    public CmdHandler(CmdHandlerRules rules, String name, ProtocolMultiplexer multiplexer)
    {
        m_rules = rules;
    }

    /** Sets the table columns named in params[0]; error 0 only if the radio has each of them. */
    public DataObject processSyncRequest(int requestId, Object[] params)
    {
        int error = 0;
        for (Object[] column : (Object[][]) params[0])
        {
            if (Radio.get((String) column[0]) == null)
            {
                error = 1;
            }
        }
        return new DataObject(new String[0], new Object[0], error);
    }

    /** Reads the parameters that the rules give for the request id. */
    public DataObject processSyncRequest(int requestId)
    {
        Object[] rule = m_rules.getRule(requestId);
        if (rule == null)
        {
            return new DataObject(new String[0], new Object[0], 1);
        }
        String[] names = (String[]) rule[1];
        Object[] values = new Object[names.length];
        int error = 0;
        for (int i = 0; i < names.length; i++)
        {
            values[i] = Radio.get(names[i]);
            if (values[i] == null)
            {
                error = 1;
            }
        }
        return new DataObject((String[]) rule[2], values, error);
    }
}
