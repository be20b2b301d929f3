/*
 * Service contract for one entity type keyed by both an id and a string guid, backed by the
 * GuidCrudRepository an implementation returns from getRepository. Reads come in pairs: get
 * methods return null for a missing row, while load methods in GenericDmnImpl throw instead. The
 * id and guid variants mirror each other for lookup, existence checks and deletion.
 */
package com.melnelor.bdf.springboot.domain.springdata;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Methods join an existing transaction or start a new one: read-only for reads, writable for saves
 * and deletes, unless an implementation declares otherwise.
 */
@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
public interface GenericDmn<T, ID extends Serializable> {

	/**
	 * Fills the entity name into GenericDmnImpl's load error messages.
	 */
	String getEntityName();

	/**
	 * Every default operation in GenericDmnImpl delegates to this repository, so it must return a
	 * non-null instance.
	 */
	GuidCrudRepository<T, ID> getRepository();

	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	T save(T entity);

	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	Collection save(Collection<T> entities);

	T getById(ID id);

	/**
	 * Throws BusinessException in GenericDmnImpl when the id is null or no row matches.
	 */
	T loadById(ID id);

	T getByGuid(String guid);

	T loadByGuid(String guid);

	/**
	 * A null or empty collection yields an empty list in GenericDmnImpl without querying.
	 */
	List findByIds(Collection<ID> ids);

	List findByIds(Collection<ID> ids, Sort sort);

	List findByGuids(Collection<String> guids);

	List findByGuids(Collection<String> guids, Sort sort);

	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	void deleteAll();

	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	void deleteByGuid(String guid);

	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	void deleteByGuids(Collection<String> guids);

	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	void deleteById(ID id);

	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	void deleteByIds(Collection<ID> ids);

	long count();

	boolean existsById(ID id);

	boolean existsByGuid(String guid);

	List findAll();

	List findAll(Sort sort);

	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	void delete(T entity);

	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	void delete(Collection<T> entities);
}
