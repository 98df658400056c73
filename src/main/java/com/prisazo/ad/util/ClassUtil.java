/*
 * Reflection helpers that test whether a class name loads and create an instance through its
 * no-argument constructor, returning false or null on failure.
 */
package com.prisazo.ad.util;

import android.util.Log;

public class ClassUtil {

	private static final String TAG = "ClassUtil";

	public static boolean isClassExist(String str) {
		try {
			Class.forName(str);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static <T> T createInstance(String className){
		return newInstance2(className);
	}

	public static <T> T newInstance2(String cls){
		try {
			Class<?> aClass = Class.forName(cls);
			// The unchecked cast means a class of the wrong type fails only where the caller
			// assigns the result.
			return (T) aClass.newInstance();
		} catch (Exception e) {
			Log.e(TAG,"loadClassForName: " + e.getMessage());
		}
		return null;
	}
}
