/*
 * Guid-aware Spring Data repository for UserRoleEntity with Long ids.
 */
package com.melnelor.bdf.springboot.example;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

public interface UserRoleRepository extends GuidCrudRepository<UserRoleEntity, Long> {
}
