package org.zenteno.webservice;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Properties;

import org.compiere.util.CLogger;
import org.compiere.util.Env;
import org.compiere.util.Trx;

/**
 * Base of the web-service processors (org.zenteno.wsprocessor); dispatches a request to
 * {@code String method(Properties ctx, String methodName, Map params, String trxName)}.
 */
public class WSProcessorEngine {

	protected CLogger log = CLogger.getCLogger(getClass());

	public WSProcessorEngine() {
	}

	/**
	 * Runs a processor's method in a transaction of its own, in the context of the client,
	 * organisation, user and role that the request carries.
	 */
	public static String dispatch(String processor, String methodName, Map<?, ?> params) {
		Method method;
		Object target;
		try {
			Class<?> type = Class.forName("org.zenteno.wsprocessor." + processor);
			if (!WSProcessorEngine.class.isAssignableFrom(type))
				return "Error: unknown processor " + processor;
			method = type.getMethod(methodName, Properties.class, String.class, Map.class, String.class);
			target = type.getConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			return "Error: unknown processor " + processor;
		} catch (NoSuchMethodException e) {
			return "Error: unknown method " + methodName;
		} catch (ReflectiveOperationException e) {
			return "Error: " + e;
		}
		Properties ctx = new Properties();
		ctx.putAll(Env.getCtx());
		for (String name : new String[] {"AD_Client_ID", "AD_Org_ID", "AD_User_ID", "AD_Role_ID"})
			for (Map.Entry<?, ?> param : params.entrySet())
				if (name.equalsIgnoreCase(String.valueOf(param.getKey())))
					Env.setContext(ctx, "#" + name, String.valueOf(param.getValue()));
		Trx trx = Trx.get(Trx.createTrxName("WS"), true);
		try {
			String answer = (String) method.invoke(target, ctx, methodName, params, trx.getTrxName());
			trx.commit(true);
			return answer;
		} catch (Exception e) {
			trx.rollback();
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			CLogger.get().severe(processor + "." + methodName + ": " + cause);
			return "Error: " + cause;
		} finally {
			trx.close();
		}
	}
}
