/*
 * Runs one summary query over the accounting fact summary for a client and report cube and returns
 * every row as a JSON object inside a JSON array. The query keeps only accounts of type A, L or O.
 * It groups by organization, account, partner, partner group, product, project, period, year,
 * currency and country, so each row carries the net amount for one such combination. Result column
 * names become the JSON keys; any failure is logged and returned as a plain error string.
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

public class WSEABalanceSheet extends WSProcessorEngine{
	
	public String getBalancesheet(Properties ctx, String methodName, Map result, String trx) 
	{

		JSONObject retobj 		= new JSONObject();
		// Net_Amt is debits minus credits per group, so debits 1500 and credits 400 give 1100;
		// COALESCE turns an all-null sum into 0. Each CASE maps a missing joined name or code to
		// an empty string, so rows with no partner, product or project still appear. Year is not
		// wrapped and can be null when the period is missing. Because e.accounttype is filtered in
		// WHERE, facts without a matching element value row are dropped despite the LEFT JOIN.
		String	sql 			= "SELECT\r\n"
				+ "			o.Name AS \"Organization\",\r\n"
				+ "			COALESCE(SUM(f.amtacctdr) - SUM(f.amtacctcr), 0) AS \"Net_Amt\",\r\n"
				+ "			case when e.Value is not null then e.Value else '' end AS \"Account_Code\",\r\n"
				+ "			case when e.Name is not null then e.Name else '' end AS \"Account_Name\",\r\n"
				+ "			case when bp.Name is not null then bp.Name else '' end AS \"Partner_Name\",\r\n"
				+ "			case when bp.Value is not null then bp.Value else '' end AS \"Partner_Code\",\r\n"
				+ "		    case when gp.Name is not null then gp.name else '' end AS \"Partner_Group_Name\",\r\n"
				+ "			case when p.Name is not null then p.name else '' end AS \"Product\",\r\n"
				+ "			case when pro.name is not null then pro.name else '' end as \"Project\",\r\n"
				+ "			case when per.name is not null then CONCAT(per.periodno,'_',per.name) else '' end AS \"Period\",\r\n"
				+ "			cy.fiscalyear AS \"Year\",\r\n"
				+ "			case when cc.iso_code is not null then cc.iso_code else '' end as \"Currency\",\r\n"
				+ "		    case when cc2.name is not null then cc2.name else '' end as \"Country\"\r\n"
				+ "			FROM\r\n"
				+ "		    fact_acct_summary f\r\n"
				+ "			LEFT JOIN C_ElementValue e ON e.C_ElementValue_ID = f.Account_ID\r\n"
				+ "			LEFT JOIN C_Bpartner bp ON bp.C_BPartner_ID = f.C_BPartner_ID\r\n"
				+ "			LEFT JOIN C_Period per ON per.c_period_id = f.c_period_id\r\n"
				+ "			LEFT JOIN c_year cy ON cy.c_year_id = per.c_year_id\r\n"
				+ "			LEFT JOIN C_Project pro ON pro.c_project_id = f.c_project_id\r\n"
				+ "			LEFT JOIN AD_Org o ON o.ad_org_id = f.ad_org_id\r\n"
				+ "		    left JOIN C_BP_Group gp ON gp.C_BP_Group_ID = bp.C_BP_Group_ID\r\n"
				+ "			LEFT JOIN m_product p ON f.m_product_id = p.m_product_id\r\n"
				+ "			left join c_acctschema ca on f.c_acctschema_id = ca.c_acctschema_id\r\n"
				+ "		    left join c_currency cc on ca.c_currency_id = cc.c_currency_id\r\n"
				+ "			left join ad_orginfo ao on f.ad_org_id = ao.ad_org_id\r\n"
				+ "			left join c_location cl on ao.c_location_id = cl.c_location_id\r\n"
				+ "			left join c_country cc2 on cl.c_country_id = cc2.c_country_id\r\n"
				+ "			WHERE\r\n"
				+ "			f.ad_client_id = ?\r\n"
				+ "		    AND f.pa_reportcube_id = ?\r\n"
				+ "		    AND e.accounttype  in ('A','L','O')\r\n"
				+ "			GROUP BY\r\n"
				+ "			f.ad_client_id,\r\n"
				+ "		    f.pa_reportcube_id,\r\n"
				+ "			e.accounttype,\r\n"
				+ "			o.Name,\r\n"
				+ "			e.Value,\r\n"
				+ "			e.Name,\r\n"
				+ "			bp.Name,\r\n"
				+ "			bp.Value,\r\n"
				+ "			pro.name,\r\n"
				+ "			gp.Name,\r\n"
				+ "		    p.Name,\r\n"
				+ "			per.name,\r\n"
				+ "		    cc.iso_code,\r\n"
				+ "			cc2.name,\r\n"
				+ "			per.periodno,\r\n"
				+ "		 cy.fiscalyear\r\n"
				+ "	";
		
		// Both keys are required. A missing key or non-integer text throws before the try block,
		// so it is neither logged nor turned into an error string.
		Integer AD_Client_ID =Integer.valueOf( result.get("ad_client_id").toString());
		Integer pa_reportcube_id =Integer.valueOf( result.get("pa_reportcube_id").toString());
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		JSONArray jsonArray	  = new JSONArray();
		
		ArrayList<Object> params = new ArrayList<Object>();
		BigDecimal rhsTotal= Env.ZERO;	
		
		try {
			pstmt = DB.prepareStatement(sql, trx);
			pstmt.setInt(1, AD_Client_ID); 
			pstmt.setInt(2, pa_reportcube_id);
		
			rs = pstmt.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();
			int  columnCount = rsmd.getColumnCount();
		
			// Each row becomes a new object keyed by the column name the driver reports for each
			// alias. Values come straight from getObject, so Net_Amt keeps the driver's numeric
			// type.
			while (rs.next()) {	    
				JSONObject obj = new JSONObject();
				for (int i = 1; i <= columnCount; i++) {
					String  colName = rsmd.getColumnName(i);
					Object colVal = rs.getObject(i);
					obj.put(colName, colVal);
				}                     
		       	jsonArray.add(obj);
		    }
			retobj.put("Balancesheet", jsonArray);
   		}
		catch (Exception e)
		{
			log.log(Level.SEVERE, sql, e);
			// Errors come back as plain text starting with "Error: ", not as a JSON array.
			return "Error: " + e;
		}
		finally
		{
			// Runs on every path, including the early error return, so the result set and
			// statement are always closed.
			DB.close(rs, pstmt);
			rs = null; pstmt = null;
		}
		
		// A query with no matching rows returns [].
		return jsonArray.toString();
	}
}
