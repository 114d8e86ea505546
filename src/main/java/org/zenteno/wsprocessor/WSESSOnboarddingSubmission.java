/*
 * Handles an onboarding submission by storing an uploaded image on an applicant and then sending a
 * notification mail. loadActivity decodes the base64 payload, saves it as an image and sets it as
 * the applicant's logo when the applicant record exists. It then takes the mail template and
 * recipient from a fixed workflow node, replaces #HM_Employ_Name with the submitted name and sends
 * the mail through the client. The returned JSON array carries the send status text.
 */
package org.zenteno.wsprocessor;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.compiere.model.MClient;
import org.compiere.model.MImage;
import org.compiere.model.MMailText;
import org.compiere.util.Ini;
import org.compiere.wf.MWFNode;
import org.zenteno.webservice.WSProcessorEngine;
import org.json.simple.JSONArray;
import org.calbevex.hr.model.MApplicant;

public class WSESSOnboarddingSubmission extends WSProcessorEngine {
	
	private String KEY_DES = "KEY.txt";

	public String loadActivity(Properties ctx, String methodName, Map result, String trx){
		JSONArray retobj = new JSONArray();

		Integer Client_ID = Integer.valueOf(result.get("ad_client_id").toString());
		Integer applicant_id = Integer.valueOf(result.get("hm_applicant_id").toString());
		String fname = result.get("name").toString();
		
		String imgName =  result.get("ImgName").toString();
		String base64file =  result.get("base64").toString();
		
		String to = null;
	    String subject = null;
	    String message = null;

		try {
			// Everything up to and including the first comma is dropped, so a data-URL prefix is
			// removed. If there is no comma, indexOf gives -1 and the whole string is decoded.
			// Malformed base64 throws IllegalArgumentException, which this catch does not handle.
			byte[] binaryFile = Base64.getDecoder().decode(new String(base64file.substring(base64file.indexOf(",") + 1)).getBytes("UTF-8"));
			if(binaryFile != null && binaryFile.length > 0 && imgName != null){
				MImage image = new MImage(ctx, 0, null);
				image.setName(imgName);
				image.setImageURL(imgName);
				image.setBinaryData(binaryFile);
				// The applicant is updated only after the image saves, so the logo is given a
				// stored image ID rather than 0.
				if(image.save()){
					MApplicant applicant = new MApplicant(ctx,applicant_id,null);
					if(applicant != null && applicant.getHM_Applicant_ID() > 0){
						applicant.setLogo_ID(image.getAD_Image_ID());
						applicant.save();
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}


		MClient client = new MClient(ctx,Client_ID,null);
		// This fixed node ID supplies both the mail template through its R_MailText_ID and the
		// recipient address through getEMail.
		MWFNode node = new MWFNode(ctx,5016001,null);
		MMailText mailtext  = null;
		if(node != null){
			mailtext = new MMailText(ctx, node.getR_MailText_ID(), null);
		}
		if(client!=null && node!= null && mailtext != null){
			// A null header becomes an empty subject, so the replace call below has a string to
			// work on.
			subject = (mailtext.getMailHeader() == null) ? "":mailtext.getMailHeader();
			subject = subject.replace("#HM_Employ_Name", fname);
			message = mailtext.getMailText(true);
			message = message.replace("#HM_Employ_Name", fname);

			if(client.sendEMail(node.getEMail(), subject, message, null))
			{
				System.out.println("mail send.");
				retobj.add("mail send");
			}else{
				System.err.println("mail not send.");
				retobj.add("mail not send.");
			}
		}
		return retobj.toString();
	}

	/**
	 * Reads KEY_DES from the Adempiere home directory and treats its text as hex pairs, turning
	 * each pair into one char, so "41" gives 'A'. A missing file returns null. A parse error,
	 * including the failure from an odd character count, is caught and also returns null.
	 */
	private String getKey(){
		
		String Home = Ini.getAdempiereHome();
		File file = new File(Home+File.separator+KEY_DES);
		String result = new String();
		if(file.isFile()){
			try {
				char[] charArray = FileUtils.readFileToString(file, "utf-8").toCharArray();
				for (int i = 0; i<charArray.length; i=i+2) {
					 String st = ""+charArray[i]+charArray[i+1];
					 char ch = (char)Integer.parseInt(st, 16); 
					 result = result+ch;
				}
				
				return result;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else{
			System.err.println("Key not found!!");
		}
		return null;
	}

}
