/*
 * Declares how a layout command says whether it handles an input file and which type factory reads
 * it.
 */
package com.evbenix.nfse.input.text.typefactory;

import com.evbenix.sped.input.typefactory.TypeFactory;

/**
 * A layout command: recognises an input file by its name and content and gives its type factory,
 * or null when the file is not of its layout.
 */
public interface TypeFactoryFinder {

	/**
	 * Any failure during detection is thrown to the caller instead of being turned into null.
	 */
	TypeFactory getTypeFactory(String fileName, String content) throws Exception;
}
