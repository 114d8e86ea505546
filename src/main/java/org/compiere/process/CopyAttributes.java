/*
 * For each selected row, creates an attribute detail record on the shipment line given by the
 * M_InOutLine_ID parameter. The selection key becomes the attribute set instance, and the row's
 * CA_OpenQty column becomes the movement quantity.
 */
package org.compiere.process;

import java.math.BigDecimal;
import java.util.logging.Level;

import org.compiere.model.MInOutLine;
import org.compiere.model.MInOutLineMA;

public class CopyAttributes extends SvrProcess {
	private int m_shipmentLineID = 0;	


	@Override
	protected void prepare() {
		ProcessInfoParameter[] para = getParameter();
		for (int i = 0; i < para.length; i++) {
			String name = para[i].getParameterName();
			if (para[i].getParameter() == null)
				;
			else if (name.equals("M_InOutLine_ID"))
				m_shipmentLineID = para[i].getParameterAsInt();
			else 
				log.log(Level.SEVERE, "Unknown Parameter: " + name);
		}
	}	//	prepare

	@Override
	protected String doIt() throws Exception {
		for(Integer key : getSelectionKeys())
		{
			// The shipment line is loaded again for each key, and only its organization is used,
			// for the new record.
			MInOutLine line = new MInOutLine(getCtx(), m_shipmentLineID, get_TrxName());
			/** Creating Instance		*/
			MInOutLineMA inoutLinema = new MInOutLineMA (getCtx(),0, get_TrxName());
			inoutLinema.setM_InOutLine_ID(m_shipmentLineID);
			inoutLinema.setM_AttributeSetInstance_ID(key);
			inoutLinema.setMovementQty(new BigDecimal(getSelectionAsInt(key, "CA_OpenQty")));
			inoutLinema.setAD_Org_ID(line.getAD_Org_ID());
			inoutLinema.saveEx();
		}
		// A null message is returned whether or not any rows were created.
		return null;
	}
}
