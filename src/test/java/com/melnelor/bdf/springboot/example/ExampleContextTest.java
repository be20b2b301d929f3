/*
 * Base of the Spring tests: it runs the example application's context, empties T_USER_ROLE before
 * each test with plain JDBC and offers helpers that save rows through the repository and read role
 * names back.
 */
package com.melnelor.bdf.springboot.example;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * The example application's context on H2, emptied before each test.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ExampleApplication.class)
public abstract class ExampleContextTest {

	@Autowired
	protected UserRoleRepository userRoleRepository;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Before
	public void empty() {
		// Deleting through JdbcTemplate bypasses the domain and DAO classes under test, so each
		// test starts from an empty table.
		jdbcTemplate.update("delete from T_USER_ROLE");
	}

	/**
	 * Saves one UserRole per name, with guid "g-" + name, in the given order.
	 */
	protected List<UserRoleEntity> save(String type, String... roleNames) {
		List<UserRoleEntity> saved = new ArrayList<>();
		for (String roleName : roleNames) {
			saved.add(userRoleRepository.save(new UserRoleEntity("g-" + roleName, roleName, type)));
		}
		return saved;
	}

	protected static List<String> roleNames(Iterable<?> userRoles) {
		List<String> roleNames = new ArrayList<>();
		for (Object userRole : userRoles) {
			// Callers pass raw lists and pages; any element that is not a UserRoleEntity throws
			// ClassCastException.
			roleNames.add(((UserRoleEntity) userRole).getRoleName());
		}
		return roleNames;
	}
}
