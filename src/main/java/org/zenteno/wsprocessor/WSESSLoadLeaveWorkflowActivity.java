/*
 * Lists the open workflow activities that a user may act on in one workflow and returns them to a
 * web-service caller as a JSON array string. loadActivity reads AD_Workflow_ID and AD_User_ID from
 * the request map and runs a single query over unprocessed activities in state OS. It turns each
 * row into a JSON object. Leave-request and annual-leave activities get a summary and date range
 * built from their source record, while other tables use the activity's own summary, node
 * description and help. Any exception inside the query loop ends the call with an "Error: " string
 * instead of JSON.
 */
package org.zenteno.wsprocessor;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import org.compiere.model.MRole;
import org.compiere.model.MTable;
import org.compiere.util.DB;
import org.compiere.util.Env;
import org.compiere.wf.MWFActivity;
import org.zenteno.webservice.WSProcessorEngine;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.calbevex.hr.model.MLeaveReq;
import org.calbevex.hr.model.X_HM_AnLvAppl;

public class WSESSLoadLeaveWorkflowActivity extends WSProcessorEngine {

	/**
	 * The map values must be present and numeric. A missing key throws NullPointerException from
	 * toString, and a non-numeric value throws NumberFormatException. Both happen before the try
	 * block, so they reach the caller instead of becoming an "Error: " string.
	 */
	public String loadActivity(Properties ctx, String methodName, Map result, String trx){
		JSONArray retobj = new JSONArray();
		String workflowid = result.get("AD_Workflow_ID").toString();
		String userid = result.get("AD_User_ID").toString();
		String ad_role = result.get("AD_Role_ID").toString();
		Integer ad_workflow_ID = Integer.valueOf(workflowid);
		Integer AD_User_ID =Integer.valueOf(userid);
		Integer AD_role_ID =Integer.valueOf(ad_role);
		if(ad_workflow_ID != null && AD_User_ID != null){
			ArrayList<MWFActivity> list = new ArrayList<MWFActivity>();
			// An activity matches in four cases: it is assigned to the user directly; its
			// responsible has neither user nor role set and the activity is for this user or
			// unassigned; its responsible names this user; or its responsible's role is one of
			// this user's roles. Rows come highest priority first, then oldest first. All four
			// placeholders after the workflow bind the same user ID.
			final String sql = "SELECT * FROM AD_WF_Activity a WHERE a.Processed='N' AND a.WFState='OS' "
					+ " AND  a.AD_workflow_ID=?"
					+ " AND ( a.AD_User_ID=?"
					+ " OR EXISTS (SELECT * FROM AD_WF_Responsible r"
					+ " WHERE a.AD_WF_Responsible_ID=r.AD_WF_Responsible_ID"
					+ " AND COALESCE(r.AD_User_ID,0)=0 AND COALESCE(r.AD_Role_ID,0)=0"
					+ " AND (a.AD_User_ID=? OR a.AD_User_ID IS NULL))"
					+ " OR EXISTS (SELECT * FROM AD_WF_Responsible r"
					+ " WHERE a.AD_WF_Responsible_ID=r.AD_WF_Responsible_ID"
					+ " AND r.AD_User_ID=?)"
					+ " OR EXISTS (SELECT * FROM AD_WF_Responsible r"
					+ " INNER JOIN AD_User_Roles ur ON (r.AD_Role_ID=ur.AD_Role_ID)"
					+ " WHERE a.AD_WF_Responsible_ID=r.AD_WF_Responsible_ID"
					+ " AND ur.AD_User_ID=?)"
					+ ") ORDER BY a.Priority DESC, Created";

			MRole role = MRole.get(ctx, Env.getAD_Role_ID(ctx));
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			try
			{
				// A null transaction name runs the query outside any transaction, and the
				// activities and leave records below are loaded the same way.
				pstmt = DB.prepareStatement(sql, null);
				pstmt.setInt(1, ad_workflow_ID);
				pstmt.setInt(2, AD_User_ID);
				pstmt.setInt(3, AD_User_ID);
				pstmt.setInt(4, AD_User_ID);
				pstmt.setInt(5, AD_User_ID);
				rs = pstmt.executeQuery();
				while (rs.next()){
					MWFActivity activity =new MWFActivity(ctx, rs, null);
					list.add(activity);
					ArrayList<String> summary = new ArrayList<String>();
					// The activity's AD_Table_ID chooses the JSON shape. Only the final branch
					// takes summary, description and help from the activity itself.
					if(activity.getAD_Table_ID() == MLeaveReq.Table_ID){
						JSONObject obj = new JSONObject();
						String summaryText ="";
						MLeaveReq leaveReq = new MLeaveReq(ctx,activity.getRecord_ID(),null);
						// A record that cannot be loaded has ID 0. In that case the summary falls
						// back to plain "Leave Request", and keys such as recordid, createdon,
						// employename and nodehelp are left out of the object.
						if(leaveReq != null && leaveReq.get_ID()>0)
						{
							summaryText = summaryText + " Leave Request - #"+leaveReq.getDocumentNo();
							summaryText = summaryText + " Employee :-"+leaveReq.getHM_Employ().getName();
							summaryText = summaryText + " - Open Leaves ("+leaveReq.getHM_LeaveType().getName()+") - "+leaveReq.getLeaveDue();

							obj.put("recordid", leaveReq.getHT_LeaveReq_ID());
							obj.put("createdon", leaveReq.getCreated().toString());
							obj.put("employename", leaveReq.getHM_Employ().getName());
							obj.put("emploi_id", leaveReq.getHM_Employ_ID());
							obj.put("nodediscription", (leaveReq.getDescription() != null) ? leaveReq.getDescription() : "Pending for leave confirmation." );
							// The timestamps are copied into java.util.Date and formatted as
							// day-month-year joined by dashes for the nodehelp text.
							Date datefrom = new Date();
							Date dateTo = new Date();
							datefrom.setTime(leaveReq.getDateFrom().getTime());
							dateTo.setTime(leaveReq.getDateTo().getTime());			    
							obj.put("nodehelp", "Leave From "+(new SimpleDateFormat("dd-MM-yyyy")).format(datefrom)+" To "+(new SimpleDateFormat("dd-MM-yyyy")).format(dateTo));
						}
						else{
							summaryText = "Leave Request";
						}
						obj.put("ad_process_id", activity.getAD_WF_Process_ID());
						obj.put("summary", summaryText);
						obj.put("node", activity.getAD_WF_Node_ID());
						// "table" is the ID looked up by table name, not the activity's own
						// AD_Table_ID. The key "AD_workflow_ID" holds the activity ID, not the
						// workflow ID.
						obj.put("table",MTable.getTable_ID("HT_LeaveReq"));
						obj.put("AD_workflow_ID", activity.getAD_WF_Activity_ID());
						obj.put("nodename", activity.getNodeName());
						retobj.add(obj);
					}else if(activity.getAD_Table_ID() == X_HM_AnLvAppl.Table_ID){
						JSONObject obj = new JSONObject();
						String summaryText ="";
						X_HM_AnLvAppl leaveReq = new X_HM_AnLvAppl(ctx,activity.getRecord_ID(),null);
						if(leaveReq != null && leaveReq.get_ID()>0)
						{
							summaryText = summaryText + " Annual Leave Request - #"+leaveReq.getDocumentNo();
							summaryText = summaryText + " Employee :-"+leaveReq.getHM_Employ().getName();
							// The open balance is rounded to three decimals with half-even
							// rounding, so 2.5005 becomes 2.500 and 2.5015 becomes 2.502.
							summaryText = summaryText + " - Open Leaves - "+leaveReq.getLeaveOpen().setScale(3, BigDecimal.ROUND_HALF_EVEN);

							obj.put("recordid", leaveReq.getHM_AnLvAppl_ID());
							obj.put("createdon", leaveReq.getCreated().toString());
							obj.put("employename", leaveReq.getHM_Employ().getName());
							obj.put("emploi_id", leaveReq.getHM_Employ_ID());
							obj.put("nodediscription", (leaveReq.getDescription() != null) ? leaveReq.getDescription() : "Pending for leave confirmation." );
							Date datefrom = new Date();
							Date dateTo = new Date();
							datefrom.setTime(leaveReq.getDateFrom().getTime());
							dateTo.setTime(leaveReq.getDateTo().getTime());			    
							obj.put("nodehelp", "Leave From "+(new SimpleDateFormat("dd-MM-yyyy")).format(datefrom)+" To "+(new SimpleDateFormat("dd-MM-yyyy")).format(dateTo));
						}
						else{
							summaryText = "Annual Leave Request";
						}
						obj.put("ad_process_id", activity.getAD_WF_Process_ID());
						obj.put("summary", summaryText);
						obj.put("AD_workflow_ID", activity.getAD_WF_Activity_ID());
						obj.put("nodename", activity.getNodeName());
						obj.put("table",MTable.getTable_ID("HM_AnLvAppl"));
						obj.put("node", activity.getAD_WF_Node_ID());
						retobj.add(obj);
					}else{
						JSONObject obj = new JSONObject();
						obj.put("ad_process_id", activity.getAD_WF_Process_ID());
						obj.put("summary", activity.getSummary());
						obj.put("recordid", activity.getRecord_ID());
						obj.put("createdon", activity.getCreated().toString());
						obj.put("employename", activity.getAD_User().getName());
						obj.put("AD_workflow_ID", activity.getAD_WF_Activity_ID());
						obj.put("nodename", activity.getNodeName());
						obj.put("table",activity.getAD_Table_ID());
						obj.put("node", activity.getAD_WF_Node_ID());
						obj.put("nodediscription", activity.getNodeDescription());
						obj.put("nodehelp",activity.getNodeHelp());
						retobj.add(obj);
					}
				}

			}
			catch (Exception e)
			{
				// An exception from the query or from building any row discards the objects
				// already collected, and the caller gets "Error: " followed by the exception text.
				log.log(Level.SEVERE, sql, e);
				return "Error: " + e;
			}
			finally
			{
				// This runs on both the normal and the error return, so the statement and result
				// set are released either way.
				DB.close(rs, pstmt);
				rs = null;
				pstmt = null;
			}

		}
		// When no activity matches, the result is the empty array "[]".
		return retobj.toString();
	}
}
