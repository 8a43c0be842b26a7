/*
 * Stand-in of the host tool's validator interface, not its code: validate returns false to refuse
 * the action or the value.
 */
package pnm.config.deviceIfc;

public interface ObjectValidatorIfc
{
    boolean validate(Object[] params);
}
