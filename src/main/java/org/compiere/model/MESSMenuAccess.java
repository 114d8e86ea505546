/*
 * Model class for AD_ESSMenuAccess records; both constructors, by ID or from a result-set row,
 * pass straight to the generated base.
 */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

public class MESSMenuAccess extends X_AD_ESSMenuAccess {

	public MESSMenuAccess(Properties ctx, int AD_ESSMenuAccess_ID,
			String trxName) {
		super(ctx, AD_ESSMenuAccess_ID, trxName);
	}

	public MESSMenuAccess(Properties ctx, ResultSet rs, String trxName) {
		super(ctx, rs, trxName);
	}
}
