/*
 * Passes a client ID, a document type ID and an update record ID from the request to
 * CustomerSupplierUpdatesApprovalUser.setUserapprovalHierarchy and returns a one-element JSON
 * array.
 */
package org.zenteno.wsprocessor;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;

import org.zenteno.webservice.WSProcessorEngine;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class WSCUSetCustomerSupplierUpdatesApprovalUserDetails extends WSProcessorEngine {
	public String setApprovalUserDetails(Properties ctx, String methodName, Map result, String trx) throws SQLException
	{
		JSONObject retobj 		= new JSONObject();	
		JSONArray jsonArray		= new JSONArray();
		
		// All three keys are required. A missing key throws NullPointerException, and non-numeric
		// text throws NumberFormatException; neither is caught here.
		Integer  AD_Client_ID =Integer.valueOf( result.get("ad_client_id").toString());
		Integer  C_DocType_ID =Integer.valueOf( result.get("C_DocType_ID").toString());
		Integer UD_CUCustomerSupplierUpdates_ID= Integer.valueOf( result.get("UD_CUCustomerSupplierUpdates_ID").toString());
		
		CustomerSupplierUpdatesApprovalUser expenseuser = new CustomerSupplierUpdatesApprovalUser();
		
		// status Y is set only when the call returns true; otherwise the array holds one empty
		// object.
		if((expenseuser.setUserapprovalHierarchy(new BigDecimal(AD_Client_ID),new BigDecimal(C_DocType_ID), UD_CUCustomerSupplierUpdates_ID, ctx, trx))){
			retobj.put("status","Y");
			
		}
		

		jsonArray.add(retobj);	
		return jsonArray.toString();
		
	}
	
}
