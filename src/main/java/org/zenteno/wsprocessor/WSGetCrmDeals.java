/*
 * Lists the sales opportunities visible to one sales user as a JSON array string, highest document
 * number first. Each opportunity carries its partner, sales stage, currency code and campaign
 * names, its amount and two dates in DD-MM-YYYY form; client, org and user ids come from the
 * request map, and failures are logged and returned as an "Error: " string.
 */
package org.zenteno.wsprocessor;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import org.compiere.util.DB;
import org.zenteno.webservice.WSProcessorEngine;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class WSGetCrmDeals extends WSProcessorEngine{

	public String getCrmDeals(Properties ctx, String methodName, Map result, String trx) {
		
		JSONObject retobj		= new JSONObject();
		// Left joins keep an opportunity with no partner, stage, currency or campaign, and the
		// missing names arrive as null. The team filter runs on co.salesrep_id: the rep is the
		// user, a member of a team the user leads, or the user is in no c_team or c_teamline row,
		// which opens every opportunity of the client and org.
		String sql 				= "SELECT \r\n"
				+ "    co.c_opportunity_id AS opportunityId,\r\n"
				+ "    co.documentno AS documentNumber,\r\n"
				+ "    co.Description AS opportunityname,\r\n"
				+ "    cb.name AS Businesspartnername,\r\n"
				+ "    TO_CHAR(co.datedoc, 'DD-MM-YYYY') AS documentDate,\r\n"
				+ "    co.opportunityamt AS opportunityAmount,\r\n"
				+ "    TO_CHAR(co.expectedclosedate, 'DD-MM-YYYY') AS expectedCloseDate,\r\n"
				+ "    cs.name AS salesStage,\r\n"
				+ "    cc.iso_code AS currency,\r\n"
				+ "    cc2.name AS campaign\r\n"
				+ "FROM \r\n"
				+ "    c_opportunity co\r\n"
				+ "LEFT JOIN \r\n"
				+ "    c_bpartner cb ON cb.c_bpartner_id = co.c_bpartner_id\r\n"
				+ "LEFT JOIN \r\n"
				+ "    c_salesstage cs ON cs.c_salesstage_id = co.c_salesstage_id\r\n"
				+ "LEFT JOIN \r\n"
				+ "    c_currency cc ON cc.c_currency_id = co.c_currency_id\r\n"
				+ "LEFT JOIN \r\n"
				+ "    c_campaign cc2 ON cc2.c_campaign_id = co.c_campaign_id\r\n"
				+ "WHERE \r\n"
				+ "    co.ad_client_id = ?\r\n"
				+ "\tAND co.ad_org_id in (0,?)\r\n"
				+ "    AND (\r\n"
				+ "        (co.salesrep_id IN (SELECT ad_user_id FROM c_teamline WHERE ad_user_id = ?))\r\n"
				+ "        OR (co.salesrep_id IN (\r\n"
				+ "                (SELECT DISTINCT t.ad_user_id \r\n"
				+ "                 FROM c_team c, c_teamline t \r\n"
				+ "                 WHERE c.c_team_id = t.c_team_id AND c.ad_user_id IN (?))\r\n"
				+ "                UNION \r\n"
				+ "                SELECT ad_user_id \r\n"
				+ "                FROM c_team \r\n"
				+ "                WHERE ad_user_id = ?\r\n"
				+ "            )\r\n"
				+ "        )\r\n"
				+ "        OR (\r\n"
				+ "            (? NOT IN (\r\n"
				+ "                SELECT ad_user_id \r\n"
				+ "                FROM (\r\n"
				+ "                    SELECT ad_user_id FROM c_team \r\n"
				+ "                    UNION \r\n"
				+ "                    SELECT ad_user_id FROM c_teamline\r\n"
				+ "                ) AS a\r\n"
				+ "            ))\r\n"
				+ "            AND 1 = 1\r\n"
				+ "        )\r\n"
				+ "    )\r\n"
				+ "ORDER BY \r\n"
				+ "    co.documentno DESC;\r\n"
				+ "";
		
		// Each value is parsed from its toString, so 12 or "12" both give 12, while a missing key
		// throws before the try.
		Integer AD_Client_ID 	= Integer.valueOf(result.get("ad_client_id").toString()); 	
		Integer AD_Org_ID 		= Integer.valueOf(result.get("ad_org_id").toString());
		Integer AD_User_ID 		= Integer.valueOf(result.get("ad_user_id1").toString());	
		PreparedStatement pstmt = null;
		ResultSet rs 			= null;
		
		JSONArray jsonArray = new JSONArray();
		try
		{
			pstmt = DB.prepareStatement(sql, trx);
			// Positions 3 to 6 each take the same user id.
			pstmt.setInt(1, AD_Client_ID);	
			pstmt.setInt(2, AD_Org_ID);
			pstmt.setInt(3, AD_User_ID);
			pstmt.setInt(4, AD_User_ID);
			pstmt.setInt(5, AD_User_ID);
			pstmt.setInt(6, AD_User_ID);
			rs = pstmt.executeQuery();
			
			ResultSetMetaData rsmd = rs.getMetaData();
			int columnCount = rsmd.getColumnCount();
				
			while (rs.next())
			{ 
				JSONObject obj = new JSONObject();
				
				for (int i = 1; i <= columnCount; i++) 
				{
			        String colName = rsmd.getColumnName(i); 
			        Object colVal = rs.getObject(i); 
			        // Nulls are stored as " " so callers find every key on each row.
			        obj.put(colName, colVal != null ? colVal : " "); 
				}
				
				jsonArray.add(obj);
			}
			retobj.put("supplyChain", jsonArray);
		}
		catch (Exception e)
		{
			log.log(Level.SEVERE, sql, e);
			// The exception's toString is appended to the error text.
			return "Error: " + e;
		}
		finally
		{
			DB.close(rs, pstmt);
			rs = null;
			pstmt = null;
		}
		// An empty result gives "[]".
		return jsonArray.toString();
	}	
}
