/*
 * Covers the read, load, find and delete paths of GenericDmnImpl through UserRoleDmn, including
 * how they behave on null, empty or missing keys. Rows are saved either through the domain object
 * or through the inherited repository helper, which gives each row the guid "g-" plus its role
 * name.
 */
package com.melnelor.bdf.springboot.domain.springdata;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.springboot.example.ExampleContextTest;
import com.melnelor.bdf.springboot.example.UserRoleDmn;
import com.melnelor.bdf.springboot.example.UserRoleEntity;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;

public class GenericDmnImplTest extends ExampleContextTest {

	private static final Sort BY_ROLE_NAME_DESC = new Sort(Direction.DESC, "roleName");

	@Autowired
	private UserRoleDmn userRoleDmn;

	@Test
	public void saveGetCountAndExist() {
		UserRoleEntity a = userRoleDmn.save(new UserRoleEntity("g-a", "a", "user"));
		List saved = userRoleDmn.save(asList(new UserRoleEntity("g-b", "b", "user"), new UserRoleEntity("g-c", "c", "user")));
		assertEquals(asList("b", "c"), roleNames(saved));
		assertEquals("a", userRoleDmn.getById(a.getId()).getRoleName());
		assertEquals("b", userRoleDmn.getByGuid("g-b").getRoleName());
		assertEquals(3, userRoleDmn.count());
		assertTrue(userRoleDmn.existsById(a.getId()));
		assertFalse(userRoleDmn.existsById(-1L));
		assertTrue(userRoleDmn.existsByGuid("g-c"));
		assertFalse(userRoleDmn.existsByGuid("nope"));
	}

	@Test
	public void loadGivesTheEntityOrABusinessException() {
		UserRoleEntity a = save("user", "a").get(0);
		assertEquals("a", userRoleDmn.loadById(a.getId()).getRoleName());
		assertEquals("a", userRoleDmn.loadByGuid("g-a").getRoleName());
		// The messages carry the entity name "UserRole" from UserRoleDmn.getEntityName: a null key
		// and an unknown key give two different messages, and the unknown key appears in brackets.
		assertLoadFails("无法载入UserRole：id=null", () -> userRoleDmn.loadById(null));
		assertLoadFails("id=[-1]的UserRole不存在", () -> userRoleDmn.loadById(-1L));
		assertLoadFails("无法载入UserRole：guid=null", () -> userRoleDmn.loadByGuid(null));
		assertLoadFails("guid=[nope]的UserRole不存在", () -> userRoleDmn.loadByGuid("nope"));
	}

	/**
	 * Fails when the load returns normally; any exception other than BusinessException propagates
	 * and ends the test as an error.
	 */
	private static void assertLoadFails(String message, Runnable load) {
		try {
			load.run();
			fail("no BusinessException: " + message);
		} catch (BusinessException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void findByIdsAndGuidsWithAndWithoutSort() {
		List<UserRoleEntity> saved = save("user", "b", "a", "c");
		// The first two saved rows are b and a, so sorting by roleName ascending gives a then b.
		List<Long> ids = asList(saved.get(0).getId(), saved.get(1).getId());
		assertEquals(asList("a", "b"), roleNames(userRoleDmn.findByIds(ids, new Sort("roleName"))));
		assertEquals(2, userRoleDmn.findByIds(ids).size());
		// Descending order puts c before b whatever the order of the guids passed in.
		assertEquals(asList("c", "b"), roleNames(userRoleDmn.findByGuids(asList("g-b", "g-c"), BY_ROLE_NAME_DESC)));
		assertEquals(2, userRoleDmn.findByGuids(asList("g-a", "g-c")).size());
		assertEquals(3, userRoleDmn.findAll().size());
		assertEquals(asList("c", "b", "a"), roleNames(userRoleDmn.findAll(BY_ROLE_NAME_DESC)));
		// Null or empty key lists give an empty list instead of an exception, with or without a
		// sort.
		assertEquals(emptyList(), userRoleDmn.findByIds(null));
		assertEquals(emptyList(), userRoleDmn.findByIds(emptyList(), BY_ROLE_NAME_DESC));
		assertEquals(emptyList(), userRoleDmn.findByGuids(null));
		assertEquals(emptyList(), userRoleDmn.findByGuids(emptyList(), BY_ROLE_NAME_DESC));
	}

	@Test
	public void deleteByGuidIdEntityAndAll() {
		// Eight rows a to h; the delete paths below each remove one or two of a to g, and the null
		// and empty calls must remove nothing and not throw, leaving only h.
		List<UserRoleEntity> saved = save("user", "a", "b", "c", "d", "e", "f", "g", "h");
		userRoleDmn.deleteByGuid("g-a");
		userRoleDmn.deleteByGuids(asList("g-b", "g-c"));
		userRoleDmn.deleteById(saved.get(3).getId());
		userRoleDmn.deleteByIds(asList(saved.get(4).getId()));
		userRoleDmn.delete(saved.get(5));
		userRoleDmn.delete(asList(saved.get(6)));
		userRoleDmn.deleteByGuids(null);
		userRoleDmn.deleteByGuids(emptyList());
		userRoleDmn.deleteById(null);
		userRoleDmn.deleteByIds(emptyList());
		userRoleDmn.delete((UserRoleEntity) null);
		userRoleDmn.delete(emptyList());
		assertEquals(asList("h"), roleNames(userRoleDmn.findAll()));
		userRoleDmn.deleteAll();
		assertEquals(0, userRoleDmn.count());
	}
}
