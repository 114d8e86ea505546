/*
 * Persistent record for HT_PayRegLine, one pay-head amount under a pay register. It holds earning
 * and deduction amounts, the pay type, the project and the pay head it books to. The two
 * column-name constants let queries name the parent register and the pay head without literals.
 */
package org.calbevex.hr.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Properties;
import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;
import org.compiere.util.Env;

/** Generated Model for HT_PayRegLine */
public class MPayRegLine extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "HT_PayRegLine";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

	/**
	 * Column that links a line to its HT_PayReg parent.
	 */
	public static final String COLUMNNAME_HT_PayReg_ID = "HT_PayReg_ID";

	public static final String COLUMNNAME_HM_PayHead_ID = "HM_PayHead_ID";

    public MPayRegLine (Properties ctx, int HT_PayRegLine_ID, String trxName)
    {
      super (ctx, HT_PayRegLine_ID, trxName);
    }

    public MPayRegLine (Properties ctx, ResultSet rs, String trxName)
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

	public int getC_Project_ID ()
	{
		Integer ii = (Integer)get_Value("C_Project_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public BigDecimal getDeductAmt ()
	{
		// Null amounts read as zero, like the register's own totals.
		BigDecimal bd = (BigDecimal)get_Value("DeductAmt");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	public BigDecimal getEarnAmt ()
	{
		BigDecimal bd = (BigDecimal)get_Value("EarnAmt");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	public int getHM_PayHead_ID ()
	{
		// Reads 0 when no pay head is set.
		Integer ii = (Integer)get_Value("HM_PayHead_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public String getPayType ()
	{
		return (String)get_Value("PayType");
	}

	public MPayHead getHM_PayHead ()
	{
		// Builds a new MPayHead on every call, in the line's transaction.
		return new MPayHead(getCtx(), getHM_PayHead_ID(), get_TrxName());
	}
}
