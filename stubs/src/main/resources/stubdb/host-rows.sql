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
-- T_Aging has no key of its own: its parent columns identify a row
UPDATE AD_Column SET IsParent = 'Y' WHERE ColumnName IN ('AD_PInstance_ID', 'C_BPartner_ID', 'C_Currency_ID', 'C_Invoice_ID',
  'C_InvoicePaySchedule_ID') AND AD_Table_ID = (SELECT AD_Table_ID FROM AD_Table WHERE TableName = 'T_Aging');
-- the trees of the client (the host looks for tree tables when a record is saved)
INSERT INTO AD_Tree (AD_Client_ID, AD_Tree_ID, Name, TreeType, IsAllNodes, IsDefault, AD_Table_ID)
  SELECT 11, t.id, t.name, t.type, 'Y', 'Y', (SELECT AD_Table_ID FROM AD_Table WHERE TableName = t.tab)
  FROM (VALUES (10, 'Organization', 'OO', 'AD_Org'), (11, 'Business Partner', 'BP', 'C_BPartner'),
    (12, 'Product', 'PR', 'M_Product')) AS t (id, name, type, tab);
-- document numbers are counted per client
UPDATE AD_Sequence SET AD_Client_ID = 11 WHERE IsTableID = 'N';
