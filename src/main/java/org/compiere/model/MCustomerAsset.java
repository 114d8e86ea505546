/*
 * Keeps one customer-asset row per shipped device and adds the shipped quantity to it. The row is
 * matched on business partner, serial value, product, shipment, guarantee date and part number.
 * saveFromShip collects these keys from a shipment line and its attribute set instance. It then
 * calls getCustomerAssetID to look for a matching active row in this instance's client and
 * organization, and loads that row or a new one when the lookup returns 0. After copying partner,
 * product, order and date details it saves the row, and beforeSave rejects any row with neither a
 * device nor a licence.
 */
package org.compiere.model;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Properties;
import java.util.logging.Level;

import org.compiere.util.DB;

public class MCustomerAsset extends X_A_CustomerAsset {

	public MCustomerAsset(Properties ctx, ResultSet rs, String trxName) {
		super(ctx, rs, trxName);
	}

	public MCustomerAsset(Properties ctx, int A_CustomerAsset_ID,
			String trxName) {
		super(ctx, A_CustomerAsset_ID, trxName);
	}

	/**
	 * Returns 0 when nothing matches or when the query fails, because the SQLException is only
	 * logged. Client and organization come from this instance rather than from the arguments.
	 * serialNo is bound to Value and partNo to versionno.
	 */
	public int getCustomerAssetID(Timestamp gDate ,String partNo
			,String serialNo,int M_Product_ID,int C_BPartner_ID, int M_InOut_ID) {
		int customerAsset_ID = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = " SELECT A_CustomerAsset_ID FROM A_CustomerAsset aca " +
				" WHERE aca.C_BPartner_ID = " + C_BPartner_ID +
				" AND aca.Value = ?" +
				" AND aca.M_device_id = " + M_Product_ID +
				" AND aca.isactive ='Y'" +
				" AND aca.AD_Client_ID = " + getAD_Client_ID() +
				" AND aca.AD_Org_ID = " + getAD_Org_ID() +  
				" AND aca.M_InOut_ID = " + M_InOut_ID +
				" AND aca.DateTo " ;
		// The guarantee date is compared as text: its first ten characters from
		// Timestamp.toString, which is the yyyy-mm-dd part. A null date matches only rows whose
		// DateTo is null.
		if (gDate != null) { 
			String sgDate = String.valueOf(gDate);
			String sgDate1  = sgDate.substring(0, 10);
			sql = sql +"='" + sgDate1 + "'";
		} else {		
			sql = sql + " IS NULL ";
		}
		sql = sql + " AND aca.versionno " ;

		// A second placeholder is added only for a non-null part number, so the bind below must be
		// conditioned the same way. A null part number matches only rows with a null versionno.
		if (partNo != null)
			sql += "= ?";
		else
			sql += "IS NULL";

		try {
			pstmt = DB.prepareStatement(sql, get_TrxName());
			pstmt.setString(1, serialNo);
			if (partNo != null)
				pstmt.setString(2, partNo);
			rs = pstmt.executeQuery();
			// Only the first row is read; with no ORDER BY, the database decides which of several
			// matches is returned.
			if (rs.next())
				customerAsset_ID = rs.getInt("A_CustomerAsset_ID");
		} catch (SQLException e) {
			log.log(Level.SEVERE, sql, e);
		} finally {
			DB.close(rs, pstmt);
			rs = null;
			pstmt = null;
		}
		return customerAsset_ID;
	}

	/**
	 * An attribute instance ID of 0 or less skips the attribute set instance, leaving guarantee
	 * date and part number null. Save failures throw from saveEx.
	 */
	public void saveFromShip(int mAttributeInstance_ID, MInOutLine sLine) {
		String serNo = null;  
		Timestamp gDate = null;  
		String partNo = null;
		int M_Product_ID = 0;
		int C_BPartner_ID = 0;
		MCustomerAsset mCustomerAsset = null;
		MAttributeSetInstance mAttributeSetInstance = null;
		
		MProduct mProduct = new MProduct(getCtx(), sLine.getM_Product_ID(), get_TrxName());
		M_Product_ID = mProduct.getM_Product_ID();
		C_BPartner_ID = sLine.getM_InOut().getC_BPartner_ID();
		
			if (mAttributeInstance_ID > 0){
			mAttributeSetInstance = new MAttributeSetInstance(
					getCtx(), mAttributeInstance_ID, get_TrxName());
				if (mAttributeSetInstance.getSerNo() != null)
					serNo = mAttributeSetInstance.getSerNo();
				if (mAttributeSetInstance.getGuaranteeDate() != null)
					gDate  = mAttributeSetInstance.getGuaranteeDate();
				if (mAttributeSetInstance.get_Value("PartNo") != null)
					partNo  = (String) mAttributeSetInstance.get_Value("PartNo");
			}
			
			// Without a serial number the product's Value becomes the asset's Value and ModelNo.
			// Serial-less lines for one product, partner, shipment and key set then share one row.
			if (serNo == null) {
				serNo = sLine.getM_Product().getValue();
			}
			
			// A lookup result of 0 yields a new record; any other ID loads the existing row, which
			// is updated in place.
			mCustomerAsset = new MCustomerAsset(getCtx(), 
					getCustomerAssetID(gDate, partNo, serNo, M_Product_ID,C_BPartner_ID,sLine.getM_InOut_ID()), get_TrxName());
			// Quantity accumulates, e.g. an existing Qty of 2 plus a line QtyEntered of 3 gives 5.
			mCustomerAsset.setQty(mCustomerAsset.getQty().add(sLine.getQtyEntered()));
			mCustomerAsset.setC_BPartner_ID(C_BPartner_ID);
			mCustomerAsset.setValue(serNo);
			mCustomerAsset.setModelNo(serNo);
			mCustomerAsset.setBPName(sLine.getM_InOut().getC_BPartner().getName());
			mCustomerAsset.setLocation(sLine.getM_InOut().getC_BPartner_Location().getName());
			if (mProduct.getClassification() != null)
				mCustomerAsset.setClassification(mProduct.getClassification());
			if (mProduct.getProductType() != null)
				mCustomerAsset.setProductType(mProduct.getProductType()); 
			mCustomerAsset.setDateFrom(sLine.getM_InOut().getMovementDate());
			mCustomerAsset.setM_Device_ID(M_Product_ID);
			mCustomerAsset.setDevice_Name(mProduct.getName());
			// DateTo is written only when a guarantee date exists, so otherwise an existing row
			// keeps its DateTo.
			if (mAttributeSetInstance != null && 
					mAttributeSetInstance.getGuaranteeDate() != null)
			mCustomerAsset.setDateTo(mAttributeSetInstance.getGuaranteeDate());
			mCustomerAsset.setVersionNo(partNo);
			mCustomerAsset.setM_InOut_ID(sLine.getM_InOut_ID());
			mCustomerAsset.setLicense_Status("N");
			mCustomerAsset.setC_Order_ID(sLine.getC_OrderLine().getC_Order_ID());
			mCustomerAsset.setDateOrdered(sLine.getC_OrderLine().getC_Order().getDateOrdered());		
			// The manufacturer is read as a generic column of the line's product, and is 0 when
			// the line has no product.
			mCustomerAsset.setM_Manufacturer_ID(
					sLine.getProduct() != null ?sLine.getProduct().get_ValueAsInt("M_Manufacturer_ID") :  0);
			
			mCustomerAsset.saveEx();
	}
	
	@Override
	protected boolean beforeSave(boolean newRecord) {
		// At least one of device or licence must be above 0; saveFromShip always sets the device
		// to the shipped product.
		if (getM_Device_ID() < 1 && getM_Licence_ID() < 1) {
			log.saveError(null, "Device / License is mandatory ");
			return false;
		}
		return true;
	}
}
