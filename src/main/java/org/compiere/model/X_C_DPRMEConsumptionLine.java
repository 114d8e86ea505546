/*
 * Read-only persistent model for C_DPRMEConsumptionLine rows, giving the vessel, vessel engine,
 * report date, running hours and vessel state of one line. Key getters return 0 for null, while
 * the date and text getters return null when the column is empty.
 */
package org.compiere.model;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;

/** Generated Model for C_DPRMEConsumptionLine */
public class X_C_DPRMEConsumptionLine extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "C_DPRMEConsumptionLine";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public X_C_DPRMEConsumptionLine (Properties ctx, int C_DPRMEConsumptionLine_ID, String trxName)
    {
      super (ctx, C_DPRMEConsumptionLine_ID, trxName);
    }

    public X_C_DPRMEConsumptionLine (Properties ctx, ResultSet rs, String trxName)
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

	public int getC_Vessel_ID ()
	{
		Integer ii = (Integer)get_Value("C_Vessel_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public int getC_VesselEngine_ID ()
	{
		Integer ii = (Integer)get_Value("C_VesselEngine_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public Timestamp getReportDate ()
	{
		return (Timestamp)get_Value("ReportDate");
	}

	/**
	 * Running hours are returned as a String cast from the stored value, so a caller needs to
	 * parse the text before doing arithmetic and must allow for null.
	 */
	public String getRunningHours ()
	{
		return (String)get_Value("RunningHours");
	}

	public String getVesselState ()
	{
		return (String)get_Value("VesselState");
	}
}
