/*
 * Builds a new order from a flat request map, saves it in the caller's transaction and returns a
 * JSON array holding one result object. Each field is read from the map: IDs default to zero when
 * absent or blank, dates go through getValidDate, and both totals are stored as zero. Any
 * exception while reading or saving is caught and reported as status N with the exception text.
 */
package org.zenteno.wsprocessor;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

import org.compiere.model.MOrder;
import org.compiere.util.Env;
import org.zenteno.webservice.WSProcessorEngine;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class WSCRMCreateQuotation  extends WSProcessorEngine
{
	/**
	 * Keys read with a bare toString must be present: DocumentNo, POReference, Description,
	 * DateOrdered, DatePromised, PaymentRule and DocStatus. A missing one throws
	 * NullPointerException, which the catch below reports as status N.
	 */
	public  String createQuotation(Properties ctx, String methodName, Map result, String trx) {
		String retValue = null;
		JSONObject retobj 		= new JSONObject();	
		JSONArray  jsonArray	= new JSONArray();
  	
		try {
			
			String d_no = result.get("DocumentNo").toString();
			String po_ref = result.get("POReference").toString();
			String desc = result.get("Description").toString();
			
			// Every ID field follows this pattern. Null or empty text gives 0; otherwise the text
			// is parsed as an int, so "42" gives 42, while "abc" or "4.5" throws
			// NumberFormatException and ends in the catch block.
			int c_doctypetarget_id = result.get("C_DocTypeTarget_ID") == null ? Integer.parseInt("0") : 
				(result.get("C_DocTypeTarget_ID").toString().length() > 0 ? Integer.parseInt(result.get("C_DocTypeTarget_ID").toString()) : Integer.parseInt("0"));
			
			// An unparseable date does not fail here: getValidDate returns null and the setter
			// receives null.
			Timestamp dateordered = getValidDate(result.get("DateOrdered").toString());
			Timestamp datepromized = getValidDate(result.get("DatePromised").toString());
			int c_bpartner_id = result.get("C_BPartner_ID") == null ? Integer.parseInt("0") : 
				(result.get("C_BPartner_ID").toString().length() > 0 ? Integer.parseInt(result.get("C_BPartner_ID").toString()) : Integer.parseInt("0"));
			
			int c_bpartner_location_id = result.get("C_BPartner_Location_ID") == null ? Integer.parseInt("0") : 
				(result.get("C_BPartner_Location_ID").toString().length() > 0 ? Integer.parseInt(result.get("C_BPartner_Location_ID").toString()) : Integer.parseInt("0"));
			
			int c_currency_id = result.get("C_Currency_ID") == null ? Integer.parseInt("0") : 
				(result.get("C_Currency_ID").toString().length() > 0 ? Integer.parseInt(result.get("C_Currency_ID").toString()) : Integer.parseInt("0"));	
			
			int m_warehouse_id = result.get("M_Warehouse_ID") == null ? Integer.parseInt("0") : 
				(result.get("M_Warehouse_ID").toString().length() > 0 ? Integer.parseInt(result.get("M_Warehouse_ID").toString()) : Integer.parseInt("0"));
			
			String paymentrule = result.get("PaymentRule").toString();
			
			int c_paymentterm_id = result.get("C_PaymentTerm_ID") == null ? Integer.parseInt("0") : 
				(result.get("C_PaymentTerm_ID").toString().length() > 0 ? Integer.parseInt(result.get("C_PaymentTerm_ID").toString()) : Integer.parseInt("0"));
			
			// Amounts use the same null-or-empty rule but are parsed as BigDecimal, so "12.50"
			// keeps its two-digit scale.
			BigDecimal totalline = result.get("TotalLines") == null ? Env.ZERO : 
				(result.get("TotalLines").toString().length() > 0 ? new BigDecimal(result.get("TotalLines").toString()) : Env.ZERO);
			
			BigDecimal grandtotal = result.get("GrandTotal") == null ? Env.ZERO : 
				(result.get("GrandTotal").toString().length() > 0 ? new BigDecimal(result.get("GrandTotal").toString()) : Env.ZERO);	
			
			String docstatus = result.get("DocStatus").toString();
			
			int c_doctype_id = result.get("C_DocType_ID") == null ? Integer.parseInt("0") : 
				(result.get("C_DocType_ID").toString().length() > 0 ? Integer.parseInt(result.get("C_DocType_ID").toString()) : Integer.parseInt("0"));
			
			int m_pricelist_id = result.get("M_PriceList_ID") == null ? Integer.parseInt("0") : 
				(result.get("M_PriceList_ID").toString().length() > 0 ? Integer.parseInt(result.get("M_PriceList_ID").toString()) : Integer.parseInt("0"));

			int salesrep_id = result.get("SalesRep_ID") == null ? Integer.parseInt("0") : 
				(result.get("SalesRep_ID").toString().length() > 0 ? Integer.parseInt(result.get("SalesRep_ID").toString()) : Integer.parseInt("0"));

		
			MOrder order = new MOrder(ctx,0, trx);
			order.setDocumentNo(d_no);
			order.setPOReference(po_ref);
			order.setDescription(desc);
			order.setC_DocTypeTarget_ID(c_doctypetarget_id);
			order.setDateOrdered(dateordered);
			order.setDatePromised(datepromized);
			order.setC_BPartner_ID(c_bpartner_id);
			order.setC_BPartner_Location_ID(c_bpartner_location_id);
			order.setC_Currency_ID(c_currency_id);
			order.setM_Warehouse_ID(m_warehouse_id);
			order.setPaymentRule(paymentrule);
			order.setC_PaymentTerm_ID(c_paymentterm_id);
			// Both totals are stored as zero, whatever the request sends.
			order.setTotalLines(Env.ZERO);
			order.setGrandTotal(Env.ZERO);
			order.setDocStatus(docstatus);
			order.setC_DocType_ID(c_doctype_id);
			order.setM_PriceList_ID(m_pricelist_id);
			order.setSalesRep_ID(salesrep_id);
			
			// When save returns false without throwing, no key is put, so the response is an array
			// holding one empty object.
			if(order.save()) {
				retobj.put("status", "Y");
		 		retobj.put("OrderId", order.getC_Order_ID());
			}
				
		}catch (Exception e) {
	   		retobj.put("status", "N");
	   		retobj.put("message", e.toString());
	   		e.printStackTrace();
	    }
       
		// Success and failure both produce a one-element array, for example
		// [{"status":"Y","OrderId":1000123}].
		jsonArray.add(retobj);
		retValue = jsonArray.toString();
		return retValue;
	}
	
	/**
	 * Tries the patterns in order and returns the first successful parse as a Timestamp, or null
	 * when both fail. The longer pattern must come first because parse reads only a leading part
	 * of the text. If "dd-MM-yyyy" came first, it would accept a value carrying a time and drop
	 * the hour, minute and second. A day-only value fails the first pattern at the missing hour
	 * and then matches the second. Parsing is lenient by default, so a day of 32 rolls into the
	 * next month.
	 */
	private Timestamp getValidDate(String dateVal) {
		Timestamp retVal = null;
		SimpleDateFormat sdf = null;
		
		String[] formats = { "dd-MM-yyyy HH:mm:ss","dd-MM-yyyy"};
		for (String format : formats) {
			try {
				sdf = new SimpleDateFormat(format);
				Date date = sdf.parse(dateVal);
				if (date != null) {
					retVal= new Timestamp(date.getTime());
					break;
				}
			} catch (ParseException e) {
			}
		}
		
		return retVal;
	}
}
