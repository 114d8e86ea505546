/*
 * Rebuilds the database from nothing, in a fixed order: it creates the role and the tables from
 * the served interfaces, then runs the scripts, then writes the dictionary, then loads the row
 * scripts. The dictionary step covers every table the first two scripts made, including the
 * project's own, and it starts each table's ID sequence above any rows already present. The names
 * map is filled from the interfaces and from each word of the scripts, and it restores the exact
 * case that PostgreSQL folds to lower case in information_schema.
 */
package org.zenteno.stub;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.adempiere.core.domains.models.I_AD_Table;
import org.zenteno.webservice.WSServer;

/**
 * STAND-IN for the ADempiere seed database, which cannot be had here.
 * Builds a fresh database (role and schema adempiere) on the configured PostgreSQL server:
 * every host table from the served I_* interfaces, the host views, functions and rows of
 * stubdb/host.sql, the project's own db/schema.sql, then the application dictionary
 * (AD_Table, AD_Element, AD_Column, AD_Sequence) generated from the real tables, and last
 * the host rows of stubdb/host-rows.sql and the project's db/data.sql.
 */
public class HostDatabase {

	/** exact-case names by lower-case name */
	private final Map<String, String> names = new HashMap<>();
	private final Map<String, Integer> elements = new HashMap<>();
	private int nextTableId = 100, nextColumnId = 100, nextElementId = 100, nextSequenceId = 100;

	public static void main(String[] args) throws Exception {
		create(WSServer.settings());
	}

	/** Drops and creates the database named in the settings */
	public static void create(Properties s) throws Exception {
		String server = "jdbc:postgresql://" + s.getProperty("db.host") + ":" + s.getProperty("db.port") + "/";
		String db = s.getProperty("db.name"), user = s.getProperty("db.user"), pwd = s.getProperty("db.password");
		try (Connection admin = DriverManager.getConnection(server + "postgres", s.getProperty("db.admin"), "");
				Statement st = admin.createStatement()) {
			st.execute("DROP DATABASE IF EXISTS " + db + " WITH (FORCE)");
			PreparedStatement role = admin.prepareStatement("SELECT 1 FROM pg_roles WHERE rolname = ?");
			role.setString(1, user);
			if (!role.executeQuery().next())
				st.execute("CREATE ROLE " + user + " LOGIN PASSWORD '" + pwd + "'");
			st.execute("CREATE DATABASE " + db + " OWNER " + user);
		}
		try (Connection c = DriverManager.getConnection(server + db, user, pwd)) {
			c.createStatement().execute("CREATE SCHEMA " + user);
			HostDatabase h = new HostDatabase();
			h.createHostTables(c);
			h.run(c, "stubdb/host.sql");
			h.run(c, "db/schema.sql");
			h.fillDictionary(c);
			h.run(c, "stubdb/host-rows.sql");
			h.run(c, "db/data.sql");
		}
	}

	/** One table for each I_* interface of the host */
	private void createHostTables(Connection c) throws Exception {
		String location = I_AD_Table.class.getProtectionDomain().getCodeSource().getLocation().getPath();
		String prefix = "org/adempiere/core/domains/models/I_";
		List<String> interfaces = new ArrayList<>();
		try (JarFile jar = new JarFile(location)) {
			jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(prefix) && n.endsWith(".class") && !n.contains("$"))
				.forEach(n -> interfaces.add(n.substring(0, n.length() - 6).replace('/', '.')));
		}
		Statement st = c.createStatement();
		for (String name : interfaces) {
			Class<?> type = Class.forName(name, false, getClass().getClassLoader());
			String table = type.getSimpleName().substring(2);
			names.put(table.toLowerCase(), table);
			Map<String, Class<?>> columns = new LinkedHashMap<>();
			for (Field f : type.getFields())
				if (f.getName().startsWith("COLUMNNAME_")) {
					String column = f.getName().substring(11);
					names.putIfAbsent(column.toLowerCase(), column);
					columns.put(column, javaType(type, column));
				}
			StringBuilder ddl = new StringBuilder("CREATE TABLE ").append(table).append(" (");
			for (Map.Entry<String, Class<?>> col : columns.entrySet())
				ddl.append('"').append(col.getKey().toLowerCase()).append("\" ").append(sqlType(col.getKey(), col.getValue())).append(',');
			ddl.setCharAt(ddl.length() - 1, ')');
			st.addBatch(ddl.toString());
		}
		st.executeBatch();
	}

	private static Class<?> javaType(Class<?> type, String column) {
		for (String getter : new String[] {"get" + column, "is" + column, "is" + column.substring(Math.min(2, column.length()))})
			try {
				Method m = type.getMethod(getter);
				return m.getReturnType();
			} catch (NoSuchMethodException e) {
			}
		return String.class;
	}

	private static String sqlType(String column, Class<?> type) {
		if (type == int.class || type == Integer.class || column.endsWith("_ID"))
			return column.equals("AD_Org_ID") || column.equals("AD_Client_ID") || column.endsWith("dBy") ? "NUMERIC(10) DEFAULT 0" : "NUMERIC(10)";
		if (type == BigDecimal.class)
			return "NUMERIC";
		if (type == Timestamp.class)
			return column.equals("Created") || column.equals("Updated") ? "TIMESTAMP DEFAULT now()" : "TIMESTAMP";
		if (type == boolean.class || type == Boolean.class)
			return column.equals("IsActive") ? "CHAR(1) DEFAULT 'Y'" : "CHAR(1) DEFAULT 'N'";
		if (type == byte[].class || type == Object.class)
			return "BYTEA";
		return "VARCHAR";
	}

	/** Runs a script of the class path; statements end with a ";" at a line's end, functions are $$-quoted */
	private void run(Connection c, String resource) throws Exception {
		String sql;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(resource)) {
			sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher m = Pattern.compile("\\b[A-Za-z][A-Za-z0-9_]*\\b").matcher(sql.replaceAll("--.*", "").replaceAll("'[^']*'", ""));
		while (m.find())
			names.putIfAbsent(m.group().toLowerCase(), m.group());
		Statement st = c.createStatement();
		StringBuilder statement = new StringBuilder();
		for (String line : sql.split("\n")) {
			statement.append(line).append('\n');
			if (line.trim().endsWith(";") && statement.toString().split("\\$\\$", -1).length % 2 == 1) {
				st.execute(statement.toString());
				statement.setLength(0);
			}
		}
	}

	/** AD_Table, AD_Element, AD_Column and AD_Sequence for every table that has none */
	private void fillDictionary(Connection c) throws Exception {
		PreparedStatement table = c.prepareStatement("INSERT INTO AD_Table (AD_Table_ID, TableName, Name, AccessLevel, IsView,"
				+ " EntityType, ReplicationType, IsDeleteable) VALUES (?,?,?,'7',?,'D','L','Y')");
		PreparedStatement element = c.prepareStatement("INSERT INTO AD_Element (AD_Element_ID, ColumnName, Name, PrintName, EntityType) VALUES (?,?,?,?,'D')");
		PreparedStatement column = c.prepareStatement("INSERT INTO AD_Column (AD_Column_ID, AD_Table_ID, AD_Element_ID, ColumnName, Name,"
				+ " AD_Reference_ID, FieldLength, IsKey, IsParent, IsMandatory, IsUpdateable, IsTranslated, IsEncrypted, IsAllowLogging,"
				+ " IsIdentifier, EntityType) VALUES (?,?,?,?,?,?,?,?,'N','N','Y','N','N','Y',?,'D')");
		PreparedStatement sequence = c.prepareStatement("INSERT INTO AD_Sequence (AD_Sequence_ID, Name, Description, IsTableID,"
				+ " IsAutoSequence, IncrementNo, StartNo, CurrentNext, CurrentNextSys, StartNewYear, IsAudited) VALUES (?,?,?,?,'Y',1,1000000,?,50000,'N','N')");
		ResultSet rs = c.createStatement().executeQuery("SELECT t.table_name, t.table_type, c.column_name, c.data_type, c.character_maximum_length, c.numeric_precision"
				+ " FROM information_schema.tables t JOIN information_schema.columns c ON c.table_schema = t.table_schema AND c.table_name = t.table_name"
				+ " WHERE t.table_schema = current_schema() AND NOT EXISTS (SELECT 1 FROM AD_Table a WHERE lower(a.TableName) = t.table_name)"
				+ " ORDER BY t.table_name, c.ordinal_position");
		String current = null;
		int tableId = 0;
		while (rs.next()) {
			String tableName = exact(rs.getString(1)), columnName = exact(rs.getString(3));
			if (!tableName.equals(current)) {
				current = tableName;
				tableId = nextTableId++;
				table.setInt(1, tableId);
				table.setString(2, tableName);
				table.setString(3, tableName);
				table.setString(4, rs.getString(2).equals("VIEW") ? "Y" : "N");
				table.executeUpdate();
				addSequence(sequence, tableName, "Table " + tableName, "Y", Math.max(1000000, maxId(c, tableName) + 1));
			}
			Integer elementId = elements.get(columnName.toLowerCase());
			if (elementId == null) {
				elementId = nextElementId++;
				elements.put(columnName.toLowerCase(), elementId);
				element.setInt(1, elementId);
				element.setString(2, columnName);
				element.setString(3, columnName);
				element.setString(4, columnName);
				element.executeUpdate();
			}
			boolean key = columnName.equalsIgnoreCase(tableName + "_ID");
			column.setInt(1, nextColumnId++);
			column.setInt(2, tableId);
			column.setInt(3, elementId);
			column.setString(4, columnName);
			column.setString(5, columnName);
			// The display type is guessed from the SQL type alone, so the only values this
			// produces are 10, 11, 13, 16, 19, 20, 22 and 23. Lists, searches and other references
			// that the seed dictionary defines per column never appear here. Every column is also
			// stored as optional and updateable, whatever the real dictionary says of it.
			column.setInt(6, key ? 13 : reference(columnName, rs.getString(4), rs.getInt(6)));
			column.setInt(7, rs.getInt(5));
			column.setString(8, key ? "Y" : "N");
			column.setString(9, columnName.equals("Name") || columnName.equals("DocumentNo") ? "Y" : "N");
			column.executeUpdate();
			if (columnName.equals("DocumentNo"))
				addSequence(sequence, "DocumentNo_" + tableName, "DocumentNo " + tableName, "N", 1000000);
		}
		c.createStatement().execute("UPDATE AD_Sequence SET AD_Client_ID = 0, AD_Org_ID = 0");
	}

	private void addSequence(PreparedStatement sequence, String name, String description, String isTableId, int next) throws Exception {
		sequence.setInt(1, nextSequenceId++);
		sequence.setString(2, name);
		sequence.setString(3, description);
		sequence.setString(4, isTableId);
		sequence.setInt(5, next);
		sequence.executeUpdate();
	}

	private String exact(String name) {
		return names.getOrDefault(name, name);
	}

	private static int maxId(Connection c, String tableName) throws Exception {
		PreparedStatement key = c.prepareStatement("SELECT 1 FROM information_schema.columns WHERE table_schema = current_schema()"
				+ " AND table_name = ? AND column_name = ?");
		key.setString(1, tableName.toLowerCase());
		key.setString(2, tableName.toLowerCase() + "_id");
		if (!key.executeQuery().next())
			return 0;
		try (ResultSet rs = c.createStatement().executeQuery("SELECT COALESCE(MAX(" + tableName + "_ID), 0) FROM " + tableName)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	/** The dictionary's display type from the column's SQL type */
	private static int reference(String column, String dataType, int precision) {
		if (dataType.startsWith("timestamp") || dataType.equals("date"))
			return 16;
		if (dataType.equals("numeric") && precision == 10)
			return column.endsWith("_ID") ? 19 : 11;
		if (dataType.equals("numeric"))
			return 22;
		if (dataType.equals("character"))
			return 20;
		if (dataType.equals("bytea"))
			return 23;
		return 10;
	}
}
