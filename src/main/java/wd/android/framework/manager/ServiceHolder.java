/*
 * A static service registry keyed by getSimpleName(). Only this package can add or clear entries,
 * while anyone can look them up. A later service with the same simple name replaces the earlier
 * one, even from another package.
 */
package wd.android.framework.manager;

import java.util.HashMap;

public final class ServiceHolder {

	private ServiceHolder() {}
	
	private static final HashMap<String,Object> mServices = new HashMap<String,Object>();
	
	static void addService(Object service) {
		String simpleName = service.getClass().getSimpleName();
		mServices.put(simpleName, service);
	}

	public static Object getService(Class<?> clz) {
		String simpleName = clz.getSimpleName();
		// The lookup matches by simple name only. A service registered as a subclass is not found
		// by its parent class.
		return mServices.get(simpleName);
	}

	static void clear() {
		mServices.clear();
	}
}
