/*
 * Caches one instance per class, made on first request by its no-argument constructor; a failed
 * creation prints the trace, returns null and caches nothing, so the next call tries again.
 */
package com.quavolia.marbles.core;

import com.google.common.collect.Maps;

import java.util.Map;

public class SingletonService {

	private static final Map<Class, Object> classMap = Maps.newHashMap();

	public static <T> T getInstance(Class<T> c){
		try{
			if(classMap.get(c) == null){
				classMap.put(c, c.newInstance());
			}
			return (T) classMap.get(c);
		} catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
}
