package org.compiere.model;

import java.math.BigDecimal;
import java.util.HashMap;

import org.compiere.util.CLogger;

public class MOrderValidator implements ModelValidator 
{
	/** Client for which this module is valid */
	private int m_AD_Client_ID = -1,m_AD_User_ID = -1,m_AD_Role_ID = -1;
	/** Logger */
	private static CLogger log = CLogger.getCLogger(MOrderValidator.class);
	
	/**
	 * 	Initialize Validation
	 *	@param engine validation engine 
	 *	@param client client
	 */
	@Override
	public void initialize (ModelValidationEngine engine, MClient client)
	{
		//client = null for global validator
		if (client != null) {
			m_AD_Client_ID = client.getAD_Client_ID();
			log.info(client.toString());
		}
		else  {
			log.info("Initializing global validator: "+this.toString());
		}
		
		// Only docValidate acts, because modelChange always returns null.
		engine.addModelChange("C_Order", this);
		engine.addDocValidate("C_Order", this);
	}	//	initialize
	
	@Override
	public int getAD_Client_ID() 
	{
		return 0;
	}
	@Override
	public String login(int AD_Org_ID, int AD_Role_ID, int AD_User_ID) {
		return null;
	}
	@Override
	public String modelChange(PO po, int type) throws Exception {
		return null;
	}
	@Override
	public String docValidate(PO po, int timing) 
	{
		MOrder order = (MOrder) po;
		MDocType dt = MDocType.get(order.getCtx(), order.getC_DocType_ID());
		dt.getDocSubTypeSO();
		// The lines are requeried, ordered by product ID.
		MOrderLine[] lines = order.getLines(true,MProduct.COLUMNNAME_M_Product_ID);
		String m_processMsg = "";
		// Only the before-complete timing does any work, and all other timings pass.
		if (timing == TIMING_BEFORE_COMPLETE) {
			System.out.println("inside before complte it");
			// Reject lines that exceed the remaining planned quantity of their project line
			if (MDocType.DOCSUBTYPESO_StandardOrder.equals(dt.getDocSubTypeSO()) || 
					MDocType.DOCBASETYPE_PurchaseOrder.equals(dt.getDocBaseType())) {
				// Every line is checked before any project line is updated, so one rejected line
				// leaves all project lines unchanged. Lines on the same project line are checked
				// with their quantities added up.
				HashMap<Integer, BigDecimal> ordered = new HashMap<>();
				for (MOrderLine line : lines) {
					BigDecimal qty = line.getQtyOrdered();
					if (line.get_ValueAsInt("C_ProjectLine_ID") > 0) {
						qty = ordered.merge(line.get_ValueAsInt("C_ProjectLine_ID"), qty, BigDecimal::add);
						MProjectLine projectLine = new MProjectLine(order.getCtx(), line.get_ValueAsInt("C_ProjectLine_ID"), order.get_TrxName());
						BigDecimal soldORpurchased = order.isSOTrx() ? (BigDecimal) projectLine.get_Value("QtySold") :(BigDecimal) projectLine.get_Value("QtyPurchased");
						// Balance is planned minus sold for sales orders, or minus purchased
						// otherwise. With planned 10 and purchased 7 the balance is 3, so an
						// ordered 4 is rejected and 3 passes.
						BigDecimal balanceQty =  projectLine.getPlannedQty().stripTrailingZeros().subtract(soldORpurchased.stripTrailingZeros());
						if (qty.compareTo(balanceQty) > 0) {
							// A non-null message stops completion, and the balance is shown
							// rounded to two decimals.
							m_processMsg = balanceQty.setScale(2, BigDecimal.ROUND_HALF_UP) + " Pending Qty Availble for Purchase Order !!";
							return m_processMsg;
						}
					}
				}
			}
			// Add the ordered quantities to the project lines
			if (MDocType.DOCSUBTYPESO_StandardOrder.equals(dt.getDocSubTypeSO()) || 
					MDocType.DOCBASETYPE_PurchaseOrder.equals(dt.getDocBaseType())) {
				for (MOrderLine line : lines) {
					BigDecimal qty = line.getQtyOrdered();
					if (line.get_ValueAsInt("C_ProjectLine_ID") > 0) {
						MProjectLine projectLine = new MProjectLine(order.getCtx(), line.get_ValueAsInt("C_ProjectLine_ID"), order.get_TrxName());
						if (order.isSOTrx())
							projectLine.set_ValueOfColumn("QtySold", qty.add((BigDecimal) projectLine.get_Value("QtySold")));
						else {
							projectLine.set_ValueOfColumn("QtyPurchased", qty.add((BigDecimal) projectLine.get_Value("QtyPurchased")));
							projectLine.setVendor_ID(order.getC_BPartner_ID());
						}
						// A failed save throws rather than returning a message, so completion is
						// aborted.
						if (!projectLine.save())
							throw new IllegalStateException("Could not create new Order");
					}
				}
				return null;
			}	
		}
		return null;
	}
}
