/*
 * Fills JasperReports variables for each detail row with readable descriptions of coded fields
 * (CNAE, service list item, nature of operation, special tax regime) and with the names of the
 * provider's and the taker's cities. Descriptions come from classpath properties files under a
 * folder named by the CODIGO_MUNICIPIO report parameter. City names come from one shared
 * cidadesIbge.properties file. Loaded files are kept per scriptlet instance in a cache keyed by
 * the pair of municipality code and table name.
 */
package com.evbenix.nfse.ginfes;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;

public class DanfseScriptlet extends JRDefaultScriptlet {

	/**
	 * Keyed by (municipality code, table name), so each municipality's tables are loaded once per
	 * scriptlet instance.
	 */
	private final MultiKeyMap propCache = new MultiKeyMap();
	
	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);

	@Override
	public void afterDetailEval() 
		throws JRScriptletException {
		super.afterDetailEval();

		// Concatenating with "" forces a String, so a missing parameter becomes the text "null"
		// and is used as a folder name.
		String codigoMunicipio = getParameterValue("CODIGO_MUNICIPIO") + "";

		String codigoCnae = (String) getFieldValue("cnaeMunicipio");
		String descricaoCnae = obterDescricaoCNAE(codigoMunicipio, codigoCnae);
		setVariableValue("codigoCNAE", codigoCnae);
		setVariableValue("descricaoCNAE", descricaoCnae);

		String descricaoListaServico = obterDescricaoListaServico(codigoMunicipio, (String) getFieldValue("itemListaServico"));

		setVariableValue("descricaoListaServico", descricaoListaServico);
		
		String descricaoNumNatOper = obterNaturezaOperacao(codigoMunicipio, (String) getFieldValue("naturezaOperacao"));
		setVariableValue("descricaoNatOp", descricaoNumNatOper);

		
		Object o = null; 
		String cidadePrestador = null;
		
		String regimeEspecialTributacao = (String) getFieldValue("regimeEspecialTributacao");
		// A null regime gives an empty description without touching the properties files.
		String descricaoRegime = (regimeEspecialTributacao != null) ? obterRegimeEspecialTributacao(codigoMunicipio, regimeEspecialTributacao):"";
		setVariableValue("descricaoRegime", descricaoRegime);

		try{
			// Failures while resolving the provider city are logged, so the row still renders
			// without nomeCidadePrestador.
			cidadePrestador = getFieldValue("codigoCidadePrestador")!=null ? (String)getFieldValue("codigoCidadePrestador"):null;
			// Sem cidade do prestador, usa o municipio do relatorio
			if(cidadePrestador == null || cidadePrestador.isEmpty()){
				cidadePrestador = codigoMunicipio;
			}
			// obterNomeCidade returns null for an unknown code, and the check below then leaves
			// the variable unset.
			String nomeCidadePrestador = cidadePrestador!=null ? obterNomeCidade(cidadePrestador) : null;
			if(nomeCidadePrestador != null && ! nomeCidadePrestador.isEmpty()){
				setVariableValue("nomeCidadePrestador", nomeCidadePrestador);
			}
		}catch(Exception ex){
			logger.error(ex.getMessage(), ex);
		}

		
		String cidadeTomador = null;
		try{
			cidadeTomador = getFieldValue("codigoCidadeTomador")!=null ?  (String)getFieldValue("codigoCidadeTomador"):null;
			String nomeCidadeTomador = cidadeTomador!=null ? obterNomeCidade(cidadeTomador) : null;
			if(nomeCidadeTomador != null && ! nomeCidadeTomador.isEmpty()){
				setVariableValue("nomeCidadeTomador", nomeCidadeTomador);
			}
		}catch(Exception ex){
			logger.error(ex.getMessage(), ex);
		}
	}
	 
	private String obterDescricaoCNAE(String codigoMunicipio, String cnae) {
		Properties cnaes = this.getProperties(codigoMunicipio, "cnae", null);
		boolean cnaeNaoFornecido = (cnae == null || cnae.isEmpty());
		cnae = !cnaeNaoFornecido ? cnae.trim() : "";
		
		// When the CNAE is absent, or no table was found, the description is empty.
		if(!cnaeNaoFornecido && cnaes != null){
			if(cnaes.getProperty(cnae) == null || cnaes.getProperty(cnae).isEmpty()){
				
				// Tenta novamente apenas com os digitos do CNAE
				cnae = cnae.replaceAll("\\D", "");
				
				if(cnaes.getProperty(cnae) == null || cnaes.getProperty(cnae).isEmpty()){
					return "";
				}
				
				return cnaes.getProperty(cnae);
				
			}else{
				return cnaes.getProperty(cnae);
			}
		}
		return "";
	}
	
	private String obterNomeCidade(String codigoCidade) {
		// The explicit filename skips the per-municipality path, and the constant key pair
		// ("cidadesIbge", null) shares one cache entry across municipalities.
		Properties cidadesIbge = this.getProperties("cidadesIbge", null, "cidadesIbge.properties");
		return cidadesIbge != null ? cidadesIbge.getProperty(codigoCidade.trim().toUpperCase()) : "";
	}
	
	private String obterDescricaoListaServico(String codigoMunicipio, String listaServico) {
		// getProperties never returns null, so an unknown item yields a null description rather
		// than an exception.
		return (listaServico == null || listaServico.isEmpty()) ? "" : this.getProperties(codigoMunicipio, "listaServico", null).getProperty(listaServico.trim());
	}

	private String obterNaturezaOperacao(String codigoMunicipio, String natOperacao) {
		return (natOperacao == null || natOperacao.isEmpty()) ? "" : this.getProperties(codigoMunicipio, "naturezaOperacao", null).getProperty(natOperacao.trim());
	}

	private String obterRegimeEspecialTributacao(String codigoMunicipio, String regime) {
		return (regime == null || regime.isEmpty()) ? "" : this.getProperties(codigoMunicipio, "regimeEspecialTributacao", null).getProperty(regime.trim());
	}

	/**
	 * Builds "<municipality>/<name>.properties" unless a filename is given.
	 */
	private Properties getProperties(String codigoMunicipio, String nome, String filename) {
		if(filename == null || filename.trim().isEmpty()){
			filename = codigoMunicipio + "/" + nome + ".properties";
		}
		Properties prop = (Properties) propCache.get(codigoMunicipio, nome);
		if(prop == null){
			prop = new Properties();
			InputStream listaServicoPropInput = getClass().getClassLoader().getResourceAsStream(filename);
			try {
				if (listaServicoPropInput == null) {
					// A missing resource returns an empty Properties that is not cached, so every
					// later call searches the classpath again.
					return prop;
				}
				prop.load(listaServicoPropInput);
				propCache.put(codigoMunicipio, nome, prop);
			} catch (IOException e) {
				// Read errors surface as unchecked exceptions, which the row callback does not
				// catch outside the city lookups.
				throw new RuntimeException(e);
			}
		}
		return prop;
	}
}
