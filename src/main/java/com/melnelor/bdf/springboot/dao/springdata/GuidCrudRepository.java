/*
 * Spring Data repository base for entities that carry both an id and a string guid, adding bulk
 * deletes and lookups by either key. #{#entityName} resolves per concrete repository, so these
 * queries serve each entity type whose repository extends it.
 */
package com.melnelor.bdf.springboot.dao.springdata;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * Keeps Spring Data from creating a repository instance for this generic interface itself.
 */
@NoRepositoryBean
public interface GuidCrudRepository<T, ID extends Serializable> extends CrudRepository<T, ID> {

	@Modifying
	@Transactional
	@Query("delete from #{#entityName} e where e.guid = ?1")
	public void deleteByGuid(String guid);

	@Modifying
	@Transactional
	@Query("delete from #{#entityName} e where e.guid in ?1")
	public void deleteByGuids(Collection<String> guids);

	@Modifying
	@Transactional
	@Query("delete from #{#entityName} e where e.id = ?1")
	public void deleteById(ID id);

	@Modifying
	@Transactional
	@Query("delete from #{#entityName} e where e.id in ?1")
	public void deleteByIds(Collection<ID> ids);

	public List findAll();

	public T findByGuid(String guid);

	@Query("from #{#entityName} where guid in ?1 ")
	public List findByGuids(Collection<String> guids, Sort sort);

	@Query("from #{#entityName} where id in ?1 ")
	public List findByIds(Collection<ID> ids, Sort sort);

	public List findAll(Sort sort);
}
