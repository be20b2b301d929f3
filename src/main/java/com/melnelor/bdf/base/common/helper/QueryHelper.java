package com.melnelor.bdf.base.common.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Derives a row-count query from a JPQL or native SQL query.
 */
public class QueryHelper {

	private static final Pattern FROM = Pattern.compile("\\bfrom\\b", Pattern.CASE_INSENSITIVE);

	private static final Pattern ORDER_BY = Pattern.compile("\\border\\s+by\\b", Pattern.CASE_INSENSITIVE);

	/**
	 * "select count(*) " followed by the query from its first from outside parentheses, without a
	 * trailing order by outside parentheses. The parameters of the query stay as they are.
	 */
	public static String genRowCountQl(String ql) {
		String count = ql.substring(find(FROM, ql, true));
		int orderBy = find(ORDER_BY, count, false);
		if (orderBy >= 0) {
			count = count.substring(0, orderBy);
		}
		return "select count(*) " + count;
	}

	/**
	 * The start of the first (or last) match outside parentheses, or -1.
	 */
	private static int find(Pattern pattern, String ql, boolean first) {
		int found = -1;
		Matcher matcher = pattern.matcher(ql);
		while (matcher.find()) {
			if (depth(ql, matcher.start()) == 0) {
				found = matcher.start();
				if (first) {
					break;
				}
			}
		}
		return found;
	}

	private static int depth(String ql, int end) {
		int depth = 0;
		for (int i = 0; i < end; i++) {
			if (ql.charAt(i) == '(') {
				depth++;
			} else if (ql.charAt(i) == ')') {
				depth--;
			}
		}
		return depth;
	}
}
