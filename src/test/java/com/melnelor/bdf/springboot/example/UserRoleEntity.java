package com.melnelor.bdf.springboot.example;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Stored in T_USER_ROLE with the columns ID, GUID, ROLE_NAME and _TYPE under the example's settings.
 */
@Entity
public class UserRoleEntity {

	@Id
	@GeneratedValue
	private Long id;

	private String guid;

	private String roleName;

	private String type;

	public UserRoleEntity() {
	}

	public UserRoleEntity(String guid, String roleName, String type) {
		this.guid = guid;
		this.roleName = roleName;
		this.type = type;
	}

	public Long getId() {
		return id;
	}

	public String getGuid() {
		return guid;
	}

	public String getRoleName() {
		return roleName;
	}

	@Override
	public String toString() {
		return "UserRole[id=" + id + ", roleName=" + roleName + "]";
	}
}
