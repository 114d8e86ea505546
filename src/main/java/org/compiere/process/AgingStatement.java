/*
 * Builds aging records, as of a statement date, for one side's open invoices (sales or purchase)
 * and for its payments that still have an amount available. prepare copies the process parameters
 * into fields and works out a day offset from the statement date. doIt then builds one UNION query
 * with an invoice branch and a payment branch, adds role access rules and reads the rows in order.
 * Consecutive rows with the same instance, partner, currency, invoice and schedule feed one MAging
 * record. That record is saved when the key changes and once more after the last row.
 */
package org.compiere.process;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

import org.adempiere.exceptions.DBException;
import org.compiere.model.MAging;
import org.compiere.model.MRole;
import org.compiere.util.DB;
import org.compiere.util.TimeUtil;

/**
 *	Create Aging Statement List
 */
public class AgingStatement extends SvrProcess
{
	/**
	 * Stays null if the parameter is missing; prepare then sets it to the current time, so later
	 * code can assume it is set.
	 */
	private Timestamp	p_StatementDate = null;
	/**
	 * Zero means no conversion: amounts stay in each item's own currency, and column 5 carries
	 * that currency.
	 */
	private int			p_C_Currency_ID = 0;
	
    private int         p_AD_Org_ID = 0;
    private int         p_AD_Client_ID = 0;
    private int         p_C_BP_Group_ID = 0;

    /** Business Partner				*/
	private int          p_C_BPartner_ID = 0;
	
	/**
	 * Day difference between now and the statement date, from TimeUtil.getDaysBetween; it stays 0
	 * when no date is passed. doIt adds it to each row's DaysDue.
	 */
	private int 		m_statementOffset = 0; 
	
	/** List Invoices				*/
	private boolean		p_IsListInvoices = true;
	/** Sales Trx					*/
	private boolean		P_Issotrx = false;
	/** Due Date vs. Acct Date		*/
	private boolean		p_DateAcct = true;
	
	/**
	 * Bucket bounds from the range parameters A_Period_1 to A_Period_7; each pair holds the lower
	 * and upper value of one parameter.
	 */
	private int p_A_Period_1 = 0;
	private int p_A_PeriodTo_1 = 0;	
	private int p_A_Period_2 = 0;
    private int p_A_PeriodTo_2 = 0; 
	private int p_A_Period_3  = 0;
    private int p_A_PeriodTo_3 = 0; 
	private int p_A_Period_4 = 0; 
	private int p_A_PeriodTo_4  = 0;
	private int p_A_Period_5 = 0; 
    private int p_A_PeriodTo_5  = 0;
    private int p_A_Period_6 = 0; 
    private int p_A_PeriodTo_6  = 0;
    private int p_A_Period_7 = 0; 
    private int p_A_PeriodTo_7  = 0;
    
    private String P_AccOrDueDate = "";
    int defaultValue = 10;
    
    @Override
	protected void prepare()
	{
		// A parameter with a null value is skipped, so its field keeps its default. AD_Client_ID
		// is accepted but not stored. Unknown names are logged and do not stop the process.
		ProcessInfoParameter[] para = getParameter();
		for (int i = 0; i < para.length; i++)
		{
			String name = para[i].getParameterName();
		    if( para[i].getParameter() == null ) 
			   {}
			else if (name.equals("StatementDate"))
				p_StatementDate = (Timestamp)para[i].getParameter();
			else if (name.equals("AD_Client_ID")){}
			else if (name.equals("DateAcct"))
				p_DateAcct = "Y".equals(para[i].getParameter());
			else if (name.equals("C_Currency_ID"))
				p_C_Currency_ID = ((BigDecimal)para[i].getParameter()).intValue();
			else if (name.equals("AD_Org_ID"))
				p_AD_Org_ID = ((BigDecimal)para[i].getParameter()).intValue();
			else if (name.equals("C_BP_Group_ID"))
				p_C_BP_Group_ID = ((BigDecimal)para[i].getParameter()).intValue();
			else if (name.equals("C_BPartner_ID"))
				p_C_BPartner_ID = ((BigDecimal)para[i].getParameter()).intValue();
			else if (name.equals("IsListInvoices"))
				p_IsListInvoices = "Y".equals(para[i].getParameter());
			else if (name.equals("IsSOTrx"))
				P_Issotrx = "Y".equals(para[i].getParameter());
			else if (name.equals("A_Period_1")) {
				// For a range parameter, getParameterAsInt gives the lower bound and
				// getParameter_ToAsInt the upper bound.
				p_A_Period_1 = para[i].getParameterAsInt();
				p_A_PeriodTo_1 = para[i].getParameter_ToAsInt();
			} else if (name.equals("A_Period_2")) {
				p_A_Period_2 = para[i].getParameterAsInt();
				p_A_PeriodTo_2 = para[i].getParameter_ToAsInt();
			} else if (name.equals("A_Period_3")) {
				p_A_Period_3 = para[i].getParameterAsInt();
				p_A_PeriodTo_3 = para[i].getParameter_ToAsInt();
			} else if (name.equals("A_Period_4")) {
				p_A_Period_4 = para[i].getParameterAsInt();
				p_A_PeriodTo_4 = para[i].getParameter_ToAsInt();
			} else if (name.equals("A_Period_5")) {
				p_A_Period_5 = para[i].getParameterAsInt();
				p_A_PeriodTo_5 = para[i].getParameter_ToAsInt();
			} else if (name.equals("A_Period_6")) {
				p_A_Period_6 = para[i].getParameterAsInt();
				p_A_PeriodTo_6 = para[i].getParameter_ToAsInt();
			} else if (name.equals("A_Period_7")) {
				p_A_Period_7 = para[i].getParameterAsInt();
				p_A_PeriodTo_7 = para[i].getParameter_ToAsInt();
			} else
				log.log(Level.SEVERE, "Unknown Parameter: " + name);
		}
		//
		if (p_StatementDate == null)
			p_StatementDate = new Timestamp (System.currentTimeMillis());
		else
		{
			// Only computed when a date was given; with the default of now, the offset stays 0.
			m_statementOffset = TimeUtil.getDaysBetween(new Timestamp (System.currentTimeMillis()), p_StatementDate);
		}
	}	//	prepare
	
	/**
	 *  Create aging records for open invoices and unallocated payments
	 *  @return empty message
	 *  @throws Exception
	 */
	@Override
	protected String doIt() throws Exception
	{
		log.info("StatementDate=" + p_StatementDate 
			+ ", IsSOTrx=" + P_Issotrx
			+ ", C_Currency_ID=" + p_C_Currency_ID
			+ ", AD_Org_ID=" + p_AD_Org_ID
			+ ", C_BP_Group_ID=" + p_C_BP_Group_ID 	
			+ ", C_BPartner_ID=" + p_C_BPartner_ID
			+ ", IsListInvoices=" + p_IsListInvoices 
			);
		//
		String dateacct = DB.TO_DATE(p_StatementDate);	
		
		//	***     Get Open Amounts older than statementdate  ***
		StringBuffer sql = new StringBuffer();
		// Open invoice branch. The column order must match the payment branch and the positional
		// reads in the loop, 20 columns in all. Column 5 is the target currency, or the open
		// item's own currency when no target currency is chosen.
		sql.append ("SELECT bp.C_BP_Group_ID, oi.C_BPartner_ID,oi.C_Invoice_ID,oi.C_InvoicePaySchedule_ID, "
					+ (p_C_Currency_ID == 0 ? "oi.C_Currency_ID" : p_C_Currency_ID) + " AS C_Currency_ID, oi.IsSOTrx, "
					+ "oi.DateInvoiced, oi.NetDays,oi.DueDate,oi.DaysDue, ");					
		
		// Invoices
		if (p_C_Currency_ID == 0){
		    // Without DateAcct, paid and open amounts are taken as they stand in the view. With
		    // it, both are recomputed as of the statement date by the database functions.
		    if (!p_DateAcct){
		         sql.append(" oi.GrandTotal, oi.PaidAmt, oi.OpenAmt ");  
		    }
		    else{
		        sql.append(" oi.GrandTotal, invoicePaidToDate(oi.C_Invoice_ID, oi.C_Currency_ID, 1,"+dateacct+ ") AS PaidAmt, invoiceOpenToDate(oi.C_Invoice_ID,oi.C_InvoicePaySchedule_ID,"+dateacct+ ") AS OpenAmt ");
		    }
		}
		else {
			// The suffix closes each currencyConvert call. It converts from the item's currency to
			// the target, using the item's accounting date, conversion type, client and org.
			String s = ",oi.C_Currency_ID," + p_C_Currency_ID 
            + ",oi.DateAcct,oi.C_ConversionType_ID,oi.AD_Client_ID,oi.AD_Org_ID)";	

			sql.append("currencyConvert(oi.GrandTotal" + s);
			if (!p_DateAcct)
				sql.append(", currencyConvert(oi.PaidAmt" + s
					+ ", currencyConvert(oi.OpenAmt" + s);
			else
				sql.append(", currencyConvert(invoicePaidToDate(oi.C_Invoice_ID, oi.C_Currency_ID, 1,"+dateacct+")" + s
					+ ", currencyConvert(invoiceOpenToDate(oi.C_Invoice_ID,oi.C_InvoicePaySchedule_ID,"+dateacct+")" + s);
		}

		// Columns 14 to 19. The trailing comma is needed because the Unalloc expression, column
		// 20, follows in both cases below.
		sql.append(",oi.C_Activity_ID,oi.C_Campaign_ID,oi.C_Project_ID,oi.AD_Org_ID "
				+ ",oi.POReference, oi.description,");
		// Without DateAcct, invoice rows carry 0 as Unalloc and read RV_OpenItem. With it, a
		// correlated subquery sums allocation amounts, with null taken as 0, rounded to 2
		// decimals, and the rows are read from RV_OpenItemToDate.
		if (!p_DateAcct){
			sql.append("0 as Unalloc");
		    sql.append( " FROM RV_OpenItem oi");
		}
		else{
		    if (p_C_Currency_ID == 0)
		    {
		        sql.append(" (SELECT round(coalesce(sum(currencyConvert(al.Amount, a.C_Currency_ID, 238, a.DateTrx, null, a.AD_Client_ID, a.AD_Org_ID)),0),2) ");	        
		    }
		    else{
		    sql.append(" (SELECT round(coalesce(sum(currencyConvert(al.Amount, a.C_Currency_ID,"+p_C_Currency_ID +  ", a.DateTrx, null, a.AD_Client_ID, a.AD_Org_ID)),0),2) ");   
		    }
		        
		    sql.append("FROM C_AllocationLine al ");
			sql.append(" INNER JOIN C_AllocationHdr a ON (al.C_AllocationHdr_ID=a.C_AllocationHdr_ID) ");
			// Only active, completed, closed or reversed allocations dated on or before the
			// statement date count. They must also match this invoice's partner and org.
			sql.append("WHERE a.IsActive='Y' AND a.DateAcct <="+dateacct+" AND a.docstatus in ('CO','CL','RE')  " );
			sql.append(" AND al.c_bpartner_id=oi.c_bpartner_id  AND a.AD_Org_ID = oi.ad_org_id ");
			sql.append(" AND al.c_invoice_id =oi.c_invoice_id "); 
			sql.append(" AND al.c_invoice_id in (select c_invoice_id from c_invoice where c_bpartner_id=al.c_bpartner_id ");
			sql.append( " and ad_org_id =al.ad_org_id and docstatus in ('CO','CL','RE') and dateacct<=" + dateacct + " and ISSoTrx= ");
			sql.append( (P_Issotrx ? "'Y')" : "'N')")); 
			
			// Restricts the sum to payments whose accounting date lies after the statement date,
			// on the same partner, org and side.
			sql.append(" AND al.c_payment_id in (SELECT c_payment_id FROM c_payment p ");
			sql.append(" WHERE p.docstatus in ('CO','CL','RE') AND P.DATEACCT > "+dateacct );		
			sql.append(" AND p.c_bpartner_id=al.C_BPartner_ID and P.isReceipt=");
			sql.append( (P_Issotrx ? "'Y'" : "'N'"));	   
			sql.append(" and p.AD_Org_ID = al.ad_org_id)) \tas Unalloc ");  
			
			sql.append(" FROM RV_OpenItemToDate oi");
		}		
		// Both branches use the alias oi, which the role access call below relies on. Document
		// types whose bankintransit value is in the listed set are excluded.
		sql.append(" INNER JOIN C_BPartner bp ON (oi.C_BPartner_ID=bp.C_BPartner_ID) WHERE oi.ISSoTrx=")
            .append(P_Issotrx ? "'Y'" : "'N'");
        sql.append(" AND oi.c_doctype_id in ( select c_doctype_id from c_doctype where bankintransit " 
                + " not in ('AL','EN','EP','EOS')) ");
        
        // A partner filter takes precedence; the group filter applies only when no partner is
        // chosen.
        if (p_C_BPartner_ID > 0)
            sql.append(" AND oi.C_BPartner_ID=").append(p_C_BPartner_ID);
        else if (p_C_BP_Group_ID > 0)
            sql.append(" AND bp.C_BP_Group_ID=").append(p_C_BP_Group_ID);
        //
        if (p_AD_Org_ID > 0)
            sql.append(" AND oi.AD_Org_ID=").append(p_AD_Org_ID);
        
        // Drops invoices whose open amount at the statement date is zero.
        if (p_DateAcct)
            sql.append(" AND invoiceOpenToDate(oi.C_Invoice_ID,oi.C_InvoicePaySchedule_ID,")
            .append(dateacct).append(") <> 0 ");		
		
		// UNION also removes duplicate rows. Payment rows fill the same positions: payment ID in
		// column 3, so it is read as the invoice ID; receipt flag in column 6; transaction date as
		// both invoice and due date.
		sql.append (" Union " );
		
		// Payments
		sql.append ("SELECT bp.C_BP_Group_ID, oi.C_BPartner_ID,oi.c_payment_id,null C_InvoicePaySchedule_ID, "
				+ (p_C_Currency_ID == 0 ? "oi.C_Currency_ID" : p_C_Currency_ID) + " AS C_Currency_ID, oi.isreceipt, "
				+ "oi.Datetrx, null NetDays,oi.datetrx DueDate,null DaysDue, ");		
		
		// Grand total, paid and open are zero for payments, so only Unalloc carries their amount.
		sql.append(" 0,0, 0 ");		
		sql.append(",oi.C_Activity_ID,oi.C_Campaign_ID,oi.C_Project_ID,oi.AD_Org_ID "
				+ ",null POReference, oi.description");
		
		// Unalloc for payments is the available amount, either current or as of the statement
		// date. It is converted when a target currency is set, using the transaction date and no
		// conversion type.
		if (p_C_Currency_ID == 0) {
		     if (!p_DateAcct)
		          sql.append(",  adempiere.paymentavailable(oi.c_payment_id) Unalloc");
		      else
		          sql.append(", adempiere.paymentavailabletodate(oi.c_payment_id,").append(dateacct).append(") AS Unalloc ");
  
		} else {
			String s = ",oi.C_Currency_ID," + p_C_Currency_ID 
            + ",oi.Datetrx,null,oi.AD_Client_ID,oi.AD_Org_ID)";	
			if (!p_DateAcct)
	              sql.append(", currencyConvert( adempiere.paymentavailable(oi.c_payment_id)" + s);
	             else
	                 sql.append(", currencyConvert( adempiere.paymentavailabletodate(oi.c_payment_id,")
	                 .append(dateacct).append(")").append(s);	
		}
		
		// Only completed, closed or reversed payments on the chosen side, dated on or before the
		// statement date.
		sql.append (" FROM c_payment oi" );
		sql.append (" INNER JOIN C_BPartner bp ON (oi.C_BPartner_ID=bp.C_BPartner_ID)"
		          + "  WHERE oi.DocStatus IN ('CO','CL','RE') and oi.isReceipt=" + (P_Issotrx ? "'Y'" : "'N'"));
		sql.append(" AND oi.Datetrx <= '" + p_StatementDate + "'");
		
		//
		if (p_C_BPartner_ID > 0)
		      sql.append(" AND oi.C_BPartner_ID=").append(p_C_BPartner_ID);
		    else if (p_C_BP_Group_ID > 0)
		        sql.append(" AND bp.C_BP_Group_ID=").append(p_C_BP_Group_ID);
		    //
		    if (p_AD_Org_ID > 0)
		        sql.append("  AND oi.AD_Org_ID=").append(p_AD_Org_ID);
		    
		    // Excludes payments with nothing available, checked with the same function that fills
		    // Unalloc.
		    if (p_DateAcct)
		        sql.append(" AND adempiere.paymentavailabletodate(oi.c_payment_id,").append(dateacct).append(") <> 0 ");
		    else
                sql.append(" and adempiere.paymentavailable(oi.c_payment_id) <> 0 ");

		System.out.println(sql);
		
		// ORDER BY sorts the whole union result. Column names come from the first branch, so
		// payment IDs sort under C_Invoice_ID. Sorting keeps rows of one key together, which the
		// change check in the loop depends on.
		sql.append(" ORDER BY C_BPartner_ID, C_Currency_ID, C_Invoice_ID");

		log.finest(sql.toString());
		// Adds the current role's access restrictions for the alias oi to the query text.
		String finalSql = MRole.getDefault(getCtx(), false).addAccessSQL(sql.toString(), "oi", true, false);
		log.finer(finalSql);

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		MAging aging = null; 
		int counter = 0;
		int rows = 0;

		int AD_PInstance_ID = getAD_PInstance_ID();
		
		 try
		    {
		        // Runs in the process transaction, so the saved MAging records belong to the same
		        // transaction.
		        pstmt = DB.prepareStatement(finalSql, get_TrxName());
		        rs = pstmt.executeQuery();
		        Set<Integer> bPartners = new HashSet<Integer>();
		        //
		        while (rs.next())
		        {
		            int C_BP_Group_ID = rs.getInt(1);
		            int C_BPartner_ID = rs.getInt(2);
		            // With IsListInvoices off, the invoice, schedule and dimension values read as
		            // 0 or null. Rows then differ only by partner and currency, so for example
		            // three invoices of one partner in one currency merge into one record.
		            int C_Invoice_ID = p_IsListInvoices ? rs.getInt(3) : 0;
		            int C_InvoicePaySchedule_ID = p_IsListInvoices ? rs.getInt(4) : 0;
		            int C_Currency_ID = rs.getInt(5);
		            boolean IsSOTrx = "Y".equals(rs.getString(6));
		            Timestamp DateInvoiced = rs.getTimestamp(7);
		            int NetDays = rs.getInt(8);
		            Timestamp DueDate = rs.getTimestamp(9);
		            // For example, DaysDue 45 with an offset of -30 gives 15.
		            int DaysDue = rs.getInt(10) + m_statementOffset;
		            BigDecimal GrandTotal = rs.getBigDecimal(11);
		            BigDecimal Paid = rs.getBigDecimal(12);
		            BigDecimal Due = rs.getBigDecimal(13);
		            
		            int C_Activity_ID = p_IsListInvoices ? rs.getInt(14) : 0;
		            int C_Campaign_ID = p_IsListInvoices ? rs.getInt(15) : 0;
		            int C_Project_ID = p_IsListInvoices ? rs.getInt(16) : 0;
		            int AD_Org_ID = rs.getInt(17);
		            String POReference = p_IsListInvoices ? rs.getString(18) : null;
		            String Description = p_IsListInvoices ? rs.getString(19) : null;

		            BigDecimal Unalloc = rs.getBigDecimal(20);
		            
		            // rows counts every result row; counter counts saved records.
		            rows++;

		            //  Different Business Partner or Currency (header & lines)
		            if (aging == null
		                || AD_PInstance_ID != aging.getAD_PInstance_ID()
		                || C_BPartner_ID != aging.getC_BPartner_ID()
		                || C_Currency_ID != aging.getC_Currency_ID()
		                || C_Invoice_ID != aging.getC_Invoice_ID()
		                || C_InvoicePaySchedule_ID != aging.getC_InvoicePaySchedule_ID())
		            {
		                //  different BPartner - new Header
		                if (aging != null)          //  not the first time
		                {
		                    aging.saveEx();
		                    log.fine("#" + (++counter) + " - " + aging);
		                }
		                // A new record takes its group, org, due date and flag from the first row
		                // of its key. Later rows merged into it do not change them.
		                aging = new MAging(getCtx(), AD_PInstance_ID, p_StatementDate,
		                    C_BPartner_ID, C_Currency_ID, C_Invoice_ID, C_InvoicePaySchedule_ID, C_BP_Group_ID, AD_Org_ID, DueDate, IsSOTrx, get_TrxName());
		                aging.setC_Activity_ID(C_Activity_ID);
		                aging.setC_Campaign_ID(C_Campaign_ID);
		                aging.setC_Project_ID(C_Project_ID);
		                // Bank account and cash flow are set to 0 on every record.
		                aging.set_ValueOfColumn("C_BankAccount_ID", 0);
		                aging.set_ValueOfColumn("C_CashFlow_ID", 0);
		                aging.setDateAcct(p_DateAcct);
		                aging.setPOReference(POReference);
		                aging.setDescription(Description);
		            } 
		            // add Lines
		            aging.period1 = p_A_Period_1;
		            // The bucket bounds are copied onto the record on every row, before
		            // addAgingstmt receives the row's amounts.
		            aging.periodTo1 = p_A_PeriodTo_1;
		            aging.period2 = p_A_Period_2;
		            aging.periodTo2 = p_A_PeriodTo_2;
		            aging.period3 = p_A_Period_3;
		            aging.periodTo3 = p_A_PeriodTo_3;
		            aging.period4 = p_A_Period_4;
		            aging.periodTo4 = p_A_PeriodTo_4;
		            aging.period5 = p_A_Period_5;
		            aging.periodTo5 = p_A_PeriodTo_5;
		            aging.period6 = p_A_Period_6;
		            aging.periodTo6 = p_A_PeriodTo_6;
		            aging.period7 = p_A_Period_7;
		            aging.periodTo7 = p_A_PeriodTo_7;
		            // Any negative value collapses to -1; for example -12 becomes -1, while 0 and
		            // positive values are kept.
		            if( DaysDue < 0 ){
		            	DaysDue = -1;
		            }
		            // Adds the row's amounts to the current record. For payment rows, GrandTotal
		            // and Due are 0 and Unalloc is the available amount.
		            aging.addAgingstmt(DueDate, DaysDue, GrandTotal, Due, Unalloc);	              

		        }   //  while (more records for BPartner)

		        // The save inside the loop only runs on a key change, so the last record is saved
		        // here. An empty result saves nothing.
		        if (aging != null)
		        {
		            aging.saveEx();
		            counter++;
		            log.fine("#" + counter + " - " + aging);
		        }
		    }
		    catch (SQLException e)
		    {
		        // Wraps the error together with the final SQL. Records saved earlier remain in the
		        // transaction.
		        throw new DBException(e, finalSql);
		    }
		    finally
		    {
		        // Runs on success and on failure, so the result set and statement are closed on
		        // every path.
		        DB.close(rs, pstmt);
		        rs = null;
		        pstmt = null;
		    }
		    
		log.info("#" + counter + " - rows=" + rows );

		// Always returns an empty message; the counts go only to the log.
		return "";
	}   //  doIt
}
