/*
 * Runs the web service as a standalone program: settings come from webservice.properties with
 * system-property overrides, boot connects the host library to a PostgreSQL database and seeds a
 * system context, and serve starts an HTTP server whose handler passes each request to
 * WSProcessorEngine.dispatch. boot has to run before serve, because dispatch starts each request
 * from a copy of the context boot sets. main chains the two, taking the port from the same
 * settings.
 */
package org.zenteno.webservice;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

import org.compiere.db.CConnection;
import org.compiere.db.Database;
import org.compiere.util.DB;
import org.compiere.util.Env;
import org.compiere.util.Ini;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import com.sun.net.httpserver.HttpServer;

/**
 * The web service: boots the host on the configured database and serves
 * POST /ws/{processor}/{method} with a JSON object of parameters, answered by WSProcessorEngine.
 */
public class WSServer {

	/** The settings of webservice.properties, overridden by system properties of the same name */
	public static Properties settings() {
		Properties s = new Properties();
		// A missing resource yields a null stream, so load fails and ends up in the catch below
		// like any read error.
		try (InputStream in = WSServer.class.getClassLoader().getResourceAsStream("webservice.properties")) {
			s.load(in);
		} catch (Exception e) {
			throw new IllegalStateException("webservice.properties", e);
		}
		// Only keys already in the file can be overridden; a system property with no matching key
		// is ignored.
		for (String name : s.stringPropertyNames())
			s.setProperty(name, System.getProperty(name, s.getProperty(name)));
		return s;
	}

	/** Connects the host library to the configured database and sets the system context */
	public static void boot() throws Exception {
		Properties s = settings();
		File propertyFile = File.createTempFile("Adempiere", ".properties");
		propertyFile.deleteOnExit();
		System.setProperty("PropertyFile", propertyFile.getAbsolutePath());
		Ini.setClient(true);
		// The five db.* settings must all be present; a missing db.port makes parseInt throw
		// before any connection is tried.
		CConnection cc = CConnection.get(Database.DB_POSTGRESQL, s.getProperty("db.host"), Integer.parseInt(s.getProperty("db.port")),
				s.getProperty("db.name"), s.getProperty("db.user"), s.getProperty("db.password"));
		Ini.setProperty(Ini.P_CONNECTION, cc.toStringLong());
		DB.setDBTarget(CConnection.get());
		// Fails fast at boot instead of at the first request.
		if (!DB.isConnected())
			throw new IllegalStateException("No database at " + s.getProperty("db.host") + ":" + s.getProperty("db.port"));
		Properties ctx = Env.getCtx();
		// Client, org, user and role start at 0; dispatch overrides these four per request from
		// parameters of the same names.
		Env.setContext(ctx, "#AD_Client_ID", 0);
		Env.setContext(ctx, "#AD_Org_ID", 0);
		Env.setContext(ctx, "#AD_User_ID", 0);
		Env.setContext(ctx, "#AD_Role_ID", 0);
		Env.setContext(ctx, "#AD_Language", "en_US");
	}

	/** Serves the processors on the given port; 0 takes a free one */
	public static HttpServer serve(int port) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/ws/", exchange -> {
			// "/ws/Orders/list" splits into "", "ws", "Orders", "list", so a valid path gives
			// exactly four parts, and since split drops trailing empty strings a trailing slash
			// still gives four.
			String[] path = exchange.getRequestURI().getPath().split("/");
			String answer;
			int status = 200;
			try (InputStream in = exchange.getRequestBody()) {
				String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				// A blank body means no parameters; a body that is valid JSON but not an object
				// fails the cast and, like a parse error, answers 400.
				Map<?, ?> params = body.isBlank() ? new JSONObject() : (Map<?, ?>) new JSONParser().parse(body);
				// Errors reported by dispatch come back as text with status 200; only reading or
				// parsing the body sets 400.
				answer = path.length == 4 ? WSProcessorEngine.dispatch(path[2], path[3], params) : "Error: use /ws/{processor}/{method}";
			} catch (Exception e) {
				status = 400;
				answer = "Error: " + e.getMessage();
			}
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		boot();
		// A ws.port of 0 takes a free port, which is why the bound port is read back from the
		// server.
		HttpServer server = serve(Integer.parseInt(settings().getProperty("ws.port")));
		System.out.println("Web service on port " + server.getAddress().getPort());
	}
}
