/*
 * Implements GenericDao over an injected JPA EntityManager. Each query method builds a JPQL or
 * native Query and binds parameters through setParameters, then returns the full result list.
 * Paged calls first run a count query derived from the same text, then fetch one window of rows
 * with page. The JPQL and native paths run in parallel and share the binding, paging and
 * count-conversion helpers.
 */
package com.melnelor.bdf.springboot.dao.springdata;

import com.melnelor.bdf.base.common.helper.QueryHelper;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Repository;

@Repository
public class GenericDaoImpl implements GenericDao {

	protected static Logger logger = LoggerFactory.getLogger(GenericDaoImpl.class);

	@PersistenceContext
	EntityManager entityManager;

	protected Query createJpqlQuery(Class resultClass, String jpql, Object... parameters) {
		return setParameters(entityManager.createQuery(jpql, resultClass), parameters);
	}

	protected Query createSqlQuery(Class resultClass, String sql, Object... parameters) {
		return setParameters(entityManager.createNativeQuery(sql, resultClass), parameters);
	}

	@Override
	public List query(Class resultClass, String jpql, Object... parameters) {
		return createJpqlQuery(resultClass, jpql, parameters).getResultList();
	}

	/**
	 * Pages are zero-based: PageRequest(2, 10) gives offset 20 and max 10, so rows 20 to 29 are
	 * fetched, while total comes from the caller's separate count.
	 */
	protected Page page(int pageIndex, int pageSize, long total, Query query) {
		PageRequest pageRequest = new PageRequest(pageIndex, pageSize);
		query.setFirstResult(pageRequest.getOffset());
		query.setMaxResults(pageRequest.getPageSize());
		return new PageImpl(query.getResultList(), pageRequest, total);
	}

	@Override
	public Page query(int pageIndex, int pageSize, Class resultClass, String jpql, Object... parameters) {
		// The count runs first on the same text and parameters so the Page reports the full row
		// total, not just this window.
		long total = count(jpql, parameters);
		Query query = createJpqlQuery(resultClass, jpql, parameters);
		return page(pageIndex, pageSize, total, query);
	}

	@Override
	public List sqlQuery(Class resultClass, String sql, Object... parameters) {
		return createSqlQuery(resultClass, sql, parameters).getResultList();
	}

	@Override
	public Page sqlQuery(int pageIndex, int pageSize, Class resultClass, String sql, Object... parameters) {
		long total = sqlCount(sql, parameters);
		Query query = createSqlQuery(resultClass, sql, parameters);
		return page(pageIndex, pageSize, total, query);
	}

	/**
	 * A single Map argument binds named parameters by key; otherwise values bind positionally from
	 * 1, so passing x and y to "where a = ?1 and b = ?2" sets ?1 to x and ?2 to y. Null or no
	 * parameters leave the query unbound.
	 */
	protected Query setParameters(Query query, Object... parameters) {
		if ((parameters != null) && (parameters.length > 0)) {
			if ((parameters.length == 1) && (parameters[0] instanceof Map)) {
				Map<String, Object> map = (Map) parameters[0];
				for (String key : map.keySet()) {
					query.setParameter(key, map.get(key));
				}
			} else {
				for (int i = 0; i < parameters.length; i++) {
					query.setParameter(i + 1, parameters[i]);
				}
			}
		}
		return query;
	}

	@Override
	public long count(String jpql, Object... parameters) {
		// QueryHelper derives the count statement from the caller's query text; it is created
		// without a result class because it yields a single number.
		String countQl = QueryHelper.genRowCountQl(jpql);
		Query query = entityManager.createQuery(countQl);
		return count(query, parameters);
	}

	@Override
	public long sqlCount(String sql, Object... parameters) {
		String countQl = QueryHelper.genRowCountQl(sql);
		Query query = entityManager.createNativeQuery(countQl);
		return count(query, parameters);
	}

	protected long count(Query query, Object... parameters) {
		query = setParameters(query, parameters);
		Object counter = query.getSingleResult();
		// A null result is reported as zero rows.
		if (counter == null) {
			return 0L;
		}
		// native count queries may return BigInteger or BigDecimal depending on the driver
		return ((Number) counter).longValue();
	}

}
