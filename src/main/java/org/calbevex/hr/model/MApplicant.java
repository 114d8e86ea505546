/*
 * Persistent record for the HM_Applicant table, built on PO. Either constructor loads the row, and
 * initPO binds the column metadata through Table_ID. The accessors then read or write single
 * columns of the loaded row.
 */
package org.calbevex.hr.model;

import java.sql.ResultSet;
import java.util.Properties;
import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;

/** Generated Model for HM_Applicant */
public class MApplicant extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "HM_Applicant";

	/**
	 * Looked up by table name when the class first initialises, and initPO needs it to find the
	 * column metadata.
	 */
	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MApplicant (Properties ctx, int HM_Applicant_ID, String trxName)
    {
      super (ctx, HM_Applicant_ID, trxName);
    }

    public MApplicant (Properties ctx, ResultSet rs, String trxName)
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

	public int getHM_Applicant_ID ()
	{
		Integer ii = (Integer)get_Value("HM_Applicant_ID");
		// An unset key reads as 0 rather than null.
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public void setLogo_ID (int Logo_ID)
	{
		// Any value below 1, such as 0, clears the column to null, and a later read of it gives 0
		// again.
		if (Logo_ID < 1)
			set_Value ("Logo_ID", null);
		else
			set_Value ("Logo_ID", Integer.valueOf(Logo_ID));
	}
}
