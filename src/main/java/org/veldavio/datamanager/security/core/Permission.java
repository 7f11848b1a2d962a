/*
 * Maps each permission to a one-letter code, and uses a static table to turn a code back into its
 * constant.
 */
package org.veldavio.datamanager.security.core;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum Permission {
	READ("R"), WRITE("W");

	private static final Map<String, Permission> lookup = new HashMap<String, Permission>();

	static {
		for (Permission permission : EnumSet.allOf(Permission.class)) {
			lookup.put(permission.getCode(), permission);
		}
	}

	public static Permission get(String code) {
		// Returns null for any code not in the table; the lookup is case-sensitive, so "r" does
		// not match READ.
		return lookup.get(code);
	}

	private String code;

	private Permission(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
