/*
 * Points PMS configurations of division 'E' at an engine on their own vessel that has the same
 * Value as the engine they now reference. prepare reads the vessel and client parameters. doIt
 * loads matching configurations, then for each one lists its vessel's engines and finds the
 * current engine's Value. Every engine with that Value and a different ID is set on the
 * configuration and saved. The result message reports how many saves succeeded.
 */
package org.compiere.process;

import java.util.List;
import java.util.logging.Level;

import org.compiere.model.MPMSConfiguration;
import org.compiere.model.MVesselEngine;
import org.compiere.model.Query;

public class ConfigPMSVesselEngine extends SvrProcess {
	
	/**
	 * Zero means no vessel filter, so configurations of all vessels in the client are processed.
	 */
	protected int C_Vessel_ID = 0;
	/**
	 * Used as the bind value for the client condition; it stays 0 if not passed.
	 */
	protected int AD_Client_ID = 0;

	@Override
	protected void prepare() {	
		
		for (ProcessInfoParameter para : getParameter()) {
			String name = para.getParameterName();
			if (name.equals("C_Vessel_ID")) {
				C_Vessel_ID = para.getParameterAsInt();
			} else if (name.equals("AD_Client_ID")) {
				AD_Client_ID = para.getParameterAsInt();
			} else {
				log.log(Level.SEVERE, "prepare - Unknown Parameter: " + name);
			}
		}
	}
	
	
	@Override
	protected String doIt() throws Exception {
		int count = 0;
	
		StringBuilder commonWhereCondition = new StringBuilder();		
		// The client is bound as a parameter; the vessel ID is appended to the text only when it
		// is positive.
		commonWhereCondition.append("AD_Client_ID = ?");
		commonWhereCondition.append(" AND isActive = 'Y'");
		commonWhereCondition.append(" AND pmsdivision = 'E'");
		commonWhereCondition.append(" AND C_VesselEngine_ID > 0"); 
		
		if (C_Vessel_ID > 0)
			commonWhereCondition.append(" AND C_Vessel_ID = ").append(C_Vessel_ID);
	
		
		List<MPMSConfiguration> pmsConfigList = new Query(getCtx(), "C_PMSConfiguration", commonWhereCondition.toString(), get_TrxName())
				.setParameters(AD_Client_ID)
				.list();
		

		if (pmsConfigList == null || pmsConfigList.isEmpty()) {
			log.log(Level.INFO, "No PMS configurations found for the specified criteria.");
			return "No PMS configurations found";
		}
		
		for (MPMSConfiguration pmsConfig : pmsConfigList) {
			List<MVesselEngine> vesselEngineList = getVesselEngines(pmsConfig.getC_Vessel_ID());
			
			if (vesselEngineList == null || vesselEngineList.isEmpty()) {
				log.log(Level.WARNING, "No Vessel Engines found for Vessel ID: " + pmsConfig.getC_Vessel_ID());
				continue;
			}
			
			// Loads the currently referenced engine by ID and returns its Value.
			String currentEngineValue = checkPMSEngineValue(pmsConfig.getC_VesselEngine_ID());
			
			if (currentEngineValue == null) {
				log.log(Level.WARNING, "Invalid Vessel Engine ID: " + pmsConfig.getC_VesselEngine_ID());
				continue;
			}
			
			// If several engines on the vessel share the Value, each differing one is set and
			// saved in turn. The configuration ends on the last one in list order, and the count
			// can rise more than once for one configuration.
			for (MVesselEngine engine : vesselEngineList) {
				if (engine.getValue().equals(currentEngineValue)) {
					if (pmsConfig.getC_VesselEngine_ID() == engine.getC_VesselEngine_ID())
						continue;
					
					pmsConfig.setC_VesselEngine_ID(engine.getC_VesselEngine_ID());
					// A failed save is logged and the loop continues; only successful saves are
					// counted.
					if (pmsConfig.save()) {
						count++;
					} else {
						log.log(Level.WARNING, "Failed to update PMS configuration for Vessel Engine ID: " + engine.getC_VesselEngine_ID());
					}
				}
			}
		}
		
		return "PMS Updated: " + count;

	}


	/**
	 * Returns every engine on the vessel; no active flag is checked.
	 */
	private List<MVesselEngine> getVesselEngines(int vesselID) {
		return new Query(getCtx(), "C_VesselEngine", "C_Vessel_ID = ?", get_TrxName())
				.setParameters(vesselID)
				.list();
	}
	
	
	private String checkPMSEngineValue(int c_VesselEngine_ID) {
	    MVesselEngine selectedVesselEngine = new MVesselEngine(getCtx(), c_VesselEngine_ID, get_TrxName());
	    return selectedVesselEngine != null ? selectedVesselEngine.getValue() : null;
	}
	
}
