package org.calbevex.hr.process;

import java.util.HashMap;
import java.util.Map;

/**
 * Recalculation of the employees' provisions; shares the leave days that
 * GenerateSalaryPayableShipping.processLeave counts per leave register.
 */
public class RecalculateEmployeeProvision {

	/** Leave days per leave register ID of the register being processed */
	public static Map<Integer, Double> periodLeaveRegCount = new HashMap<Integer, Double>();
}
