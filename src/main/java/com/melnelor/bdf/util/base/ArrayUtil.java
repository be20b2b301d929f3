package com.melnelor.bdf.util.base;

import java.util.Objects;

public class ArrayUtil {

	/**
	 * True when an element of the array equals the value.
	 */
	public static boolean has(Object[] array, Object value) {
		for (Object element : array) {
			if (Objects.equals(element, value)) {
				return true;
			}
		}
		return false;
	}
}
