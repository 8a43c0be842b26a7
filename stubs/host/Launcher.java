/*
 * Stand-in of the host configuration tool's launcher, not its code: it does the host's part and
 * no more. It builds the windows and bindings from the plug-ins' metadata, loads the radio
 * stand-in and a configuration, runs the actions and prints every field.
 *
 * java -cp target/classes host.Launcher RADIO_FILE CONFIGURATION_FILE ACTION [WINDOW FIELD VALUE]...
 * ACTION is open, read configuration from device, write configuration to device, save, save as
 * or set; set takes WINDOW FIELD VALUE.
 */
package host;

import css.core.util.CSSUtilities;
import device.Radio;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Enumeration;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;

public class Launcher
{
    private static final Properties METADATA = new Properties();

    public static void main(String[] args) throws Exception
    {
        if (args.length < 3)
        {
            System.err.println("usage: host.Launcher RADIO_FILE CONFIGURATION_FILE ACTION [WINDOW FIELD VALUE]...");
            return;
        }
        loadMetadata();
        Radio.load(args[0]);
        loadConfiguration(args[1]);
        for (int i = 2; i < args.length; i++)
        {
            boolean result;
            if ("set".equals(args[i]) && i + 3 < args.length)
            {
                result = set(args[i + 1], args[i + 2], args[i + 3]);
                i += 3;
            }
            else
            {
                result = act(args[i]);
            }
            System.out.println("result: " + result);
        }
        printFields();
    }

    /** Creates the windows, their fields and tables from the metadata, with default values. */
    private static void loadMetadata() throws IOException
    {
        Window.closeAll();
        METADATA.clear();
        try (InputStream in = Launcher.class.getResourceAsStream("/metadata.properties"))
        {
            METADATA.load(in);
        }
        for (String key : new TreeSet<String>(METADATA.stringPropertyNames()))
        {
            if (key.startsWith("field."))
            {
                String[] names = key.substring("field.".length()).split("\\.");
                XWindow window = CSSUtilities.getWindow(names[0]);
                if (window == null)
                {
                    window = new XWindow(names[0]);
                    Window.open(window);
                }
                XField field = new XField(names[names.length - 1], METADATA.getProperty(key));
                if (names.length == 2)
                {
                    window.addField(field);
                }
                else
                {
                    if (window.getFieldsTable(names[1]) == null)
                    {
                        window.getFieldsTables().put(names[1], new FieldsTable());
                    }
                    window.getFieldsTable(names[1]).getRow(Integer.parseInt(names[2])).getFields().put(field.get_field_name(), field);
                }
            }
        }
    }

    /** Loads window.field=value and window.table.row.field=value as saved and current values. */
    private static void loadConfiguration(String fileName) throws IOException
    {
        Properties configuration = new Properties();
        try (Reader reader = new FileReader(fileName))
        {
            configuration.load(reader);
        }
        setPopulating(1);
        for (String key : configuration.stringPropertyNames())
        {
            XField field = findField(key.split("\\."));
            if (field == null)
            {
                System.err.println("not a field of the metadata: " + key);
                continue;
            }
            field.set_saved_value(configuration.getProperty(key));
            field.set_current_value(configuration.getProperty(key));
        }
        setPopulating(0);
    }

    private static void setPopulating(int populating)
    {
        Enumeration<XWindow> windows = Window.getInstances();
        while (windows.hasMoreElements())
        {
            windows.nextElement().set_populating_window(populating);
        }
    }

    private static XField findField(String[] names)
    {
        if (names.length == 2)
        {
            return CSSUtilities.getField(names[0], names[1]);
        }
        XWindow window = CSSUtilities.getWindow(names[0]);
        if (names.length != 4 || window == null || window.getFieldsTable(names[1]) == null)
        {
            return null;
        }
        return window.getFieldsTable(names[1]).getRow(Integer.parseInt(names[2])).getFieldByName(names[3]);
    }

    /** Runs the validator bound to the action with params {ACTION}. */
    private static boolean act(String action) throws Exception
    {
        String validator = METADATA.getProperty("action." + action);
        if (validator == null)
        {
            System.err.println("no validator bound to the action: " + action);
            return false;
        }
        return ((ObjectValidatorIfc) create(validator)).validate(new Object[]{action});
    }

    /**
     * Runs the field validator bound to window.field with {FIELD, VALUE}; only if it passes, sets
     * the current value and runs the computations bound to the field.
     */
    private static boolean set(String windowName, String fieldName, String value) throws Exception
    {
        XField field = CSSUtilities.getField(windowName, fieldName);
        if (field == null)
        {
            System.err.println("not a field of the metadata: " + windowName + "." + fieldName);
            return false;
        }
        String validator = METADATA.getProperty("validator." + windowName + "." + fieldName);
        if (validator != null && !((ObjectValidatorIfc) create(validator)).validate(new Object[]{fieldName, value}))
        {
            return false;
        }
        CSSUtilities.setFieldCurrentValue(field, value);
        fireComputations(windowName, fieldName);
        return true;
    }

    /**
     * Runs the computation bound to window.field (metadata: CLASS [TARGET_WINDOW.TARGET_FIELD])
     * with the field's name and current value and its window; a non-null result[1] becomes the
     * target field's current value.
     */
    public static void fireComputations(String windowName, String fieldName)
    {
        String binding = METADATA.getProperty("computation." + windowName + "." + fieldName);
        XField field = CSSUtilities.getField(windowName, fieldName);
        if (binding == null || field == null)
        {
            return;
        }
        String[] parts = binding.trim().split("\\s+");
        Vector<String> sourceValues = new Vector<String>();
        sourceValues.add(fieldName);
        sourceValues.add(field.get_current_value());
        Object[] result;
        try
        {
            result = ((ComputationIfc) create(parts[0])).compute(sourceValues, CSSUtilities.getWindow(windowName));
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("cannot load the computation " + parts[0], e);
        }
        if (parts.length > 1 && result[1] != null)
        {
            CSSUtilities.setFieldCurrentValue(findField(parts[1].split("\\.")), result[1].toString());
        }
    }

    public static String getDialogText(String dialogKey)
    {
        return METADATA.getProperty("dialog." + dialogKey, dialogKey);
    }

    private static Object create(String className) throws ReflectiveOperationException
    {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** Prints window.field=current, then the saved value where it differs, disabled and the list. */
    private static void printFields()
    {
        Enumeration<XWindow> windows = Window.getInstances();
        while (windows.hasMoreElements())
        {
            XWindow window = windows.nextElement();
            Enumeration<XField> fields = window.getFieldsInWindow();
            while (fields.hasMoreElements())
            {
                printField(window.get_window_name() + ".", fields.nextElement());
            }
            for (Map.Entry<String, FieldsTable> table : window.getFieldsTables().entrySet())
            {
                ListIterator<FieldsTable.FieldsRow> rows = table.getValue().getRowIterator();
                while (rows.hasNext())
                {
                    String prefix = window.get_window_name() + "." + table.getKey() + "." + rows.nextIndex() + ".";
                    for (XField field : rows.next().getFields().values())
                    {
                        printField(prefix, field);
                    }
                }
            }
        }
    }

    private static void printField(String prefix, XField field)
    {
        StringBuilder line = new StringBuilder(prefix).append(field.get_field_name()).append('=')
                .append(field.get_current_value());
        if (!String.valueOf(field.get_current_value()).equals(field.get_saved_value()))
        {
            line.append(" saved=").append(field.get_saved_value());
        }
        if (!field.is_enabled())
        {
            line.append(" disabled");
        }
        if (field.get_enum_list_id() != 0)
        {
            line.append(" list=").append(field.get_enum_list_id());
        }
        System.out.println(line);
    }
}
