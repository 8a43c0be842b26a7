/*
 * Stand-in of the host tool's computation interface, not its code: the host calls compute with
 * the name/value pairs of the source fields and the source field's window; a non-null result[1]
 * becomes the target field's current value.
 */
package pnm.config.configwindow;

import java.util.Vector;

public interface ComputationIfc
{
    Object[] compute(Vector<String> sourceFieldIDValueList, Object userObject);
}
