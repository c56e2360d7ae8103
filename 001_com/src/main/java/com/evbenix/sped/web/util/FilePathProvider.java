/*
 * Holds one root directory for the whole process and resolves relative paths against it into
 * absolute paths. init ignores null, so the last non-null root wins. getRealPath returns null
 * until a root has been set.
 */
package com.evbenix.sped.web.util;

import java.io.File;

public class FilePathProvider {

	private static final FilePathProvider INSTANCE = new FilePathProvider();
	private String root;
	
	private FilePathProvider(){}
	
	public static FilePathProvider getInstance(){
		return INSTANCE;
	}
	
	public void init(String root){
		if(root != null)
			this.root = root;
	}
	
	public String getRealPath(String path) {
		if(this.root == null)
			return null;
		File rootDir = new File(this.root);
		File actual = new File(rootDir, path);
		return actual.getAbsolutePath();
	}
	
}
