/*
 * Calls the self-service workflow endpoints through WSProcessorEngine and the read-test helper.
 * The tests cover listing a user's open activities, answering activities, and submitting an
 * onboarding with an image and a mail. The @BeforeAll block looks up three table ids and seeds
 * workflow processes and activities that take those ids as bind parameters. The tests then check
 * by SQL the rows the endpoints changed.
 */
package org.zenteno;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.compiere.model.MImage;
import org.compiere.model.MTable;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.zenteno.webservice.WSProcessorEngine;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

/** Self-service workflow activities, their answers and the onboarding submission. */
class SelfServiceWorkflowTest extends HostTestCase {

	/**
	 * Looked up at run time and used both as AD_Table_ID in the seeded rows and as the table in
	 * the answers.
	 */
	static int leaveTable, annualTable, applicantTable;

	@BeforeAll
	static void data() {
		leaveTable = MTable.getTable_ID("HT_LeaveReq");
		annualTable = MTable.getTable_ID("HM_AnLvAppl");
		applicantTable = MTable.getTable_ID("HM_Applicant");
		// Applicant 8045 is the document behind activity 8016, the one activity that is not about
		// leave.
		sql("INSERT INTO HM_Applicant (HM_Applicant_ID, AD_Client_ID, AD_Org_ID, Name) VALUES (8045, 11, 11, 'Cy')");
		sql("INSERT INTO HM_Employ (HM_Employ_ID, AD_Client_ID, Value, Name) VALUES (8000, 11, 'E8', 'Ann')");
		sql("INSERT INTO HM_LeaveType (HM_LeaveType_ID, AD_Client_ID, Name) VALUES (8001, 11, 'Annual')");
		// LR8 has 5 days due and LR9 has 2; LR8's values reappear in the expected leave summary.
		sql("INSERT INTO HT_LeaveReq (HT_LeaveReq_ID, AD_Client_ID, AD_Org_ID, DocumentNo, HM_Employ_ID, HM_LeaveType_ID, LeaveDue, DateFrom, DateTo)"
				+ " VALUES (8002, 11, 11, 'LR8', 8000, 8001, 5, '2026-08-03', '2026-08-07'), (8004, 11, 11, 'LR9', 8000, 8001, 2, '2026-09-01', '2026-09-02')");
		// LeaveOpen 12.5 is expected in the summary as 12.500, and the 1 to 10 October dates as
		// 01-10-2026 To 10-10-2026.
		sql("INSERT INTO HM_AnLvAppl (HM_AnLvAppl_ID, AD_Client_ID, AD_Org_ID, DocumentNo, HM_Employ_ID, LeaveOpen, DateFrom, DateTo)"
				+ " VALUES (8003, 11, 11, 'AL8', 8000, 12.5, '2026-10-01', '2026-10-10')");
		// Responsible 8005 names role 102, so activity 8012, which has no AD_User_ID, reaches user
		// 100 through that role.
		sql("INSERT INTO AD_WF_Responsible (AD_WF_Responsible_ID, AD_Client_ID, Name, ResponsibleType, AD_Role_ID) VALUES (8005, 11, 'Admins', 'R', 102)");
		// The six placeholders take the table ids in order; processes 8040 and 8050 belong to user
		// 8050 and feed the answer test.
		sql("INSERT INTO AD_WF_Process (AD_WF_Process_ID, AD_Client_ID, AD_Org_ID, AD_Workflow_ID, AD_Table_ID, Record_ID, WFState, AD_WF_Responsible_ID,"
				+ " AD_User_ID, Processed) VALUES (8010, 11, 11, 1000000, ?, 8002, 'OR', 1000000, 100, 'N'), (8020, 11, 11, 1000000, ?, 8004, 'OR', 1000000, 100, 'N'),"
				+ " (8030, 11, 11, 1000000, ?, 8003, 'OR', 1000000, 100, 'N'), (8040, 11, 11, 1000000, ?, 8004, 'OR', 1000000, 8050, 'N'),"
				+ " (8050, 11, 11, 1000000, ?, 8003, 'OR', 1000000, 8050, 'N'), (8060, 11, 11, 1000000, ?, 8045, 'OR', 1000000, 100, 'N')",
				leaveTable, leaveTable, annualTable, leaveTable, annualTable, applicantTable);
		// open activities of user 100: its own, through the role of a responsible, and another document's; one of another user; one processed
		sql("INSERT INTO AD_WF_Activity (AD_WF_Activity_ID, AD_Client_ID, AD_Org_ID, AD_WF_Process_ID, AD_Workflow_ID, AD_WF_Node_ID, AD_Table_ID,"
				+ " Record_ID, AD_User_ID, AD_WF_Responsible_ID, WFState, Processed, Priority, TextMsg) VALUES"
				+ " (8011, 11, 11, 8010, 1000000, 1000000, ?, 8002, 100, 1000000, 'OS', 'N', 5, NULL),"
				+ " (8012, 11, 11, 8030, 1000000, 1000001, ?, 8003, NULL, 8005, 'OS', 'N', 9, NULL),"
				+ " (8013, 11, 11, 8020, 1000000, 1000000, ?, 8004, 2000, 1000000, 'OS', 'N', 7, NULL),"
				+ " (8014, 11, 11, 8020, 1000000, 1000000, ?, 8004, 100, 1000000, 'OS', 'Y', 7, NULL),"
				+ " (8015, 11, 11, 8020, 1000000, 1000000, ?, 8004, 100, 1000000, 'OS', 'N', 1, NULL),"
				+ " (8016, 11, 11, 8060, 1000000, 1000001, ?, 8045, 100, 1000000, 'OS', 'N', 0, NULL),"
				// answered by user 8050
				+ " (8041, 11, 11, 8040, 1000000, 1000000, ?, 8004, 8050, 1000000, 'OS', 'N', 1, NULL),"
				+ " (8042, 11, 11, 8040, 1000000, 1000000, ?, 8004, 8050, 1000000, 'OS', 'N', 1, NULL),"
				+ " (8051, 11, 11, 8050, 1000000, 1000001, ?, 8003, 8050, 1000000, 'OS', 'N', 1, NULL)",
				leaveTable, annualTable, leaveTable, leaveTable, leaveTable, applicantTable, leaveTable, leaveTable, annualTable);
	}

	/**
	 * Parameters of one approvalHistory call answered by user 8050: the activity id goes under
	 * Process_ID, the node under Node_ID and yesNo under Yes_No. The HashMap copy gives a map that
	 * accepts the added client key.
	 */
	static Map<String, Object> answer(int activity, int node, int table, int record, String yesNo) {
		Map<String, Object> params = new HashMap<>(Map.of("TextMsg", "Looks fine", "AD_User_ID", 8050, "Table_ID", table, "Record_ID", record,
				"Process_ID", activity, "Node_ID", node, "Yes_No", yesNo));
		params.put("ad_client_id", 11);
		return params;
	}

	@Test
	void openActivitiesOfUserNewestPriorityFirst() throws Exception {
		// Asks for the open activities of user 100 with role 102 on workflow 1000000.
		JSONArray rows = WebServiceReadTest.call("WSESSLoadLeaveWorkflowActivity", "loadActivity",
				Map.of("ad_client_id", 11, "AD_Workflow_ID", 1000000, "AD_User_ID", 100, "AD_Role_ID", 102));
		// The order follows Priority from high to low (9, 5, 1, 0). 8013 belongs to user 2000,
		// 8014 is processed, and 8041, 8042 and 8051 belong to user 8050, so none of these appear.
		assertEquals(List.of(8012L, 8011L, 8015L, 8016L), rows.stream().map(r -> ((JSONObject) r).get("AD_workflow_ID")).toList());
		JSONObject annual = (JSONObject) rows.get(0), leave = (JSONObject) rows.get(1);
		// The summary joins document number, employee name and open leaves.
		assertEquals(" Annual Leave Request - #AL8 Employee :-Ann - Open Leaves - 12.500", annual.get("summary"));
		assertEquals("Leave From 01-10-2026 To 10-10-2026", annual.get("nodehelp"));
		// For a leave request the leave type's name is added in brackets, and LeaveDue prints as
		// 5.
		assertEquals(" Leave Request - #LR8 Employee :-Ann - Open Leaves (Annual) - 5", leave.get("summary"));
		assertEquals("Ann", leave.get("employename"));
		assertEquals("Approve Leave", leave.get("nodename"));
		// another document's activity, answered from the list's own values, keeps pointing at its document
		JSONObject other = (JSONObject) rows.get(3);
		// Row 3 is activity 8016 on applicant 8045; its table, node and record are passed back
		// unchanged as the answer.
		assertEquals(applicantTable, ((Number) other.get("table")).intValue());
		WSProcessorEngine.dispatch("WSESSSubmitWorkflow", "approvalHistory", answer(8016, ((Number) other.get("node")).intValue(),
				((Number) other.get("table")).intValue(), ((Number) other.get("recordid")).intValue(), "Y"));
		// After a Y answer the activity is completed (CC) and still names the applicant table and
		// record 8045.
		assertEquals(applicantTable + " 8045 CC", text("SELECT CONCAT_WS(' ', AD_Table_ID, Record_ID, WFState) FROM AD_WF_Activity WHERE AD_WF_Activity_ID = 8016"));
	}

	@Test
	void answersUserChoiceAndConfirmation() {
		// a user choice without an answer is refused and the activity stays open
		String missing = WSProcessorEngine.dispatch("WSESSSubmitWorkflow", "approvalHistory", answer(8042, 1000000, leaveTable, 8004, ""));
		// An empty Yes_No comes back as a message containing FillMandatory rather than as an
		// exception, and the activity stays open (OS).
		assertTrue(missing.contains("FillMandatory"), missing);
		assertEquals("OS", text("SELECT WFState FROM AD_WF_Activity WHERE AD_WF_Activity_ID = 8042"));
		// the answer lands on the leave request, the activity completes and the workflow goes on to its confirmation
		String approved = WSProcessorEngine.dispatch("WSESSSubmitWorkflow", "approvalHistory", answer(8041, 1000000, leaveTable, 8004, "Y"));
		// The reply ends with the node name, the column set and the text message.
		assertTrue(approved.endsWith(" : Approve Leave -> IsApproved=Y - Looks fine"), approved);
		// The answer lands on the leave request itself: IsApproved from Yes_No and Remarks from
		// TextMsg.
		assertEquals("Y Looks fine", text("SELECT CONCAT_WS(' ', IsApproved, Remarks) FROM HT_LeaveReq WHERE HT_LeaveReq_ID = 8004"));
		assertEquals("CC", text("SELECT WFState FROM AD_WF_Activity WHERE AD_WF_Activity_ID = 8041"));
		// Completing the approve node opens exactly one activity on the next node, 1000001, within
		// the same process 8040.
		assertEquals(1, id("SELECT COUNT(*) FROM AD_WF_Activity WHERE AD_WF_Process_ID = 8040 AND AD_WF_Node_ID = 1000001 AND WFState = 'OS'"));
		// The confirm node's reply carries only the message, with no column assignment, and its
		// text becomes the application's Remarks.
		String confirmed = WSProcessorEngine.dispatch("WSESSSubmitWorkflow", "approvalHistory", answer(8051, 1000001, annualTable, 8003, "Y"));
		assertTrue(confirmed.endsWith(" : Confirm Leave -> Looks fine"), confirmed);
		assertEquals("Looks fine", text("SELECT Remarks FROM HM_AnLvAppl WHERE HM_AnLvAppl_ID = 8003"));
		assertEquals("CC", text("SELECT WFState FROM AD_WF_Activity WHERE AD_WF_Activity_ID = 8051"));
	}

	@Test
	void onboardingStoresImageAndSendsMail() throws Exception {
		// Port 0 lets GreenMail choose a free port when it starts; the real port is read back
		// after start.
		GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.start();
		try {
			// Points the client's mail configuration 100 at the local server so the submission's
			// mail lands there.
			sql("UPDATE AD_EMailConfig SET SMTPHost = '127.0.0.1', Port = ? WHERE AD_EMailConfig_ID = 100", mail.getSmtp().getPort());
			sql("INSERT INTO HM_Applicant (HM_Applicant_ID, AD_Client_ID, AD_Org_ID, Name) VALUES (8040, 11, 11, 'Bob')");
			byte[] image = {1, 2, 3, 4};
			// The image goes in as a data URI: the image/png prefix followed by the Base64 of four
			// bytes.
			String answer = WSProcessorEngine.dispatch("WSESSOnboarddingSubmission", "loadActivity", Map.of("ad_client_id", 11,
					"hm_applicant_id", 8040, "name", "Bob", "ImgName", "bob.png", "base64", "data:image/png;base64," + Base64.getEncoder().encodeToString(image)));
			// The endpoint answers with a one-element JSON array.
			assertEquals("[\"mail send\"]", answer);
			int imageId = id("SELECT Logo_ID FROM HM_Applicant WHERE HM_Applicant_ID = 8040");
			// The stored image's id lands in the applicant's Logo_ID, and its bytes must equal the
			// four sent.
			assertArrayEquals(image, new MImage(ctx(), imageId, null).getBinaryData());
			MimeMessage[] received = mail.getReceivedMessagesForDomain("company.test");
			// Only the first received message is checked: its subject, recipient and body.
			assertEquals("Welcome Bob", received[0].getSubject());
			assertEquals("onboarding@company.test", received[0].getAllRecipients()[0].toString());
			assertTrue(com.icegreen.greenmail.util.GreenMailUtil.getBody(received[0]).contains("Dear Bob, welcome aboard."));
		} finally {
			// Stops the server even when an assertion fails, freeing its port.
			mail.stop();
		}
	}
}
