/*
 * Returns the leave requests of employees who report to a given manager as a JSON array string,
 * with one object per result row. getLeaveRequest binds the client ID and manager ID from the
 * request map and runs one query. It copies every column of every row into the object under the
 * column's name. On failure it returns "Error: " text instead of JSON.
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

public class WSESSReportingMngEmpLeaveRequest extends WSProcessorEngine {
	public String getLeaveRequest(Properties ctx, String methodName, Map result, String trx){
		// The query starts from employees and left-joins their leave requests. An employee with no
		// requests therefore still appears once with empty document and date fields, and one with
		// three requests appears three times. Status T and R are excluded. The project row that
		// fills the vessel field is joined only when the assignment strictly spans the leave
		// dates, and several matching assignments repeat the row. The CASE and COALESCE wrappers
		// turn nulls into '' or 0. PostgreSQL pads TO_CHAR 'Month' output with blanks to nine
		// characters.
		String sql = "SELECT\r\n\t\t\t\t\t\t\t\tcase when al.DocumentNo is null then '' else al.DocumentNo end as DocumentNo,\r\n\t\t\t\t\t\t\t\tcase when e.name is null then '' else CONCAT(e.value, ' - ', e.name) end as employe,\r\n\t\t\t\t        \t\tcase when e.name is null then '' else  e.name end as emp,\r\n\t\t\t\t\t\t\t\tcase when d.name is null then '' else d.name end as deparment,\r\n\t\t\t\t\t\t\t\tcase when j.name is null then '' else j.name end as jobtitle,\r\n\t\t\t\t\t\t\t\tcase when g.name is null then '' else g.name end as grade,\r\n\t\t\t\t\t\t\t\tcase when cp.name is null then '' else cp.name end as vessel,\r\n\t\t\t\t\t\t\t\tcase when lt.name is null then '' else lt.name end as leavetype,\r\n\t\t\t\t\t\t\t\tcase when hg.name is null then '' else hg.name end as group,\r\n\t\t\t\t\t\t\t\tcase when lt.HM_LeaveType_id is null then 0 else lt.HM_LeaveType_id end as HM_LeaveType_id,\r\n\t\t\t\t\t\t\t\tCOALESCE(CAST(EXTRACT(YEAR FROM al.datefrom) AS VARCHAR), '') AS year,\r\n\t\t\t\t\t\t\t\tCASE WHEN TO_CHAR(al.datefrom, 'Month') IS NULL THEN '' ELSE TO_CHAR(al.datefrom, 'Month') END AS month,\r\n\t\t\t\t\t\t\t\tCOALESCE(al.datefrom::TEXT, '') AS datefrom,\r\n\t\t\t\t\t\t\t\tCOALESCE(al.dateto::TEXT, '') as dateto,\r\n\t\t\t\t\t\t\t\tcase when pi.Nationality_ID is null then 0 else pi.Nationality_ID end as Nationality_ID\r\n\t\t\t\t\t\t\t    FROM HM_Employ e \r\n\t\t\t\t\t\t\t\tleft join HT_LeaveReq al on e.HM_Employ_ID = al.HM_Employ_ID\r\n\t\t\t\t\t\t\t\tleft join HM_Dept d on d.HM_Dept_ID = al.HM_Dept_ID\r\n\t\t\t\t\t\t\t\tleft join hm_grade g on g.hm_grade_id  = e.hm_grade_id\r\n\t\t\t\t\t\t\t\tleft join hm_group hg on hg.hm_group_id  = e.hm_group_id\r\n\t\t\t\t\t\t\t\tleft join HM_JobTitle j on j.HM_JobTitle_ID = al.HM_JobTitle_ID\r\n\t\t\t\t\t\t\t\tleft join C_ProjectEmploy pe on pe.hm_employ_id = al.hm_employ_id and pe.DateFrom < al.datefrom and pe.dateto > al.dateto\r\n\t\t\t\t\t\t\t\tleft join c_project cp on cp.c_project_id  = pe.c_project_id\r\n\t\t\t\t\t\t\t    left join HM_LeaveType lt on lt.HM_LeaveType_ID = al.HM_LeaveType_ID  \r\n\t\t\t\t\t\t\t\tleft join HM_PersonalInfo pi on pi.HM_Employ_ID = e.HM_Employ_ID\r\n\t\t\t\t\t\t\t\twhere e.ad_client_id =?   and e.ReportTo_ID =? and EmployStatus not in ('T','R')";
		
		// Both keys must be present and numeric. Otherwise the exception is thrown before the try
		// block and is not turned into an "Error: " string.
		Integer AD_Client_ID1 = Integer.valueOf(result.get("ad_client_id1").toString());
		Integer ReportTo_ID1 = Integer.valueOf(result.get("ReportTo_ID1").toString());
		
		PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    JSONArray jsonArray = new JSONArray();
	    try {
			// Unlike the other handlers, this query runs under the caller's transaction name.
			pstmt = DB.prepareStatement(sql, trx);
			pstmt.setInt(1, AD_Client_ID1);
			pstmt.setInt(2, ReportTo_ID1);
			rs = pstmt.executeQuery();
			 // Get metadata for the result set to find out the number of columns
	        ResultSetMetaData rsmd = rs.getMetaData();
	        // The JSON keys come from the metadata names. PostgreSQL folds unquoted aliases to
	        // lowercase, so the keys are "hm_leavetype_id" and "nationality_id", not the mixed
	        // case written in the SQL.
	        int columnCount = rsmd.getColumnCount();
	        // Loop through all the rows
	        while (rs.next()) {
	            // Create a new JSON object for each row
	            JSONObject obj = new JSONObject();
	            // Loop through each column in the row
	            for (int i = 1; i <= columnCount; i++) {
	                // Get column name
	                String colName = rsmd.getColumnName(i);
	                // Get column value
	                Object colVal = rs.getObject(i);
	                // Add the column name and value to the JSON object
	                obj.put(colName, colVal);
	            }	
	            // Add the JSON object to the JSON array
	            jsonArray.add(obj);
	        }
	    } catch (Exception e) {
	    	// Callers must tell this error text apart from JSON output, since both are returned as
	    	// a plain string.
	    	log.log(Level.SEVERE, sql, e);
	    	return "Error: " + e;
		}finally
		{
			DB.close(rs, pstmt);
			rs = null;
			pstmt = null;
		}
	    // When no employee matches, the result is "[]".
	    return jsonArray.toString();
	}
}
