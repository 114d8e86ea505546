package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

import org.adempiere.core.domains.models.X_A_Asset_Addition;

/**
 * STAND-IN for the host's fixed-asset model MAssetAddition (fixed-asset module, not served):
 * the served X_A_Asset_Addition with the members the project calls.
 */
public class MAssetAddition extends X_A_Asset_Addition {

	private static final long serialVersionUID = 20241201L;

	public MAssetAddition(Properties ctx, int A_Asset_Addition_ID, String trxName) {
		super(ctx, A_Asset_Addition_ID, trxName);
	}

	public MAssetAddition(Properties ctx, ResultSet rs, String trxName) {
		super(ctx, rs, trxName);
	}

	/** Sets the client's asset-addition document type */
	public void setC_DocType_ID() {
		setC_DocType_ID(MDocType.getDocType(MDocType.DOCBASETYPE_FixedAssetsAddition));
	}
}
