-- The project's registrations in the application dictionary (after the dictionary exists).
-- HR tables have their models in org.calbevex.hr.model
INSERT INTO AD_EntityType (AD_EntityType_ID, EntityType, Name, ModelPackage, Version)
  VALUES (1000000, 'HR', 'Human Resources (calbevex)', 'org.calbevex.hr.model', '1.0');
UPDATE AD_Table SET EntityType = 'HR' WHERE TableName IN ('HT_PayReg', 'HT_PayRegLine', 'HM_PayHead', 'HM_Employ', 'HM_Contract',
  'HM_LeaveType', 'HT_LeaveReg', 'HT_Attendance', 'HM_EmpProvision', 'HT_LeaveReq', 'HM_AnLvAppl', 'HM_Applicant');

-- model validators, for all clients
INSERT INTO AD_ModelValidator (AD_ModelValidator_ID, Name, ModelValidationClass, EntityType, SeqNo)
  VALUES (1000000, 'GL Journal Validator', 'org.compiere.model.MJournalValidator', 'U', 10),
  (1000001, 'Order Validator', 'org.compiere.model.MOrderValidator', 'U', 20);

-- processes
INSERT INTO AD_Process (AD_Process_ID, Value, Name, Classname, AccessLevel, EntityType, IsReport, IsServerProcess) VALUES
  (1000000, 'ExpenseAllocation', 'Expense Allocation', 'org.compiere.process.ExpenseAllocation', '3', 'U', 'N', 'N'),
  (1000001, 'CopyAttributes', 'Copy Attributes', 'org.compiere.process.CopyAttributes', '3', 'U', 'N', 'N'),
  (1000002, 'CopyAlertProcess', 'Copy Alert Rule', 'org.compiere.process.CopyAlertProcess', '3', 'U', 'N', 'N'),
  (1000003, 'ConfigPMSVesselEngine', 'Configure PMS Vessel Engine', 'org.compiere.process.ConfigPMSVesselEngine', '3', 'U', 'N', 'N'),
  (1000004, 'CopyFromAnotherEstimaton', 'Copy From Another Estimation', 'org.compiere.process.CopyFromAnotherEstimaton', '3', 'U', 'N', 'N'),
  (1000005, 'CreateRawMaterialsFromBom', 'Create Raw Materials From BOM', 'org.compiere.process.CreateRawMaterialsFromBom', '3', 'U', 'N', 'N'),
  (1000006, 'AgingStatement', 'Aging Statement', 'org.compiere.process.AgingStatement', '3', 'U', 'N', 'N'),
  (1000007, 'GenerateSalaryPayableShipping', 'Generate Salary Payable', 'org.calbevex.hr.process.GenerateSalaryPayableShipping', '3', 'U', 'N', 'N');
INSERT INTO AD_Process_Para (AD_Process_Para_ID, AD_Process_ID, SeqNo, Name, ColumnName, AD_Reference_ID, IsRange, IsMandatory, FieldLength, EntityType) VALUES
  (1000000, 1000001, 10, 'Shipment Line', 'M_InOutLine_ID', 30, 'N', 'Y', 10, 'U'),
  (1000001, 1000002, 10, 'Alert', 'AD_Alert_ID', 19, 'N', 'Y', 10, 'U'),
  (1000002, 1000002, 20, 'From Alert', 'From_Alert_ID', 18, 'N', 'Y', 10, 'U'),
  (1000003, 1000003, 10, 'Client', 'AD_Client_ID', 19, 'N', 'N', 10, 'U'),
  (1000004, 1000003, 20, 'Vessel', 'C_Vessel_ID', 19, 'N', 'N', 10, 'U'),
  (1000005, 1000006, 10, 'Statement Date', 'StatementDate', 15, 'N', 'Y', 7, 'U'),
  (1000006, 1000006, 20, 'Sales Transaction', 'IsSOTrx', 20, 'N', 'N', 1, 'U'),
  (1000007, 1000006, 30, 'Account Date', 'DateAcct', 20, 'N', 'N', 1, 'U'),
  (1000008, 1000006, 40, 'List Invoices', 'IsListInvoices', 20, 'N', 'N', 1, 'U'),
  (1000009, 1000006, 50, 'Organization', 'AD_Org_ID', 22, 'N', 'N', 10, 'U'),
  (1000010, 1000006, 60, 'Business Partner Group', 'C_BP_Group_ID', 22, 'N', 'N', 10, 'U'),
  (1000011, 1000006, 70, 'Business Partner', 'C_BPartner_ID', 22, 'N', 'N', 10, 'U'),
  (1000012, 1000006, 80, 'Currency', 'C_Currency_ID', 22, 'N', 'N', 10, 'U'),
  (1000013, 1000006, 90, 'Period 1', 'A_Period_1', 11, 'Y', 'N', 10, 'U'),
  (1000014, 1000006, 100, 'Period 2', 'A_Period_2', 11, 'Y', 'N', 10, 'U'),
  (1000015, 1000006, 110, 'Period 3', 'A_Period_3', 11, 'Y', 'N', 10, 'U'),
  (1000016, 1000006, 120, 'Period 4', 'A_Period_4', 11, 'Y', 'N', 10, 'U'),
  (1000017, 1000006, 130, 'Period 5', 'A_Period_5', 11, 'Y', 'N', 10, 'U'),
  (1000018, 1000006, 140, 'Period 6', 'A_Period_6', 11, 'Y', 'N', 10, 'U'),
  (1000019, 1000006, 150, 'Period 7', 'A_Period_7', 11, 'Y', 'N', 10, 'U'),
  (1000020, 1000007, 10, 'Document Action', 'DocAction', 17, 'N', 'Y', 2, 'U'),
  (1000021, 1000007, 20, 'Organization', 'AD_Org_ID', 19, 'N', 'N', 10, 'U'),
  (1000022, 1000004, 10, 'Production Estimate', 'M_ProductionEstimate_ID', 30, 'N', 'Y', 10, 'U'),
  (1000023, 1000005, 10, 'Production Estimate', 'M_ProductionEstimate_ID', 30, 'N', 'Y', 10, 'U');
-- the processes are granted to every role that is not maintained by hand, as the host's role update does
INSERT INTO AD_Process_Access (AD_Process_ID, AD_Role_ID, AD_Client_ID, IsReadWrite)
  SELECT p.AD_Process_ID, r.AD_Role_ID, r.AD_Client_ID, 'Y' FROM AD_Process p, AD_Role r WHERE r.IsManual = 'N' AND p.EntityType = 'U';

-- self-service workflows: leave approval (a user choice on HT_LeaveReq.IsApproved, then a confirmation)
-- and the onboarding mail of node 5016001
INSERT INTO AD_WF_Responsible (AD_WF_Responsible_ID, AD_Client_ID, Name, ResponsibleType, EntityType) VALUES (1000000, 0, 'Invoker', 'H', 'U');
INSERT INTO R_MailText (R_MailText_ID, AD_Client_ID, Name, MailHeader, MailText, IsHtml)
  VALUES (1000000, 11, 'Onboarding', 'Welcome #HM_Employ_Name', 'Dear #HM_Employ_Name, welcome aboard.', 'N');
INSERT INTO AD_Workflow (AD_Workflow_ID, AD_Client_ID, Value, Name, AD_Table_ID, WorkflowType, AccessLevel, EntityType, PublishStatus,
  IsValid, Author, Version, DurationUnit, AD_WF_Node_ID, AD_WF_Responsible_ID)
  SELECT w.id, 0, w.name, w.name, t.AD_Table_ID, 'P', '3', 'U', 'R', 'Y', 'calbevex', 1, 'D', w.node, 1000000
  FROM (VALUES (1000000, 'Leave Approval', 'HT_LeaveReq', 1000000), (1000001, 'Onboarding', 'HM_Applicant', 5016001)) w (id, name, tab, node)
  JOIN AD_Table t ON t.TableName = w.tab;
INSERT INTO AD_WF_Node (AD_WF_Node_ID, AD_Client_ID, AD_Workflow_ID, Value, Name, Action, AD_Column_ID, AD_WF_Responsible_ID, R_MailText_ID,
  EMail, EntityType, JoinElement, SplitElement)
  SELECT n.id, 0, n.wf, n.name, n.name, n.action, c.AD_Column_ID, 1000000, n.mail, n.email, 'U', 'X', 'X'
  FROM (VALUES (1000000, 1000000, 'Approve Leave', 'C', 'IsApproved', NULL, NULL), (1000001, 1000000, 'Confirm Leave', 'X', NULL, NULL, NULL),
    (5016001, 1000001, 'Onboarding Mail', 'M', NULL, 1000000, 'onboarding@company.test')) n (id, wf, name, action, col, mail, email)
  LEFT JOIN AD_Column c ON c.ColumnName = n.col AND c.AD_Table_ID = (SELECT AD_Table_ID FROM AD_Table WHERE TableName = 'HT_LeaveReq');
INSERT INTO AD_WF_NodeNext (AD_WF_NodeNext_ID, AD_Client_ID, AD_WF_Node_ID, AD_WF_Next_ID, SeqNo, EntityType)
  VALUES (1000000, 0, 1000000, 1000001, 10, 'U');
