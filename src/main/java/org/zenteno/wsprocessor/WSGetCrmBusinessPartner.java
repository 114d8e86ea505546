/*
 * Lists the business partners visible to one sales user as a JSON array string. Client, org and
 * user ids from the request map are bound into one query, and each result row becomes a JSON
 * object keyed by column name; any SQL or binding failure is logged and returned as an "Error: "
 * string.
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

public class WSGetCrmBusinessPartner extends WSProcessorEngine{

	public String getCrmBusinessPartners(Properties ctx, String methodName, Map result, String trx) {
		
		JSONObject retobj		= new JSONObject();
		// A partner is kept when its sales rep is the user as a team member, a member of a team
		// the user leads, or the user as a team leader, or when the user appears in no team at
		// all, which lets every partner of the client and org through. Rows of org 0 pass the org
		// test alongside the requested org.
		String sql 				= "SELECT \r\n"
				+ "    c_bpartner_id AS id,\r\n"
				+ "    name,\r\n"
				+ "    value \r\n"
				+ "FROM \r\n"
				+ "    c_bpartner cb \r\n"
				+ "WHERE \r\n"
				+ "    ad_client_id = ? \r\n"
				+ "    AND ad_org_id in (0,?)\r\n"
				+ "    AND (\r\n"
				+ "        (cb.salesrep_id IN (SELECT ad_user_id FROM c_teamline WHERE ad_user_id = ?))\r\n"
				+ "        OR (cb.salesrep_id IN (\r\n"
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
				+ "    );";
		
		// A missing key throws NullPointerException here, before the try, so it is not turned into
		// an error string.
		Integer AD_Client_ID 	= Integer.valueOf(result.get("ad_client_id").toString()); 	
		Integer AD_Org_ID 		= Integer.valueOf(result.get("ad_org_id").toString());
		Integer AD_User_ID 		= Integer.valueOf(result.get("ad_user_id1").toString());	
		PreparedStatement pstmt = null;
		ResultSet rs 			= null;
		
		JSONArray jsonArray = new JSONArray();
		try
		{
			pstmt = DB.prepareStatement(sql, trx);
			pstmt.setInt(1, AD_Client_ID);	
			pstmt.setInt(2, AD_Org_ID);
			// Placeholders 3 to 6 all take the same user id, one for each use in the team
			// conditions.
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
			        // SQL nulls become a single space, so every row carries all keys.
			        obj.put(colName, colVal != null ? colVal : " "); 
				}
				
				jsonArray.add(obj);
			}
			retobj.put("supplyChain", jsonArray);
		}
		catch (Exception e)
		{
			log.log(Level.SEVERE, sql, e);
			return "Error: " + e;
		}
		finally
		{
			DB.close(rs, pstmt);
			rs = null;
			pstmt = null;
		}
		return jsonArray.toString();
	}	
}
