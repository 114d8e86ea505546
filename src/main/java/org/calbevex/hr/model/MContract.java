/*
 * Persistent record for HM_Contract with read accessors for its key and C_VisaPartner_ID.
 * MEmploy.getCurrentContract returns instances of it.
 */
package org.calbevex.hr.model;

import java.sql.ResultSet;
import java.util.Properties;
import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;

/** Generated Model for HM_Contract */
public class MContract extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "HM_Contract";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

	/**
	 * Column name of the employee link, so queries can name it without a literal.
	 */
	public static final String COLUMNNAME_HM_Employ_ID = "HM_Employ_ID";

    public MContract (Properties ctx, int HM_Contract_ID, String trxName)
    {
      super (ctx, HM_Contract_ID, trxName);
    }

    public MContract (Properties ctx, ResultSet rs, String trxName)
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

	public int getC_VisaPartner_ID ()
	{
		// A missing partner comes back as 0, so callers test for 0, not null.
		Integer ii = (Integer)get_Value("C_VisaPartner_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public int getHM_Contract_ID ()
	{
		Integer ii = (Integer)get_Value("HM_Contract_ID");
		// Reads 0 when the key is unset.
		if (ii == null)
			 return 0;
		return ii.intValue();
	}
}
