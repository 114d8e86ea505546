/*
 * Seeds client 11 with users, teams, partners, opportunities, accounts with report-cube sums and
 * employees, then calls the web-service processors through WSProcessorEngine.dispatch and checks
 * the JSON rows they return. The helper call parses the dispatcher's answer as a JSON array, and
 * values gathers one key of every row into a sorted set, so checks ignore row order. The last test
 * starts the HTTP server on a free port and posts the same JSON parameters to
 * /ws/<processor>/<method>. It stops the server in a finally block.
 */
package org.zenteno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.zenteno.webservice.WSProcessorEngine;
import org.zenteno.webservice.WSServer;

import com.sun.net.httpserver.HttpServer;

/** The read-only web-service requests, through the engine's dispatch and over HTTP. */
class WebServiceReadTest extends HostTestCase {

	/**
	 * Runs once before all tests, so every test reads the same rows; no test method inserts
	 * anything.
	 */
	@BeforeAll
	static void data() {
		// team 1 led by user 2000 with member 2001; team 2 led by user 2003
		sql("INSERT INTO AD_User (AD_User_ID, AD_Client_ID, Name, SalesRep_ID, IsSalesLead) VALUES"
				+ " (2000, 11, 'Lead', NULL, 'N'), (2001, 11, 'Member', NULL, 'N'), (2003, 11, 'Other lead', NULL, 'N'),"
				+ " (2010, 11, 'Contact A', 2001, 'Y'), (2011, 11, 'Contact B', 2003, 'Y'), (2012, 11, 'Contact C', 2001, 'N')");
		sql("INSERT INTO C_Team (C_Team_ID, AD_Client_ID, Name, AD_User_ID) VALUES (1, 11, 'T1', 2000), (2, 11, 'T2', 2003)");
		sql("INSERT INTO C_TeamLine (C_TeamLine_ID, AD_Client_ID, C_Team_ID, AD_User_ID) VALUES (1, 11, 1, 2001)");
		// Team 1 is led by user 2000 and its only line adds member 2001. Partner 2100 and
		// opportunity 2200 have SalesRep_ID 2001, so they fall inside team 1. Partner 2101 and
		// opportunity 2201 belong to user 2003, who leads team 2.
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, Value, Name, SalesRep_ID) VALUES"
				+ " (2100, 11, 'BP1', 'Partner one', 2001), (2101, 11, 'BP2', 'Partner two', 2003)");
		sql("INSERT INTO C_Opportunity (C_Opportunity_ID, AD_Client_ID, DocumentNo, C_BPartner_ID, SalesRep_ID, OpportunityAmt)"
				+ " VALUES (2200, 11, 'OP1', 2100, 2001, 100), (2201, 11, 'OP2', 2101, 2003, 200)");
		// accounts of each type, facts of report cube 1 and one of cube 2
		sql("INSERT INTO C_ElementValue (C_ElementValue_ID, AD_Client_ID, Value, Name, AccountType) VALUES"
				+ " (2301, 11, 'A', 'Asset', 'A'), (2302, 11, 'L', 'Liability', 'L'), (2303, 11, 'R', 'Revenue', 'R'),"
				+ " (2304, 11, 'E', 'Expense', 'E')");
		// Debit minus credit in cube 1 gives asset 500-200=300, liability 0-50=-50, revenue -70
		// and expense 30. The one cube-2 row must not appear in any report asked for cube 1.
		sql("INSERT INTO Fact_Acct_Summary (AD_Client_ID, AD_Org_ID, PA_ReportCube_ID, Account_ID, AmtAcctDr, AmtAcctCr) VALUES"
				+ " (11, 11, 1, 2301, 500, 200), (11, 11, 1, 2302, 0, 50), (11, 11, 1, 2303, 0, 70), (11, 11, 1, 2304, 30, 0),"
				+ " (11, 11, 2, 2301, 9, 0)");
		// employees of reporting manager 2400: one active with a leave request, one terminated; one of another manager
		sql("INSERT INTO HM_Employ (HM_Employ_ID, AD_Client_ID, Value, Name, ReportTo_ID, EmployStatus) VALUES"
				+ " (2401, 11, 'E1', 'Active one', 2400, 'A'), (2402, 11, 'E2', 'Left one', 2400, 'T'),"
				+ " (2403, 11, 'E3', 'Other one', 2499, 'A')");
		// Only employee 2401 is both active and reporting to 2400, and it holds leave request LR1.
		// Employee 2402 is terminated and 2403 reports to 2499.
		sql("INSERT INTO HT_LeaveReq (HT_LeaveReq_ID, AD_Client_ID, DocumentNo, HM_Employ_ID, DateFrom, DateTo) VALUES"
				+ " (2410, 11, 'LR1', 2401, '2026-03-01', '2026-03-04')");
	}

	/**
	 * An answer that is not a JSON array, such as an "Error: ..." text, makes the parse or the
	 * cast fail, which fails the calling test.
	 */
	static JSONArray call(String processor, String method, Map<String, Object> params) throws Exception {
		String answer = WSProcessorEngine.dispatch(processor, method, params);
		return (JSONArray) new JSONParser().parse(answer);
	}

	/**
	 * String.valueOf turns numeric fields into their decimal text, such as 300, so they compare
	 * with string sets; a row lacking the key adds "null".
	 */
	static Set<String> values(JSONArray rows, String key) {
		Set<String> values = new TreeSet<>();
		for (Object row : rows)
			values.add(String.valueOf(((JSONObject) row).get(key)));
		return values;
	}

	@Test
	void teamVisibilityOfBusinessPartnersCompaniesAndDeals() throws Exception {
		// Lead 2000 sees only what team 1's member 2001 handles: partner one and deal OP1, not
		// team 2's rows.
		Map<String, Object> lead = Map.of("ad_client_id", 11, "ad_org_id", 0, "ad_user_id1", 2000);
		assertEquals(Set.of("Partner one"), values(call("WSGetCrmBusinessPartner", "getCrmBusinessPartners", lead), "name"));
		assertEquals(Set.of("Partner one"), values(call("WSGetCrmCompanies", "getCrmCompanies", lead), "bpname"));
		assertEquals(Set.of("OP1"), values(call("WSGetCrmDeals", "getCrmDeals", lead), "documentnumber"));
		// a team member sees its own partners, a user outside every team sees all
		Map<String, Object> member = Map.of("ad_client_id", 11, "ad_org_id", 0, "ad_user_id1", 2001);
		assertEquals(Set.of("Partner one"), values(call("WSGetCrmBusinessPartner", "getCrmBusinessPartners", member), "name"));
		// User 100 is in no team. containsAll rather than equals lets any further partners visible
		// to such a user pass.
		Map<String, Object> outsider = Map.of("ad_client_id", 11, "ad_org_id", 0, "ad_user_id1", 100);
		assertTrue(values(call("WSGetCrmCompanies", "getCrmCompanies", outsider), "bpname").containsAll(Set.of("Partner one", "Partner two")));
	}

	@Test
	void contactsAreSalesLeadsOfTheTeam() throws Exception {
		// Contact A has sales rep 2001 of team 1 and is a sales lead. B's rep is 2003, outside the
		// team, and C is not a lead.
		JSONArray rows = call("WSGetCrmContacts", "getCrmContacts",
				Map.of("ad_client_id", 11, "ad_org_id", 0, "ad_user_id1", 2000, "issaleslead", "Y"));
		assertEquals(Set.of("Contact A"), values(rows, "name"));
	}

	@Test
	void reportsSelectTheirAccountTypesOfTheCube() throws Exception {
		Map<String, Object> cube = Map.of("ad_client_id", 11, "pa_reportcube_id", 1);
		JSONArray balance = call("WSEABalanceSheet", "getBalancesheet", cube);
		// The balance sheet takes the asset and liability accounts, with nets 300 and -50 as
		// traced above.
		assertEquals(Set.of("A", "L"), values(balance, "Account_Code"));
		assertEquals(Set.of("300", "-50"), values(balance, "Net_Amt"));
		// Revenue takes only R, the trial balance all four types, expense only E, and profit and
		// loss both E and R.
		assertEquals(Set.of("R"), values(call("WSEARevenue", "getRevenueInsight", cube), "Account_Code"));
		assertEquals(Set.of("A", "E", "L", "R"), values(call("WSEATrialBalance", "getTrialBalance", cube), "Account_Code"));
		assertEquals(Set.of("E"), values(call("WSESExpense", "getExpenseInsight", cube), "Account_Code"));
		assertEquals(Set.of("E", "R"), values(call("WSESProfitandLoss", "getprofitandLoseInsight", cube), "Account_Code"));
	}

	@Test
	void reportingManagerSeesActiveEmployeesWithTheirLeave() throws Exception {
		JSONArray rows = call("WSESSReportingMngEmpLeaveRequest", "getLeaveRequest", Map.of("ad_client_id1", 11, "ReportTo_ID1", 2400));
		assertEquals(Set.of("Active one"), values(rows, "emp"));
		assertEquals(Set.of("LR1"), values(rows, "documentno"));
	}

	@Test
	void servesOverHttpAndAnswersErrors() throws Exception {
		// Port 0 lets the system choose a free port, which is read back from getAddress to build
		// the URL.
		HttpServer server = WSServer.serve(0);
		try {
			HttpClient client = HttpClient.newHttpClient();
			String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/";
			HttpResponse<String> ok = client.send(HttpRequest.newBuilder(URI.create(base + "WSGetCrmBusinessPartner/getCrmBusinessPartners"))
					.POST(HttpRequest.BodyPublishers.ofString("{\"ad_client_id\":11,\"ad_org_id\":0,\"ad_user_id1\":2000}")).build(),
					HttpResponse.BodyHandlers.ofString());
			assertEquals(200, ok.statusCode());
			assertEquals(Set.of("Partner one"), values((JSONArray) new JSONParser().parse(ok.body()), "name"));
			// a required parameter missing, an unknown processor
			String missing = client.send(HttpRequest.newBuilder(URI.create(base + "WSGetCrmDeals/getCrmDeals"))
					.POST(HttpRequest.BodyPublishers.ofString("{\"ad_client_id\":11}")).build(), HttpResponse.BodyHandlers.ofString()).body();
			assertTrue(missing.startsWith("Error: java.lang.NullPointerException"), missing);
			// dispatch answers an unknown processor name with an error string rather than
			// throwing.
			assertEquals("Error: unknown processor Nothing", WSProcessorEngine.dispatch("Nothing", "x", Map.of()));
		} finally {
			// Port 0 as the delay stops the server at once, so later tests don't wait on it.
			server.stop(0);
		}
	}
}
