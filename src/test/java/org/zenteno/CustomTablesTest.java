/*
 * Checks that the models of the custom tables round-trip through the database: each new record is
 * saved, then fetched back by a Query on its table and key. The fetched object must be of the same
 * model class, and AD_Client_ID must be 11, the client HostTestCase puts in the context. Typed
 * values set on two of the models are then reloaded and compared.
 */
package org.zenteno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.compiere.model.MESSMenuAccess;
import org.compiere.model.MExpenseAllocation;
import org.compiere.model.MLCRegister;
import org.compiere.model.PO;
import org.compiere.model.Query;
import org.compiere.model.X_UD_CUCountriesCAKSAUAECKW;
import org.junit.jupiter.api.Test;

/** Plain records of the custom tables save and load through their models. */
class CustomTablesTest extends HostTestCase {

	@Test
	void recordsSaveAndLoadThroughTheirModels() {
		MExpenseAllocation allocation = new MExpenseAllocation(ctx(), 0, null);
		allocation.setAllocatedAmt(new BigDecimal("12.50"));
		allocation.setDocumentNo("EA-1");
		allocation.setDateInvoiced(Timestamp.valueOf("2026-01-02 00:00:00"));
		X_UD_CUCountriesCAKSAUAECKW country = new X_UD_CUCountriesCAKSAUAECKW(ctx(), 0, null);
		country.setfullname("Ann Lee");
		country.setiscreditapplicationform(true);
		PO[] records = {new MESSMenuAccess(ctx(), 0, null), new MLCRegister(ctx(), 0, null), allocation, country};
		for (PO record : records) {
			record.saveEx();
			// The where clause is built from the table name, so it assumes each key column is the
			// table name plus _ID.
			PO found = new Query(ctx(), record.get_TableName(), record.get_TableName() + "_ID=?", null)
				.setParameters(record.get_ID()).first();
			assertInstanceOf(record.getClass(), found);
			assertEquals(11, found.getAD_Client_ID());
		}
		MExpenseAllocation loaded = new MExpenseAllocation(ctx(), allocation.get_ID(), null);
		// compareTo ignores scale, so a stored 12.5 still equals 12.50; equals would not.
		assertEquals(0, new BigDecimal("12.50").compareTo((BigDecimal) loaded.get_Value("AllocatedAmt")));
		assertEquals("EA-1", loaded.get_Value("DocumentNo"));
		assertEquals(Timestamp.valueOf("2026-01-02 00:00:00"), loaded.get_Value("DateInvoiced"));
		X_UD_CUCountriesCAKSAUAECKW loadedCountry = new X_UD_CUCountriesCAKSAUAECKW(ctx(), country.get_ID(), null);
		assertEquals("Ann Lee", loadedCountry.getfullname());
		assertTrue(loadedCountry.iscreditapplicationform());
	}
}
