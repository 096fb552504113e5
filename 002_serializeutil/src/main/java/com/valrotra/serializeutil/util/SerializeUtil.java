/*
 * Writes one object with Java serialization to fileName inside filePath. The final directory is
 * created if it is missing, and an existing file of that name is replaced.
 */
package com.valrotra.serializeutil.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class SerializeUtil {
	
	public static void serializeObject(String filePath, String fileName, Object objToSerialize) throws IOException {
		
		//Create directory if not exist
		File directory = new File(filePath);
		if (!directory.exists()){
			// Only the last level is created, so the parent of filePath must already exist.
			directory.mkdir();
		}
		
		try (FileOutputStream file = new FileOutputStream(filePath+File.separator+fileName); 
				ObjectOutputStream out = new ObjectOutputStream(file)) {
			out.writeObject(objToSerialize); 
		}
		
	}
	
	
	public static Object deserializeObject(String filePath) {
		Object retVal = null;
		
		return retVal;
		
	}

}
