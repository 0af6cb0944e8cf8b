/*
 * Exposes one custom permission name as a string constant for other code to reference.
 */
package com.sq.wdlj.bmingchao.resources;

public final class Manifest {
	public static final class permission {
		public static final String bmingchao=
				"getui.permission.GetuiService.com.sq.wdlj.bmingchao";
	}
}
