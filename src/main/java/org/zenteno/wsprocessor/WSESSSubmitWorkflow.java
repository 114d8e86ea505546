/*
 * Records a user's answer to a workflow activity sent through a web-service request.
 * approvalHistory first stores any text as remarks on a leave request or annual-leave record. It
 * then loads the activity and points it at the given table, record and node. Inside a new
 * transaction it applies either the yes/no answer for user-choice nodes or a plain confirmation
 * for other nodes. The finally block always builds the reply: the node name and activity text on
 * success, or the translated error message.
 */
package org.zenteno.wsprocessor;

import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import org.compiere.model.MColumn;
import org.compiere.util.Msg;
import org.compiere.util.Trx;
import org.compiere.util.Util;
import org.compiere.wf.MWFActivity;
import org.compiere.wf.MWFNode;
import org.zenteno.webservice.WSProcessorEngine;
import org.calbevex.hr.model.MLeaveReq;
import org.calbevex.hr.model.X_HM_AnLvAppl;

public class WSESSSubmitWorkflow extends WSProcessorEngine {

	private MColumn         m_column = null;

	public String approvalHistory(Properties ctx, String methodName, Map result, String trxName){
		String textMsg = result.get("TextMsg").toString();
		int AD_User_ID = Integer.valueOf(result.get("AD_User_ID").toString());
		int table_id = Integer.valueOf(result.get("Table_ID").toString());
		int record_ID = Integer.valueOf(result.get("Record_ID").toString());
		int Process_ID = Integer.valueOf(result.get("Process_ID").toString());
		int Node_ID = Integer.valueOf(result.get("Node_ID").toString());
		String yes_No = result.get("Yes_No").toString();

		// Remarks are saved with a null transaction, apart from the workflow transaction below. A
		// later rollback of the answer therefore does not undo them.
		if(textMsg != null && textMsg.length()>0){
			if(table_id == MLeaveReq.Table_ID){
				MLeaveReq leaveReq = new MLeaveReq(ctx,record_ID,null);
				if(leaveReq != null){
					leaveReq.setRemarks(textMsg);
					leaveReq.save();
				}
			}else if(table_id == X_HM_AnLvAppl.Table_ID){
				X_HM_AnLvAppl leaveReq = new X_HM_AnLvAppl(ctx,record_ID,null);
				if(leaveReq != null){
					leaveReq.setRemarks(textMsg);
					leaveReq.save();
				}
			}
		}

		// The activity is loaded using the ID passed as Process_ID. Its table, record and node are
		// then overwritten with the request values before any action runs.
		MWFActivity m_activity = new MWFActivity(ctx, Process_ID, null);
		m_activity.setAD_Table_ID(table_id);
		m_activity.setRecord_ID(record_ID);
		m_activity.setAD_WF_Node_ID(Node_ID);
		MWFNode node = new MWFNode(ctx,Node_ID,null);
		String rtnMsg = null;
		Object forward = null;
		String errorMessage = null;
		Trx trx = null;
		try
		{
			// Setting the new transaction on the activity makes the choice or confirmation commit
			// or roll back as one unit.
			trx = Trx.get(Trx.createTrxName("FWFA"), true);
			m_activity.set_TrxName(trx.getTrxName());

			//  Forward to
			if (forward != null)
			{
				log.config("Forward to " + forward);
				int fw = (int) forward;
				if (fw == AD_User_ID || fw == 0)
				{
					//no need to forward us ourselves
					log.log(Level.SEVERE, "Forward User=" + fw);
					trx.rollback();
					trx.close();
					return rtnMsg;
				}
				if (!m_activity.forwardTo(fw, textMsg))
				{
					errorMessage = "@CannotForward@";
					trx.rollback();
					trx.close();
					return rtnMsg;
				}
			}

			//	Approve / Reject
			else if (MWFNode.ACTION_UserChoice.equals(node.getAction()))
			{
				//	Answer
				if (m_column == null)
					m_column = node.getColumn();
				// The column's reference ID tells setUserChoice how to read the answer string,
				// such as "Y" or "N" for a yes/no reference.
				int dt = m_column.getAD_Reference_ID();
				String value = yes_No;
				if (value == null || value.length() == 0)
				{
					errorMessage = "@FillMandatory@ @Answer@";
					trx.rollback();
					trx.close();
					return rtnMsg;
				}
				else
				{
					log.config("Answer=" + value + " - " + textMsg);
					Exception ex = null;
					try
					{
						// The exception is held rather than thrown, so the transaction can be
						// rolled back and the message returned as text.
						m_activity.setUserChoice(AD_User_ID, value, dt, textMsg);
					}
					catch (Exception e)
					{
						ex = e;
						log.log(Level.SEVERE, node.getName(), e);
					}
					if (ex != null)
					{
						errorMessage = "@Error@: " + ex.getLocalizedMessage();
						trx.rollback();
						trx.close();
						return rtnMsg;
					}
				}
			}
			else
			{
				log.config("Action=" + node.getAction() + " - " + textMsg);
				Exception ex = null;
				try
				{
					m_activity.setUserConfirmation(AD_User_ID, textMsg);
				}
				catch (Exception e)
				{
					ex = e;
					log.log(Level.SEVERE, node.getName(), e);
				}
				if (ex != null)
				{
					errorMessage = "@Error@ " + ex.getLocalizedMessage();
					trx.rollback();
					trx.close();
					return rtnMsg;
				}
			}

			trx.commit();
		}
		finally
		{
			if (trx != null)
				trx.close();
			// Because the finally block returns, its value replaces every earlier return in the
			// try block, and any uncaught exception from the try is dropped. On error paths the
			// caller therefore gets the translated errorMessage, where Msg.parseTranslation
			// resolves @...@ tokens such as @Error@.
			if (Util.isEmpty(errorMessage))
			{
				rtnMsg = (Msg.parseTranslation(ctx, "@AD_WF_Node_ID@") + " : "
						+ m_activity.getNodeName() + " -> " + m_activity.getTextMsg());
			}
			else
			{
				rtnMsg = Msg.parseTranslation(ctx, errorMessage);
			}
			return rtnMsg;
		}
	}
}
