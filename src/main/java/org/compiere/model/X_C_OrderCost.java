/*
 * Persistent model for C_OrderCost rows that hold an order line, a current cost price, a quantity
 * and a total cost. Only TotalCost can be written; the other figures can only be read, with null
 * amounts returned as Env.ZERO and a null order line as 0.
 */
package org.compiere.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Properties;
import org.compiere.util.Env;

/** Generated Model for C_OrderCost */
public class X_C_OrderCost extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "C_OrderCost";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public X_C_OrderCost (Properties ctx, int C_OrderCost_ID, String trxName)
    {
      super (ctx, C_OrderCost_ID, trxName);
    }

    public X_C_OrderCost (Properties ctx, ResultSet rs, String trxName)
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

	public int getC_OrderLine_ID ()
	{
		Integer ii = (Integer)get_Value("C_OrderLine_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public BigDecimal getCurrentCostPrice ()
	{
		BigDecimal bd = (BigDecimal)get_Value("CurrentCostPrice");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	public BigDecimal getQty ()
	{
		BigDecimal bd = (BigDecimal)get_Value("Qty");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/**
	 * Nothing here computes TotalCost from CurrentCostPrice and Qty; a caller that wants price
	 * times quantity, for example 12.50 times 4 giving 50.00, has to work it out and pass it in.
	 */
	public void setTotalCost (BigDecimal TotalCost)
	{
		set_Value ("TotalCost", TotalCost);
	}

	public BigDecimal getTotalCost ()
	{
		BigDecimal bd = (BigDecimal)get_Value("TotalCost");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}
}
