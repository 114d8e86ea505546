-- STAND-IN for the host seed database: the host rows the jobs need (system, client 11 with
-- organisation 11, user 100 and role 102), run after the dictionary is generated.
INSERT INTO AD_System (AD_System_ID, Name, Version, ReleaseNo, SystemStatus, ReplicationType, IsAutoErrorReport)
  VALUES (0, 'System', '3.9.4', '3.9.4', 'E', 'L', 'N');
INSERT INTO AD_Language (AD_Language_ID, AD_Language, Name, LanguageISO, CountryCode, IsBaseLanguage, IsSystemLanguage, IsDecimalPoint)
  VALUES (192, 'en_US', 'English (USA)', 'en', 'US', 'Y', 'Y', 'Y');
INSERT INTO AD_Client (AD_Client_ID, Value, Name, AD_Language, IsMultiLingualDocument, MMPolicy, AutoArchive)
  VALUES (0, 'SYSTEM', 'System', 'en_US', 'N', 'F', 'N'), (11, 'Company', 'Company', 'en_US', 'N', 'F', 'N');
INSERT INTO AD_Org (AD_Client_ID, AD_Org_ID, Value, Name) VALUES (0, 0, '0', '*'), (11, 11, 'HQ', 'HQ');
INSERT INTO AD_User (AD_Client_ID, AD_User_ID, Value, Name, IsLoginUser, IsInternalUser) VALUES (0, 0, 'System', 'System', 'Y', 'Y'),
  (11, 100, 'SuperUser', 'SuperUser', 'Y', 'Y');
INSERT INTO AD_Role (AD_Client_ID, AD_Role_ID, Name, UserLevel, IsAccessAllOrgs, IsManual, IsCanReport, IsCanExport, PreferenceType,
  MaxQueryRecords, IsShowAcct, IsChangeLog) VALUES (0, 0, 'System Administrator', 'S  ', 'Y', 'N', 'Y', 'Y', 'C', 0, 'Y', 'N'),
  (11, 102, 'Company Admin', ' CO', 'Y', 'N', 'Y', 'Y', 'C', 0, 'Y', 'N');
INSERT INTO AD_User_Roles (AD_Client_ID, AD_User_ID, AD_Role_ID) VALUES (0, 0, 0), (11, 100, 102);
-- the trees of the client (the host looks for tree tables when a record is saved)
INSERT INTO AD_Tree (AD_Client_ID, AD_Tree_ID, Name, TreeType, IsAllNodes, IsDefault, AD_Table_ID)
  SELECT 11, t.id, t.name, t.type, 'Y', 'Y', (SELECT AD_Table_ID FROM AD_Table WHERE TableName = t.tab)
  FROM (VALUES (10, 'Organization', 'OO', 'AD_Org'), (11, 'Business Partner', 'BP', 'C_BPartner'),
    (12, 'Product', 'PR', 'M_Product')) AS t (id, name, type, tab);
-- document numbers are counted per client
UPDATE AD_Sequence SET AD_Client_ID = 11 WHERE IsTableID = 'N';
-- the company's master data: currencies, country and region, partner group, payment term, units,
-- warehouse, price list, tax, calendar 2026 and document types
INSERT INTO C_Currency (C_Currency_ID, ISO_Code, CurSymbol, Description, StdPrecision, CostingPrecision, IsEuro, IsEMUMember)
  VALUES (100, 'USD', '$', 'US Dollar', 2, 4, 'N', 'N'), (102, 'EUR', 'E', 'Euro', 2, 4, 'Y', 'Y');
INSERT INTO C_ConversionType (C_ConversionType_ID, Value, Name, IsDefault) VALUES (114, 'S', 'Spot', 'Y');
INSERT INTO C_Country (C_Country_ID, CountryCode, Name, HasRegion, AllowCitiesOutOfList, DisplaySequence, DisplaySequenceLocal,
  IsAddressLinesReverse, IsAddressLinesLocalReverse, C_Currency_ID) VALUES (100, 'US', 'United States', 'Y', 'Y', '@C@, @R@ @P@',
  '@C@, @R@ @P@', 'N', 'N', 100);
INSERT INTO C_Region (C_Region_ID, C_Country_ID, Name, Description, IsDefault) VALUES (102, 100, 'CA', 'California', 'N');
INSERT INTO C_BP_Group (AD_Client_ID, C_BP_Group_ID, Value, Name, IsDefault, IsConfidentialInfo) VALUES (11, 103, 'Standard', 'Standard', 'Y', 'N');
INSERT INTO C_PaymentTerm (AD_Client_ID, C_PaymentTerm_ID, Value, Name, NetDays, IsDefault, IsValid, IsDueFixed, AfterDelivery, IsNextBusinessDay)
  VALUES (11, 105, 'Immediate', 'Immediate', 0, 'Y', 'Y', 'N', 'N', 'N'), (11, 106, '30 Net', '30 Net', 30, 'N', 'Y', 'N', 'N', 'N');
INSERT INTO C_UOM (C_UOM_ID, X12DE355, UOMSymbol, Name, StdPrecision, CostingPrecision, IsDefault, UOMType) VALUES (100, 'EA', 'Ea', 'Each', 0, 0, 'Y', 'OT');
INSERT INTO C_Location (AD_Client_ID, C_Location_ID, C_Country_ID, C_Region_ID, City, Address1) VALUES (11, 109, 100, 102, 'San Francisco', 'Main St 1');
INSERT INTO AD_OrgInfo (AD_Client_ID, AD_Org_ID, C_Location_ID, DUNS, TaxID) VALUES (11, 11, 109, '-', '-');
INSERT INTO M_Warehouse (AD_Client_ID, AD_Org_ID, M_Warehouse_ID, Value, Name, C_Location_ID, Separator) VALUES (11, 11, 103, 'HQ', 'HQ', 109, '*');
INSERT INTO M_Locator (AD_Client_ID, AD_Org_ID, M_Locator_ID, M_Warehouse_ID, Value, X, Y, Z, PriorityNo, IsDefault)
  VALUES (11, 11, 101, 103, 'Default', '0', '0', '0', 50, 'Y');
INSERT INTO M_PriceList (AD_Client_ID, M_PriceList_ID, Name, C_Currency_ID, IsSOPriceList, IsTaxIncluded, IsDefault, PricePrecision,
  EnforcePriceLimit) VALUES (11, 101, 'Standard', 100, 'Y', 'N', 'Y', 2, 'N'), (11, 102, 'Purchase', 100, 'N', 'N', 'N', 2, 'N');
INSERT INTO M_PriceList_Version (AD_Client_ID, M_PriceList_Version_ID, M_PriceList_ID, Name, ValidFrom, M_DiscountSchema_ID)
  VALUES (11, 104, 101, 'Standard 2026', '2026-01-01', 0), (11, 105, 102, 'Purchase 2026', '2026-01-01', 0);
INSERT INTO C_TaxCategory (AD_Client_ID, C_TaxCategory_ID, Name, IsDefault) VALUES (11, 107, 'Standard', 'Y');
INSERT INTO C_Tax (AD_Client_ID, C_Tax_ID, Name, C_TaxCategory_ID, Rate, ValidFrom, IsDefault, IsSummary, SOPOType, IsDocumentLevel,
  RequiresTaxCertificate, IsTaxExempt, IsSalesTax) VALUES (11, 104, 'Standard', 107, 0, '2000-01-01', 'Y', 'N', 'B', 'Y', 'N', 'N', 'N');
INSERT INTO M_Product_Category (AD_Client_ID, M_Product_Category_ID, Value, Name, IsDefault, PlannedMargin, MMPolicy)
  VALUES (11, 105, 'Standard', 'Standard', 'Y', 0, 'F');
INSERT INTO C_Calendar (AD_Client_ID, C_Calendar_ID, Name) VALUES (11, 102, 'Calendar');
INSERT INTO C_Year (AD_Client_ID, C_Year_ID, C_Calendar_ID, FiscalYear) VALUES (11, 102, 102, '2026');
INSERT INTO C_Period (AD_Client_ID, C_Period_ID, C_Year_ID, PeriodNo, Name, StartDate, EndDate, PeriodType)
  SELECT 11, 100 + m, 102, m, 'M' || m, make_date(2026, m, 1), make_date(2026, m, 1) + INTERVAL '1 month' - INTERVAL '1 day', 'S'
  FROM generate_series(1, 12) m;
INSERT INTO C_AcctSchema (AD_Client_ID, C_AcctSchema_ID, Name, GAAP, CostingMethod, CostingLevel, C_Currency_ID, AutoPeriodControl,
  Period_OpenHistory, Period_OpenFuture, Separator, HasAlias, HasCombination, IsAccrual, IsDiscountCorrectsTax, IsTradeDiscountPosted,
  IsAdjustCOGS, IsPostServices, IsExplicitCostAdjustment, TaxCorrectionType, CommitmentType)
  VALUES (11, 101, 'US GAAP', 'US', 'S', 'C', 100, 'Y', 3650, 3650, '-', 'N', 'N', 'Y', 'N', 'N', 'N', 'N', 'N', 'N', 'N');
INSERT INTO AD_ClientInfo (AD_Client_ID, C_AcctSchema1_ID, C_Calendar_ID, IsDiscountLineAmt, M_ProductFreight_ID, C_UOM_Volume_ID,
  C_UOM_Weight_ID, C_UOM_Time_ID, C_UOM_Length_ID) VALUES (11, 101, 102, 'N', 0, 100, 100, 100, 100);
INSERT INTO C_DocType (AD_Client_ID, C_DocType_ID, Name, PrintName, DocBaseType, DocSubTypeSO, IsSOTrx, GL_Category_ID, IsDefault,
  DocumentCopies, C_DocTypeShipment_ID, C_DocTypeInvoice_ID, BankInTransit) VALUES
  (11, 132, 'Standard Order', 'Order', 'SOO', 'SO', 'Y', 108, 'Y', 1, 120, 118, NULL),
  (11, 126, 'Purchase Order', 'Purchase Order', 'POO', NULL, 'N', 108, 'Y', 1, 122, 116, NULL),
  (11, 120, 'Shipment', 'Shipment', 'MMS', NULL, 'Y', 108, 'Y', 1, NULL, NULL, NULL),
  (11, 122, 'Receipt', 'Receipt', 'MMR', NULL, 'N', 108, 'Y', 1, NULL, NULL, NULL),
  (11, 118, 'AR Invoice', 'Invoice', 'ARI', NULL, 'Y', 108, 'Y', 1, NULL, NULL, 'IN'),
  (11, 116, 'AP Invoice', 'Vendor Invoice', 'API', NULL, 'N', 108, 'Y', 1, NULL, NULL, 'IN'),
  (11, 117, 'Salary Payable', 'Salary Payable', 'API', NULL, 'N', 108, 'N', 1, NULL, NULL, 'EP'),
  (11, 115, 'GL Journal', 'Journal', 'GLJ', NULL, 'N', 108, 'Y', 1, NULL, NULL, NULL),
  (11, 119, 'Prepayment Journal', 'Journal', 'GLJ', NULL, 'N', 108, 'N', 1, NULL, NULL, 'PE'),
  (11, 121, 'AR Receipt', 'Receipt', 'ARR', NULL, 'Y', 108, 'Y', 1, NULL, NULL, NULL),
  (11, 123, 'AP Payment', 'Payment', 'APP', NULL, 'N', 108, 'Y', 1, NULL, NULL, NULL),
  (11, 124, 'Asset Addition', 'Asset Addition', 'FAA', NULL, 'N', 108, 'Y', 1, NULL, NULL, NULL);
INSERT INTO GL_Category (AD_Client_ID, GL_Category_ID, Name, CategoryType, IsDefault) VALUES (11, 108, 'Standard', 'M', 'Y');
INSERT INTO C_PeriodControl (AD_Client_ID, C_PeriodControl_ID, C_Period_ID, DocBaseType, PeriodStatus, PeriodAction)
  SELECT 11, 1000 + p.C_Period_ID * 20 + b.n, p.C_Period_ID, b.t, 'O', 'N' FROM C_Period p,
  (VALUES (1, 'SOO'), (2, 'POO'), (3, 'MMS'), (4, 'MMR'), (5, 'ARI'), (6, 'API'), (7, 'GLJ'), (8, 'ARR'), (9, 'APP'), (10, 'FAA'), (11, 'CMA')) b (n, t);
-- tables without a key column of their own are identified by their parent columns
UPDATE AD_Column c SET IsParent = 'Y' FROM AD_Table t, (VALUES ('T_Aging', 'AD_PInstance_ID'), ('T_Aging', 'C_BPartner_ID'),
  ('T_Aging', 'C_Currency_ID'), ('T_Aging', 'C_Invoice_ID'), ('T_Aging', 'C_InvoicePaySchedule_ID'), ('AD_TreeNode%', 'AD_Tree_ID'),
  ('AD_TreeNode%', 'Node_ID'), ('AD_PInstance_Para', 'AD_PInstance_ID'), ('AD_PInstance_Para', 'SeqNo'), ('AD_PInstance_Log', 'AD_PInstance_ID'),
  ('AD_PInstance_Log', 'Log_ID'), ('M_InOutLineMA', 'M_InOutLine_ID'), ('M_InOutLineMA', 'M_AttributeSetInstance_ID'), ('C_OrderTax', 'C_Order_ID'), ('C_OrderTax', 'C_Tax_ID'),
  ('C_InvoiceTax', 'C_Invoice_ID'), ('C_InvoiceTax', 'C_Tax_ID'), ('C_Project_Acct', 'C_Project_ID'), ('C_Project_Acct', 'C_AcctSchema_ID'),
  ('C_Charge_Acct', 'C_Charge_ID'), ('C_Charge_Acct', 'C_AcctSchema_ID')) AS k (tab, col) WHERE t.AD_Table_ID = c.AD_Table_ID AND t.TableName LIKE k.tab AND c.ColumnName = k.col;
-- the manufacturing models live in their own package
INSERT INTO AD_EntityType (AD_EntityType_ID, EntityType, Name, ModelPackage, Version) VALUES (50002, 'EE01', 'Manufacturing', 'org.eevolution.model', '1.0');
UPDATE AD_Table SET EntityType = 'EE01' WHERE TableName IN ('PP_Product_BOM', 'PP_Product_BOMLine');
-- the client's and organisation's info are keyed by their client and organisation
UPDATE AD_Column c SET IsKey = 'Y' FROM AD_Table t WHERE t.AD_Table_ID = c.AD_Table_ID
  AND ((t.TableName = 'AD_ClientInfo' AND c.ColumnName = 'AD_Client_ID') OR (t.TableName = 'AD_OrgInfo' AND c.ColumnName = 'AD_Org_ID'));
-- the client's mail server (point SMTPHost and Port at the SMTP server to use)
INSERT INTO AD_EMailConfig (AD_EMailConfig_ID, AD_Client_ID, Name, SMTPHost, Port, Protocol, EncryptionType, AuthMechanism,
  IsSmtpAuthorization, Timeout, ConnectionTimeout) VALUES (100, 11, 'Mail', 'localhost', 25, 'S', 'N', 'L', 'N', 10000, 10000);
UPDATE AD_Client SET AD_EMailConfig_ID = 100, RequestEMail = 'admin@company.test', IsServerEMail = 'N' WHERE AD_Client_ID = 11;
