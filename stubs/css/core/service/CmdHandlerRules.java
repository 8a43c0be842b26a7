/*
 * Stand-in of the host tool's command rules, not its code: each row is a request id, its
 * parameter names, their types and a command id.
 */
package css.core.service;

public class CmdHandlerRules
{
    private final Object[][] m_rules;

    public CmdHandlerRules(Object[][] rules)
    {
        m_rules = rules;
    }

    /** Returns the row of the request id, or null. */
    public Object[] getRule(int requestId)
    {
        for (Object[] rule : m_rules)
        {
            if (((Integer) rule[0]).intValue() == requestId)
            {
                return rule;
            }
        }
        return null;
    }
}
