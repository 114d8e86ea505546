/*
 * Persistent model for AD_ESSMenuAccess with no column accessors of its own; all reads and writes
 * go through PO's generic get_Value and set_Value, using the metadata that initPO loads for
 * Table_ID.
 */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

/** Generated Model for AD_ESSMenuAccess */
public class X_AD_ESSMenuAccess extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "AD_ESSMenuAccess";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public X_AD_ESSMenuAccess (Properties ctx, int AD_ESSMenuAccess_ID, String trxName)
    {
      super (ctx, AD_ESSMenuAccess_ID, trxName);
    }

    public X_AD_ESSMenuAccess (Properties ctx, ResultSet rs, String trxName)
    {
      super (ctx, rs, trxName);
    }

    /**
     * Returns the fixed level 3 for every row, whatever the record holds.
     */
    protected int get_AccessLevel()
    {
      return 3;
    }

    protected POInfo initPO (Properties ctx)
    {
      return POInfo.getPOInfo(ctx, Table_ID, get_TrxName());
    }
}
