/*
 * Persistent model for C_VesselEngine rows that exposes the engine key, its search value, an
 * opening running-hours figure and a setter for running hours. OpeningRHS reads as Env.ZERO when
 * unset, while getValue returns null.
 */
package org.compiere.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Properties;
import org.compiere.util.Env;

/** Generated Model for C_VesselEngine */
public class MVesselEngine extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "C_VesselEngine";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MVesselEngine (Properties ctx, int C_VesselEngine_ID, String trxName)
    {
      super (ctx, C_VesselEngine_ID, trxName);
    }

    public MVesselEngine (Properties ctx, ResultSet rs, String trxName)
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

	public int getC_VesselEngine_ID ()
	{
		Integer ii = (Integer)get_Value("C_VesselEngine_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/**
	 * A null OpeningRHS is reported as Env.ZERO, and this class has no setter for it.
	 */
	public BigDecimal getOpeningRHS ()
	{
		BigDecimal bd = (BigDecimal)get_Value("OpeningRHS");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/**
	 * Running hours are stored as given and are not compared with OpeningRHS.
	 */
	public void setRunningHours (BigDecimal RunningHours)
	{
		set_Value ("RunningHours", RunningHours);
	}

	public String getValue ()
	{
		return (String)get_Value("Value");
	}
}
