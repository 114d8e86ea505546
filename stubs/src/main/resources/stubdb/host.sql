-- STAND-IN for the host seed database: host tables without an I_ interface, and the host
-- functions and views the project's SQL calls, with small real bodies.
CREATE TABLE T_Selection (AD_PInstance_ID NUMERIC(10) NOT NULL, T_Selection_ID NUMERIC(10) NOT NULL, ViewID VARCHAR(60));
CREATE TABLE T_Selection_Browse (AD_PInstance_ID NUMERIC(10) NOT NULL, T_Selection_ID NUMERIC(10) NOT NULL,
  ColumnName VARCHAR(60) NOT NULL, Value_String VARCHAR(255), Value_Number NUMERIC, Value_Date TIMESTAMP, ViewID VARCHAR(60));
CREATE TABLE AD_Element_Trl (AD_Element_ID NUMERIC(10), AD_Language VARCHAR(6), AD_Client_ID NUMERIC(10) DEFAULT 0,
  AD_Org_ID NUMERIC(10) DEFAULT 0, IsActive CHAR(1) DEFAULT 'Y', Name VARCHAR(60), PrintName VARCHAR(60), Description VARCHAR(255),
  Help VARCHAR(2000), IsTranslated CHAR(1) DEFAULT 'N');

-- amount converted into another currency at the latest rate valid on the date
CREATE FUNCTION currencyConvert(p_Amount NUMERIC, p_CurFrom_ID NUMERIC, p_CurTo_ID NUMERIC, p_ConvDate TIMESTAMPTZ,
  p_ConversionType_ID NUMERIC, p_Client_ID NUMERIC, p_Org_ID NUMERIC) RETURNS NUMERIC AS $$
  SELECT CASE WHEN p_Amount IS NULL OR p_CurFrom_ID = p_CurTo_ID OR p_CurTo_ID = 0 THEN p_Amount
    ELSE (SELECT ROUND(p_Amount * r.MultiplyRate, 2) FROM C_Conversion_Rate r
      WHERE r.C_Currency_ID = p_CurFrom_ID AND r.C_Currency_ID_To = p_CurTo_ID AND r.IsActive = 'Y'
        AND r.AD_Client_ID IN (0, p_Client_ID) AND COALESCE(p_ConvDate, now()) BETWEEN r.ValidFrom AND COALESCE(r.ValidTo, 'infinity')
        AND (p_ConversionType_ID IS NULL OR r.C_ConversionType_ID = p_ConversionType_ID)
      ORDER BY r.AD_Client_ID DESC, r.ValidFrom DESC LIMIT 1) END
$$ LANGUAGE SQL STABLE;

-- amount of an invoice allocated up to a date (completed or closed allocations)
CREATE FUNCTION invoicePaidToDate(p_C_Invoice_ID NUMERIC, p_C_Currency_ID NUMERIC, p_MultiplierAP NUMERIC, p_DateAcct TIMESTAMPTZ)
  RETURNS NUMERIC AS $$
  SELECT COALESCE(SUM(currencyConvert(al.Amount + al.DiscountAmt + al.WriteOffAmt, a.C_Currency_ID, p_C_Currency_ID, a.DateTrx,
    NULL, a.AD_Client_ID, a.AD_Org_ID)), 0) * p_MultiplierAP
  FROM C_AllocationLine al JOIN C_AllocationHdr a ON a.C_AllocationHdr_ID = al.C_AllocationHdr_ID
  WHERE al.C_Invoice_ID = p_C_Invoice_ID AND a.IsActive = 'Y' AND a.DocStatus IN ('CO', 'CL') AND a.DateAcct <= p_DateAcct
$$ LANGUAGE SQL STABLE;

-- open amount of an invoice (or of one of its pay schedules) at a date
CREATE FUNCTION invoiceOpenToDate(p_C_Invoice_ID NUMERIC, p_C_InvoicePaySchedule_ID NUMERIC, p_DateAcct TIMESTAMPTZ)
  RETURNS NUMERIC AS $$
  SELECT COALESCE((SELECT s.DueAmt FROM C_InvoicePaySchedule s WHERE s.C_InvoicePaySchedule_ID = p_C_InvoicePaySchedule_ID), i.GrandTotal)
    - invoicePaidToDate(i.C_Invoice_ID, i.C_Currency_ID, 1, p_DateAcct)
  FROM C_Invoice i WHERE i.C_Invoice_ID = p_C_Invoice_ID
$$ LANGUAGE SQL STABLE;

-- amount of a payment not allocated up to a date
CREATE FUNCTION paymentavailabletodate(p_C_Payment_ID NUMERIC, p_DateAcct TIMESTAMPTZ) RETURNS NUMERIC AS $$
  SELECT p.PayAmt - COALESCE((SELECT SUM(al.Amount) FROM C_AllocationLine al
    JOIN C_AllocationHdr a ON a.C_AllocationHdr_ID = al.C_AllocationHdr_ID
    WHERE al.C_Payment_ID = p.C_Payment_ID AND a.IsActive = 'Y' AND a.DocStatus IN ('CO', 'CL') AND a.DateAcct <= p_DateAcct), 0)
  FROM C_Payment p WHERE p.C_Payment_ID = p_C_Payment_ID
$$ LANGUAGE SQL STABLE;

CREATE FUNCTION paymentavailable(p_C_Payment_ID NUMERIC) RETURNS NUMERIC AS $$
  SELECT paymentavailabletodate(p_C_Payment_ID, 'infinity')
$$ LANGUAGE SQL STABLE;

-- completed invoices (or their pay schedules) with their days due and amounts today; only the open ones when asked
CREATE FUNCTION openItems(p_OnlyOpen BOOLEAN) RETURNS TABLE (AD_Client_ID NUMERIC, AD_Org_ID NUMERIC, C_BPartner_ID NUMERIC,
  C_Invoice_ID NUMERIC, C_InvoicePaySchedule_ID NUMERIC, C_Currency_ID NUMERIC, C_ConversionType_ID NUMERIC, C_DocType_ID NUMERIC,
  IsSOTrx CHAR, DateInvoiced TIMESTAMP, DateAcct TIMESTAMP, NetDays NUMERIC, DueDate TIMESTAMP, DaysDue NUMERIC, GrandTotal NUMERIC,
  PaidAmt NUMERIC, OpenAmt NUMERIC, C_Activity_ID NUMERIC, C_Campaign_ID NUMERIC, C_Project_ID NUMERIC, POReference VARCHAR,
  Description VARCHAR) AS $$
  SELECT i.AD_Client_ID, i.AD_Org_ID, i.C_BPartner_ID, i.C_Invoice_ID, s.C_InvoicePaySchedule_ID, i.C_Currency_ID,
    i.C_ConversionType_ID, i.C_DocType_ID, i.IsSOTrx, i.DateInvoiced, i.DateAcct, COALESCE(pt.NetDays, 0),
    COALESCE(s.DueDate, i.DateInvoiced + COALESCE(pt.NetDays, 0) * INTERVAL '1 day'),
    current_date - COALESCE(s.DueDate, i.DateInvoiced + COALESCE(pt.NetDays, 0) * INTERVAL '1 day')::DATE,
    COALESCE(s.DueAmt, i.GrandTotal), invoicePaidToDate(i.C_Invoice_ID, i.C_Currency_ID, 1, 'infinity'),
    invoiceOpenToDate(i.C_Invoice_ID, s.C_InvoicePaySchedule_ID, 'infinity'), i.C_Activity_ID, i.C_Campaign_ID, i.C_Project_ID,
    i.POReference, i.Description
  FROM C_Invoice i LEFT JOIN C_PaymentTerm pt ON pt.C_PaymentTerm_ID = i.C_PaymentTerm_ID
    LEFT JOIN C_InvoicePaySchedule s ON s.C_Invoice_ID = i.C_Invoice_ID AND s.IsActive = 'Y'
  WHERE i.DocStatus IN ('CO', 'CL') AND (NOT p_OnlyOpen OR invoiceOpenToDate(i.C_Invoice_ID, s.C_InvoicePaySchedule_ID, 'infinity') <> 0)
$$ LANGUAGE SQL STABLE;

CREATE VIEW RV_OpenItem AS SELECT * FROM openItems(true);
CREATE VIEW RV_OpenItemToDate AS SELECT * FROM openItems(false);

-- Oracle's TRUNC of a date to its day, month, quarter or year, as the host's SQL uses it
CREATE FUNCTION trunc(p_Date TIMESTAMPTZ, p_Format VARCHAR) RETURNS TIMESTAMP AS $$
  SELECT date_trunc(CASE upper(p_Format) WHEN 'MM' THEN 'month' WHEN 'Q' THEN 'quarter' WHEN 'Y' THEN 'year' ELSE 'day' END, p_Date::TIMESTAMP)
$$ LANGUAGE SQL IMMUTABLE;
CREATE FUNCTION trunc(p_Date TIMESTAMPTZ) RETURNS TIMESTAMP AS $$ SELECT date_trunc('day', p_Date::TIMESTAMP) $$ LANGUAGE SQL IMMUTABLE;

-- the prices of a product in a price list version (a product's own price; BOMs are not expanded)
CREATE FUNCTION bompricestd(p_M_Product_ID NUMERIC, p_M_PriceList_Version_ID NUMERIC) RETURNS NUMERIC AS $$
  SELECT PriceStd FROM M_ProductPrice WHERE M_Product_ID = p_M_Product_ID AND M_PriceList_Version_ID = p_M_PriceList_Version_ID
$$ LANGUAGE SQL STABLE;
CREATE FUNCTION bompricelist(p_M_Product_ID NUMERIC, p_M_PriceList_Version_ID NUMERIC) RETURNS NUMERIC AS $$
  SELECT PriceList FROM M_ProductPrice WHERE M_Product_ID = p_M_Product_ID AND M_PriceList_Version_ID = p_M_PriceList_Version_ID
$$ LANGUAGE SQL STABLE;
CREATE FUNCTION bompricelimit(p_M_Product_ID NUMERIC, p_M_PriceList_Version_ID NUMERIC) RETURNS NUMERIC AS $$
  SELECT PriceLimit FROM M_ProductPrice WHERE M_Product_ID = p_M_Product_ID AND M_PriceList_Version_ID = p_M_PriceList_Version_ID
$$ LANGUAGE SQL STABLE;
