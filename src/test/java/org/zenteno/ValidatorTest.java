/*
 * Checks what the model validators and model rules add to several records: journals, purchase
 * orders, order costs, customer assets, engine running hours and defect reports. Each test creates
 * or processes model objects and reads the results back by SQL. Two @BeforeAll blocks seed
 * accounts and combinations, then the vendor, the project item and the project line. The helpers
 * journal, journalLines and purchaseOrder insert documents directly by SQL. process runs a
 * document action and turns a validator's refusal into its message so tests can compare it.
 */
package org.zenteno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.MCustomerAsset;
import org.compiere.model.MDPROtherEngineConsumption;
import org.compiere.model.MDPRMEConsumptionLine;
import org.compiere.model.MDefectReport;
import org.compiere.model.MInOutLine;
import org.compiere.model.MJournal;
import org.compiere.model.MOrder;
import org.compiere.model.MOrderCost;
import org.compiere.model.PO;
import org.compiere.process.DocAction;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The model validators and model rules, fired by the host. */
class ValidatorTest extends HostTestCase {

	/**
	 * DateDoc and DateAcct both take the one date string through the ::TIMESTAMP casts. status is
	 * the starting DocStatus, so a completed journal can be seeded without processing it.
	 */
	static void journal(int id, int docType, String documentNo, String date, int period, String status) {
		sql("INSERT INTO GL_Journal (GL_Journal_ID, AD_Client_ID, AD_Org_ID, C_DocType_ID, DocumentNo, Description, DateDoc, DateAcct, C_Period_ID,"
				+ " GL_Category_ID, C_Currency_ID, C_AcctSchema_ID, C_ConversionType_ID, CurrencyRate, DocStatus, DocAction, PostingType, Posted)"
				+ " VALUES (?, 11, 11, ?, ?, 'J', ?::TIMESTAMP, ?::TIMESTAMP, ?, 108, 100, 101, 114, 1, ?, 'CO', 'A', 'N')",
				id, docType, documentNo, date, date, period, status);
	}

	/** A debit line on a combination (with its product) flagged to create an asset or not, and its balancing credit line */
	static void journalLines(int id, int journal, int combination, Integer product, Integer group, String createAsset) {
		// Both lines carry 500 in source and accounting amounts: debit on the given combination,
		// credit on 7093. Every journal is therefore balanced. The credit line takes id + 1, so
		// callers leave that id free; 7011 uses 7012.
		sql("INSERT INTO GL_JournalLine (GL_JournalLine_ID, AD_Client_ID, AD_Org_ID, GL_Journal_ID, Line, Description, A_CreateAsset, M_Product_ID,"
				+ " A_Asset_Group_ID, C_ValidCombination_ID, Account_ID, AmtSourceDr, AmtSourceCr, AmtAcctDr, AmtAcctCr, C_Currency_ID, CurrencyRate,"
				+ " C_ConversionType_ID, DateAcct) VALUES (?, 11, 11, ?, 10, 'Laptop', ?, ?, ?, ?, 7090, 500, 0, 500, 0, 100, 1, 114, '2026-05-01'),"
				+ " (?, 11, 11, ?, 20, 'Payable', 'N', NULL, NULL, 7093, 7091, 0, 500, 0, 500, 100, 1, 114, '2026-05-01')",
				id, journal, createAsset, product, group, combination, id + 1, journal);
	}

	/** The validators' answer to a document action: the message that stops it, or null */
	static String process(PO document, String action) throws Exception {
		// A false result fails the test through assertTrue, showing the process message. Only an
		// AdempiereException, the validators' way of refusing, becomes the return value.
		try {
			assertTrue(((DocAction) document).processIt(action), ((DocAction) document).getProcessMsg());
			// Saving writes the new status to the database for the later queries.
			document.saveEx();
			return null;
		} catch (AdempiereException e) {
			// The message is returned as is, including any leading space.
			return e.getMessage();
		}
	}

	@BeforeAll
	static void accounts() {
		// 7090 is an asset account and 7091 a liability; both accept actual postings.
		sql("INSERT INTO C_ElementValue (C_ElementValue_ID, AD_Client_ID, Value, Name, AccountType, AccountSign, IsSummary, PostActual)"
				+ " VALUES (7090, 11, '1500', 'Equipment', 'A', 'N', 'N', 'Y'), (7091, 11, '2100', 'Payables', 'L', 'N', 'N', 'Y')");
		sql("INSERT INTO C_ValidCombination (C_ValidCombination_ID, AD_Client_ID, AD_Org_ID, C_AcctSchema_ID, Account_ID, Combination, IsFullyQualified)"
				+ " VALUES (7092, 11, 11, 101, 7090, 'HQ-1500', 'Y'), (7093, 11, 11, 101, 7091, 'HQ-2100', 'Y')");
		// 7094 qualifies the equipment account with product 7002; 7092 is the same account without
		// a product.
		sql("INSERT INTO C_ValidCombination (C_ValidCombination_ID, AD_Client_ID, AD_Org_ID, C_AcctSchema_ID, Account_ID, M_Product_ID, Combination,"
				+ " IsFullyQualified) VALUES (7094, 11, 11, 101, 7090, 7002, 'HQ-1500-LAP', 'Y')");
	}

	@Test
	void journalAssetLinesChecksAssetsAndReversal() throws Exception {
		// Two groups, so that a line can name a group other than its product's.
		sql("INSERT INTO A_Asset_Group (A_Asset_Group_ID, AD_Client_ID, Name) VALUES (7001, 11, 'IT'), (7003, 11, 'Cars')");
		// Product 7002 takes group 7001 from this category, and that is the group the asset lines
		// are compared with.
		sql("INSERT INTO M_Product_Category (M_Product_Category_ID, AD_Client_ID, Value, Name, A_Asset_Group_ID, PlannedMargin, MMPolicy)"
				+ " VALUES (7000, 11, 'IT', 'IT', 7001, 0, 'F')");
		sql("INSERT INTO M_Product (M_Product_ID, AD_Client_ID, Value, Name, C_UOM_ID, M_Product_Category_ID, C_TaxCategory_ID, ProductType)"
				+ " VALUES (7002, 11, 'LAP', 'Laptop', 100, 7000, 107, 'I')");
		// Three draft journals: J1 is valid, J2 has no product anywhere, and J3 names group 7003
		// against the product's 7001.
		journal(7010, 115, "J1", "2026-05-01", 105, "DR");
		journalLines(7011, 7010, 7094, 7002, 7001, "Y");
		journal(7020, 115, "J2", "2026-05-01", 105, "DR");
		journalLines(7021, 7020, 7092, null, 7001, "Y");
		journal(7025, 115, "J3", "2026-05-01", 105, "DR");
		journalLines(7026, 7025, 7094, 7002, 7003, "Y");
		// after prepare: the asset lines are checked
		assertEquals(" Product is missing in journal Line (Line No.10)", process(new MJournal(ctx(), 7020, null), DocAction.ACTION_Complete));
		assertEquals(" Asset Group should be same as product Asset Group !! (Line No.10)", process(new MJournal(ctx(), 7025, null), DocAction.ACTION_Complete));
		// on complete: an asset and its addition, the line linked and described
		assertNull(process(new MJournal(ctx(), 7010, null), DocAction.ACTION_Complete));
		// Completing J1 links the new asset to its debit line.
		int asset = id("SELECT A_Asset_ID FROM GL_JournalLine WHERE GL_JournalLine_ID = 7011");
		// The asset takes the line's description as its name, plus the line's product and group,
		// with status NW.
		assertEquals("Laptop 7002 7001 NW", text("SELECT CONCAT_WS(' ', Name, M_Product_ID, A_Asset_Group_ID, A_Asset_Status) FROM A_Asset WHERE A_Asset_ID = ?", asset));
		// The addition is found by asset, the line's 500 and doc type 124; its number must end the
		// line's new description.
		String addition = text("SELECT DocumentNo FROM A_Asset_Addition WHERE A_Asset_ID = ? AND AssetAmtEntered = 500 AND C_DocType_ID = 124", asset);
		assertEquals("Laptop-- Asset  Addition Doc No :-" + addition, text("SELECT Description FROM GL_JournalLine WHERE GL_JournalLine_ID = 7011"));
		// before reverse: an asset-linked journal is refused
		assertEquals(" This journal is linked with Asset. No way to reverse the document !!",
				process(new MJournal(ctx(), 7010, null), DocAction.ACTION_Reverse_Correct));
	}

	@Test
	void prepaymentJournalReversal() throws Exception {
		// PJ1 (doc type 119) lies in period 111. PJ2 is completed and PJ3 drafted, both later, in
		// period 112.
		journal(7030, 119, "PJ1", "2026-11-01", 111, "DR");
		journalLines(7034, 7030, 7092, null, null, "N");
		journal(7031, 115, "PJ2", "2026-12-01", 112, "CO");
		journal(7032, 115, "PJ3", "2026-12-02", 112, "DR");
		sql("INSERT INTO C_PrepaymentSchedule (C_PrepaymentSchedule_ID, AD_Client_ID, GL_Journal_ID, GL_JournalLine_ID, DateDoc)"
				+ " VALUES (7040, 11, 7030, 7034, '2026-11-01'), (7041, 11, 7031, 2, '2026-12-01')");
		// PJ1 completes despite the later journals; they matter only for reversal.
		assertNull(process(new MJournal(ctx(), 7030, null), DocAction.ACTION_Complete));
		// later completed journals refuse the reversal
		assertEquals("Prepayment amotization for the period M12(PJ2)**  already exists. Please VOID/REVERSE the documents to proceed further",
				process(new MJournal(ctx(), 7030, null), DocAction.ACTION_Reverse_Correct));
		// once they are voided the journal is reversed and its schedules released
		sql("UPDATE GL_Journal SET DocStatus = 'VO' WHERE GL_Journal_ID = 7031");
		// Before the void, the refusal named the completed PJ2 but not PJ3, which is still DR.
		// With PJ2 voided, no completed later journal remains, so the reversal goes through.
		assertNull(process(new MJournal(ctx(), 7030, null), DocAction.ACTION_Reverse_Correct));
		// Reversal clears the GL_Journal_ID of PJ1's schedule 7040 (shown as 0) and leaves 7041
		// pointing at PJ2.
		assertEquals("7040:0|7041:7031", text("SELECT string_agg(CONCAT(C_PrepaymentSchedule_ID, ':', COALESCE(GL_Journal_ID, 0)), '|'"
				+ " ORDER BY C_PrepaymentSchedule_ID) FROM C_PrepaymentSchedule WHERE C_PrepaymentSchedule_ID IN (7040, 7041)"));
	}

	@BeforeAll
	static void vendorAndProjectItem() {
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, Value, Name, C_BP_Group_ID, IsVendor, PO_PaymentTerm_ID) VALUES (7500, 11, 'V', 'Vendor', 103, 'Y', 105)");
		sql("INSERT INTO C_BPartner_Location (C_BPartner_Location_ID, AD_Client_ID, C_BPartner_ID, C_Location_ID, Name, IsBillTo, IsShipTo, IsPayFrom, IsRemitTo)"
				+ " VALUES (7501, 11, 7500, 109, 'Main', 'Y', 'Y', 'Y', 'Y')");
		sql("INSERT INTO M_Product (M_Product_ID, AD_Client_ID, Value, Name, C_UOM_ID, M_Product_Category_ID, C_TaxCategory_ID, ProductType, IsStocked)"
				+ " VALUES (7502, 11, 'PRJ', 'Project item', 100, 105, 107, 'S', 'N')");
		sql("INSERT INTO M_ProductPrice (M_ProductPrice_ID, AD_Client_ID, M_PriceList_Version_ID, M_Product_ID, PriceList, PriceStd, PriceLimit)"
				+ " VALUES (7503, 11, 105, 7502, 1, 1, 1)");
		sql("INSERT INTO C_ProjectLine (C_ProjectLine_ID, AD_Client_ID, AD_Org_ID, C_Project_ID, Line, PlannedQty, QtyPurchased) VALUES (7510, 11, 11, 7511, 10, 10, 7)");
	}

	/** A purchase order of the given number of lines, each of the quantity on project line 7510 */
	static int purchaseOrder(int id, int qty, int lines) {
		// A draft purchase order to vendor 7500 whose DocumentNo is PO followed by the id.
		sql("INSERT INTO C_Order (C_Order_ID, AD_Client_ID, AD_Org_ID, DocumentNo, C_DocType_ID, C_DocTypeTarget_ID, IsSOTrx, DocStatus, DocAction,"
				+ " C_BPartner_ID, C_BPartner_Location_ID, Bill_BPartner_ID, Bill_Location_ID, M_Warehouse_ID, M_PriceList_ID, C_Currency_ID,"
				+ " C_ConversionType_ID, C_PaymentTerm_ID, PaymentRule, DeliveryRule, InvoiceRule, FreightCostRule, DeliveryViaRule, PriorityRule,"
				+ " DateOrdered, DatePromised, DateAcct, SalesRep_ID, TotalLines, GrandTotal) VALUES (?, 11, 11, ?, 0, 126, 'N', 'DR', 'CO',"
				+ " 7500, 7501, 7500, 7501, 103, 102, 100, 114, 105, 'P', 'A', 'D', 'I', 'P', '5', '2026-05-01', '2026-05-01', '2026-05-01', 100, 0, 0)",
				id, "PO" + id);
		sql("INSERT INTO C_OrderLine (C_OrderLine_ID, AD_Client_ID, AD_Org_ID, C_Order_ID, Line, M_Product_ID, C_UOM_ID, QtyOrdered, QtyEntered,"
				+ " PriceEntered, PriceActual, PriceList, LineNetAmt, C_Tax_ID, M_Warehouse_ID, C_Currency_ID, C_BPartner_ID, C_BPartner_Location_ID,"
				+ " DateOrdered, DatePromised, C_ProjectLine_ID) SELECT ? + n, 11, 11, ?, 10 * n, 7502, 100, ?, ?, 1, 1, 1, ?, 104, 103, 100, 7500, 7501,"
				+ " '2026-05-01', '2026-05-01', 7510 FROM generate_series(1, ?) n", id, id, qty, qty, qty, lines);
		return id;
	}

	@Test
	void orderCompletionAgainstProjectLine() {
		// 4 ordered against a balance of 3 is refused with the balance
		MOrder tooMuch = new MOrder(ctx(), purchaseOrder(7520, 4, 1), null);
		// 4 exceeds the balance of 3 (10 planned minus 7 purchased), so completion throws with the
		// balance in the message.
		assertEquals("3.00 Pending Qty Availble for Purchase Order !!", assertThrows(AdempiereException.class, () -> tooMuch.processIt("CO")).getMessage());
		// so are two lines of 2, which together exceed it
		MOrder twoLines = new MOrder(ctx(), purchaseOrder(7525, 2, 2), null);
		// Each line of 2 fits the balance alone, but together 2 + 2 = 4 exceeds it, so the order
		// is refused as a whole.
		assertEquals("3.00 Pending Qty Availble for Purchase Order !!", assertThrows(AdempiereException.class, () -> twoLines.processIt("CO")).getMessage());
		// The refused orders leave the project line as seeded.
		assertEquals("10 7", text("SELECT CONCAT_WS(' ', PlannedQty, QtyPurchased) FROM C_ProjectLine WHERE C_ProjectLine_ID = 7510"));
		MOrder order = new MOrder(ctx(), purchaseOrder(7530, 3, 1), null);
		// Exactly the balance of 3 is accepted.
		assertTrue(order.processIt("CO"), order.getProcessMsg());
		// QtyPurchased grows by 3 from 7 to 10, and the order's vendor is written to the project
		// line.
		assertEquals("10 7500", text("SELECT CONCAT_WS(' ', QtyPurchased, Vendor_ID) FROM C_ProjectLine WHERE C_ProjectLine_ID = 7510"));
	}

	@Test
	void orderCostSetsTotalAndLinePrices() {
		MOrderCost cost = new MOrderCost(ctx(), 0, null);
		// Order id + 1 is the first line purchaseOrder creates.
		cost.set_ValueOfColumn("C_OrderLine_ID", purchaseOrder(7540, 3, 1) + 1);
		cost.set_ValueOfColumn("CurrentCostPrice", new BigDecimal("2.50"));
		cost.set_ValueOfColumn("Qty", new BigDecimal(4));
		// Saving also rewrites that order line: all four prices become the total cost, and
		// LineNetAmt becomes 3 × 10.00 = 30.00.
		cost.saveEx();
		// TotalCost is CurrentCostPrice times Qty: 2.50 × 4 = 10.00.
		assertEquals("10.00", text("SELECT TotalCost FROM C_OrderCost WHERE C_OrderCost_ID = ?", cost.get_ID()));
		// the unit prices are the total cost, the line of 3 amounts to three times it
		assertEquals("10.00 10.00 10.00 10.00 30.00", text("SELECT CONCAT_WS(' ', PriceList, PriceLimit, PriceActual, PriceEntered, LineNetAmt) FROM C_OrderLine WHERE C_OrderLine_ID = 7541"));
	}

	@Test
	void customerAssetFromShipmentLines() {
		// The customer's name and location name reappear as the asset's BPName and Location.
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, Value, Name, C_BP_Group_ID) VALUES (7600, 11, 'CU', 'Customer', 103)");
		sql("INSERT INTO C_BPartner_Location (C_BPartner_Location_ID, AD_Client_ID, C_BPartner_ID, C_Location_ID, Name) VALUES (7601, 11, 7600, 109, 'Site')");
		// The device product whose name becomes the asset's Device_Name.
		sql("INSERT INTO M_Product (M_Product_ID, AD_Client_ID, Value, Name, C_UOM_ID, M_Product_Category_ID, C_TaxCategory_ID, ProductType, Classification)"
				+ " VALUES (7602, 11, 'DEV', 'Device', 100, 105, 107, 'I', 'A')");
		sql("INSERT INTO C_Order (C_Order_ID, AD_Client_ID, DocumentNo, DateOrdered, C_BPartner_ID) VALUES (7603, 11, 'SO1', '2026-04-01', 7600)");
		sql("INSERT INTO C_OrderLine (C_OrderLine_ID, AD_Client_ID, C_Order_ID, M_Product_ID) VALUES (7604, 11, 7603, 7602)");
		// One attribute set instance supplies serial, guarantee date and part number for both
		// shipment lines.
		sql("INSERT INTO M_AttributeSetInstance (M_AttributeSetInstance_ID, AD_Client_ID, SerNo, GuaranteeDate, PartNo) VALUES (7605, 11, 'SN1', '2028-04-01', 'P1')");
		sql("INSERT INTO M_InOut (M_InOut_ID, AD_Client_ID, AD_Org_ID, C_BPartner_ID, C_BPartner_Location_ID, MovementDate) VALUES (7606, 11, 11, 7600, 7601, '2026-04-05')");
		// Two lines of the same shipment and order line, with 2 and 3 units.
		sql("INSERT INTO M_InOutLine (M_InOutLine_ID, AD_Client_ID, AD_Org_ID, M_InOut_ID, M_Product_ID, C_OrderLine_ID, QtyEntered, MovementQty)"
				+ " VALUES (7607, 11, 11, 7606, 7602, 7604, 2, 2), (7608, 11, 11, 7606, 7602, 7604, 3, 3)");
		new MCustomerAsset(ctx(), 0, null).saveFromShip(7605, new MInOutLine(ctx(), 7607, null));
		// the same serial, guarantee date and part number of the same shipment: the quantity is added
		new MCustomerAsset(ctx(), 0, null).saveFromShip(7605, new MInOutLine(ctx(), 7608, null));
		// One row is expected: serial as Value, 2 + 3 = 5 as Qty, part number as VersionNo,
		// guarantee date as DateTo, the sales order taken through the order line, and
		// License_Status N. An asset with neither device nor licence then makes save return false
		// rather than throw.
		assertEquals("SN1 5 7602 Device Customer Site P1 2028-04-01 7603 N", text("SELECT string_agg(CONCAT_WS(' ', Value, Qty, M_Device_ID, Device_Name,"
				+ " BPName, Location, VersionNo, TO_CHAR(DateTo, 'YYYY-MM-DD'), C_Order_ID, License_Status), '|') FROM A_CustomerAsset WHERE C_BPartner_ID = 7600"));
		// neither device nor licence: refused
		assertFalse(new MCustomerAsset(ctx(), 0, null).save());
	}

	@Test
	void engineRunningHoursFromDailyReports() {
		// Opening hours are 100 for ME1, 20 for AE1 and 50 for ME2.
		sql("INSERT INTO C_VesselEngine (C_VesselEngine_ID, AD_Client_ID, C_Vessel_ID, Value, EngineType, OpeningRHS) VALUES"
				+ " (7701, 11, 7700, 'ME1', 'ME', 100), (7702, 11, 7700, 'AE1', 'AE', 20), (7703, 11, 7700, 'ME2', 'ME', 50)");
		// RunningHours are HH:MM text, so 02:30 is 2.5 hours. Lines in state AN stay out of the
		// expected totals, and each engine counts only its own lines.
		sql("INSERT INTO C_DPRMEConsumptionLine (C_DPRMEConsumptionLine_ID, AD_Client_ID, C_Vessel_ID, C_VesselEngine_ID, RunningHours, ReportDate, VesselState)"
				+ " VALUES (7710, 11, 7700, 7701, '02:30', '2026-01-01', 'ST'), (7711, 11, 7700, 7701, '09:00', '2026-01-01', 'AN'),"
				+ " (7712, 11, 7700, 7703, '01:00', '2026-01-01', 'ST'), (7713, 11, 7700, 7701, '00:15', '2026-01-02', 'MN')");
		sql("INSERT INTO C_DPROtherEngineConsumption (C_DPROtherEngineConsumption_ID, AD_Client_ID, C_Vessel_ID, C_VesselEngine_ID, RunningHours, ReportDate)"
				+ " VALUES (7720, 11, 7700, 7702, '03:15', '2026-01-01')");
		// main engine: opening, running-state hours before the day and on it, this running line; the other main engine from its own lines
		MDPRMEConsumptionLine line = new MDPRMEConsumptionLine(ctx(), 0, null);
		// The values are set by column name, so the list works for any model class.
		for (Object[] value : new Object[][] {{"C_Vessel_ID", 7700}, {"C_VesselEngine_ID", 7701}, {"RunningHours", "01:45"},
				{"ReportDate", Timestamp.valueOf("2026-01-02 00:00:00")}, {"VesselState", "MN"}})
			line.set_ValueOfColumn((String) value[0], value[1]);
		// Saving recomputes both main engines. ME1 is 100 + 2.50 + 0.25 + 1.75 = 104.50, leaving
		// out the 09:00 AN line. ME2 is 50 + 1.00 = 51.00.
		line.saveEx();
		assertEquals("104.50 51.00", text("SELECT string_agg(RunningHours::TEXT, ' ' ORDER BY C_VesselEngine_ID) FROM C_VesselEngine WHERE C_VesselEngine_ID IN (7701, 7703)"));
		// other engine: opening, hours before the day, this report
		MDPROtherEngineConsumption other = new MDPROtherEngineConsumption(ctx(), 0, null);
		for (Object[] value : new Object[][] {{"C_Vessel_ID", 7700}, {"C_VesselEngine_ID", 7702}, {"RunningHours", "00:30"},
				{"ReportDate", Timestamp.valueOf("2026-01-02 00:00:00")}})
			other.set_ValueOfColumn((String) value[0], value[1]);
		// AE1 becomes 20 + 3.25 (its 03:15 of 1 January) + 0.50 for this report = 23.75.
		other.saveEx();
		assertEquals("23.75", text("SELECT RunningHours FROM C_VesselEngine WHERE C_VesselEngine_ID = 7702"));
	}

	@Test
	void verifiedDefectReportIsAudited() {
		// IsVerified is set before the first save; the second report is saved with defaults.
		MDefectReport verified = new MDefectReport(ctx(), 0, null);
		verified.set_ValueOfColumn("IsVerified", true);
		verified.saveEx();
		MDefectReport open = new MDefectReport(ctx(), 0, null);
		open.saveEx();
		// The verified report gets AuditStatus C on save; the unverified one keeps it null.
		assertEquals("C", text("SELECT AuditStatus FROM C_DefectReport WHERE C_DefectReport_ID = ?", verified.get_ID()));
		assertNull(text("SELECT AuditStatus FROM C_DefectReport WHERE C_DefectReport_ID = ?", open.get_ID()));
	}
}
