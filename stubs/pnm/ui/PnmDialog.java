/*
 * Stand-in of the host tool's dialogs, not its code: a warning is printed.
 */
package pnm.ui;

public class PnmDialog
{
    public static void warning(Object owner, String text)
    {
        System.out.println("WARNING: " + text);
    }
}
