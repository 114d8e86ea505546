/*
 * Write-only persistent model for C_ExpenseAllocation, recording an allocated amount against an
 * invoice along with its AP invoice, project, partner, currency, sales representative, invoice
 * date, document number and description. Every ID setter stores null for values below 1, while
 * amounts, dates and text pass to set_Value unchanged. No typed getter exists in this class.
 */
package org.compiere.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;

/** Generated Model for C_ExpenseAllocation */
public class X_C_ExpenseAllocation extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "C_ExpenseAllocation";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public X_C_ExpenseAllocation (Properties ctx, int C_ExpenseAllocation_ID, String trxName)
    {
      super (ctx, C_ExpenseAllocation_ID, trxName);
    }

    public X_C_ExpenseAllocation (Properties ctx, ResultSet rs, String trxName)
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
	 * AP_Invoice_ID and C_Invoice_ID are separate columns, and setting one leaves the other
	 * untouched.
	 */
	public void setAP_Invoice_ID (int AP_Invoice_ID)
	{
		if (AP_Invoice_ID < 1)
			set_Value ("AP_Invoice_ID", null);
		else
			set_Value ("AP_Invoice_ID", Integer.valueOf(AP_Invoice_ID));
	}

	public void setC_Project_ID (int C_Project_ID)
	{
		if (C_Project_ID < 1)
			set_Value ("C_Project_ID", null);
		else
			set_Value ("C_Project_ID", Integer.valueOf(C_Project_ID));
	}

	public void setC_BPartner_ID (int C_BPartner_ID)
	{
		if (C_BPartner_ID < 1)
			set_Value ("C_BPartner_ID", null);
		else
			set_Value ("C_BPartner_ID", Integer.valueOf(C_BPartner_ID));
	}

	/**
	 * The amount is stored as given, with no rounding to any currency precision and no check
	 * against an invoice total.
	 */
	public void setAllocatedAmt (BigDecimal AllocatedAmt)
	{
		set_Value ("AllocatedAmt", AllocatedAmt);
	}

	/**
	 * A currency ID below 1 becomes null, and the amount itself is not converted.
	 */
	public void setC_Currency_ID (int C_Currency_ID)
	{
		if (C_Currency_ID < 1)
			set_Value ("C_Currency_ID", null);
		else
			set_Value ("C_Currency_ID", Integer.valueOf(C_Currency_ID));
	}

	public void setDateInvoiced (Timestamp DateInvoiced)
	{
		set_Value ("DateInvoiced", DateInvoiced);
	}

	public void setC_Invoice_ID (int C_Invoice_ID)
	{
		if (C_Invoice_ID < 1)
			set_Value ("C_Invoice_ID", null);
		else
			set_Value ("C_Invoice_ID", Integer.valueOf(C_Invoice_ID));
	}

	/**
	 * DocumentNo is stored as passed and is not taken from the invoice set through
	 * setC_Invoice_ID.
	 */
	public void setDocumentNo (String DocumentNo)
	{
		set_Value ("DocumentNo", DocumentNo);
	}

	public void setDescription (String Description)
	{
		set_Value ("Description", Description);
	}

	public void setSalesRep_ID (int SalesRep_ID)
	{
		if (SalesRep_ID < 1)
			set_Value ("SalesRep_ID", null);
		else
			set_Value ("SalesRep_ID", Integer.valueOf(SalesRep_ID));
	}
}
