package com.evbenix.nfse.ariss.danfse;

import com.evbenix.nfse.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;

public class DanfseScriptlet extends JRDefaultScriptlet {
	private final MultiKeyMap propCache = new MultiKeyMap();
	
	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);
	
	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();
		// A missing parameter becomes the text "null", which gives the path
		// "null/listaServico.properties".
		String codigoMunicipio = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));
		String codigoAtividade = (String) getFieldValue("codigoAtividade");
		codigoAtividade = null != codigoAtividade ? codigoAtividade.trim() : "";
		setVariableValue("descricaoAtividade", obterAtividade(codigoMunicipio, codigoAtividade));
		
		try {
			String codigoCidadeTomador = null;
			if(null != getFieldValue("codigoCidadeTomador")) {
				codigoCidadeTomador = (String) getFieldValue("codigoCidadeTomador");
			}
			// An unlisted code gives null, so both variables keep their previous values.
			String nomeCidade = null != codigoCidadeTomador ? obterNomeCidade(codigoCidadeTomador) : null;
			if(nomeCidade != null && !nomeCidade.isEmpty()) {
				//seta o valor da cidade de acordo com o código do ibge.
				setVariableValue("nomeCidadeTomador", nomeCidade);
				// A non-numeric code throws here and is only logged, leaving the city name set but
				// not the state.
				setVariableValue("ufCidadeTomador", Util.getUfByCodigoIBGE(Integer.parseInt(codigoCidadeTomador)));
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	private String obterNomeCidade(String codigo){
		Properties tabelaCidades = getProperties("cidadesIbge", null, "cidadesIbge.properties");
		return (tabelaCidades != null) ? tabelaCidades.getProperty(codigo.trim().toUpperCase()) : "";
	}

	private String obterAtividade(String municipio, String codigo){
		return null != codigo && !codigo.isEmpty() ? getProperties(municipio, "listaServico", null).getProperty(codigo.trim()) : "";
	}
	
	/**
	 * Obtem o arquivo de propriedades, mantido em cache por diretório e base. Caso o caminho não for
	 * <code>null</code> ou vazio, o arquivo é obtido no caminho especificado.
	 */
	private Properties getProperties(String dir, String base, String path) {
		// Se o caminho estiver vazio, monta o caminho a partir do diretório e da base
		if(null == path || path.trim().isEmpty()) {
			path = new StringBuilder(String.valueOf(dir)).append("/").append(base).append(".properties").toString();
		}
		
		// The cache is keyed by (dir, base), not by path, so the city table is stored under
		// ("cidadesIbge", null). A missing resource yields an empty Properties that is not cached,
		// so it is looked up again on every row.
		Properties prop = (Properties) propCache.get(dir, base);
		if(null == prop) {
			prop = new Properties();
			InputStream propFile = getClass().getClassLoader().getResourceAsStream(path);
			try {
				if(null != propFile) {
					prop.load(propFile);
					propCache.put(dir, base, prop);
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return prop;
	}
}
