/*
 * Starts approval for a customer/supplier update record. It loads the record and its lowest-Line
 * approval entry, stamps that entry's start time, sets the record's DocStatus to IP and reports
 * status Y. All four request IDs must be non-zero; otherwise a plain error string is returned
 * instead of JSON.
 */
package org.zenteno.wsprocessor;

import java.sql.Timestamp;
import java.util.Map;
import java.util.Properties;

import org.compiere.model.MCUCustomerSupplierUpdates;
import org.compiere.model.MCUUserApproval;
import org.compiere.model.Query;
import org.zenteno.webservice.WSProcessorEngine;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class WSCustomerSupplierUpdatesSendMail extends WSProcessorEngine {


	private int AD_Client_ID = 0;
	
	private int C_Form_ID = 0;
	
	private int AD_User_ID = 0;
	
	private int AD_Org_ID = 0;
	
	private int UD_CUCustomerSupplierUpdates_ID = 0;
	
	/**
	 * These are instance fields, so repeated calls on one object append to the same array and
	 * reuse the same status object.
	 */
	JSONObject retobj = new JSONObject();
	JSONArray jsonArray = new JSONArray();
	
	public String sendMail(Properties ctx, String methodName, Map result, String trx)
	{
		// getOrDefault turns a missing key into 0, which the check below rejects. Text that is not
		// an integer throws NumberFormatException, which is not caught.
		AD_Client_ID = Integer.parseInt(String.valueOf(result.getOrDefault("ad_client_id", 0))); 
		UD_CUCustomerSupplierUpdates_ID = Integer.parseInt(String.valueOf(result.getOrDefault("UD_CUCustomerSupplierUpdates_ID", 0)));
		AD_User_ID = Integer.parseInt(String.valueOf(result.getOrDefault("AD_User_ID", 0))); 
		AD_Org_ID = Integer.parseInt(String.valueOf(result.getOrDefault("AD_Org_ID", 0))); 		
		
		if(AD_Client_ID != 0 && UD_CUCustomerSupplierUpdates_ID != 0 && AD_User_ID != 0 && AD_Org_ID != 0)
		{
			MCUCustomerSupplierUpdates form = new MCUCustomerSupplierUpdates(ctx, UD_CUCustomerSupplierUpdates_ID, trx);
			MCUUserApproval userApproval = getFirstLevelUserApproval(ctx, UD_CUCustomerSupplierUpdates_ID, trx);
						
			// Start the first approval level once and mark the document as in progress
			if (userApproval != null && userApproval.getStartTime() == null)
			{
				userApproval.setStartTime(new Timestamp(System.currentTimeMillis()));
				userApproval.save();
				form.setDocStatus("IP");
				form.save();
				retobj.put("status","Y");
	
			}
						
			// If the first level is missing or has already started, nothing is put, and the array
			// holds an empty object.
			jsonArray.add(retobj);
					
			return jsonArray.toString();
		}      
		return "Error: Required parameters are missing or invalid.";
	}
	
	/**
	 * Orders the record's approval entries by Line and takes the first, so the smallest Line wins.
	 * Returns null when the record has no entries.
	 */
	private MCUUserApproval getFirstLevelUserApproval(Properties ctx, int UD_CUCustomerSupplierUpdates_ID, String trx)
	{

		MCUUserApproval userApproval = new Query(ctx, "UD_CUUserApproval", " UD_CUCustomerSupplierUpdates_ID = ? ", trx)
									.setParameters(UD_CUCustomerSupplierUpdates_ID)
									.setOrderBy("Line")
									.first();
		return userApproval;
		
	}
}
