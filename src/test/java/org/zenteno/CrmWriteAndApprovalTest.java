/*
 * Exercises the CRM and approval processors end to end through WSProcessorEngine.dispatch, on the
 * database HostTestCase boots. Requests are plain maps; their lowercase ad_client_id and ad_org_id
 * keys still reach the context because dispatch matches those four names without regard to case.
 * Answers are read as JSON objects: status "Y" on success, "N" on a handled failure, and no status
 * when the call changed nothing. The missing-parameter cases call dispatch directly to see its raw
 * error text.
 */
package org.zenteno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.compiere.model.MBPartner;
import org.compiere.model.MOrder;
import org.json.simple.JSONObject;
import org.junit.jupiter.api.Test;

/** CRM writes and approvals through the engine's dispatch. */
class CrmWriteAndApprovalTest extends HostTestCase {

	/**
	 * Takes element 0 of the list WebServiceReadTest.call returns and treats it as a JSON object.
	 */
	static JSONObject first(String processor, String method, Map<String, Object> params) throws Exception {
		return (JSONObject) WebServiceReadTest.call(processor, method, params).get(0);
	}

	static Map<String, Object> partner(String name, String state, String city) {
		// Map.of fixes nine fields; the HashMap copy lets state be added afterwards, and put
		// accepts a value Map.of would reject, such as null.
		Map<String, Object> p = new HashMap<>(Map.of("ad_client_id", 11, "ad_org_id", 11, "SalesRep_ID", 100, "name", name,
				"location", "Head office", "address", "Main St 2", "city", city, "zipcode", "94000", "c_country_id", 100));
		p.put("state", state);
		return p;
	}

	@Test
	void savesBusinessPartnerWithLocation() throws Exception {
		JSONObject answer = first("WSCRMSaveBPartner", "saveBPartner", partner("Acme", "102", ""));
		assertEquals("Y", answer.get("status"));
		int id = ((Number) answer.get("c_bpartner_id")).intValue();
		MBPartner bp = new MBPartner(ctx(), id, null);
		assertEquals("Acme", bp.getName());
		assertEquals(100, bp.getSalesRep_ID());
		// With an empty city the location's City is filled from region 102, read back as CA.
		assertEquals("CA", text("SELECT l.City FROM C_BPartner_Location bl JOIN C_Location l"
				+ " ON l.C_Location_ID = bl.C_Location_ID WHERE bl.C_BPartner_ID = ? AND bl.Name = 'Head office'", id));
		// a given city stays the city, and the region keeps its own name
		int town = ((Number) first("WSCRMSaveBPartner", "saveBPartner", partner("Town", "102", "Paris")).get("c_bpartner_id")).intValue();
		// A given city is kept, so City is Paris while RegionName still holds CA.
		assertEquals("Paris CA", text("SELECT CONCAT_WS(' ', l.City, l.RegionName) FROM C_BPartner_Location bl JOIN C_Location l"
				+ " ON l.C_Location_ID = bl.C_Location_ID WHERE bl.C_BPartner_ID = ?", town));
		// without a state no location is made
		JSONObject plain = first("WSCRMSaveBPartner", "saveBPartner", partner("Plain", "", "Paris"));
		assertEquals("Y", plain.get("status"));
		assertEquals(0, id("SELECT COUNT(*) FROM C_BPartner_Location WHERE C_BPartner_ID = ?", ((Number) plain.get("c_bpartner_id")).intValue()));
	}

	@Test
	void createsQuotationHeader() throws Exception {
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, Value, Name, C_BP_Group_ID, IsCustomer) VALUES (3100, 11, 'Q', 'Quote partner', 103, 'Y')");
		sql("INSERT INTO C_BPartner_Location (C_BPartner_Location_ID, AD_Client_ID, C_BPartner_ID, C_Location_ID, Name, IsBillTo, IsShipTo)"
				+ " VALUES (3101, 11, 3100, 109, 'Main', 'Y', 'Y')");
		// Map.of holds at most ten pairs, so the twenty request fields are split across two maps
		// and merged with putAll.
		Map<String, Object> request = new HashMap<>(Map.of("ad_client_id", 11, "ad_org_id", 11, "DocumentNo", "Q-1", "POReference", "PO-9",
				"Description", "Quote", "C_DocTypeTarget_ID", "132", "DateOrdered", "05-03-2026", "DatePromised", "10-03-2026 12:30:00",
				"C_BPartner_ID", "3100", "C_BPartner_Location_ID", "3101"));
		request.putAll(Map.of("C_Currency_ID", "100", "M_Warehouse_ID", "103", "PaymentRule", "P", "C_PaymentTerm_ID", "106",
				"DocStatus", "DR", "C_DocType_ID", "132", "M_PriceList_ID", "101", "SalesRep_ID", "100", "TotalLines", "12.50", "GrandTotal", "13.75"));
		JSONObject answer = first("WSCRMCreateQuotation", "createQuotation", request);
		assertEquals("Y", answer.get("status"), answer.toJSONString());
		MOrder order = new MOrder(ctx(), ((Number) answer.get("OrderId")).intValue(), null);
		assertEquals("Q-1", order.getDocumentNo());
		// Dates are day-month-year: "05-03-2026" becomes March 5 at midnight, and the time of
		// DatePromised is kept.
		assertEquals(Timestamp.valueOf("2026-03-05 00:00:00"), order.getDateOrdered());
		assertEquals(Timestamp.valueOf("2026-03-10 12:30:00"), order.getDatePromised());
		assertEquals(3101, order.getC_BPartner_Location_ID());
		assertEquals(106, order.getC_PaymentTerm_ID());
		// a request without a value the handler reads
		request.remove("PaymentRule");
		JSONObject failed = first("WSCRMCreateQuotation", "createQuotation", request);
		assertEquals("N", failed.get("status"));
		// The handler reports the failure as status "N" with the exception in its message, rather
		// than letting dispatch return an error string.
		assertTrue(failed.get("message").toString().contains("NullPointerException"));
	}

	@Test
	void approvalLinesAndFirstLevelOfCustomerSupplierUpdate() throws Exception {
		sql("INSERT INTO UD_CUApprovalHierarchy (UD_CUApprovalHierarchy_ID, AD_Client_ID, C_DocType_ID, AD_User_ID, Line) VALUES"
				+ " (1, 11, 500, 2001, 20), (2, 11, 500, 2000, 10), (3, 11, 501, 2003, 10)");
		sql("INSERT INTO UD_CUCustomerSupplierUpdates (UD_CUCustomerSupplierUpdates_ID, AD_Client_ID, AD_Org_ID, C_DocType_ID) VALUES (3200, 11, 11, 500)");
		JSONObject answer = first("WSCUSetCustomerSupplierUpdatesApprovalUserDetails", "setApprovalUserDetails",
				Map.of("ad_client_id", 11, "C_DocType_ID", 500, "UD_CUCustomerSupplierUpdates_ID", 3200));
		assertEquals("Y", answer.get("status"));
		// Ordered by Line, 2000 comes first although its hierarchy row was inserted second.
		assertEquals("2000,2001", text("SELECT string_agg(AD_User_ID::TEXT, ',' ORDER BY Line)"
				+ " FROM UD_CUUserApproval WHERE UD_CUCustomerSupplierUpdates_ID = 3200"));
		Map<String, Object> send = Map.of("ad_client_id", 11, "UD_CUCustomerSupplierUpdates_ID", 3200, "AD_User_ID", 100, "AD_Org_ID", 11);
		assertEquals("Y", first("WSCustomerSupplierUpdatesSendMail", "sendMail", send).get("status"));
		assertEquals("IP", text("SELECT DocStatus FROM UD_CUCustomerSupplierUpdates WHERE UD_CUCustomerSupplierUpdates_ID = 3200"));
		// Only the lowest line, 10, is started, and the document moves to IP.
		assertEquals("10", text("SELECT string_agg(Line::TEXT, ',') FROM UD_CUUserApproval"
				+ " WHERE UD_CUCustomerSupplierUpdates_ID = 3200 AND StartTime IS NOT NULL"));
		// the second call finds the level started and changes nothing
		assertEquals(null, first("WSCustomerSupplierUpdatesSendMail", "sendMail", send).get("status"));
		// Id 0 is refused before any work, and dispatch returns the processor's text unchanged.
		assertEquals("Error: Required parameters are missing or invalid.", org.zenteno.webservice.WSProcessorEngine.dispatch(
				"WSCustomerSupplierUpdatesSendMail", "sendMail", Map.of("ad_client_id", 11, "UD_CUCustomerSupplierUpdates_ID", 0, "AD_User_ID", 100, "AD_Org_ID", 11)));
		// no approvers for the document type: no lines
		assertEquals(null, first("WSCUSetCustomerSupplierUpdatesApprovalUserDetails", "setApprovalUserDetails",
				Map.of("ad_client_id", 11, "C_DocType_ID", 599, "UD_CUCustomerSupplierUpdates_ID", 3200)).get("status"));
	}

	@Test
	void firstLevelOfExpenseClaim() throws Exception {
		sql("INSERT INTO UD_CUExpenseClaim (UD_CUExpenseClaim_ID, AD_Client_ID, AD_Org_ID) VALUES (3300, 11, 11)");
		sql("INSERT INTO UD_CUUserApproval (UD_CUUserApproval_ID, AD_Client_ID, UD_CUExpenseClaim_ID, AD_User_ID, Line) VALUES"
				+ " (3301, 11, 3300, 2001, 20), (3302, 11, 3300, 2000, 10)");
		Map<String, Object> send = Map.of("ad_client_id", 11, "UD_CUExpenseClaim_ID", 3300, "AD_User_ID", 100, "AD_Org_ID", 11);
		assertEquals("Y", first("WSExpenseClaimSendMail", "sendMail", send).get("status"));
		assertEquals("IP", text("SELECT DocStatus FROM UD_CUExpenseClaim WHERE UD_CUExpenseClaim_ID = 3300"));
		assertEquals(3302, id("SELECT UD_CUUserApproval_ID FROM UD_CUUserApproval WHERE UD_CUExpenseClaim_ID = 3300 AND StartTime IS NOT NULL"));
		// With its first level already started, a second sendMail returns no status.
		assertEquals(null, first("WSExpenseClaimSendMail", "sendMail", send).get("status"));
		assertEquals("Error: Required parameters are missing or invalid.", org.zenteno.webservice.WSProcessorEngine.dispatch(
				"WSExpenseClaimSendMail", "sendMail", Map.of("ad_client_id", 11, "UD_CUExpenseClaim_ID", 0, "AD_User_ID", 100, "AD_Org_ID", 11)));
	}
}
