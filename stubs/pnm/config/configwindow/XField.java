/*
 * Stand-in of the host tool's configuration field, not its code: a name, a current and a saved
 * value, an enum list id and an enabled state.
 */
package pnm.config.configwindow;

public class XField
{
    private final String m_name;
    private String m_currentValue;
    private String m_savedValue;
    private int m_enumListId = 0;
    private boolean m_enabled = true;

    public XField(String name, String value)
    {
        m_name = name;
        m_currentValue = value;
        m_savedValue = value;
    }

    public String get_field_name()
    {
        return m_name;
    }

    public String get_current_value()
    {
        return m_currentValue;
    }

    public void set_current_value(String value)
    {
        m_currentValue = value;
    }

    public String get_saved_value()
    {
        return m_savedValue;
    }

    public void set_saved_value(String value)
    {
        m_savedValue = value;
    }

    public int get_enum_list_id()
    {
        return m_enumListId;
    }

    public void set_enum_list_id(int enumListId)
    {
        m_enumListId = enumListId;
    }

    public boolean is_enabled()
    {
        return m_enabled;
    }

    public void set_enabled(boolean enabled)
    {
        m_enabled = enabled;
    }
}
