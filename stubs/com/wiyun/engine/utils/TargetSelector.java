package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the WiEngine native engine: a method of a target, named by its signature text
 * such as "showScore(float)", called with the given arguments.
 */
public class TargetSelector {
	private final Object target;
	private final Method method;
	private final Object[] arguments;

	public TargetSelector(Object target, String selector, Object[] arguments) {
		this.target = target;
		this.arguments = arguments;
		int open = selector.indexOf('(');
		String list = selector.substring(open + 1, selector.length() - 1);
		String[] names = list.isEmpty() ? new String[0] : list.split(",");
		Class<?>[] types = new Class<?>[names.length];
		try {
			for (int i = 0; i < names.length; i++) {
				types[i] = names[i].equals("float") ? float.class
						: names[i].equals("int") ? int.class
								: Class.forName("java.lang." + names[i]);
			}
			method = target.getClass().getMethod(selector.substring(0, open), types);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(selector, e);
		}
	}

	public void invoke() {
		try {
			method.invoke(target, arguments);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
					: new IllegalStateException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
