/*
 * Table and column names of UD_CUCountriesCAKSAUAECKW, held as constants so code can read and
 * write its columns without string literals. The table ID is looked up by name when the interface
 * initialises. The column constants run in alphabetical order, ignoring case, and interface fields
 * are implicitly public, static and final.
 */
package org.compiere.model;

import java.math.BigDecimal;

/** Generated Interface for UD_CUCountriesCAKSAUAECKW */
public interface I_UD_CUCountriesCAKSAUAECKW
{

    /** TableName=UD_CUCountriesCAKSAUAECKW */
    public static final String Table_Name = "UD_CUCountriesCAKSAUAECKW";

    /**
     * Reading this field initialises the interface and runs the lookup. Reading Table_Name alone
     * does not, because it is a compile-time constant.
     */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    /** AccessLevel = 3 - Client - Org */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /**
     * Each value is the column name exactly as the table defines it, since code looks columns up
     * by this string. Change a value only together with the column.
     */
    public static final String COLUMNNAME_annualsaleslastyear = "annualsaleslastyear";
    /**
     * The approver columns come in four numbered sets, one to four, each with a credit limit
     * column beside it.
     */
    public static final String COLUMNNAME_approverfour = "approverfour";
    public static final String COLUMNNAME_Approverfourcreditlimit = "Approverfourcreditlimit";
    public static final String COLUMNNAME_approverone = "approverone";
    public static final String COLUMNNAME_Approveronecreditlimit = "Approveronecreditlimit";
    public static final String COLUMNNAME_approverthree = "approverthree";
    public static final String COLUMNNAME_Approverthreecreditlimit = "Approverthreecreditlimit";
    public static final String COLUMNNAME_approvertwo = "approvertwo";
    public static final String COLUMNNAME_Approvertwocreditlimit = "Approvertwocreditlimit";
    /**
     * Keep new constants in the same case-insensitive alphabetical order, so that a name is easy
     * to find.
     */
    public static final String COLUMNNAME_categoryofcreditterms = "categoryofcreditterms";
    public static final String COLUMNNAME_companyaddress = "companyaddress";
    public static final String COLUMNNAME_companyownernationality = "companyownernationality";
    public static final String COLUMNNAME_companytelephonenumber = "companytelephonenumber";
    public static final String COLUMNNAME_contactnoofcompanyrepresentative = "contactnoofcompanyrepresentative";
    /**
     * This value keeps its lower-case _id suffix as written; it must not be changed to match the
     * table's own key.
     */
    public static final String COLUMNNAME_countryofcompanyregistration_id = "countryofcompanyregistration_id";
    public static final String COLUMNNAME_creditapplicationformnote = "creditapplicationformnote";
    /**
     * Credit days use the same one-to-four numbering as the approvers.
     */
    public static final String COLUMNNAME_creditdaysfour = "creditdaysfour";
    public static final String COLUMNNAME_creditdaysone = "creditdaysone";
    public static final String COLUMNNAME_creditdaysthree = "creditdaysthree";
    public static final String COLUMNNAME_creditdaystwo = "creditdaystwo";
    public static final String COLUMNNAME_customercategory = "customercategory";
    public static final String COLUMNNAME_customerfinancialnote = "customerfinancialnote";
    /**
     * DocStatus and DocumentStatus are two separate columns, and both are listed.
     */
    public static final String COLUMNNAME_DateFrom = "DateFrom";
    public static final String COLUMNNAME_DocStatus = "DocStatus";
    public static final String COLUMNNAME_DocumentNo = "DocumentNo";
    public static final String COLUMNNAME_DocumentStatus = "DocumentStatus";
    public static final String COLUMNNAME_EMail = "EMail";
    public static final String COLUMNNAME_expectedsalesprojected = "expectedsalesprojected";
    public static final String COLUMNNAME_exportdeclarationdate = "exportdeclarationdate";
    public static final String COLUMNNAME_exportdeclarationformnote = "exportdeclarationformnote";
    public static final String COLUMNNAME_fullname = "fullname";
    /**
     * Five is-prefixed columns each have a matching note column, for example isvatcertificate and
     * vatcertificatenote.
     */
    public static final String COLUMNNAME_iscreditapplicationform = "iscreditapplicationform";
    public static final String COLUMNNAME_iscustomerfinancials = "iscustomerfinancials";
    public static final String COLUMNNAME_isexportdeclarationform = "isexportdeclarationform";
    public static final String COLUMNNAME_istradelicense = "istradelicense";
    public static final String COLUMNNAME_isvatcertificate = "isvatcertificate";
    public static final String COLUMNNAME_justificationforrequested = "justificationforrequested";
    /**
     * Justification columns also run one to four. The requester has its own justification and
     * credit days columns further down.
     */
    public static final String COLUMNNAME_justificationfour = "justificationfour";
    public static final String COLUMNNAME_justificationone = "justificationone";
    public static final String COLUMNNAME_justificationthree = "justificationthree";
    public static final String COLUMNNAME_justificationtwo = "justificationtwo";
    public static final String COLUMNNAME_legalform = "legalform";
    public static final String COLUMNNAME_LicenceNo = "LicenceNo";
    public static final String COLUMNNAME_Link = "Link";
    public static final String COLUMNNAME_natureofbusiness = "natureofbusiness";
    public static final String COLUMNNAME_Others = "Others";
    public static final String COLUMNNAME_othersnote = "othersnote";
    public static final String COLUMNNAME_Position = "Position";
    public static final String COLUMNNAME_representativename = "representativename";
    /**
     * The requester's credit days, justification and credit limit columns are named
     * RequesterCreditDays, RequesterJustification and Requestorcreeditlimit; use the values as
     * written.
     */
    public static final String COLUMNNAME_RequesterCreditDays = "RequesterCreditDays";
    public static final String COLUMNNAME_RequesterJustification = "RequesterJustification";
    public static final String COLUMNNAME_requestor = "requestor";
    public static final String COLUMNNAME_Requestorcreeditlimit = "Requestorcreeditlimit";
    /**
     * Two restricted-party name columns, company and owner, are each followed by a note column.
     */
    public static final String COLUMNNAME_restrictedpartycompanyname = "restrictedpartycompanyname";
    public static final String COLUMNNAME_restrictedpartycompanynamenote = "restrictedpartycompanynamenote";
    public static final String COLUMNNAME_restrictedpartyownername = "restrictedpartyownername";
    public static final String COLUMNNAME_restrictedpartyownernamenote = "restrictedpartyownernamenote";
    public static final String COLUMNNAME_tradelicensedatefrom = "tradelicensedatefrom";
    public static final String COLUMNNAME_tradelicensenote = "tradelicensenote";
    /**
     * Key column of the table, named after Table_Name with the _ID suffix.
     */
    public static final String COLUMNNAME_UD_CUCountriesCAKSAUAECKW_ID = "UD_CUCountriesCAKSAUAECKW_ID";
    public static final String COLUMNNAME_UUID = "UUID";
    public static final String COLUMNNAME_vatcertificatenote = "vatcertificatenote";
    public static final String COLUMNNAME_vatregistrationnumber = "vatregistrationnumber";
}
