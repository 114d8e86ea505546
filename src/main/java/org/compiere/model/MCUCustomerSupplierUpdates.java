/*
 * Persistent model for the UD_CUCustomerSupplierUpdates table that only lets callers set its
 * document status. Loading, saving and column metadata come from PO, and initPO supplies the table
 * info found through Table_ID.
 */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

/** Generated Model for UD_CUCustomerSupplierUpdates */
public class MCUCustomerSupplierUpdates extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "UD_CUCustomerSupplierUpdates";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MCUCustomerSupplierUpdates (Properties ctx, int UD_CUCustomerSupplierUpdates_ID, String trxName)
    {
      super (ctx, UD_CUCustomerSupplierUpdates_ID, trxName);
    }

    public MCUCustomerSupplierUpdates (Properties ctx, ResultSet rs, String trxName)
    {
      super (ctx, rs, trxName);
    }

    protected int get_AccessLevel()
    {
      return 3;
    }

    protected POInfo initPO (Properties ctx)
    {
      return POInfo.getPOInfo(ctx, Table_ID, get_TrxName());
    }

	/**
	 * The status string is stored exactly as given and is not checked against any list of allowed
	 * codes.
	 */
	public void setDocStatus (String DocStatus)
	{
		set_Value ("DocStatus", DocStatus);
	}
}
