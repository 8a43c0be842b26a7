/*
 * Stand-in of the host tool's request result, not its code: the values read and an error code.
 */
package css.core.service;

public class DataObject
{
    private final String[] m_types;
    private final Object[] m_values;
    private int m_error;

    public DataObject(String[] types, Object[] values, int error)
    {
        m_types = types;
        m_values = values;
        m_error = error;
    }

    public int getError()
    {
        return m_error;
    }

    public Object[] getParameterValuesArray()
    {
        return m_values;
    }

    /** Converts each value read as text by its type: "Integer[]" from a comma list. */
    public void convertAllTypeToDefault()
    {
        for (int i = 0; i < m_values.length; i++)
        {
            if ("Integer[]".equals(m_types[i]) && m_values[i] instanceof String)
            {
                String[] items = ((String) m_values[i]).split(",");
                Integer[] numbers = new Integer[items.length];
                try
                {
                    for (int j = 0; j < items.length; j++)
                    {
                        numbers[j] = Integer.valueOf(items[j].trim());
                    }
                    m_values[i] = numbers;
                }
                catch (NumberFormatException e)
                {
                    m_error = 1;
                }
            }
        }
    }
}
