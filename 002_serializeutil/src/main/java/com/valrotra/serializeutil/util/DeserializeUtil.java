/*
 * Reads one object back from a file with Java deserialization. Each class named in the stream must
 * pass a name check before it is loaded.
 */
package com.valrotra.serializeutil.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class DeserializeUtil {
	
	/**
	 * Entries are matched as name prefixes, so the last entry, a full class name, also matches any
	 * name that begins with it.
	 */
	private static final String[] ALLOWED_CLASS_PREFIXES = { "java.lang.", "java.util.", "com.valrotra.serializeutil.",
			"org.apache.commons.collections4.map.HashedMap" };
	
	/**
	 * Strips array markers first, so "[Ljava.lang.String;" becomes "java.lang.String" and matches
	 * "java.lang.". A single remaining character is a primitive element type, as with "[I" for
	 * int[].
	 */
	private static boolean isAllowedClass(String className) {
		String name = className;
		while (name.startsWith("[")) {
			name = name.substring(1);
		}
		if (name.length() == 1) {
			return true;
		}
		if (name.startsWith("L") && name.endsWith(";")) {
			name = name.substring(1, name.length() - 1);
		}
		for (String prefix : ALLOWED_CLASS_PREFIXES) {
			if (name.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
	
	public static Object deserializeObject(String deserializeFilePath) throws IOException, ClassNotFoundException {
		
		System.out.println("Deserialize START");
		System.out.println("Deserialize File Path - "+deserializeFilePath);
		Object returnObj = null;
		// Every class descriptor in the stream passes through resolveClass, so a class outside the
		// list fails with InvalidClassException before it is loaded. Both streams close on failure too.
		try (FileInputStream file = new FileInputStream(deserializeFilePath);
				ObjectInputStream in = new ObjectInputStream(file) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!isAllowedClass(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Class not allowed for deserialization");
				}
				// Names that pass the check go through the default class lookup.
				return super.resolveClass(desc);
			}
		}) {
			returnObj = in.readObject(); 
		}
		System.out.println("Deserialize END");
		return returnObj;
		
	}

}
