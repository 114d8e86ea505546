/*
 * Persistent model for C_PMSConfiguration rows that pair a vessel with a vessel engine. The vessel
 * ID can only be read here, while the engine ID can be set and read back, and unset IDs read as 0.
 */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

/** Generated Model for C_PMSConfiguration */
public class MPMSConfiguration extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "C_PMSConfiguration";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MPMSConfiguration (Properties ctx, int C_PMSConfiguration_ID, String trxName)
    {
      super (ctx, C_PMSConfiguration_ID, trxName);
    }

    public MPMSConfiguration (Properties ctx, ResultSet rs, String trxName)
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
	 * Returns 0 when the column holds null, so 0 stands for no vessel.
	 */
	public int getC_Vessel_ID ()
	{
		Integer ii = (Integer)get_Value("C_Vessel_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/**
	 * An engine ID below 1 is stored as null, so getC_VesselEngine_ID then returns 0.
	 */
	public void setC_VesselEngine_ID (int C_VesselEngine_ID)
	{
		if (C_VesselEngine_ID < 1)
			set_Value ("C_VesselEngine_ID", null);
		else
			set_Value ("C_VesselEngine_ID", Integer.valueOf(C_VesselEngine_ID));
	}

	public int getC_VesselEngine_ID ()
	{
		Integer ii = (Integer)get_Value("C_VesselEngine_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}
}
