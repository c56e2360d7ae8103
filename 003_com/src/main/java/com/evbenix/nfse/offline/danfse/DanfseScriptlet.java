/*
 * A JasperReports scriptlet that, after each detail row is evaluated, turns codes read from the
 * row's fields into descriptive text and stores the text in report variables. The lookups read
 * properties files from the classpath. The description tables use one file per municipality, named
 * "<municipality code>/<table>.properties". City names come from a single cidadesIbge.properties.
 * Each loaded file is kept in a cache keyed by two values and held for the life of this scriptlet
 * instance. Failures in the three city lookups are logged and skipped, so the report keeps
 * filling.
 */
package com.evbenix.nfse.offline.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;

/**
 * Faz depara do códigos para nomes/descrição na DANFSe.
 *
 */
public class DanfseScriptlet extends JRDefaultScriptlet {

	/** Cache dos arquivos de propriedades. */
	private final MultiKeyMap propCache = new MultiKeyMap();

	/** Logger. */
	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);

	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();

		// String.valueOf turns a missing parameter into the text "null", which then becomes the
		// directory part of every description file path below.
		final String codigoMunicipio = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));

		// CNAE.
		String descCNAE = "";
		String cnaeMunicipio = (String) getFieldValue("cnaeMunicipio");
		if (cnaeMunicipio != null) {
			descCNAE = this.obterDescricaoCNAE(codigoMunicipio, cnaeMunicipio.trim());
		}
		// The variable is set on every row, to "" when the field is null, so a previous row's
		// description never carries over.
		setVariableValue("descricaoCNAE", descCNAE);

		// Item de lista de serviço.
		String descListaServico = "";
		final String itemListaServico = (String) getFieldValue("itemListaServico");
		if (itemListaServico != null) {
			descListaServico = this.obterDescricaoListaServico(codigoMunicipio, itemListaServico.trim());
		}
		setVariableValue("descricaoListaServico", descListaServico);

		// Natureza de operação.
		String descNatOp = "";
		final String naturezaOperacao = (String) getFieldValue("naturezaOperacao");
		if (naturezaOperacao != null) {
			descNatOp = this.obterNaturezaOperacao(codigoMunicipio, naturezaOperacao.trim());
		}
		setVariableValue("descricaoNatOp", descNatOp);

		// Regime especial de tributação.
		String descRegime = "";
		final String regimeEspecial = (String) getFieldValue("regimeEspecialTributacao");
		if (regimeEspecial != null) {
			descRegime = this.obterRegimeEspecialTributacao(codigoMunicipio, regimeEspecial.trim());
		}
		setVariableValue("descricaoRegime", descRegime);

		// Cidade do Prestador.
		try {
			// The field is read twice, once for the null test and once for the cast; a non-String
			// value raises ClassCastException, which the catch below logs.
			String codigoCidadePrestador = getFieldValue("codigoCidadePrestador") != null ? (String) getFieldValue("codigoCidadePrestador") : null;
			if (codigoCidadePrestador == null || codigoCidadePrestador.isEmpty()) {
				// A null or empty provider city falls back to the municipality code of the report
				// parameter.
				codigoCidadePrestador = codigoMunicipio;
			}

			final String nomeCidadePrestador = codigoCidadePrestador != null ? this.obterNomeCidade(codigoCidadePrestador) : null;
			if (nomeCidadePrestador != null && !nomeCidadePrestador.isEmpty()) {
				// When no name is found the variable is not written, so it keeps whatever value it
				// already held.
				setVariableValue("nomeCidadePrestador", nomeCidadePrestador);
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		}

		// Cidade do Tomador.
		try {
			final String codigoCidadeTomador = getFieldValue("codigoCidadeTomador") != null ? (String) getFieldValue("codigoCidadeTomador") : null;
			final String nomeCidadeTomador = codigoCidadeTomador != null ? this.obterNomeCidade(codigoCidadeTomador) : null;
			if (nomeCidadeTomador != null && !nomeCidadeTomador.isEmpty()) {
				setVariableValue("nomeCidadeTomador", nomeCidadeTomador);
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		}

		// Cidade da Prestação.
		try {
			String codigoCidadePrestacao = getFieldValue("codigoCidadePrestacao") != null ? (String) getFieldValue("codigoCidadePrestacao") : null;
			String codigoCidadePrestacaoK2 = getFieldValue("codigoCidadePrestacao_K2") != null ? (String) getFieldValue("codigoCidadePrestacao_K2") : null;

			// O código K2 só é usado quando o leiaute (XML) não informa o
			// código da cidade da prestação.
			if (codigoCidadePrestacaoK2 != null && codigoCidadePrestacao == null) {
				codigoCidadePrestacao = codigoCidadePrestacaoK2;
			}

			final String nomeCidadePrestacao = codigoCidadePrestacao != null ? this.obterNomeCidade(codigoCidadePrestacao) : null;
			if (nomeCidadePrestacao != null && !nomeCidadePrestacao.isEmpty()) {
				setVariableValue("nomeCidadePrestacao", nomeCidadePrestacao);
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		}
	}

	/**
	 * Tries the trimmed code as a key first, then the same code with every non-digit removed, so
	 * "6201-5/01" is also tried as "6201501". Returns "" rather than null when neither key has a
	 * non-empty value.
	 */
	private String obterDescricaoCNAE(final String codigoMunicipio, final String codigoCNAE) {
		final Properties properties = this.getProperties(codigoMunicipio, "cnae", null);
		boolean isVazio = (codigoCNAE == null || codigoCNAE.isEmpty());
		final String codigoCNAELimpo = !isVazio ? codigoCNAE.trim() : "";

		if (!isVazio && properties != null) {
			if (properties.getProperty(codigoCNAELimpo) != null && !properties.getProperty(codigoCNAELimpo).isEmpty()) {
				return properties.getProperty(codigoCNAELimpo);
			} else {
				final String onlyDigits = codigoCNAELimpo.replaceAll("\\D", "");
				if (properties.getProperty(onlyDigits) != null && !properties.getProperty(onlyDigits).isEmpty()) {
					return properties.getProperty(onlyDigits);
				} else {
					return "";
				}
			}
		} else {
			return "";
		}
	}

	/**
	 * Unlike the CNAE lookup, this returns getProperty's result directly, so an item absent from
	 * the file yields null rather than "".
	 */
	private String obterDescricaoListaServico(final String codigoMunicipio, final String itemListaServico) {
		if (itemListaServico != null && !itemListaServico.trim().isEmpty()) {
			if (getProperties(codigoMunicipio, "listaServico", null) != null) {
				return getProperties(codigoMunicipio, "listaServico", null).getProperty(itemListaServico.trim());
			} else {
				return "";
			}
		} else {
			return "";
		}
	}

	private String obterNaturezaOperacao(final String codigoMunicipio, final String naturezaOperacao) {
		if (naturezaOperacao != null && !naturezaOperacao.trim().isEmpty()) {
			if (getProperties(codigoMunicipio, "naturezaOperacao", null) != null) {
				return getProperties(codigoMunicipio, "naturezaOperacao", null).getProperty(naturezaOperacao.trim());
				
			} else {				
				return "";
			}
			
		} else {			
			return "";
		}
	}

	/**
	 * The emptiness test is made before trimming, so a code of only spaces reaches the lookup as
	 * the key "".
	 */
	private String obterRegimeEspecialTributacao(final String codigoMunicipio, final String regimeEspecialTributacao) {
		return regimeEspecialTributacao != null && !regimeEspecialTributacao.isEmpty() && getProperties(codigoMunicipio, "regimeEspecialTributacao", null) != null ? getProperties(codigoMunicipio, "regimeEspecialTributacao", null).getProperty(regimeEspecialTributacao.trim()) : "";
	}

	/**
	 * When fileName is blank, the path is built from path and name. For example, ("123", "cnae")
	 * becomes "123/cnae.properties". The cache key is always the (path, name) pair, never the file
	 * name.
	 */
	private Properties getProperties(final String path, final String name, final String fileName) {
		String fullFileName = fileName;

		// caso o full file name seja nulo ou vazio constrói o nome do arquivo a
		// partir do símbolo/nome
		if (fullFileName == null || fullFileName.trim().isEmpty()) {
			fullFileName = new StringBuilder(String.valueOf(path)).append("/").append(name).append(".properties").toString();
		}

		Properties p = (Properties) this.propCache.get(path, name);
		if (p == null) {
			p = new Properties();
			final InputStream in = this.getClass().getClassLoader().getResourceAsStream(fullFileName);
			try {
				if (in != null) {
					p.load(in);
					this.propCache.put(path, name, p);
				} else {
					// A missing resource is not cached, so every later call for the same pair
					// searches the classpath again and returns null again.
					return null;
				}
			} catch (final IOException e) {
				// A read error is rethrown unchecked. The description lookups in afterDetailEval
				// do not catch it, so it leaves the method; the city lookups catch and log it.
				throw new RuntimeException(e);
			}
		}
		return p;
	}

	private String obterNomeCidade(final String codigoIBGECidade) {
		final Properties properties = this.getProperties("cidadesIbge", null, "cidadesIbge.properties");
		// The key is trimmed and upper-cased, so "ab " is looked up as "AB". An unknown code
		// yields null, which leaves the caller's variable unset.
		return properties != null ? properties.getProperty(codigoIBGECidade.trim().toUpperCase()) : "";
	}
}
