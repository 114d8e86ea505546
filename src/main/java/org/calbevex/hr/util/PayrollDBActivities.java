package org.calbevex.hr.util;

import java.util.List;

import org.calbevex.hr.model.MLeaveReg;
import org.calbevex.hr.model.MPayReg;
import org.compiere.model.Query;

/**
 * Payroll queries shared by the HR processes.
 */
public class PayrollDBActivities {

	/**
	 * The leave registers of the pay register's employee that overlap its period, oldest first.
	 * @param onlyActive only active leave registers
	 */
	public static List<MLeaveReg> getLeaveDaysOnPeriod(MPayReg payReg, boolean onlyActive) {
		return new Query(payReg.getCtx(), MLeaveReg.Table_Name, "HM_Employ_ID=? AND DateFrom<=? AND DateTo>=?", payReg.get_TrxName())
			.setParameters(payReg.getHM_Employ_ID(), payReg.getDateTo(), payReg.getDateFrom())
			.setOnlyActiveRecords(onlyActive)
			.setOrderBy("DateFrom")
			.list();
	}
}
