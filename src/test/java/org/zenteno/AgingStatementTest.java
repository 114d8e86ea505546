package org.zenteno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.compiere.model.MPInstance;
import org.compiere.process.ProcessInfo;
import org.compiere.process.ProcessInfoUtil;
import org.compiere.process.ServerProcessCtl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The aging statement with seven day buckets, run by the host's process runner. */
class AgingStatementTest extends HostTestCase {

	@BeforeAll
	static void data() {
		// partner 6000: invoice A 40 days due (100, 30 allocated), invoice B due in 25 days (50) and C in currency 102 (40), payment of 80 with 30 allocated
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, Value, Name, C_BP_Group_ID) VALUES (6000, 11, 'AG', 'Aging partner', 103)");
		sql("INSERT INTO C_Invoice (C_Invoice_ID, AD_Client_ID, AD_Org_ID, C_BPartner_ID, C_DocType_ID, DocumentNo, POReference, Description, IsSOTrx,"
				+ " DocStatus, GrandTotal, C_Currency_ID, C_ConversionType_ID, DateInvoiced, DateAcct, C_PaymentTerm_ID) VALUES"
				+ " (6100, 11, 11, 6000, 118, 'A', 'PO-A', 'first', 'Y', 'CO', 100, 100, 114, current_date - 40, current_date - 40, 105),"
				+ " (6101, 11, 11, 6000, 118, 'B', 'PO-B', 'second', 'Y', 'CO', 50, 100, 114, current_date - 5, current_date - 5, 106),"
				+ " (6102, 11, 11, 6000, 118, 'C', 'PO-C', 'third', 'Y', 'CO', 40, 102, 114, current_date - 5, current_date - 5, 106)");
		sql("INSERT INTO C_Payment (C_Payment_ID, AD_Client_ID, AD_Org_ID, C_BPartner_ID, C_DocType_ID, DocumentNo, IsReceipt, DocStatus, PayAmt,"
				+ " C_Currency_ID, DateTrx, DateAcct) VALUES (6200, 11, 11, 6000, 121, 'P', 'Y', 'CO', 80, 100, current_date - 10, current_date - 10)");
		sql("INSERT INTO C_AllocationHdr (C_AllocationHdr_ID, AD_Client_ID, AD_Org_ID, DocStatus, C_Currency_ID, DateTrx, DateAcct)"
				+ " VALUES (6300, 11, 11, 'CO', 100, current_date - 10, current_date - 10)");
		sql("INSERT INTO C_AllocationLine (C_AllocationLine_ID, AD_Client_ID, AD_Org_ID, C_AllocationHdr_ID, C_BPartner_ID, C_Invoice_ID, C_Payment_ID,"
				+ " Amount, DiscountAmt, WriteOffAmt, OverUnderAmt) VALUES (6301, 11, 11, 6300, 6000, 6100, 6200, 30, 0, 0, 0)");
		sql("INSERT INTO C_Conversion_Rate (C_Conversion_Rate_ID, AD_Client_ID, C_Currency_ID, C_Currency_ID_To, C_ConversionType_ID, ValidFrom,"
				+ " MultiplyRate, DivideRate) VALUES (6400, 11, 100, 102, 114, '2000-01-01', 0.5, 2)");
	}

	/** The rows of one run: invoice, invoiced, open, unallocated, days due and the non-zero buckets */
	static String run(String dateAcct, String listInvoices, int currency) {
		// the parameters as the host's parameter panel stores them, with the ranges in one row each
		MPInstance instance = new MPInstance(ctx(), 1000006, 0);
		instance.saveEx();
		int pinstance = instance.getAD_PInstance_ID();
		sql("INSERT INTO AD_PInstance_Para (AD_PInstance_ID, SeqNo, ParameterName, P_String, P_Number, P_Number_To, P_Date) VALUES"
				+ " (?, 10, 'StatementDate', NULL, NULL, NULL, current_date), (?, 20, 'IsSOTrx', 'Y', NULL, NULL, NULL), (?, 30, 'DateAcct', ?, NULL, NULL, NULL),"
				+ " (?, 40, 'IsListInvoices', ?, NULL, NULL, NULL), (?, 50, 'C_BPartner_ID', NULL, 6000, NULL, NULL), (?, 60, 'C_Currency_ID', NULL, ?, NULL, NULL),"
				+ " (?, 70, 'A_Period_1', NULL, -1, 0, NULL), (?, 80, 'A_Period_2', NULL, 1, 30, NULL), (?, 90, 'A_Period_3', NULL, 31, 60, NULL)",
				pinstance, pinstance, pinstance, dateAcct, pinstance, listInvoices, pinstance, pinstance, currency, pinstance, pinstance, pinstance);
		ProcessInfo info = new ProcessInfo("Aging", 1000006);
		info.setAD_PInstance_ID(pinstance);
		info.setAD_Client_ID(11);
		info.setAD_User_ID(100);
		ProcessInfoUtil.setParameterFromDB(info);
		ServerProcessCtl.process(null, info, null);
		assertFalse(info.isError(), info.getSummary());
		return text("SELECT string_agg(CONCAT_WS(' ', COALESCE(C_Invoice_ID, 0), C_Currency_ID, InvoicedAmt, OpenAmt,"
				+ " UnallocatedAmt, DaysDue, POReference, CASE WHEN Period1Amt <> 0 THEN CONCAT('p1=', Period1Amt) END,"
				+ " CASE WHEN Period2Amt <> 0 THEN CONCAT('p2=', Period2Amt) END, CASE WHEN Period3Amt <> 0 THEN CONCAT('p3=', Period3Amt) END),"
				+ " '|' ORDER BY C_Invoice_ID, C_Currency_ID) FROM T_Aging WHERE AD_PInstance_ID = ?", info.getAD_PInstance_ID());
	}

	@Test
	void bucketsOfInvoicesAndUnallocatedPayment() {
		// invoice A 40 days past due, invoice B not yet due (-1), the payment's 50 unallocated at 0 days
		assertEquals("6100 100 100 70 0 40 PO-A p3=70|6101 100 50 50 0 -1 PO-B p1=50|6102 102 40 40 0 -1 PO-C p1=40|6200 100 0 0 50 0 p1=-50", run("N", "Y", 0));
	}

	@Test
	void invoicesNotListedMergePerPartnerAndCurrency() {
		// one row per currency: the open 50 of invoice B and the unallocated 50 of the payment net to 0 in the first bucket
		assertEquals("0 100 150 120 50 40 p3=70|0 102 40 40 0 -1 p1=40", run("N", "N", 0));
	}

	@Test
	void targetCurrencyAtStatementDate() {
		assertEquals("6100 102 50.00 35.00 0.00 40 PO-A p3=35.00|6101 102 25.00 25.00 0.00 -1 PO-B p1=25.00"
				+ "|6102 102 40 40 0.00 -1 PO-C p1=40.00|6200 102 0 0 25.00 0 p1=-25.00",
				run("Y", "Y", 102));
	}
}
