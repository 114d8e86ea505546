/*
 * Persistent model for A_CustomerAsset, a record of a device held by a business partner. It links
 * the device to its order, M_InOut and manufacturer records and holds dates, a location, and model
 * and version text. Most fields can only be written here; only the device, the licence and the
 * quantity can be read back. ID setters map values below 1 to null, and Qty reads as Env.ZERO when
 * unset.
 */
package org.compiere.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;
import org.compiere.util.Env;

/** Generated Model for A_CustomerAsset */
public class X_A_CustomerAsset extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "A_CustomerAsset";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public X_A_CustomerAsset (Properties ctx, int A_CustomerAsset_ID, String trxName)
    {
      super (ctx, A_CustomerAsset_ID, trxName);
    }

    public X_A_CustomerAsset (Properties ctx, ResultSet rs, String trxName)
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
	 * Value and BPName are plain text stored as given; setting C_BPartner_ID does not fill in
	 * BPName.
	 */
	public void setValue (String Value)
	{
		set_Value ("Value", Value);
	}

	public void setBPName (String BPName)
	{
		set_Value ("BPName", BPName);
	}

	public void setC_BPartner_ID (int C_BPartner_ID)
	{
		if (C_BPartner_ID < 1)
			set_Value ("C_BPartner_ID", null);
		else
			set_Value ("C_BPartner_ID", Integer.valueOf(C_BPartner_ID));
	}

	public void setC_Order_ID (int C_Order_ID)
	{
		if (C_Order_ID < 1)
			set_Value ("C_Order_ID", null);
		else
			set_Value ("C_Order_ID", Integer.valueOf(C_Order_ID));
	}

	public void setClassification (String Classification)
	{
		set_Value ("Classification", Classification);
	}

	/**
	 * DateFrom and DateTo are stored separately, and nothing here checks that DateFrom comes
	 * before DateTo.
	 */
	public void setDateFrom (Timestamp DateFrom)
	{
		set_Value ("DateFrom", DateFrom);
	}

	public void setDateOrdered (Timestamp DateOrdered)
	{
		set_Value ("DateOrdered", DateOrdered);
	}

	public void setDateTo (Timestamp DateTo)
	{
		set_Value ("DateTo", DateTo);
	}

	public void setDevice_Name (String Device_Name)
	{
		set_Value ("Device_Name", Device_Name);
	}

	public void setLicense_Status (String License_Status)
	{
		set_Value ("License_Status", License_Status);
	}

	public void setLocation (String Location)
	{
		set_Value ("Location", Location);
	}

	/**
	 * setM_Device_ID(0) stores null, after which getM_Device_ID() returns 0.
	 */
	public void setM_Device_ID (int M_Device_ID)
	{
		if (M_Device_ID < 1)
			set_Value ("M_Device_ID", null);
		else
			set_Value ("M_Device_ID", Integer.valueOf(M_Device_ID));
	}

	public int getM_Device_ID ()
	{
		Integer ii = (Integer)get_Value("M_Device_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public void setM_InOut_ID (int M_InOut_ID)
	{
		if (M_InOut_ID < 1)
			set_Value ("M_InOut_ID", null);
		else
			set_Value ("M_InOut_ID", Integer.valueOf(M_InOut_ID));
	}

	/**
	 * There is no setter for M_Licence_ID here, so this returns whatever value the loaded row
	 * holds, with null read as 0.
	 */
	public int getM_Licence_ID ()
	{
		Integer ii = (Integer)get_Value("M_Licence_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public void setM_Manufacturer_ID (int M_Manufacturer_ID)
	{
		if (M_Manufacturer_ID < 1)
			set_Value ("M_Manufacturer_ID", null);
		else
			set_Value ("M_Manufacturer_ID", Integer.valueOf(M_Manufacturer_ID));
	}

	public void setModelNo (String ModelNo)
	{
		set_Value ("ModelNo", ModelNo);
	}

	public void setProductType (String ProductType)
	{
		set_Value ("ProductType", ProductType);
	}

	/**
	 * Qty accepts any BigDecimal, including null or a negative value; a null is read back as
	 * Env.ZERO.
	 */
	public void setQty (BigDecimal Qty)
	{
		set_Value ("Qty", Qty);
	}

	public BigDecimal getQty ()
	{
		BigDecimal bd = (BigDecimal)get_Value("Qty");
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/**
	 * VersionNo is free text, so version strings are kept exactly as passed, with no parsing or
	 * ordering.
	 */
	public void setVersionNo (String VersionNo)
	{
		set_Value ("VersionNo", VersionNo);
	}
}
