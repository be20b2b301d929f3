/*
 * Starts the context, saves each argument as a role name with a random guid and type "example",
 * then reads back through GenericDao a first page of up to ten such rows and their count.
 */
package com.melnelor.bdf.springboot.example;

import com.melnelor.bdf.springboot.dao.springdata.GenericDao;

import java.util.UUID;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.data.domain.Page;

/**
 * A caller's Spring Boot application: saves one UserRole per argument, then prints a page of them
 * and their count.
 */
@SpringBootApplication(scanBasePackages = "com.melnelor.bdf.springboot")
public class ExampleApplication {

	public static void main(String[] args) {
		// The try-with-resources closes the context once the output is printed.
		try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args)) {
			UserRoleDmn userRoleDmn = context.getBean(UserRoleDmn.class);
			for (String arg : args) {
				UserRoleEntity userRole = new UserRoleEntity(UUID.randomUUID().toString(), arg, "example");
				System.out.println("saved: " + userRoleDmn.save(userRole));
			}
			GenericDao genericDao = context.getBean(GenericDao.class);
			String jpql = "from UserRoleEntity e where e.type = ?1 order by e.roleName";
			// Page index 0 is the first page, printed as "page 1".
			Page page = genericDao.query(0, 10, UserRoleEntity.class, jpql, "example");
			System.out.println("page 1 of " + page.getTotalPages() + ": " + page.getContent());
			System.out.println("count: " + genericDao.count(jpql, "example"));
		}
	}
}
