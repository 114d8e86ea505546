package org.eevolution.model;

import java.sql.ResultSet;
import java.util.List;
import java.util.Properties;

import org.adempiere.core.domains.models.X_PP_Product_BOM;
import org.compiere.model.Query;

/**
 * STAND-IN for the host's manufacturing model MPPProductBOM (manufacturing module, not served):
 * the served X_PP_Product_BOM with the members the project calls.
 */
public class MPPProductBOM extends X_PP_Product_BOM {

	private static final long serialVersionUID = 20241201L;

	public MPPProductBOM(Properties ctx, int PP_Product_BOM_ID, String trxName) {
		super(ctx, PP_Product_BOM_ID, trxName);
	}

	public MPPProductBOM(Properties ctx, ResultSet rs, String trxName) {
		super(ctx, rs, trxName);
	}

	/** The active lines of this BOM in line order */
	public List<MPPProductBOMLine> getLines() {
		return new Query(getCtx(), MPPProductBOMLine.Table_Name, "PP_Product_BOM_ID=?", get_TrxName())
			.setParameters(get_ID())
			.setOnlyActiveRecords(true)
			.setOrderBy("Line")
			.list();
	}
}
