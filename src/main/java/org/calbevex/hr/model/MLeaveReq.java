/*
 * Persistent record for HT_LeaveReq: dates, text fields, leave due and the links to employee and
 * leave type, plus a Remarks setter. The link getters build fresh MEmploy and MLeaveType objects
 * from the stored IDs, in this record's context and transaction.
 */
package org.calbevex.hr.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;
import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;
import org.compiere.util.Env;

/** Generated Model for HT_LeaveReq */
public class MLeaveReq extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "HT_LeaveReq";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MLeaveReq (Properties ctx, int HT_LeaveReq_ID, String trxName)
    {
      super (ctx, HT_LeaveReq_ID, trxName);
    }

    public MLeaveReq (Properties ctx, ResultSet rs, String trxName)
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

	public Timestamp getDateFrom ()
	{
		return (Timestamp)get_Value("DateFrom");
	}

	public Timestamp getDateTo ()
	{
		return (Timestamp)get_Value("DateTo");
	}

	public String getDescription ()
	{
		return (String)get_Value("Description");
	}

	public String getDocumentNo ()
	{
		return (String)get_Value("DocumentNo");
	}

	public int getHM_Employ_ID ()
	{
		Integer ii = (Integer)get_Value("HM_Employ_ID");
		// An unset employee reads as 0.
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public int getHM_LeaveType_ID ()
	{
		Integer ii = (Integer)get_Value("HM_LeaveType_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public int getHT_LeaveReq_ID ()
	{
		Integer ii = (Integer)get_Value("HT_LeaveReq_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public BigDecimal getLeaveDue ()
	{
		// A null LeaveDue is returned as zero, so callers can do arithmetic without a null check.
		BigDecimal bd = (BigDecimal)get_Value("LeaveDue");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	public void setRemarks (String Remarks)
	{
		// Changes only the loaded object; the value reaches the table when the record is saved.
		set_Value ("Remarks", Remarks);
	}

	public MEmploy getHM_Employ ()
	{
		// Creates and loads a new MEmploy on every call, sharing this record's transaction, so it
		// sees changes made but not yet committed in that transaction.
		return new MEmploy(getCtx(), getHM_Employ_ID(), get_TrxName());
	}

	public MLeaveType getHM_LeaveType ()
	{
		// Same pattern for the leave type: a new object per call.
		return new MLeaveType(getCtx(), getHM_LeaveType_ID(), get_TrxName());
	}
}
