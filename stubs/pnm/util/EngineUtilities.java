/*
 * Stand-in of the host tool's engine utilities, not its code: there is no application window.
 */
package pnm.util;

public class EngineUtilities
{
    public static Object getMainApplicationWindow()
    {
        return null;
    }
}
