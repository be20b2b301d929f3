/*
 * Checks the physical table and column names from EntityNamingStrategy, built directly and given
 * null in place of a JDBC environment.
 */
package com.melnelor.bdf.springboot.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.hibernate.boot.model.naming.Identifier;
import org.junit.Test;

/**
 * The example's application.properties sets the table name prefix T_; the other settings keep
 * their defaults.
 */
public class EntityNamingStrategyTest {

	private final EntityNamingStrategy strategy = new EntityNamingStrategy();

	private String table(String name) {
		return strategy.toPhysicalTableName(Identifier.toIdentifier(name), null).getText();
	}

	private String column(String name) {
		return strategy.toPhysicalColumnName(Identifier.toIdentifier(name), null).getText();
	}

	@Test
	public void tableNamesLoseTheSuffixAtTheEndAndGetThePrefix() {
		// The trailing Entity is dropped, camel case becomes upper-case words joined by
		// underscores, and T_ goes in front; in EntityLogEntity only the last Entity goes.
		assertEquals("T_USER_ROLE", table("UserRoleEntity"));
		assertEquals("T_ENTITY_LOG", table("EntityLogEntity"));
	}

	@Test
	public void columnNamesGetTheKeywordPrefixOnlyAsAWholeName() {
		assertEquals("ROLE_NAME", column("roleName"));
		// type and name get a leading underscore as whole names, but typeName keeps TYPE without
		// one.
		assertEquals("_TYPE", column("type"));
		assertEquals("_NAME", column("name"));
		assertEquals("TYPE_NAME", column("typeName"));
	}

	@Test
	public void nullIdentifiersComeBackUnchanged() {
		assertNull(strategy.toPhysicalTableName(null, null));
		assertNull(strategy.toPhysicalColumnName(null, null));
	}
}
