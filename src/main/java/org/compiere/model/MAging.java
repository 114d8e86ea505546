package org.compiere.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;

import org.adempiere.core.domains.models.X_T_Aging;
import org.compiere.util.Env;

/**
 * Aging statement row with seven day buckets: bucket N holds the net open amounts whose days due
 * lie in [periodN, periodToN] (columns Period1Amt .. Period7Amt).
 */
public class MAging extends X_T_Aging {

	private static final long serialVersionUID = 20241201L;

	/** From/to days due of the seven buckets */
	public int period1, periodTo1, period2, periodTo2, period3, periodTo3, period4, periodTo4,
		period5, periodTo5, period6, periodTo6, period7, periodTo7;

	public MAging(Properties ctx, int T_Aging_ID, String trxName) {
		super(ctx, T_Aging_ID, trxName);
	}

	public MAging(Properties ctx, ResultSet rs, String trxName) {
		super(ctx, rs, trxName);
	}

	/** Row of a business partner, currency, invoice and schedule */
	public MAging(Properties ctx, int AD_PInstance_ID, Timestamp StatementDate, int C_BPartner_ID, int C_Currency_ID,
			int C_Invoice_ID, int C_InvoicePaySchedule_ID, int C_BP_Group_ID, int AD_Org_ID, Timestamp DueDate,
			boolean IsSOTrx, String trxName) {
		this(ctx, 0, trxName);
		setAD_PInstance_ID(AD_PInstance_ID);
		setStatementDate(StatementDate);
		setC_BPartner_ID(C_BPartner_ID);
		setC_BP_Group_ID(C_BP_Group_ID);
		setAD_Org_ID(AD_Org_ID);
		setDueDate(DueDate);
		setIsSOTrx(IsSOTrx);
		setIsListInvoices(C_Invoice_ID != 0);
		// the row's keys keep 0 for no currency, invoice or schedule
		set_ValueOfColumn("C_Currency_ID", C_Currency_ID);
		set_ValueOfColumn("C_Invoice_ID", C_Invoice_ID);
		set_ValueOfColumn("C_InvoicePaySchedule_ID", C_InvoicePaySchedule_ID);
		setInvoicedAmt(Env.ZERO);
		setOpenAmt(Env.ZERO);
		set_ValueOfColumn("UnallocatedAmt", Env.ZERO);
		for (int bucket = 1; bucket <= 7; bucket++)
			set_ValueOfColumn("Period" + bucket + "Amt", Env.ZERO);
	}

	public void setPOReference(String POReference) {
		set_ValueOfColumn("POReference", POReference);
	}

	public void setDescription(String Description) {
		set_ValueOfColumn("Description", Description);
	}

	/**
	 * Adds an invoice schedule or payment: grand total, open and unallocated amounts, and the open
	 * amount less the unallocated one in the bucket that holds its days due.
	 */
	public void addAgingstmt(Timestamp DueDate, int DaysDue, BigDecimal GrandTotal, BigDecimal OpenAmt, BigDecimal Unalloc) {
		GrandTotal = GrandTotal == null ? Env.ZERO : GrandTotal;
		OpenAmt = OpenAmt == null ? Env.ZERO : OpenAmt;
		Unalloc = Unalloc == null ? Env.ZERO : Unalloc;
		setInvoicedAmt(getInvoicedAmt().add(GrandTotal));
		setOpenAmt(getOpenAmt().add(OpenAmt));
		set_ValueOfColumn("UnallocatedAmt", ((BigDecimal) get_Value("UnallocatedAmt")).add(Unalloc));
		if (getDueDate() == null || (DueDate != null && DueDate.before(getDueDate())))
			setDueDate(DueDate);
		setDaysDue(get_Value("DaysDue") == null ? DaysDue : Math.max(getDaysDue(), DaysDue));
		int[] from = {period1, period2, period3, period4, period5, period6, period7};
		int[] to = {periodTo1, periodTo2, periodTo3, periodTo4, periodTo5, periodTo6, periodTo7};
		for (int bucket = 0; bucket < 7; bucket++)
			if (from[bucket] <= DaysDue && DaysDue <= to[bucket]) {
				String column = "Period" + (bucket + 1) + "Amt";
				set_ValueOfColumn(column, ((BigDecimal) get_Value(column)).add(OpenAmt.subtract(Unalloc)));
				break;
			}
	}
}
