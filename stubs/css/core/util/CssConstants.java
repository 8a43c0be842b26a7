/*
 * Stand-in of the host tool's constants interface, not its code.
 */
package css.core.util;

public interface CssConstants
{
}
