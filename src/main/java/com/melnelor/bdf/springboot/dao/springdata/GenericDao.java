/*
 * Declares untyped JPQL and native SQL queries whose parameters are positional or named. Each can
 * return the full result list, one page of rows, or a row count for the same query text.
 */
package com.melnelor.bdf.springboot.dao.springdata;

import java.util.List;

import org.springframework.data.domain.Page;

public interface GenericDao {

	public List query(Class resultClass, String jpql, Object... parameters);

	public Page query(int pageIndex, int pageSize, Class resultClass, String jpql, Object... parameters);

	public List sqlQuery(Class resultClass, String sql, Object... parameters);

	public Page sqlQuery(int pageIndex, int pageSize, Class resultClass, String sql, Object... parameters);

	public long count(String jpql, Object... parameters);

	public long sqlCount(String sql, Object... parameters);
}
