package com.evbenix.sped.impressao;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Builds DocumentoAuxiliarConfig objects from properties files and caches one instance per file
 * name string.
 */
public class DocumentoAuxiliarConfigFactory {
	
	/**
	 * The key is the exact string passed in, so two spellings of one path are loaded and cached
	 * separately. Entries are never removed, so edits to a file after its first load are not read
	 * again.
	 */
	private static final Map<String, DocumentoAuxiliarConfig> map = new HashMap<String, DocumentoAuxiliarConfig>();
	
	private DocumentoAuxiliarConfigFactory() {
	}
	
	/**
	 * Retorna um objeto com as configurações do documento auxiliar (Canhoto do DANFE / Entrega do DANAD) a partir do nome da arquivo de configurações.
	 * Neste método funciona um cache. Caso as mesmas configurações sejam exigidas, é conveniente utilizar esta fábrica para diminuir a quantidade de objetos de configuração utilizados pela
	 * aplicação.
	 * @param propFileName
	 * @return  Objeto com as configurações do documento auxiliar (Canhoto do DANFE / Entrega do DANAD)
	 * @throws Exception
	 */
	public static DocumentoAuxiliarConfig getConfig(String propFileName) throws Exception {
		DocumentoAuxiliarConfig config = map.get(propFileName);
		
		if (config == null) {
			// If loading throws, nothing is cached and the next call reads the file again.
			config = loadConfigFromProperties(propFileName);
			map.put(propFileName, config);
		}
		
		// The same mutable object goes to every caller with this key.
		return config;
	}
	
	
	public static void main(String[] args) {
		String fracao = "1/8";
		fracao.split("/");
		
	}

	/*
	* Guarda as configurações do arquivo de propriedades em um objeto DocumentoAuxiliarConfig.
	* 
	* Entrada : propFileName - Nome e diretório do arquivo de propriedades
	* Saida : DocumentoAuxiliarConfig - Objeto com as configurações lidas
	*/
	private static DocumentoAuxiliarConfig loadConfigFromProperties(String propFileName) throws Exception {
		Properties prop = new Properties();
		// try-with-resources closes the stream even when load fails. A missing file makes
		// getConfig throw FileNotFoundException.
		try (FileInputStream in = new FileInputStream(propFileName)) {
			prop.load(in);
		}
		
		String limLinhasProdS = prop.getProperty("lim_linhas_prod");
		String tamLimDescS = prop.getProperty("tam_lim_desc");
		String tamLimCodS = prop.getProperty("tam_lim_cod");
		String larDadAdicS = prop.getProperty("lar_dad_adic");
		String larVeicNovosS = prop.getProperty("lar_veic_novos");
		String quebraVeiculosS = prop.getProperty("QUEBRA_VEICULOS");
		// Properties keys are case-sensitive. The upper-case key wins and the lower-case one is
		// only a fallback.
		if(quebraVeiculosS == null){
			quebraVeiculosS = prop.getProperty("quebra_veiculos");
		}
		
		String qtdLinhasPaginasS = prop.getProperty("qtd_linhas_paginas");
		String qtdLinhasCanhotoS = prop.getProperty("qtd_linhas_canhoto");
		
		String linIssqnS = prop.getProperty("lin_issqn");
		String limInfCplS = prop.getProperty("lim_inf_cpl");
		String qtdLinhasInfCplS = prop.getProperty("qtd_linhas_inf_cpl");
		String exibeInfCpl2PaginaS = prop.getProperty("exibe_inf_cpl_2pagina");
		String qtdInicialDuplicataS = prop.getProperty("qtd_inicial_duplicatas");
		String suporteMedicamentosS = prop.getProperty("suporta_medicamentos");
		String descontaLinhasDuplicatasS = prop.getProperty("desconta_linhas_duplicatas");
		
		String espacamentoLinhaS = prop.getProperty("espacamento_linha");
		
		// With the boolean overload, absent or empty gives 0, but non-numeric text throws
		// NumberFormatException out of getConfig. Integer.parseInt does not trim, and trailing
		// spaces kept by Properties.load count as non-numeric.
		Integer limLinhasProd = parseInt(limLinhasProdS, false);
		Integer tamLimDesc = parseInt(tamLimDescS, false);
		Integer tamLimCodg = parseInt(tamLimCodS, false);
		Integer larDadAdic = parseInt(larDadAdicS, false);
		// This must follow tamLimDesc. When lar_veic_novos is absent or not numeric, the
		// description limit is used in its place.
		Integer larVeicNovos = parseInt(larVeicNovosS, tamLimDesc);
		// With the Integer overload, absent, empty and non-numeric values all give the default.
		Integer quebraVeiculos = parseInt(quebraVeiculosS, Integer.valueOf(0));
		
		Integer qtdLinhasPaginas = parseInt(qtdLinhasPaginasS, Integer.valueOf(91));
		Integer qtdLinhasCanhoto = parseInt(qtdLinhasCanhotoS, Integer.valueOf(9));
		
		Integer linIssqn = parseInt(linIssqnS, false);
		Integer limInfCpl = parseInt(limInfCplS, false);
		Integer qtdLinhasInfCpl = parseInt(qtdLinhasInfCplS, false);
		
		Boolean exibeInfCpl2Pagina = parseBoolean(exibeInfCpl2PaginaS, false);
		
		// -4 is passed on unchanged as the default.
		Integer qtdInicialDuplicatas = parseInt(qtdInicialDuplicataS, new Integer(-4));
		Boolean suporteMedicamentos = parseBoolean(suporteMedicamentosS, false);
		
		// O espaçamento pode ser informado como fração, por exemplo "1/6"
		float espacamentoLinha = (float) 1/6;
		// "1/8" gives 0.125, "2/3/2" gives about 0.333 and a plain "0.2" gives 0.2. A "0" divisor
		// yields Infinity rather than an error, and a non-numeric part throws
		// NumberFormatException.
		if (espacamentoLinhaS !=null && !espacamentoLinhaS.trim().equals("")) {
			String[] data = espacamentoLinhaS.split("/");
			espacamentoLinha = Float.parseFloat(data[0]);
			for (int i = 1; i < data.length; i ++) {
				espacamentoLinha = espacamentoLinha / Float.parseFloat(data[i] != null ? data[i].trim() : "1");
			}
		}
		
		
		String exibeReciboRodapeS = prop.getProperty("EXIBE_RECIBO_RODAPE");
		String exibeHoraSaidaS = prop.getProperty("EXIBE_HORA_SAIDA");
		String exibeFantasiaEmitenteS = prop.getProperty("EXIBE_FANTASIA_EMITENTE");
		String EXIBE_PONTILHADO = prop.getProperty("EXIBE_PONTILHADO");
		String EXIBE_G2KA = prop.getProperty("EXIBE_G2KA");
		String REPLICA_CANHOTO = prop.getProperty("REPLICA_CANHOTO");
		String EXIBE_SERIE_ZERO = prop.getProperty("EXIBE_SERIE_ZERO");
		String EXIBE_PESOVOLUMES_VIRGULA= prop.getProperty("EXIBE_PESOVOLUMES_VIRGULA");
		String qtdLinhasInfCplCampoS = prop.getProperty("QTD_LINHAS_DADOS_ADICIONAIS");
		String exibicaoLogoS = prop.getProperty("EXIBICAO_LOGO");
		String exibeLinhasInfAdProdS = prop.getProperty("EXIBE_LINHAS_INF_AD_PROD");

		String EXIBE_SIGLA_DADOS_VEICULOS = prop.getProperty("EXIBE_SIGLA_DADOS_VEICULOS");
		String EXIBE_OBSERVACOES_CONTRIBUINTE = prop.getProperty("EXIBE_OBSERVACOES_CONTRIBUINTE");
		String agruparCFOPS = prop.getProperty("AGRUPAR_CFOP");
		String agruparInfAdProdS = prop.getProperty("AGRUPAR_INF_AD_PROD");
		String labelCFOP = prop.getProperty("LABEL_AGRUPADOR_CFOP");

		String inverterOrdemInfCplS = prop.getProperty("INVERTER_ORDEM_INF_CPL");
		/*Nova página iniciando a descrição do produto*/
		String NOVA_PAGINA_PRODUTO = prop.getProperty("NOVA_PAGINA_PRODUTO");
		String lim_linhas_prod_2pagina = prop.getProperty("lim_linhas_prod_2pagina");
		String tam_1linInfCpl_2pagina = prop.getProperty("tam_1linInfCpl_2pagina");
		
		//boolean
		Boolean 	   agruparCFOP = parseBoolean(agruparCFOPS, false);
		Boolean 	   agruparInfAdProd = parseBoolean(agruparInfAdProdS, false);
		
		Boolean 	   exibeReciboRodape = parseBoolean(exibeReciboRodapeS, false);
		Boolean   	   exibeHoraSaida = parseBoolean(exibeHoraSaidaS, true);
		Boolean        exibeFantasiaEmitente = parseBoolean(exibeFantasiaEmitenteS, false);
		// A missing key keeps null here instead of the 0 that parseInt would give. An empty value
		// still gives 0.
		Integer        qtdLinhasInfCplCampo = qtdLinhasInfCplCampoS==null?null:parseInt(qtdLinhasInfCplCampoS, false);
		Integer 	   exibicaoLogo = parseInt(exibicaoLogoS, false);
		Boolean 	   exibePontilhado = parseBoolean(EXIBE_PONTILHADO,  false);
		Boolean 	   exibeG2KA = parseBoolean(EXIBE_G2KA,  true);
		Boolean 	   replicaCanhoto = parseBoolean(REPLICA_CANHOTO,  false);
		Boolean    exibeSerieZero = parseBoolean(EXIBE_SERIE_ZERO, true);
		Boolean desconta_Linhas_Duplicatas = parseBoolean(descontaLinhasDuplicatasS,true);
		Boolean 	   exibePesoVolumesVirgula = parseBoolean(EXIBE_PESOVOLUMES_VIRGULA,  false);
		Boolean exibeSiglaDadosVeiculos = parseBoolean(EXIBE_SIGLA_DADOS_VEICULOS, false);
		Boolean exibeLinhasInfAdProd = parseBoolean(exibeLinhasInfAdProdS, false);
		Boolean exibeObservacoesContribuinte = parseBoolean(EXIBE_OBSERVACOES_CONTRIBUINTE, true);
		Boolean inverterOrdemInfCpl = parseBoolean(inverterOrdemInfCplS, false);
		/*Nova página iniciando a descrição do produto*/
		Boolean novaPaginaProduto = parseBoolean(NOVA_PAGINA_PRODUTO, false);
		//parseInt
		Integer limLinhasProd2pagina = parseInt(lim_linhas_prod_2pagina, false);
		Integer tam1linInfCpl2pagina = parseInt(tam_1linInfCpl_2pagina, false);
						
		// The argument order must match the constructor signature exactly, because adjacent
		// parameters share types.
		return new DocumentoAuxiliarConfig(quebraVeiculos,
				limLinhasProd, tamLimDesc, 
				tamLimCodg,larDadAdic,larVeicNovos,
				linIssqn, limInfCpl, qtdLinhasInfCpl,
				exibeReciboRodape,
				exibeHoraSaida,
				exibeFantasiaEmitente,
				qtdLinhasInfCplCampo,
				exibicaoLogo,
				exibeLinhasInfAdProd,exibeInfCpl2Pagina,qtdInicialDuplicatas,suporteMedicamentos,exibePontilhado,
				replicaCanhoto,qtdLinhasPaginas, qtdLinhasCanhoto,exibeG2KA,exibeSerieZero,exibeSiglaDadosVeiculos,exibePesoVolumesVirgula,
				desconta_Linhas_Duplicatas, exibeObservacoesContribuinte,
				agruparCFOP, labelCFOP,espacamentoLinha,agruparInfAdProd, inverterOrdemInfCpl, novaPaginaProduto,
				limLinhasProd2pagina, tam1linInfCpl2pagina);
	}
	
	/*
	* Converte String para Boolean.
	* 
	* Entrada : value - String que será convertida para Boolean
	* 			returnIfNull - valor retornado caso value seja nulo ou vazio
	*/
	private static Boolean parseBoolean(String value, boolean returnIfNull) {
		// Only null or zero length falls back to the default. Any other text goes through
		// Boolean.valueOf.
		if (value == null || value.length() == 0) return returnIfNull;
		return Boolean.valueOf(value.trim());
	}
	
	/*
	* Converte String para Integer.
	* 
	* Entrada : value - String que será convertida para Integer
	* 			defaultValue - valor retornado caso value seja nulo, vazio ou não numérico
	*/
	private static Integer parseInt(String value, Integer defaultValue) {
		try {
			// NumberFormatException is an IllegalArgumentException, so non-numeric text also
			// selects the default.
			return parseInt(value, true);
		} catch (IllegalArgumentException e) {
			return defaultValue;
		}
	}
	
	/*
	* Converte String para Integer.
	* 
	* Entrada : value - String que será convertida para Integer
	* 			failIfNull - se value for nulo ou vazio, lança IllegalArgumentException; senão retorna 0
	*/
	private static Integer parseInt(String value, boolean failIfNull) {
		// The else belongs to the inner if, so a null or empty value returns 0 only when
		// failIfNull is false.
		if (value == null || value.length() == 0) if (failIfNull) throw new IllegalArgumentException("Propriedade de configuração do danfe não encontrada.");
												  else return new Integer(0);
		// There is no trim and no range check. "+5" is accepted, while " 5" or "5 " throw
		// NumberFormatException.
		return Integer.parseInt(value);
	}
}
