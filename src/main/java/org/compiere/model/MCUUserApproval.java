/*
 * Persistent model for UD_CUUserApproval rows, each holding a user, a line number, a start time
 * and the ID of a UD_CUCustomerSupplierUpdates record. Setters hand values to PO through
 * set_Value, and only the start time can be read back here.
 */
package org.compiere.model;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;

/** Generated Model for UD_CUUserApproval */
public class MCUUserApproval extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "UD_CUUserApproval";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MCUUserApproval (Properties ctx, int UD_CUUserApproval_ID, String trxName)
    {
      super (ctx, UD_CUUserApproval_ID, trxName);
    }

    public MCUUserApproval (Properties ctx, ResultSet rs, String trxName)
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
	 * Any ID below 1, such as 0 for no user, is passed on as null, so the column never receives 0
	 * or a negative key.
	 */
	public void setAD_User_ID (int AD_User_ID)
	{
		if (AD_User_ID < 1)
			set_Value ("AD_User_ID", null);
		else
			set_Value ("AD_User_ID", Integer.valueOf(AD_User_ID));
	}

	/**
	 * Line numbers follow the same rule: setLine(0) stores null, while setLine(10) stores 10.
	 */
	public void setLine (int Line)
	{
		if (Line < 1)
			set_Value ("Line", null);
		else
			set_Value ("Line", Integer.valueOf(Line));
	}

	public void setStartTime (Timestamp StartTime)
	{
		set_Value ("StartTime", StartTime);
	}

	public Timestamp getStartTime ()
	{
		return (Timestamp)get_Value("StartTime");
	}

	public void setUD_CUCustomerSupplierUpdates_ID (int UD_CUCustomerSupplierUpdates_ID)
	{
		if (UD_CUCustomerSupplierUpdates_ID < 1)
			set_Value ("UD_CUCustomerSupplierUpdates_ID", null);
		else
			set_Value ("UD_CUCustomerSupplierUpdates_ID", Integer.valueOf(UD_CUCustomerSupplierUpdates_ID));
	}
}
