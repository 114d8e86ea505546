/*
 * Duplicates the production estimate named by the M_ProductionEstimate_ID parameter as a new
 * estimate, together with its raw material rows and other expense rows. doIt saves the new header
 * first, then reads each kind of child row for the source and saves a copy that points at the new
 * header. Three private helpers copy the fields one by one, so any column they do not set keeps
 * the new record's default. All saves use the process transaction, and saveEx throws if a record
 * cannot be saved.
 */
package org.compiere.process;

import java.util.List;

import org.compiere.model.MOtherExpenseEstimate;
import org.compiere.model.MProductionEstimate;
import org.compiere.model.MRawMaterialsEstimate;
import org.compiere.model.Query;

/**
 * Copy All data from another Production Estimate.
 *
 */
public class CopyFromAnotherEstimaton extends SvrProcess {

	/**
	 * Stays 0 when the parameter is not supplied, and doIt then stops with a message.
	 */
	private int p_M_ProductionEstimate_ID;

	@Override
	protected void prepare() {
		ProcessInfoParameter[] parameters = getParameter();
		for (ProcessInfoParameter parameter : parameters) {
			// Only this parameter is read; any other parameter is ignored.
			if ("M_ProductionEstimate_ID".equals(parameter.getParameterName())) {
				p_M_ProductionEstimate_ID = parameter.getParameterAsInt();
			}
		}
	}

	/**	 * @see SvrProcess#doIt()	 */
	@Override
	protected String doIt() throws Exception {
		if (p_M_ProductionEstimate_ID == 0) {
			return "Invalid Production Estimate ID.";
		}

		// Fetch the source Production Estimate
		MProductionEstimate sourceEstimate = new MProductionEstimate(getCtx(), p_M_ProductionEstimate_ID, get_TrxName());
		if (sourceEstimate == null) {
			return "Source Production Estimate not found.";
		}

		// Create a new Production Estimate
		MProductionEstimate newEstimate = new MProductionEstimate(getCtx(), 0, get_TrxName());
		copyProductionEstimateData(sourceEstimate, newEstimate);
		// The header must be saved before the child loops, because each copy takes the new
		// header's M_ProductionEstimate_ID, and that ID only exists after saving.
		newEstimate.saveEx();

		// Fetch and copy related Raw Materials Estimates
		List<MRawMaterialsEstimate> rawMaterialsList = new Query(getCtx(), "M_RawMaterialsEstimate",
				"M_ProductionEstimate_ID = ?", null)
				.setParameters(p_M_ProductionEstimate_ID)
				.list();

		// Each source row gives exactly one new row. With no rows, nothing is copied, and the
		// process still reports success.
		for (MRawMaterialsEstimate rawMaterial : rawMaterialsList) {
			MRawMaterialsEstimate newRawMaterial = new MRawMaterialsEstimate(getCtx(), 0, get_TrxName());
			// The third argument attaches the copy to the new estimate instead of the source
			// estimate.
			copyRawMaterialsEstimateData(rawMaterial, newRawMaterial, newEstimate.getM_ProductionEstimate_ID());
			newRawMaterial.saveEx();
		}

		// Fetch and copy related Other Expense Estimates
		List<MOtherExpenseEstimate> otherExpenseList = new Query(getCtx(), "M_OtherExpenseEstimate",
				"M_ProductionEstimate_ID = ?", null)
				.setParameters(p_M_ProductionEstimate_ID)
				.list();

		for (MOtherExpenseEstimate otherExpense : otherExpenseList) {
			MOtherExpenseEstimate newOtherExpense = new MOtherExpenseEstimate(getCtx(), 0, get_TrxName());
			copyOtherExpenseEstimateData(otherExpense, newOtherExpense, newEstimate.getM_ProductionEstimate_ID());
			newOtherExpense.saveEx();
		}

		return "Data copied successfully to new Production Estimate.";
	}

	/**
	 * Sets the new header's fields from the source; the ID, client and any other columns not
	 * listed here are not copied.
	 */
	private void copyProductionEstimateData(MProductionEstimate source, MProductionEstimate target) {
		target.setAD_Org_ID(source.getAD_Org_ID());
		target.setDate1(source.getDate1());
		target.setC_BPartner_ID(source.getC_BPartner_ID());
		target.setSalesRep_ID(source.getSalesRep_ID());
		target.setIN_Quotation_ID(source.getIN_Quotation_ID());
		target.setC_OrderLine_ID(source.getC_OrderLine_ID());
		target.setM_Product_ID(source.getM_Product_ID());
		target.setPP_Product_BOM_ID(source.getPP_Product_BOM_ID());
		target.setQty(source.getQty());
		target.setC_UOM_ID(source.getC_UOM_ID());
		target.setTotalCost(source.getTotalCost());
		target.setunitCost(source.getunitCost());
		target.setPercentage(source.getPercentage());
		target.setnetCost(source.getnetCost());
		// The sales order is copied only when it is positive, so a source without one leaves the
		// target's default unchanged.
		if (source.getsalesOrderId() > 0)
			target.setsalesOrderId(source.getsalesOrderId());
		target.setDescription(source.getDescription());
		target.setLabourCostPercentage(source.getLabourCostPercentage());
	}

	private void copyRawMaterialsEstimateData(MRawMaterialsEstimate source, MRawMaterialsEstimate target, int newEstimateID) {
		// The parent is set from the argument, not from the source, so the copy belongs to the new
		// estimate.
		target.setM_ProductionEstimate_ID(newEstimateID);
		target.setAD_Org_ID(source.getAD_Org_ID());
		target.setLine(source.getLine());
		target.setSemi_Finished_ID(source.getSemi_Finished_ID());
		target.setC_BPartner_ID(source.getC_BPartner_ID());
		target.setM_Product_ID(source.getM_Product_ID());
		target.setC_UOM_ID(source.getC_UOM_ID());
		target.setQuantityInStock(source.getQuantityInStock());
		target.setqtyforProduction(source.getqtyforProduction());
		// The last purchase line reference is copied only when it is positive, in the same way as
		// the sales order on the header.
		if (source.getLastPurchasePrice_ID() > 0)
			target.setLastPurchasePrice_ID(source.getLastPurchasePrice_ID());
		target.setExpectedCost(source.getExpectedCost());
		target.setTotalCost(source.getTotalCost());
		target.setDescription(source.getDescription());

	}

	private void copyOtherExpenseEstimateData(MOtherExpenseEstimate source, MOtherExpenseEstimate target, int newEstimateID) {
		// Only the parent, organization, product, percentage, amount and description are copied
		// for an expense row.
		target.setM_ProductionEstimate_ID(newEstimateID);
		target.setAD_Org_ID(source.getAD_Org_ID());
		target.setM_Product_ID(source.getM_Product_ID());
		target.setPercentage(source.getPercentage());
		target.setAmount(source.getAmount());
		target.setDescription(source.getDescription());
	}

}
