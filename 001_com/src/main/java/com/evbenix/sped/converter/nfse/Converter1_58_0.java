/*
 * Removes two shell scripts from the working directory, if they are present, before running the
 * 1.57.5 conversion chain, so they are gone even if the chain later fails.
 */
package com.evbenix.sped.converter.nfse;

import java.io.File;

import org.apache.log4j.Logger;

public class Converter1_58_0 extends Converter1_57_5 {
	private static final Logger LOGGER = Logger
			.getLogger(Converter1_58_0.class);
	private static final String VERSAO = "1.58.0";
	
	@Override
	protected String getVersao() {
		return VERSAO;
	}
	
	@Override
	public void convert(String baseVersion) throws Exception {
		LOGGER.debug("Versão do NFS-e: " + VERSAO);

        String[] resourcesToDelete = { "database_rollback_to_file.sh",
                "database_update_to_file.sh"
        };
		for (String resourceToDelete : resourcesToDelete) {
			deleteResource(resourceToDelete);
		}

		super.convert(baseVersion);
	}

	private void deleteResource(String resourcesToDelete) {
		// The path is relative, so it resolves against the process working directory.
		File file = new File(resourcesToDelete);
		if(file.exists()){
			file.delete();
			// If the immediate delete failed, the file is still scheduled for removal when the JVM
			// exits, and the log line is written either way.
			file.deleteOnExit();
			LOGGER.info("Removendo " + resourcesToDelete);
		}
	}
}
