/*
 * Serves net ledger balances from fact_acct_summary for one client and one report cube, summed as
 * debits minus credits per organization, account, partner, partner group, product, project,
 * period, year, currency and country. getTrialBalance reads both filter IDs from the request map,
 * runs the query in the transaction named by trx, copies each row into a JSON object keyed by
 * column name, and returns the rows as one JSON array string. Query failures are logged and
 * returned as text starting with "Error: ".
 */
package org.zenteno.wsprocessor;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import org.compiere.util.DB;
import org.compiere.util.Env;
import org.zenteno.webservice.WSProcessorEngine;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class WSEATrialBalance extends WSProcessorEngine {
	public String getTrialBalance(Properties ctx, String methodName, Map result,String trx) {
		
		JSONObject retobj = new JSONObject();
		
		// Every join is LEFT, and every descriptive column except Year is mapped to '' when its
		// joined row is absent, so a fact without a partner, product or project still appears
		// under empty text. Net_Amt per group is the debit total minus the credit total: debits of
		// 500 and credits of 200 give 300. If either sum is NULL, the difference is NULL and
		// COALESCE reports 0.
		String sql ="SELECT \r\n"
				+ "\t\t\t\t \t\t\t\to.Name AS  \"Organization\", \r\n" 
				+ "\t\t\t\t \t\t\t\tCOALESCE(SUM(f.amtacctdr) - SUM(f.amtacctcr), 0) AS  \"Net_Amt\",\r\n" 
				+ "\t\t\t\t \t\t\t\tcase when e.Value is not null then e.Value else '' end AS  \"Account_Code\",\r\n" 
				+ "\t\t\t\t \t\t\t\tcase when e.Name is not null then e.Name else '' end AS  \"Account_Name\", \r\n" 
				+ "\t\t\t\t \t\t\t\tcase when bp.Name is not null then bp.Name else '' end AS  \"Partner_Name\", \r\n" 
				+ "\t\t\t\t \t\t\t\tcase when bp.Value is not null then bp.Value else '' end AS  \"Partner_Code\", \r\n" 
				+ "\t\t\t\t \t\t        case when gp.Name is not null then gp.name else '' end AS  \"Partner_Group_Name\", \r\n" 
				+ "\t\t\t\t \t\t\t\tcase when p.Name is not null then p.name else '' end AS  \"Product\", \r\n"
				+ "\t\t\t\t \t\t\t\tcase when pro.name is not null then pro.name else '' end as  \"Project\",\r\n" 
				+ "\t\t\t\t     \t\t\tcase when pro.Value is not null then pro.Value else '' end as  \"Project Code\", \r\n" 
				+ "\t\t\t\t \t\t\t\tcase when per.name is not null then CONCAT(per.periodno,'_',per.name) else '' end AS  \"Period\", \r\n" 
				+ "\t\t\t\t \t\t\t\tcy.fiscalyear AS  \"Year\", \r\n"
				+ "\t\t\t\t \t\t\t\tcase when cc.iso_code is not null then cc.iso_code else '' end as  \"Currency\",\r\n" 
				+ "\t\t\t\t \t\t\t    case when cc2.name is not null then cc2.name else '' end as  \"Country\" \r\n" 
				+ "\t\t\t\t \t\t\t\tFROM \r\n"
				+ "\t\t\t\t \t\t\t    fact_acct_summary f \r\n"
				+ "\t\t\t\t \t\t\t\tLEFT JOIN C_ElementValue e ON e.C_ElementValue_ID = f.Account_ID \r\n"
				+ "\t\t\t\t \t\t\t\tLEFT JOIN C_Bpartner bp ON bp.C_BPartner_ID = f.C_BPartner_ID \r\n"
				+ "\t\t\t\t \t\t\t\tLEFT JOIN C_Period per ON per.c_period_id = f.c_period_id \r\n"
				+ "\t\t\t\t \t\t\t\tLEFT JOIN c_year cy ON cy.c_year_id = per.c_year_id \r\n"
				+ "\t\t\t\t \t\t\t\tLEFT JOIN C_Project pro ON pro.c_project_id = f.c_project_id \r\n"
				+ "\t\t\t\t \t\t\t\tLEFT JOIN AD_Org o ON o.ad_org_id = f.ad_org_id \r\n"
				+ "\t\t\t\t \t\t\t    left JOIN C_BP_Group gp ON gp.C_BP_Group_ID = bp.C_BP_Group_ID \r\n"
				+ "\t\t\t\t \t\t\t\tLEFT JOIN m_product p ON f.m_product_id = p.m_product_id \r\n"
				+ "\t\t\t\t \t\t\t\tleft join c_acctschema ca on f.c_acctschema_id = ca.c_acctschema_id \r\n"
				+ "\t\t\t\t \t\t        left join c_currency cc on ca.c_currency_id = cc.c_currency_id \r\n"
				+ "\t\t\t\t \t\t\t\tleft join ad_orginfo ao on f.ad_org_id = ao.ad_org_id \r\n"
				+ "\t\t\t\t \t\t\t\tleft join c_location cl on ao.c_location_id = cl.c_location_id \r\n"
				+ "\t\t\t\t \t\t\t\tleft join c_country cc2 on cl.c_country_id = cc2.c_country_id \r\n"
				+ "\t\t\t\t \t\t\t\tWHERE \r\n"
				+ "\t\t\t\t \t\t\t\tf.ad_client_id = ?\r\n"
				+ "\t\t\t\t \t\t\t    AND f.pa_reportcube_id = ?\r\n"
				+ "\t\t\t\t \t\t\t\tGROUP BY \r\n"
				+ "\t\t\t\t \t\t\t\tf.ad_client_id,\r\n"
				+ "\t\t\t\t \t\t\t    f.pa_reportcube_id,\r\n"
				+ "\t\t\t\t \t\t\t\te.accounttype,\r\n"
				+ "\t\t\t\t \t\t\t\to.Name,\r\n"
				+ "\t\t\t\t \t\t\t\te.Value,\r\n"
				+ "\t\t\t\t \t\t\t\te.Name,\r\n"
				+ "\t\t\t\t \t\t\t\tbp.Name,\r\n"
				+ "\t\t\t\t \t\t\t\tbp.Value,\r\n"
				+ "\t\t\t\t \t\t\t\tpro.name,\r\n"
				+ "\t\t\t\t \t\t\t\tgp.Name,\r\n"
				+ "\t\t\t\t \t\t\t    p.Name,\r\n"
				+ "\t\t\t\t \t\t\t\tper.name,\r\n"
				+ "\t\t\t\t \t\t\t    cc.iso_code,\r\n"
				+ "\t\t\t\t \t\t\t\tcc2.name,\r\n"
				+ "\t\t\t\t \t\t\t\tper.periodno,\r\n"
				+ "\t\t\t\t\t\t\t\tpro.name,\r\n"
				+ "\t\t\t\t\t\t\t\tpro.value,\r\n"
				+ "\t\t\t\t \t\t cy.fiscalyear \r\n"
				+ "\t\t\t\t \t";
	
		
		// These parse steps sit outside the try block, so a missing key throws a
		// NullPointerException and a non-numeric value throws a NumberFormatException to the
		// caller, rather than producing an "Error: " string.
		Integer AD_Client_ID = Integer.valueOf(result.get("ad_client_id").toString());
		Integer pa_reportcube_id = Integer.valueOf(result.get("pa_reportcube_id").toString());
		

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		 JSONArray jsonArray = new JSONArray();
		 
		    new ArrayList<>();
		    BigDecimal rhsTotal = Env.ZERO;
			try
			{
				pstmt = DB.prepareStatement (sql, trx); 
				// Placeholders are bound in the order they appear in the WHERE clause: client
				// first, report cube second.
				pstmt.setInt (1, AD_Client_ID);
				pstmt.setInt (2, pa_reportcube_id);
				rs = pstmt.executeQuery ();
				
				// The column count comes from metadata once, so the loop copies whatever the
				// SELECT returns by 1-based index; adding a column there adds a key to every row
				// object without touching this code.
				ResultSetMetaData rsmd =  rs.getMetaData();
				int columnCount = rsmd.getColumnCount();
				
				while (rs.next ())
				{								
					//Generate JSON Object
					JSONObject obj = new JSONObject();
					
					for (int i = 1; i <= columnCount; i++ ) {
						String colName = rsmd.getColumnName(i);
	
						obj.put(colName, rs.getObject(i));
					}
					 jsonArray.add(obj);
				}
				retobj.put("Balancesheet", jsonArray);
			} catch (Exception e) {
				// The whole SQL text is logged as the message with the exception attached.
				// Returning here still runs the finally block, so the result set and statement are
				// closed on this path too.
				log.log (Level.SEVERE, sql, e);
				return "Error: " + e;
			}
			finally 
			{
				DB.close (rs, pstmt);
	  			rs = null; pstmt = null;
			}
			// Yields "[]" when no facts match; a failed query returns its error above.
			return jsonArray.toString();
	}
}
