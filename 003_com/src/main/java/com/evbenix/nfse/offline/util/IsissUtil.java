package com.evbenix.nfse.offline.util;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Converts an RPS XML batch into pipe-separated lines. The output is one RPS header line, then for
 * each RPS a T2 line followed by its T3 service lines, all ending in CRLF.
 */
public class IsissUtil {
	
	private static Logger logger = Logger.getLogger(IsissUtil.class);
	
	public static String getCodMunEmitente(long cnpj){
		DAOFactory daoFactory = AbstractDAOFactory.getFactory();
		try {
			Emitente emitente = daoFactory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			if(emitente==null){
				return "0000";				
			}
			String id = String.valueOf(emitente.getCodigoMunicipio());
			// Keeps the last four digits, so 1234567 gives 4567. The code must have at least four
			// digits.
			id = id.substring(id.length()-4, id.length());
			return id;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	//Retorna valor total, somando os 3 valores passados nos parametros
	public static String getValores(String value1, String value2, String value3) {

		// Example: 10.5, 2 and 0.25 sum to 12.75, formatted as 12,75 under pt-BR.
		Double valor1 = new Double("0");
		// A value with no digit at all (null, empty, a lone dot) counts as zero. Otherwise it must
		// parse with a dot decimal, so 1,5 throws NumberFormatException. The same rule applies to
		// every value parsed in these helpers.
		if(value1!= null && !(value1!= null && value1.replaceAll("\\D", "").trim().isEmpty())){
			valor1 = Double.parseDouble(value1);
		}

		Double valor2 = new Double("0");
		if(value2!= null && !(value2!= null && value2.replaceAll("\\D", "").trim().isEmpty())){
			valor2 = Double.parseDouble(value2);
		}
	
		Double valor3 = new Double("0");
		if(value3!= null && !(value3!= null && value3.replaceAll("\\D", "").trim().isEmpty())){
			valor3 = Double.parseDouble(value3);
		}
	
		//retorna a soma dos 3 valores passador como parametro
	    return getValue(String.valueOf(valor1+valor2+valor3));
	}
	
	//Calcula valor pago, baseando na formula: Valor pago = valor do servico - Imposto retigo e outras retenções 
	public static String getValorPago(String value1, String value2, String value3) {

		//Define valor do serviço
		Double valor1 = new Double("0");
		// Example: service 100, ISS 5 and other retentions 2.5 give 92,50 under pt-BR.
		if(value1!= null && !(value1!= null && value1.replaceAll("\\D", "").trim().isEmpty())){
			valor1 = Double.parseDouble(value1);
		}
	
		//Define valor de ISS retido
		Double valor2 = new Double("0");
		if(value2!= null && !(value2!= null && value2.replaceAll("\\D", "").trim().isEmpty())){
			valor2 = Double.parseDouble(value2);
		}
		
		//Define valor com outras retenções
		Double valor3 = new Double("0");
		if(value3!= null && !(value3!= null && value3.replaceAll("\\D", "").trim().isEmpty())){
			valor3 = Double.parseDouble(value3);
		}
	
		//Retorna o total do valor pago
	    return getValue(String.valueOf(valor1-valor2-valor3));
	}
	
	//Retorna os campos com formata decimal, baseando-se no padrão do ISISS (##0.00)
	public static String getValue(String value) {

		Double valor = new Double("0");
	    // Callers pass String.valueOf of a double. parseDouble also accepts its exponent form,
	    // such as 1.0E7, so large totals still round-trip.
	    if(value!= null && !(value!= null && value.replaceAll("\\D", "").trim().isEmpty())){
	    	valor = Double.parseDouble(value);
	    }
	    
	    // Always two decimals with no grouping, using the default locale separator and half-even
	    // rounding: 0.125 gives 0,12 under pt-BR.
	    DecimalFormat formatBR = new DecimalFormat("##0.00");
	    
	    return formatBR.format(valor);
	}
	
	//Retorna valor da declaração, conforme requisito baseado no padrão do ISISS
	public static String getValorDeclaracao(String value1, String value2, String value3) {
		Double valor1 = new Double("0");
		if(value1!= null && !(value1!= null && value1.replaceAll("\\D", "").trim().isEmpty())){
			valor1 = Double.parseDouble(value1);
		}
	
		Double valor2 = new Double("0");
		if(value2!= null && !(value2!= null && value2.replaceAll("\\D", "").trim().isEmpty())){
			valor2 = Double.parseDouble(value2);
		}
		
		Double valor3 = new Double("0");
		if(value3!= null && !(value3!= null && value3.replaceAll("\\D", "").trim().isEmpty())){
			valor3 = Double.parseDouble(value3);
		}
		
	    // The retentions are subtracted and then added back, so the result is the service value
	    // apart from floating-point rounding.
	    return getValue(String.valueOf(valor1 - valor2 - valor3 + valor2 + valor3));
	
	}

	/**
	 * On any exception the error is logged with the input XML and passed on to the caller, so no
	 * partial text without its header line is returned.
	 */
	public byte[] getDocumentoConvertido(byte[] documento) {
		
		String resultado = "";
		
		//Define arrays para armazenar os valores da nota
		List<Double> valorServicosGeral = new ArrayList<Double>();
		List<Double> issRetidoGeral = new ArrayList<Double>();
		List<Double> outrasRetencoesGeral = new ArrayList<Double>();
		List<Double> valorDeducoesGeral = new ArrayList<Double>();
		List<Double> baseCalculoGeral = new ArrayList<Double>();

		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Impede DTDs e entidades externas no XML recebido
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// A document containing a DOCTYPE fails to parse and ends in the catch below.
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document documentXML = db.parse(new ByteArrayInputStream(documento));

			// The path is relative to the document, so the root element must be ListaRps.
			NodeList rpsSelectedList = XPathAPI.selectNodeList(documentXML,
				"ListaRps/Rps");

			
			for (int i = 0; i < rpsSelectedList.getLength(); i++) {
				Node nodeRps = rpsSelectedList.item(i);

				// CAMPO – Número do RPS – tipo C.
				// Número sequencial gerado pelo sistema.
				Node numero = XPathAPI.selectSingleNode(nodeRps,
						"InfRps/B/Numero");
				String valorNumero = "";
				// Numero is required. Its raw text is kept only when it holds a digit; otherwise
				// the field stays empty.
				if (!numero.getTextContent()
						.replaceAll("\\D", "").trim().isEmpty()) {
					valorNumero = numero.getTextContent();
				}

				// CAMPO – Data da emissão do RPS – tipo D
				// Data do RPS (dd/MM/yyyy)
				String valorDataEmissao = OffLineUtils.formataData(
						XPathAPI.selectSingleNode(nodeRps,
								"InfRps/C/DataEmissao").getTextContent().trim(),
						"dd/MM/yyyy");

				// CAMPO – Nome/Razão Social tomador – tipo C.
				Node razao = XPathAPI.selectSingleNode(nodeRps,
						"InfRps/M/RazaoSocial");
				String valorRazao = "";
				if (razao != null && !razao.getTextContent().trim().isEmpty()) {
					valorRazao = razao.getTextContent().trim();
				}

				// CAMPO – CPF/CNPJ tomador – tipo C.
				// String (F)isica, (J)uridica ou (E)strangeira
				// String com um dos valores acima seguido de número com 11
				// dígitos para
				// DF ou 14 para PJ ou E (obrigatório);
				Node cpf = XPathAPI.selectSingleNode(nodeRps,
						"InfRps/M/Cpf");
				Node cnpj = XPathAPI.selectSingleNode(nodeRps,
						"InfRps/M/Cnpj");
				Node tomadorEstrangeiro = XPathAPI.selectSingleNode(
						nodeRps,
						"InfRps/M/TomadorEstrangeiro");
				String valorCPF = "";
				String valorCNPJ = "";
				String tipoTomador="";
				// Precedence: foreign when the TomadorEstrangeiro text is exactly 1 (untrimmed),
				// then a non-blank Cpf, else Cnpj, which must then exist.
				if (tomadorEstrangeiro != null
						&& !tomadorEstrangeiro.getTextContent().trim()
								.isEmpty()
						&& "1".equals(tomadorEstrangeiro.getTextContent())) {

					tipoTomador = "Estrangeira";

					Node codigoPais = XPathAPI.selectSingleNode(
							nodeRps,
							"InfRps/N/CodigoPais");
					// The country code is padded to four digits to match the keys of
					// bacen_isiss.properties, then mapped to a 14-digit value.
					valorCNPJ = this.retornarCamposNumericosFormatados(codigoPais.getTextContent().replaceAll("\\D", ""),4);
					valorCNPJ = getCnpjPaisIsIss(valorCNPJ);

				} else if (cpf != null
						&& !cpf.getTextContent().trim().isEmpty()) {

					tipoTomador = "Física";
					valorCPF = this.retornarCamposNumericosFormatados(cpf.getTextContent().replaceAll("\\D", ""),11);
					
				} else {

					tipoTomador = "Jurídica";
					valorCNPJ = this.retornarCamposNumericosFormatados(cnpj.getTextContent().replaceAll("\\D", ""),14);

				}

				// CAMPO – Inscrição Municipal tomador – tipo C
				// Inscrição municipal do tomador (obrigatório)
				Node inscricaoMunicipal = XPathAPI.selectSingleNode(
						nodeRps,
						"InfRps/M/InscricaoMunicipal");
				String valorTomadorMunicipal = "";
				if (inscricaoMunicipal != null
						&& !inscricaoMunicipal.getTextContent().trim().isEmpty()) {
					valorTomadorMunicipal = inscricaoMunicipal
							.getTextContent().trim();
				}

				// CAMPO – Endereço Tomador – tipo C
				Node logra = XPathAPI.selectSingleNode(nodeRps,
						"InfRps/N/LogradouroTomador");
				String valorLog = "";
				if (logra != null && !logra.getTextContent().trim().isEmpty()) {
					valorLog = logra.getTextContent().trim();
				}

				// CAMPO – Cidade Tomador – tipo C
				Node cidadeTom = XPathAPI.selectSingleNode(
						nodeRps,
						"InfRps/N/CidadeTomadorDescricao");
				String valorCidadeTom = "";
				if (cidadeTom != null
						&& !cidadeTom.getTextContent().trim().isEmpty()) {
					valorCidadeTom = cidadeTom.getTextContent().trim();
				}

				// CAMPO – UF tomador – tipo C
				// Estados são padronizados.
				Node uf = XPathAPI.selectSingleNode(nodeRps,
						"InfRps/N/Uf");
				String valorUF = "";
				if (uf != null && !uf.getTextContent().trim().isEmpty()) {
					valorUF = uf.getTextContent().trim();
				}

				// CAMPO – CEP tomador – tipo C
				Node cepTom = XPathAPI.selectSingleNode(nodeRps,
						"InfRps/N/CepTomador");
				String valorCep = "";
				if (cepTom != null
						&& !cepTom.getTextContent().replaceAll("\\D", "")
								.trim().isEmpty()) {
					valorCep = cepTom.getTextContent().replaceAll("\\D", "").trim();
				}

				// CAMPO – Email tomador – tipo C
				Node emailTom = XPathAPI.selectSingleNode(nodeRps,
						"InfRps/O/Email");
				String valorEmail = "";
				if (emailTom != null && !emailTom.getTextContent().trim().isEmpty()) {
					valorEmail = emailTom.getTextContent().trim();
				}

				// CAMPO – Valor dos serviços – tipo $9(02)V9(02)
				// Forma: 00000000000,00 (Casa decimal deve ser separada por
				// Vírgula)
				Node valorServio = XPathAPI.selectSingleNode(nodeRps,
						"InfRps/K/ValorServicos");
				// ValorServicos is required. When it is absent or empty the value is an empty
				// string, parseDouble throws, and the whole conversion stops. ValorDeducoes and
				// BaseCalculo follow the same rule. ISS retido and other retentions default to 0
				// instead.
				String valorServicos = valorServio != null
						&& !valorServio.getTextContent().isEmpty() ? valorServio
						.getTextContent().trim() : "";
						
				//Adiciona valor do serviço ao array geral
				valorServicosGeral.add(Double.parseDouble(valorServicos));
				
				//formata o valor do serviço segundo regras do ISSISS.
				String valorServicosISSISS = this.getValue(valorServicos); 
						

				// CAMPO – Valor Imposto Retido – tipo $9(02)V9(02)
				// Forma: 00000000000,00 (Casa decimal deve ser separada por
				// Vírgula)
				Node issRetido = XPathAPI.selectSingleNode(nodeRps,
						"InfRps/K/ValorIssRetido");
				String valorIssRetido = issRetido != null
						&& !issRetido.getTextContent().isEmpty() ? issRetido
						.getTextContent().trim() : "0";
						
				// Adiciona valor do ISS retido no array.
				issRetidoGeral.add(Double.parseDouble(valorIssRetido));
				//formata o valor do ISS retido segundo regras do ISSISS.
				String valorIssRetidoISSISS = this.getValue(valorIssRetido);	

				// CAMPO – Outras Retenções – tipo $9(02)V9(02)
				// Forma: 00000000000,00 (Casa decimal deve ser separada por
				// Vírgula)
				Node outRet = XPathAPI.selectSingleNode(nodeRps,
						"InfRps/K/OutrasRetencoes");
				String outrasRetencoes = outRet != null
						&& !outRet.getTextContent().isEmpty() ? outRet
						.getTextContent().trim() : "0";
						
				//Adiciona valor de outras retenções ao array
				outrasRetencoesGeral.add(Double.parseDouble(outrasRetencoes));
				
				//Formata o valor de outras retenções para o padrão ISSISS.
				String outrasRetencoesISSISS = this.getValue(outrasRetencoes);		

				// CAMPO – Valor pago tomador – tipo C
				// Cálculo com base na formula: Valor pago = valor do servico –
				// retencao (somatoria de todas as retencoes)
				String valorRetidoISSISS = getValorPago(
						valorServio != null && !valorServio.getTextContent().isEmpty() ? valorServio
								.getTextContent().trim() : "0",
						issRetido != null && !issRetido.getTextContent().isEmpty() ? issRetido
								.getTextContent().trim() : "0", outRet != null
								&& !outRet.getTextContent().isEmpty() ? outRet
								.getTextContent().trim() : "0");

				// Holds the number of K2 items, matching the T3 lines written for this RPS, or 0
				// when there are none.
				String codigosServico = "0";
				NodeList listaK2 = XPathAPI.selectNodeList(nodeRps,
						"InfRps/KI/K2");
				if(listaK2!=null && listaK2.getLength()>0){
					codigosServico = String.valueOf(listaK2.getLength());
				}

				// CAMPO – Valor Deduções – tipo $9(02)V9(02)
				// Forma: 00000000000,00 (Casa decimal deve ser separada por
				// Vírgula)
				// Soma das deduções deve vir nesse campo. (Obrigatório)
				Node valorDeducoes = XPathAPI.selectSingleNode(nodeRps,
						"InfRps/K/ValorDeducoes");
				String deducoes = valorDeducoes != null
						&& !valorDeducoes.getTextContent().isEmpty() ? valorDeducoes
						.getTextContent().trim() : "";
						
				// Adiciona deduções ao array.
				valorDeducoesGeral.add(Double.parseDouble(deducoes));
				//Formata valor das deduções segundo o padrão ISSISS.
				String deducoesISSISS = this.getValue(deducoes);

				// CAMPO – Valor Base Cálculo – tipo $9(02)V9(02)
				// Forma: 00000000000,00 (Casa decimal deve ser separada por
				// Vírgula)
				Node baseCalculo = XPathAPI.selectSingleNode(nodeRps,
						"InfRps/K/BaseCalculo");
				String baseCalculoB = baseCalculo != null
						&& !baseCalculo.getTextContent().isEmpty() ? baseCalculo
						.getTextContent().trim() : "";
						
				//Adiciona a base de cálculo ao array.
				baseCalculoGeral.add(Double.parseDouble(baseCalculoB));
				
				//Formata valor da base de cálculo segundo o padrão ISSISS.
				String baseCalculoISSISS = this.getValue(baseCalculoB);

				// CAMPO – Descrição 1 – tipo C
				// Preencher a Descrição do Campo 1 para compor o Discriminação
				// dos Serviços
				String descricao = "";
				Node desc = XPathAPI.selectSingleNode(nodeRps,
						"InfRps/J/Descricao");
				if (desc != null && !desc.getTextContent().trim().isEmpty()) {
					descricao += desc.getTextContent().trim();
				}

				// The record has 21 positional fields, including T2. Inserting or moving one
				// shifts every later column.
				resultado += "T2" + "|"
							 + valorNumero + "|"
							 + valorDataEmissao + "|"
							 + valorRazao + "|"
							 + tipoTomador + "|"
							 + valorCNPJ + "|"
							 + valorCPF + "|"
							 + valorTomadorMunicipal + "|"
							 + valorLog + "|"
							 + valorCidadeTom + "|"
							 + valorUF + "|" 
							 + valorCep + "|"
							 + valorEmail + "|"
							 + valorServicosISSISS + "|"
							 + valorIssRetidoISSISS + "|"
							 + outrasRetencoesISSISS + "|"
							 + valorRetidoISSISS + "|"
							 + codigosServico + "|"
							 + deducoesISSISS + "|"
							 + baseCalculoISSISS + "|"
							 + descricao + "\r\n";
				
				//Obtem os dados referente ao serviço do array.
				for (int servico = 0; servico < listaK2.getLength(); servico++) {
					Node servico2 = listaK2.item(servico);
					
					//Obtem quantidade de serviços a ser prestado, caso esteja vazio ou nulo define quantidade a ser 0.
					Node quantidade = XPathAPI.selectSingleNode(servico2,
							"Quantidade");
					String quantidadeB = quantidade != null
							&& !quantidade.getTextContent().trim().isEmpty() ? quantidade
							.getTextContent().trim() : "0";
						
					//Obtem descrição do serviço, se estiver nulo ou vazio define como "".
					Node descricao2 = XPathAPI.selectSingleNode(servico2,
							"DescricaoServico");
					String descricao2B = descricao2 != null
							&& !descricao2.getTextContent().trim().isEmpty() ? descricao2
							.getTextContent().trim() : "";
					
					//Obtem o valor unitario do serviço, caso esteja vazio ou nulo define como 0.
					Node valorUnitario = XPathAPI.selectSingleNode(servico2,
							"ValorUnitario");
					String valorUnitarioB = valorUnitario != null
							&& !valorUnitario.getTextContent().trim().isEmpty() ? valorUnitario
							.getTextContent().trim() : "0";
					
					//Obtem o valor total do serviço, caso esteja vazio ou nulo define como 0.
					Node valorTotal = XPathAPI.selectSingleNode(servico2,
							"ValorTotal");
					String valorTotalB = valorTotal != null
							&& !valorTotal.getTextContent().trim().isEmpty() ? valorTotal
							.getTextContent().trim() : "0";

					// The item sequence starts at 1 within each RPS. The double pipe leaves an
					// empty field between quantity and description.
					resultado += "T3" + "|"
								 + valorNumero + "|"
								 + (servico + 1) + "|"
								 + this.getValue(quantidadeB) + "||"
								 + descricao2B + "|"
								 + this.getValue(valorUnitarioB) + "|"
								 + this.getValue(valorTotalB) + "\r\n";
				}

			}

			// The header reads fields from the first RPS, so the list needs at least one entry.
			// Its totals need every RPS, so the header is built after the loop and prepended.
			String finalcabecalho = "";

			// Primeiro Node da lista para obter dados do cabeçalho.
			Node primeiro = rpsSelectedList.item(0);
			
			//Obtem a inscrição municipal, caso esteja nulo ou vazio, define como "";
			Node inscricao = XPathAPI.selectSingleNode(primeiro,
					"InfRps/L/InscricaoMunicipal");
			String inscricaoMunicipal = inscricao != null
					&& !inscricao.getTextContent().trim().isEmpty() ? inscricao
					.getTextContent().trim() : "";
			
			//Obtem o mês e o ano, caso o nó esteja vazio ou null, define os dados como "".
			//Parte inicial definida como nula ou vazia para caso retorne nulo tratar e enviar vazio. 
			Node data = XPathAPI.selectSingleNode(primeiro,
					"InfRps/C/DataEmissao");
			String mes = OffLineUtils.formataData(data != null && !data.getTextContent().trim().isEmpty() ? data.getTextContent().trim() : "", "MM");
			String ano = OffLineUtils.formataData(data != null && !data.getTextContent().trim().isEmpty() ? data.getTextContent().trim() : "", "yyyy");

			// Quantidade de RPS, baseada no tamanho da lista.
			String quantidade = String.valueOf(rpsSelectedList.getLength());

			// Equals the sum of the service values, because the retentions cancel out in
			// somaValorDeclaracao.
			String valorTotalDeclaracao = this.somaValorDeclaracao(valorServicosGeral, issRetidoGeral, outrasRetencoesGeral);
			// calculo do Imposto Retido. Para adicionar todos os impostos
			// retido do tamanho da lista.
			String impostoRetido = this.somaValores(issRetidoGeral);

			// calculo de retenção. Para adicionar todos os valores de outras
			// retenções do tamanho da lista.
			String retencao = this.somaValores(outrasRetencoesGeral);

			// Soma dos valores para obter o total do pagamento.
			String total = this.somaValorPago(valorServicosGeral, issRetidoGeral, outrasRetencoesGeral);

			// Obtem o codigo do municipio do emitente pelo CNPJ.
			// Caso o emitente não seja encontrado, o código é 0000.
			Node cnpjEmit = XPathAPI.selectSingleNode(primeiro, "InfRps/L/Cnpj");
			// The emitter CNPJ is required. With no digits, the empty string makes Long.parseLong
			// throw and the conversion stops.
			String codigos = cnpjEmit != null && !cnpjEmit.getTextContent().replaceAll("\\D", "").trim().isEmpty() ? cnpjEmit.getTextContent().replaceAll("\\D", "").trim() : "";
			String codigo = this.getCodMunEmitente(Long.parseLong(codigos));

			// Obtem o total das deduções
			String somaDedGeral = somaValores(valorDeducoesGeral);
			
			//Obtem o total da base de cálculo segundo o tamanho da lista.
			String somaBC = somaValores(baseCalculoGeral);

			finalcabecalho = "RPS" + "|"
							  + inscricaoMunicipal + "|"
							  + mes + "|"
							  + ano + "|"
							  + quantidade + "|"
							  + valorTotalDeclaracao + "|"
							  + impostoRetido + "|"
							  + retencao + "|"
							  + total + "|"
							  + "Eletrônica" + "|"
							  + codigo + "|" 
							  + somaDedGeral + "|"
							  + somaBC  + "\r\n";

			resultado = finalcabecalho + resultado;

		} catch (Exception e) {
			logger.error("Erro ao converter rps para o padrão ISISS! \r\n"
					+" Erro ocorrido: "+e.getMessage()+"Xml original do documento: \r\n "+ new String(documento));
			throw new RuntimeException(e);
		}

		// getBytes and the logged new String both use the platform default charset.
		return resultado.getBytes();
	}

	// Vefica valor total da declaração.
	private static String somaValorDeclaracao(List<Double> valorServicosGeral, List<Double> issRetidoGeral,
			List<Double> outrasRetencoesGeral) {
		Double valor = 0.0;

		// The three lists are read by the same index, so they must have the same length.
		for (int i = 0; i < valorServicosGeral.size(); i++) {
			Double valorpago = valorServicosGeral.get(i) // valor do servicos
					- issRetidoGeral.get(i) // imposto retido
					- outrasRetencoesGeral.get(i) // retencoes
				    + issRetidoGeral.get(i) // iss retido
					+ outrasRetencoesGeral.get(i);// outras retencoes
			
			valor += valorpago;
		}
		return getValue(String.valueOf(valor));

	}

	// Calcula total do valor pago.
	private static String somaValorPago(List<Double> valorServicosGeral, List<Double> issRetidoGeral,
			List<Double> outrasRetencoesGeral) {
		Double valor = 0.0;
		
		for (int i = 0; i < valorServicosGeral.size(); i++) {
			Double valorpago = valorServicosGeral.get(i) // valor do servicos
					- issRetidoGeral.get(i) // imposto retido
					- outrasRetencoesGeral.get(i);// retencoes

			valor += valorpago;

		}
		return getValue(String.valueOf(valor));

	}

	/**
	 * An empty list sums to 0, formatted as zero with two decimals.
	 */
	private static String somaValores(List<Double> somatotal) {
		Double valor = 0.0;

		for (int i = 0; i < somatotal.size(); i++) {
			valor += somatotal.get(i);
		}
		return getValue(String.valueOf(valor));
	}	
	
	public static String retornarCamposNumericosFormatados(String numero, Integer tamanho){
		
		// Padding source: a tamanho above 15 makes the substring below fail.
		String block = "000000000000000";
		// The round trip through long drops leading zeros before padding. The input must be digits
		// only, non-empty and fit in a long, or NumberFormatException is thrown.
		numero = String.valueOf(Long.valueOf(Long.parseLong(numero)));
		
		Integer tamanhoLimite = tamanho;
		Integer tamanhoNumero = numero.length();
		
		if(tamanhoNumero>tamanhoLimite){
			// For a value that is too long, 123456789 with size 4 gives nine asterisks, one per
			// digit.
			logger.error("Campo numérico com tamanho superior ao experado! Conteúdo do campo: "+numero+" com tamanho: "+tamanhoNumero+" porém o limite para este campo é: "+tamanhoLimite);
			//Substitui todos os caracteres do campo por asteriscos
			return numero.replaceAll(".", "*");
		}else{
			// Example: 123 with size 5 gives 00123.
			return block.substring(0, tamanhoLimite - tamanhoNumero) + numero;
		}
	}
	
	public String getCnpjPaisIsIss(String codigoPais) {
		Properties properties = new Properties();
		// The table is loaded on every call. If the resource is missing, the table stays empty and
		// every code gets the fallback value.
		InputStream in = this.getClass().getClassLoader().getResourceAsStream("bacen_isiss.properties");		
		try {
			if(in!=null){
				properties.load(in);
			}
			
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		String valor = properties.getProperty(codigoPais);
		if(valor!=null){
			return valor;	
		}else{
			return "99999999999962";
		}
	}
	

}
