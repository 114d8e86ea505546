-- The project's own schema: custom tables and custom columns on host tables (PostgreSQL).
-- Every table of a model carries the standard columns of po_columns.
CREATE TEMP TABLE po_columns (AD_Client_ID NUMERIC(10) DEFAULT 0 NOT NULL, AD_Org_ID NUMERIC(10) DEFAULT 0 NOT NULL,
  IsActive CHAR(1) DEFAULT 'Y' NOT NULL, Created TIMESTAMP DEFAULT now() NOT NULL, CreatedBy NUMERIC(10) DEFAULT 0 NOT NULL,
  Updated TIMESTAMP DEFAULT now() NOT NULL, UpdatedBy NUMERIC(10) DEFAULT 0 NOT NULL, UUID VARCHAR(36));

-- custom columns on host tables
ALTER TABLE C_DocType ADD COLUMN BankInTransit VARCHAR(3);
ALTER TABLE C_OrderLine ADD COLUMN C_ProjectLine_ID NUMERIC(10);
ALTER TABLE C_ProjectLine ADD COLUMN QtySold NUMERIC DEFAULT 0, ADD COLUMN QtyPurchased NUMERIC DEFAULT 0;
ALTER TABLE M_AttributeSetInstance ADD COLUMN PartNo VARCHAR(60);
ALTER TABLE M_Product ADD COLUMN M_Manufacturer_ID NUMERIC(10);
ALTER TABLE C_InvoiceLine ADD COLUMN C_BPartner_ID NUMERIC(10);
ALTER TABLE C_BPartner ADD COLUMN HM_Employ_ID NUMERIC(10);
ALTER TABLE C_Project_Acct ADD COLUMN E_Expense_Acct NUMERIC(10), ADD COLUMN PJ_GratuityExpense_Acct NUMERIC(10),
  ADD COLUMN PJ_LeaveSalaryExpense_Acct NUMERIC(10);
ALTER TABLE T_Aging ADD COLUMN POReference VARCHAR(20), ADD COLUMN Description VARCHAR(255), ADD COLUMN UnallocatedAmt NUMERIC,
  ADD COLUMN Period1Amt NUMERIC, ADD COLUMN Period2Amt NUMERIC, ADD COLUMN Period3Amt NUMERIC, ADD COLUMN Period4Amt NUMERIC,
  ADD COLUMN Period5Amt NUMERIC, ADD COLUMN Period6Amt NUMERIC, ADD COLUMN Period7Amt NUMERIC;
ALTER TABLE C_Opportunity ADD COLUMN DateDoc TIMESTAMP;
ALTER TABLE PP_Product_BOM ADD COLUMN C_BPartner_ID NUMERIC(10);

-- custom tables
CREATE TABLE AD_ESSMenuAccess (AD_ESSMenuAccess_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS);
CREATE TABLE C_LCRegister (C_LCRegister_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS);
CREATE TABLE C_ExpenseAllocation (C_ExpenseAllocation_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  AP_Invoice_ID NUMERIC(10), C_Invoice_ID NUMERIC(10), C_Project_ID NUMERIC(10), C_BPartner_ID NUMERIC(10), AllocatedAmt NUMERIC,
  C_Currency_ID NUMERIC(10), DateInvoiced TIMESTAMP, DocumentNo VARCHAR(30), Description VARCHAR(255), SalesRep_ID NUMERIC(10));
CREATE TABLE C_DefectReport (C_DefectReport_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  IsVerified CHAR(1) DEFAULT 'N', AuditStatus VARCHAR(2));
CREATE TABLE C_OrderCost (C_OrderCost_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  C_OrderLine_ID NUMERIC(10), CurrentCostPrice NUMERIC DEFAULT 0, Qty NUMERIC DEFAULT 0, TotalCost NUMERIC DEFAULT 0);
CREATE TABLE C_Vessel (C_Vessel_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Value VARCHAR(40), Name VARCHAR(60));
CREATE TABLE C_VesselEngine (C_VesselEngine_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  C_Vessel_ID NUMERIC(10), Value VARCHAR(40), Name VARCHAR(60), EngineType VARCHAR(2), OpeningRHS NUMERIC DEFAULT 0, RunningHours NUMERIC DEFAULT 0);
CREATE TABLE C_PMSConfiguration (C_PMSConfiguration_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  C_Vessel_ID NUMERIC(10), C_VesselEngine_ID NUMERIC(10), PMSDivision VARCHAR(1), Name VARCHAR(60));
CREATE TABLE C_DPROtherEngineConsumption (C_DPROtherEngineConsumption_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  C_Vessel_ID NUMERIC(10), C_VesselEngine_ID NUMERIC(10), RunningHours VARCHAR(5), ReportDate TIMESTAMP);
CREATE TABLE C_DPRMEConsumptionLine (C_DPRMEConsumptionLine_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  C_Vessel_ID NUMERIC(10), C_VesselEngine_ID NUMERIC(10), RunningHours VARCHAR(5), ReportDate TIMESTAMP, VesselState VARCHAR(2));
CREATE TABLE M_Manufacturer (M_Manufacturer_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Name VARCHAR(60));
CREATE TABLE A_CustomerAsset (A_CustomerAsset_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  Value VARCHAR(40), C_BPartner_ID NUMERIC(10), M_Device_ID NUMERIC(10), M_Licence_ID NUMERIC(10), M_InOut_ID NUMERIC(10),
  DateFrom TIMESTAMP, DateTo TIMESTAMP, VersionNo VARCHAR(60), Qty NUMERIC DEFAULT 0, ModelNo VARCHAR(60), BPName VARCHAR(120),
  Location VARCHAR(255), Classification VARCHAR(60), ProductType VARCHAR(1), Device_Name VARCHAR(255), License_Status VARCHAR(1),
  C_Order_ID NUMERIC(10), DateOrdered TIMESTAMP, M_Manufacturer_ID NUMERIC(10));
CREATE TABLE M_ProductionEstimate (M_ProductionEstimate_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  Date1 TIMESTAMP, C_BPartner_ID NUMERIC(10), SalesRep_ID NUMERIC(10), IN_Quotation_ID NUMERIC(10), C_OrderLine_ID NUMERIC(10),
  M_Product_ID NUMERIC(10), PP_Product_BOM_ID NUMERIC(10), Qty NUMERIC DEFAULT 0, C_UOM_ID NUMERIC(10), TotalCost NUMERIC DEFAULT 0,
  unitCost NUMERIC DEFAULT 0, Percentage NUMERIC DEFAULT 0, netCost NUMERIC DEFAULT 0, salesOrderId NUMERIC(10),
  Description VARCHAR(255), LabourCostPercentage NUMERIC DEFAULT 0);
CREATE TABLE M_RawMaterialsEstimate (M_RawMaterialsEstimate_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  M_ProductionEstimate_ID NUMERIC(10), Line NUMERIC(10), Semi_Finished_ID NUMERIC(10), C_BPartner_ID NUMERIC(10),
  M_Product_ID NUMERIC(10), C_UOM_ID NUMERIC(10), QuantityInStock NUMERIC DEFAULT 0, qtyforProduction NUMERIC DEFAULT 0,
  LastPurchasePrice_ID NUMERIC(10), ExpectedCost NUMERIC DEFAULT 0, TotalCost NUMERIC DEFAULT 0, Description VARCHAR(255));
CREATE TABLE M_OtherExpenseEstimate (M_OtherExpenseEstimate_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  M_ProductionEstimate_ID NUMERIC(10), M_Product_ID NUMERIC(10), Percentage NUMERIC DEFAULT 0, Amount NUMERIC DEFAULT 0,
  Description VARCHAR(255));
CREATE TABLE C_PrepaymentSchedule (C_PrepaymentSchedule_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  GL_Journal_ID NUMERIC(10), GL_JournalLine_ID NUMERIC(10), DateDoc TIMESTAMP);
CREATE TABLE C_Team (C_Team_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Name VARCHAR(60), AD_User_ID NUMERIC(10));
CREATE TABLE C_TeamLine (C_TeamLine_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, C_Team_ID NUMERIC(10), AD_User_ID NUMERIC(10));

-- customer/supplier updates and expense claims with their approvals
CREATE TABLE UD_CUBusinessSegment (UD_CUBusinessSegment_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Name VARCHAR(60));
CREATE TABLE UD_CUCustomerGroup (UD_CUCustomerGroup_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Name VARCHAR(60));
CREATE TABLE UD_CUMarketCode (UD_CUMarketCode_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Name VARCHAR(60));
CREATE TABLE UD_CUCustomerSupplierUpdates (UD_CUCustomerSupplierUpdates_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  DocumentNo VARCHAR(30), C_DocType_ID NUMERIC(10), DocStatus VARCHAR(2) DEFAULT 'DR');
CREATE TABLE UD_CUExpenseClaim (UD_CUExpenseClaim_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  DocumentNo VARCHAR(30), C_DocType_ID NUMERIC(10), DocStatus VARCHAR(2) DEFAULT 'DR');
CREATE TABLE UD_CUApprovalHierarchy (UD_CUApprovalHierarchy_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  C_DocType_ID NUMERIC(10), AD_User_ID NUMERIC(10), Line NUMERIC(10));
CREATE TABLE UD_CUUserApproval (UD_CUUserApproval_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  UD_CUExpenseClaim_ID NUMERIC(10), UD_CUCustomerSupplierUpdates_ID NUMERIC(10), AD_User_ID NUMERIC(10), Line NUMERIC(10),
  StartTime TIMESTAMP);
CREATE TABLE UD_CUCountriesCAKSAUAECKW (UD_CUCountriesCAKSAUAECKW_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  AD_User_ID NUMERIC(10), C_Country_ID NUMERIC(10), C_Currency_ID NUMERIC(10), C_DocType_ID NUMERIC(10),
  countryofcompanyregistration_id NUMERIC(10), UD_CUBusinessSegment_ID NUMERIC(10), UD_CUCustomerGroup_ID NUMERIC(10),
  UD_CUMarketCode_ID NUMERIC(10), Approveronecreditlimit NUMERIC, Approvertwocreditlimit NUMERIC, Approverthreecreditlimit NUMERIC,
  Approverfourcreditlimit NUMERIC, Requestorcreeditlimit NUMERIC, contactnoofcompanyrepresentative NUMERIC, creditdaysone NUMERIC,
  creditdaystwo NUMERIC, creditdaysthree NUMERIC, creditdaysfour NUMERIC, DateFrom TIMESTAMP, exportdeclarationdate TIMESTAMP,
  tradelicensedatefrom TIMESTAMP, iscreditapplicationform CHAR(1) DEFAULT 'N', iscustomerfinancials CHAR(1) DEFAULT 'N',
  isexportdeclarationform CHAR(1) DEFAULT 'N', istradelicense CHAR(1) DEFAULT 'N', isvatcertificate CHAR(1) DEFAULT 'N',
  restrictedpartycompanyname CHAR(1) DEFAULT 'N', restrictedpartyownername CHAR(1) DEFAULT 'N', annualsaleslastyear VARCHAR(60),
  approverone VARCHAR(60), approvertwo VARCHAR(60), approverthree VARCHAR(60), approverfour VARCHAR(60),
  categoryofcreditterms VARCHAR(1), companyaddress VARCHAR(255), companyownernationality VARCHAR(60),
  companytelephonenumber VARCHAR(60), creditapplicationformnote VARCHAR(255), customercategory VARCHAR(1),
  customerfinancialnote VARCHAR(255), DocStatus VARCHAR(2), DocumentNo VARCHAR(30), DocumentStatus VARCHAR(60), EMail VARCHAR(60),
  expectedsalesprojected VARCHAR(60), exportdeclarationformnote VARCHAR(255), fullname VARCHAR(120),
  justificationforrequested VARCHAR(255), justificationone VARCHAR(255), justificationtwo VARCHAR(255),
  justificationthree VARCHAR(255), justificationfour VARCHAR(255), legalform VARCHAR(1), LicenceNo VARCHAR(60), Link VARCHAR(255),
  natureofbusiness VARCHAR(255), Others VARCHAR(255), othersnote VARCHAR(255), Position VARCHAR(60), representativename VARCHAR(120),
  RequesterCreditDays VARCHAR(60), RequesterJustification VARCHAR(255), requestor VARCHAR(120),
  restrictedpartycompanynamenote VARCHAR(255), restrictedpartyownernamenote VARCHAR(255), tradelicensenote VARCHAR(255),
  vatcertificatenote VARCHAR(255), vatregistrationnumber VARCHAR(60));

-- human resources (models in org.calbevex.hr.model)
CREATE TABLE HM_Dept (HM_Dept_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Name VARCHAR(60));
CREATE TABLE HM_Grade (HM_Grade_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Name VARCHAR(60));
CREATE TABLE HM_Group (HM_Group_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Name VARCHAR(60));
CREATE TABLE HM_JobTitle (HM_JobTitle_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Name VARCHAR(60));
CREATE TABLE HM_Employ (HM_Employ_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Value VARCHAR(40),
  Name VARCHAR(120), JoinDate TIMESTAMP, HM_Grade_ID NUMERIC(10), HM_Group_ID NUMERIC(10), ReportTo_ID NUMERIC(10),
  EmployStatus VARCHAR(1));
CREATE TABLE HM_PersonalInfo (HM_PersonalInfo_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  HM_Employ_ID NUMERIC(10), Nationality_ID NUMERIC(10));
CREATE TABLE HM_LeavePolicy (HM_LeavePolicy_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Name VARCHAR(60));
CREATE TABLE HM_Contract (HM_Contract_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, HM_Employ_ID NUMERIC(10),
  IsApproved CHAR(1) DEFAULT 'N', DateFrom TIMESTAMP, DateTo TIMESTAMP, C_VisaPartner_ID NUMERIC(10), HM_LeavePolicy_ID NUMERIC(10));
CREATE TABLE HM_PayHead (HM_PayHead_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Name VARCHAR(60),
  Revenue_Acct NUMERIC(10), Expense_Acct NUMERIC(10), IsFixed CHAR(1) DEFAULT 'N', IsNormalOT CHAR(1) DEFAULT 'N',
  IsBonusOT CHAR(1) DEFAULT 'N', IsHolidayOT CHAR(1) DEFAULT 'N', IsFridayOT CHAR(1) DEFAULT 'N', IsGeneral CHAR(1) DEFAULT 'N',
  IsRoundOffPayhead CHAR(1) DEFAULT 'N');
CREATE TABLE HM_LeaveType (HM_LeaveType_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Name VARCHAR(60),
  IsAnnualLeave CHAR(1) DEFAULT 'N', PayType VARCHAR(1));
CREATE TABLE HM_LeavePolicyLine (HM_LeavePolicyLine_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  HM_LeavePolicy_ID NUMERIC(10), HM_PayHead_ID NUMERIC(10), HM_LeaveType_ID NUMERIC(10), IsAnnualLeave CHAR(1) DEFAULT 'N');
CREATE TABLE HM_EmpProvision (HM_EmpProvision_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  C_Period_ID NUMERIC(10), HM_Employ_ID NUMERIC(10), HM_PayHead_ID NUMERIC(10), ProvisionType VARCHAR(1), Amount NUMERIC DEFAULT 0);
CREATE TABLE HM_Applicant (HM_Applicant_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, Name VARCHAR(120),
  Logo_ID NUMERIC(10));
CREATE TABLE HM_AnLvAppl (HM_AnLvAppl_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, DocumentNo VARCHAR(30),
  HM_Employ_ID NUMERIC(10), LeaveOpen NUMERIC DEFAULT 0, Remarks VARCHAR(255), Description VARCHAR(255), DateFrom TIMESTAMP,
  DateTo TIMESTAMP);
CREATE TABLE HT_LeaveReq (HT_LeaveReq_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, DocumentNo VARCHAR(30),
  HM_Employ_ID NUMERIC(10), HM_LeaveType_ID NUMERIC(10), LeaveDue NUMERIC DEFAULT 0, Remarks VARCHAR(255), Description VARCHAR(255),
  DateFrom TIMESTAMP, DateTo TIMESTAMP, HM_Dept_ID NUMERIC(10), HM_JobTitle_ID NUMERIC(10), IsApproved CHAR(1) DEFAULT 'N');
CREATE TABLE HT_LeaveReg (HT_LeaveReg_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, HM_Employ_ID NUMERIC(10),
  HM_LeaveType_ID NUMERIC(10), DateFrom TIMESTAMP, DateTo TIMESTAMP, Duration VARCHAR(1), C_Project_ID NUMERIC(10),
  IsAccrueAL CHAR(1) DEFAULT 'N', IsAccrueGR CHAR(1) DEFAULT 'N');
CREATE TABLE HT_Attendance (HT_Attendance_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, HM_Employ_ID NUMERIC(10),
  LogDate TIMESTAMP, C_Period_ID NUMERIC(10), C_Project_ID NUMERIC(10), Status VARCHAR(1), Type VARCHAR(1),
  NormalAmt NUMERIC DEFAULT 0, NormalOTAmt NUMERIC DEFAULT 0, FridayOTAmt NUMERIC DEFAULT 0, BonusOTAmt NUMERIC DEFAULT 0,
  HolidayOTAmt NUMERIC DEFAULT 0);
CREATE TABLE HT_PayReg (HT_PayReg_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, HM_Employ_ID NUMERIC(10),
  GL_Journal_ID NUMERIC(10), C_Invoice_ID NUMERIC(10), EarnAmt NUMERIC DEFAULT 0, DeductAmt NUMERIC DEFAULT 0, ErrorMsg VARCHAR(2000),
  DateFrom TIMESTAMP, DateTo TIMESTAMP, C_Period_ID NUMERIC(10));
CREATE TABLE HT_PayRegLine (HT_PayRegLine_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, HT_PayReg_ID NUMERIC(10),
  HM_PayHead_ID NUMERIC(10), PayType VARCHAR(1), C_Project_ID NUMERIC(10), EarnAmt NUMERIC DEFAULT 0, DeductAmt NUMERIC DEFAULT 0,
  LeaveSalaryAmt NUMERIC DEFAULT 0, HM_LeaveType_ID NUMERIC(10), LeaveDays NUMERIC DEFAULT 0);
CREATE TABLE HT_PayRegLineDetails (HT_PayRegLineDetails_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  HT_PayRegLine_ID NUMERIC(10), C_Project_ID NUMERIC(10));
CREATE TABLE HT_EOSReg (HT_EOSReg_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS, HM_Employ_ID NUMERIC(10),
  EndDate TIMESTAMP);
CREATE TABLE C_ProjectEmploy (C_ProjectEmploy_ID NUMERIC(10) PRIMARY KEY, LIKE po_columns INCLUDING DEFAULTS,
  HM_Employ_ID NUMERIC(10), C_Project_ID NUMERIC(10), DateFrom TIMESTAMP, DateTo TIMESTAMP);
