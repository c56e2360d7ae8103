/*
 * Fills report variables for each detail row with readable descriptions looked up in classpath
 * properties files. After each detail evaluation the scriptlet reads code fields from the current
 * record and resolves them through getProperties. That method loads each file once and keeps it in
 * a per-instance cache keyed by its logical name. The activity, service-list, operation-nature and
 * special-regime codes each use their own file, while the three city codes share one city file.
 * City lookup errors are caught and logged, so the row is still processed.
 */
package com.evbenix.nfse.cba.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class DanfseScriptlet extends JRDefaultScriptlet {

	// Cache
	private final Map<String, Properties> propCache = new HashMap<String, Properties>();

	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);

	/**
	 * Runs once per detail row, after the engine has evaluated that row's expressions; the default
	 * hook runs first through the super call.
	 */
	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();

		// Obter CNAE
		String codigoCNAE = (String) getFieldValue("cnaeMunicipio");

		// Verificar CNAE
		String descricaoCNAE = obterDescricaoCNAE(codigoCNAE);

		// Definir valor da variável
		setVariableValue("descricaoCNAE", descricaoCNAE);

		// Obter Código Item Lista Servico
		String codigoListaServico = (String) getFieldValue("itemListaServico");

		// Verificar Descricao Item Lista Servico
		String descricaoListaServico = obterDescricaoListaServico(codigoListaServico);

		// Definir valor da variável
		setVariableValue("descricaoListaServico", descricaoListaServico);

		// Verificar Natureza da Operacao
		String codigoNatOp = (String) getFieldValue("naturezaOperacao");

		// A null field passes null, so the helper returns an empty description without loading the
		// file; the helper also trims the code again before lookup.
		String descricaoNatOp = obterNaturezaOperacao(codigoNatOp != null ? codigoNatOp.trim() : null);

		// Definir valor da variável
		setVariableValue("descricaoNatOp", descricaoNatOp);

		// A null regime field gives an empty string, and a code absent from the file makes
		// getProperty return null; the assignment below turns both into an empty string.
		String descricaoRegime = null;

		String codigoRegime = (String) getFieldValue("regimeEspecialTributacao");
		if(codigoRegime!=null) {
			descricaoRegime = obterRegimeEspecialTributacao(codigoRegime);
		}else{
			descricaoRegime = "";
		}

		// Definir valor da variável
		setVariableValue("descricaoRegime", descricaoRegime!=null && !descricaoRegime.isEmpty() ? descricaoRegime.trim() : "");

		// Obter Código do Municipio do Prestador. Se não houver, usar o
		// parâmetro CODIGO_MUNICIPIO
		try {
			// Reads the field twice; a null or empty value falls through to the report parameter
			// below.
			String codigoCidadePrestador = getFieldValue("codigoCidadePrestador") != null ? (String) getFieldValue("codigoCidadePrestador") : null;
			
			if (codigoCidadePrestador == null || codigoCidadePrestador.isEmpty()) {
				// String.valueOf converts the parameter to text whatever its runtime type.
				String codigoCidade = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));
				codigoCidadePrestador = codigoCidade;
			}

			// Verificar Nome da Cidade
			String nomeCidadePrestador = codigoCidadePrestador != null ? obterNomeCidade(codigoCidadePrestador) : null;

			// When no name is found, this call leaves the variable unset.
			if (nomeCidadePrestador != null && !nomeCidadePrestador.isEmpty()) {
				// Definir valor da variável
				setVariableValue("nomeCidadePrestador", nomeCidadePrestador);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		// Each city lookup has its own try block, so an exception in one does not stop the other
		// two.
		try {
			// Obter Código do Municipio do Tomador
			String codigoCidadeTomador = getFieldValue("codigoCidadeTomador") != null ? (String) getFieldValue("codigoCidadeTomador") : null;

			// Verificar Nome da Cidade do Tomador
			String nomeCidadeTomador = codigoCidadeTomador != null ? obterNomeCidade(codigoCidadeTomador) : null;

			if (nomeCidadeTomador != null && !nomeCidadeTomador.isEmpty()) {
				// Definir valor da variável
				setVariableValue("nomeCidadeTomador", nomeCidadeTomador);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		try {
			// Obter Código do Municipio de Prestação de Serviço
			String codigoCidadePrestacao = getFieldValue("codigoCidadePrestacao") != null ? (String) getFieldValue("codigoCidadePrestacao") : null;

			// Verificar Nome da Cidade de Prestação de Serviço
			String nomeCidadePrestacao = codigoCidadePrestacao != null ? obterNomeCidade(codigoCidadePrestacao) : null;

			if (nomeCidadePrestacao != null && !nomeCidadePrestacao.isEmpty()) {
				// Definir valor da variável
				setVariableValue("nomeCidadePrestacao", nomeCidadePrestacao);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

	}

	private String obterDescricaoCNAE(String codigoCNAE) {
		// A null or empty code returns an empty string without touching the file; otherwise the
		// trimmed code is the key, and an unknown key yields null.
		return codigoCNAE != null && !codigoCNAE.isEmpty() ? getProperties("cnae", null).getProperty(codigoCNAE.trim()) : "";
	}

	private String obterDescricaoListaServico(String codigoListaServico) {
		return codigoListaServico != null && !codigoListaServico.isEmpty() ? getProperties("listaServico", null).getProperty(codigoListaServico.trim()) : "";
	}
	
	private String obterNaturezaOperacao(String codigoNatureza) {
		return codigoNatureza != null && !codigoNatureza.isEmpty() ? getProperties("naturezaOperacao", null).getProperty(codigoNatureza.trim()) : "";
	}
	
	private String obterRegimeEspecialTributacao(String codigoRegime) {
		return codigoRegime != null && !codigoRegime.isEmpty() ? getProperties("regimeEspecialTributacao", null).getProperty(codigoRegime.trim()) : "";
	}

	private Properties getProperties(String propertyName, String caminho) {

		if (caminho == null || caminho.trim().isEmpty()) {
			// The default path is the name plus a fixed suffix; for example, cnae becomes
			// cnaeCba.properties.
			caminho = propertyName + "Cba.properties";
		}

		// The cache is keyed by propertyName, not by path, so later calls with the same name reuse
		// whatever was loaded first.
		Properties prop = propCache.get(propertyName);
		if (prop == null) {
			prop = new Properties();
			InputStream stream = getClass().getClassLoader().getResourceAsStream(caminho);
			try {
				// A missing resource yields an empty Properties object that is not cached, so the
				// next call searches the classpath again.
				if (stream == null) {
					return prop;
				}
				prop.load(stream);
				propCache.put(propertyName, prop);
			} catch (IOException e) {
				// A read failure becomes an unchecked exception, which the city try blocks in
				// afterDetailEval catch and log.
				throw new RuntimeException(e);
			}
		} else {
			return prop;
		}
		return prop;
	}

	/**
	 * The city code is trimmed and upper-cased before lookup in the shared city file, which is
	 * loaded from an explicit path.
	 */
	private String obterNomeCidade(String codigoCidade) {

		// Buscar propriedades cidadesIbge.properties
		Properties properties = getProperties("cidadesIbge", "cidadesIbge.properties");

		// Código IBGE
		return properties != null ? properties.getProperty(codigoCidade.trim().toUpperCase()) : "";
	}

}
