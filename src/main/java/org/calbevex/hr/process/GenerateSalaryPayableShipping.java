/*
 * Turns selected payroll registers into AP invoices that pay employee salaries, and records
 * provision journals. Registers billed to the same invoice partner share one invoice. doIt checks
 * each register, then builds invoice lines from per-project attendance pay, leave salary, a
 * balance line and general payheads, and the line helpers pick a charge and a tax for each line.
 * Invoices stay in InvoiceInfo for the whole run and are completed together at the end unless
 * DocAction is DR. processLeave tallies leave days per leave register into the static
 * periodLeaveRegCount, which getTotalPaidLeaveDays and the provision journal loop read afterwards,
 * so processLeave must run first for each register.
 */
package org.calbevex.hr.process;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.MAccount;
import org.compiere.model.MBPartner;
import org.compiere.model.MBPartnerLocation;
import org.compiere.model.MCharge;
import org.compiere.model.MChargeAcct;
import org.compiere.model.MConversionType;
import org.compiere.model.MDocType;
import org.compiere.model.MGLCategory;
import org.compiere.model.MInvoice;
import org.compiere.model.MInvoiceLine;
import org.compiere.model.MJournal;
import org.compiere.model.MJournalLine;
import org.compiere.model.MPeriod;
import org.compiere.model.MProject;
import org.compiere.model.MSysConfig;
import org.compiere.model.Query;
import org.compiere.model.Tax;
import org.adempiere.core.domains.models.X_C_Charge_Acct;
import org.adempiere.core.domains.models.X_C_ElementValue;
import org.adempiere.core.domains.models.X_C_Project_Acct;
import org.adempiere.core.domains.models.X_C_ValidCombination;
import org.compiere.process.ProcessInfoParameter;
import org.compiere.process.SvrProcess;
import org.compiere.util.DB;
import org.compiere.util.Env;
import org.compiere.util.Msg;
import org.compiere.util.TimeUtil;
import org.joda.time.DateTime;
import org.calbevex.hr.model.MAttendance;
import org.calbevex.hr.model.MContract;
import org.calbevex.hr.model.MEmploy;
import org.calbevex.hr.model.MLeaveReg;
import org.calbevex.hr.model.MPayHead;
import org.calbevex.hr.model.MPayReg;
import org.calbevex.hr.model.MPayRegLine;
import org.calbevex.hr.model.X_HM_EmpProvision;
import org.calbevex.hr.util.PayrollDBActivities;

/**
 * Server process run over a window selection. Its instance fields carry state across all selected
 * registers of one run.
 */
public class GenerateSalaryPayableShipping extends SvrProcess 
{
	
	/**
	 * Statement and result set for the per-project attendance query. They are reused for each
	 * register and closed in the finally block of that register's invoice step.
	 */
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	
	/**
	 * Statement and result set for the leave salary query. It runs inside the attendance query's
	 * try block and is closed in its own finally block.
	 */
	PreparedStatement pstmt1 = null;
	ResultSet rs1 = null;
	
	List<MInvoice> PayableInvoices = null;
	
	/**
	 * Process parameter. The value DR leaves both invoices and journals unprocessed; any other
	 * value completes them.
	 */
	String p_DocAction = " ";
	
	/**
	 * Organization from the process parameter, set on each new invoice and journal header. It
	 * stays 0 when the parameter is empty.
	 */
	int p_AD_Org_ID = 0;
	
	
	/**
	 * Invoices created in this run, keyed by invoice partner ID, so registers that share a visa
	 * partner add their lines to one invoice. The closing loop of doIt completes each entry.
	 */
	HashMap<Integer, Object> InvoiceInfo = new HashMap<Integer, Object>();
	
	/**
	 * Leave days counted per leave register ID for the register being processed. It is cleared
	 * before each processLeave call and read by getTotalPaidLeaveDays and the provision journal
	 * loop. Because it is static, every instance shares it.
	 */
	public static Map<Integer,Double> periodLeaveRegCount = new HashMap<Integer, Double>();
	
	/**
	 * Days of the pay period in date order. Each day maps to the "void" message text, or to the
	 * half-day message once half of that day is on leave; processLeave drops days that are fully
	 * on leave.
	 */
	Map<Timestamp,String> periodDateMap = new TreeMap<Timestamp, String>();
	
	
	@Override
	protected void prepare() {
		
		// Parameters are matched by name. Null values are skipped, so the field defaults stay in
		// place.
		ProcessInfoParameter[] para = getParameter();
		for (int i = 0; i < para.length; i++) {
			String name = para[i].getParameterName();
			if (para[i].getParameter() == null)
				;
			else {
				if (name.equals("DocAction"))
					p_DocAction = para[i].getParameterAsString();
				else if (name.equals("AD_Org_ID"))
					p_AD_Org_ID = para[i].getParameterAsInt();
				
			}
		}

		
	}

	
	@Override
	protected String doIt() throws Exception {
		
		// Each selection key is the ID of a payroll register chosen in the window.
		for (Iterator<Integer> iterator = getSelectionKeys().iterator();
				iterator.hasNext();) {
			Integer id = iterator.next();
			System.out.println(id);
			MInvoice payableInvoice = null;
			
			MBPartner mBPartner = null;
			
			MBPartner mBPartnerVisa = null;
			
			MPayReg payReg = new MPayReg(getCtx(),id,get_TrxName());
			
			MEmploy emp = new MEmploy(getCtx(),payReg.getHM_Employ_ID(), get_TrxName());
			
			// A register already linked to a journal or an invoice is skipped, so running the
			// process again does not post it twice.
			if (payReg != null && (payReg.getGL_Journal_ID() > 0 || payReg.getC_Invoice_ID() > 0))
				continue;
			
			// A register whose earnings and deductions are both zero gets no invoice, but it still
			// reaches the leave and provision steps that follow this block.
			if (payReg != null && (payReg.get_ID() != 0) && ((payReg.getEarnAmt().compareTo(Env.ZERO) != 0) || (payReg.getDeductAmt().compareTo(Env.ZERO) != 0)))
			{
			
			// Clears an earlier message so that a register which now passes shows none. Each
			// failing check below writes its own message, saves the register and moves on to the
			// next one.
			payReg.setErrorMsg("");
			 
			
			// The approved contract whose date range covers the register's DateFrom can name a
			// visa partner. That partner is billed instead of the employee.
			MContract objContractNative = new Query(getCtx(),MContract.Table_Name, MContract.COLUMNNAME_HM_Employ_ID+"=? AND IsApproved ='Y' AND "+"  ? BETWEEN DateFrom AND DateTo ", get_TrxName())
			 .setParameters(payReg.getHM_Employ_ID(),payReg.getDateFrom()) 
			 .first();
 
			
			if(objContractNative != null && objContractNative.getC_VisaPartner_ID() > 0)
				mBPartnerVisa = new MBPartner(getCtx(),objContractNative.getC_VisaPartner_ID(),get_TrxName());
			
			 // The employee's own partner is still required. Project, leave and balance lines
			 // carry it in C_BPartner_ID even when the invoice header goes to the visa partner,
			 // and the round-off branch uses that column to find this register's lines.
			 mBPartner = new Query(getCtx(),MBPartner.Table_Name, " HM_Employ_ID = ? " , get_TrxName())
			.setParameters(payReg.getHM_Employ_ID())
			.first();
			
			 if(mBPartnerVisa == null || mBPartnerVisa.get_ID() == 0)
				 mBPartnerVisa = mBPartner;
			 
			 if(mBPartner == null || mBPartner.get_ID() ==0)
			 {
				 
				 payReg.setErrorMsg(" No Business Partner Found !!");
				 payReg.save();
				 
				 continue;
			 }
			 
			
			 
			 // The first active location of the invoice partner becomes the invoice's partner
			 // location.
			 MBPartnerLocation destinationBPartnerLoc =  new Query(getCtx(),MBPartnerLocation.Table_Name, MBPartnerLocation.COLUMNNAME_C_BPartner_ID+" = ?" , get_TrxName())
					.setParameters(mBPartnerVisa.get_ID())
					.setOnlyActiveRecords(true)
					.first();
			 
			 
			 
			 if(destinationBPartnerLoc == null || destinationBPartnerLoc.get_ID() == 0)
			 {
				 
				 payReg.setErrorMsg(" No Business Partner Location Found !! (Name : "+mBPartnerVisa.getName()+")");
				 payReg.save();
				 
				 continue;
			 }
			 
			 
			     // The highest-ID AP invoice document type of the client with BankInTransit EP is
			     // used for the invoice.
			     int docTypeID = DB.getSQLValue(get_TrxName(), "SELECT MAX(C_DocType_ID) FROM C_DocType WHERE "
			     		+" AD_Client_ID = "+payReg.getAD_Client_ID()
			     		+" AND DocBaseType = 'API' AND BankInTransit ='EP' ");
			     
			   
			    if(docTypeID == 0)
			    {
			    	payReg.setErrorMsg("Document Type Not Found (DocBase ='API' and BankInTransit ='Employee Salary Payable') !!");
			    	payReg.save();
			    	continue;
			    }
			    
			    // Checks that every payhead on the register's lines, and every payhead on active
			    // annual-leave policy lines, has a Revenue_Acct. The line helpers use that value
			    // as the charge.
			    boolean isRevenueAcct = checkExpenseAcctMapped(payReg);
			    
			    if(!isRevenueAcct)
			    {
			    	payReg.setErrorMsg(" Revenue account is not mapped  !! (Check payheads (Payreg and Annual Leave))");
			    	payReg.save();
			    	continue;
			    }
			    
			    // With Y, a nonzero balance between fixed pay and project cost goes to the
			    // round-off payhead. With N, the default, it goes to a fixed payhead.
			    String isRound = MSysConfig.getValue("HRMS_PAYREG_BALANCE_ADDED_TO_ROUNDOFF_CHARGE","N");
			    
			   //////Round Off Validation/////////////
			    if("Y".equals(isRound))
			    {
			    	// Checks up front that a round-off payhead with a revenue account exists, so
			    	// the balance line further down can always find one when the setting is Y.
			    	MPayHead roundOffPH = new Query(getCtx(),MPayHead.Table_Name, " IsRoundOffPayhead = 'Y' AND AD_Client_ID = ? AND Revenue_Acct > 0",get_TrxName())
					                                       .setParameters(payReg.getAD_Client_ID())
					                                       .setOnlyActiveRecords(true)
					                                       .first();
			    	if (roundOffPH == null || roundOffPH.get_ID() == 0)
					{
						payReg.setErrorMsg(" Revenue account is not mapped for Round Off Payhead  !! (Check payheads/Create Round Off Payhead)");
						payReg.save();
						continue;
					}
			    }
			    
			 MPeriod objPeriod = new MPeriod(getCtx(), payReg.getC_Period_ID(), get_TrxName());
			    
			    BigDecimal attFixedAmt = DB.getSQLValueBD(get_TrxName(), "SELECT COALESCE(SUM(NormalAmt),0) FROM HT_Attendance "
			    		+" WHERE HM_Employ_ID = ? AND LogDate BETWEEN ? AND ? ",payReg.getHM_Employ_ID()
			    		
			    		, objPeriod.getStartDate(),objPeriod.getEndDate());
			    
			    // Sums the register's earnings on fixed and overtime payheads. The general-line
			    // loop further down skips these payheads because project and balance lines already
			    // cover them.
			    BigDecimal payRegFixedAmt = DB.getSQLValueBD(get_TrxName(), "SELECT COALESCE(SUM(EarnAmt),0) FROM  HT_PayRegLine WHERE HT_PayReg_ID = ?"
			    		+" AND HM_PayHead_ID IN ( SELECT HM_PayHead_ID FROM HM_PayHead WHERE IsFixed ='Y' OR "
			    		+"   IsNormalOT = 'Y' OR  IsHolidayOT='Y' OR  IsFridayOT = 'Y' OR  IsBonusOT = 'Y' ) ",payReg.get_ID());
			    
			     // Rounds to whole units, so 2999.60 becomes 3000 before the balance against
			     // project cost is taken.
			     payRegFixedAmt = payRegFixedAmt.setScale(0,BigDecimal.ROUND_HALF_UP);
			     
			     int attcompare=  attFixedAmt.compareTo(payRegFixedAmt);
			     
			    	// Returns the invoice already cached for this partner, or a new one. The
			    	// register must be linked to it on the next lines before any line is built,
			    	// because the project and balance line helpers read the invoice ID from the
			    	// register.
			    	payableInvoice =  createInvoice(payReg,mBPartnerVisa,destinationBPartnerLoc,docTypeID);
			    
			    	if(payableInvoice != null && payableInvoice.get_ID() > 0)
			    	{
			    		payReg.setC_Invoice_ID(payableInvoice.get_ID());
			    		payReg.save(get_TrxName());
			    	
			    		// Running total of amounts put on project lines. It is compared later with
			    		// payRegFixedAmt to find the balance.
			    		BigDecimal acctProjectCost = Env.ZERO;
			    		StringBuffer sql = new StringBuffer();
			    		// For each project, sums normal pay and the four overtime amounts over
			    		// present-status attendance in the period. Each group becomes one project
			    		// invoice line.
			    		sql.append("SELECT SUM(NormalAmt+COALESCE(NormalOTAmt,0)+ COALESCE(FridayOTAmt,0)+")
			    		.append("COALESCE(BonusOTAmt,0)+COALESCE(HolidayOTAmt,0)) AS Amt,")
			    		.append("C_Project_ID AS C_Project_ID,HM_Employ_ID  ")
			    		.append(" FROM HT_Attendance WHERE   ")
			    		.append(" LogDate BETWEEN ? AND ?  AND C_Project_ID > 0 AND HM_Employ_ID = ? AND Status = 'P' ")
			    		.append(" GROUP BY C_Project_ID,HM_Employ_ID ");
			    		
			    		BigDecimal prjTotal = Env.ZERO;
			    		try
			    		{
			    		pstmt = DB.prepareStatement(sql.toString(), null);
						pstmt.setTimestamp(1, objPeriod.getStartDate());
						pstmt.setTimestamp(2, objPeriod.getEndDate());
						pstmt.setInt   (3, payReg.getHM_Employ_ID());
						rs = pstmt.executeQuery();
			    		while(rs.next())
			    		{
			    			MProject mPrj = new MProject(getCtx(),rs.getInt("C_Project_ID"),get_TrxName());
			    			// Rounds to two decimals; for example 1800.455 becomes 1800.46.
			    			BigDecimal projectTotal  = rs.getBigDecimal("Amt").setScale(2,BigDecimal.ROUND_HALF_UP);
			    			
			    			
			    			acctProjectCost = acctProjectCost.add(projectTotal);
			    			
			    			if(mPrj != null && mPrj.get_ID() > 0)
			    			{
			    				createInvoiceLineWithProject(payReg,mPrj,projectTotal,payableInvoice,mBPartner);
			    			}
			    			
			    		}
			    		BigDecimal leaveSalryAmt =  Env.ZERO;
			    		int leaveTypeID = 0;
			    		
			    		StringBuffer sql1 = new StringBuffer();
			    		// Sums leave salary per project found through the line details. Lines
			    		// without details get a null project, which getInt reads as 0, so that
			    		// group falls to a line without a project, charged to the leave payhead.
			    		sql1.append("SELECT SUM(h.LeaveSalaryAmt) AS Lamt ,d.C_Project_ID AS C_Project_ID,")
			    		.append(" MAX(h.HM_LeaveType_ID) AS HM_LeaveType_ID FROM HT_PayRegLine h")
			    		.append(" left join HT_PayRegLineDetails d on d.HT_PayRegLine_ID=h.HT_PayRegLine_ID ")
			    		.append(" WHERE h.HT_PayReg_ID = ? ")
			    		.append(" GROUP BY d.C_Project_ID having sum(h.LeaveSalaryAmt) !=0 ");
			    	
			    		try
			    		{
			    			pstmt1 = DB.prepareStatement(sql1.toString(), null);
			    			pstmt1.setInt(1, payReg.get_ID());
			    			rs1 = pstmt1.executeQuery();
			    			while(rs1.next())
			    			{
			    				MProject mPrj = new MProject(getCtx(),rs1.getInt("C_Project_ID"),get_TrxName());
			    				// Rounds to whole units. The HAVING clause already drops groups
			    				// summing to zero, and a sum such as 0.4 that rounds to 0 is
			    				// skipped by the check below.
			    				leaveSalryAmt = rs1.getBigDecimal("Lamt").setScale(0, BigDecimal.ROUND_HALF_UP);
			    				leaveTypeID   = rs1.getInt("HM_LeaveType_ID");
			    				
			    				if(leaveSalryAmt == null || leaveSalryAmt.compareTo(Env.ZERO) == 0)
			    					continue;
			    				
			    				// The contract current at DateFrom in the register's organization
			    				// gives the leave policy used to find the payhead.
			    				MContract objContract = emp.getCurrentContract(payReg.getDateFrom(), payReg.getAD_Org_ID());
			    				
			    				// Takes the highest payhead among the policy lines for this leave
			    				// type. When none is found, no invoice line is made for the
			    				// amount.
			    				int payHead = DB.getSQLValue(get_TrxName(), " SELECT MAX(lpl.HM_Payhead_ID) FROM HM_LeavePolicy "
			    						+"  lp LEFT JOIN HM_Contract con ON lp.HM_LeavePolicy_ID = con.HM_LeavePolicy_ID "
			    						+"  LEFT JOIN HM_LeavePolicyLine lpl ON lpl.HM_LeavePolicy_ID =  lp.HM_LeavePolicy_ID "
			    						+"  WHERE con.HM_Contract_ID = ? AND lpl.HM_LeaveType_ID = ? ", objContract.getHM_Contract_ID(),leaveTypeID);
			    				
			    				MPayHead  leavePayHead = new MPayHead(getCtx(), payHead, get_TrxName());
			    				
			    				if(leavePayHead != null && leavePayHead.get_ID() > 0)
			    				{
			    					if(mPrj != null && mPrj.get_ID() > 0)
			    					{
			    						createInvoiceLineWithProject(payReg,mPrj,leaveSalryAmt,payableInvoice,mBPartner);
			    					}
			    					else
			    					{
			    						createInvoiceLineWithoutProject(payReg,leavePayHead,leaveSalryAmt,payableInvoice,mBPartner);
			    					}
			    					
			    					// Only when this setting is Y does leave salary count toward
			    					// project cost and so reduce the balance. With N, leave lines
			    					// are added on top of the fixed total.
			    					String leaveSalarybyComponent = MSysConfig.getValue("ANNUAL LEAVE PAID BY FORMULA COMPONENT","N", emp.getAD_Client_ID(), emp.getAD_Org_ID());
									
									if(leaveSalarybyComponent.equals("Y")) 
									{
										acctProjectCost = acctProjectCost.add(leaveSalryAmt);
									}
			    					
			    				}
			    			}
			    		}
			    		catch(Exception e)
			    		{
			    			throw e;
			    		}
			    		finally
			    		{
			    			rs1.close();
			    			pstmt1.close();
			    		}
			    		
			    		// Example: fixed pay 3000 with project lines of 1800.40 and 1199.00 gives
			    		// a balance of 0.60, which goes on a line for the round-off or fixed
			    		// payhead. A balance of exactly 1 or -1 still gets a line.
			    		BigDecimal balanceAmt = payRegFixedAmt.subtract(acctProjectCost);
			    		  
			    		MPayHead  balanceAmtPH = null;
			    		
			    		if(balanceAmt != null && balanceAmt.compareTo(Env.ZERO) != 0)
			    		{
			    			
			    			if(isRound.equals("N"))
			    			{
			    				// Takes the first active fixed payhead of the client that has a
			    				// revenue account.
			    				balanceAmtPH = new Query(getCtx(),MPayHead.Table_Name, " IsFixed = 'Y' AND AD_Client_ID = ? AND Revenue_Acct > 0",get_TrxName())
									  .setParameters(payReg.getAD_Client_ID())
									  .setOnlyActiveRecords(true)
									  .first();
			    			}
			    			else
			    			{
			    				balanceAmtPH = new Query(getCtx(),MPayHead.Table_Name, " IsRoundOffPayhead = 'Y' AND AD_Client_ID = ? AND Revenue_Acct > 0",get_TrxName())
																	.setParameters(payReg.getAD_Client_ID())
																	.setOnlyActiveRecords(true)
																	.first();
			    			}
			    			
			    			// A balance outside -1..1 unlinks the register. When other registers
			    			// share the invoice, only this register's lines are taken off it.
			    			// Otherwise the invoice status is set to VO directly, without
			    			// processIt, and it leaves InvoiceInfo, so a later register of the
			    			// same partner gets a new invoice. The continue also skips the
			    			// general payhead lines below.
			    			if(balanceAmt.compareTo(Env.ONE) > 0 || balanceAmt.compareTo(new BigDecimal(-1))< 0 )
			    			{
			    				payReg.setC_Invoice_ID(0);
				    			payReg.setErrorMsg("Round Off greater than one !!");
				    			payReg.save(get_TrxName());
				    			// Counts the registers still linked to the invoice after this one
				    			// was unlinked. A positive count means other employees' lines must
				    			// stay on the invoice.
				    			if(DB.getSQLValue(get_TrxName(), "SELECT COUNT(*) FROM HT_PayReg WHERE C_Invoice_ID = ?", payableInvoice.get_ID()) > 0)
				    			{
				    				for (MInvoiceLine invLine : payableInvoice.getLines(true))
				    					if(invLine.get_ValueAsInt("C_BPartner_ID") == mBPartner.get_ID())
				    						invLine.deleteEx(true);
				    				continue;
				    			}
				    			payableInvoice.setDocStatus("VO");
				    			payableInvoice.setDescription("Round Off greater than one !!");
				    			payableInvoice.save(get_TrxName());
				    			InvoiceInfo.remove(mBPartnerVisa.get_ID());
				    			continue;
			    			}
			    			
			    			// With no matching payhead the balance gets no line. That can happen
			    			// only under N, since under Y the payhead was checked earlier.
			    			if(balanceAmtPH != null && balanceAmtPH.get_ID() > 0)
			    			createInvoiceLineWithoutProject(payReg,balanceAmtPH,balanceAmt,payableInvoice,mBPartner);
			    			
			    			
			    		}
			    		
			    		
			    		
			    		}
			    		
			    		catch(Exception e)
			    		{
			    			throw e;
			    		}
			    		finally
			    		{
			    			rs.close();
			    			pstmt.close();
			    		}
			    	
			    		

			    		 
			    			// Reloads all lines of the register. Fixed and overtime payheads are
			    			// skipped, and only general payheads produce lines; createInvoiceLine
			    			// further limits these to earning and deduction pay types.
			    			List<MPayRegLine> lines = new Query(getCtx(),MPayRegLine.Table_Name,MPayRegLine.COLUMNNAME_HT_PayReg_ID+" = ? ",get_TrxName())
			    			  .setParameters(payReg.get_ID())
			    			  .list();
			    			
			    			
			    			
			    			for (Iterator iterator2 = lines.iterator(); iterator2.hasNext();) {
								MPayRegLine mPayRegLine = (MPayRegLine) iterator2.next();
								
								if(mPayRegLine.getHM_PayHead().isFixed() || mPayRegLine.getHM_PayHead().isNormalOT()
										|| mPayRegLine.getHM_PayHead().isBonusOT() ||
										mPayRegLine.getHM_PayHead().isHolidayOT() ||
								          mPayRegLine.getHM_PayHead().isFridayOT())
								{
									continue;
								}
								
								if(mPayRegLine.getHM_PayHead().isGeneral())
								{
									createInvoiceLine(payReg,payableInvoice,mPayRegLine); 
								}
								
							}
			    			
			    		
			    			
			    		}
			     		
			     }
			          
			      List<X_HM_EmpProvision> provisions = new ArrayList<X_HM_EmpProvision>();  
			     
			     // Cleared so that leave counts from the previous register do not add to this one;
			     // processLeave then fills it.
			     periodLeaveRegCount.clear();
			     
			     // Fills periodDateMap with each day from DateFrom through DateTo. The date is
			     // tested before it advances, so the last key added is DateTo itself: the 1st to
			     // the 30th gives 30 keys, and equal dates give none.
			     Timestamp date = payReg.getDateFrom();
				 int i = 0;
				while (date.compareTo(payReg.getDateTo()) < 0) {
					DateTime dateDT = new DateTime(payReg.getDateFrom());
					DateTime PlusDateDT = dateDT.plusDays(i);
					date = new Timestamp(PlusDateDT.getMillis());
					String value = Msg.getMsg(Env.getCtx(), "void");
					periodDateMap.put(date, value);
					i++;
				}

				// Must run before the two leave-day totals below, which read periodLeaveRegCount.
				periodDateMap = processLeave(payReg, periodDateMap, true);
				

			    	 // Working days plus accrued leave days form the divisor for each provision
			    	 // share.
			    	 double attendanceDays = MAttendance.getWorkingDays(payReg.getHM_Employ_ID(), payReg.getC_Period_ID());
			    	 // Paid leave days from registers flagged to accrue annual leave (L) or
			    	 // gratuity (G).
			    	 BigDecimal accruedALDays = getTotalPaidLeaveDays((MEmploy)payReg.getHM_Employ(),(MPeriod)payReg.getC_Period(), true,"L");
			    	 BigDecimal accruedGRDays = getTotalPaidLeaveDays((MEmploy)payReg.getHM_Employ(),(MPeriod)payReg.getC_Period(), true,"G");
			    	
			    	 BigDecimal prjAmt = Env.ZERO;
			    	 
			    	 String description = "";
			    	
			    	 if(provisions != null && provisions.size() > 0)
			    	 {
			    		 
			    		 // One journal per register holds an expense and revenue pair for each
			    		 // share of each provision.
			    		 MJournal objJournal = createJournal(payReg);
			    		 
			    		 if(objJournal != null && objJournal.get_ID() > 0)
			    		 {
			    		 for (Iterator iterator2 = provisions.iterator(); iterator2.hasNext();) {
							X_HM_EmpProvision objProvision = (X_HM_EmpProvision) iterator2.next();
							
							MPeriod mPeriod = new MPeriod(getCtx(), objProvision.getC_Period_ID(), get_TrxName());
								
							int periodDays = (TimeUtil.getDaysBetween(mPeriod.getStartDate(), mPeriod.getEndDate(), null) + 1);
							
							// Projects on which the employee had attendance during the provision's
							// own period.
							List<MProject> Projects = new Query(getCtx(),MProject.Table_Name," C_Project_ID IN "
									+"(SELECT DISTINCT C_Project_ID "
									+" FROM HT_Attendance WHERE HM_Employ_ID = ? AND LogDate BETWEEN ? AND ? ) ",get_TrxName())
									.setParameters(objProvision.getHM_Employ_ID(),mPeriod.getStartDate(),mPeriod.getEndDate())
									.list();
							
							 
							BigDecimal amtPaid = Env.ZERO;
							
							
							
							for (Iterator iterator3 = Projects.iterator(); iterator3.hasNext();) {
								MProject mProject = (MProject) iterator3.next();
								
								// Present-status attendance days on this project in the provision
								// period.
								int totalProjectDays = DB.getSQLValue(null," SELECT COALESCE(COUNT(*),0) AS count FROM HT_Attendance WHERE "
										+" C_Project_ID = "+mProject.get_ID()+" "
										+"  AND Status = 'P' AND "
										+"  HM_Employ_ID = "+objProvision.getHM_Employ_ID()
								        +" AND LogDate BETWEEN '"+mPeriod.getStartDate()+"'"
								        +"  AND '"+mPeriod.getEndDate()+"'"); 
								
								// Each half-day attendance row removes half a day. For example, 20
								// present days and 3 half-day rows give 20 - 1.50 = 18.50.
								BigDecimal projectDays = new BigDecimal(totalProjectDays).subtract(getHalfDaysLeaves(objProvision.getHM_Employ_ID(),mPeriod.get_ID()));
								
								// Example: a gratuity of 300, 18.50 project days, 25 working days
								// and 5 accrued gratuity days give 300 × 18.50 / 30 = 185.0000.
								// That amount is posted as a debit and a matching credit on the
								// project.
								if(objProvision.getProvisionType().equals("G"))
								{
									
								 prjAmt = objProvision.getAmount().multiply(projectDays)
								.divide(new BigDecimal(attendanceDays).add(accruedGRDays), 4, BigDecimal.ROUND_HALF_UP);
								 description = " (Gratuity Calculation ) ";
								  description += projectDays != null ? " Project Days "+projectDays:"";
								}
								else
								{
								 prjAmt = (objProvision.getAmount().multiply(projectDays)
								.divide(new BigDecimal(attendanceDays).add(accruedALDays), 4, BigDecimal.ROUND_HALF_UP));
								 description = " (Annual Leave Calculation ) ";
								 description += projectDays != null ? " Project Days "+projectDays:"";
								}
								 
								 description = description+projectDays != null ? " Project Days "+projectDays:"";
								 
								amtPaid = amtPaid.add(prjAmt);
								//Create Expense
								crateJournalLines(objJournal, objProvision, "Exp", prjAmt,mProject,description);
								//Create Revenue
								crateJournalLines(objJournal, objProvision, "Rev", prjAmt,mProject,description);
							}
							
							// Leave days of registers that have a project and an accrual flag take
							// a share by the same formula, booked to that leave register's
							// project.
							for(Integer leaveRegID : periodLeaveRegCount.keySet())
							 {
								MLeaveReg leaveReg = new MLeaveReg(getCtx(),leaveRegID,get_TrxName());
								
								
								 
								if(leaveReg != null  && leaveReg.getC_Project_ID() > 0 && (leaveReg.isAccrueAL() || leaveReg.isAccrueGR()))
								{
									BigDecimal   leaveCount = new BigDecimal(periodLeaveRegCount.get(leaveRegID));
									
									if(objProvision.getProvisionType().equals("G") && leaveReg.isAccrueGR())
									{
										prjAmt = objProvision.getAmount().multiply(leaveCount)
												.divide(new BigDecimal(attendanceDays).add(accruedGRDays), 4, BigDecimal.ROUND_HALF_UP);
												description = " (Gratuity Calculation From Leave Register) ";
												 description += leaveCount != null ? " Project Leave Days "+leaveCount:"";
									}
									else
									{
										prjAmt = (objProvision.getAmount().multiply(leaveCount)
												.divide(new BigDecimal(attendanceDays).add(accruedALDays), 4, BigDecimal.ROUND_HALF_UP));
												 description = " (Annual Leave Calculation From Leave Register ) ";
												 description += leaveCount != null ? " Project Leave Days "+leaveCount:"";
									}
									
									amtPaid = amtPaid.add(prjAmt);
									//Create Expense
									crateJournalLines(objJournal, objProvision, "Exp", prjAmt,(MProject)leaveReg.getC_Project(),description);
									//Create Revenue
									crateJournalLines(objJournal, objProvision, "Rev", prjAmt,(MProject)leaveReg.getC_Project(),description);
								}
								 
								 
							 }
							
							// The part of the provision not covered by project shares goes on
							// lines without a project when it exceeds 0.001. MathContext(4) keeps
							// four significant digits, not decimals: 1234.567 becomes 1235 and
							// 10.125 becomes 10.13.
							if(amtPaid.compareTo(objProvision.getAmount()) != 0 &&  new BigDecimal(0.001).compareTo(objProvision.getAmount().subtract(amtPaid)) < 0)
							{
								
								if(objProvision.getProvisionType().equals("G"))
								{
									description = " (Gratuity Provision Without Project)";
								}
								else
								{
									description = " (Annual Leave Provision Without Project)";
								}
								
								crateJournalLines(objJournal, objProvision, "Exp", objProvision.getAmount().subtract(amtPaid)
										.round(new MathContext(4,RoundingMode.HALF_UP)),null,description);
								
								crateJournalLines(objJournal, objProvision, "Rev", objProvision.getAmount().subtract(amtPaid)
										.round(new MathContext(4,RoundingMode.HALF_UP)),null,description);
								
							}
							
			    		 }
			    		 
			    		 // Links the journal to the register, which makes later runs skip this
			    		 // register.
			    		 payReg.setGL_Journal_ID(objJournal.getGL_Journal_ID());
			    		 payReg.save(get_TrxName());
			    		 
			    		 
			    		 
			    		 // The journal is completed and saved unless DocAction is DR.
			    		 if(!p_DocAction.equals("DR") && objJournal.processIt("CO"))
			    			 objJournal.saveEx();
			    		 }
			    		 
			    	 }
			    	
		}
		
		// Completes each cached invoice unless DocAction is DR. Invoices voided by the round-off
		// branch were removed from the map, so they are not completed. An exception is printed and
		// the loop goes on with the next invoice.
		Iterator hmIterator = InvoiceInfo.entrySet().iterator(); 
		
		while (hmIterator.hasNext()) { 
			Map.Entry mapElement = (Map.Entry)hmIterator.next(); 
			MInvoice mInv = (MInvoice) mapElement.getValue();
			
			if(mInv == null)
				continue;
			
			try
			{
				if(!p_DocAction.equals("DR") && mInv.processIt("CO"))
					mInv.saveEx();
			}
			catch(Exception e)
			{
				System.out.println(e);
			}
		} 
		return null;
		
	}

	/**
	 * For each leave register overlapping the pay period, this walks the overlapping days. The
	 * leave's own first day counts 0.5 for duration B or S, its own last day counts 0.5 for E or
	 * S, and every other day counts 1, so a leave begun before the period counts the period's
	 * first day whole. For example, leave on the 3rd to 5th with duration S gives 0.5 + 1 + 0.5
	 * = 2.0. Full days are removed from periodDateMap, and half days are toggled through
	 * removeFromPeriodDateMap.
	 */
	public static Map<Timestamp, String> processLeave(MPayReg payReg, Map<Timestamp, String> periodDateMap,
			boolean IsFromRecalculatePremium) {
		String halfDay = Msg.getMsg(Env.getCtx(), "halfday");
		// Leave registers that touch the register's period. The four branches below pick which
		// dates to walk.
		List<MLeaveReg> leaveRegList = PayrollDBActivities.getLeaveDaysOnPeriod(payReg, true);
		for (MLeaveReg leaveReg : leaveRegList) {
			Timestamp leaveDate = null;
			Double leaveCount = 0.0;
			// First branch: the leave starts on or before the period start and ends inside the
			// period. The walk runs from the period start to the leave end.
			if (leaveReg.getDateFrom().compareTo(payReg.getDateFrom()) <= 0) {
				if (leaveReg.getDateTo().compareTo(payReg.getDateTo()) <= 0
						&& leaveReg.getDateTo().compareTo(payReg.getDateFrom()) >= 0) {

					for (leaveDate = payReg.getDateFrom(); leaveDate
							.compareTo(leaveReg.getDateTo()) <= 0; leaveDate = new Timestamp(
									new DateTime(leaveDate).plusDays(1).getMillis())) {
						if ((leaveDate.compareTo(leaveReg.getDateFrom()) == 0) && (leaveReg.getDuration().equals("B")
								|| leaveReg.getDuration().equals("S"))) {
							leaveCount += 0.5;
							periodDateMap = removeFromPeriodDateMap(periodDateMap, leaveDate, halfDay);
						} else if ((leaveDate.compareTo(leaveReg.getDateTo()) == 0) && (leaveReg.getDuration().equals("E")
								|| leaveReg.getDuration().equals("S"))) {
							leaveCount += 0.5;
							periodDateMap = removeFromPeriodDateMap(periodDateMap, leaveDate, halfDay);
						} else {
							leaveCount += 1;
							periodDateMap.remove(leaveDate);
						}
					}

				} else if (leaveReg.getDateTo().compareTo(payReg.getDateTo()) >= 0) {

					// Second branch: the leave covers the whole period, so every period day is
					// walked.
					for (leaveDate = payReg.getDateFrom(); leaveDate
							.compareTo(payReg.getDateTo()) <= 0; leaveDate = new Timestamp(
									new DateTime(leaveDate).plusDays(1).getMillis())) {
						if ((leaveDate.compareTo(leaveReg.getDateFrom()) == 0) && (leaveReg.getDuration().equals("B")
								|| leaveReg.getDuration().equals("S"))) {
							leaveCount += 0.5;
							periodDateMap = removeFromPeriodDateMap(periodDateMap, leaveDate, halfDay);
						} else if (leaveDate.compareTo(leaveReg.getDateTo()) == 0 && (leaveReg.getDuration().equals("E")
								|| leaveReg.getDuration().equals("S"))) {
							leaveCount += 0.5;
							periodDateMap = removeFromPeriodDateMap(periodDateMap, leaveDate, halfDay);
						} else {
							leaveCount += 1;
							periodDateMap.remove(leaveDate);
						}
					}
				}
			} else if (leaveReg.getDateFrom().compareTo(payReg.getDateFrom()) >= 0) {

				// Third branch: the leave starts after the period start and ends inside the
				// period, so only the leave's own days are walked.
				if (leaveReg.getDateTo().compareTo(payReg.getDateTo()) <= 0) {

					for (leaveDate = leaveReg.getDateFrom(); leaveDate
							.compareTo(leaveReg.getDateTo()) <= 0; leaveDate = new Timestamp(
									new DateTime(leaveDate).plusDays(1).getMillis())) {
						if ((leaveDate.compareTo(leaveReg.getDateFrom()) == 0) && (leaveReg.getDuration().equals("B")
								|| leaveReg.getDuration().equals("S"))) {
							leaveCount += 0.5;
							periodDateMap = removeFromPeriodDateMap(periodDateMap, leaveDate, halfDay);
						} else if (leaveDate.compareTo(leaveReg.getDateTo()) == 0 && (leaveReg.getDuration().equals("E")
								|| leaveReg.getDuration().equals("S"))) {
							leaveCount += 0.5;
							periodDateMap = removeFromPeriodDateMap(periodDateMap, leaveDate, halfDay);
						} else {
							leaveCount += 1;
							periodDateMap.remove(leaveDate);
						}
					}
				} else if (leaveReg.getDateTo().compareTo(payReg.getDateTo()) >= 0
						&& leaveReg.getDateFrom().compareTo(payReg.getDateTo()) <= 0) {

					// Fourth branch: the leave starts inside the period and ends after it. The
					// walk runs from the leave start to the period end. A leave lying wholly
					// outside the period matches no branch and counts 0.
					for (leaveDate = leaveReg.getDateFrom(); leaveDate
							.compareTo(payReg.getDateTo()) <= 0; leaveDate = new Timestamp(
									new DateTime(leaveDate).plusDays(1).getMillis())) {
						if ((leaveDate.compareTo(leaveReg.getDateFrom()) == 0) && (leaveReg.getDuration().equals("B")
								|| leaveReg.getDuration().equals("S"))) {
							leaveCount += 0.5;
							periodDateMap = removeFromPeriodDateMap(periodDateMap, leaveDate, halfDay);
						} else if (leaveDate.compareTo(leaveReg.getDateTo()) == 0 && (leaveReg.getDuration().equals("E")
								|| leaveReg.getDuration().equals("S"))) {
							leaveCount += 0.5;
							periodDateMap = removeFromPeriodDateMap(periodDateMap, leaveDate, halfDay);
						} else {
							leaveCount += 1;
							periodDateMap.remove(leaveDate);
						}
					}
				}
			}
			// Adds to an existing count for the same register ID, so a register returned twice has
			// its days summed.
			if (periodLeaveRegCount.get(leaveReg.get_ID()) != null) {
				periodLeaveRegCount.put(leaveReg.get_ID(), periodLeaveRegCount.get(leaveReg.get_ID()) + leaveCount);
			} else {
				periodLeaveRegCount.put(leaveReg.get_ID(), leaveCount);
			}
		}
		// Hands the same map object to RecalculateEmployeeProvision, so both classes then see one
		// map.
		if(IsFromRecalculatePremium) {
			RecalculateEmployeeProvision.periodLeaveRegCount = periodLeaveRegCount;
		}

		return periodDateMap;

	}

	/**
	 * Toggles a date. The first half day marks the date with the half-day value; a second half day
	 * on the same date, such as an E-ending leave meeting a B-starting one, removes the date as a
	 * full day off. The date is expected to be a key already.
	 */
	private static Map<Timestamp, String> removeFromPeriodDateMap(Map<Timestamp, String> periodDateMap,
			java.sql.Timestamp leaveDate, String value) {
		if (periodDateMap.get(leaveDate).equals(value)) {
			periodDateMap.remove(leaveDate);
		} else {
			periodDateMap.put(leaveDate, value);
		}
		return periodDateMap;
	}
	
	/**
	 * Sums, over the registers in periodLeaveRegCount, the counts of those flagged to accrue
	 * annual leave (type L) or gratuity (type G). For example, 2.0 and 1.5 from two annual-leave
	 * registers give 3.5 for L.
	 */
	private static BigDecimal getTotalPaidLeaveDays(MEmploy employ,MPeriod period,boolean isConsiderAnnualLeave,String type) {
		
		BigDecimal paidLeaveCount = Env.ZERO;
		MLeaveReg mLeaveReg;
		
		for(Integer leaveRegID : periodLeaveRegCount.keySet())
		{
			mLeaveReg = new MLeaveReg(Env.getCtx(),leaveRegID,null);
			
			if(mLeaveReg != null && type.equals("L") && mLeaveReg.isAccrueAL())
			{
			paidLeaveCount = paidLeaveCount.add(new BigDecimal(periodLeaveRegCount.get(leaveRegID)));
		}
			if(mLeaveReg != null && type.equals("G") && mLeaveReg.isAccrueGR())
			{
			paidLeaveCount = paidLeaveCount.add(new BigDecimal(periodLeaveRegCount.get(leaveRegID)));
			}
		}
		
		return paidLeaveCount;
	}
	
	/**
	 * Total LeaveDays on the employee's register lines for the period whose leave type is annual.
	 * It returns 0 when the query returns null.
	 */
	private BigDecimal getAnnualLeaveDays(int employID, int periodID)
	{
		BigDecimal annualLeaveDays = DB.getSQLValueBD(get_TrxName(), "SELECT COALESCE(SUM(il.LeaveDays),0) "
				+" FROM HT_PayReg reg LEFT JOIN HT_PayRegLine il ON il.HT_PayReg_ID = reg.HT_PayReg_ID"
				+" WHERE reg.HM_Employ_ID = ? AND  reg.C_Period_ID = ? AND "
				+" il.HM_LeaveType_ID  IN (SELECT HM_LeaveType_ID FROM HM_LeaveType "
				+" WHERE IsAnnualLeave ='Y') ",employID,periodID);
		
		if(annualLeaveDays != null)
			return annualLeaveDays;
		
			return Env.ZERO;
	}
	
	/**
	 * Unpaid days are unpaid-type leave days, plus absent attendance days, plus half of the
	 * present half-day rows. For example, 2 unpaid days, 1 absence and 3 half-day rows give 2 + 1
	 * + 1.50 = 4.50.
	 */
	private BigDecimal getLopLeaves(int employID, int periodID)
	{
		
		//Unpaid Leave Calculation.
		BigDecimal lopLeaveDays = DB.getSQLValueBD(get_TrxName(), "SELECT COALESCE(SUM(il.LeaveDays),0) "
				+" FROM HT_PayReg reg LEFT JOIN HT_PayRegLine il ON il.HT_PayReg_ID = reg.HT_PayReg_ID"
				+" WHERE reg.HM_Employ_ID = ? AND  reg.C_Period_ID = ? AND "
				+" il.HM_LeaveType_ID  IN (SELECT HM_LeaveType_ID FROM HM_LeaveType "
				+" WHERE  PayType ='U') ",employID,periodID);
		
		lopLeaveDays = lopLeaveDays == null ? Env.ZERO : lopLeaveDays;
		
		
		
		//Absents/Unpaid Leave from Attendance.
		BigDecimal attendanceUnpaid = DB.getSQLValueBD(get_TrxName(), " SELECT COUNT(*) FROM HT_Attendance  "
				+"WHERE HM_Employ_ID = ? AND   C_Period_ID = ? AND  Status = 'A' ",employID,periodID);
		
		if(attendanceUnpaid != null)
			lopLeaveDays = lopLeaveDays.add(attendanceUnpaid);
		
		
		
		//Half/Unpaid Leave from Attendance.
		BigDecimal halfDays = DB.getSQLValueBD(get_TrxName(), " SELECT COUNT(*) FROM HT_Attendance WHERE "
				+ " C_Period_ID = ? AND "
				+" HM_Employ_ID = ? AND  Status = 'P' AND "
				+" Type = 'H'",periodID,employID);
		
		if(halfDays != null && halfDays.compareTo(Env.ZERO) > 0)
			lopLeaveDays = lopLeaveDays.add(halfDays.divide(new BigDecimal(2), 2, BigDecimal.ROUND_HALF_UP));
		
		
		
		return lopLeaveDays;
	}
	
	
	/**
	 * Days from the period start to the join date when the employee joined inside the period, else
	 * 0. A join on the 11th of a period starting on the 1st gives 10.
	 */
	private int getJoinDays(int employID, int periodID)
	{
		
		MPeriod period = new MPeriod(Env.getCtx(),periodID, get_TrxName());
		
		Timestamp startDate =  DB.getSQLValueTS(get_TrxName()," SELECT  JoinDate FROM HM_Employ WHERE HM_Employ_ID = ?"
				+" AND JoinDate BETWEEN ? AND ? ", employID,period.getStartDate(),period.getEndDate());
		
		if(startDate != null)
			return TimeUtil.getDaysBetween(period.getStartDate(), startDate, null);
		
		return 0;
		
	}
	/**
	 * Days from the end-of-service date to the period end when that date falls inside the period,
	 * else 0.
	 */
	private int getEosDays(int employID, int periodID)
	{
		
		MPeriod period = new MPeriod(Env.getCtx(),periodID, get_TrxName());
		
		Timestamp startDate =  DB.getSQLValueTS(get_TrxName()," SELECT  EndDate FROM HT_EOSReg WHERE HM_Employ_ID = ?"
				+" AND EndDate BETWEEN ? AND ? ", employID,period.getStartDate(),period.getEndDate());
		
		if(startDate != null)
			return TimeUtil.getDaysBetween(startDate,period.getEndDate(), null);
		
		return 0;
		
	}
	
	private void crateJournalLines(MJournal journal,X_HM_EmpProvision enrProvision,String type,BigDecimal amtPaid,MProject mProject,String description)
	{
		
		
		
		// Makes one journal line per call. The caller makes an Exp call and a Rev call with the
		// same amount.
		MJournalLine LineJ = new MJournalLine(getCtx(), 0, get_TrxName());
		LineJ.setAD_Org_ID(journal.getAD_Org_ID());
		LineJ.setGL_Journal_ID(journal.get_ID());
		
		// Tags the line with the employee's partner when one exists.
		int bPartnerID = DB.getSQLValue(get_TrxName(), "SELECT C_BPartner_ID FROM C_BPartner "
				+" WHERE HM_Employ_ID = "+enrProvision.getHM_Employ_ID());
		
		if(bPartnerID > 0)
		{
			MBPartner mPartner = new MBPartner(getCtx(),bPartnerID,get_TrxName());
			
			if(mPartner != null && mPartner.get_ID() > 0)
			  LineJ.setC_BPartner_ID(mPartner.get_ID());
		}
		int line = DB.getSQLValue(get_TrxName(), "SELECT COUNT(*) FROM GL_JournalLine WHERE "
				+" GL_Journal_ID = "+journal.get_ID());
		
		LineJ.setLine(line);
		// Currency ID 238 is set on every provision line, whatever currency the journal header
		// has.
		LineJ.setC_Currency_ID(238);
		LineJ.setDescription(description);
		
		
		MPayHead payHead =new MPayHead(getCtx(), enrProvision.getHM_PayHead_ID(), get_TrxName());
		int expenseAcct = 0;
		
		
		// A debit line with a project takes the project's provision expense account. Every other
		// line takes an account from the provision payhead's charges through getExpenseAcct.
		if(mProject !=null && type.equals("Exp"))
			expenseAcct = getProjectExpenseAcct(mProject,enrProvision);
		else
		    expenseAcct = getExpenseAcct(payHead,type);
		
		LineJ.setAccount_ID(expenseAcct);
		
		 if(mProject != null)
			LineJ.setC_Project_ID(mProject.get_ID());
		
		
		LineJ.setC_ConversionType_ID(journal.getC_ConversionType_ID());
		LineJ.setDateAcct( enrProvision.getC_Period().getEndDate());
		LineJ.setLine(line + 1);
	 
		// Exp lines carry the amount as a debit and Rev lines as a credit; the other side is zero.
		if(type.equals("Exp"))
		{
			LineJ.setAmtSourceDr(amtPaid); 
	    	LineJ.setAmtSourceCr(Env.ZERO);
		}
	    
	    if(type.equals("Rev"))
	    {
	    	LineJ.setAmtSourceCr(amtPaid);
	    	LineJ.setAmtSourceDr(Env.ZERO);
	    }
		
	    // A failed save is only printed; the caller is not told.
	    if(!LineJ.save(get_TrxName()))
	    	 System.out.println("JV Not Saved !! Provision ="+enrProvision.getHM_PayHead_ID());
		 
	    
		
	}
	
	/**
	 * Reads the project accounting row's gratuity (G) or leave salary (A) expense combination and
	 * resolves it to its element account. It returns 0 when the type is neither or nothing is
	 * mapped.
	 */
	private int getProjectExpenseAcct(MProject mProject, X_HM_EmpProvision enrProvision) {
		
		X_C_ValidCombination  validCombiantion = null;
		
		if("G".equals(enrProvision.getProvisionType()))
		{
				int accountID = DB.getSQLValue(get_TrxName(),"SELECT PJ_GratuityExpense_Acct FROM C_Project_Acct "
						+" WHERE C_Project_ID = ?",mProject.get_ID());
			
				if(accountID > 0)
				{
					validCombiantion = new X_C_ValidCombination(getCtx(), accountID, get_TrxName());
					int account = validCombiantion.getAccount_ID();
						
					if(account > 0)
						return account;
				}
				
			}
			if("A".equals(enrProvision.getProvisionType()))
			{
				int accountID = DB.getSQLValue(get_TrxName(),"SELECT PJ_LeaveSalaryExpense_Acct FROM C_Project_Acct "
						+" WHERE C_Project_ID = ?",mProject.get_ID());
			
				if(accountID > 0)
				{
					validCombiantion = new X_C_ValidCombination(getCtx(), accountID, get_TrxName());
					int account = validCombiantion.getAccount_ID();
						
					if(account > 0)
						return account;
				
				}
			}
		
		return 0;
	}


	/**
	 * Exp reads the charge from the payhead's Revenue_Acct and Rev from its Expense_Acct. A
	 * missing charge is created through createCharge, with that same value taken as a combination
	 * ID. The result is the charge's expense account for Exp, its revenue account for Rev, or 0.
	 */
	private int getExpenseAcct(MPayHead payHead, String type) {
		int chargeID = 0;
		
	MCharge charge =	null;
		
	if(type.equals("Exp"))
		charge = new MCharge(getCtx(),payHead.getRevenue_Acct(), get_TrxName());
	else
		charge = new MCharge(getCtx(),payHead.getExpense_Acct(), get_TrxName());
	
	if(charge.get_ID() == 0 && type.equals("Exp"))
		chargeID =	createCharge(payHead.getRevenue_Acct());
		
	
	if(charge.get_ID() == 0 && type.equals("Rev"))
		chargeID =	createCharge(payHead.getExpense_Acct());
	
	if(charge.get_ID() == 0 && chargeID > 0)
		charge = new MCharge(getCtx(),chargeID, get_TrxName());
	
	
	
	if(charge == null)
		return 0;
	
	MChargeAcct acct = new Query(getCtx(), X_C_Charge_Acct.Table_Name, " C_Charge_ID=? ",get_TrxName())
	.setParameters(charge.get_ID())
	.first();
	
	if(type.equals("Exp") && acct != null && acct.getCh_Expense_A().getAccount_ID() > 0)
		return acct.getCh_Expense_A().getAccount_ID();
	
	if(type.equals("Rev") && acct != null && acct.getCh_Revenue_A().getAccount_ID() > 0)
		return acct.getCh_Revenue_A().getAccount_ID();
	
		return 0;
	}


	/**
	 * Throws when no GL journal document type, GL category or conversion type is found, and returns
	 * null when the journal does not save.
	 */
	private MJournal createJournal(MPayReg payReg) {
		 
		
		MPeriod mPeriod = new MPeriod(getCtx(), payReg.getC_Period_ID(),get_TrxName());
		MEmploy employee = new MEmploy(getCtx(), payReg.getHM_Employ_ID(), null);
		
		MJournal journal = new MJournal(getCtx(), 0, get_TrxName());
		journal.setDescription("Payroll Provision JV For Period-"+mPeriod.getName()+" Employee Name"+employee.getName());
		// Posting type A marks the journal as actual.
		journal.setPostingType("A");
		journal.setAD_Org_ID(p_AD_Org_ID);
		journal.setDateDoc(mPeriod.getEndDate());
		journal.setDateAcct(mPeriod.getEndDate());
		journal.setC_Period_ID(mPeriod.get_ID());
		journal.setC_AcctSchema_ID(Env.getContextAsInt(getCtx(), "$C_AcctSchema_ID"));
		journal.setC_Currency_ID(Env.getContextAsInt(getCtx(), "$C_Currency_ID"));
		
		
		
		// Takes the lowest-ID active GL journal type of the client whose name does not contain
		// BATCH.
		MDocType docType = new Query(getCtx(),MDocType.Table_Name," DocBaseType = 'GLJ' "
				+" AND UPPER(Name) not like '%BATCH%' AND AD_Client_ID = ? ",get_TrxName())
		.setParameters(payReg.getAD_Client_ID())
		.setOnlyActiveRecords(true)
		.setOrderBy("C_DocType_ID")
		.first();
		
		if(docType != null && docType.get_ID() != 0)
		{
			journal.setC_DocType_ID(docType.get_ID());
		}
		else
		{
			throw new AdempiereException(" Journal  Document Type Not Found !!");
		}
		
		MGLCategory glCategory = MGLCategory.getDefault(getCtx(),null);
		
		if(glCategory != null && glCategory.get_ID() != 0)
		{
			journal.setGL_Category_ID(glCategory.get_ID());
		}
		else
		{
			throw new AdempiereException(" GL Category Not Found !!");
		}
		
		int conversionType = MConversionType.getDefault(payReg.getAD_Client_ID());
		
		if(conversionType == 0) {
			throw new AdempiereException(" Conversion Type Not Found !!");
		}
		
		journal.setC_ConversionType_ID(conversionType);
		
		if(journal.save())
			return journal;
		
		return null;
	}


	private void createInvoiceLineWithoutProject(MPayReg payReg, MPayHead payHead, BigDecimal balanceAmt, MInvoice mInvoice,MBPartner bpartner) 
	{
		int chargeid = 0;

		// Line for a payhead without a project, used for leave salary and for the balance amount.
		MInvoiceLine invLine = new MInvoiceLine(getCtx(), 0, get_TrxName());
		invLine.setAD_Org_ID(mInvoice.getAD_Org_ID());
		// The invoice ID comes from the register rather than from mInvoice, so the register must
		// already be linked to the invoice.
		invLine.setC_Invoice_ID(payReg.getC_Invoice_ID());
		invLine.set_ValueOfColumn("C_BPartner_ID", bpartner.getC_BPartner_ID());
		
			// The payhead's Revenue_Acct is used directly as the charge ID. A zero value stops the
			// run with an exception.
			chargeid = payHead.getRevenue_Acct();
			
			if(chargeid > 0)
				invLine.setC_Charge_ID(chargeid);
			else
				throw new AdempiereException(" No Employee Revenue Account For "+"  Payhead -"+payHead.getName());
		
		int M_Warehouse_ID = Env.getContextAsInt(getCtx(), "#M_Warehouse_ID");
		
		int taxID = 0;
		
		// With the setting at Y, the default, the highest active zero-rate purchase or both-sides
		// tax is used. Otherwise tax is looked up by charge, date and location. In either case a
		// missing tax falls back to the client's default tax in organization 0 or the invoice's
		// organization.
		String taxExempt =  MSysConfig.getValue("EMPLOYEE_PAYABLE_VAT_EXEMPT","Y", mInvoice.getAD_Client_ID(), mInvoice.getAD_Org_ID());
		
		if(taxExempt.equals("Y"))
		{
			taxID = DB.getSQLValue(get_TrxName(),"SELECT MAX(C_Tax_ID) FROM C_Tax WHERE AD_Client_ID ="
			+mInvoice.getAD_Client_ID()+" AND Rate = 0 AND SOPOType IN ('B','P') AND IsActive = 'Y' ");
		}
		else
			 taxID = Tax.get(getCtx(), 0, chargeid, mInvoice.getDateInvoiced(),
								mInvoice.getDateInvoiced(), mInvoice .getAD_Org_ID(), 
								M_Warehouse_ID, mInvoice.getC_BPartner_Location_ID(),mInvoice.getC_BPartner_Location_ID(),
								false,get_TrxName());	 	
			
			if(taxID == 0)
				{
					taxID = DB.getSQLValue(get_TrxName(),"SELECT MAX(C_Tax_ID) FROM C_Tax WHERE AD_Client_ID ="
				+mInvoice.getAD_Client_ID()+" AND AD_Org_ID IN (0,"+mInvoice .getAD_Org_ID()+") AND IsDefault = 'Y'");
		}
			
		invLine.setC_Tax_ID(taxID);
		// One unit priced at the amount. The balance can be negative, which gives a negative line.
		invLine.setQty(Env.ONE);
		
		invLine.setPriceActual(balanceAmt);
		invLine.setPriceEntered(balanceAmt);
		invLine.setPriceList(balanceAmt);
		invLine.setLineNetAmt(balanceAmt);
		
		invLine.save(get_TrxName());
		
	}
	
	private void createInvoiceLineWithProject(MPayReg payReg, MProject mProject, BigDecimal projectTotal, MInvoice mInvoice,MBPartner bpartner) 
	{
		int chargeid = 0;

		// Line for a project amount, tagged with the project.
		MInvoiceLine invLine = new MInvoiceLine(getCtx(), 0, get_TrxName());
		invLine.setAD_Org_ID(mInvoice.getAD_Org_ID());
		invLine.setC_Invoice_ID(payReg.getC_Invoice_ID());
		invLine.set_ValueOfColumn("C_BPartner_ID", bpartner.getC_BPartner_ID());
		
			// The charge comes from the project's employee expense account. A project without one
			// stops the run with an exception.
			chargeid = getChargeID(mProject);
			
			if(chargeid > 0)
				invLine.setC_Charge_ID(chargeid);
			else
				throw new AdempiereException(" No Employee Expense Account For "+"  Project -"+mProject.getName());
		
		int M_Warehouse_ID = Env.getContextAsInt(getCtx(), "#M_Warehouse_ID");
		
		int taxID = 0;
		
		String taxExempt =  MSysConfig.getValue("EMPLOYEE_PAYABLE_VAT_EXEMPT","Y", mInvoice.getAD_Client_ID(), mInvoice.getAD_Org_ID());
		
	
		
		if(taxExempt.equals("Y"))
		{
			taxID = DB.getSQLValue(get_TrxName(),"SELECT MAX(C_Tax_ID) FROM C_Tax WHERE AD_Client_ID ="
			+mInvoice.getAD_Client_ID()+" AND Rate = 0 AND SOPOType IN ('B','P') AND IsActive = 'Y' ");
		}
		else
		{
			 taxID = Tax.get(getCtx(), 0, chargeid, mInvoice.getDateInvoiced(),
								mInvoice.getDateInvoiced(), mInvoice .getAD_Org_ID(), 
								M_Warehouse_ID, mInvoice.getC_BPartner_Location_ID(),mInvoice.getC_BPartner_Location_ID(),
								false,get_TrxName());	 	
		}
		
			
			if(taxID == 0)
				{
					// This fallback to the default tax, unlike the one in the line helper without
					// a project, does not filter by organization.
					taxID = DB.getSQLValue(get_TrxName(),"SELECT MAX(C_Tax_ID) FROM C_Tax WHERE AD_Client_ID ="
				+mInvoice.getAD_Client_ID()+" AND IsDefault = 'Y'");
		}
			
		invLine.setC_Tax_ID(taxID);
		invLine.setC_Project_ID(mProject.getC_Project_ID());
		invLine.setQty(Env.ONE);
		BigDecimal amt = Env.ZERO;
			invLine.setPriceActual(projectTotal);
			invLine.setPriceEntered(projectTotal);
			invLine.setPriceList(projectTotal);
			invLine.setLineNetAmt(projectTotal);
		
		invLine.save(get_TrxName());
		
	}

	private int getChargeID(MProject mProject) {
		
		// Resolves the project's E_Expense_Acct combination to its element account, then finds an
		// active charge of the client whose expense combination uses that account. When none
		// exists, a charge is created for the combination.
		X_C_Project_Acct prjAcct = new Query(getCtx(),X_C_Project_Acct.Table_Name,"C_Project_ID = ? ",get_TrxName())
			.setParameters(mProject.get_ID())
			.first();
	
		if(prjAcct != null && prjAcct.get_ID() != 0 && prjAcct.get_ValueAsInt("E_Expense_Acct") != 0)
		{
			X_C_ValidCombination  validCombiantion = new X_C_ValidCombination(getCtx(), prjAcct.get_ValueAsInt("E_Expense_Acct"), null);
			
			int chargeID = 0;
			
			int expenseAcctID = validCombiantion.getAccount_ID();
			
			X_C_Charge_Acct chargeAcct = new Query(getCtx(),"C_Charge_Acct"," AD_Client_ID = ? AND Ch_Expense_Acct IN (SELECT  C_ValidCombination_ID FROM C_ValidCombination "
					+" WHERE AD_Client_ID = ? AND Account_ID = ? ) AND IsActive = 'Y'",null)
			    .setParameters(Env.getAD_Client_ID(getCtx()),Env.getAD_Client_ID(getCtx()),expenseAcctID)
			    .first();
					
					
			if(chargeAcct != null)
			{
				chargeID = chargeAcct.getC_Charge_ID();
			}
			
			if(chargeID > 0)
			{
				return chargeID;
			}
			else
			{
				chargeID = createCharge(prjAcct.get_ValueAsInt("E_Expense_Acct"));
			}
			
			return chargeID;
		}
		else
		{
			// Returns 0 when the project has no accounting row or no expense account. The caller
			// then throws.
			log.warning("Employee Expense is not found in project Acct Tab");
			System.out.println("Employee Expense is not found in project Acct Tab");
			return 0;
		}
		
		
	}


	private int createCharge(int e_Expense_Acct) {
		
		// The argument is a valid-combination ID. The new charge is named after that combination's
		// element value.
		MAccount account = new MAccount(getCtx(),e_Expense_Acct, get_TrxName());
		
		if(account != null && account.get_ID() != 0)
		{
			
			int p_taxCategory = 0;
			
			MCharge mCharge =  new MCharge(getCtx(), 0, get_TrxName());
			X_C_ElementValue mElement = new X_C_ElementValue(getCtx(),account.getAccount_ID(),get_TrxName());
			mCharge.setName(mElement.getName());
			
			 
			 
			 
			 // The tax category comes from the highest-ID zero-rate tax of the client.
			 p_taxCategory = DB.getSQLValue(get_TrxName()," SELECT  MAX(C_TaxCategory_ID) FROM C_Tax WHERE Rate = 0 " 
					 +" AND AD_Client_ID = "+getAD_Client_ID());
			
			 
			 mCharge.setC_TaxCategory_ID(p_taxCategory);
			 
			mCharge.setDescription(mElement.getValue()+"-"+mElement.getName());
			
			mCharge.setAD_Org_ID(mElement.getAD_Org_ID());
			
			if(mCharge.save())
			{
				// Points the charge's accounting row at the given combination. This updates only a
				// row that saving the charge created.
				DB.executeUpdate("UPDATE C_Charge_Acct SET Ch_Expense_Acct = "+e_Expense_Acct
				+" WHERE C_Charge_ID = "+mCharge.get_ID(),get_TrxName());
				
				return mCharge.get_ID();
			}
			else
			{
				
				return 0;
			}
		}
		
		
		return 0;
	}


	private boolean checkExpenseAcctMapped(MPayReg  payReg)
	{
		
		int chargeid = 0;
	
		// Returns false at the first register line whose payhead has no Revenue_Acct. The warning
		// names that payhead.
		List<MPayRegLine> lines = new Query(getCtx(),MPayRegLine.Table_Name, MPayRegLine.COLUMNNAME_HT_PayReg_ID+" = ? AND "
				+MPayRegLine.COLUMNNAME_HM_PayHead_ID+" > 0 ",get_TrxName())
		.setParameters(payReg.get_ID())
		.list();
		
		
		for (Iterator iterator = lines.iterator(); iterator.hasNext();) 
		{
			MPayRegLine payRegLine = (MPayRegLine) iterator.next();
			
			 chargeid = payRegLine.getHM_PayHead().getRevenue_Acct();
			
			if(chargeid != 0)
				continue;
			 
				log.warning("Revenue acct not found for "+payRegLine.getHM_PayHead().getName());
				return false;
			
		}
		
		// Payheads referenced by the client's active annual-leave policy lines, which leave salary
		// lines may use later.
		List<MPayHead>  payheads = new Query(getCtx(), MPayHead.Table_Name, "HM_PayHead_ID IN (SELECT HM_PayHead_ID FROM " 
		+" HM_LeavePolicyLine WHERE AD_Client_ID = ? AND "
				 +" IsAnnualLeave = 'Y' AND IsActive = 'Y' )" ,get_TrxName())
				  .setParameters(payReg.getAD_Client_ID())
				  .list();
		
		for (Iterator iterator = payheads.iterator(); iterator.hasNext();) {
			
			MPayHead payhead = (MPayHead) iterator.next();
			
			 chargeid = payhead.getRevenue_Acct();
			 
			 if(chargeid == 0)
			 {
				log.warning("Annual Leave Revenue acct not found for "+payhead.getName());
				return false; 
			 }
			 
		 } 
		
		return true;
	}

	private MInvoice createInvoice(MPayReg payReg, MBPartner bPartner,MBPartnerLocation bpLocation,int docTypeID)
	{
		// Reuses the invoice of an earlier register billed to the same partner, so its lines join
		// that invoice.
		if(InvoiceInfo.containsKey(bPartner.get_ID()))
		{
			
			return  (MInvoice) InvoiceInfo.get(bPartner.get_ID());
		}
		
		
		MInvoice mInvoice = new MInvoice(getCtx(),0, get_TrxName());
		
		mInvoice.setAD_Org_ID(p_AD_Org_ID);
		
		int currencyID = getDefaultCurrency(p_AD_Org_ID);
		
		
		// Uses the highest active purchase price list in the currency of the context accounting
		// schema. It is set only when the lookup gives a positive ID.
		int priceListID = getPriceList(currencyID,payReg.getAD_Client_ID()); 
		if(priceListID > 0)
			mInvoice.setM_PriceList_ID(priceListID);
		mInvoice.setC_BPartner_ID(bPartner.getC_BPartner_ID());
		mInvoice.setC_BPartner_Location_ID(bpLocation.getC_BPartner_Location_ID());
		
		mInvoice.setC_DocTypeTarget_ID(docTypeID);
		mInvoice.setC_DocType_ID(docTypeID);
		// Invoice and accounting dates are the register's DateTo.
		mInvoice.setDateInvoiced(payReg.getDateTo());
		mInvoice.setDateAcct(payReg.getDateTo());
		mInvoice.setIsSOTrx(false);
		
		mInvoice.setDescription(" Employee salary payable for "+bPartner.getName()+"  _ Period -"+payReg.getC_Period().getName());
		
		mInvoice.save(get_TrxName());
		
		// Cached right after saving, so later registers of this partner reuse the invoice.
		InvoiceInfo.put(bPartner.get_ID(), mInvoice);
		return mInvoice;
	}

	

	private int getPriceList(int currencyID,int ad_Client_ID) {
		int PriceListID = DB.getSQLValue(get_TrxName(), 
				  "SELECT MAX(M_PriceList_ID) FROM M_PriceList "
				+" WHERE AD_Client_ID = ? AND C_Currency_ID = ? AND IsActive = 'Y' AND IsSOPriceList='N'", 
				ad_Client_ID,
				currencyID); 	
		return PriceListID;
	}

	
	
	private void createInvoiceLine(MPayReg payReg, MInvoice mInvoice,MPayRegLine line) 
	{
		int chargeid = 0;
		
		// Only earning (E) and deduction (D) pay types produce a line; any other type returns
		// without one.
		if(line.getPayType() != null && (line.getPayType().equals("E") || line.getPayType().equals("D")))
		{
		}
		else
			return;
		
		
	
		MInvoiceLine invLine = new MInvoiceLine(getCtx(),0, get_TrxName());
		invLine.setAD_Org_ID(mInvoice.getAD_Org_ID());
		// This helper takes the invoice ID from mInvoice and sets no C_BPartner_ID on the line.
		invLine.setC_Invoice_ID(mInvoice.get_ID());
		
		
		
		if(line.getC_Project_ID() > 0)
			invLine.setC_Project_ID(line.getC_Project_ID());
		
			chargeid = line.getHM_PayHead().getRevenue_Acct();
			
			if(chargeid != 0)
				invLine.setC_Charge_ID(chargeid);
			else
				throw new AdempiereException(" No Revenue Account For "+line.getHM_PayHead().getName());
		
		
		int M_Warehouse_ID = Env.getContextAsInt(getCtx(), "#M_Warehouse_ID");
		
		
		 int taxID = Tax.get(getCtx(), 0, chargeid, mInvoice.getDateInvoiced(),
							mInvoice.getDateInvoiced(), mInvoice .getAD_Org_ID(), 
							M_Warehouse_ID, mInvoice.getC_BPartner_Location_ID(),mInvoice.getC_BPartner_Location_ID(),
							false,get_TrxName());	 	
		
		if(taxID == 0)
		{
			taxID = DB.getSQLValue(get_TrxName(),"SELECT MAX(C_Tax_ID) FROM C_Tax WHERE AD_Client_ID ="
		+mInvoice.getAD_Client_ID()+" AND IsDefault = 'Y'");
		}
		
		invLine.setC_Tax_ID(taxID);
		
		invLine.setQty(Env.ONE);
		
		BigDecimal amt = Env.ZERO;
		
		// Earnings give a positive price and deductions a negated one. For example, EarnAmt 500
		// gives 500 and DeductAmt 200 gives -200; when both are positive, the deduction wins.
		if(line.getEarnAmt() != null && line.getEarnAmt().compareTo(Env.ZERO) > 0)
			amt = line.getEarnAmt();
		
		if(line.getDeductAmt() != null && line.getDeductAmt().compareTo(Env.ZERO) > 0)
			amt = line.getDeductAmt().negate();
		
		
		invLine.setPriceActual(amt);
		invLine.setPriceEntered(amt);
		invLine.setPriceList(amt);
		invLine.setLineNetAmt(amt);
		
		invLine.save(get_TrxName());
	}
	
	private BigDecimal getHalfDaysLeaves(int employID, int periodID) {
				
		// Counts half-day attendance rows of any status in the period and halves the count to two
		// decimals, so 3 rows give 1.50.
		BigDecimal halfDays = DB.getSQLValueBD(get_TrxName(), " SELECT COUNT(*) FROM HT_Attendance WHERE "
		+ " C_Period_ID = ? AND "
		+" HM_Employ_ID = ? AND "
		+" Type = 'H'",periodID,employID);
		
		if(halfDays != null && halfDays.compareTo(Env.ZERO) > 0)
			return halfDays.divide(new BigDecimal(2), 2, BigDecimal.ROUND_HALF_UP);
		
		
		return Env.ZERO;
	}

	
	
	private int getDefaultCurrency(int p_AD_Org_ID)
	{
		// Reads the currency of the context accounting schema. A result of 0 is replaced by
		// currency ID 238.
		int acctSchemaID = Env.getContextAsInt(getCtx(), "$C_AcctSchema_ID");
		
		
		
		int currencyID = DB.getSQLValue(get_TrxName()," SELECT MAX(C_Currency_ID)"
				+ " FROM C_AcctSchema WHERE C_AcctSchema_ID ="+acctSchemaID);
		
		
	 return currencyID == 0 ? 238:currencyID; 
	}
}
