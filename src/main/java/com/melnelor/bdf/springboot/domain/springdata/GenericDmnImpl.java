/*
 * Default GenericDmn behaviour for any entity type, delegating each operation to the repository a
 * subclass supplies through getRepository. Null and empty inputs are filtered before the
 * repository is reached. Saving null returns null or an empty list, and lookups with empty
 * collections return an empty list. The guarded deletes skip null or empty input. Load methods
 * build on get methods and turn a null argument or missing row into a BusinessException naming the
 * entity from getEntityName.
 */
package com.melnelor.bdf.springboot.domain.springdata;

import com.melnelor.bdf.base.common.exception.BusinessException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Sort;

/**
 * Subclasses supply getEntityName and getRepository; every other method here depends on them.
 */
public abstract class GenericDmnImpl<T, ID extends Serializable> implements GenericDmn<T, ID> {

	protected final Logger logger = LoggerFactory.getLogger(getClass());

	@Override
	public T save(T entity) {
		if (entity == null) {
			return null;
		}
		return getRepository().save(entity);
	}

	@Override
	public List save(Collection<T> entities) {
		List<T> results = new ArrayList<>();
		if (entities != null) {
			Iterable<T> iterable = getRepository().save(entities);
			Iterator<T> iterator = iterable.iterator();
			while (iterator.hasNext()) {
				results.add(iterator.next());
			}
		}
		return results;
	}

	@Override
	public T getById(ID id) {
		// findOne returns null when no row has this id, which loadById relies on.
		return getRepository().findOne(id);
	}

	@Override
	public T loadById(ID id) {
		// The entity name fills placeholder {0}; in the not-found message the id fills {0} and the
		// name {1}.
		if (id == null) {
			throw new BusinessException("无法载入{0}：id=null", new Object[] { getEntityName() });
		}
		T entity = getById(id);
		if (entity == null) {
			throw new BusinessException("id=[{0}]的{1}不存在", new Object[] { id, getEntityName() });
		}
		return entity;
	}

	@Override
	public T getByGuid(String guid) {
		return getRepository().findByGuid(guid);
	}

	@Override
	public T loadByGuid(String guid) {
		if (guid == null) {
			throw new BusinessException("无法载入{0}：guid=null", new Object[] { getEntityName() });
		}
		T entity = getByGuid(guid);
		if (entity == null) {
			throw new BusinessException("guid=[{0}]的{1}不存在", new Object[] { guid, getEntityName() });
		}
		return entity;
	}

	@Override
	public long count() {
		return getRepository().count();
	}

	@Override
	public boolean existsById(ID id) {
		return getRepository().exists(id);
	}

	@Override
	public boolean existsByGuid(String guid) {
		// Loads the whole entity to answer, as the repository declares no guid-existence query.
		return getByGuid(guid) != null;
	}

	@Override
	public List findAll() {
		return getRepository().findAll();
	}

	@Override
	public List findAll(Sort sort) {
		return getRepository().findAll(sort);
	}

	@Override
	public List findByIds(Collection<ID> ids) {
		// A null sort is passed straight on to the repository query.
		return findByIds(ids, null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List findByIds(Collection<ID> ids, Sort sort) {
		// Returning early keeps an empty IN list from ever reaching the database.
		if ((ids == null) || (ids.size() == 0)) {
			return new ArrayList();
		}
		return getRepository().findByIds(ids, sort);
	}

	@Override
	public List findByGuids(Collection<String> guids) {
		return findByGuids(guids, null);
	}

	@Override
	public List findByGuids(Collection<String> guids, Sort sort) {
		if ((guids == null) || (guids.size() == 0)) {
			return new ArrayList();
		}
		return getRepository().findByGuids(guids, sort);
	}

	@Override
	public void deleteAll() {
		getRepository().deleteAll();
	}

	@Override
	public void deleteByGuid(String guid) {
		getRepository().deleteByGuid(guid);
	}

	@Override
	public void deleteByGuids(Collection<String> guids) {
		// Null or empty input is a no-op rather than an empty IN delete.
		if ((guids != null) && (guids.size() > 0)) {
			getRepository().deleteByGuids(guids);
		}
	}

	@Override
	public void deleteById(ID id) {
		if (id != null) {
			getRepository().deleteById(id);
		}
	}

	@Override
	public void deleteByIds(Collection<ID> ids) {
		if ((ids != null) && (ids.size() > 0)) {
			getRepository().deleteByIds(ids);
		}
	}

	@Override
	public void delete(T entity) {
		if (entity != null) {
			// Unlike the bulk deleteById query, repository delete removes a loaded entity through
			// the entity manager.
			getRepository().delete(entity);
		}
	}

	@Override
	public void delete(Collection<T> entities) {
		if ((entities != null) && (entities.size() > 0)) {
			getRepository().delete(entities);
		}
	}
}
