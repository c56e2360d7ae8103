/*
 * Sets up the conversion of RPS text records into this municipality's Nota layout. A static map
 * sends each record code to the Type that writes its elements. A static list sets the order of
 * Nota's children, and the ordering step also sorts Tomador and its Endereco. Other overrides read
 * the issue date, RPS number and series back from the built documents, look up the issuer by CNPJ,
 * and write the document out unsigned. init blanks PASNF/Numero, which the batch monitor later
 * fills.
 */
package com.evbenix.nfse.lencoispaulista.typefactory;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.lencoispaulista.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.lencoispaulista.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.lencoispaulista.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.lencoispaulista.input.text.nfse.rps.TcIdentificacaoNota;
import com.evbenix.nfse.lencoispaulista.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.lencoispaulista.input.text.nfse.rps.TcInfNota;
import com.evbenix.nfse.lencoispaulista.input.text.nfse.rps.TcNota;
import com.evbenix.nfse.lencoispaulista.input.text.nfse.rps.TcPrestador;
import com.evbenix.nfse.lencoispaulista.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.lencoispaulista.input.text.nfse.rps.TsDataEmissao;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeLencoisPaulistaTypeFactory extends NFSeTypeFactory {

	/**
	 * Filled once when the class loads and shared by every instance. getTypeFor returns null for
	 * any code not put here.
	 */
	private static final Map<String, Type> MAP_LP = new HashMap<String, Type>();
	private static final List<String> ORDEM_LP = new ArrayList<String>();
	private static final Logger LOGGER = Logger.getLogger(NFSeLencoisPaulistaTypeFactory.class);
	private static final String TAG_RAIZ = "Nota";
	
	static {
		// Mapeamento campo a campo do arquivo TXT para XML.
		MAP_LP.put("RPS", new TcNota());
		MAP_LP.put("A", new TcInfNota()); 
		MAP_LP.put("B", new TcIdentificacaoNota());
		MAP_LP.put("C", new TsDataEmissao());
		MAP_LP.put("J", new TcDadosServico());
		MAP_LP.put("K", new TcValores());
		MAP_LP.put("L", new TcPrestador());
		MAP_LP.put("M", new TcIdentificacaoTomador());
		MAP_LP.put("N", new TcEnderecoTomador());
		MAP_LP.put("O", new TcContato());
		
		// Tags Complementares em commons
		MAP_LP.put("X1", new TcDadosAuxiliares(TAG_RAIZ));
		MAP_LP.put("Z", new TcOutrasInformacoes(TAG_RAIZ));
		// Adds the common complementary handlers to the same map under the Nota root. If one of
		// them uses a key already present above, HashMap replaces the earlier handler.
		criarTagsComplementares(MAP_LP, TAG_RAIZ);
	}
	
	static {
		// Ordem dos elementos filhos da raiz Nota
		ORDEM_LP.add("Versao");
		ORDEM_LP.add("InscricaoMunicipal");
		ORDEM_LP.add("PASNF");
		ORDEM_LP.add("Tomador");
		ORDEM_LP.add("CidadeExecucao");
		ORDEM_LP.add("Descricao");
		ORDEM_LP.add("ValorTotal");
		ORDEM_LP.add("ValorDeducao");
		ORDEM_LP.add("Aliquota");
		ORDEM_LP.add("ValorPIS");
		ORDEM_LP.add("ValorCOFINS");
		ORDEM_LP.add("RetencaoIRRF");
		ORDEM_LP.add("RetencaoINSS");
		ORDEM_LP.add("RetencaoPIS");
		ORDEM_LP.add("RetencaoCOFINS");
		ORDEM_LP.add("RetencaoCSLL");
		ORDEM_LP.add("EnviarEmail");
		ORDEM_LP.add("TributacaoISS");
		ORDEM_LP.add("RecolhimentoFora");
	}
	
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		try {
			final Element elNumero = (Element) XPathAPI.selectSingleNode(documento,
					"//PASNF/Numero");
			// Empties PASNF/Numero before the superclass init runs. If the element is missing, the
			// resulting NullPointerException is caught and only logged, and init continues.
			elNumero.setTextContent("");
		} catch (Exception e) {
			LOGGER.error("Nao foi possivel alterar o valor do PASNF");
		}
		return super.init(documento, documentoExtendido);
	}
	
	@Override
	public Document[] orderDocuments(Document document, Document extendedDocument) {
		// Both trees are ordered with the same list, so the main and extended documents keep
		// matching child sequences.
		XMLUtils.orderChildsNode(
				document.getFirstChild(), ORDEM_LP, false);
		XMLUtils.orderChildsNode(
				extendedDocument.getFirstChild(), ORDEM_LP, false);

		try {
			// An error with Tomador is logged and does not stop the Endereco ordering in the next
			// block.
			final Element elTomador = (Element) XPathAPI.selectSingleNode(
					document, "//Tomador");
			final Element elTomadorEx = (Element) XPathAPI.selectSingleNode(
					extendedDocument, "//Tomador");
			List<String> listOfOrder = getListOfOrderToTomador();
			XMLUtils.orderChildsNode(elTomador, listOfOrder, false);
			XMLUtils.orderChildsNode(elTomadorEx, listOfOrder, false);
		} catch (TransformerException e) {
			LOGGER.error(
					"Nao foi possivel encontrar o campo Tomador do RPS para ordenação");
		} catch (Exception e) {
			LOGGER.error("Nao foi possivel ordernar o campo Tomador do RPS");
		}

		try {
			final Element elEnderecoTomador = (Element) XPathAPI
					.selectSingleNode(document, "//Tomador/Endereco");
			final Element elEnderecoTomadorEx = (Element) XPathAPI
					.selectSingleNode(extendedDocument, "//Tomador/Endereco");
			List<String> listOfOrder = getListOfOrderToEnderecoTomador();
			XMLUtils.orderChildsNode(elEnderecoTomador, listOfOrder, false);
			XMLUtils.orderChildsNode(elEnderecoTomadorEx, listOfOrder, false);
		} catch (TransformerException e) {
			LOGGER.error(
					"Nao foi possivel encontrar o campo Tomador/Endereco do RPS para ordenação");
		} catch (Exception e) {
			LOGGER.error("Nao foi possivel ordernar o campo Tomador/Endereco do RPS");
		}
		return new Document[] { document, extendedDocument };
	}
	
	@Override
	public Type getTypeFor(String type) {
		return MAP_LP.get(type);
	}
	
	/**
	 * Builds a new list on each call. Arrays.asList returns a fixed-size view, so callers cannot
	 * add or remove entries.
	 */
	private List<String> getListOfOrderToEnderecoTomador() {
		final String[] order = { "Logradouro", "Numero", "Complemento", "Bairro",
				"Municipio" };
		return Arrays.asList(order);
	}
	
	private List<String> getListOfOrderToTomador() {
		final String[] order = { "CPF_CNPJ", "Nome", "Endereco", "Email",
				"Particular" };
		return Arrays.asList(order);
	}
	
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			// Re-parses the main document from its serialized string, so the XPath lookup below
			// runs on a freshly parsed tree.
			document = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(document));
			// Prefers CnpjEmissor under the extended Nota root and falls back to the prestador
			// CNPJ in the main document. If neither exists, null is returned.
			Node node = XPathAPI.selectSingleNode(documentExtendido, "/Nota/CnpjEmissor");
			if (node == null) {
				node = XPathAPI.selectSingleNode(document, "*//IdentificacaoPrestador/Cnpj");
			}
			if (node == null) {
				return null;
			}
			// The CNPJ text must be digits only. Dots, slashes or spaces throw
			// NumberFormatException, which is logged and returns null.
			long cnpj = Long.parseLong(node.getTextContent());
			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ do Emitente com formato incorreto");
			return null;
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		} catch (SQLException e) {
			LOGGER.error("Erro ao retornar emitente: " + e.getMessage(), e);
			return null;
		}
	}
	
	@Override
	protected String getDataEmissao(Document doc, Document docExtendido) {
		Node node;
		try {
			// Returns the PASNF/Data text as is, or null when it is absent. Unlike the other
			// readers here, XPath errors are rethrown as unchecked exceptions.
			node = XPathAPI.selectSingleNode(doc, "*//PASNF/Data");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		Node node;
		try {
			// The RPS number and series come from the extended document, not the main one.
			node = XPathAPI.selectSingleNode(docExtendido,"//numeroRPS");
			if (node == null) {
				return null;
			}
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
	@Override
	public String getSerie(Document doc, Document docExtendido) {
		Node node;
		try {
			node = XPathAPI.selectSingleNode(docExtendido, "//serieRPS");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
	@Override
	public void singn(Document doc, IEmitenteProvider provider, final OutputStream baos)
			throws ParseException {
		try {
			// Writes the document serialized as UTF-8 with no signature applied, then flushes and
			// closes the stream, so the caller cannot write to it afterwards. An IOException is
			// logged, not thrown.
			baos.write(FilaScanner.extractDocument(doc, "UTF-8").getBytes("UTF-8"));
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Caso o NFSe seja para um tomador estrangeiro, deve ser modificado o
	 * código do município, pois necessariamente o código deve ser <b>0</b>
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento,
			Document documentoExtendido) {
		// Only a foreign tomador triggers the change. Both documents get Municipio "0" so they
		// stay consistent, and a missing element in either one is skipped.
		if (isTomadorEstrangeiro(documento, documentoExtendido)) {
			final String pathMunicipio = "*//Tomador/Endereco/Municipio";
			Element elMunicipio = null;
			Element elMunicipioEx = null;
			try {
				elMunicipio = (Element) XPathAPI.selectSingleNode(documento,
						pathMunicipio);
				elMunicipioEx = (Element) XPathAPI.selectSingleNode(
						documentoExtendido, pathMunicipio);
			} catch (TransformerException e) {
				LOGGER.error("Nao foi possivel encontrar o municipio do tomador. Path utilizado: "
						+ pathMunicipio);
			}
			if (elMunicipio != null) {
				elMunicipio.setTextContent("0");
			}
			if (elMunicipioEx != null) {
				elMunicipioEx.setTextContent("0");
			}
		}
		
		return new Document[] { documento, documentoExtendido };
	}
	
	/**
	 * Verifica se o campo TomadorEstrangeiro do documento estendido
	 * esta preenchido com o valor 1.
	 */
	public boolean isTomadorEstrangeiro(Document documento,
			Document documentoExtendido) {

		Element elTomadorEstrangeiro;
		try {
			elTomadorEstrangeiro = (Element) XPathAPI.selectSingleNode(
					documentoExtendido, "*//TomadorEstrangeiro");
			if (elTomadorEstrangeiro == null
					|| elTomadorEstrangeiro.getTextContent() == null
					|| elTomadorEstrangeiro.getTextContent().trim().isEmpty()) {
				// Throwing here sends a missing or blank element into the catch block, which
				// returns false.
				throw new Exception();
			}

		}
		catch (final Exception e) {
			LOGGER.error("Nao existe campo TomadorEstrangeiro no XML de envio");
			return false;
		}
		// Only the exact trimmed text "1" counts as foreign; "0", "2" or "S" all return false.
		return elTomadorEstrangeiro.getTextContent().trim().equals("1");
	}
}
