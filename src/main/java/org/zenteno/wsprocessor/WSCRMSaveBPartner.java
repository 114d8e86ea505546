/*
 * Creates a business partner in the caller's transaction and returns a one-element JSON array with
 * a status and either the new partner ID or a message. When a country and region are supplied, it
 * also creates an address and links it to the partner. Nothing here catches exceptions, so a
 * missing or non-numeric required key propagates to the caller.
 */
package org.zenteno.wsprocessor;

import java.util.Map;
import java.util.Properties;

import org.compiere.model.MBPartner;
import org.compiere.model.MBPartnerLocation;
import org.compiere.model.MLocation;
import org.compiere.util.DB;
import org.zenteno.webservice.WSProcessorEngine;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class WSCRMSaveBPartner extends WSProcessorEngine {

	public String saveBPartner(Properties ctx, String methodName, Map result, String trx) {
		
		JSONObject retobj 		= new JSONObject();	
		JSONArray jsonArray = new JSONArray();
		
		// SalesRep_ID, name, location, address, city, zipcode and c_country_id must all be
		// present. A missing key throws NullPointerException before anything is saved.
		int SalesRep_ID			= Integer.parseInt(result.get("SalesRep_ID").toString());
		
		String name     		= result.get("name").toString();  
		String location			= result.get("location").toString();
		String address1			= result.get("address").toString();
		String city				= result.get("city").toString();
		// Region is optional: an absent or blank value leaves it at 0, which skips the address
		// block below.
		int state				= 0;
		if(result.get("state") != null && result.get("state").toString().trim().length()>0)
			state				= Integer.parseInt(result.get("state").toString());
		String zipcode			= result.get("zipcode").toString();
		int c_country_id		= Integer.parseInt(result.get("c_country_id").toString());
		
		
		
		MBPartner partner = new MBPartner(ctx, 0, trx);
		partner.setName(name);
		partner.setSalesRep_ID(SalesRep_ID);
		
		if(partner.save(trx)){
			retobj.put("status","Y");
			retobj.put("c_bpartner_id",partner.getC_BPartner_ID());
		}
		else{
			retobj.put("status","N");
			retobj.put("message","Business Partner not saved");
		}
		
		// The address is built only when the partner got an ID and both country and region are
		// positive. For example, c_country_id 100 with state 0 saves the partner alone and returns
		// status Y.
		if(partner.getC_BPartner_ID()>0 && c_country_id>0 && state > 0){
			MLocation loc = new MLocation(ctx, 0,trx);
			loc.setC_Country_ID(c_country_id);
			loc.setPostal(zipcode);
			loc.setC_Region_ID(state);
			// A blank city falls back to the region's name.
			if (city==null || city.trim().length()==0)
				city = DB.getSQLValueString(trx, "SELECT Name FROM C_Region WHERE C_Region_ID="+state);
			loc.setCity(city);
			loc.setRegionName(DB.getSQLValueString(trx, "SELECT Name FROM C_Region WHERE C_Region_ID=?", state));
			loc.setAddress1(address1);
			
			
			if(loc.save(trx)){
				MBPartnerLocation bplLocation = new MBPartnerLocation(ctx,0, trx);
				bplLocation.setC_Location_ID(loc.get_ID());
				bplLocation.setC_BPartner_ID(partner.getC_BPartner_ID());
				bplLocation.setName(location);
			
				// A failed address or link save turns status to N. However, c_bpartner_id stays in
				// the object, because the partner is already saved.
				if(!bplLocation.save(trx)){
					retobj.put("status","N");
					retobj.put("message","Business Partner not saved (BLocation not saved)");
				}
			
			}else{
				retobj.put("status","N");
				retobj.put("message","Business Partner not saved (Location not saved)");
			}
		}
		
		
		jsonArray.add(retobj);
		
		return jsonArray.toString();
		
	}
}
