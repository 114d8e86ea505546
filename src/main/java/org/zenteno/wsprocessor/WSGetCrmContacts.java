/*
 * Returns the contacts a sales user may see, filtered by client, org and a sales-lead flag, as a
 * JSON array string sorted by name. Each row carries the contact's own fields plus the linked
 * partner and location names, with dates formatted DD-MM-YYYY; rows become JSON objects keyed by
 * column name, and any failure is logged and returned as an "Error: " string.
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

public class WSGetCrmContacts extends WSProcessorEngine{

	public String getCrmContacts(Properties ctx, String methodName, Map result, String trx) {
		
		JSONObject retobj		= new JSONObject();
		// Unlike the other lists, this query has a third placeholder for issaleslead, so the
		// user-id placeholders are the fourth to seventh. A contact passes when its sales rep is
		// the user, a member of a team the user leads, or when the user is in no team, in which
		// case the rep is not checked.
		String sql 				= "SELECT \r\n"
				+ "    au.ad_user_id,\r\n"
				+ "    au.ad_org_id,\r\n"
				+ "    au.name,\r\n"
				+ "    au.description,\r\n"
				+ "    au.phone,\r\n"
				+ "    au.phone2,\r\n"
				+ "    au.email,\r\n"
				+ "    au.fax,\r\n"
				+ "    au.title,\r\n"
				+ "    cb.name AS bpname,\r\n"
				+ "    cbl.name AS locationname,\r\n"
				+ "    au.c_bpartner_location_id,\r\n"
				+ "    au.c_job_id,\r\n"
				+ "    au.lastresult,\r\n"
				+ "    au.comments,\r\n"
				+ "    TO_CHAR(au.birthday, 'DD-MM-YYYY') AS birthday,\r\n"
				+ "    TO_CHAR(au.lastcontact, 'DD-MM-YYYY') AS lastcontact,\r\n"
				+ "    TO_CHAR(au.created, 'DD-MM-YYYY') AS created,\r\n"
				+ "    au.c_bpartner_id\r\n"
				+ "FROM \r\n"
				+ "    ad_user au\r\n"
				+ "LEFT JOIN c_bpartner cb \r\n"
				+ "    ON au.c_bpartner_id = cb.c_bpartner_id\r\n"
				+ "LEFT JOIN c_bpartner_location cbl\r\n"
				+ "    ON au.c_bpartner_location_id = cbl.c_bpartner_location_id\r\n"
				+ "WHERE \r\n"
				+ "    au.ad_client_id = ?  \r\n"
				+ "    AND au.ad_org_id in(0,?) \r\n"
				+ "    AND au.issaleslead = ?\r\n"
				+ "    AND (\r\n"
				+ "        (au.salesrep_id IN (SELECT ad_user_id FROM c_teamline WHERE ad_user_id = ?))\r\n"
				+ "        OR (au.salesrep_id IN (\r\n"
				+ "                (SELECT DISTINCT t.ad_user_id \r\n"
				+ "                 FROM c_team c, c_teamline t \r\n"
				+ "                 WHERE c.c_team_id = t.c_team_id \r\n"
				+ "                   AND c.ad_user_id IN (?))\r\n"
				+ "                UNION \r\n"
				+ "                SELECT ad_user_id \r\n"
				+ "                FROM c_team \r\n"
				+ "                WHERE ad_user_id = ?\r\n"
				+ "            )\r\n"
				+ "        )\r\n"
				+ "        OR (\r\n"
				+ "            (? NOT IN (SELECT ad_user_id FROM \r\n"
				+ "                       (SELECT ad_user_id FROM c_team \r\n"
				+ "                        UNION \r\n"
				+ "                        SELECT ad_user_id FROM c_teamline) AS a)\r\n"
				+ "            )\r\n"
				+ "            AND 1 = 1\r\n"
				+ "        )\r\n"
				+ "    )\r\n"
				+ "ORDER BY \r\n"
				+ "    au.name;\r\n"
				+ "";
		
		Integer AD_Client_ID 	= Integer.valueOf(result.get("ad_client_id").toString()); 	
		Integer AD_Org_ID 		= Integer.valueOf(result.get("ad_org_id").toString());
		// The flag is passed through as text, so "Y" keeps only sales leads and "N" only other
		// contacts; its value is not checked here.
		String IS_Sales_Lead    = result.get("issaleslead").toString();
		Integer AD_User_ID 		= Integer.valueOf(result.get("ad_user_id1").toString());	
		PreparedStatement pstmt = null;
		ResultSet rs 			= null;
		
		JSONArray jsonArray = new JSONArray();
		try
		{
			pstmt = DB.prepareStatement(sql, trx);
			pstmt.setInt(1, AD_Client_ID);	
			pstmt.setInt(2, AD_Org_ID);
			pstmt.setString(3, IS_Sales_Lead);
			// The user id is bound four times, at positions 4 to 7.
			pstmt.setInt(4, AD_User_ID);
			pstmt.setInt(5, AD_User_ID);
			pstmt.setInt(6, AD_User_ID);
			pstmt.setInt(7, AD_User_ID);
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
			        // A null birthday or lastcontact becomes " " rather than a missing key.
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
			// Closing in finally releases the statement on both the success and the error return.
			DB.close(rs, pstmt);
			rs = null;
			pstmt = null;
		}
		return jsonArray.toString();
	}	
}
