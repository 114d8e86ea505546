/*
 * Persistent record for HM_AnLvAppl: a dated document with a number, description, opening leave
 * balance, employee link and Remarks setter. getHM_Employ turns the stored employee ID into an
 * MEmploy in the same transaction.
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

/** Generated Model for HM_AnLvAppl */
public class X_HM_AnLvAppl extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "HM_AnLvAppl";

	/**
	 * Looked up by name when the class initialises, and initPO depends on it.
	 */
	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public X_HM_AnLvAppl (Properties ctx, int HM_AnLvAppl_ID, String trxName)
    {
      super (ctx, HM_AnLvAppl_ID, trxName);
    }

    public X_HM_AnLvAppl (Properties ctx, ResultSet rs, String trxName)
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
		// Returns null when unset.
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

	public int getHM_AnLvAppl_ID ()
	{
		// Reads 0 when the key is unset.
		Integer ii = (Integer)get_Value("HM_AnLvAppl_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public int getHM_Employ_ID ()
	{
		Integer ii = (Integer)get_Value("HM_Employ_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public BigDecimal getLeaveOpen ()
	{
		// A null LeaveOpen reads as zero.
		BigDecimal bd = (BigDecimal)get_Value("LeaveOpen");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	public void setRemarks (String Remarks)
	{
		// Changes only the loaded object until it is saved.
		set_Value ("Remarks", Remarks);
	}

	public MEmploy getHM_Employ ()
	{
		// A new MEmploy is built and loaded on each call.
		return new MEmploy(getCtx(), getHM_Employ_ID(), get_TrxName());
	}
}
