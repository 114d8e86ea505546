/*
 * Persistent record for HT_LeaveReg: its dates, duration, accrual flags and linked project, all
 * read from the loaded row. PayrollDBActivities.getLeaveDaysOnPeriod returns lists of it for a pay
 * register's period.
 */
package org.calbevex.hr.model;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;
import org.adempiere.core.domains.models.I_C_Project;
import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;

/** Generated Model for HT_LeaveReg */
public class MLeaveReg extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "HT_LeaveReg";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MLeaveReg (Properties ctx, int HT_LeaveReg_ID, String trxName)
    {
      super (ctx, HT_LeaveReg_ID, trxName);
    }

    public MLeaveReg (Properties ctx, ResultSet rs, String trxName)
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

	public int getC_Project_ID ()
	{
		// An unset project reads as 0.
		Integer ii = (Integer)get_Value("C_Project_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public Timestamp getDateFrom ()
	{
		// Returns null when unset, so callers comparing dates must check for it.
		return (Timestamp)get_Value("DateFrom");
	}

	public Timestamp getDateTo ()
	{
		return (Timestamp)get_Value("DateTo");
	}

	public String getDuration ()
	{
		return (String)get_Value("Duration");
	}

	public boolean isAccrueAL ()
	{
		// The stored flag may come back as a Boolean or as a 'Y'/'N' string, so both forms are
		// handled.
		Object oo = get_Value("IsAccrueAL");
		if (oo != null)
		{
			 if (oo instanceof Boolean)
				 return ((Boolean)oo).booleanValue();
			return "Y".equals(oo);
		}
		// A null flag counts as false.
		return false;
	}

	public boolean isAccrueGR ()
	{
		// Same reading rule as the annual-leave flag: a Boolean value is used directly, only 'Y'
		// among strings is true, and null is false.
		Object oo = get_Value("IsAccrueGR");
		if (oo != null)
		{
			 if (oo instanceof Boolean)
				 return ((Boolean)oo).booleanValue();
			return "Y".equals(oo);
		}
		return false;
	}

	public I_C_Project getC_Project ()
	{
		// Builds the project through the generic table model from the stored ID, in this record's
		// transaction, on every call.
		return (I_C_Project)MTable.get(getCtx(), I_C_Project.Table_Name).getPO(getC_Project_ID(), get_TrxName());
	}
}
