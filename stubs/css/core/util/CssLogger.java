/*
 * Stand-in of the host tool's logger, not its code: it writes to java.util.logging.
 */
package css.core.util;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CssLogger
{
    private final Logger m_logger;

    private CssLogger(Logger logger)
    {
        m_logger = logger;
    }

    public static CssLogger getCssLogger(Class<?> type)
    {
        return new CssLogger(Logger.getLogger(type.getName()));
    }

    public void enter(String method)
    {
        m_logger.finer("enter " + method);
    }

    public void enter(String method, Object arguments)
    {
        m_logger.finer("enter " + method + " " + text(arguments));
    }

    public void exit(String method)
    {
        m_logger.finer("exit " + method);
    }

    public void exit(String method, Object result)
    {
        m_logger.finer("exit " + method + " " + text(result));
    }

    public void trace(Object message)
    {
        m_logger.finest(text(message));
    }

    public void warn(Object message)
    {
        m_logger.warning(text(message));
    }

    public void warn(Object message, Throwable thrown)
    {
        m_logger.log(Level.WARNING, text(message), thrown);
    }

    public void error(Object message)
    {
        m_logger.severe(text(message));
    }

    public void error(Object message, Throwable thrown)
    {
        m_logger.log(Level.SEVERE, text(message), thrown);
    }

    private static String text(Object value)
    {
        return (value instanceof Object[]) ? Arrays.deepToString((Object[]) value) : String.valueOf(value);
    }
}
