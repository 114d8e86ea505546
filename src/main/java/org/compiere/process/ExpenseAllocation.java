/*
 * For each selected invoice key, creates an expense allocation record. The record copies the
 * selected invoice's partner, project, grand total, currency, date, organization, document number,
 * description and sales rep. It is linked to the record the process was started from, and the
 * process returns a count of the rows it created.
 */
package org.compiere.process;

import java.util.concurrent.atomic.AtomicInteger;

import org.compiere.model.MExpenseAllocation;
import org.compiere.model.MInvoice;

/**
 * 
 * Expense Allocating process
 */
public class ExpenseAllocation extends SvrProcess {

	public ExpenseAllocation() {
	}

	@Override
	protected void prepare() {
	}

	@Override
	protected String doIt() throws Exception {
		AtomicInteger created = new AtomicInteger(0);
		for(Integer key : getSelectionKeys())
		{
			MInvoice invoice = new MInvoice(getCtx(), key, get_TrxName());
			// Without a launching record, the method returns an empty message at the first key,
			// before anything is saved. An empty selection skips the loop and returns "@Created@
			// 0".
			if(this.getRecord_ID() == 0)
				return "";
			MExpenseAllocation expenseAllocaton = new MExpenseAllocation(getCtx(), 0, get_TrxName());
			// AP_Invoice_ID holds the selected invoice, while C_Invoice_ID below holds the record
			// the process was launched from.
			expenseAllocaton.setAP_Invoice_ID(invoice.getC_Invoice_ID());
			expenseAllocaton.setC_Project_ID(invoice.getC_Project_ID());
			expenseAllocaton.setC_BPartner_ID(invoice.getC_BPartner_ID());
			expenseAllocaton.setAllocatedAmt(invoice.getGrandTotal());
			expenseAllocaton.setC_Currency_ID(invoice.getC_Currency_ID());
			expenseAllocaton.setDateInvoiced(invoice.getDateInvoiced());
			expenseAllocaton.setAD_Org_ID(invoice.getAD_Org_ID());	
			expenseAllocaton.setC_Invoice_ID(this.getRecord_ID());
			expenseAllocaton.setDocumentNo(invoice.getDocumentNo());
			expenseAllocaton.setDescription(invoice.getDescription());
			expenseAllocaton.setSalesRep_ID(invoice.getSalesRep_ID());
			// The count is taken before saveEx(), which throws when a row does not save.
			created.updateAndGet(createNo -> createNo + 1);	
			expenseAllocaton.saveEx();
		}
		// The counter is appended through its string form, so three saved keys give "@Created@ 3".
		return "@Created@ " + created;
	}
}
