package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

import org.adempiere.core.domains.models.X_A_Asset;

/**
 * STAND-IN for the host's fixed-asset model MAsset (fixed-asset module, not served):
 * the served X_A_Asset with the constructors the project calls.
 */
public class MAsset extends X_A_Asset {

	private static final long serialVersionUID = 20241201L;

	public MAsset(Properties ctx, int A_Asset_ID, String trxName) {
		super(ctx, A_Asset_ID, trxName);
	}

	public MAsset(Properties ctx, ResultSet rs, String trxName) {
		super(ctx, rs, trxName);
	}
}
