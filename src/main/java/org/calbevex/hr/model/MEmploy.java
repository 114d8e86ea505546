/*
 * Persistent record for HM_Employ. It also finds the employee's contract in force on a given date
 * in one organisation, querying in the employee's own context and transaction.
 */
package org.calbevex.hr.model;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;
import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;
import org.compiere.model.Query;

/** Generated Model for HM_Employ */
public class MEmploy extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "HM_Employ";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MEmploy (Properties ctx, int HM_Employ_ID, String trxName)
    {
      super (ctx, HM_Employ_ID, trxName);
    }

    public MEmploy (Properties ctx, ResultSet rs, String trxName)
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
		return (String)get_Value("Name");
	}

	/** The approved contract of this employee in the organisation that holds the date */
	public MContract getCurrentContract (Timestamp date, int AD_Org_ID)
	{
		// Matches approved, active contracts of this employee and organisation whose DateFrom is
		// on or before the date and whose DateTo is null or on or after it. Sorting by DateFrom
		// descending and taking the first keeps the latest start. Example: open contracts starting
		// in January and June, with a July date, give the June one. With no match, first() gives
		// null.
		return new Query(getCtx(), MContract.Table_Name, "HM_Employ_ID=? AND AD_Org_ID=? AND IsApproved='Y'"
				+ " AND DateFrom<=? AND (DateTo IS NULL OR DateTo>=?)", get_TrxName())
			.setParameters(get_ID(), AD_Org_ID, date, date)
			.setOnlyActiveRecords(true)
			.setOrderBy("DateFrom DESC")
			.first();
	}
}
