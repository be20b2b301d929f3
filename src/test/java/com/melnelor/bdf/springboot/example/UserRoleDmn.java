/*
 * Wires UserRoleRepository and the name "UserRole" into GenericDmnImpl; the name is what appears
 * in the BusinessException messages that GenericDmnImplTest expects from the load methods.
 */
package com.melnelor.bdf.springboot.example;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserRoleDmn extends GenericDmnImpl<UserRoleEntity, Long> {

	@Autowired
	private UserRoleRepository userRoleRepository;

	@Override
	public GuidCrudRepository<UserRoleEntity, Long> getRepository() {
		return userRoleRepository;
	}

	@Override
	public String getEntityName() {
		return "UserRole";
	}
}
