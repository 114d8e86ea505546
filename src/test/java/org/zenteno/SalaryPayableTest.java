/*
 * Runs the salary payable process over March pay registers and checks the invoices it links back
 * to them. The @BeforeAll block seeds the following once for the whole class: charges, projects,
 * employees, partners, contracts, registers, attendance and leave. payable builds the process call
 * over chosen registers, and run passes that call to the shared runner. Each test then reads the
 * register's ErrorMsg and C_Invoice_ID, and the invoice rows, by SQL, so the seeded ids must match
 * the ids in the assertions.
 */
package org.zenteno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.adempiere.exceptions.AdempiereException;
import org.calbevex.hr.process.GenerateSalaryPayableShipping;
import org.compiere.model.MTable;
import org.compiere.process.ProcessInfo;
import org.eevolution.services.dsl.ProcessBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Salary payable invoices from pay registers, run by the host's process runner. */
class SalaryPayableTest extends HostTestCase {

	@BeforeAll
	static void data() {
		// charges of the payheads and of the projects' employee expense account
		sql("INSERT INTO C_Charge (C_Charge_ID, AD_Client_ID, Name, C_TaxCategory_ID, ChargeAmt) VALUES (9030, 11, 'Salary', 107, 0),"
				+ " (9031, 11, 'Bonus', 107, 0), (9032, 11, 'Project labour', 107, 0)");
		sql("INSERT INTO C_ElementValue (C_ElementValue_ID, AD_Client_ID, Value, Name, AccountType) VALUES (9061, 11, '6100', 'Labour', 'E')");
		sql("INSERT INTO C_ValidCombination (C_ValidCombination_ID, AD_Client_ID, C_AcctSchema_ID, Account_ID) VALUES (9060, 11, 101, 9061)");
		sql("INSERT INTO C_Charge_Acct (C_Charge_ID, AD_Client_ID, C_AcctSchema_ID, Ch_Expense_Acct) VALUES (9032, 11, 101, 9060)");
		sql("INSERT INTO C_Project (C_Project_ID, AD_Client_ID, AD_Org_ID, Value, Name, C_Currency_ID) VALUES (9050, 11, 11, 'P1', 'Vessel one', 100),"
				+ " (9051, 11, 11, 'P2', 'Vessel two', 100), (9052, 11, 11, 'P3', 'Vessel three', 100)");
		// Only projects 9050 and 9051 get an employee expense account; 9052 has none, which is
		// what makes Sky's register fail in lineThatFailsStopsTheRun.
		sql("INSERT INTO C_Project_Acct (C_Project_ID, AD_Client_ID, C_AcctSchema_ID, E_Expense_Acct) VALUES (9050, 11, 101, 9060), (9051, 11, 101, 9060)");
		// Basic is the fixed payhead and Bonus the general one; the first test expects Basic's
		// 1000 split by project and Bonus's 200 as one line with no project or partner.
		sql("INSERT INTO HM_PayHead (HM_PayHead_ID, AD_Client_ID, Name, Revenue_Acct, IsFixed, IsGeneral) VALUES (9020, 11, 'Basic', 9030, 'Y', 'N'),"
				+ " (9021, 11, 'Bonus', 9031, 'N', 'Y')");
		// employees: 9000 and 9100 with partners of their own, 9200 without; 9300, 9400 and 9700 whose contracts name visa partner 9390;
		// 9800 and 9900 of their own partners without contracts
		sql("INSERT INTO HM_Employ (HM_Employ_ID, AD_Client_ID, AD_Org_ID, Value, Name) VALUES (9000, 11, 11, 'S1', 'Sam'), (9100, 11, 11, 'S2', 'Sue'),"
				+ " (9200, 11, 11, 'S3', 'Sid'), (9300, 11, 11, 'S4', 'Sal'), (9400, 11, 11, 'S5', 'Sia'), (9700, 11, 11, 'S6', 'Sol'),"
				+ " (9800, 11, 11, 'S7', 'Sky'), (9900, 11, 11, 'S8', 'Sten')");
		// Partner 9390 has no employee and is reached only through the contracts'
		// C_VisaPartner_ID; Sid (9200) gets no partner at all, and only 9001, 9101, 9390, 9801 and
		// 9901 get a location.
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, Value, Name, C_BP_Group_ID, HM_Employ_ID, IsVendor, IsEmployee) VALUES"
				+ " (9001, 11, 'S1', 'Sam', 103, 9000, 'Y', 'Y'), (9101, 11, 'S2', 'Sue', 103, 9100, 'Y', 'Y'), (9301, 11, 'S4', 'Sal', 103, 9300, 'Y', 'Y'),"
				+ " (9401, 11, 'S5', 'Sia', 103, 9400, 'Y', 'Y'), (9390, 11, 'VISA', 'Visa agent', 103, NULL, 'Y', 'N'), (9701, 11, 'S6', 'Sol', 103, 9700, 'Y', 'Y'),"
				+ " (9801, 11, 'S7', 'Sky', 103, 9800, 'Y', 'Y'), (9901, 11, 'S8', 'Sten', 103, 9900, 'Y', 'Y')");
		sql("INSERT INTO C_BPartner_Location (C_BPartner_Location_ID, AD_Client_ID, C_BPartner_ID, C_Location_ID, Name, IsBillTo, IsShipTo, IsPayFrom,"
				+ " IsRemitTo) VALUES (9002, 11, 9001, 109, 'Home', 'Y', 'Y', 'Y', 'Y'), (9102, 11, 9101, 109, 'Home', 'Y', 'Y', 'Y', 'Y'),"
				+ " (9391, 11, 9390, 109, 'Office', 'Y', 'Y', 'Y', 'Y'), (9802, 11, 9801, 109, 'Home', 'Y', 'Y', 'Y', 'Y'), (9902, 11, 9901, 109, 'Home', 'Y', 'Y', 'Y', 'Y')");
		// Contracts span the whole year, so March lies inside them; Sky and Sten have none, which
		// is why Sten's leave salary fails the run.
		sql("INSERT INTO HM_Contract (HM_Contract_ID, AD_Client_ID, AD_Org_ID, HM_Employ_ID, IsApproved, DateFrom, DateTo, C_VisaPartner_ID) VALUES"
				+ " (9303, 11, 11, 9300, 'Y', '2026-01-01', '2026-12-31', 9390), (9403, 11, 11, 9400, 'Y', '2026-01-01', '2026-12-31', 9390),"
				+ " (9703, 11, 11, 9700, 'Y', '2026-01-01', '2026-12-31', 9390)");
		// registers of March with their fixed and general lines; Sten's with leave salary
		sql("INSERT INTO HT_PayReg (HT_PayReg_ID, AD_Client_ID, AD_Org_ID, HM_Employ_ID, C_Period_ID, DateFrom, DateTo, EarnAmt) VALUES"
				+ " (9010, 11, 11, 9000, 103, '2026-03-01', '2026-03-31', 1200), (9110, 11, 11, 9100, 103, '2026-03-01', '2026-03-31', 1000),"
				+ " (9210, 11, 11, 9200, 103, '2026-03-01', '2026-03-31', 1000), (9310, 11, 11, 9300, 103, '2026-03-01', '2026-03-31', 300),"
				+ " (9410, 11, 11, 9400, 103, '2026-03-01', '2026-03-31', 400), (9710, 11, 11, 9700, 103, '2026-03-01', '2026-03-31', 500),"
				+ " (9810, 11, 11, 9800, 103, '2026-03-01', '2026-03-31', 100), (9910, 11, 11, 9900, 103, '2026-03-01', '2026-03-31', 100)");
		// Each register's EarnAmt equals the sum of its lines, e.g. Sam's 1200 is Basic 1000 plus
		// Bonus 200; only Sten's line carries a LeaveSalaryAmt, of 40.
		sql("INSERT INTO HT_PayRegLine (HT_PayRegLine_ID, AD_Client_ID, HT_PayReg_ID, HM_PayHead_ID, PayType, EarnAmt, LeaveSalaryAmt) VALUES"
				+ " (9011, 11, 9010, 9020, 'E', 1000, 0), (9012, 11, 9010, 9021, 'E', 200, 0), (9111, 11, 9110, 9020, 'E', 1000, 0),"
				+ " (9311, 11, 9310, 9020, 'E', 300, 0), (9411, 11, 9410, 9020, 'E', 400, 0), (9711, 11, 9710, 9020, 'E', 500, 0),"
				+ " (9811, 11, 9810, 9020, 'E', 100, 0), (9911, 11, 9910, 9020, 'E', 100, 40)");
		// attendance: Sam 600 on project one and 400 on project two; Sue only 900 of her 1000, Sol 400 of his 500; Sal, Sia and Sten on project one;
		// Sky on a project without an employee expense account
		sql("INSERT INTO HT_Attendance (HT_Attendance_ID, AD_Client_ID, HM_Employ_ID, C_Period_ID, LogDate, C_Project_ID, Status, NormalAmt)"
				+ " SELECT 9500 + d, 11, 9000, 103, make_date(2026, 3, d), CASE WHEN d <= 10 THEN 9050 ELSE 9051 END, 'P', CASE WHEN d <= 10 THEN 60 ELSE 50 END"
				+ " FROM generate_series(1, 18) d");
		// Sam's generated days give 10 × 60 = 600 on 9050 and 8 × 50 = 400 on 9051, matching his
		// Basic 1000; in these single days Sue's 900 and Sol's 400 fall 100 short of their Basic,
		// and the others match.
		sql("INSERT INTO HT_Attendance (HT_Attendance_ID, AD_Client_ID, HM_Employ_ID, C_Period_ID, LogDate, C_Project_ID, Status, NormalAmt) VALUES"
				+ " (9600, 11, 9100, 103, '2026-03-02', 9050, 'P', 900), (9601, 11, 9300, 103, '2026-03-02', 9050, 'P', 300),"
				+ " (9602, 11, 9400, 103, '2026-03-02', 9050, 'P', 400), (9603, 11, 9700, 103, '2026-03-02', 9050, 'P', 400),"
				+ " (9604, 11, 9800, 103, '2026-03-02', 9052, 'P', 100), (9605, 11, 9900, 103, '2026-03-02', 9050, 'P', 100)");
		// Sam's leave starts on the period's first day with a half day
		sql("INSERT INTO HT_LeaveReg (HT_LeaveReg_ID, AD_Client_ID, HM_Employ_ID, DateFrom, DateTo, Duration, IsAccrueAL) VALUES"
				+ " (9120, 11, 9000, '2026-03-01', '2026-03-03', 'B', 'Y'), (9121, 11, 9000, '2026-02-20', '2026-02-25', 'S', 'Y')");
	}

	/**
	 * Builds the call without running it; tests pass 'CO' or 'DR' as DocAction and expect invoices
	 * in that DocStatus, and the registers go in as selected records of HT_PayReg, whose table id
	 * is looked up at call time.
	 */
	static ProcessBuilder payable(String docAction, Integer... registers) {
		return ProcessBuilder.create(ctx()).process("GenerateSalaryPayableShipping").withParameter("DocAction", docAction)
				.withParameter("AD_Org_ID", 11).withSelectedRecordsIds(MTable.getTable_ID("HT_PayReg"), List.of(registers));
	}

	/**
	 * Returns the ProcessInfo from ProcessTest.run; lineThatFailsStopsTheRun calls execute on the
	 * builder itself and expects the exception from there.
	 */
	static ProcessInfo run(String docAction, Integer... registers) {
		return ProcessTest.run(payable(docAction, registers));
	}

	@Test
	void invoiceWithProjectAndGeneralLinesCompleted() {
		run("CO", 9010);
		// The process writes the invoice id back onto the register, and the test follows that link
		// to find the invoice.
		int invoice = id("SELECT C_Invoice_ID FROM HT_PayReg WHERE HT_PayReg_ID = 9010");
		// Expects an invoice to the employee's own partner and its Home location, in DocStatus CO
		// as requested, with IsSOTrx N.
		assertEquals("9001 9002 117 CO N 100 102", text("SELECT CONCAT_WS(' ', C_BPartner_ID, C_BPartner_Location_ID, C_DocType_ID, DocStatus, IsSOTrx,"
				+ " C_Currency_ID, M_PriceList_ID) FROM C_Invoice WHERE C_Invoice_ID = ?", invoice));
		// In Line order: Basic as charge 9032, split 600/400 by attendance project, with the
		// employee's partner on each line; then Bonus 200 under its own charge 9031, with neither
		// project nor partner.
		assertEquals("9032 9050 600.00 9001|9032 9051 400.00 9001|9031 0 200 0", text("SELECT string_agg(CONCAT_WS(' ', C_Charge_ID,"
				+ " COALESCE(C_Project_ID, 0), LineNetAmt, COALESCE(C_BPartner_ID, 0)), '|' ORDER BY Line) FROM C_InvoiceLine WHERE C_Invoice_ID = ?", invoice));
		// the leave walk over the register's period: half a day on its first day, one on the next two; the leave before it not counted
		assertEquals(2.5, GenerateSalaryPayableShipping.periodLeaveRegCount.get(9120));
		// 9120 counts 0.5 for the half day on 1 March plus 1 each for the 2nd and 3rd, giving 2.5;
		// 9121 ends in February, outside the register's 1 to 31 March, so it leaves no entry.
		assertEquals(null, GenerateSalaryPayableShipping.periodLeaveRegCount.get(9121));
	}

	@Test
	void registersWithoutPartnerOrWithRoundOffAboveOne() {
		// Sid's and Sue's registers run in one call; each gets its own outcome.
		run("DR", 9210, 9110);
		// Sid has no partner, so his register gets only this message, leading space included.
		assertEquals(" No Business Partner Found !!", text("SELECT ErrorMsg FROM HT_PayReg WHERE HT_PayReg_ID = 9210"));
		// Sue's Basic 1000 against 900 of attendance leaves 100, above one, so her register keeps
		// no invoice id (shown as 0).
		assertEquals("Round Off greater than one !! 0", text("SELECT CONCAT_WS(' ', ErrorMsg, COALESCE(C_Invoice_ID, 0)) FROM HT_PayReg WHERE HT_PayReg_ID = 9110"));
		// An invoice for Sue's partner still exists and is expected in VO, not in the requested
		// DR.
		assertEquals("VO", text("SELECT DocStatus FROM C_Invoice WHERE C_BPartner_ID = 9101"));
	}

	@Test
	void lineThatFailsStopsTheRun() {
		// Each register gets its own process call, so the exception from one cannot mask the
		// other.
		for (int register : new int[] {9810, 9910}) {
			// a project without an employee expense account; leave salary of an employee without a current contract
			assertThrows(AdempiereException.class, () -> payable("CO", register).execute());
			// After the exception the register holds no invoice id.
			assertEquals(0, id("SELECT COALESCE(C_Invoice_ID, 0) FROM HT_PayReg WHERE HT_PayReg_ID = ?", register));
		}
	}

	@Test
	void registersOfOneVisaPartnerShareADraftInvoice() {
		// Sol's round-off above one takes only his lines off the shared invoice
		run("DR", 9310, 9710, 9410);
		// Sol's Basic 500 against 400 of attendance leaves 100, so his register gets the error and
		// no invoice, while Sal and Sia still get theirs.
		assertEquals("Round Off greater than one !! 0", text("SELECT CONCAT_WS(' ', ErrorMsg, COALESCE(C_Invoice_ID, 0)) FROM HT_PayReg WHERE HT_PayReg_ID = 9710"));
		int invoice = id("SELECT C_Invoice_ID FROM HT_PayReg WHERE HT_PayReg_ID = 9310");
		// Sal and Sia point at one invoice because both contracts name visa partner 9390.
		assertEquals(invoice, id("SELECT C_Invoice_ID FROM HT_PayReg WHERE HT_PayReg_ID = 9410"));
		// The shared invoice goes to the visa partner, not to either employee's partner, and stays
		// in DR as requested.
		assertEquals("9390 DR", text("SELECT CONCAT_WS(' ', C_BPartner_ID, DocStatus) FROM C_Invoice WHERE C_Invoice_ID = ?", invoice));
		// Each line keeps its employee's partner: Sal's 300 and Sia's 400, with nothing for Sol's
		// 500.
		assertEquals("300.00 9301|400.00 9401", text("SELECT string_agg(CONCAT_WS(' ', LineNetAmt, C_BPartner_ID), '|' ORDER BY Line)"
				+ " FROM C_InvoiceLine WHERE C_Invoice_ID = ?", invoice));
	}
}
