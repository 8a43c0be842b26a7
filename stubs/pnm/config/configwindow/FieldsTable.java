/*
 * Stand-in of the host tool's table of fields, not its code: rows of named fields.
 */
package pnm.config.configwindow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class FieldsTable
{
    private final List<FieldsRow> m_rows = new ArrayList<FieldsRow>();

    public ListIterator<FieldsRow> getRowIterator()
    {
        return m_rows.listIterator();
    }

    /** Returns row index, adding empty rows up to it. */
    public FieldsRow getRow(int index)
    {
        while (m_rows.size() <= index)
        {
            m_rows.add(new FieldsRow());
        }
        return m_rows.get(index);
    }

    public static class FieldsRow
    {
        private final Map<String, XField> m_fields = new LinkedHashMap<String, XField>();

        public XField getFieldByName(String name)
        {
            return m_fields.get(name);
        }

        public Map<String, XField> getFields()
        {
            return m_fields;
        }
    }
}
