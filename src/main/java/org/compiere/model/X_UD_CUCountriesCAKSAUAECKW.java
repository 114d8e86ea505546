package org.compiere.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;

import org.adempiere.core.domains.models.I_AD_User;
import org.adempiere.core.domains.models.I_C_Country;
import org.adempiere.core.domains.models.I_C_Currency;
import org.adempiere.core.domains.models.I_C_DocType;
import org.compiere.util.Env;

/** Generated Model for UD_CUCountriesCAKSAUAECKW
 */
@SuppressWarnings("all")
public class X_UD_CUCountriesCAKSAUAECKW extends PO implements I_UD_CUCountriesCAKSAUAECKW, I_Persistent {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize, with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 20240826L;

    /** Standard Constructor */
    public X_UD_CUCountriesCAKSAUAECKW (Properties ctx, int UD_CUCountriesCAKSAUAECKW_ID, String trxName)
    {
      // Passes the ID and transaction name straight to PO; this class adds no setup of its own. A
      // null trxName means no named transaction is used.
      super (ctx, UD_CUCountriesCAKSAUAECKW_ID, trxName);
    }

    /** Load Constructor */
    public X_UD_CUCountriesCAKSAUAECKW (Properties ctx, ResultSet rs, String trxName)
    {
      // Builds the record from the current row of rs. The cursor must already be on a row that
      // holds this table's columns.
      super (ctx, rs, trxName);
    }

    /** AccessLevel
      * @return access level
      */
    protected int get_AccessLevel()
    {
      return accessLevel.intValue();
    }

    /** Load Meta Data */
    protected POInfo initPO (Properties ctx)
    {
      // Column metadata for Table_ID is fetched using this record's transaction name. Every
      // get_Value and set_Value call by column name relies on this metadata.
      POInfo poi = POInfo.getPOInfo(ctx, Table_ID, get_TrxName());
      return poi;
    }

    public String toString()
    {
      // For ID 1000012 this yields "X_UD_CUCountriesCAKSAUAECKW[1000012]". Only the class name and
      // ID are shown, never any column values.
      StringBuffer sb = new StringBuffer ("X_UD_CUCountriesCAKSAUAECKW[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	public I_AD_User getAD_User() throws RuntimeException
	{
		// Looks up the table through MTable and loads the user by the stored AD_User_ID. The read
		// runs in this record's transaction, get_TrxName().
		return (I_AD_User)MTable.get(getCtx(), I_AD_User.Table_Name)
			.getPO(getAD_User_ID(), get_TrxName());
	}

	/** Set User/Contact.
		@param AD_User_ID 
		User within the system - Internal or Business Partner Contact
	  */
	public void setAD_User_ID (int AD_User_ID)
	{
		// Any ID below 1, including 0, is stored as null rather than as a number, so the column is
		// cleared. getAD_User_ID() maps that null back to 0, so setAD_User_ID(0) followed by
		// getAD_User_ID() gives 0.
		if (AD_User_ID < 1)
			set_Value ("AD_User_ID", null);
		else
			set_Value ("AD_User_ID", Integer.valueOf(AD_User_ID));
	}

	/** Get User/Contact.
		@return User within the system - Internal or Business Partner Contact
	  */
	public int getAD_User_ID()
	{
		// The cast expects an Integer under this column name. A value of any other type stored
		// under the same name makes this throw ClassCastException.
		Integer ii = (Integer)get_Value("AD_User_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set annualsaleslastyear.
		@param annualsaleslastyear annualsaleslastyear
	  */
	public void setannualsaleslastyear (String annualsaleslastyear)
	{
		// This is free text, not a number, so no numeric check or rounding is applied. The same
		// holds for expectedsalesprojected.
		set_Value (COLUMNNAME_annualsaleslastyear, annualsaleslastyear);
	}

	/** Get annualsaleslastyear.
		@return annualsaleslastyear
	  */
	public String getannualsaleslastyear () 
	{
		return (String)get_Value(COLUMNNAME_annualsaleslastyear);
	}

	/** Set approverfour.
		@param approverfour approverfour
	  */
	public void setapproverfour (String approverfour)
	{
		set_Value (COLUMNNAME_approverfour, approverfour);
	}

	/** Get approverfour.
		@return approverfour
	  */
	public String getapproverfour () 
	{
		return (String)get_Value(COLUMNNAME_approverfour);
	}

	/** Set Approver four credit limit.
		@param Approverfourcreditlimit Approver four credit limit
	  */
	public void setApproverfourcreditlimit (BigDecimal Approverfourcreditlimit)
	{
		set_Value (COLUMNNAME_Approverfourcreditlimit, Approverfourcreditlimit);
	}

	/** Get Approver four credit limit.
		@return Approver four credit limit
	  */
	public BigDecimal getApproverfourcreditlimit () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_Approverfourcreditlimit);
		// A null column reads as Env.ZERO, so an unset limit and a limit of zero look the same to
		// callers. Use get_Value directly where that difference matters.
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Set approverone.
		@param approverone approverone
	  */
	public void setapproverone (String approverone)
	{
		set_Value (COLUMNNAME_approverone, approverone);
	}

	/** Get approverone.
		@return approverone
	  */
	public String getapproverone () 
	{
		return (String)get_Value(COLUMNNAME_approverone);
	}

	/** Set Approver one credit limit.
		@param Approveronecreditlimit Approver one credit limit
	  */
	public void setApproveronecreditlimit (BigDecimal Approveronecreditlimit)
	{
		set_Value (COLUMNNAME_Approveronecreditlimit, Approveronecreditlimit);
	}

	/** Get Approver one credit limit.
		@return Approver one credit limit
	  */
	public BigDecimal getApproveronecreditlimit () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_Approveronecreditlimit);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Set approverthree.
		@param approverthree approverthree
	  */
	public void setapproverthree (String approverthree)
	{
		set_Value (COLUMNNAME_approverthree, approverthree);
	}

	/** Get approverthree.
		@return approverthree
	  */
	public String getapproverthree () 
	{
		return (String)get_Value(COLUMNNAME_approverthree);
	}

	/** Set Approver three credit limit.
		@param Approverthreecreditlimit Approver three credit limit
	  */
	public void setApproverthreecreditlimit (BigDecimal Approverthreecreditlimit)
	{
		set_Value (COLUMNNAME_Approverthreecreditlimit, Approverthreecreditlimit);
	}

	/** Get Approver three credit limit.
		@return Approver three credit limit
	  */
	public BigDecimal getApproverthreecreditlimit () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_Approverthreecreditlimit);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Set approvertwo.
		@param approvertwo approvertwo
	  */
	public void setapprovertwo (String approvertwo)
	{
		set_Value (COLUMNNAME_approvertwo, approvertwo);
	}

	/** Get approvertwo.
		@return approvertwo
	  */
	public String getapprovertwo () 
	{
		return (String)get_Value(COLUMNNAME_approvertwo);
	}

	/** Set Approver two credit limit.
		@param Approvertwocreditlimit Approver two credit limit
	  */
	public void setApprovertwocreditlimit (BigDecimal Approvertwocreditlimit)
	{
		set_Value (COLUMNNAME_Approvertwocreditlimit, Approvertwocreditlimit);
	}

	/** Get Approver two credit limit.
		@return Approver two credit limit
	  */
	public BigDecimal getApprovertwocreditlimit () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_Approvertwocreditlimit);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/**
	 * Resolves the stored C_Country_ID through MTable within this record's transaction.
	 */
	public I_C_Country getC_Country() throws RuntimeException
	{
		return (I_C_Country)MTable.get(getCtx(), I_C_Country.Table_Name)
			.getPO(getC_Country_ID(), get_TrxName());
	}

	/** Set Country.
		@param C_Country_ID 
		Country 
	  */
	public void setC_Country_ID (int C_Country_ID)
	{
		// IDs below 1 clear the column, and getC_Country_ID() then returns 0.
		if (C_Country_ID < 1)
			set_Value ("C_Country_ID", null);
		else
			set_Value ("C_Country_ID", Integer.valueOf(C_Country_ID));
	}

	/** Get Country.
		@return Country 
	  */
	public int getC_Country_ID()
	{
		Integer ii = (Integer)get_Value("C_Country_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/**
	 * Resolves the stored C_Currency_ID through MTable within this record's transaction.
	 */
	public I_C_Currency getC_Currency() throws RuntimeException
	{
		return (I_C_Currency)MTable.get(getCtx(), I_C_Currency.Table_Name)
			.getPO(getC_Currency_ID(), get_TrxName());
	}

	/** Set Currency.
		@param C_Currency_ID 
		The Currency for this record
	  */
	public void setC_Currency_ID (int C_Currency_ID)
	{
		// IDs below 1 clear the column, and getC_Currency_ID() then returns 0.
		if (C_Currency_ID < 1)
			set_Value ("C_Currency_ID", null);
		else
			set_Value ("C_Currency_ID", Integer.valueOf(C_Currency_ID));
	}

	/** Get Currency.
		@return The Currency for this record
	  */
	public int getC_Currency_ID()
	{
		Integer ii = (Integer)get_Value("C_Currency_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/**
	 * Resolves C_DocType_ID, which can be a stored 0 as described in the setter, through MTable
	 * within this record's transaction.
	 */
	public I_C_DocType getC_DocType() throws RuntimeException
	{
		return (I_C_DocType)MTable.get(getCtx(), I_C_DocType.Table_Name)
			.getPO(getC_DocType_ID(), get_TrxName());
	}

	/** Set Document Type.
		@param C_DocType_ID 
		Document type or rules
	  */
	public void setC_DocType_ID (int C_DocType_ID)
	{
		// Only negative IDs are stored as null here; 0 is kept as a real value, while the other
		// foreign-key setters in this class null out anything below 1. getC_DocType_ID() returns 0
		// both for a stored 0 and for null, so callers cannot tell the two apart through the
		// getter.
		if (C_DocType_ID < 0)
			set_Value ("C_DocType_ID", null);
		else
			set_Value ("C_DocType_ID", Integer.valueOf(C_DocType_ID));
	}

	/** Get Document Type.
		@return Document type or rules
	  */
	public int getC_DocType_ID()
	{
		Integer ii = (Integer)get_Value("C_DocType_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** CATEGORYOFCREDITTERMS AD_Reference_ID=40000014 */
	public static final int CATEGORYOFCREDITTERMS_AD_Reference_ID=40000014;
	/** Standard = S */
	public static final String CATEGORYOFCREDITTERMS_Standard = "S";
	/** Non-Standard = N */
	public static final String CATEGORYOFCREDITTERMS_Non_Standard = "N";
	/** Set Category of Credit Terms.
		@param categoryofcreditterms Category of credit terms
	  */
	public void setcategoryofcreditterms (String categoryofcreditterms)
	{

		// No check against CATEGORYOFCREDITTERMS_Standard ("S") or
		// CATEGORYOFCREDITTERMS_Non_Standard ("N") is made here. Any string, including null, goes
		// to set_Value as is.
		set_Value (COLUMNNAME_categoryofcreditterms, categoryofcreditterms);
	}

	/** Get Category of Credit Terms.
		@return Category of credit terms
	  */
	public String getcategoryofcreditterms () 
	{
		return (String)get_Value(COLUMNNAME_categoryofcreditterms);
	}

	/** Set companyaddress.
		@param companyaddress companyaddress
	  */
	public void setcompanyaddress (String companyaddress)
	{
		set_Value (COLUMNNAME_companyaddress, companyaddress);
	}

	/** Get companyaddress.
		@return companyaddress
	  */
	public String getcompanyaddress () 
	{
		return (String)get_Value(COLUMNNAME_companyaddress);
	}

	/** Set companyownernationality.
		@param companyownernationality companyownernationality
	  */
	public void setcompanyownernationality (String companyownernationality)
	{
		set_Value (COLUMNNAME_companyownernationality, companyownernationality);
	}

	/** Get companyownernationality.
		@return companyownernationality
	  */
	public String getcompanyownernationality () 
	{
		return (String)get_Value(COLUMNNAME_companyownernationality);
	}

	/** Set companytelephonenumber.
		@param companytelephonenumber companytelephonenumber
	  */
	public void setcompanytelephonenumber (String companytelephonenumber)
	{
		set_Value (COLUMNNAME_companytelephonenumber, companytelephonenumber);
	}

	/** Get companytelephonenumber.
		@return companytelephonenumber
	  */
	public String getcompanytelephonenumber () 
	{
		return (String)get_Value(COLUMNNAME_companytelephonenumber);
	}

	/** Set Contact Number of Company Representative.
		@param contactnoofcompanyrepresentative Contact Number of Company Representative
	  */
	public void setcontactnoofcompanyrepresentative (BigDecimal contactnoofcompanyrepresentative)
	{
		// The contact number is held as a BigDecimal, so only its numeric value is kept. Input
		// 0501234567 is held as 501234567, and spaces, dashes and a leading plus sign are not
		// kept.
		set_Value (COLUMNNAME_contactnoofcompanyrepresentative, contactnoofcompanyrepresentative);
	}

	/** Get Contact Number of Company Representative.
		@return Contact Number of Company Representative
	  */
	public BigDecimal getcontactnoofcompanyrepresentative () 
	{
		// Unset reads as Env.ZERO, the same as a stored zero.
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_contactnoofcompanyrepresentative);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/**
	 * The column name differs, but the lookup still goes to the C_Country table, the same table
	 * getC_Country() uses. countryofcompanyregistration_id and C_Country_ID are independent
	 * columns and can hold different countries.
	 */
	public I_C_Country getcountryofcompanyregistration() throws RuntimeException
	{
		return (I_C_Country)MTable.get(getCtx(), I_C_Country.Table_Name)
			.getPO(getcountryofcompanyregistration_id(), get_TrxName());
	}

	/** Set countryofcompanyregistration_id.
		@param countryofcompanyregistration_id countryofcompanyregistration_id
	  */
	public void setcountryofcompanyregistration_id (int countryofcompanyregistration_id)
	{
		// The int is always stored as given, with no mapping to null. A 0 or a negative number is
		// written to the column as that number, and getcountryofcompanyregistration() then looks
		// up that same ID in C_Country.
		set_Value (COLUMNNAME_countryofcompanyregistration_id, Integer.valueOf(countryofcompanyregistration_id));
	}

	/** Get countryofcompanyregistration_id.
		@return countryofcompanyregistration_id
	  */
	public int getcountryofcompanyregistration_id()
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_countryofcompanyregistration_id);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set creditapplicationformnote.
		@param creditapplicationformnote creditapplicationformnote
	  */
	public void setcreditapplicationformnote (String creditapplicationformnote)
	{
		set_Value (COLUMNNAME_creditapplicationformnote, creditapplicationformnote);
	}

	/** Get creditapplicationformnote.
		@return creditapplicationformnote
	  */
	public String getcreditapplicationformnote () 
	{
		return (String)get_Value(COLUMNNAME_creditapplicationformnote);
	}

	/** Set creditdaysfour.
		@param creditdaysfour creditdaysfour
	  */
	public void setcreditdaysfour (BigDecimal creditdaysfour)
	{
		set_Value (COLUMNNAME_creditdaysfour, creditdaysfour);
	}

	/** Get creditdaysfour.
		@return creditdaysfour
	  */
	public BigDecimal getcreditdaysfour () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_creditdaysfour);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Set creditdaysone.
		@param creditdaysone creditdaysone
	  */
	public void setcreditdaysone (BigDecimal creditdaysone)
	{
		set_Value (COLUMNNAME_creditdaysone, creditdaysone);
	}

	/** Get creditdaysone.
		@return creditdaysone
	  */
	public BigDecimal getcreditdaysone () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_creditdaysone);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Set creditdaysthree.
		@param creditdaysthree creditdaysthree
	  */
	public void setcreditdaysthree (BigDecimal creditdaysthree)
	{
		set_Value (COLUMNNAME_creditdaysthree, creditdaysthree);
	}

	/** Get creditdaysthree.
		@return creditdaysthree
	  */
	public BigDecimal getcreditdaysthree () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_creditdaysthree);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Set creditdaystwo.
		@param creditdaystwo creditdaystwo
	  */
	public void setcreditdaystwo (BigDecimal creditdaystwo)
	{
		set_Value (COLUMNNAME_creditdaystwo, creditdaystwo);
	}

	/** Get creditdaystwo.
		@return creditdaystwo
	  */
	public BigDecimal getcreditdaystwo () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_creditdaystwo);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** customercategory AD_Reference_ID=40000035 */
	public static final int CUSTOMERCATEGORY_AD_Reference_ID=40000035;
	/** End user = E */
	public static final String CUSTOMERCATEGORY_EndUser = "E";
	/** Distributor = D */
	public static final String CUSTOMERCATEGORY_Distributor = "D";
	/** Set customercategory.
		@param customercategory customercategory
	  */
	public void setcustomercategory (String customercategory)
	{

		// Expected values are CUSTOMERCATEGORY_EndUser ("E") and CUSTOMERCATEGORY_Distributor
		// ("D"). No check is made here, so other strings are passed through unchanged.
		set_Value (COLUMNNAME_customercategory, customercategory);
	}

	/** Get customercategory.
		@return customercategory
	  */
	public String getcustomercategory () 
	{
		return (String)get_Value(COLUMNNAME_customercategory);
	}

	/** Set customerfinancialnote.
		@param customerfinancialnote customerfinancialnote
	  */
	public void setcustomerfinancialnote (String customerfinancialnote)
	{
		set_Value (COLUMNNAME_customerfinancialnote, customerfinancialnote);
	}

	/** Get customerfinancialnote.
		@return customerfinancialnote
	  */
	public String getcustomerfinancialnote () 
	{
		return (String)get_Value(COLUMNNAME_customerfinancialnote);
	}

	/** Set DateFrom.
		@param DateFrom DateFrom
	  */
	public void setDateFrom (Timestamp DateFrom)
	{
		// The Timestamp is stored as given, and null is passed through to set_Value. The getter
		// returns null for an unset date; it has no default.
		set_Value (COLUMNNAME_DateFrom, DateFrom);
	}

	/** Get DateFrom.
		@return DateFrom
	  */
	public Timestamp getDateFrom () 
	{
		return (Timestamp)get_Value(COLUMNNAME_DateFrom);
	}

	/** DocStatus AD_Reference_ID=131 */
	public static final int DOCSTATUS_AD_Reference_ID=131;
	/** Drafted = DR */
	public static final String DOCSTATUS_Drafted = "DR";
	/** Completed = CO */
	public static final String DOCSTATUS_Completed = "CO";
	/** Approved = AP */
	public static final String DOCSTATUS_Approved = "AP";
	/** Not Approved = NA */
	public static final String DOCSTATUS_NotApproved = "NA";
	/** Voided = VO */
	public static final String DOCSTATUS_Voided = "VO";
	/** Invalid = IN */
	public static final String DOCSTATUS_Invalid = "IN";
	/** Reversed = RE */
	public static final String DOCSTATUS_Reversed = "RE";
	/** Closed = CL */
	public static final String DOCSTATUS_Closed = "CL";
	/** Unknown = ?? */
	public static final String DOCSTATUS_Unknown = "??";
	/** In Progress = IP */
	public static final String DOCSTATUS_InProgress = "IP";
	/** Waiting Payment = WP */
	public static final String DOCSTATUS_WaitingPayment = "WP";
	/** Waiting Confirmation = WC */
	public static final String DOCSTATUS_WaitingConfirmation = "WC";
	/** Set Document Status.
		@param DocStatus 
		The current status of the document
	  */
	public void setDocStatus (String DocStatus)
	{

		// Any string is passed through. The DOCSTATUS_ constants list the codes: for example,
		// DOCSTATUS_Drafted is "DR" and DOCSTATUS_Unknown is "??". This column is separate from
		// DocumentStatus, and writing one leaves the other unchanged.
		set_Value (COLUMNNAME_DocStatus, DocStatus);
	}

	/** Get Document Status.
		@return The current status of the document
	  */
	public String getDocStatus () 
	{
		return (String)get_Value(COLUMNNAME_DocStatus);
	}

	/** Set Document No.
		@param DocumentNo 
		Document sequence number of the document
	  */
	public void setDocumentNo (String DocumentNo)
	{
		set_Value (COLUMNNAME_DocumentNo, DocumentNo);
	}

	/** Get Document No.
		@return Document sequence number of the document
	  */
	public String getDocumentNo () 
	{
		return (String)get_Value(COLUMNNAME_DocumentNo);
	}

	/** Set DocumentStatus.
		@param DocumentStatus DocumentStatus
	  */
	public void setDocumentStatus (String DocumentStatus)
	{
		// This is a separate column from DocStatus. A value written here is not checked against
		// the DOCSTATUS_ codes and does not change DocStatus.
		set_Value (COLUMNNAME_DocumentStatus, DocumentStatus);
	}

	/** Get DocumentStatus.
		@return DocumentStatus
	  */
	public String getDocumentStatus () 
	{
		return (String)get_Value(COLUMNNAME_DocumentStatus);
	}

	/** Set EMail.
		@param EMail EMail
	  */
	public void setEMail (String EMail)
	{
		set_Value (COLUMNNAME_EMail, EMail);
	}

	/** Get EMail.
		@return EMail
	  */
	public String getEMail () 
	{
		return (String)get_Value(COLUMNNAME_EMail);
	}

	/** Set expectedsalesprojected.
		@param expectedsalesprojected expectedsalesprojected
	  */
	public void setexpectedsalesprojected (String expectedsalesprojected)
	{
		set_Value (COLUMNNAME_expectedsalesprojected, expectedsalesprojected);
	}

	/** Get expectedsalesprojected.
		@return expectedsalesprojected
	  */
	public String getexpectedsalesprojected () 
	{
		return (String)get_Value(COLUMNNAME_expectedsalesprojected);
	}

	/** Set exportdeclarationdate.
		@param exportdeclarationdate exportdeclarationdate
	  */
	public void setexportdeclarationdate (Timestamp exportdeclarationdate)
	{
		// Same as DateFrom: no default, so unset reads back as null.
		set_Value (COLUMNNAME_exportdeclarationdate, exportdeclarationdate);
	}

	/** Get exportdeclarationdate.
		@return exportdeclarationdate
	  */
	public Timestamp getexportdeclarationdate () 
	{
		return (Timestamp)get_Value(COLUMNNAME_exportdeclarationdate);
	}

	/** Set exportdeclarationformnote.
		@param exportdeclarationformnote exportdeclarationformnote
	  */
	public void setexportdeclarationformnote (String exportdeclarationformnote)
	{
		set_Value (COLUMNNAME_exportdeclarationformnote, exportdeclarationformnote);
	}

	/** Get exportdeclarationformnote.
		@return exportdeclarationformnote
	  */
	public String getexportdeclarationformnote () 
	{
		return (String)get_Value(COLUMNNAME_exportdeclarationformnote);
	}

	/** Set fullname.
		@param fullname fullname
	  */
	public void setfullname (String fullname)
	{
		set_Value (COLUMNNAME_fullname, fullname);
	}

	/** Get fullname.
		@return fullname
	  */
	public String getfullname () 
	{
		return (String)get_Value(COLUMNNAME_fullname);
	}

	/** Set iscreditapplicationform.
		@param iscreditapplicationform iscreditapplicationform
	  */
	public void setiscreditapplicationform (boolean iscreditapplicationform)
	{
		// The flag is stored as a Boolean object. The getter also accepts the string "Y", so it
		// reads back true whether the value is held as Boolean.TRUE or as "Y".
		set_Value (COLUMNNAME_iscreditapplicationform, Boolean.valueOf(iscreditapplicationform));
	}

	/** Get iscreditapplicationform.
		@return iscreditapplicationform
	  */
	public boolean iscreditapplicationform () 
	{
		Object oo = get_Value(COLUMNNAME_iscreditapplicationform);
		if (oo != null) 
		{
			 if (oo instanceof Boolean) 
				 return ((Boolean)oo).booleanValue(); 
			// Accepts either a Boolean or the exact string "Y". Any other value reads as false,
			// for example "N", "y" or "true", and so does an unset column.
			return "Y".equals(oo);
		}
		return false;
	}

	/** Set iscustomerfinancials.
		@param iscustomerfinancials iscustomerfinancials
	  */
	public void setiscustomerfinancials (boolean iscustomerfinancials)
	{
		set_Value (COLUMNNAME_iscustomerfinancials, Boolean.valueOf(iscustomerfinancials));
	}

	/** Get iscustomerfinancials.
		@return iscustomerfinancials
	  */
	public boolean iscustomerfinancials () 
	{
		Object oo = get_Value(COLUMNNAME_iscustomerfinancials);
		if (oo != null) 
		{
			 if (oo instanceof Boolean) 
				 return ((Boolean)oo).booleanValue(); 
			return "Y".equals(oo);
		}
		return false;
	}

	/** Set isexportdeclarationform.
		@param isexportdeclarationform isexportdeclarationform
	  */
	public void setisexportdeclarationform (boolean isexportdeclarationform)
	{
		set_Value (COLUMNNAME_isexportdeclarationform, Boolean.valueOf(isexportdeclarationform));
	}

	/** Get isexportdeclarationform.
		@return isexportdeclarationform
	  */
	public boolean isexportdeclarationform () 
	{
		Object oo = get_Value(COLUMNNAME_isexportdeclarationform);
		if (oo != null) 
		{
			 if (oo instanceof Boolean) 
				 return ((Boolean)oo).booleanValue(); 
			return "Y".equals(oo);
		}
		return false;
	}

	/** Set istradelicense.
		@param istradelicense istradelicense
	  */
	public void setistradelicense (boolean istradelicense)
	{
		set_Value (COLUMNNAME_istradelicense, Boolean.valueOf(istradelicense));
	}

	/** Get istradelicense.
		@return istradelicense
	  */
	public boolean istradelicense () 
	{
		Object oo = get_Value(COLUMNNAME_istradelicense);
		if (oo != null) 
		{
			 if (oo instanceof Boolean) 
				 return ((Boolean)oo).booleanValue(); 
			return "Y".equals(oo);
		}
		return false;
	}

	/** Set isvatcertificate.
		@param isvatcertificate isvatcertificate
	  */
	public void setisvatcertificate (boolean isvatcertificate)
	{
		set_Value (COLUMNNAME_isvatcertificate, Boolean.valueOf(isvatcertificate));
	}

	/** Get isvatcertificate.
		@return isvatcertificate
	  */
	public boolean isvatcertificate () 
	{
		Object oo = get_Value(COLUMNNAME_isvatcertificate);
		if (oo != null) 
		{
			 if (oo instanceof Boolean) 
				 return ((Boolean)oo).booleanValue(); 
			return "Y".equals(oo);
		}
		return false;
	}

	/** Set justificationforrequested.
		@param justificationforrequested justificationforrequested
	  */
	public void setjustificationforrequested (String justificationforrequested)
	{
		set_Value (COLUMNNAME_justificationforrequested, justificationforrequested);
	}

	/** Get justificationforrequested.
		@return justificationforrequested
	  */
	public String getjustificationforrequested () 
	{
		return (String)get_Value(COLUMNNAME_justificationforrequested);
	}

	/** Set justificationfour.
		@param justificationfour justificationfour
	  */
	public void setjustificationfour (String justificationfour)
	{
		set_Value (COLUMNNAME_justificationfour, justificationfour);
	}

	/** Get justificationfour.
		@return justificationfour
	  */
	public String getjustificationfour () 
	{
		return (String)get_Value(COLUMNNAME_justificationfour);
	}

	/** Set justificationone.
		@param justificationone justificationone
	  */
	public void setjustificationone (String justificationone)
	{
		set_Value (COLUMNNAME_justificationone, justificationone);
	}

	/** Get justificationone.
		@return justificationone
	  */
	public String getjustificationone () 
	{
		return (String)get_Value(COLUMNNAME_justificationone);
	}

	/** Set justificationthree.
		@param justificationthree justificationthree
	  */
	public void setjustificationthree (String justificationthree)
	{
		set_Value (COLUMNNAME_justificationthree, justificationthree);
	}

	/** Get justificationthree.
		@return justificationthree
	  */
	public String getjustificationthree () 
	{
		return (String)get_Value(COLUMNNAME_justificationthree);
	}

	/** Set justificationtwo.
		@param justificationtwo justificationtwo
	  */
	public void setjustificationtwo (String justificationtwo)
	{
		set_Value (COLUMNNAME_justificationtwo, justificationtwo);
	}

	/** Get justificationtwo.
		@return justificationtwo
	  */
	public String getjustificationtwo () 
	{
		return (String)get_Value(COLUMNNAME_justificationtwo);
	}

	/** legalform AD_Reference_ID=40000013 */
	public static final int LEGALFORM_AD_Reference_ID=40000013;
	/** LLC = L */
	public static final String LEGALFORM_LLC = "L";
	/** Proprietorship = P */
	public static final String LEGALFORM_Proprietorship = "P";
	/** FZCO = F */
	public static final String LEGALFORM_FZCO = "F";
	/** FZE = Z */
	public static final String LEGALFORM_FZE = "Z";
	/** PJSC = J */
	public static final String LEGALFORM_PJSC = "J";
	/** Govt = G */
	public static final String LEGALFORM_Govt = "G";
	/** SemiGovt = S */
	public static final String LEGALFORM_SemiGovt = "S";
	/** Set legalform.
		@param legalform legalform
	  */
	public void setlegalform (String legalform)
	{

		// The codes are not first letters. FZE is "Z" because "F" is FZCO, and PJSC is "J". Pass
		// the LEGALFORM_ constants rather than typed letters. This setter does no check against
		// the list, so any string, including null, is stored.
		set_Value (COLUMNNAME_legalform, legalform);
	}

	/** Get legalform.
		@return legalform
	  */
	public String getlegalform () 
	{
		return (String)get_Value(COLUMNNAME_legalform);
	}

	/** Set LicenceNo.
		@param LicenceNo LicenceNo
	  */
	public void setLicenceNo (String LicenceNo)
	{
		// The licence number is kept as text, so its exact characters are preserved.
		set_Value (COLUMNNAME_LicenceNo, LicenceNo);
	}

	/** Get LicenceNo.
		@return LicenceNo
	  */
	public String getLicenceNo () 
	{
		return (String)get_Value(COLUMNNAME_LicenceNo);
	}

	/** Set Link.
		@param Link Link
	  */
	public void setLink (String Link)
	{
		set_Value (COLUMNNAME_Link, Link);
	}

	/** Get Link.
		@return Link
	  */
	public String getLink () 
	{
		return (String)get_Value(COLUMNNAME_Link);
	}

	/** Set natureofbusiness.
		@param natureofbusiness natureofbusiness
	  */
	public void setnatureofbusiness (String natureofbusiness)
	{
		set_Value (COLUMNNAME_natureofbusiness, natureofbusiness);
	}

	/** Get natureofbusiness.
		@return natureofbusiness
	  */
	public String getnatureofbusiness () 
	{
		return (String)get_Value(COLUMNNAME_natureofbusiness);
	}

	/** Set Others.
		@param Others Others
	  */
	public void setOthers (String Others)
	{
		set_Value (COLUMNNAME_Others, Others);
	}

	/** Get Others.
		@return Others
	  */
	public String getOthers () 
	{
		return (String)get_Value(COLUMNNAME_Others);
	}

	/** Set othersnote.
		@param othersnote othersnote
	  */
	public void setothersnote (String othersnote)
	{
		set_Value (COLUMNNAME_othersnote, othersnote);
	}

	/** Get othersnote.
		@return othersnote
	  */
	public String getothersnote () 
	{
		return (String)get_Value(COLUMNNAME_othersnote);
	}

	/** Set Position.
		@param Position Position
	  */
	public void setPosition (String Position)
	{
		set_Value (COLUMNNAME_Position, Position);
	}

	/** Get Position.
		@return Position
	  */
	public String getPosition () 
	{
		return (String)get_Value(COLUMNNAME_Position);
	}

	/** Set representativename.
		@param representativename representativename
	  */
	public void setrepresentativename (String representativename)
	{
		set_Value (COLUMNNAME_representativename, representativename);
	}

	/** Get representativename.
		@return representativename
	  */
	public String getrepresentativename () 
	{
		return (String)get_Value(COLUMNNAME_representativename);
	}

	/** Set RequesterCreditDays.
		@param RequesterCreditDays RequesterCreditDays
	  */
	public void setRequesterCreditDays (String RequesterCreditDays)
	{
		// This is a text column, while creditdaysone to creditdaysfour are BigDecimal. Comparing
		// the requester's days with an approver's days therefore needs this string parsed first.
		set_Value (COLUMNNAME_RequesterCreditDays, RequesterCreditDays);
	}

	/** Get RequesterCreditDays.
		@return RequesterCreditDays
	  */
	public String getRequesterCreditDays () 
	{
		return (String)get_Value(COLUMNNAME_RequesterCreditDays);
	}

	/** Set RequesterJustification.
		@param RequesterJustification RequesterJustification
	  */
	public void setRequesterJustification (String RequesterJustification)
	{
		set_Value (COLUMNNAME_RequesterJustification, RequesterJustification);
	}

	/** Get RequesterJustification.
		@return RequesterJustification
	  */
	public String getRequesterJustification () 
	{
		return (String)get_Value(COLUMNNAME_RequesterJustification);
	}

	/** Set requestor.
		@param requestor requestor
	  */
	public void setrequestor (String requestor)
	{
		set_Value (COLUMNNAME_requestor, requestor);
	}

	/** Get requestor.
		@return requestor
	  */
	public String getrequestor () 
	{
		return (String)get_Value(COLUMNNAME_requestor);
	}

	/** Set Requestor credit limit.
		@param Requestorcreeditlimit Requestor credit limit
	  */
	public void setRequestorcreeditlimit (BigDecimal Requestorcreeditlimit)
	{
		// This is the requester's limit, held alongside the four approver limits. Like them, it
		// reads back as Env.ZERO when unset.
		set_Value (COLUMNNAME_Requestorcreeditlimit, Requestorcreeditlimit);
	}

	/** Get Requestor credit limit.
		@return Requestor credit limit
	  */
	public BigDecimal getRequestorcreeditlimit () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_Requestorcreeditlimit);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Set restrictedpartycompanyname.
		@param restrictedpartycompanyname restrictedpartycompanyname
	  */
	public void setrestrictedpartycompanyname (boolean restrictedpartycompanyname)
	{
		// This is a Boolean column even though the name reads like a name field. Read it back with
		// isrestrictedpartycompanyname(); the matching text goes in
		// restrictedpartycompanynamenote.
		set_Value (COLUMNNAME_restrictedpartycompanyname, Boolean.valueOf(restrictedpartycompanyname));
	}

	/** Get restrictedpartycompanyname.
		@return restrictedpartycompanyname
	  */
	public boolean isrestrictedpartycompanyname () 
	{
		// Same rule as the other flags: Boolean or "Y" is true, and anything else or null is
		// false.
		Object oo = get_Value(COLUMNNAME_restrictedpartycompanyname);
		if (oo != null) 
		{
			 if (oo instanceof Boolean) 
				 return ((Boolean)oo).booleanValue(); 
			return "Y".equals(oo);
		}
		return false;
	}

	/** Set restrictedpartycompanynamenote.
		@param restrictedpartycompanynamenote restrictedpartycompanynamenote
	  */
	public void setrestrictedpartycompanynamenote (String restrictedpartycompanynamenote)
	{
		set_Value (COLUMNNAME_restrictedpartycompanynamenote, restrictedpartycompanynamenote);
	}

	/** Get restrictedpartycompanynamenote.
		@return restrictedpartycompanynamenote
	  */
	public String getrestrictedpartycompanynamenote () 
	{
		return (String)get_Value(COLUMNNAME_restrictedpartycompanynamenote);
	}

	/** Set restrictedpartyownername.
		@param restrictedpartyownername restrictedpartyownername
	  */
	public void setrestrictedpartyownername (boolean restrictedpartyownername)
	{
		// This is a Boolean column. Read it back with isrestrictedpartyownername(); the text goes
		// in restrictedpartyownernamenote.
		set_Value (COLUMNNAME_restrictedpartyownername, Boolean.valueOf(restrictedpartyownername));
	}

	/** Get restrictedpartyownername.
		@return restrictedpartyownername
	  */
	public boolean isrestrictedpartyownername () 
	{
		Object oo = get_Value(COLUMNNAME_restrictedpartyownername);
		if (oo != null) 
		{
			 if (oo instanceof Boolean) 
				 return ((Boolean)oo).booleanValue(); 
			return "Y".equals(oo);
		}
		return false;
	}

	/** Set restrictedpartyownernamenote.
		@param restrictedpartyownernamenote restrictedpartyownernamenote
	  */
	public void setrestrictedpartyownernamenote (String restrictedpartyownernamenote)
	{
		set_Value (COLUMNNAME_restrictedpartyownernamenote, restrictedpartyownernamenote);
	}

	/** Get restrictedpartyownernamenote.
		@return restrictedpartyownernamenote
	  */
	public String getrestrictedpartyownernamenote () 
	{
		return (String)get_Value(COLUMNNAME_restrictedpartyownernamenote);
	}

	/** Set tradelicensedatefrom.
		@param tradelicensedatefrom tradelicensedatefrom
	  */
	public void settradelicensedatefrom (Timestamp tradelicensedatefrom)
	{
		// Same as DateFrom: no default, so unset reads back as null.
		set_Value (COLUMNNAME_tradelicensedatefrom, tradelicensedatefrom);
	}

	/** Get tradelicensedatefrom.
		@return tradelicensedatefrom
	  */
	public Timestamp gettradelicensedatefrom () 
	{
		return (Timestamp)get_Value(COLUMNNAME_tradelicensedatefrom);
	}

	/** Set tradelicensenote.
		@param tradelicensenote tradelicensenote
	  */
	public void settradelicensenote (String tradelicensenote)
	{
		set_Value (COLUMNNAME_tradelicensenote, tradelicensenote);
	}

	/** Get tradelicensenote.
		@return tradelicensenote
	  */
	public String gettradelicensenote () 
	{
		return (String)get_Value(COLUMNNAME_tradelicensenote);
	}

	public I_UD_CUBusinessSegment getUD_CUBusinessSegment() throws RuntimeException
	{
		// The table is named by a literal string rather than a Table_Name constant. This string
		// must match the table name exactly, and so must the column-name literals in the setter
		// and getter below.
		return (I_UD_CUBusinessSegment)MTable.get(getCtx(), "UD_CUBusinessSegment")
			.getPO(getUD_CUBusinessSegment_ID(), get_TrxName());
	}

	/** Set Business Segment.
		@param UD_CUBusinessSegment_ID Business Segment
	  */
	public void setUD_CUBusinessSegment_ID (int UD_CUBusinessSegment_ID)
	{
		// IDs below 1 clear the column, and getUD_CUBusinessSegment_ID() then returns 0.
		if (UD_CUBusinessSegment_ID < 1)
			set_Value ("UD_CUBusinessSegment_ID", null);
		else
			set_Value ("UD_CUBusinessSegment_ID", Integer.valueOf(UD_CUBusinessSegment_ID));
	}

	/** Get Business Segment.
		@return Business Segment
	  */
	public int getUD_CUBusinessSegment_ID()
	{
		Integer ii = (Integer)get_Value("UD_CUBusinessSegment_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set UD_CUCountriesCAKSAUAECKW_ID.
		@param UD_CUCountriesCAKSAUAECKW_ID UD_CUCountriesCAKSAUAECKW_ID
	  */
	public void setUD_CUCountriesCAKSAUAECKW_ID (int UD_CUCountriesCAKSAUAECKW_ID)
	{
		// The key column is written with set_ValueNoCheck, while every other column here goes
		// through set_Value. IDs below 1 become null, so setting 0 clears the key instead of
		// storing 0.
		if (UD_CUCountriesCAKSAUAECKW_ID < 1)
			set_ValueNoCheck (COLUMNNAME_UD_CUCountriesCAKSAUAECKW_ID, null);
		else
			set_ValueNoCheck (COLUMNNAME_UD_CUCountriesCAKSAUAECKW_ID, Integer.valueOf(UD_CUCountriesCAKSAUAECKW_ID));
	}

	/** Get UD_CUCountriesCAKSAUAECKW_ID.
		@return UD_CUCountriesCAKSAUAECKW_ID
	  */
	public int getUD_CUCountriesCAKSAUAECKW_ID()
	{
		// A record whose key was never set reads as 0 here, because the null column maps to 0.
		Integer ii = (Integer)get_Value(COLUMNNAME_UD_CUCountriesCAKSAUAECKW_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public I_UD_CUCustomerGroup getUD_CUCustomerGroup() throws RuntimeException
	{
		// The table is named by a literal string. It must stay equal to the table name used for
		// UD_CUCustomerGroup_ID.
		return (I_UD_CUCustomerGroup)MTable.get(getCtx(), "UD_CUCustomerGroup")
			.getPO(getUD_CUCustomerGroup_ID(), get_TrxName());
	}

	/** Set UD_CUCustomerGroup_ID.
		@param UD_CUCustomerGroup_ID UD_CUCustomerGroup_ID
	  */
	public void setUD_CUCustomerGroup_ID (int UD_CUCustomerGroup_ID)
	{
		// IDs below 1 clear the column, and getUD_CUCustomerGroup_ID() then returns 0.
		if (UD_CUCustomerGroup_ID < 1)
			set_Value ("UD_CUCustomerGroup_ID", null);
		else
			set_Value ("UD_CUCustomerGroup_ID", Integer.valueOf(UD_CUCustomerGroup_ID));
	}

	/** Get UD_CUCustomerGroup_ID.
		@return UD_CUCustomerGroup_ID
	  */
	public int getUD_CUCustomerGroup_ID()
	{
		Integer ii = (Integer)get_Value("UD_CUCustomerGroup_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public I_UD_CUMarketCode getUD_CUMarketCode() throws RuntimeException
	{
		// The table is named by a literal string. It must stay equal to the table name used for
		// UD_CUMarketCode_ID.
		return (I_UD_CUMarketCode)MTable.get(getCtx(), "UD_CUMarketCode")
			.getPO(getUD_CUMarketCode_ID(), get_TrxName());
	}

	/** Set Market Code.
		@param UD_CUMarketCode_ID Market Code
	  */
	public void setUD_CUMarketCode_ID (int UD_CUMarketCode_ID)
	{
		// IDs below 1 clear the column, and getUD_CUMarketCode_ID() then returns 0.
		if (UD_CUMarketCode_ID < 1)
			set_Value ("UD_CUMarketCode_ID", null);
		else
			set_Value ("UD_CUMarketCode_ID", Integer.valueOf(UD_CUMarketCode_ID));
	}

	/** Get Market Code.
		@return Market Code
	  */
	public int getUD_CUMarketCode_ID()
	{
		Integer ii = (Integer)get_Value("UD_CUMarketCode_ID");
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set UUID.
		@param UUID UUID
	  */
	public void setUUID (String UUID)
	{
		// Any string is stored; no UUID format check is made here.
		set_Value (COLUMNNAME_UUID, UUID);
	}

	/** Get UUID.
		@return UUID
	  */
	public String getUUID () 
	{
		return (String)get_Value(COLUMNNAME_UUID);
	}

	/** Set vatcertificatenote.
		@param vatcertificatenote vatcertificatenote
	  */
	public void setvatcertificatenote (String vatcertificatenote)
	{
		set_Value (COLUMNNAME_vatcertificatenote, vatcertificatenote);
	}

	/** Get vatcertificatenote.
		@return vatcertificatenote
	  */
	public String getvatcertificatenote () 
	{
		return (String)get_Value(COLUMNNAME_vatcertificatenote);
	}

	/** Set vatregistrationnumber.
		@param vatregistrationnumber vatregistrationnumber
	  */
	public void setvatregistrationnumber (String vatregistrationnumber)
	{
		// The VAT number is kept as text, so leading zeros and letters are preserved.
		set_Value (COLUMNNAME_vatregistrationnumber, vatregistrationnumber);
	}

	/** Get vatregistrationnumber.
		@return vatregistrationnumber
	  */
	public String getvatregistrationnumber () 
	{
		return (String)get_Value(COLUMNNAME_vatregistrationnumber);
	}
}
