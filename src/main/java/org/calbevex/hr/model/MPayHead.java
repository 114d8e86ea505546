/*
 * Persistent record for HM_PayHead: its name, expense and revenue account IDs, and flags such as
 * fixed, general and the normal, Friday, holiday and bonus overtime kinds. Each flag getter takes
 * a stored Boolean as is, counts only 'Y' among strings, and treats null as false.
 * MPayRegLine.getHM_PayHead loads it.
 */
package org.calbevex.hr.model;

import java.sql.ResultSet;
import java.util.Properties;
import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;

/** Generated Model for HM_PayHead */
public class MPayHead extends PO implements I_Persistent {

	private static final long serialVersionUID = 20241201L;

	public static final String Table_Name = "HM_PayHead";

	public static final int Table_ID = MTable.getTable_ID(Table_Name);

    public MPayHead (Properties ctx, int HM_PayHead_ID, String trxName)
    {
      super (ctx, HM_PayHead_ID, trxName);
    }

    public MPayHead (Properties ctx, ResultSet rs, String trxName)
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

	public int getExpense_Acct ()
	{
		// An unset account reads as 0, so callers test for 0 rather than null.
		Integer ii = (Integer)get_Value("Expense_Acct");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public boolean isBonusOT ()
	{
		// A Boolean is used directly. Any string other than 'Y', including 'N', gives false.
		Object oo = get_Value("IsBonusOT");
		if (oo != null)
		{
			 if (oo instanceof Boolean)
				 return ((Boolean)oo).booleanValue();
			return "Y".equals(oo);
		}
		return false;
	}

	public boolean isFixed ()
	{
		Object oo = get_Value("IsFixed");
		if (oo != null)
		{
			 if (oo instanceof Boolean)
				 return ((Boolean)oo).booleanValue();
			return "Y".equals(oo);
		}
		return false;
	}

	public boolean isFridayOT ()
	{
		Object oo = get_Value("IsFridayOT");
		if (oo != null)
		{
			 if (oo instanceof Boolean)
				 return ((Boolean)oo).booleanValue();
			return "Y".equals(oo);
		}
		return false;
	}

	public boolean isGeneral ()
	{
		Object oo = get_Value("IsGeneral");
		if (oo != null)
		{
			 if (oo instanceof Boolean)
				 return ((Boolean)oo).booleanValue();
			return "Y".equals(oo);
		}
		return false;
	}

	public boolean isHolidayOT ()
	{
		Object oo = get_Value("IsHolidayOT");
		if (oo != null)
		{
			 if (oo instanceof Boolean)
				 return ((Boolean)oo).booleanValue();
			return "Y".equals(oo);
		}
		return false;
	}

	public boolean isNormalOT ()
	{
		Object oo = get_Value("IsNormalOT");
		if (oo != null)
		{
			 if (oo instanceof Boolean)
				 return ((Boolean)oo).booleanValue();
			return "Y".equals(oo);
		}
		return false;
	}

	public String getName ()
	{
		// Returns null when the name is unset.
		return (String)get_Value("Name");
	}

	public int getRevenue_Acct ()
	{
		// Same 0-for-null rule as the expense account.
		Integer ii = (Integer)get_Value("Revenue_Acct");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}
}
