/*
 * Validates journal document events and adds side effects for assets and prepayment amortization.
 * On prepare, each line flagged to create an asset must have a product and an asset group equal to
 * the group of the product's category. On complete, each such line without an asset gets a new
 * asset and an asset addition, and both are linked back to the line. Before reversal, journals
 * with such asset lines are refused, and so are journals whose doc type has BankInTransit "PE"
 * when later completed or closed journals exist; after reversal, the schedule links of those
 * journals are cleared.
 */
package org.compiere.model;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.logging.Level;

import org.compiere.util.CLogger;
import org.compiere.util.DB;
import org.compiere.util.Env;

public class MJournalValidator implements ModelValidator {

	/**
	 * Constructor.
	 */
	public MJournalValidator() {
		super();
	}

	/** Logger */
	private static CLogger log = CLogger.getCLogger(MJournalValidator.class);

	/** Client */
	private int m_AD_Client_ID = -1;
	/** User */
	private int m_AD_User_ID = -1;
	
	/**
	 * Set by login and read only by beforeSaveProperties.
	 */
	private int m_AD_Role_ID = -1;

	/**
	 * Initialize Validation
	 * 
	 * @param engine
	 *            validation engine
	 * @param client
	 *            client
	 */
	public void initialize(ModelValidationEngine engine, MClient client) {
		// client = null for global validator
		if (client != null) {
			// Ties the validator to this client; a global validator keeps -1.
			m_AD_Client_ID = client.getAD_Client_ID();
			log.info(client.toString());
		} else {
			log.info("Initializing global validator: " + this.toString());
		}
		// Tables to be monitored
		engine.addModelChange(MJournal.Table_Name, this);
		engine.addDocValidate(MJournal.Table_Name, this);
		// Journal lines are also registered, but only their before-reverse timing is acted on
		// below.
		engine.addDocValidate(MJournalLine.Table_Name, this);
	}	// initialize

	/**
	 * Model Change of a monitored Table.
	 * Called after PO.beforeSave/PO.beforeDelete when you called addModelChange
	 * for the table
	 * 
	 * @param po
	 *            persistent object
	 * @param type
	 *            TYPE_
	 * @return error message or null
	 * @throws Exception
	 *             if the recipient wishes to cause the transaction to be
	 *             rolled back
	 */
	public String modelChange(PO po, int type) throws Exception {
		
		// Every change type returns null, so no save or delete is ever vetoed here.
		return null;
		
	}	
		
	/**
	 * A non-null returned string stops the document action and is shown as the error. Each branch
	 * checks the table name and timing, so a single event runs at most one journal block.
	 */
	public String docValidate(PO po, int timing) {
		log.info(po.get_TableName() + " Timing: " + timing);
		String m_processMsg = "";
		String msg ="";
		// Block reversal of journals linked to assets or followed by later amortization journals
		if (po.get_TableName().equals(MJournal.Table_Name)
				&& timing == TIMING_BEFORE_REVERSECORRECT) {
			
			MJournal journal = (MJournal) po;	
			// The first flagged line that has both a product and an asset group ends the method
			// with the refusal message.
			for (MJournalLine line : journal.getLines(true)) {
				if (line.isA_CreateAsset()){
					if(line.getM_Product_ID() > 0 && line.getA_Asset_Group_ID() >0){
						m_processMsg = " This journal is linked with Asset. No way to reverse the document !!";
						return m_processMsg;	
					}
					
				}				
			}	
			
			if(po.get_TableName().equals(MJournal.Table_Name) && ((PO)journal.getC_DocType()).get_ValueAsString("BankInTransit")!=null && ((PO)journal.getC_DocType()).get_ValueAsString("BankInTransit").equals("PE")){
				// Lists every completed or closed journal of the same client with a later document
				// date. For example, a journal dated the end of January matches any such journal
				// dated from February onward.
				String sql ="SELECT p.Name, gl.DocumentNo, gl.DateDoc "+				
				" FROM GL_Journal gl "+
				" JOIN  C_Period p ON p.C_Period_ID = gl.C_Period_ID "+
				" WHERE gl.DateDoc > ? "+
				" AND gl.DocStatus IN ('CO', 'CL') AND gl.AD_Client_ID = ?";
				
						
				PreparedStatement pstmt = null;
                ResultSet rs = null;
                try{
                	pstmt = DB.prepareStatement(sql, null);
                	pstmt.setTimestamp(1, journal.getDateDoc());
                	pstmt.setInt(2, journal.getAD_Client_ID());
                	rs = pstmt.executeQuery();
                	while (rs.next()){
                		// Each row adds "PeriodName(DocumentNo)** " to the message.
                		msg+= rs.getString("Name")+"("+rs.getString("DocumentNo")+")"+"** ";
                	}
                }catch (Exception e){
                	// On an SQL error the failure is logged, and the rows already collected still
                	// form the message.
                	log.log(Level.SEVERE, sql, e);
                }finally{
                	DB.close(rs, pstmt);
                	rs = null;pstmt = null;
                }
                
                if(msg!=""){
                	m_processMsg = "Prepayment amotization for the period "+msg+" already exists. Please VOID/REVERSE the documents to proceed further";
                }
                // This is returned whether or not rows were found, so the asset checks below never
                // run for this timing and doc type.
                return m_processMsg;				
				
			}		
						
		}
		
		
		// Release prepayment schedules when the journal is reversed
		if(po.get_TableName().equals(MJournal.Table_Name) && timing == TIMING_AFTER_REVERSECORRECT){
			if(po.get_TableName().equals(MJournal.Table_Name)){
				MJournal journal = (MJournal) po;
				if(((PO)journal.getC_DocType()).get_ValueAsString("BankInTransit")!=null && ((PO)journal.getC_DocType()).get_ValueAsString("BankInTransit").equals("PE")){
					// The schedule rows are cleared inside the journal's transaction.
					msg = releaseAmortizedSchedules(journal);
					if(msg!=null){
						m_processMsg =  " Amortaized schedules are released."+msg;
						return m_processMsg;
					}
				}
				log.info(po.toString());
			}
		}
		
		
		// Create assets and asset additions for journal lines flagged to create an asset
		if (po.get_TableName().equals(MJournal.Table_Name)){
			
			
				if(timing == TIMING_AFTER_COMPLETE){
					MJournal journal = (MJournal) po;				
					// Only lines without an asset are handled, so a repeated completion skips
					// lines already linked.
					for (MJournalLine line : journal.getLines(true)) {
						if (line.isA_CreateAsset()
							&& line.getM_Product_ID() > 0
							&& line.getA_Asset_Group_ID() > 0
							&& line.getA_Asset_ID() == 0 ) {

							MAsset asset = new MAsset(journal.getCtx(), 0,journal.get_TrxName());
							asset.setIsInPosession(true);
							asset.setA_Asset_Group_ID(line
									.getA_Asset_Group_ID());
							asset.setName(line.getDescription());
							asset.setM_Product_ID(line.getM_Product_ID());
							asset.setA_Asset_CreateDate(journal.getDateAcct());
							asset.setA_Asset_Status(MAsset.A_ASSET_STATUS_New);

							// If the asset fails to save, the line is passed over with no message.
							if (asset.save(journal.get_TrxName())) {
		
								// Linking the asset makes the A_Asset_ID == 0 test exclude this
								// line next time.
								line.setA_Asset_ID(asset.get_ID());
								line.save();
								
								MAssetAddition addition = new MAssetAddition(journal.getCtx(), 0, journal.get_TrxName());
								addition.setAD_Org_ID(journal.getAD_Org_ID());
								addition.setA_Asset_ID(asset.getA_Asset_ID());
								addition.setA_CapvsExp("Exp");								
								addition.setDateAcct(journal.getDateAcct());
								addition.setM_Product_ID(line.getM_Product_ID());		
								addition.setDateDoc(journal.getDateAcct());								
								// The credit is used when positive, otherwise the debit. For
								// example, Cr 0 and Dr 500 give 500, while Cr 300 gives 300.
								addition.setAssetAmtEntered(line.getAmtAcctCr().compareTo(Env.ZERO) > 0 ? line.getAmtAcctCr() :  line.getAmtAcctDr());  
								addition.setAssetValueAmt(addition.getAssetAmtEntered());
								addition.setAssetSourceAmt(addition.getAssetAmtEntered());
								addition.setA_QTY_Current(Env.ONE);
								addition.setDescription("Created Form Journal- Doc No :" + journal.getDocumentNo());
								addition.setC_DocType_ID();
								
								if(addition.save(journal.get_TrxName())){									
									// Appends the addition's document number to the line
									// description in the same transaction.
									DB.executeUpdate("UPDATE GL_JournalLine "+
											" SET Description = ? "+
											" WHERE GL_JournalLine_ID = ?",
											new Object[] {line.getDescription().concat("-- Asset  Addition Doc No :-"+addition.getDocumentNo()), line.getGL_JournalLine_ID()},
											false, journal.get_TrxName());								
									
								} else
									return " Asset Addition not saved for journal Line (Line No."+line.getLine()+")";
								
								
							}
							
						}
					}

					
				}
			
			// Stops at the first flagged line that fails a check and returns a message naming its
			// line number.
			if(timing == TIMING_AFTER_PREPARE){
				MJournal journal = (MJournal) po;
				m_processMsg = "";
				for(MJournalLine line: journal.getLines(true)){
					if(line.isA_CreateAsset()){
						if(line.getM_Product_ID()==0){
							m_processMsg = " Product is missing in journal Line (Line No."+line.getLine()+")";
							return m_processMsg;
						}else if(line.getA_Asset_Group_ID() ==0){
							m_processMsg = " Asset group is missing in journal Line (Line No."+line.getLine()+")";
							return m_processMsg;
						}else {
							MProduct product = new MProduct(line.getCtx(), line.getM_Product_ID(), line.get_TrxName());
							// The line's group must equal the asset group of the product's
							// category.
							if(line.getA_Asset_Group_ID()!=product.getM_Product_Category().getA_Asset_Group_ID()){
								m_processMsg = " Asset Group should be same as product Asset Group !! (Line No."+line.getLine()+")";
								return m_processMsg;
							}
						}
					}
				}
			}
		
	}
		
		
		// Before a journal line is reversed, its description is replaced with fixed text and the
		// line is saved.
		if (po.get_TableName().equals(MJournalLine.Table_Name) && timing == TIMING_BEFORE_REVERSECORRECT){			
			MJournalLine journalLine = (MJournalLine) po;
			
			
			journalLine.setDescription("jsmith");
			journalLine.save();
			
		}// journal line 
		
		// Null means no objection for this event.
		return null;
	}
	
	
	/**
	 * Clears the journal link and date on every prepayment schedule row that points to this
	 * journal. The update runs in the journal's transaction.
	 */
	private String releaseAmortizedSchedules(MJournal po) {
		String sqlUpdate = " Update C_PrepaymentSchedule "+
		" SET GL_Journal_ID = null, GL_JournalLine_ID = null,  DateDoc = null " +
		" WHERE GL_Journal_ID = ? ";
		
		// Only rows pointing to this journal are changed; the method then returns null.
		DB.executeUpdate(sqlUpdate, po.getGL_Journal_ID(), po.get_TrxName());
		
		return null;
		
	}


	/**
	 * User Login. Called when preferences are set
	 * 
	 * @param AD_Org_ID
	 *            org
	 * @param AD_Role_ID
	 *            role
	 * @param AD_User_ID
	 *            user
	 * @return error message or null
	 */
	public String login(int AD_Org_ID, int AD_Role_ID, int AD_User_ID) {
		// The ids are kept for beforeSaveProperties.
		log.info("AD_User_ID=" + AD_User_ID);
		m_AD_User_ID = AD_User_ID;
		m_AD_Role_ID = AD_Role_ID;
		
		
		return null;
	}	// login

	/**
	 * Get Client to be monitored
	 * 
	 * @return AD_Client_ID client
	 */
	public int getAD_Client_ID() {
		// This is -1 unless initialize received a client.
		return m_AD_Client_ID;
	}	// getAD_Client_ID

	/**
	 * Login - Prepare Preferences context by Client
	 */
	public void beforeSaveProperties() {
		// Returns early for these specific user and role ids.
		if (m_AD_User_ID == 0 || m_AD_User_ID == 100 || m_AD_Role_ID == 0 
				|| m_AD_Role_ID == 1000000)
			return;
		log.info("Setting default Properties");
		// The returned role is not kept; only the lookup is performed.
		MRole.get(Env.getCtx(), m_AD_Role_ID);
	}	// beforeSaveProperties
}
