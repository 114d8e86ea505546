/*
 * Persistent model for C_DefectReport that offers a verified flag and a setter for the audit
 * status.
 */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

/** Generated Model for C_DefectReport */
public class X_C_DefectReport extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "C_DefectReport";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public X_C_DefectReport (Properties ctx, int C_DefectReport_ID, String trxName)
    {
      super (ctx, C_DefectReport_ID, trxName);
    }

    public X_C_DefectReport (Properties ctx, ResultSet rs, String trxName)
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
	 * The flag may be held as a Boolean or as text: a Boolean is returned as it is, the string "Y"
	 * gives true, any other string such as "N" gives false, and null gives false.
	 */
	public boolean isVerified ()
	{
		Object oo = get_Value("IsVerified");
		if (oo != null)
		{
			 if (oo instanceof Boolean)
				 return ((Boolean)oo).booleanValue();
			return "Y".equals(oo);
		}
		return false;
	}

	/**
	 * The audit status is stored unchanged and does not depend on the verified flag.
	 */
	public void setAuditStatus (String AuditStatus)
	{
		set_Value ("AuditStatus", AuditStatus);
	}
}
