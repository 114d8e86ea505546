/*
 * Persistent model for M_ProductionEstimate, the header that MRawMaterialsEstimate and
 * MOtherExpenseEstimate rows refer to through M_ProductionEstimate_ID. It holds the partner, order
 * line, quotation, product, bill of materials, unit, quantity and cost figures of one estimate.
 * Every ID setter turns values below 1 into null, and every int getter turns null back into 0, so
 * 0 means unset in both directions. BigDecimal getters return Env.ZERO for null, while Date1 and
 * Description come back as null when unset.
 */
package org.compiere.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;
import org.compiere.util.Env;

/** Generated Model for M_ProductionEstimate */
public class MProductionEstimate extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "M_ProductionEstimate";

	/**
	 * Resolved from the table name once per class load and shared by all instances through initPO.
	 */
	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MProductionEstimate (Properties ctx, int M_ProductionEstimate_ID, String trxName)
    {
      super (ctx, M_ProductionEstimate_ID, trxName);
    }

    public MProductionEstimate (Properties ctx, ResultSet rs, String trxName)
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
	 * setC_BPartner_ID(0) stores null, and a later getC_BPartner_ID() returns 0, the same value a
	 * partner that was never set gives.
	 */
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

	public void setC_OrderLine_ID (int C_OrderLine_ID)
	{
		if (C_OrderLine_ID < 1)
			set_Value ("C_OrderLine_ID", null);
		else
			set_Value ("C_OrderLine_ID", Integer.valueOf(C_OrderLine_ID));
	}

	public int getC_OrderLine_ID ()
	{
		Integer ii = (Integer)get_Value("C_OrderLine_ID");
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

	public void setDate1 (Timestamp Date1)
	{
		set_Value ("Date1", Date1);
	}

	public Timestamp getDate1 ()
	{
		return (Timestamp)get_Value("Date1");
	}

	public void setDescription (String Description)
	{
		set_Value ("Description", Description);
	}

	public String getDescription ()
	{
		return (String)get_Value("Description");
	}

	public void setIN_Quotation_ID (int IN_Quotation_ID)
	{
		if (IN_Quotation_ID < 1)
			set_Value ("IN_Quotation_ID", null);
		else
			set_Value ("IN_Quotation_ID", Integer.valueOf(IN_Quotation_ID));
	}

	public int getIN_Quotation_ID ()
	{
		Integer ii = (Integer)get_Value("IN_Quotation_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/**
	 * The percentage is stored exactly as passed, with no range check, so values above 100 or
	 * below 0 reach the column unchanged.
	 */
	public void setLabourCostPercentage (BigDecimal LabourCostPercentage)
	{
		set_Value ("LabourCostPercentage", LabourCostPercentage);
	}

	public BigDecimal getLabourCostPercentage ()
	{
		BigDecimal bd = (BigDecimal)get_Value("LabourCostPercentage");
		if (bd == null)
			 return Env.ZERO;
		return bd;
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
	 * This is the value to pass to setM_ProductionEstimate_ID on the MRawMaterialsEstimate or
	 * MOtherExpenseEstimate rows of this estimate; a null key reads as 0, which those setters
	 * would store as null.
	 */
	public int getM_ProductionEstimate_ID ()
	{
		Integer ii = (Integer)get_Value("M_ProductionEstimate_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public void setnetCost (BigDecimal netCost)
	{
		set_Value ("netCost", netCost);
	}

	public BigDecimal getnetCost ()
	{
		BigDecimal bd = (BigDecimal)get_Value("netCost");
		if (bd == null)
			 return Env.ZERO;
		return bd;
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

	public void setPP_Product_BOM_ID (int PP_Product_BOM_ID)
	{
		if (PP_Product_BOM_ID < 1)
			set_Value ("PP_Product_BOM_ID", null);
		else
			set_Value ("PP_Product_BOM_ID", Integer.valueOf(PP_Product_BOM_ID));
	}

	public int getPP_Product_BOM_ID ()
	{
		Integer ii = (Integer)get_Value("PP_Product_BOM_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public void setQty (BigDecimal Qty)
	{
		set_Value ("Qty", Qty);
	}

	/**
	 * An unset quantity reads as Env.ZERO, so a caller that multiplies unitCost by Qty on an empty
	 * row gets zero rather than an exception.
	 */
	public BigDecimal getQty ()
	{
		BigDecimal bd = (BigDecimal)get_Value("Qty");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/**
	 * Like the _ID setters, salesOrderId maps 0 and negative values to null, so getsalesOrderId
	 * returns 0 in both cases.
	 */
	public void setsalesOrderId (int salesOrderId)
	{
		if (salesOrderId < 1)
			set_Value ("salesOrderId", null);
		else
			set_Value ("salesOrderId", Integer.valueOf(salesOrderId));
	}

	public int getsalesOrderId ()
	{
		Integer ii = (Integer)get_Value("salesOrderId");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public void setSalesRep_ID (int SalesRep_ID)
	{
		if (SalesRep_ID < 1)
			set_Value ("SalesRep_ID", null);
		else
			set_Value ("SalesRep_ID", Integer.valueOf(SalesRep_ID));
	}

	public int getSalesRep_ID ()
	{
		Integer ii = (Integer)get_Value("SalesRep_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/**
	 * TotalCost is stored as given; nothing in this class derives it from Qty, unitCost, netCost
	 * or the percentage fields, so changing those leaves TotalCost as it was.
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

	/**
	 * unitCost, like netCost, uses a column name that begins in lowercase, and the getter and
	 * setter must spell it the same way.
	 */
	public void setunitCost (BigDecimal unitCost)
	{
		set_Value ("unitCost", unitCost);
	}

	public BigDecimal getunitCost ()
	{
		BigDecimal bd = (BigDecimal)get_Value("unitCost");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}
}
