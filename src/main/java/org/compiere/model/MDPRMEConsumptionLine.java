/*
 * Recomputes the running hours of a vessel's main engines whenever a daily consumption line is
 * saved. afterSave gets every engine of type ME on the line's vessel from getMainEngines. For each
 * engine it sums opening hours, running-state hours from earlier report dates, and running-state
 * hours from other lines of the same date. Hours are stored as hh:mm text and turned into decimal
 * hours by TimeToBigDecimal, while BigDecimalToTime formats decimal hours back into hh:mm. Every
 * query runs in the line's transaction and logs SQL errors instead of throwing them.
 */
package org.compiere.model;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;

import org.compiere.util.DB;
import org.compiere.util.Env;

public class MDPRMEConsumptionLine extends X_C_DPRMEConsumptionLine {

	public MDPRMEConsumptionLine(Properties ctx, int C_DPRMEConsumptionLine_ID,
			String trxName) {
		super(ctx, C_DPRMEConsumptionLine_ID, trxName);
	}

	public MDPRMEConsumptionLine(Properties ctx, ResultSet rs, String trxName) {
		super(ctx, rs, trxName);
	}

	/**
	 * For each main engine, running hours become opening hours, plus hours reported before this
	 * report date, plus running-state hours already reported for this date. Both sums are queried
	 * for that engine and this line's date. The incoming success flag is returned as given, and
	 * the engine's save result is not checked.
	 */
	@Override
	protected boolean afterSave(boolean newRecord, boolean success) {
		int C_VesselEngine_ID = this.getC_VesselEngine_ID();
		MVesselEngine VesselEngine;
		BigDecimal opening,rhs_till_today,rhs_till_yesterday;
		BigDecimal total=Env.ZERO;
		ArrayList<Integer> engines = new ArrayList<Integer>(10);
		// An empty list, for a vessel without ME engines or after a failed query, means no engine
		// is updated.
		engines = getMainEngines();
		for(int j=0;j<engines.size();j++)
		{
		// Each engine is loaded in the line's own transaction, so its save belongs to the same
		// unit of work.
		VesselEngine = new MVesselEngine(getCtx(), engines.get(j), get_TrxName());
		opening=VesselEngine.getOpeningRHS();
		
		rhs_till_yesterday = getMainEngineRHStillYesterday(engines.get(j));
		
		rhs_till_today = getMainEngineRHSToday(engines.get(j));
		
		System.out.println("rhs_till_yesterday"+rhs_till_yesterday);
		// This line's own hours are added to its own engine only, in the running states ST, MN,
		// SB and TW. In any other state the line contributes nothing itself.
		if(engines.get(j) == C_VesselEngine_ID && (getVesselState().equals("ST") || getVesselState().equals("MN") || getVesselState().equals("SB") || getVesselState().equals("TW")) )
		{
			
			String runninghour = this.getRunningHours();
			
			// A running-state line with no hours entered adds nothing, giving the same total as
			// the other branch.
			if(runninghour == null)
			{
			
			total = opening.add(rhs_till_yesterday).add(rhs_till_today);
			}
			else
			{
			total = opening.add(rhs_till_yesterday).add(rhs_till_today).add(TimeToBigDecimal(runninghour));
			}
			
		}
		else
		{
		
		total = opening.add(rhs_till_yesterday).add(rhs_till_today);
		}
		// The total replaces the stored running hours instead of adding to them, so saving the
		// same line again with unchanged data gives the same value.
		VesselEngine.setRunningHours(total);
		VesselEngine.save();
		
		}
		
		return success;
	}
	
	/**
	 * Sums the engine's running-state hours on this report date, leaving out this line. In a
	 * running state this line's hours are added separately, so they are not counted twice.
	 */
	private BigDecimal getMainEngineRHSToday(int C_VesselEngine_ID)
	{
		// reportdate must equal this line's timestamp exactly, so only lines with an identical
		// stored report date count as the same day.
		String sql = "SELECT RunningHours FROM C_DPRMEConsumptionLine " 
				+ "WHERE AD_Client_ID = ?" 
				+ " AND C_Vessel_ID =  ?" 
				+ " AND c_vesselengine_id = ?" 
				+" AND VesselState IN ('ST','MN','SB','TW') "
				+" AND C_DPRMEConsumptionLine_ID <> ? "
				+" AND reportdate = ? ";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal rhsTotal = Env.ZERO ;
		
			try {
				pstmt = DB.prepareStatement(sql, get_TrxName());
				pstmt.setInt( 1,getAD_Client_ID());
				pstmt.setInt( 2,getC_Vessel_ID());
				pstmt.setInt( 3,C_VesselEngine_ID);
				pstmt.setInt( 4,get_ID());
				pstmt.setTimestamp( 5,getReportDate());
				rs = pstmt.executeQuery();
				while (rs.next()) {
					// Rows with null RunningHours are skipped rather than counted as zero.
					if(rs.getString(1)!=null)
					rhsTotal = rhsTotal.add(TimeToBigDecimal(rs.getString(1)));
				}		
			} catch (Exception e) {
				log.log(Level.SEVERE, sql, e);
			} finally {
				DB.close(rs, pstmt);
				rs = null;
				pstmt = null;
			}
			return rhsTotal;
		
		
	}
	
	/**
	 * Returns the IDs in database order; on an SQL error it logs and returns whatever was read so
	 * far.
	 */
	private ArrayList<Integer> getMainEngines()
	{
		ArrayList<Integer> engines = new ArrayList<Integer>(10);
		String sql = "SELECT  ve.C_VesselEngine_ID  FROM C_VesselEngine ve " + " WHERE ve.C_Vessel_ID = ?" + " AND ve.EngineType='ME'";
		int C_Vessel_ID = this.getC_Vessel_ID();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = DB.prepareStatement(sql, get_TrxName());
			pstmt.setInt(1, C_Vessel_ID);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				engines.add(rs.getInt(1));
			}
		} catch (Exception e) {
			log.log(Level.SEVERE, sql, e);
		} finally {
			DB.close(rs, pstmt);
			rs = null;
			pstmt = null;
		}
		return engines;
	}
	
	
	/**
	 * Sums the engine's running-state hours strictly before this line's report date.
	 */
	private BigDecimal getMainEngineRHStillYesterday(int C_vesselengine_id)
	{
		
		// The strict less-than keeps same-date lines out, because getMainEngineRHSToday counts
		// those.
		String sql = "SELECT RunningHours FROM C_DPRMEConsumptionLine " 
				+ "WHERE AD_Client_ID = ?" 
				+ " AND C_Vessel_ID =  ?" 
				+ " AND c_vesselengine_id = ?" 
				+" AND VesselState IN ('ST','MN','SB','TW') "
				+" AND reportdate < ?";
		int AD_Client_ID = getAD_Client_ID();
		int C_Vessel_ID = getC_Vessel_ID();
		Timestamp ReportDate = getReportDate();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal rhsTotal = Env.ZERO ;
		
			try {
				pstmt = DB.prepareStatement(sql, get_TrxName());
				pstmt.setInt( 1,AD_Client_ID);
				pstmt.setInt( 2,C_Vessel_ID);
				pstmt.setInt( 3,C_vesselengine_id);
				pstmt.setTimestamp( 4,ReportDate);
				rs = pstmt.executeQuery();
				while (rs.next()) {
					if(rs.getString(1)!=null)
					rhsTotal = rhsTotal.add(TimeToBigDecimal(rs.getString(1)));
				}		
			} catch (Exception e) {
				log.log(Level.SEVERE, sql, e);
			} finally {
				DB.close(rs, pstmt);
				rs = null;
				pstmt = null;
			}
			return rhsTotal;
		
		
	}
	
	/**
	 * Expects two hour digits, a separator and two minute digits; minutes are divided by 60 and
	 * rounded half up to two places. E.g. "07:45" gives 0.75 + 7 = 7.75 and "01:20" gives 1.33.
	 * Null returns 0. Text such as "7:45" or anything shorter than five characters throws inside
	 * the try, prints the stack trace and also returns 0.
	 */
	public BigDecimal TimeToBigDecimal(String Time)
	{
		
		BigDecimal retValue = Env.ZERO;
		try 
		{
			if(Time == null)
				return retValue;
			
			int hour = Integer.parseInt(Time.substring(0, 2));
			BigDecimal minute = new BigDecimal(Integer.parseInt(Time.substring(3, 5)));
			retValue = (minute).divide(new BigDecimal(60),2,BigDecimal.ROUND_HALF_UP).add(new BigDecimal(hour));
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return retValue;	
	}
	
	/**
	 * Formats decimal hours as hh:mm, padding a one-digit hour or minute with a leading zero, and
	 * null gives "00:00". E.g. 7.75 has fraction 0.75, and 0.75 × 60 = 45, giving "07:45"; a whole
	 * 12 gives "12:00".
	 */
	public String BigDecimalToTime(BigDecimal value)
	{
		
		String retTime = "00:00";
		try 
		{
			if(value == null)
				return retTime;
			
			String sTime = "00:00";
			BigDecimal fractionalPart = null;
			if(value!=null)
			{
				fractionalPart = value.remainder(BigDecimal.ONE);
				if(fractionalPart.compareTo(Env.ZERO)>0)
				{
					// The "#" pattern rounds minutes to a whole number, e.g. 7.33 gives 0.33 × 60
					// = 19.8, shown as "07:20".
					DecimalFormat ff = new  DecimalFormat("#");
					BigDecimal minutesInBD = new BigDecimal(60);
					// 60 has no fractional part, so the subtracted remainder is zero and the
					// minutes stay fraction × 60.
					minutesInBD = ((fractionalPart).multiply(new BigDecimal(60))).subtract((minutesInBD).remainder(BigDecimal.ONE));
					String minute = ff.format(minutesInBD);
					minute = minute.length()==1?"0"+minute:minute;
					
					sTime = value.toBigInteger().toString().length()==1? "0"+value.toBigInteger().toString()+":"+minute: (value.toBigInteger().toString()+":"+minute);
				}
				else
				{
					
					sTime = value.toBigInteger().toString().length()==1? "0"+value.toBigInteger().toString()+":00" : (value.toBigInteger().toString()+":00");
				}
			}
			
			return sTime;
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return retTime;
		
	
	}
	
	

}
