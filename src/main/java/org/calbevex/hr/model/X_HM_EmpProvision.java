/*
 * Persistent record for HM_EmpProvision: an amount of a given provision type for one employee, pay
 * head and period. Key getters read 0 when unset and the amount reads zero when null. getC_Period
 * loads the period through the generic table model in the same transaction.
 */
package org.calbevex.hr.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Properties;
import org.adempiere.core.domains.models.I_C_Period;
import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;
import org.compiere.util.Env;

/** Generated Model for HM_EmpProvision */
public class X_HM_EmpProvision extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "HM_EmpProvision";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public X_HM_EmpProvision (Properties ctx, int HM_EmpProvision_ID, String trxName)
    {
      super (ctx, HM_EmpProvision_ID, trxName);
    }

    public X_HM_EmpProvision (Properties ctx, ResultSet rs, String trxName)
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

	public BigDecimal getAmount ()
	{
		// Null becomes zero, so provision amounts can be summed directly.
		BigDecimal bd = (BigDecimal)get_Value("Amount");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	public int getC_Period_ID ()
	{
		// Reads 0 when no period is set.
		Integer ii = (Integer)get_Value("C_Period_ID");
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

	public int getHM_PayHead_ID ()
	{
		Integer ii = (Integer)get_Value("HM_PayHead_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public String getProvisionType ()
	{
		// Returned as stored; null when unset.
		return (String)get_Value("ProvisionType");
	}

	public I_C_Period getC_Period ()
	{
		// Builds the period object from the stored ID on each call.
		return (I_C_Period)MTable.get(getCtx(), I_C_Period.Table_Name).getPO(getC_Period_ID(), get_TrxName());
	}
}
