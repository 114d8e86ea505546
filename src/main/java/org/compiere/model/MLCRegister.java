/*
 * Model class for C_LCRegister records, adding nothing to its generated parent; the constructors
 * load by id or from a result row.
 */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

public class MLCRegister extends X_C_LCRegister {

	private static final long serialVersionUID = 1L;

	public MLCRegister(Properties ctx, int C_LCRegister_ID, String trxName) {
		super(ctx, C_LCRegister_ID, trxName);

	}
	
	public MLCRegister(Properties ctx, ResultSet rs, String trxName) {
		super(ctx, rs, trxName);

	}
}
