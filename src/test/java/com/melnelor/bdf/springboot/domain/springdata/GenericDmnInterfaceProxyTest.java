/*
 * Repeats entity deletes through a JDK interface proxy, checking that deleting one entity or a
 * list of them through the GenericDmn interface reaches the database.
 */
package com.melnelor.bdf.springboot.domain.springdata;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.melnelor.bdf.springboot.example.ExampleApplication;
import com.melnelor.bdf.springboot.example.ExampleContextTest;
import com.melnelor.bdf.springboot.example.UserRoleEntity;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The example's context with interface proxies, where GenericDmn's transaction settings apply.
 */
@SpringBootTest(classes = ExampleApplication.class, properties = "spring.aop.proxy-target-class=false")
public class GenericDmnInterfaceProxyTest extends ExampleContextTest {

	/**
	 * With proxy-target-class=false the bean is a JDK proxy implementing interfaces only, so it
	 * can be injected as GenericDmn but not as the UserRoleDmn class.
	 */
	@Autowired
	private GenericDmn<UserRoleEntity, Long> userRoleDmn;

	@Test
	public void entityDeletesAreWritten() {
		List<UserRoleEntity> saved = save("user", "a", "b", "c");
		userRoleDmn.delete(saved.get(0));
		userRoleDmn.delete(asList(saved.get(1)));
		assertEquals(asList("c"), roleNames(userRoleDmn.findAll()));
	}
}
