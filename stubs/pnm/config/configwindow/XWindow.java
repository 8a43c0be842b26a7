/*
 * Stand-in of the host tool's configuration window, not its code: a name, its fields in order
 * and its named tables.
 */
package pnm.config.configwindow;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public class XWindow extends Window
{
    private final String m_name;
    private final Map<String, XField> m_fields = new LinkedHashMap<String, XField>();
    private final Map<String, FieldsTable> m_tables = new LinkedHashMap<String, FieldsTable>();
    private int m_populating = 0;

    public XWindow(String name)
    {
        m_name = name;
    }

    public String get_window_name()
    {
        return m_name;
    }

    /** 1 only while the host loads values into the window, else 0. */
    public int get_populating_window()
    {
        return m_populating;
    }

    public void set_populating_window(int populating)
    {
        m_populating = populating;
    }

    public Enumeration<XField> getFieldsInWindow()
    {
        return Collections.enumeration(m_fields.values());
    }

    public XField getField(String name)
    {
        return m_fields.get(name);
    }

    public void addField(XField field)
    {
        m_fields.put(field.get_field_name(), field);
    }

    public FieldsTable getFieldsTable(String name)
    {
        return m_tables.get(name);
    }

    public Map<String, FieldsTable> getFieldsTables()
    {
        return m_tables;
    }
}
