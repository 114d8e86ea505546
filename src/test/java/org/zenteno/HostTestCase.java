package org.zenteno;

import java.util.Properties;

import org.compiere.util.DB;
import org.compiere.util.Env;
import org.junit.jupiter.api.BeforeAll;
import org.zenteno.stub.HostDatabase;
import org.zenteno.webservice.WSServer;

/** Shared harness: a fresh database once a run, the host booted on it, client 11 in the context. */
public abstract class HostTestCase {

	private static boolean booted;

	@BeforeAll
	static synchronized void bootHost() throws Exception {
		if (booted)
			return;
		HostDatabase.create(WSServer.settings());
		WSServer.boot();
		Properties ctx = Env.getCtx();
		Env.setContext(ctx, "#AD_Client_ID", 11);
		Env.setContext(ctx, "#AD_Org_ID", 11);
		Env.setContext(ctx, "#AD_User_ID", 100);
		Env.setContext(ctx, "#AD_Role_ID", 102);
		Env.setContext(ctx, "$C_AcctSchema_ID", 101);
		booted = true;
	}

	protected static Properties ctx() {
		return Env.getCtx();
	}

	/** Runs SQL with parameters, without a transaction */
	protected static void sql(String sql, Object... params) {
		DB.executeUpdateEx(sql, params, null);
	}

	protected static String text(String sql, Object... params) {
		return DB.getSQLValueString(null, sql, params);
	}

	protected static int id(String sql, Object... params) {
		return DB.getSQLValueEx(null, sql, params);
	}
}
