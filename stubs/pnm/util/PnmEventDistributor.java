/*
 * Stand-in of the host tool's event distributor, not its code: a value change event sets the
 * field's current value to the event's first value.
 */
package pnm.util;

import pnm.config.configwindow.XField;

public class PnmEventDistributor
{
    public static void generateEvent(PnmEvent event, XField field)
    {
        if ("fld2__value_change".equals(event.getName()))
        {
            field.set_current_value(event.getValues()[0].toString());
        }
    }
}
