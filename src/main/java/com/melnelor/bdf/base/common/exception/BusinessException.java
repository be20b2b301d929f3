package com.melnelor.bdf.base.common.exception;

import java.text.MessageFormat;

/**
 * A failed business rule. The message is a MessageFormat pattern filled in with the arguments.
 */
public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessException(String message, Object[] arguments) {
		super(MessageFormat.format(message, arguments));
	}
}
