/*
 * Stand-in of the host tool's window registry, not its code: every open XWindow.
 */
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class Window
{
    private static final Vector<XWindow> INSTANCES = new Vector<XWindow>();

    public static Enumeration<XWindow> getInstances()
    {
        return INSTANCES.elements();
    }

    /** Opens a window: it is one of the instances from now on. */
    public static void open(XWindow window)
    {
        INSTANCES.add(window);
    }

    /** Closes every window, as the host does before it loads its metadata again. */
    public static void closeAll()
    {
        INSTANCES.clear();
    }
}
