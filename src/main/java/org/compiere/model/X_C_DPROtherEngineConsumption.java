/*
 * Read-only persistent model for C_DPROtherEngineConsumption rows that exposes the vessel, vessel
 * engine, report date and running hours. Its getters match those of C_DPRMEConsumptionLine except
 * for the vessel state: they return 0 for null keys and null for an empty date or text.
 */
package org.compiere.model;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;

/** Generated Model for C_DPROtherEngineConsumption */
public class X_C_DPROtherEngineConsumption extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "C_DPROtherEngineConsumption";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public X_C_DPROtherEngineConsumption (Properties ctx, int C_DPROtherEngineConsumption_ID, String trxName)
    {
      super (ctx, C_DPROtherEngineConsumption_ID, trxName);
    }

    public X_C_DPROtherEngineConsumption (Properties ctx, ResultSet rs, String trxName)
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

	/**
	 * Returns null when no report date is stored, so date comparisons need a null check first.
	 */
	public Timestamp getReportDate ()
	{
		return (Timestamp)get_Value("ReportDate");
	}

	/**
	 * The value comes back as text, so the caller has to parse it before using it as a number.
	 */
	public String getRunningHours ()
	{
		return (String)get_Value("RunningHours");
	}
}
