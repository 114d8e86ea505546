/*
 * Copies the rule of one alert onto another alert that has no rule yet. prepare reads the target
 * alert and source alert IDs from the process parameters. doIt loads both alerts, checks that the
 * source has a rule and the target has none, then builds a new rule from the source rule's values
 * and attaches it to the target. Each failed check writes a log line and returns an empty message,
 * and nothing is saved.
 */
package org.compiere.process;

import org.compiere.model.MAlert;
import org.compiere.model.MAlertRule;
import org.compiere.model.PO;
import org.compiere.model.Query;

public class CopyAlertProcess extends SvrProcess {
		/**	Client *							*/
		private int		p_AD_Client_ID = 0;
		/** Alert Id *											*/
		private int 	p_AD_Alert_ID = 0;
		/**	Alert From *								*/
		private int 	p_From_Alert_ID = 0;
	
		/**
		 *  Prepare - e.g., get Parameters.
		 */
		protected void prepare()
		{
			ProcessInfoParameter[] para = getParameter();
			for (int i = 0; i < para.length; i++)
			{
				String name = para[i].getParameterName();
				// Parameters with a null value are skipped, so their field stays 0, which doIt
				// rejects through the get_ID() == 0 checks.
				if (para[i].getParameter() == null)
					;
				else if (name.equals("AD_C.lient_ID"))
					p_AD_Client_ID = para[i].getParameterAsInt();
				else if (name.equals("AD_Alert_ID"))
					p_AD_Alert_ID = para[i].getParameterAsInt();
				else if (name.equals("From_Alert_ID"))
					p_From_Alert_ID = para[i].getParameterAsInt();
			}

		}	//	prepare
	
		/**
		 *  Perform process.
		 *  @return Message to be translated
		 *  @throws Exception if not successful
		 */
		protected String doIt() throws Exception
		{				
			
			// An ID of 0 yields a new unsaved alert whose get_ID() is 0, so a missing parameter
			// ends the process here.
			MAlert alert = new MAlert(getCtx(), p_AD_Alert_ID, get_TrxName());
			if(alert == null || alert.get_ID() == 0)
			{
				addLog("Alert is not valid !!!");
				return "";
			}
			MAlert alertFrom = new MAlert(getCtx(), p_From_Alert_ID, get_TrxName());
			if(alertFrom == null || alertFrom.get_ID() == 0)
			{
				addLog("Alert From is not valid !!!");
				return "";
			}
			MAlertRule alertRuleFrom = getALertRule(p_From_Alert_ID);
			if(alertRuleFrom == null || alertRuleFrom.get_ID() == 0)
			{
				addLog("Alert Rule is not valid !!!");
				return "";
			}
			
			MAlert alertNew = new MAlert(getCtx(), p_AD_Alert_ID, get_TrxName());			
			// This stops a second rule being created for the target; the query runs twice, once
			// for the null test and once for the ID.
			if(getALertRule(p_AD_Alert_ID) != null && getALertRule(p_AD_Alert_ID).get_ID() > 0)
			{
				addLog("Alert rule already exists !!!");
				return "";
			}
			MAlertRule alertRuleNew = new MAlertRule(getCtx(), 0, get_TrxName());
			PO.copyValues(alertRuleFrom, alertRuleNew);			
			// This must follow copyValues, so the alert reference copied from the source is
			// replaced by the target's ID.
			alertRuleNew.setAD_Alert_ID(alertNew.getAD_Alert_ID());
			alertRuleNew.saveEx(get_TrxName());
			addLog("Alert copied successfully!!");	
			
			return "";
		}

		/**
		 * 	Get Alert Rule For AD_Alert_ID 
		 *	@param alertID
		 *	@return the first alert rule of the alert, or null
		 */
		private MAlertRule getALertRule(int alertID)
		{
			MAlertRule alert = null;	
			alert = new Query(getCtx(), "AD_AlertRule", "AD_Alert_ID = ? ", get_TrxName())
			.setParameters(alertID)
			.first();
			// Returns null when the alert has no rule.
			return alert;
		}
}
