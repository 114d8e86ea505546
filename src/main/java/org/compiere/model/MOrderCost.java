/*
 * Sets the cost record's total to current cost price times quantity on each save, then copies that
 * total into all four unit prices of the linked order line and saves the line in the same
 * transaction.
 */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

public class MOrderCost extends X_C_OrderCost 
{
    public MOrderCost(Properties ctx, int C_OrderCost_ID, String trxName) {
    	super(ctx, C_OrderCost_ID, trxName);
    }
    public MOrderCost(Properties ctx, ResultSet rs, String trxName) {
    	super(ctx, rs, trxName);
    }
    @Override
    protected boolean beforeSave(boolean newRecord) {
    	// For example, a cost price of 2.50 and quantity 4 give 10.00.
    	setTotalCost(getCurrentCostPrice().multiply(getQty()));
		MOrderLine orderLine = new MOrderLine(getCtx(), getC_OrderLine_ID(), get_TrxName());
		// All four unit prices get the total cost, e.g. 10.00, so a line of 3 amounts to 30.00.
		orderLine.setPriceList(getTotalCost());
		orderLine.setPriceLimit(getTotalCost());
		orderLine.setPriceActual(getTotalCost());
		orderLine.setPriceEntered(getTotalCost());
		orderLine.save(get_TrxName());
		// Returns true whatever the line save gave, so the cost record is always saved.
		return true;
	}
}
