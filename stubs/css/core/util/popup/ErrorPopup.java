/*
 * Stand-in of the host tool's error popup, not its code: the text is printed.
 */
package css.core.util.popup;

public class ErrorPopup
{
    public void display(String text)
    {
        System.out.println("ERROR: " + text);
    }
}
