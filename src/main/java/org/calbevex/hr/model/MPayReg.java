/*
 * Persistent record for HT_PayReg, one employee's pay over a date range in a period. It holds
 * earning and deduction totals, the invoice and journal links, and an error message. Setters
 * change only the loaded object until it is saved; the employee and period accessors build the
 * linked records in the same transaction.
 */
package org.calbevex.hr.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;
import org.adempiere.core.domains.models.I_C_Period;
import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;
import org.compiere.util.Env;

/** Generated Model for HT_PayReg */
public class MPayReg extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "HT_PayReg";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MPayReg (Properties ctx, int HT_PayReg_ID, String trxName)
    {
      super (ctx, HT_PayReg_ID, trxName);
    }

    public MPayReg (Properties ctx, ResultSet rs, String trxName)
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

	public void setC_Invoice_ID (int C_Invoice_ID)
	{
		// IDs below 1 store null, so passing 0 unlinks the invoice, and getC_Invoice_ID then reads
		// 0.
		if (C_Invoice_ID < 1)
			set_Value ("C_Invoice_ID", null);
		else
			set_Value ("C_Invoice_ID", Integer.valueOf(C_Invoice_ID));
	}

	public int getC_Invoice_ID ()
	{
		// Returns 0 when no invoice is linked.
		Integer ii = (Integer)get_Value("C_Invoice_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public int getC_Period_ID ()
	{
		Integer ii = (Integer)get_Value("C_Period_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public Timestamp getDateFrom ()
	{
		// DateFrom and DateTo bound the pay register. PayrollDBActivities uses them to pick the
		// leave registers that overlap it.
		return (Timestamp)get_Value("DateFrom");
	}

	public Timestamp getDateTo ()
	{
		return (Timestamp)get_Value("DateTo");
	}

	public BigDecimal getDeductAmt ()
	{
		// Null amounts read as zero, so the totals can be combined without null checks. Example:
		// EarnAmt 5000 with DeductAmt unset gives 5000 minus 0.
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

	public void setErrorMsg (String ErrorMsg)
	{
		// Stored in the table only when the record is saved.
		set_Value ("ErrorMsg", ErrorMsg);
	}

	public void setGL_Journal_ID (int GL_Journal_ID)
	{
		// Same rule as the invoice: values below 1 unlink the journal.
		if (GL_Journal_ID < 1)
			set_Value ("GL_Journal_ID", null);
		else
			set_Value ("GL_Journal_ID", Integer.valueOf(GL_Journal_ID));
	}

	public int getGL_Journal_ID ()
	{
		Integer ii = (Integer)get_Value("GL_Journal_ID");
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

	public MEmploy getHM_Employ ()
	{
		// Each call builds and loads a new MEmploy.
		return new MEmploy(getCtx(), getHM_Employ_ID(), get_TrxName());
	}

	public I_C_Period getC_Period ()
	{
		// Loads the period through the generic table model from the stored period ID.
		return (I_C_Period)MTable.get(getCtx(), I_C_Period.Table_Name).getPO(getC_Period_ID(), get_TrxName());
	}
}
