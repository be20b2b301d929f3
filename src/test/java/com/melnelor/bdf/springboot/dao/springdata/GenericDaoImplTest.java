/*
 * Exercises GenericDao against the example context: JPQL and native SQL queries with positional ?1
 * or named :type parameters, paged queries and count queries. Each test saves rows of two types
 * through the inherited save helper and expects only the rows of the asked type.
 */
package com.melnelor.bdf.springboot.dao.springdata;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;

import com.melnelor.bdf.springboot.example.ExampleContextTest;
import com.melnelor.bdf.springboot.example.UserRoleEntity;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;

public class GenericDaoImplTest extends ExampleContextTest {

	private static final String JPQL = "from UserRoleEntity e where e.type = ?1 order by e.roleName";

	/**
	 * The SQL names the physical table and columns, T_USER_ROLE, _TYPE and ROLE_NAME, which
	 * EntityNamingStrategyTest expects the naming strategy to give UserRoleEntity.
	 */
	private static final String SQL = "select * from T_USER_ROLE where _TYPE = ?1 order by ROLE_NAME";

	@Autowired
	private GenericDao genericDao;

	@Test
	public void queryBindsPositionalAndNamedParameters() {
		save("user", "b", "a");
		save("admin", "c");
		assertEquals(asList("a", "b"), roleNames(genericDao.query(UserRoleEntity.class, JPQL, "user")));
		assertEquals(asList("c"), roleNames(genericDao.query(UserRoleEntity.class,
				"from UserRoleEntity e where e.type = :type", singletonMap("type", "admin"))));
	}

	@Test
	public void queryPageHoldsTheZeroBasedPageAndTheTotal() {
		save("user", "r1", "r2", "r3", "r4", "r5");
		save("admin", "r0");
		// Page index 1 with size 2 over the five user rows ordered r1 to r5 skips r1 and r2, so it
		// holds r3 and r4, while the total still counts all five.
		Page page = genericDao.query(1, 2, UserRoleEntity.class, JPQL, "user");
		assertEquals(asList("r3", "r4"), roleNames(page.getContent()));
		assertEquals(5, page.getTotalElements());
	}

	@Test
	public void sqlQueryReadsTheNamesOfTheNamingStrategy() {
		save("user", "r2", "r1", "r3");
		save("admin", "r0");
		assertEquals(asList("r1", "r2", "r3"), roleNames(genericDao.sqlQuery(UserRoleEntity.class, SQL, "user")));
		// Three user rows in pages of two leave only r3 on page index 1.
		Page page = genericDao.sqlQuery(1, 2, UserRoleEntity.class, SQL, "user");
		assertEquals(asList("r3"), roleNames(page.getContent()));
		assertEquals(3, page.getTotalElements());
	}

	@Test
	public void countDropsTheOrderByAndKeepsSubqueries() {
		save("user", "a", "b", "c");
		save("admin", "d");
		assertEquals(3, genericDao.count(JPQL, "user"));
		assertEquals(3, genericDao.count("select e from UserRoleEntity e where e.id in "
				+ "(select x.id from UserRoleEntity x where x.type = :type)", singletonMap("type", "user")));
		assertEquals(3, genericDao.sqlCount(SQL, "user"));
		// There is no where clause, so all four rows count; the from and count(*) inside the
		// parenthesised subquery and the trailing order by are expected not to change the count.
		assertEquals(4, genericDao.sqlCount("select r.*, (select count(*) from T_USER_ROLE x where x._TYPE = r._TYPE)"
				+ " as SAME_TYPE from T_USER_ROLE r order by SAME_TYPE"));
	}
}
