/*
 * Runs custom processes through ProcessBuilder on the shared test database and checks the rows
 * they write. Each test inserts its own fixtures with fixed ids, so ids must not collide across
 * tests that run on the same database. run rejects any process that reports an error, so expected
 * refusals, such as those of CopyAlertProcess, show up only in the process log messages.
 */
package org.zenteno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.LinkedHashMap;
import java.util.List;

import org.compiere.model.MTable;
import org.compiere.process.ProcessInfo;
import org.eevolution.services.dsl.ProcessBuilder;
import org.junit.jupiter.api.Test;

/** Processes run by the host's process runner. */
class ProcessTest extends HostTestCase {

	static ProcessInfo run(ProcessBuilder builder) {
		ProcessInfo info = builder.execute();
		// The summary is the failure message, so a failing process explains itself in the test
		// report.
		assertFalse(info.isError(), info.getSummary());
		return info;
	}

	@Test
	void expenseAllocationFromSelectedInvoices() {
		sql("INSERT INTO C_Invoice (C_Invoice_ID, AD_Client_ID, AD_Org_ID, DocumentNo, Description, C_BPartner_ID, C_Project_ID, GrandTotal,"
				+ " C_Currency_ID, DateInvoiced, SalesRep_ID, IsSOTrx) VALUES (5000, 11, 11, 'EXP', NULL, 100, NULL, 0, 100, '2026-02-01', 100, 'N'),"
				+ " (5001, 11, 11, 'AP1', 'first', 5100, 5200, 40.5, 100, '2026-02-02', 100, 'N'),"
				+ " (5002, 11, 11, 'AP2', 'second', 5101, 5201, 60, 102, '2026-02-03', 2000, 'N')");
		// Invoice 5000 is the record the process runs on; 5001 and 5002 are the selection
		// allocated to it.
		ProcessInfo info = run(ProcessBuilder.create(ctx()).process("ExpenseAllocation")
				.withRecordId(MTable.getTable_ID("C_Invoice"), 5000).withSelectedRecordsIds(MTable.getTable_ID("C_Invoice"), List.of(5001, 5002)));
		// trim drops surrounding whitespace, so only the count text is compared.
		assertEquals("Created 2", info.getSummary().trim());
		// Each selected invoice gives one line under 5000 that copies its project, partner,
		// GrandTotal as AllocatedAmt, currency, date, number, description and sales rep, including
		// 5002's other currency 102 and rep 2000.
		assertEquals("5001 5000 5200 5100 40.5 100 2026-02-02 AP1 first 100|5002 5000 5201 5101 60 102 2026-02-03 AP2 second 2000",
				text("SELECT string_agg(CONCAT_WS(' ', AP_Invoice_ID, C_Invoice_ID, C_Project_ID, C_BPartner_ID, AllocatedAmt, C_Currency_ID,"
						+ " TO_CHAR(DateInvoiced, 'YYYY-MM-DD'), DocumentNo, Description, SalesRep_ID), '|' ORDER BY AP_Invoice_ID) FROM C_ExpenseAllocation WHERE C_Invoice_ID = 5000"));
	}

	@Test
	void copyAttributesOntoShipmentLine() {
		sql("INSERT INTO M_Product (M_Product_ID, AD_Client_ID, Value, Name, C_UOM_ID, M_Product_Category_ID, C_TaxCategory_ID, ProductType)"
				+ " VALUES (5302, 11, 'SN', 'Serial item', 100, 105, 107, 'I')");
		sql("INSERT INTO M_InOutLine (M_InOutLine_ID, AD_Client_ID, AD_Org_ID, M_InOut_ID, M_Product_ID, MovementQty) VALUES (5300, 11, 11, 5301, 5302, 8)");
		sql("INSERT INTO M_AttributeSetInstance (M_AttributeSetInstance_ID, AD_Client_ID) VALUES (5310, 11), (5311, 11)");
		// Per-record values keyed by the selected instance id; CA_OpenQty becomes that instance's
		// MovementQty, 3 for 5310 and 5 for 5311.
		LinkedHashMap<Integer, LinkedHashMap<String, Object>> values = new LinkedHashMap<>();
		values.put(5310, new LinkedHashMap<>(java.util.Map.of("CA_OpenQty", 3)));
		values.put(5311, new LinkedHashMap<>(java.util.Map.of("CA_OpenQty", 5)));
		run(ProcessBuilder.create(ctx()).process("CopyAttributes").withParameter("M_InOutLine_ID", 5300)
				.withSelectedRecordsIds(MTable.getTable_ID("M_AttributeSetInstance"), List.of(5310, 5311), values));
		assertEquals("5310:3:11,5311:5:11", text("SELECT string_agg(CONCAT(M_AttributeSetInstance_ID, ':', MovementQty, ':', AD_Org_ID), ','"
				+ " ORDER BY M_AttributeSetInstance_ID) FROM M_InOutLineMA WHERE M_InOutLine_ID = 5300"));
	}

	@Test
	void copyAlertRuleOnlyOntoAlertWithoutRule() {
		sql("INSERT INTO AD_Alert (AD_Alert_ID, AD_Client_ID, Name, AlertSubject, AlertMessage, IsValid, EnforceClientSecurity, EnforceRoleSecurity)"
				+ " VALUES (5400, 11, 'Target', 'S', 'M', 'Y', 'N', 'N'), (5401, 11, 'Source', 'S', 'M', 'Y', 'N', 'N')");
		sql("INSERT INTO AD_AlertRule (AD_AlertRule_ID, AD_Client_ID, AD_Alert_ID, Name, SelectClause, FromClause, IsValid)"
				+ " VALUES (5410, 11, 5401, 'Open orders', 'DocumentNo', 'C_Order', 'Y')");
		ProcessBuilder copy = ProcessBuilder.create(ctx()).process("CopyAlertProcess").withParameter("AD_Alert_ID", 5400).withParameter("From_Alert_ID", 5401);
		// The rule of alert 5401 is copied onto 5400, which had none.
		assertEquals("Alert copied successfully!!", run(copy).getLogs()[0].getP_Msg());
		assertEquals("Open orders C_Order", text("SELECT CONCAT(Name, ' ', FromClause) FROM AD_AlertRule WHERE AD_Alert_ID = 5400"));
		ProcessBuilder again = ProcessBuilder.create(ctx()).process("CopyAlertProcess").withParameter("AD_Alert_ID", 5400).withParameter("From_Alert_ID", 5401);
		// A second copy is refused because 5400 now has a rule, and the count below shows nothing
		// was added.
		assertEquals("Alert rule already exists !!!", run(again).getLogs()[0].getP_Msg());
		assertEquals(1, id("SELECT COUNT(*) FROM AD_AlertRule WHERE AD_Alert_ID = 5400"));
		// 5399 is no alert, so the source is rejected; all three outcomes finish without error and
		// differ only in their log message.
		ProcessBuilder invalid = ProcessBuilder.create(ctx()).process("CopyAlertProcess").withParameter("AD_Alert_ID", 5400).withParameter("From_Alert_ID", 5400 - 1);
		assertEquals("Alert From is not valid !!!", run(invalid).getLogs()[0].getP_Msg());
	}

	@Test
	void pmsConfigurationsFollowTheirVesselsEngines() {
		// Vessel 5500 owns engine 5501; vessel 5510 owns 5511, like 5501 with value ME1 and type
		// ME, and 5512.
		sql("INSERT INTO C_VesselEngine (C_VesselEngine_ID, AD_Client_ID, C_Vessel_ID, Value, EngineType) VALUES"
				+ " (5501, 11, 5500, 'ME1', 'ME'), (5511, 11, 5510, 'ME1', 'ME'), (5512, 11, 5510, 'AE1', 'AE')");
		sql("INSERT INTO C_PMSConfiguration (C_PMSConfiguration_ID, AD_Client_ID, C_Vessel_ID, C_VesselEngine_ID, PMSDivision) VALUES"
				+ " (5520, 11, 5510, 5501, 'E'), (5521, 11, 5510, 5512, 'E'), (5522, 11, 5500, 5501, 'E'), (5523, 11, 5510, 5501, 'H')");
		// Only 5520 changes: it is an E configuration of vessel 5510 pointing at 5500's engine, so
		// it moves to 5511. 5521 and 5522 already point at their own vessel's engine, and 5523 is
		// in division H, so it keeps 5501.
		ProcessInfo info = run(ProcessBuilder.create(ctx()).process("ConfigPMSVesselEngine").withParameter("AD_Client_ID", 11));
		assertEquals("PMS Updated: 1", info.getSummary());
		assertEquals("5511,5512,5501,5501", text("SELECT string_agg(C_VesselEngine_ID::TEXT, ',' ORDER BY C_PMSConfiguration_ID)"
				+ " FROM C_PMSConfiguration WHERE C_PMSConfiguration_ID BETWEEN 5520 AND 5523"));
	}

	@Test
	void copyEstimateWithItsRows() {
		sql("INSERT INTO M_ProductionEstimate (M_ProductionEstimate_ID, AD_Client_ID, AD_Org_ID, Date1, C_BPartner_ID, M_Product_ID, Qty,"
				+ " TotalCost, unitCost, Percentage, netCost, salesOrderId, Description) VALUES (5600, 11, 11, '2026-04-01', 100, 5601, 10, 200, 20, 15, 230, 0, 'Source')");
		sql("INSERT INTO M_RawMaterialsEstimate (M_RawMaterialsEstimate_ID, AD_Client_ID, AD_Org_ID, M_ProductionEstimate_ID, Line, M_Product_ID,"
				+ " ExpectedCost, TotalCost) VALUES (5610, 11, 11, 5600, 1, 5602, 4, 40), (5611, 11, 11, 5600, 2, 5603, 16, 160)");
		sql("INSERT INTO M_OtherExpenseEstimate (M_OtherExpenseEstimate_ID, AD_Client_ID, AD_Org_ID, M_ProductionEstimate_ID, M_Product_ID, Amount)"
				+ " VALUES (5620, 11, 11, 5600, 5604, 12)");
		run(ProcessBuilder.create(ctx()).process("CopyFromAnotherEstimaton").withParameter("M_ProductionEstimate_ID", 5600));
		// The copy is assumed to be the estimate with the highest id.
		int copy = id("SELECT MAX(M_ProductionEstimate_ID) FROM M_ProductionEstimate");
		assertEquals("2026-04-01 100 5601 10 200 20 15 230 Source", text("SELECT CONCAT_WS(' ', TO_CHAR(Date1, 'YYYY-MM-DD'), C_BPartner_ID, M_Product_ID, Qty,"
				+ " TotalCost, unitCost, Percentage, netCost, Description) FROM M_ProductionEstimate WHERE M_ProductionEstimate_ID = ?", copy));
		// Both raw-material rows and the expense row come across with the same lines, products and
		// amounts.
		assertEquals("1:5602:40,2:5603:160", text("SELECT string_agg(CONCAT(Line, ':', M_Product_ID, ':', TotalCost), ',' ORDER BY Line)"
				+ " FROM M_RawMaterialsEstimate WHERE M_ProductionEstimate_ID = ?", copy));
		assertEquals("5604:12", text("SELECT CONCAT(M_Product_ID, ':', Amount) FROM M_OtherExpenseEstimate WHERE M_ProductionEstimate_ID = ?", copy));
	}

	@Test
	void rawMaterialsFromBomWithSubBomAndCosts() {
		sql("INSERT INTO M_Product (M_Product_ID, AD_Client_ID, Value, Name, C_UOM_ID, M_Product_Category_ID, C_TaxCategory_ID, ProductType, IsBOM)"
				+ " VALUES (5700, 11, 'FG', 'Finished', 100, 105, 107, 'I', 'Y'), (5701, 11, 'RM1', 'Percentage item', 100, 105, 107, 'I', 'N'),"
				+ " (5702, 11, 'SF', 'Semi finished', 100, 105, 107, 'I', 'Y'), (5703, 11, 'EX', 'Expense', 100, 105, 107, 'E', 'N'),"
				+ " (5704, 11, 'RM2', 'Item', 100, 105, 107, 'I', 'N')");
		sql("INSERT INTO PP_Product_BOM (PP_Product_BOM_ID, AD_Client_ID, M_Product_ID, Value, Name) VALUES (5710, 11, 5700, 'FG', 'FG'), (5711, 11, 5702, 'SF', 'SF')");
		sql("INSERT INTO PP_Product_BOMLine (PP_Product_BOMLine_ID, AD_Client_ID, PP_Product_BOM_ID, Line, M_Product_ID, C_UOM_ID, IsQtyPercentage,"
				+ " QtyBatch, QtyBOM) VALUES (5720, 11, 5710, 10, 5701, 100, 'Y', 25, 0), (5721, 11, 5710, 20, 5702, 100, 'N', 0, 2),"
				+ " (5722, 11, 5710, 30, 5704, 100, 'N', 0, 2), (5723, 11, 5711, 10, 5703, 100, 'N', 0, 3)");
		sql("INSERT INTO M_Cost (AD_Client_ID, M_Product_ID, M_CostElement_ID, C_AcctSchema_ID, M_CostType_ID, CurrentCostPrice) VALUES (11, 5703, 1, 101, 1, 1.5)");
		sql("INSERT INTO M_Transaction (M_Transaction_ID, AD_Client_ID, M_Product_ID, MovementQty) VALUES (5730, 11, 5701, 7), (5731, 11, 5701, -2)");
		sql("INSERT INTO C_Order (C_Order_ID, AD_Client_ID, DocStatus, DateOrdered, C_BPartner_ID, IsSOTrx) VALUES (5740, 11, 'CO', '2026-01-01', 100, 'N'),"
				+ " (5741, 11, 'CO', '2026-02-01', 5100, 'N'), (5742, 11, 'DR', '2026-03-01', 100, 'N'), (5743, 11, 'CO', '2026-03-02', 101, 'Y')");
		sql("INSERT INTO C_OrderLine (C_OrderLine_ID, AD_Client_ID, C_Order_ID, C_BPartner_ID, M_Product_ID, PriceActual) VALUES"
				+ " (5750, 11, 5740, 100, 5701, 2), (5751, 11, 5741, 5100, 5701, 4), (5752, 11, 5742, 100, 5701, 9), (5753, 11, 5740, 100, 5704, 5),"
				+ " (5754, 11, 5743, 101, 5701, 8)");
		sql("INSERT INTO M_ProductionEstimate (M_ProductionEstimate_ID, AD_Client_ID, AD_Org_ID, M_Product_ID, PP_Product_BOM_ID, Qty, Percentage)"
				+ " VALUES (5760, 11, 11, 5700, 5710, 10, 10)");
		sql("INSERT INTO M_RawMaterialsEstimate (M_RawMaterialsEstimate_ID, AD_Client_ID, M_ProductionEstimate_ID, Line) VALUES (5761, 11, 5760, 99)");
		run(ProcessBuilder.create(ctx()).process("CreateRawMaterialsFromBom").withParameter("M_ProductionEstimate_ID", 5760));
		// the percentage line (25% of 10), the sub-BOM's expense product for its line's 20 units at its current cost, the item at its latest completed purchase order line
		assertEquals("1 5701 5700 3 5 4 5100 5751 12.00|2 5703 5702 60 0 1.5 0 0 90.00|3 5704 5700 20 0 5 100 5753 100.00",
				text("SELECT string_agg(CONCAT_WS(' ', Line, M_Product_ID, Semi_Finished_ID, qtyforProduction, QuantityInStock, ExpectedCost,"
						+ " COALESCE(C_BPartner_ID, 0), COALESCE(LastPurchasePrice_ID, 0), TotalCost), '|' ORDER BY Line) FROM M_RawMaterialsEstimate"
						+ " WHERE M_ProductionEstimate_ID = 5760"));
		// Header totals: 12 + 90 + 100 = 202, unit cost 202 / 10 = 20.20, and net cost 202 plus
		// the 10 percent = 222.20.
		assertEquals("202.00 20.20 222.20", text("SELECT CONCAT_WS(' ', TotalCost, unitCost, netCost) FROM M_ProductionEstimate WHERE M_ProductionEstimate_ID = 5760"));
	}
}
