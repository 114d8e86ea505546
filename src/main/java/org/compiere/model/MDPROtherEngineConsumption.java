/*
 * Updates one engine's running hours whenever one of its other-engine consumption lines is saved.
 * afterSave adds the engine's opening hours to the hours from that engine's lines with earlier
 * report dates, taken from getOtherEngineRHStillYesterday. It then adds this line's own hours and
 * saves the total on the engine. Unlike the main-engine lines, vessel state is not checked and
 * other lines of the same report date are not included. TimeToBigDecimal turns hh:mm text into
 * decimal hours, and BigDecimalToTime does the reverse.
 */
package org.compiere.model;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.Properties;
import java.util.logging.Level;

import org.compiere.util.DB;
import org.compiere.util.Env;

public class MDPROtherEngineConsumption extends X_C_DPROtherEngineConsumption {

	public MDPROtherEngineConsumption(Properties ctx,
			int C_DPROtherEngineConsumption_ID, String trxName) {
		super(ctx, C_DPROtherEngineConsumption_ID, trxName);
	}

	public MDPROtherEngineConsumption(Properties ctx, ResultSet rs,
			String trxName) {
		super(ctx, rs, trxName);
	}

	/**
	 * The total replaces the engine's stored running hours. The incoming success flag is returned
	 * as given, and the engine's save result is not checked.
	 */
	@Override
	protected boolean afterSave(boolean newRecord, boolean success) {
		MVesselEngine VesselEngine;
		BigDecimal opening, rhs_till_yesterday;
		BigDecimal total = Env.ZERO;
		VesselEngine = new MVesselEngine(getCtx(), getC_VesselEngine_ID(),
				get_TrxName());
		opening = VesselEngine.getOpeningRHS();
		rhs_till_yesterday = getOtherEngineRHStillYesterday();
		String runningHour = getRunningHours();
		if (runningHour == null)
		{
			total = opening.add(rhs_till_yesterday);
		} else {
			total = opening.add(rhs_till_yesterday).add(
					TimeToBigDecimal(runningHour));
		}
		VesselEngine.setRunningHours(total);
		VesselEngine.save();

		return success;
	}

	private BigDecimal getOtherEngineRHStillYesterday() {

		// Lines in every vessel state count; lines dated the same as or after this line are left
		// out.
		String sql = "SELECT RunningHours FROM C_DPROtherEngineConsumption "
				+ "WHERE AD_Client_ID = ?" + " AND C_Vessel_ID = ?"
				+ " AND C_VesselEngine_ID = ?" + " AND reportdate < ?";

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal rhsTotal = Env.ZERO;
		try {
			pstmt = DB.prepareStatement(sql, get_TrxName());
			pstmt.setInt(1, getAD_Client_ID());
			pstmt.setInt(2, getC_Vessel_ID());
			pstmt.setInt(3, getC_VesselEngine_ID());
			pstmt.setTimestamp(4, getReportDate());
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// Null RunningHours rows add nothing.
				if (rs.getString(1) != null)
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
	 * Parses "hh:mm" into decimal hours with minutes rounded half up to two places, e.g. "10:06"
	 * gives 10.10. Null, short or non-numeric text returns 0 after printing the stack trace.
	 */
	public BigDecimal TimeToBigDecimal(String Time) {

		BigDecimal retValue = Env.ZERO;
		try {
			if (Time == null)
				return retValue;

			int hour = Integer.parseInt(Time.substring(0, 2));
			BigDecimal minute = new BigDecimal(Integer.parseInt(Time
					.substring(3, 5)));
			retValue = (minute).divide(new BigDecimal(60), 2,
					BigDecimal.ROUND_HALF_UP).add(new BigDecimal(hour));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return retValue;
	}

	/**
	 * Formats decimal hours as zero-padded hh:mm, e.g. 2.5 gives 0.5 × 60 = 30, shown as "02:30".
	 * Null gives "00:00".
	 */
	public String BigDecimalToTime(BigDecimal value) {

		String retTime = "00:00";
		try {
			if (value == null)
				return retTime;

			String sTime = "00:00";
			BigDecimal fractionalPart = null;
			if (value != null) {
				fractionalPart = value.remainder(BigDecimal.ONE);
				if (fractionalPart.compareTo(Env.ZERO) > 0) {
					DecimalFormat ff = new DecimalFormat("#");
					BigDecimal minutesInBD = new BigDecimal(60);
					minutesInBD = ((fractionalPart).multiply(new BigDecimal(60)))
							.subtract((minutesInBD).remainder(BigDecimal.ONE));
					String minute = ff.format(minutesInBD);
					minute = minute.length() == 1 ? "0" + minute : minute;

					sTime = value.toBigInteger().toString().length() == 1 ? "0"
							+ value.toBigInteger().toString() + ":" + minute
							: (value.toBigInteger().toString() + ":" + minute);
				} else {

					sTime = value.toBigInteger().toString().length() == 1 ? "0"
							+ value.toBigInteger().toString() + ":00"
							: (value.toBigInteger().toString() + ":00");
				}
			}

			return sTime;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return retTime;

	}

}
