/*
 * Persistent record for HM_LeaveType exposing its Name; MLeaveReq.getHM_LeaveType loads it by ID.
 */
package org.calbevex.hr.model;

import java.sql.ResultSet;
import java.util.Properties;
import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;

/** Generated Model for HM_LeaveType */
public class MLeaveType extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "HM_LeaveType";

	/**
	 * Looked up when the class initialises. Reading Table_Name alone does not trigger that, since
	 * it is a compile-time constant.
	 */
	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MLeaveType (Properties ctx, int HM_LeaveType_ID, String trxName)
    {
      super (ctx, HM_LeaveType_ID, trxName);
    }

    public MLeaveType (Properties ctx, ResultSet rs, String trxName)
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

	public String getName ()
	{
		// Returns null when the column is empty.
		return (String)get_Value("Name");
	}
}
