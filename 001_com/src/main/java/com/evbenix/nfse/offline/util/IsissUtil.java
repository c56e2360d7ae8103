/*
 * Converts a batch of RPS documents held as XML into a pipe-delimited text layout for ISISS, and
 * provides the value and padding helpers it relies on. getDocumentoConvertido walks each
 * ListaRps/Rps element. For each RPS it writes one T2 line and one T3 line per service item, and
 * records that RPS's service, withheld ISS, other withholding, deduction and base values in
 * parallel lists. After the loop those lists are summed into a single RPS header line, which is
 * placed in front of the body. The header also takes data from the first RPS and the issuer's
 * municipality looked up by CNPJ.
 */
package com.evbenix.nfse.offline.util;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class IsissUtil {

	private static Logger logger = Logger.getLogger(IsissUtil.class);

	/**
	 * Retorna os 4 ultimos numeros do código do municipio do emitente e caso não
	 * encontre o emitente deve retornar um codigo padrão "0000" Ex.: 4201
	 * 
	 * @param cnpj
	 * @return
	 */
	public static String getCodMunEmitente(long cnpj) {

		DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();

		try {

			// Looks up the issuer by CNPJ through the DAO factory returned by AbstractDAOFactory.
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);

			if (emitente == null)
				return "0000";

			String strCodMun = String.valueOf(emitente.getCodigoMunicipio());

			// Keeps the last four digits of the municipality code, e.g. 4209102 gives "9102"; a
			// code with fewer than four digits makes substring throw
			// StringIndexOutOfBoundsException.
			return strCodMun.substring(strCodMun.length() - 4, strCodMun.length());

		} catch (SQLException e) {
			// Database failures are rethrown unchecked, so inside getDocumentoConvertido they
			// reach its catch block and abort the whole conversion.
			throw new RuntimeException(e);
		}

	}

	/**
	 * Método utilizado para somar e formatar valores
	 * 
	 * @param valorInput1
	 * @param valorInput2
	 * @param valorInput3
	 * @return
	 */
	public static String getValores(String valorInput1, String valorInput2, String valorInput3) {

		Double valor1 = new Double("0");
		// A value counts only if it holds at least one digit, so null, empty or digit-less text
		// becomes 0; anything else goes to Double.parseDouble, which throws NumberFormatException
		// on text such as "1,50".
		if (valorInput1 != null && !valorInput1.replaceAll("\\D", "").trim().isEmpty())
			valor1 = Double.parseDouble(valorInput1);

		Double valor2 = new Double("0");
		if (valorInput2 != null && !valorInput2.replaceAll("\\D", "").trim().isEmpty())
			valor2 = Double.parseDouble(valorInput2);

		Double valor3 = new Double("0");
		if (valorInput3 != null && !valorInput3.replaceAll("\\D", "").trim().isEmpty())
			valor3 = Double.parseDouble(valorInput3);

		// Example: "10.5", null and "2" sum to 12.5, which getValue prints as 12.50.
		Double sum = valor1 + valor2 + valor3;

		return getValue(String.valueOf(sum));
	}

	/**
	 * Método responsável por subtrair os valores informados
	 * 
	 * @param valorInput1
	 * @param valorInput2
	 * @param valorInput3
	 * @return
	 */
	public static String getValorPago(String valorInput1, String valorInput2, String valorInput3) {

		Double valor1 = new Double("0");
		if (valorInput1 != null && !valorInput1.replaceAll("\\D", "").trim().isEmpty())
			valor1 = Double.parseDouble(valorInput1);

		Double valor2 = new Double("0");
		if (valorInput2 != null && !valorInput2.replaceAll("\\D", "").trim().isEmpty())
			valor2 = Double.parseDouble(valorInput2);

		Double valor3 = new Double("0");
		if (valorInput3 != null && !valorInput3.replaceAll("\\D", "").trim().isEmpty())
			valor3 = Double.parseDouble(valorInput3);

		// The second and third values are subtracted from the first, e.g. 1000, 50 and 20 give
		// 930.00; a negative result keeps its minus sign.
		Double sum = valor1 - valor2 - valor3;

		return getValue(String.valueOf(sum));
	}

	/**
	 * Formatar valores com duas casas decimais
	 * 
	 * @param valorInput
	 * @return
	 */
	public static String getValue(String valorInput) {

		Double valor = new Double("0");
		// Same digit test as the other helpers, so input without any digit formats as 0.00.
		if (valorInput != null && !valorInput.replaceAll("\\D", "").trim().isEmpty())
			valor = Double.parseDouble(valorInput);

		// The pattern has no grouping, so 1234.5 becomes 1234.50; the decimal separator comes from
		// the default locale and rounding uses DecimalFormat's default HALF_EVEN mode.
		final NumberFormat NUMBER_FORMAT = new DecimalFormat("##0.00");

		return NUMBER_FORMAT.format(valor);
	}

	/**
	 * Método utilizado para somar e formatar valores
	 * 
	 * @param valorInput1 Valor de serviço
	 * @param valorInput2 Valor de iss retido
	 * @param valorInput3 Valor de outras retenções
	 * @return
	 */
	public static String getValorDeclaracao(String valorInput1, String valorInput2, String valorInput3) {

		Double valor1 = new Double("0");
		if (valorInput1 != null && !valorInput1.replaceAll("\\D", "").trim().isEmpty())
			valor1 = Double.parseDouble(valorInput1);

		Double valor2 = new Double("0");
		if (valorInput2 != null && !valorInput2.replaceAll("\\D", "").trim().isEmpty())
			valor2 = Double.parseDouble(valorInput2);

		Double valor3 = new Double("0");
		if (valorInput3 != null && !valorInput3.replaceAll("\\D", "").trim().isEmpty())
			valor3 = Double.parseDouble(valorInput3);

		// The second and third values are subtracted and then added back, so the result equals the
		// first value apart from floating-point rounding, e.g. 1000, 50 and 20 give 1000.00.
		Double calc = valor1 - valor2 - valor3 + valor2 + valor3;

		return getValue(String.valueOf(calc));
	}

	/**
	 * Converter rps para o padrão ISISS em byte[]
	 * 
	 * @param xmlTransformado
	 * @return
	 */
	public byte[] getDocumentoConvertido(byte[] xmlTransformado) {

		Document docXmlOriginal = null;

		// Body lines are appended here during the loop; the header is prefixed only after every
		// RPS has been read, because it needs their totals.
		String strDocTransformado = "";

		// These five lists receive one entry per RPS in loop order, and the later sums read them
		// at the same index.
		List<Double> listaValoresServicos		= new ArrayList<Double>();
		List<Double> listaValoresIssRetido		= new ArrayList<Double>();
		List<Double> listaValoresOutrasRetencoes = new ArrayList<Double>();
		List<Double> listaValoresDeducoes		= new ArrayList<Double>();
		List<Double> listaValoresBaseCalculo	= new ArrayList<Double>();

		try {

			// Parser sem resolução de entidades externas
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			documentBuilderFactory.setExpandEntityReferences(false);

			docXmlOriginal = documentBuilderFactory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(xmlTransformado));

			// The path is relative to the document node, so the root element must be ListaRps; any
			// other root gives an empty list.
			NodeList listaRps = XPathAPI.selectNodeList(docXmlOriginal, "ListaRps/Rps");

			for (int i = 0; i < listaRps.getLength(); i++) {

				Node nodeRps = listaRps.item(i);

				/*****************************************
				 * Informações do Registro RPS
				 ****************************************/

				Node nodeNumeroRps = XPathAPI.selectSingleNode(nodeRps, "InfRps/B/Numero");
				// A missing Numero node throws NullPointerException and aborts the batch; a number
				// without digits becomes empty, otherwise the raw untrimmed text is kept.
				String strNumeroRps = !nodeNumeroRps.getTextContent().replaceAll("\\D", "").trim().isEmpty()
						? nodeNumeroRps.getTextContent() : "";

				Node nodeDataEmissao = XPathAPI.selectSingleNode(nodeRps, "InfRps/C/DataEmissao");
				// A missing DataEmissao node also aborts the batch; the trimmed text is
				// reformatted to day/month/year by OffLineUtils.
				String strDataEmissao = nodeDataEmissao.getTextContent().trim();
				strDataEmissao = OffLineUtils.formataData(strDataEmissao, "dd/MM/yyyy");

				/*****************************************
				 * Informações do Tomador
				 ****************************************/

				Node nodeRazaoSocialTomador = XPathAPI.selectSingleNode(nodeRps, "InfRps/M/RazaoSocial");
				String strRazaoSocialTomador = nodeRazaoSocialTomador != null
						&& !nodeRazaoSocialTomador.getTextContent().trim().isEmpty()
						? nodeRazaoSocialTomador.getTextContent().trim() : "";

				Node nodeCpfTomador = XPathAPI.selectSingleNode(nodeRps, "InfRps/M/Cpf");

				Node nodeCnpjTomador = XPathAPI.selectSingleNode(nodeRps, "InfRps/M/Cnpj");

				Node nodeTomadorEstrangeiro = XPathAPI.selectSingleNode(nodeRps, "InfRps/M/TomadorEstrangeiro");

				String tipoPessoaTomador = "";
				String cpfTomador = "";
				String cnpjTomador = "";
				

				// The tomador type is chosen in the order foreign, CPF, CNPJ; foreign needs the
				// untrimmed text to equal exactly "1", and when no case applies the type, CPF and
				// CNPJ columns stay empty.
				if (nodeTomadorEstrangeiro != null && !nodeTomadorEstrangeiro.getTextContent().trim().isEmpty() && "1".equals(nodeTomadorEstrangeiro.getTextContent())) {

					// Tomador do RPS é estrangeiro.

					tipoPessoaTomador = "Estrangeira";
					
					Node nodeCodigoPais = XPathAPI.selectSingleNode(nodeRps, "InfRps/N/CodigoPais");
					String codigoPais = "0000";
					
					if (nodeCodigoPais != null) {
						// Only the digits of the country code are kept; a node with no digits
						// leaves "", which makes the padding's parseLong throw.
						codigoPais = nodeCodigoPais.getTextContent().replaceAll("\\D", "");
					}
					
					// Padded to four digits, e.g. "105" becomes "0105", to match the keys used by
					// the properties lookup.
					codigoPais = retornarCamposNumericosFormatados(codigoPais, 4);
					
					// For a foreign tomador the country-mapped value goes into the CNPJ column,
					// and the CPF column stays empty.
					cnpjTomador = getCnpjPaisIsIss(codigoPais);

				} else if (nodeCpfTomador != null && !nodeCpfTomador.getTextContent().trim().isEmpty()) {

					tipoPessoaTomador = "Física";
					cpfTomador = nodeCpfTomador.getTextContent().replaceAll("\\D", "");
					// Digits only, left-padded to 11, e.g. "123.456" becomes "00000123456"; more
					// than 11 digits comes back as asterisks.
					cpfTomador = retornarCamposNumericosFormatados(cpfTomador, 11);

				} else if (nodeCnpjTomador != null && !nodeCnpjTomador.getTextContent().trim().isEmpty()) {

					tipoPessoaTomador = "Jurídica";
					cnpjTomador = nodeCnpjTomador.getTextContent().replaceAll("\\D", "");
					// Same padding, to 14 digits, for a legal-entity tomador.
					cnpjTomador = retornarCamposNumericosFormatados(cnpjTomador, 14);
				}

				Node nodeImTomador = XPathAPI.selectSingleNode(nodeRps, "InfRps/M/InscricaoMunicipal");
				String imTomador = nodeImTomador != null && !nodeImTomador.getTextContent().trim().isEmpty()
						? nodeImTomador.getTextContent().trim() : "";

				Node nodeLogradouroTomador = XPathAPI.selectSingleNode(nodeRps, "InfRps/N/LogradouroTomador");
				String logradouroTomador = nodeLogradouroTomador != null
						&& !nodeLogradouroTomador.getTextContent().trim().isEmpty()
						? nodeLogradouroTomador.getTextContent().trim() : "";

				Node nodeCidadeTomador = XPathAPI.selectSingleNode(nodeRps, "InfRps/N/CidadeTomadorDescricao");
				String cidadeTomador = nodeCidadeTomador != null && !nodeCidadeTomador.getTextContent().trim().isEmpty()
						? nodeCidadeTomador.getTextContent().trim() : "";

				Node nodeUfTomador = XPathAPI.selectSingleNode(nodeRps, "InfRps/N/Uf");
				String ufTomador = nodeUfTomador != null && !nodeUfTomador.getTextContent().trim().isEmpty()
						? nodeUfTomador.getTextContent().trim() : "";

				Node nodeCepTomador = XPathAPI.selectSingleNode(nodeRps, "InfRps/N/CepTomador");
				// Only the CEP's digits are written, without padding or a length check.
				String cepTomador = nodeCepTomador != null
						&& !nodeCepTomador.getTextContent().replaceAll("\\D", "").trim().isEmpty()
						? nodeCepTomador.getTextContent().replaceAll("\\D", "").trim() : "";

				Node nodeEmailTomador = XPathAPI.selectSingleNode(nodeRps, "InfRps/O/Email");
				String emailTomador = nodeEmailTomador != null && !nodeEmailTomador.getTextContent().trim().isEmpty()
						? nodeEmailTomador.getTextContent().trim() : "";

				/*****************************************
				 * Informações dos Impostos
				 ****************************************/

				Node nodeValorServicos = XPathAPI.selectSingleNode(nodeRps, "InfRps/K/ValorServicos");
				// ValorServicos and BaseCalculo default to "", so a missing node
				// makes parseDouble throw and aborts the conversion. ISS retained, other
				// retentions and deductions default to "0".
				String valorServicos = nodeValorServicos != null && !nodeValorServicos.getTextContent().isEmpty()
						? nodeValorServicos.getTextContent().trim() : "";
				
				listaValoresServicos.add(Double.parseDouble(valorServicos));
				// The unformatted number is stored in the list for the header totals first; only
				// then is the field replaced by its two-decimal text for the T2 line.
				valorServicos = getValue(valorServicos);
				

				Node nodeValorIssRetido = XPathAPI.selectSingleNode(nodeRps, "InfRps/K/ValorIssRetido");
				// The emptiness test is on untrimmed text, so a node holding only whitespace trims
				// to "" and makes parseDouble throw; the same holds for the other value nodes.
				String valorIssRetido = nodeValorIssRetido != null && !nodeValorIssRetido.getTextContent().isEmpty()
						? nodeValorIssRetido.getTextContent().trim() : "0";
				
				listaValoresIssRetido.add(Double.parseDouble(valorIssRetido));		
				valorIssRetido = getValue(valorIssRetido);
				
				Node nodeValorOutrasRetencoes = XPathAPI.selectSingleNode(nodeRps, "InfRps/K/OutrasRetencoes");
				String valorOutrasRetencoes = nodeValorOutrasRetencoes != null && !nodeValorOutrasRetencoes.getTextContent().isEmpty()
						? nodeValorOutrasRetencoes.getTextContent().trim() : "0";

				listaValoresOutrasRetencoes.add(Double.parseDouble(valorOutrasRetencoes));
				valorOutrasRetencoes = getValue(valorOutrasRetencoes);
				

				/* Regra para valor a pagar */

				String valServicos = nodeValorServicos != null && !nodeValorServicos.getTextContent().isEmpty()
						? nodeValorServicos.getTextContent().trim() : "0";

				String valIssRetido = nodeValorIssRetido != null && !nodeValorIssRetido.getTextContent().isEmpty()
						? nodeValorIssRetido.getTextContent().trim() : "0";

				String valOutrasRetencoes = nodeValorOutrasRetencoes != null
						&& !nodeValorOutrasRetencoes.getTextContent().isEmpty()
						? nodeValorOutrasRetencoes.getTextContent().trim() : "0";

				// The amount due per RPS is services minus withheld ISS minus other withholdings,
				// e.g. 1000.00, 50.00 and 20.00 give 930.00.
				String valorAPagar = getValorPago(valServicos, valIssRetido, valOutrasRetencoes);

				/*****************************************
				 * Informações dos Serviços
				 ****************************************/

				// Antes de buscar o nó serviço, buscar quantida de itens

				String qtdItens = "0";

				// The item count comes from the KI/K2 elements and is written as a T2 column; zero
				// items gives "0" and no T3 lines.
				NodeList listaItens = XPathAPI.selectNodeList(nodeRps, "InfRps/KI/K2");

				if (listaItens != null && listaItens.getLength() > 0)
					qtdItens = String.valueOf(listaItens.getLength());

				Node nodeValorDeducoes = XPathAPI.selectSingleNode(nodeRps, "InfRps/K/ValorDeducoes");
				String valorDeducoes = nodeValorDeducoes != null && !nodeValorDeducoes.getTextContent().isEmpty()
						? nodeValorDeducoes.getTextContent().trim() : "0";

				listaValoresDeducoes.add(Double.parseDouble(valorDeducoes));	
				valorDeducoes = getValue(valorDeducoes);

				Node nodeValorBaseCalculo = XPathAPI.selectSingleNode(nodeRps, "InfRps/K/BaseCalculo");
				String valorBaseCalculo = nodeValorBaseCalculo != null && !nodeValorBaseCalculo.getTextContent().isEmpty()
						? nodeValorBaseCalculo.getTextContent().trim() : "";

				listaValoresBaseCalculo.add(Double.parseDouble(valorBaseCalculo));
				valorBaseCalculo = getValue(valorBaseCalculo);
				
				String observacoes = "";

				// Observations take only J/Descricao. The T2 line that follows has 21
				// pipe-separated fields ending in CRLF, and values are written as they are, so a
				// pipe inside any text shifts the later columns.
				Node nodeDescricaoServico = XPathAPI.selectSingleNode(nodeRps, "InfRps/J/Descricao");
				if (nodeDescricaoServico != null && !nodeDescricaoServico.getTextContent().trim().isEmpty())
					observacoes += nodeDescricaoServico.getTextContent().trim();

				// Montagem do T2
				strDocTransformado += "T2|" + strNumeroRps + "|" + strDataEmissao + "|" + 
						strRazaoSocialTomador + "|" + tipoPessoaTomador + "|" + 
						cnpjTomador + "|" + cpfTomador + "|" + imTomador + "|" + 
						logradouroTomador + "|" + cidadeTomador + "|" + ufTomador + "|" + 
						cepTomador + "|" + emailTomador + "|" + valorServicos + "|" + 
						valorIssRetido + "|" + valorOutrasRetencoes + "|" + valorAPagar + "|" + 
						qtdItens + "|" + valorDeducoes + "|" + valorBaseCalculo + "|" +
						observacoes + "\r\n";

				// Montagem do T3
				for (int j = 0; j < listaItens.getLength(); j++) {

					// Each K2 item becomes a T3 line keyed by the RPS number and a sequence
					// starting at 1, with an empty column between quantity and description, e.g.
					// T3|15|1|2.00||Consultoria|50.00|100.00 under a dot-decimal locale.
					Node item = listaItens.item(j);

					Node qtdServico = XPathAPI.selectSingleNode(item, "Quantidade");
					String strQtd = qtdServico != null && !qtdServico.getTextContent().trim().isEmpty()
							? qtdServico.getTextContent().trim() : "0";

					Node descricaoServico = XPathAPI.selectSingleNode(item, "DescricaoServico");
					String strDescricaoServico = descricaoServico != null
							&& !descricaoServico.getTextContent().trim().isEmpty() ? descricaoServico.getTextContent()
									.trim() : "";

					Node valorUnitario = XPathAPI.selectSingleNode(item, "ValorUnitario");
					String strValorUnitario = valorUnitario != null
							&& !valorUnitario.getTextContent().trim().isEmpty() ? valorUnitario.getTextContent().trim()
									: "0";

					Node valorTotal = XPathAPI.selectSingleNode(item, "ValorTotal");
					String strValorTotal = valorTotal != null && !valorTotal.getTextContent().trim().isEmpty()
							? valorTotal.getTextContent().trim() : "0";

					// A missing quantity, unit value or total prints as 0.00, and a missing
					// description as an empty column.
					strDocTransformado += "T3|" + strNumeroRps + "|" + (j + 1) + "|" + getValue(strQtd) + "||"
							+ strDescricaoServico + "|" + getValue(strValorUnitario) + "|" + getValue(strValorTotal)
							+ "\r\n";
				}
			}			
			
			/* Montagem do T1 */		
			String strT1Rps = "";
			// The prestador and competence fields come from the first RPS only, so the header
			// reports that RPS's issuer and emission date for the whole batch.
			Node nodeRps = listaRps.item(0);
			
			// - Inscrição municipal do prestador
			Node nodeInscricaoPrestador  = XPathAPI.selectSingleNode(nodeRps, "InfRps/L/InscricaoMunicipal");
			String strInscricaoPrestador = nodeInscricaoPrestador != null && !nodeInscricaoPrestador.getTextContent().trim().isEmpty()
					? nodeInscricaoPrestador.getTextContent().trim() : "";
			
			// - Mês da competência
			Node nodeDataEmissao = XPathAPI.selectSingleNode(nodeRps, "InfRps/C/DataEmissao");
			String strMesCompet  = nodeDataEmissao != null && !nodeDataEmissao.getTextContent().trim().isEmpty()
					? nodeDataEmissao.getTextContent().trim() : "";
			// Month and year are formatted separately from the same first emission date text.
			strMesCompet = OffLineUtils.formataData(strMesCompet, "MM");
			
			// - Ano da competência
			String strAnoCompet = nodeDataEmissao != null && !nodeDataEmissao.getTextContent().trim().isEmpty()
					? nodeDataEmissao.getTextContent().trim() : "";
			strAnoCompet = OffLineUtils.formataData(strAnoCompet, "yyyy");

			// - Quantidade de rps
			String strQtdRps = String.valueOf(listaRps.getLength());
			
			// - Valor das declarações / soma dos valores de serviços
			String strValorDeclaracao = somaValorDeclaracao(listaValoresServicos, listaValoresIssRetido, listaValoresOutrasRetencoes);
			
			// - Valor do imposto retido / soma dos valores de retenção
			String strValorIssRetido = somaValores(listaValoresIssRetido);
			
			// - Valor outras declarações / soma dos valores de outras retenções
			String strValorOutrasDeclaracoes = somaValores(listaValoresOutrasRetencoes);
			
			// - Valor a pagar total
			String strValorPago = somaValorPago(listaValoresServicos, listaValoresIssRetido, listaValoresOutrasRetencoes);
			
			// - Código município IBGE do prestador
			Node nodeCodMunPrestador = XPathAPI.selectSingleNode(nodeRps, "InfRps/L/Cnpj");
			String strCodIbgeMunPrestador = nodeCodMunPrestador != null && 
					!nodeCodMunPrestador.getTextContent().replaceAll("\\D", "").trim().isEmpty()
					? nodeCodMunPrestador.getTextContent().replaceAll("\\D", "").trim() : "";
			// The node read here is the prestador CNPJ, and its digits drive the municipality
			// lookup; an absent or digit-less CNPJ leaves "", so parseLong throws and the batch is
			// aborted.
			strCodIbgeMunPrestador = getCodMunEmitente( Long.parseLong(strCodIbgeMunPrestador) );
			
			// - Valor total das deduções
			String strValorDeducoes = somaValores(listaValoresDeducoes);
			
			// - Valor da base de cálculo
			String strValorBaseCalculo = somaValores(listaValoresBaseCalculo);
			
			// The header has 13 pipe-separated fields starting with the literal RPS, with the
			// fixed text Eletrônica before the municipality code.
			strT1Rps += "RPS|" + 
					strInscricaoPrestador + "|" +
					strMesCompet + "|" + 
					strAnoCompet + "|" + 
					strQtdRps + "|" + 
					strValorDeclaracao + "|" + 
					strValorIssRetido + "|" + 
					strValorOutrasDeclaracoes + "|" +
					strValorPago + "|" +
					"Eletrônica" + "|" + 
					strCodIbgeMunPrestador + "|" +
					strValorDeducoes + "|" + 
					strValorBaseCalculo + "\r\n";
							
			// Prefixing puts the header first, followed by each RPS's T2 line and its T3 lines in
			// document order.
			strDocTransformado = strT1Rps + strDocTransformado;

		} catch (Exception e) {
			// After any failure the input is logged and the failure passed on to the caller, so no
			// partial text without its header is returned as the converted batch.
			logger.error("Erro ao converter rps para o padrão ISISS! \r\n Erro ocorrido: " + e.getMessage()
					+ " Xml original do documento: \r\n " + new String(xmlTransformado));
			throw new RuntimeException(e);
		}

		// getBytes uses the platform default charset, so accented texts such as Física and
		// Eletrônica are encoded according to the JVM's setting.
		return strDocTransformado.getBytes();
	}
	
	/**
	 * Método utilizado para somar os valores de serviços
	 * 
	 * @param listaValoresServicos
	 * @param listaValoresIssRetido
	 * @param listaValoresOutrasRetencoes
	 * @return
	 */
	private static String somaValorDeclaracao(List<Double> listaValoresServicos, 
			List<Double> listaValoresIssRetido, List<Double> listaValoresOutrasRetencoes) {
		
		Double sumGeral = new Double("0");
		
		// The three lists are read at the same index, so they need equal sizes in RPS order; empty
		// lists give 0.00.
		for (int i=0; i<listaValoresServicos.size(); i++) {
			
			Double valor1 = listaValoresServicos.get(i);
			Double valor2 = listaValoresIssRetido.get(i);
			Double valor3 = listaValoresOutrasRetencoes.get(i);
			
			// Subtraction and re-addition cancel, so each term is the service value up to
			// floating-point rounding.
			Double sum = valor1 - valor2 - valor3  + valor2 + valor3;
			
			sumGeral += sum;			
		}
		
		return getValue(String.valueOf(sumGeral));
	}
	
	/**
	 * Método utilizado para subtrair valor de serviços, menos valor iSS retido e outras retenções
	 * 
	 * @param listaValoresServicos
	 * @param listaValoresIssRetido
	 * @param listaValoresOutrasRetencoes
	 * @return
	 */
	private static String somaValorPago(List<Double> listaValoresServicos, 
			List<Double> listaValoresIssRetido, List<Double> listaValoresOutrasRetencoes) {
		
		Double sumGeral = new Double("0");
		
		for (int i=0; i<listaValoresServicos.size(); i++) {
			
			Double valor1 = listaValoresServicos.get(i);
			Double valor2 = listaValoresIssRetido.get(i);
			Double valor3 = listaValoresOutrasRetencoes.get(i);
			
			// Totals are summed from unrounded doubles and formatted once, so this value can
			// differ by a cent from the sum of the rounded T2 amounts.
			Double sum = valor1 - valor2 - valor3;
			
			sumGeral += sum;			
		}
		
		return getValue(String.valueOf(sumGeral));
	}
	
	/**
	 * Método utilizado para somar uma lista de valores
	 * 
	 * @param listaValores
	 * @return
	 */
	private static String somaValores(List<Double> listaValores) {
		
		Double sumGeral = new Double("0");
		
		// An empty list yields 0.00; this sum is used for the withheld ISS, other withholding,
		// deduction and base totals.
		for (int i=0; i<listaValores.size(); i++) {
			sumGeral += listaValores.get(i);			
		}
		return getValue(String.valueOf(sumGeral));
	}
	
	/**
	 * Método utilizado para formatar campos númericos para o padrão isiss
	 * para uma string com o tamanho de uso esperado
	 * 
	 * @param strNaoFormatada
	 * @param tamanho
	 * @return
	 */
	public static String retornarCamposNumericosFormatados(String strNaoFormatada, Integer tamanho){
		
		// parseLong drops leading zeros and throws NumberFormatException on empty or non-digit
		// text, which is why the callers strip non-digits first.
		Long longNumRps = Long.parseLong(strNaoFormatada);
		
		strNaoFormatada = String.valueOf(longNumRps);
		
		Integer limiteTamString = tamanho;
		Integer tamanhoStringRecebida = strNaoFormatada.length();
		
		if (tamanhoStringRecebida > limiteTamString) {
			logger.error("Campo numérico com tamanho superior ao experado! "+
					"Conteúdo do campo: "+strNaoFormatada+" com tamanho: "+tamanhoStringRecebida+
					" porém o limite para este campo é: "+limiteTamString);
			// The regex "." matches every character, so a value that is too long becomes asterisks
			// of the same length, e.g. "123456" with size 4 gives "******".
			return strNaoFormatada.replaceAll(".", "*");
		}

		String zeros15CasasParaCompletar = "000000000000000";
		// Left-pads from a 15-zero string, e.g. "42" with size 4 gives "0042"; a gap wider than 15
		// makes substring throw.
		strNaoFormatada = zeros15CasasParaCompletar.substring(0, 
				(limiteTamString - tamanhoStringRecebida)) + strNaoFormatada;
		
		return strNaoFormatada;
	}
	
	/**
	 * Método responsável por retornar o CNPJ correspondente ao CÓDIGO do País informado.
	 * É obtido um CNPJ fixo para cada país.
	 * 
	 * @param codigoPaisBacen Código do Banco Central correspondente ao País
	 * @return String
	 */
	public String getCnpjPaisIsIss(String codigoPaisBacen){
		
		Properties prop = new Properties();
		// The resource is read from the classpath on every call; if it is absent the properties
		// stay empty and every code gets the fallback.
		InputStream stream = getClass().getClassLoader().getResourceAsStream("bacen_isiss.properties");
		
		try {
			if (stream != null) {
				prop.load(stream);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		
		// The keys are the four-digit padded country codes that the caller produces.
		String cnpjPaisIsIss = prop.getProperty(codigoPaisBacen);
		
		if (cnpjPaisIsIss != null) {
			return cnpjPaisIsIss;
		}else {
			return "99999999999962";
		}	
	}
	
}
