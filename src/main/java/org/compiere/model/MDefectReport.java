/*
 * Defect report model whose only added behaviour is in beforeSave.
 */
package org.compiere.model;

import java.sql.ResultSet;
import java.util.Properties;

public class MDefectReport extends X_C_DefectReport  {

	public MDefectReport(Properties ctx, ResultSet rs, String trxName) {
		super(ctx, rs, trxName);
	}
	
	
	public MDefectReport(Properties ctx, int C_DefectReport_ID, String trxName) {
		super(ctx, C_DefectReport_ID, trxName);
	}
	
	/**
	 * Marks a verified report with AuditStatus "C" before it is saved.
	 */
	@Override
	protected boolean beforeSave(boolean newRecord) {
		
		if(isVerified())
		{
			setAuditStatus("C");
		}
		
		// The parent class's check still decides whether the save goes ahead.
		return super.beforeSave(newRecord);
	}

}
