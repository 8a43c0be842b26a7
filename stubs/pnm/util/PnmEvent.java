/*
 * Stand-in of the host tool's event, not its code: a name and its values.
 */
package pnm.util;

public class PnmEvent
{
    private final String m_name;
    private final Object[] m_values;

    public PnmEvent(String name, Object[] values)
    {
        m_name = name;
        m_values = values;
    }

    public String getName()
    {
        return m_name;
    }

    public Object[] getValues()
    {
        return m_values;
    }
}
