package org.compiere.process;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Properties;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.MOrderLine;
import org.compiere.model.MProduct;
import org.compiere.model.MProductionEstimate;
import org.compiere.model.MRawMaterialsEstimate;
import org.compiere.model.Query;
import org.compiere.util.DB;
import org.compiere.util.Env;
import org.eevolution.model.MPPProductBOM;
import org.eevolution.model.MPPProductBOMLine;

/**
 * Creation of Raw materials from Selected Bom
 *  
 */
public class CreateRawMaterialsFromBom extends SvrProcess {
	
	/** Parameters */
	private int p_M_ProductionEstimate_ID;
	
	/**
	 * Line numbers keep counting across sub-BOM expansion within one run. They start at 0, so the
	 * first row gets 1.
	 */
	private int lineNo = 0;
    /**
     * Running total built up by calculateCost and reset at the end of doIt.
     */
    BigDecimal estimateTotalCost = Env.ZERO;

    /**
     *	Getter for Total Cost of estimate
     * @return
     */
    public BigDecimal getEstimateTotalCost() {
    	return estimateTotalCost;
    }
    /**
	 *  Prepare - e.g., get Parameters.
	 */
	protected void prepare()
	{
		ProcessInfoParameter[] parameters = getParameter();
		for (ProcessInfoParameter parameter : parameters)
		{            
			if ("M_ProductionEstimate_ID".equals(parameter.getParameterName())) {
		        p_M_ProductionEstimate_ID = parameter.getParameterAsInt();
		    }
		}
	} // prepare

	/**
	 * Process
	 * @return info
	 * @throws Exception
	 */
	@Override
	protected String doIt() throws Exception {
		if (p_M_ProductionEstimate_ID == 0)
			return "Invalid Production Estimate ID.";
		
		// Find existing RawMaterialsEstimate records
		List<MRawMaterialsEstimate> existingEstimates = findExistingRawMaterialsEstimates(p_M_ProductionEstimate_ID);
	
		// Delete existing RawMaterialsEstimate records
		if (existingEstimates != null && !existingEstimates.isEmpty())
			deleteRawMaterialsEstimates(existingEstimates);		
		
		// The old raw material rows are already deleted at this point, so the checks below throw,
		// and the deletion is rolled back.
		MProductionEstimate estimate = new MProductionEstimate (getCtx(), p_M_ProductionEstimate_ID, get_TrxName());
		if(estimate == null || estimate.getPP_Product_BOM_ID() == 0)
			throw new AdempiereException("No valid Production Estimate or BOM ID found.");
		// Find Product
		MProduct finishedProduct = new MProduct(getCtx(), estimate.getM_Product_ID(), get_TrxName());
		MPPProductBOM bom = new MPPProductBOM(getCtx(), estimate.getPP_Product_BOM_ID(), get_TrxName());
		
		// Get Quantity
		BigDecimal quantity = estimate.getQty();
			
		if (bom == null || bom.get_ID() == 0)
			throw new AdempiereException("No BOM Found.");
		
		// Recursive expansion adds every leaf line's cost into estimateTotalCost.
		createBomLines(bom, finishedProduct, quantity, estimate);
		//Setting unit Cost and Total Cost
		estimate.setTotalCost(estimateTotalCost);
		// The int 4 is BigDecimal's legacy HALF_UP rounding mode, and the result keeps the total's
		// scale. For example, 100.00 / 3 gives 33.33. A quantity of zero throws
		// ArithmeticException.
		BigDecimal unitCost = estimateTotalCost.divide(quantity, 4);
		estimate.setunitCost(unitCost);
		
		// A positive margin raises the net cost. For example, a total of 200.00 at 15 percent uses
		// a multiplier of 1.15 and gives 230.00. A null or non-positive margin leaves net cost
		// equal to total cost.
		if (estimate.getPercentage() != null && estimate.getPercentage().compareTo(BigDecimal.ZERO) > 0) 
		{ 
			// Calculate the total cost considering the margin percentage
			BigDecimal marginPercentage = estimate.getPercentage(); // Get the margin 
			// Convert percentage to decimal 
			BigDecimal multiplier = BigDecimal.ONE.add(marginPercentage.divide(Env.ONEHUNDRED));  
			// Apply the margin to the total cost 
			BigDecimal adjustedTotalCost = estimateTotalCost.multiply(multiplier).setScale(2, RoundingMode.HALF_UP);
			estimate.setnetCost(adjustedTotalCost); 
		} 
		else
			estimate.setnetCost(estimateTotalCost);
		estimate.saveEx();
		
		// Reset the running total
		estimateTotalCost = Env.ZERO;
		
		// Commit the transaction
		commitEx();			
		return "BOM created successfully.";
	}
	/**
	 * Find existing raw materials estimates
	 * @param productionEstimateId
	 * @return
	 */
	private List<MRawMaterialsEstimate> findExistingRawMaterialsEstimates(int productionEstimateId) {
		String whereClause = "M_ProductionEstimate_ID = ?";
		// Execute the query
		return new Query(getCtx(), "M_RawMaterialsEstimate", whereClause, get_TrxName())
				.setParameters(productionEstimateId)
				.list();
	}
	
	/**
	 * Delete existing raw materials estimates
	 * @param estimates
	 * @throws Exception 
	 */
	public void deleteRawMaterialsEstimates(List<MRawMaterialsEstimate> estimates) throws Exception {
		// deleteEx(true) forces the delete and throws if any row fails.
		for (MRawMaterialsEstimate estimate : estimates) 
			estimate.deleteEx(true);
	}
	

	/**
	 * Create Bom Lines
	 * @param bom
	 * @param finishedProduct
	 * @param quantity
	 * @param estimate 
	 */
	public void createBomLines(MPPProductBOM bom, MProduct finishedProduct, BigDecimal quantity, MProductionEstimate estimate) {
        // A component that is itself a BOM is expanded again with this line's movementQty. If no
        // sub-BOM is found, the component gets no raw material row at all.
        for (MPPProductBOMLine bomLine : bom.getLines()) {
            BigDecimal movementQty = calculateBomMovementQty(bomLine, quantity);
            MProduct bomProduct = bomLine.getProduct();
            if (bomProduct.isBOM()) {
                MPPProductBOM subBom = findSubBom(bomProduct, estimate);
                if (subBom != null) {
                    createBomLines(subBom, bomProduct, movementQty, estimate);
                }
            } else {
                createRawMaterialsEstimate(bomProduct, movementQty, bom, estimate);
            }
        }
    }

    /**
     * Percentage lines use QtyBatch / 100, and other lines use QtyBOM. For example, QtyBatch 25.00
     * with quantity 40 gives 0.25 × 40 = 10.00, and QtyBOM 2.5 with quantity 10 gives 25.0. The
     * result is then rounded to the line's precision.
     */
    private BigDecimal calculateBomMovementQty(MPPProductBOMLine bomLine, BigDecimal quantity) {
        BigDecimal movementQty;
        if (bomLine.isQtyPercentage()) {
            BigDecimal percentage = bomLine.getQtyBatch().divide(Env.ONEHUNDRED, 12, RoundingMode.HALF_UP);
            movementQty = percentage.multiply(quantity);
        } else {
            movementQty = bomLine.getQtyBOM().multiply(quantity);
        }
        return movementQty.setScale(bomLine.getPrecision(), RoundingMode.HALF_UP);
    }

    /**
     * Accepts a BOM for the estimate's business partner or one with no partner. With no ORDER BY,
     * which of several matches is returned depends on the database.
     */
    private MPPProductBOM findSubBom(MProduct bomProduct, MProductionEstimate estimate) {
        return new Query(getCtx(), MPPProductBOM.Table_Name,
                         "AD_Client_ID = ? AND isActive = 'Y' AND M_Product_ID = ? AND (C_BPartner_ID = ? OR C_BPartner_ID IS NULL)",
                         get_TrxName())
                .setParameters(estimate.getAD_Client_ID(), bomProduct.getM_Product_ID(), estimate.getC_BPartner_ID())
                .first();
    }

    private void createRawMaterialsEstimate(MProduct bomProduct, BigDecimal movementQty, MPPProductBOM bom, MProductionEstimate estimate) {
        MRawMaterialsEstimate rawMaterialsEstimate = new MRawMaterialsEstimate(getCtx(), 0, get_TrxName());
        lineNo += 1;
        rawMaterialsEstimate.setLine(lineNo);
        rawMaterialsEstimate.setM_ProductionEstimate_ID(p_M_ProductionEstimate_ID);
        rawMaterialsEstimate.setM_Product_ID(bomProduct.getM_Product_ID());

        // For non-expense products this value is a C_OrderLine_ID, not a price, which is why it is
        // used as an ID below. For expense products it is a cost price.
        BigDecimal lastPurchasePrice = getLastPurchasePrice(getCtx(), bomProduct.getM_Product_ID());
        MProduct mProduct = new MProduct(getCtx(), bomProduct.getM_Product_ID(), get_TrxName());
        String productType = mProduct.getProductType();
        
        // Zero means nothing was found, and ExpectedCost is then left untouched.
        if (lastPurchasePrice.compareTo(BigDecimal.ZERO) > 0) {
            if (!"E".equals(productType)) {
            	rawMaterialsEstimate.setLastPurchasePrice_ID(lastPurchasePrice.intValue());
            	MOrderLine mOrderLine = new MOrderLine(getCtx(),lastPurchasePrice.intValue(), get_TrxName());
            	rawMaterialsEstimate.setExpectedCost(mOrderLine.getPriceActual());
            	rawMaterialsEstimate.setC_BPartner_ID(mOrderLine.getC_BPartner_ID());
            } else
            	rawMaterialsEstimate.setExpectedCost(lastPurchasePrice);
        }

        // This sums all active transactions for the product, with no warehouse or organization
        // filter.
        rawMaterialsEstimate.setQuantityInStock(getStorage(bomProduct));
        // Points at the product of the BOM being expanded, so sub-BOM rows refer to their
        // semi-finished product.
        rawMaterialsEstimate.setSemi_Finished_ID(bom.getM_Product_ID());
        rawMaterialsEstimate.setC_UOM_ID(bomProduct.getC_UOM_ID());
        rawMaterialsEstimate.setqtyforProduction(movementQty);
        //Calculate Cost and total Cost
        calculateCost(movementQty, bomProduct, rawMaterialsEstimate);
        rawMaterialsEstimate.saveEx();
    }
	
	/**
	 * Get Available Quantity from Storage
	 * @param bomProduct
	 * @return qtyOnHand
	 */
	private BigDecimal getStorage(MProduct bomProduct) {
		BigDecimal movementQtySum = null;
		String whereClause = "IsActive='Y' AND M_Product_ID=?";

		String sql = "SELECT SUM(MovementQty) FROM M_Transaction WHERE " + whereClause;

		movementQtySum = DB.getSQLValueBD(get_TrxName(), sql, bomProduct.getM_Product_ID());
		if (movementQtySum == null) {
			movementQtySum = BigDecimal.ZERO;
		}

		// Any zero, whatever its scale (for example 0.000), is returned as BigDecimal.ZERO.
		return movementQtySum.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : movementQtySum;
	}

	/**
	 * Get the current cost for expense products, otherwise the latest completed order line
	 * @param ctx
	 * @param m_Product_ID
	 * @return
	 */
	public BigDecimal getLastPurchasePrice(Properties ctx, int m_Product_ID) {
		MProduct mProduct = new MProduct(ctx, m_Product_ID, get_TrxName());
		String productType = mProduct.getProductType();
		String sql = null;
		BigDecimal lastPurchasePrice = Env.ZERO;

		if ("E".equals(productType)) {
			// If the product type is 'Expense', get cost price
			sql = "SELECT CurrentCostPrice  FROM M_Cost WHERE M_Product_ID = ?";
			// Only the first M_Cost row for the product is used.
			lastPurchasePrice = DB.getSQLValueBD(get_TrxName(), sql, m_Product_ID);			
		} else {
			// Otherwise, join with C_Order table and filter by DocStatus.
			sql = "SELECT il.C_OrderLine_ID  FROM C_OrderLine il JOIN C_Order i ON il.C_Order_ID = i.C_Order_ID WHERE il.M_Product_ID = ? AND i.DocStatus = 'CO' AND i.IsSOTrx = 'N' ORDER BY i.DateOrdered DESC";
			// Newest completed purchase order first, so the first row is the latest line.
			lastPurchasePrice = DB.getSQLValueBD(get_TrxName(), sql,  m_Product_ID);				
		}
		return lastPurchasePrice != null ? lastPurchasePrice : BigDecimal.ZERO;
	}
	
	/**
	 * Calculation of Cost and Total Cost
	 * @param movementQty
	 * @param bomProduct
	 * @param rawMaterialsEstimate
	 */
	private void calculateCost(BigDecimal movementQty, MProduct bomProduct, MRawMaterialsEstimate rawMaterialsEstimate) {
		// For example, ExpectedCost 12.345 × quantity 3 = 37.035, which rounds to 37.04. This
		// value is also added to the estimate's running total.
		BigDecimal totalCost = rawMaterialsEstimate.getExpectedCost().multiply(movementQty).setScale(2, RoundingMode.HALF_UP);
		estimateTotalCost = estimateTotalCost.add(totalCost);
		rawMaterialsEstimate.setTotalCost(totalCost);		
	}
}
