package com.melnelor.bdf.springboot.domain.springdata;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Methods join an existing transaction or start a new read-only one, unless an implementation
 * declares otherwise.
 */
@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
public abstract interface GenericDmn<T, ID extends Serializable> {

	String getEntityName();

	GuidCrudRepository<T, ID> getRepository();

	T save(T entity);

	Collection save(Collection<T> entities);

	T getById(ID id);

	/**
	 * The load methods throw BusinessException where the get methods return null.
	 */
	T loadById(ID id);

	T getByGuid(String guid);

	T loadByGuid(String guid);

	List findByIds(Collection<ID> ids);

	List findByIds(Collection<ID> ids, Sort sort);

	List findByGuids(Collection<String> guids);

	List findByGuids(Collection<String> guids, Sort sort);

	void deleteAll();

	void deleteByGuid(String guid);

	void deleteByGuids(Collection<String> guids);

	void deleteById(ID id);

	void deleteByIds(Collection<ID> ids);

	long count();

	boolean existsById(ID id);

	boolean existsByGuid(String guid);

	List findAll();

	List findAll(Sort sort);

	void delete(T entity);

	void delete(Collection<T> entities);
}
