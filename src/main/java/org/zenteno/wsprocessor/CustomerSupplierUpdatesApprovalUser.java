package org.zenteno.wsprocessor;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.compiere.model.MCUUserApproval;
import org.compiere.util.DB;

/**
 * Approval lines of a customer/supplier update, from the approvers set up for its client and
 * document type (UD_CUApprovalHierarchy, one approver a level).
 */
public class CustomerSupplierUpdatesApprovalUser {

	public CustomerSupplierUpdatesApprovalUser() {
	}

	/** Creates one UD_CUUserApproval line a level; true when lines were made */
	public boolean setUserapprovalHierarchy(BigDecimal AD_Client_ID, BigDecimal C_DocType_ID,
			int UD_CUCustomerSupplierUpdates_ID, Properties ctx, String trxName) throws SQLException {
		String sql = "SELECT AD_User_ID, Line FROM UD_CUApprovalHierarchy"
				+ " WHERE AD_Client_ID=? AND C_DocType_ID=? AND IsActive='Y' ORDER BY Line";
		int created = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = DB.prepareStatement(sql, trxName);
			pstmt.setBigDecimal(1, AD_Client_ID);
			pstmt.setBigDecimal(2, C_DocType_ID);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				MCUUserApproval approval = new MCUUserApproval(ctx, 0, trxName);
				approval.setUD_CUCustomerSupplierUpdates_ID(UD_CUCustomerSupplierUpdates_ID);
				approval.setAD_User_ID(rs.getInt(1));
				approval.setLine(rs.getInt(2));
				approval.saveEx();
				created++;
			}
		} finally {
			DB.close(rs, pstmt);
		}
		return created > 0;
	}
}
