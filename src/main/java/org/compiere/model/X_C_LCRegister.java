/*
 * Persistent model for C_LCRegister with no typed accessors; it only binds the table name to its
 * Table_ID, fixes the access level and gives PO its POInfo through initPO.
 */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

/** Generated Model for C_LCRegister */
public class X_C_LCRegister extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "C_LCRegister";

	/**
	 * Computed once when the class loads, before any instance exists.
	 */
	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public X_C_LCRegister (Properties ctx, int C_LCRegister_ID, String trxName)
    {
      super (ctx, C_LCRegister_ID, trxName);
    }

    public X_C_LCRegister (Properties ctx, ResultSet rs, String trxName)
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
}
