/*
 * Stand-in of the host tool's utilities, not its code: field lookups and updates on the open
 * windows, and the computations the metadata registers on a field.
 */
package css.core.util;

import host.Launcher;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

public class CSSUtilities
{
    public static XWindow getWindow(String windowName)
    {
        Enumeration<XWindow> windows = Window.getInstances();
        while (windows.hasMoreElements())
        {
            XWindow window = windows.nextElement();
            if (window.get_window_name().equals(windowName))
            {
                return window;
            }
        }
        return null;
    }

    /** Returns null when the window or the field is absent. */
    public static XField getField(String windowName, String fieldName)
    {
        XWindow window = getWindow(windowName);
        return (window == null) ? null : window.getField(fieldName);
    }

    /** Windows here are always ready. */
    public static void waitForWindowReady(String windowName)
    {
    }

    public static void enableField(XField field)
    {
        field.set_enabled(true);
    }

    public static void disableField(XField field)
    {
        field.set_enabled(false);
    }

    public static void setFieldValue(XField field, String value)
    {
        field.set_current_value(value);
    }

    public static void setFieldCurrentValue(XField field, String value)
    {
        field.set_current_value(value);
    }

    public static void setFieldSavedValue(XField field, String value)
    {
        field.set_saved_value(value);
    }

    public static void setEnumList(XField field, String enumListId, String value)
    {
        field.set_enum_list_id(Integer.parseInt(enumListId));
        field.set_current_value(value);
    }

    public static void refireDependencies(String windowName, String fieldName)
    {
        Launcher.fireComputations(windowName, fieldName);
    }

    public static void refireTableDependencies(String windowName, String fieldName)
    {
        Launcher.fireComputations(windowName, fieldName);
    }
}
