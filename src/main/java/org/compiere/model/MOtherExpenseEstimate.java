/*
 * Persistent model for M_OtherExpenseEstimate, an expense row with an amount, a percentage, a
 * description and a product that points to an M_ProductionEstimate through its ID. Numeric getters
 * return zero instead of null, so callers can do arithmetic on unset amounts without checking for
 * null first.
 */
package org.compiere.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Properties;
import org.compiere.util.Env;

/** Generated Model for M_OtherExpenseEstimate */
public class MOtherExpenseEstimate extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "M_OtherExpenseEstimate";

	/**
	 * Looked up once when the class loads; initPO reads the column metadata for this ID in the
	 * object's transaction.
	 */
	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MOtherExpenseEstimate (Properties ctx, int M_OtherExpenseEstimate_ID, String trxName)
    {
      super (ctx, M_OtherExpenseEstimate_ID, trxName);
    }

    public MOtherExpenseEstimate (Properties ctx, ResultSet rs, String trxName)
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

	public void setAmount (BigDecimal Amount)
	{
		set_Value ("Amount", Amount);
	}

	/**
	 * An unset or null Amount reads as Env.ZERO, so an estimate row with no amount adds nothing to
	 * a sum instead of failing.
	 */
	public BigDecimal getAmount ()
	{
		BigDecimal bd = (BigDecimal)get_Value("Amount");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	public void setDescription (String Description)
	{
		set_Value ("Description", Description);
	}

	public String getDescription ()
	{
		return (String)get_Value("Description");
	}

	public void setM_Product_ID (int M_Product_ID)
	{
		if (M_Product_ID < 1)
			set_Value ("M_Product_ID", null);
		else
			set_Value ("M_Product_ID", Integer.valueOf(M_Product_ID));
	}

	public int getM_Product_ID ()
	{
		Integer ii = (Integer)get_Value("M_Product_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/**
	 * An estimate ID below 1 is sent to set_Value as null rather than as the number itself.
	 */
	public void setM_ProductionEstimate_ID (int M_ProductionEstimate_ID)
	{
		if (M_ProductionEstimate_ID < 1)
			set_Value ("M_ProductionEstimate_ID", null);
		else
			set_Value ("M_ProductionEstimate_ID", Integer.valueOf(M_ProductionEstimate_ID));
	}

	public void setPercentage (BigDecimal Percentage)
	{
		set_Value ("Percentage", Percentage);
	}

	public BigDecimal getPercentage ()
	{
		BigDecimal bd = (BigDecimal)get_Value("Percentage");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}
}
