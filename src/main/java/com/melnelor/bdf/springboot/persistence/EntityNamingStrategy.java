/*
 * Hibernate physical naming strategy that turns entity and attribute names into upper-case,
 * separator-joined table and column names. It also applies to names set explicitly in mappings.
 * The constructor reads six settings from GlobalConfig once, keeping each field's default when its
 * key is absent. The two toPhysical methods then apply those settings to each identifier Hibernate
 * passes in. Table names lose a configured trailing suffix and gain a prefix. Column names equal
 * to a configured keyword gain a prefix.
 */
package com.melnelor.bdf.springboot.persistence;

import com.melnelor.bdf.framework.core.config.GlobalConfig;
import com.melnelor.bdf.util.base.ArrayUtil;

import org.hibernate.boot.model.naming.Identifier;
import org.hibernate.engine.jdbc.env.spi.JdbcEnvironment;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.orm.jpa.hibernate.SpringPhysicalNamingStrategy;

public class EntityNamingStrategy extends SpringPhysicalNamingStrategy {

	protected Logger logger = LoggerFactory.getLogger(getClass());
	public static final String TABLE_NAME_PREFIX_CONFIG_NAME = "dist.bdf.boot.persistence.tableNamePrefix";
	public static final String TABLE_NAME_PREFIX_DEFAULT = "";

	public static final String TABLE_NAME_DELETE_SUFFIX_CONFIG_NAME = "dist.bdf.boot.persistence.tableNameDeleteSuffix";
	public static final String TABLE_NAME_DELETE_SUFFIX_DEFAULT = "Entity";

	public static final String TABLE_NAME_WORD_SEPERATOR_CONFIG_NAME = "dist.bdf.boot.persistence.tableNameWordSeperator";
	public static final String TABLE_NAME_WORD_SEPERATOR_DEFAULT = "_";

	public static final String COLUMN_NAME_WORD_SEPERATOR_CONFIG_NAME = "dist.bdf.boot.persistence.columnNameWordSeperator";
	public static final String COLUMN_NAME_WORD_SEPERATOR_DEFAULT = "_";

	public static final String DATABASE_KEYWORDS_CONFIG_NAME = "dist.bdf.boot.persistence.databaseKeywords";
	public static final String DATABASE_KEYWORDS_SEPERATOR = ",";

	public static final String DATABASE_KEYWORDS_DEFAULT = "NAME,TYPE";

	public static final String COLUMN_NAME_PREFIX_WHEN_IS_DATABASE_KEYWORD_CONFIG_NAME = "dist.bdf.boot.persistence.columnNamePrefixWhenIsDatabaseKeyword";
	public static final String COLUMN_NAME_PREFIX_WHEN_IS_DATABASE_KEYWORD_DEFAULT = "_";

	private String tableNamePrefix = TABLE_NAME_PREFIX_DEFAULT;

	private String tableNameDeleteSuffix = TABLE_NAME_DELETE_SUFFIX_DEFAULT;

	private String tableNameWordSeperator = TABLE_NAME_WORD_SEPERATOR_DEFAULT;

	private String columnNameWordSeperator = COLUMN_NAME_WORD_SEPERATOR_DEFAULT;

	/**
	 * The default list splits "NAME,TYPE" on commas into two entries, already upper-case and
	 * trimmed.
	 */
	private String[] databaseKeywords = DATABASE_KEYWORDS_DEFAULT.split(DATABASE_KEYWORDS_SEPERATOR);

	private String columnNamePrefixWhenIsDatabaseKeyword = COLUMN_NAME_PREFIX_WHEN_IS_DATABASE_KEYWORD_DEFAULT;

	/**
	 * A null from GlobalConfig keeps the field default; any non-null value, even an empty one,
	 * replaces it.
	 */
	public EntityNamingStrategy() {
		logger.info("实体命名策略策略已启用，将根据策略自动根据类名生成表名、根据属性名生成字段名，不需要手动设置@Table和@Column的name，如果手动设置了name，则会在设置的name上应用命名策略");

		String value = GlobalConfig.get(TABLE_NAME_PREFIX_CONFIG_NAME);
		if (value == null)
			logger.info("在系统配置文件中未找到实体表名前缀配置项：{}，已使用默认前缀：[{}]",
					new Object[] { TABLE_NAME_PREFIX_CONFIG_NAME, TABLE_NAME_PREFIX_DEFAULT });
		else {
			this.tableNamePrefix = value;
			logger.info("实体表名前缀：[{}]", this.tableNamePrefix);
		}

		value = GlobalConfig.get(TABLE_NAME_DELETE_SUFFIX_CONFIG_NAME);
		if (value == null)
			logger.info("在系统配置文件中未找到实体表名删除后缀配置项：{}，已使用默认的删除后缀：[{}]",
					new Object[] { TABLE_NAME_DELETE_SUFFIX_CONFIG_NAME, TABLE_NAME_DELETE_SUFFIX_DEFAULT });
		else {
			this.tableNameDeleteSuffix = value;
			logger.info("实体表名删除后缀：[{}]", this.tableNameDeleteSuffix);
		}

		value = GlobalConfig.get(TABLE_NAME_WORD_SEPERATOR_CONFIG_NAME);
		if (value == null)
			logger.info("在系统配置文件中未找到实体表名单词分隔符配置项：{}，已使用默认的分隔符：[{}]",
					new Object[] { TABLE_NAME_WORD_SEPERATOR_CONFIG_NAME, TABLE_NAME_WORD_SEPERATOR_DEFAULT });
		else {
			this.tableNameWordSeperator = value;
			logger.info("实体表名单词分隔符：[{}]", this.tableNameWordSeperator);
		}

		value = GlobalConfig.get(COLUMN_NAME_WORD_SEPERATOR_CONFIG_NAME);
		if (value == null)
			logger.info("在系统配置文件中未找到实体列名单词分隔符配置项：{}，已使用默认的分隔符：[{}]",
					new Object[] { COLUMN_NAME_WORD_SEPERATOR_CONFIG_NAME, COLUMN_NAME_WORD_SEPERATOR_DEFAULT });
		else {
			this.columnNameWordSeperator = value;
			logger.info("实体列名单词分隔符：[{}]", this.columnNameWordSeperator);
		}

		value = GlobalConfig.get(DATABASE_KEYWORDS_CONFIG_NAME);
		if (value == null)
			logger.info("在系统配置文件中未找到数据库关键字配置项：{}，已使用默认的关键字：[{}]",
					new Object[] { DATABASE_KEYWORDS_CONFIG_NAME, DATABASE_KEYWORDS_DEFAULT });
		else {
			// Keywords are upper-cased and trimmed because toPhysicalColumnName compares them with
			// an upper-cased name, so "name, type" becomes NAME and TYPE.
			value = value.toUpperCase();
			this.databaseKeywords = value.split(DATABASE_KEYWORDS_SEPERATOR);
			for (int i = 0; i < this.databaseKeywords.length; i++) {
				this.databaseKeywords[i] = this.databaseKeywords[i].trim();
			}
			logger.info("数据库关键字：[{}]", value);
		}

		value = GlobalConfig.get(COLUMN_NAME_PREFIX_WHEN_IS_DATABASE_KEYWORD_CONFIG_NAME);
		if (value == null)
			logger.info("在系统配置文件中未找到实体列名为数据库关键字时增加前缀配置项：{}，已使用默认的前缀：[{}]", new Object[] {
					COLUMN_NAME_PREFIX_WHEN_IS_DATABASE_KEYWORD_CONFIG_NAME, COLUMN_NAME_PREFIX_WHEN_IS_DATABASE_KEYWORD_DEFAULT });
		else {
			// Upper-cased to match the rest of the column name, which is always emitted in upper
			// case.
			this.columnNamePrefixWhenIsDatabaseKeyword = value.toUpperCase();
			logger.info("实体列名为数据库关键字时增加前缀：[{}]", this.columnNamePrefixWhenIsDatabaseKeyword);
		}
	}

	@Override
	public Identifier toPhysicalTableName(Identifier identifier, JdbcEnvironment jdbcEnvironment) {
		// Null or empty identifiers are returned unchanged.
		if ((identifier == null) || (identifier.getText() == null) || (identifier.getText().isEmpty())) {
			return identifier;
		}
		// The suffix is removed only at the end of the name, then a separator goes between a
		// lower-case letter or digit and a following capitalised word: UserRoleEntity becomes
		// UserRole, then User_Role.
		String name = identifier.getText().replaceAll("(" + this.tableNameDeleteSuffix + ")$", "")
				.replaceAll("([a-z0-9])([A-Z][a-z0-9])", "$1" + this.tableNameWordSeperator + "$2");

		// The prefix is added before upper-casing, so prefix "t_" with User_Role yields
		// T_USER_ROLE.
		name = (this.tableNamePrefix + name).toUpperCase();

		this.logger.debug("table name: [{}] -> [{}]", identifier.getText(), name);
		// The identifier's quoted flag is carried over to the new name.
		return Identifier.toIdentifier(name, identifier.isQuoted());
	}

	@Override
	public Identifier toPhysicalColumnName(Identifier identifier, JdbcEnvironment jdbcEnvironment) {
		if ((identifier == null) || (identifier.getText() == null) || (identifier.getText().isEmpty())) {
			return identifier;
		}
		// The same word split as for tables, without suffix removal or prefix: createTime becomes
		// CREATE_TIME.
		String name = identifier.getText().replaceAll("([a-z0-9])([A-Z][a-z0-9])",
				"$1" + this.columnNameWordSeperator + "$2");
		name = name.toUpperCase();

		// Only the whole upper-cased name is checked, so with the defaults "name" becomes _NAME
		// but userName stays USER_NAME.
		if (ArrayUtil.has(this.databaseKeywords, name)) {
			name = this.columnNamePrefixWhenIsDatabaseKeyword + name;
		}
		this.logger.debug("\tcolumn name: [{}] -> [{}]", identifier.getText(), name);
		return Identifier.toIdentifier(name, identifier.isQuoted());
	}
}
