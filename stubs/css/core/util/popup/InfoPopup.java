/*
 * Stand-in of the host tool's information popup, not its code: the dialog's text from the
 * metadata is printed.
 */
package css.core.util.popup;

import host.Launcher;

public class InfoPopup
{
    public void showDialog(String dialogKey)
    {
        System.out.println("INFO: " + Launcher.getDialogText(dialogKey));
    }
}
