package org.eevolution.model;

import java.sql.ResultSet;
import java.util.Properties;

import org.adempiere.core.domains.models.X_PP_Product_BOMLine;
import org.compiere.model.MProduct;
import org.compiere.model.MUOM;

/**
 * STAND-IN for the host's manufacturing model MPPProductBOMLine (manufacturing module, not served):
 * the served X_PP_Product_BOMLine with the members the project calls.
 */
public class MPPProductBOMLine extends X_PP_Product_BOMLine {

	private static final long serialVersionUID = 20241201L;

	public MPPProductBOMLine(Properties ctx, int PP_Product_BOMLine_ID, String trxName) {
		super(ctx, PP_Product_BOMLine_ID, trxName);
	}

	public MPPProductBOMLine(Properties ctx, ResultSet rs, String trxName) {
		super(ctx, rs, trxName);
	}

	public MProduct getProduct() {
		return MProduct.get(getCtx(), getM_Product_ID());
	}

	/** The precision of the line's unit of measure */
	public int getPrecision() {
		return MUOM.getPrecision(getCtx(), getC_UOM_ID());
	}
}
