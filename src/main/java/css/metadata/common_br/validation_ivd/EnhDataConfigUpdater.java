/*
 * Reads the DAG table's agency group ids and utilization percentages from the device and writes
 * them into the dag_table rows of the enh_data_config window. It also refires that window's table
 * dependencies. updateDagTable builds a CmdHandler from a rule map and first sends request 1009
 * with the column OIDs. It then fetches columns 1 and 2 synchronously and converts each to default
 * types. Both columns are filled only if every step reports error 0; any failing step logs the
 * same warning and leaves the table unchanged.
 */
package css.metadata.common_br.validation_ivd;

import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.ListIterator;

import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

public class EnhDataConfigUpdater implements CssConstants
{
    private static final CssLogger LOG = CssLogger.getCssLogger(EnhDataConfigUpdater.class);
    
    public void updateDagTable()
    {
        LOG.enter("updateDagTable");
        // Each row gives a request id, parameter names, expected result types and a further id
        // passed to CmdHandlerRules; 1009 is the setup request, and 1 and 2 are the column reads
        // made below.
        final Object[][] includeXcvrTabparamsMap =
        {
            { new Integer(1009), new String[]{"deviceOidParName"}, new String[]{"Object[][]"}, new Integer(1009)},
            { new Integer(1), new String[]{"brReceiverDataAgencyGroupId"}, new String[]{"Integer[]"}, new Integer(1006)},
            { new Integer(2), new String[]{"brReceiverEnhDataUtilizationPercentage"}, new String[]{"Integer[]"}, new Integer(1006)} // utilization
        };
        final CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(includeXcvrTabparamsMap);
        
        final CmdHandler multiProcessSetCmdHandler = new CmdHandler(cmdHandlerRules, "Update DAG Table", ProtocolMultiplexer.getCoreProtocolMultiplexer());

        // Pairs each parameter name with the OID of its table column and a byte value passed along
        // with it.
        final Object[][] setAgencyIdCmdParams =
        {
           { "brReceiverDataAgencyGroupId", ".1.3.6.1.4.1.161.3.6.22.2.12.6.1.1",new Byte((byte) 2) },
           { "brReceiverEnhDataUtilizationPercentage", ".1.3.6.1.4.1.161.3.6.22.2.12.6.1.2",new Byte((byte) 2) }
        };
        // If we were able to set the table OIDs on the device
         if(multiProcessSetCmdHandler.processSyncRequest(1009, new Object[] { setAgencyIdCmdParams }).getError() == 0)
         {
             final DataObject getAgencyIdAsObj = multiProcessSetCmdHandler.processSyncRequest(1);
             if (getAgencyIdAsObj.getError() == 0)
             {
                 getAgencyIdAsObj.convertAllTypeToDefault();
                 if (getAgencyIdAsObj.getError() == 0)
                 {
                     // convertAllTypeToDefault must run first; element 0 is then cast to
                     // Integer[], matching the "Integer[]" type declared for this parameter in the
                     // rule map.
                     final Integer values[] = (Integer[])getAgencyIdAsObj.getParameterValuesArray()[0];
                     final DataObject getUtilizationAsObj = multiProcessSetCmdHandler.processSyncRequest(2);
                     if (getUtilizationAsObj.getError() == 0)
                     {
                         getUtilizationAsObj.convertAllTypeToDefault();
                         if (getUtilizationAsObj.getError() == 0)
                         {
                             final Integer utilizationValues[] = (Integer[])getUtilizationAsObj.getParameterValuesArray()[0];
                             // Both columns are written only after both reads succeed, so the
                             // table never ends up with just one column refreshed.
                             populateDagTable(values, "brReceiverDataAgencyGroupId");
                             populateDagTable(utilizationValues,  "brReceiverEnhDataUtilizationPercentage");
                         }
                         else
                         {
                             LOG.warn("Problem with reading DAG table from device");
                         }
                     }
                     else
                     {
                         LOG.warn("Problem with reading DAG table from device");
                     }
                 }
                 else
                 {
                     LOG.warn("Problem with reading DAG table from device");
                 }
             }
             else
             {
                 LOG.warn("Problem with reading DAG table from device");
             }
         }
        else
        {
            LOG.warn("Problem with reading DAG table from device");
        }
        LOG.exit("updateDagTable");
    }
    
    /**
     * Blocks until enh_data_config is ready, then refires the dependencies of its utilization
     * column.
     */
    public void initializeDataConfigurationTabs()
    {
        LOG.enter("initializeDataConfigurationTabs");        
        CSSUtilities.waitForWindowReady("enh_data_config");
        CSSUtilities.refireTableDependencies("enh_data_config", "brReceiverEnhDataUtilizationPercentage");
        LOG.exit("initializeDataConfigurationTabs");
    }
    
    /**
     * Writes values into rows by position: row n (from 0) gets values[n]. If the table has more
     * rows than values, the rows past the last value are left as they are. Null rows or rows
     * without the field are skipped but still use up an index.
     */
    private void populateDagTable(Object[] values, String fieldName)
    {
        LOG.enter("populateDagTable", values);
        // If the window or its dag_table is missing, nothing is written.
        final XWindow window = CSSUtilities.getWindow("enh_data_config");
        
        if (window != null)
        {
            final FieldsTable fieldsTable = window.getFieldsTable("dag_table");
            
            if (fieldsTable != null)
            {
                final ListIterator rowIterator = fieldsTable.getRowIterator();
                
                while(rowIterator.hasNext() && rowIterator.nextIndex() < values.length)
                {
                    final FieldsTable.FieldsRow row = (FieldsTable.FieldsRow)rowIterator.next();
                    
                    if (row != null)
                    {
                        final XField field = row.getFieldByName(fieldName);
                                                
                        if (field != null)
                        {
                            // After next(), nextIndex()-1 is the index of the row just read, which
                            // pairs row n with values[n].
                            CSSUtilities.setFieldValue(field, values[rowIterator.nextIndex()-1].toString());
                        }            
                    }            
                }
            }
        }
        LOG.exit("populateDagTable");
    }
}
