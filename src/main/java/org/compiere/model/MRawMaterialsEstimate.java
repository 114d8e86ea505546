/*
 * Persistent model for M_RawMaterialsEstimate, one numbered line of raw material under an
 * M_ProductionEstimate. It holds the product, partner, unit, quantities and expected and total
 * cost, with links to a last purchase price and a semi-finished item. ID and Line setters store
 * null for values below 1, and their getters report null as 0. Quantity and cost getters return
 * Env.ZERO when unset, and the parent link can be set but not read back through this class.
 */
package org.compiere.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Properties;
import org.compiere.util.Env;

/** Generated Model for M_RawMaterialsEstimate */
public class MRawMaterialsEstimate extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "M_RawMaterialsEstimate";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MRawMaterialsEstimate (Properties ctx, int M_RawMaterialsEstimate_ID, String trxName)
    {
      super (ctx, M_RawMaterialsEstimate_ID, trxName);
    }

    public MRawMaterialsEstimate (Properties ctx, ResultSet rs, String trxName)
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

	public void setC_BPartner_ID (int C_BPartner_ID)
	{
		if (C_BPartner_ID < 1)
			set_Value ("C_BPartner_ID", null);
		else
			set_Value ("C_BPartner_ID", Integer.valueOf(C_BPartner_ID));
	}

	public int getC_BPartner_ID ()
	{
		Integer ii = (Integer)get_Value("C_BPartner_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public void setC_UOM_ID (int C_UOM_ID)
	{
		if (C_UOM_ID < 1)
			set_Value ("C_UOM_ID", null);
		else
			set_Value ("C_UOM_ID", Integer.valueOf(C_UOM_ID));
	}

	public int getC_UOM_ID ()
	{
		Integer ii = (Integer)get_Value("C_UOM_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public void setDescription (String Description)
	{
		set_Value ("Description", Description);
	}

	public String getDescription ()
	{
		return (String)get_Value("Description");
	}

	/**
	 * ExpectedCost and TotalCost are separate columns, and neither setter updates the other.
	 */
	public void setExpectedCost (BigDecimal ExpectedCost)
	{
		set_Value ("ExpectedCost", ExpectedCost);
	}

	public BigDecimal getExpectedCost ()
	{
		BigDecimal bd = (BigDecimal)get_Value("ExpectedCost");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/**
	 * LastPurchasePrice_ID is handled like the other keys: 0 or a negative value goes in as null
	 * and reads back as 0.
	 */
	public void setLastPurchasePrice_ID (int LastPurchasePrice_ID)
	{
		if (LastPurchasePrice_ID < 1)
			set_Value ("LastPurchasePrice_ID", null);
		else
			set_Value ("LastPurchasePrice_ID", Integer.valueOf(LastPurchasePrice_ID));
	}

	public int getLastPurchasePrice_ID ()
	{
		Integer ii = (Integer)get_Value("LastPurchasePrice_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/**
	 * Line numbers below 1 are not kept: setLine(0) followed by getLine() yields 0 from a null
	 * column, and setLine(-3) does the same.
	 */
	public void setLine (int Line)
	{
		if (Line < 1)
			set_Value ("Line", null);
		else
			set_Value ("Line", Integer.valueOf(Line));
	}

	public int getLine ()
	{
		Integer ii = (Integer)get_Value("Line");
		if (ii == null)
			 return 0;
		return ii.intValue();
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
	 * The link to the production estimate can only be written here, and it follows the same rule
	 * that turns values below 1 into null.
	 */
	public void setM_ProductionEstimate_ID (int M_ProductionEstimate_ID)
	{
		if (M_ProductionEstimate_ID < 1)
			set_Value ("M_ProductionEstimate_ID", null);
		else
			set_Value ("M_ProductionEstimate_ID", Integer.valueOf(M_ProductionEstimate_ID));
	}

	/**
	 * qtyforProduction and QuantityInStock are stored separately with no check between them, so
	 * the quantity for production may exceed the stock figure.
	 */
	public void setqtyforProduction (BigDecimal qtyforProduction)
	{
		set_Value ("qtyforProduction", qtyforProduction);
	}

	public BigDecimal getqtyforProduction ()
	{
		BigDecimal bd = (BigDecimal)get_Value("qtyforProduction");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	public void setQuantityInStock (BigDecimal QuantityInStock)
	{
		set_Value ("QuantityInStock", QuantityInStock);
	}

	public BigDecimal getQuantityInStock ()
	{
		BigDecimal bd = (BigDecimal)get_Value("QuantityInStock");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/**
	 * Semi_Finished_ID follows the same key rule: 0 or below becomes null and reads back as 0.
	 */
	public void setSemi_Finished_ID (int Semi_Finished_ID)
	{
		if (Semi_Finished_ID < 1)
			set_Value ("Semi_Finished_ID", null);
		else
			set_Value ("Semi_Finished_ID", Integer.valueOf(Semi_Finished_ID));
	}

	public int getSemi_Finished_ID ()
	{
		Integer ii = (Integer)get_Value("Semi_Finished_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public void setTotalCost (BigDecimal TotalCost)
	{
		set_Value ("TotalCost", TotalCost);
	}

	/**
	 * A null total reads as Env.ZERO, so summing the lines of one estimate counts an unset total
	 * as zero.
	 */
	public BigDecimal getTotalCost ()
	{
		BigDecimal bd = (BigDecimal)get_Value("TotalCost");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}
}
