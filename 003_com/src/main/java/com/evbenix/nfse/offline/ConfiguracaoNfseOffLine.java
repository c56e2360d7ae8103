/*
 * Resolves which print template a municipality uses from its default property set, then uses that
 * template name to look up the municipality's export type.
 */
package com.evbenix.nfse.offline;

import com.evbenix.nfse.ConfiguracaoNFSe;

import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

public class ConfiguracaoNfseOffLine extends ConfiguracaoNFSe {

	public ConfiguracaoNfseOffLine() {
	}

	/**
	 * Returns the first TEMPLATE_ key whose value contains the municipality code, with the prefix
	 * dropped and lowercased; for example, TEMPLATE_XYZ gives xyz. When several keys match, the
	 * winner depends on the property set's own iteration order.
	 */
	public static String getTemplateXSL(Integer codigoMunicipio) {
		Properties defaultProps = PROPRIEDADES_MUNICIPIO.get(codigoMunicipio + "_padrao");
		Set<Object> chaves = defaultProps.keySet();
		for (Iterator iterator = chaves.iterator(); iterator.hasNext();) {
			String chave = (String) iterator.next();
			if (chave != null && !chave.trim().isEmpty() && chave.startsWith("TEMPLATE_")) {
				String idEmpresa = defaultProps.getProperty(chave);
				if (idEmpresa != null && !idEmpresa.trim().isEmpty() && idEmpresa.contains(String.valueOf(codigoMunicipio))) {
					return chave.replace("TEMPLATE_", "").toLowerCase();
				}
			}
		}
		// When no key matches, the template is empty, so getTipoExportacao looks up the bare
		// TIPO_EXPORTACAO_ key.
		return "";
	}

	public static String getTipoExportacao(Integer codigoMunicipio) {
		String template = getTemplateXSL(codigoMunicipio);
		return retornarPropriedade(String.valueOf(codigoMunicipio), "TIPO_EXPORTACAO_" + template.toUpperCase());
	}

}
