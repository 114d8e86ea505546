/*
 * Persistent record for HT_Attendance, plus a static count of the days an employee is marked
 * present in a period.
 */
package org.calbevex.hr.model;

import java.sql.ResultSet;
import java.util.Properties;
import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;
import org.compiere.util.DB;

/** Generated Model for HT_Attendance */
public class MAttendance extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "HT_Attendance";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MAttendance (Properties ctx, int HT_Attendance_ID, String trxName)
    {
      super (ctx, HT_Attendance_ID, trxName);
    }

    public MAttendance (Properties ctx, ResultSet rs, String trxName)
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


	/** The days an employee is present in a period */
	public static int getWorkingDays (int HM_Employ_ID, int C_Period_ID)
	{
		// COUNT(DISTINCT LogDate) counts a day once even when it has several rows, and only active
		// rows with Status 'P' qualify. The null transaction name runs the query outside any open
		// transaction, so rows not yet committed by a caller are not seen. Example: 'P' rows
		// logged on the 1st, the 1st again and the 2nd give 2.
		return DB.getSQLValue(null, "SELECT COUNT(DISTINCT LogDate) FROM HT_Attendance"
				+ " WHERE HM_Employ_ID=? AND C_Period_ID=? AND Status='P' AND IsActive='Y'", HM_Employ_ID, C_Period_ID);
	}
}
