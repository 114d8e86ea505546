/*
 * Model class for C_ExpenseAllocation records that adds no behaviour; both constructors, by ID or
 * from a result-set row, defer to the generated base.
 */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

public class MExpenseAllocation extends X_C_ExpenseAllocation{

	public MExpenseAllocation(Properties ctx, ResultSet rs, String trxName) {
		super(ctx, rs, trxName);

	}

	public MExpenseAllocation(Properties ctx, int C_ExpenseAllocation_ID,
			String trxName) {
		super(ctx, C_ExpenseAllocation_ID, trxName);
	}

}
