/*
 * Supplies the incoming-file factory for NFS-e: the factory builds a new ProcessIncomingTextFile
 * around a text buffer and a new ProcessIncomingXmlFile around a parsed XML document, one
 * processor per call.
 */
package com.evbenix.integration.factory;

import com.evbenix.integration.ProcessIncomingTextFile;
import com.evbenix.integration.ProcessIncomingXmlFile;
import com.evbenix.sped.integration.ProcessIncomingFile;
import com.evbenix.sped.integration.ProcessIncomingFileFactory;
import com.evbenix.sped.integration.ProcessIncomingFileFactoryProvider;

import org.w3c.dom.Document;

/**
 * The NFS-e preprocessing of incoming files: ProcessIncomingTextFile for text layouts,
 * ProcessIncomingXmlFile for XML.
 */
public class NFSeProcessIncomingFileFactoryProvider extends ProcessIncomingFileFactoryProvider {

	/**
	 * A single factory per provider, created together with it and shared by every caller; it keeps
	 * no state of its own.
	 */
	private final ProcessIncomingFileFactory factory = new ProcessIncomingFileFactory() {

		@Override
		public ProcessIncomingFile getProcessIncomingTextFile(StringBuffer textFile) {
			return new ProcessIncomingTextFile(textFile);
		}

		@Override
		public ProcessIncomingFile getProcessIncomingXmlFile(Document xmlFile) {
			return new ProcessIncomingXmlFile(xmlFile);
		}
	};

	@Override
	public ProcessIncomingFileFactory getProcessIncomingFileFactory() throws Exception {
		// Returns the same instance on every call; nothing here throws, despite the declared
		// Exception.
		return factory;
	}
}
