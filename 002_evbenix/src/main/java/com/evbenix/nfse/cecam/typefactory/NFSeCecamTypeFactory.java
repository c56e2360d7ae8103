/*
 * Maps Cecam NFS-e record codes to the Type objects that parse them, then prepares the resulting
 * XML pair, a document plus its extended copy, before the shared NFS-e processing runs. init adds
 * a LocalPrestacao element worked out from the provider's municipality and the property
 * registration. It then gives every item the note-level IssRetido and Pais values and reorders the
 * root's children and each item's children into the fixed Cecam sequence. Both documents are
 * edited in step, with items matched by position. Provider data comes from the emitter DAO, keyed
 * by the CnpjPrestador of the extended document.
 */
package com.evbenix.nfse.cecam.typefactory;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.cecam.input.text.TcDadosItensNotaFiscal;
import com.evbenix.nfse.cecam.input.text.TcDadosNotaFiscal;
import com.evbenix.nfse.cecam.input.text.TcEmissao;
import com.evbenix.nfse.cecam.input.text.TcIdentificacaoNotaFiscal;
import com.evbenix.nfse.cecam.input.text.TcLocalPrestacao;
import com.evbenix.nfse.cecam.input.text.TcObra;
import com.evbenix.nfse.cecam.input.text.TcObservacao;
import com.evbenix.nfse.cecam.input.text.TcPrestador;
import com.evbenix.nfse.cecam.input.text.TcServico;
import com.evbenix.nfse.cecam.input.text.TcSituacao;
import com.evbenix.nfse.cecam.input.text.TcSubstituta;
import com.evbenix.nfse.cecam.input.text.TcTomador;
import com.evbenix.nfse.cecam.input.text.TcTomadorContato;
import com.evbenix.nfse.cecam.input.text.TcTomadorEndereco;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.integracao.types.B2B;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.DocumentoAuxiliar;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.Email;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Boleto;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Cedente;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Instrucao;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Marketing;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Moeda;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Sacado;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Titulo;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.instrucao.Linha;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NFSeCecamTypeFactory extends NFSeTypeFactory{
	
	/**
	 * Static registry shared by all instances and filled once in the static block. Keys are record
	 * codes, and getTypeFor returns null for any code not put here.
	 */
	private static final Map<String, Type> MAP_CECAM = new HashMap<String, Type>();
	
	/**
	 * Target order for the children of the root element of both documents, handed to
	 * XMLUtils.orderChildsNode by orderDocuments.
	 */
	private static final List<String> ORDEM_CECAM = new ArrayList<String>();

	private static final Logger LOGGER = Logger.getLogger(NFSeCecamTypeFactory.class);
	
	static {
		//RPS
		MAP_CECAM.put("RPS", new TcDadosNotaFiscal());
		//RPS
		
		//Dados da Nota Fiscal
		MAP_CECAM.put("B", new TcIdentificacaoNotaFiscal());
		MAP_CECAM.put("C", new TcEmissao());
		MAP_CECAM.put("H", new TcSituacao());
		MAP_CECAM.put("I", new TcSubstituta());
		MAP_CECAM.put("J", new TcServico());
		MAP_CECAM.put("J1",new TcLocalPrestacao());
		MAP_CECAM.put("KI", new SingleType("DadosNotaFiscal", "TAG_NAO_UTILIZADA"));
		MAP_CECAM.put("K2", new TcDadosItensNotaFiscal());
		MAP_CECAM.put("L", new TcPrestador());
		MAP_CECAM.put("M", new TcTomador());
		MAP_CECAM.put("N", new TcTomadorEndereco());
		MAP_CECAM.put("O", new TcTomadorContato());
		MAP_CECAM.put("Q", new TcObra());
		MAP_CECAM.put("X1", new TcDadosAuxiliares());
		MAP_CECAM.put("Z", new TcObservacao());
		//Dados da Nota Fiscal
	
		
		//ERP
		MAP_CECAM.put("ERP", new TcERP("DadosNotaFiscal"));
		//ERP
		
		
		//B2B
		MAP_CECAM.put("B2B", new B2B());
		//B2B
		
		
		//Email
		MAP_CECAM.put("EMAIL", new Email());
		//Email
		
		
		//BOLETO
		MAP_CECAM.put("DA", new DocumentoAuxiliar());
		MAP_CECAM.put("BL", new Boleto());
		MAP_CECAM.put("BL5", new Titulo());
		MAP_CECAM.put("BL23", new Moeda());
		MAP_CECAM.put("BL27", new Instrucao());
		// Linha is registered twice, under BL28 and BL46, so both line records use one class and
		// differ only in the constructor argument.
		MAP_CECAM.put("BL28", new Linha("instrucao"));
		MAP_CECAM.put("BL29", new Cedente());
		MAP_CECAM.put("BL35", new Sacado());
		MAP_CECAM.put("BL44", new Marketing());
		MAP_CECAM.put("BL46", new Linha("marketing"));
		//BOLETO
		
		
		//Ordenamento
		ORDEM_CECAM.add("ID");
		ORDEM_CECAM.add("NumeroNF");
		ORDEM_CECAM.add("SituacaoNF");
		ORDEM_CECAM.add("TipoNF");
		ORDEM_CECAM.add("Emissao");
		ORDEM_CECAM.add("CNPJCPFTomador");
		ORDEM_CECAM.add("NomeTomador");
		ORDEM_CECAM.add("UFTomador");
		ORDEM_CECAM.add("CidadeTomador");
		ORDEM_CECAM.add("EnderecoTomador");
		ORDEM_CECAM.add("NumeroTomador");
		ORDEM_CECAM.add("ComplementoTomador");
		ORDEM_CECAM.add("BairroTomador");
		ORDEM_CECAM.add("CEPTomador");
		ORDEM_CECAM.add("EmailTomador");
		ORDEM_CECAM.add("Observacao");
		ORDEM_CECAM.add("NFSubstituta");
		// parseLocalPrestacao appends LocalPrestacao at the end of the root, so this entry is what
		// moves it back among the location fields when orderDocuments runs.
		ORDEM_CECAM.add("LocalPrestacao");
		ORDEM_CECAM.add("DescricaoLocalPrestacao");
		ORDEM_CECAM.add("DescricaoLocalPrestacaoComplementar");
		ORDEM_CECAM.add("InscricaoImovel");
		ORDEM_CECAM.add("UFLocalPrestacao");
		ORDEM_CECAM.add("CidadeLocalPrestacao");
		ORDEM_CECAM.add("EnderecoLocalPrestacao");
		ORDEM_CECAM.add("NumeroLocalPrestacao");
		ORDEM_CECAM.add("ComplementoLocalPrestacao");
		ORDEM_CECAM.add("BairroLocalPrestacao");
		ORDEM_CECAM.add("CEPLocalPrestacao");
		ORDEM_CECAM.add("MotivoCancelamento");
		ORDEM_CECAM.add("TipoDocumento");
		// Repeated item element; its own children are sorted afterwards by orderChildsOfItens
		// using getOrderOfItens.
		ORDEM_CECAM.add("DadosItensNotaFiscal");
		ORDEM_CECAM.add("DadosImpostosNotaFiscal");
		//Ordenamento
	}

	/**
	 * Returns the parser Type for a record code such as J1 or BL28, or null for an unregistered
	 * code, since the map has no default.
	 */
	public Type getTypeFor(String type) {
		return MAP_CECAM.get(type);
	}
	
	/**
	 * Order matters here. LocalPrestacao is appended last under the root, so orderDocuments must
	 * run after parseLocalPrestacao to put it in place, and the superclass then receives the
	 * prepared pair.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		parseLocalPrestacao(documento, documentoExtendido);
		parseItensNotaFiscal(documento, documentoExtendido);
		orderDocuments(documento, documentoExtendido);
		
		return super.init(documento, documentoExtendido);
	}

	/**
	 * Builds the LocalPrestacao code. It is 1 when the service city equals the provider's
	 * municipality and 4 otherwise, and 2 replaces either when a usable InscricaoImovel exists.
	 * Example: city matches and InscricaoImovel is 0 gives 1; city differs and InscricaoImovel is
	 * 12345 gives 2.
	 */
	private void parseLocalPrestacao(Document documento, Document documentoExtendido) {
		final int PRESTACAO_PRESTADOR = 1;
		final int PRESTACAO_IMOVEL = 2;
		final int PRESTACAO_FORA_MUNICIPIO = 4;
		
		Element elLocalPrestacao = documento.createElement("LocalPrestacao");
		
		if(isMunicipioPrestacaoEqualsMunicipioPrestador(documento, documentoExtendido)){
			elLocalPrestacao.setTextContent(String.valueOf(PRESTACAO_PRESTADOR));
			
		} else{
			elLocalPrestacao.setTextContent(String.valueOf(PRESTACAO_FORA_MUNICIPIO));
		}
		
		// Runs after the city test, so a property registration always overrides the 1 or 4 result.
		if(hasValidInscricaoImovel(documento, documentoExtendido)){
			elLocalPrestacao.setTextContent(String.valueOf(PRESTACAO_IMOVEL));
		}
		
		// The element belongs to documento, so the extended copy receives a deep import rather
		// than the same node, because a DOM node cannot be appended to a different document.
		documento.getFirstChild().appendChild(elLocalPrestacao);
		documentoExtendido.getFirstChild().appendChild(documentoExtendido.importNode(elLocalPrestacao, true));
		
	}

	/**
	 * True only for a present, non-blank value other than the exact string 0. An XPath failure is
	 * logged and treated as absent. "00" passes, because only the literal 0 is rejected.
	 */
	private boolean hasValidInscricaoImovel(Document documento, Document documentoExtendido) {
		Element elInscricaoImovel = null;
		try {
			// Searches only the plain document; with the // path the first InscricaoImovel
			// anywhere in the tree wins.
			elInscricaoImovel = (Element)XPathAPI.selectSingleNode(documento, "//InscricaoImovel");
		} catch (TransformerException e) {
			LOGGER.error("Erro ao validar a tag InscricaoImovel para gerar o LocalPrestacao", e);
		}
		
		return elInscricaoImovel != null
				&& elInscricaoImovel.getTextContent() != null
				&& !elInscricaoImovel.getTextContent().trim().isEmpty()
				&& !elInscricaoImovel.getTextContent().equals("0");
	}

	/**
	 * Modifica o valor das tags Retido e Pais para o valor utilizado. Normalmente
	 * o Retido eh utilizado a mesma informacao para todos os itens. Para o tag Pais
	 * tambem sera aplicado a mesmoa informacao pra todos os itens. Caso a informacao 
	 * nao seja explicita no documento ai sera tido como padrao N para o Retido e vazio para o Pais.
	 * 
	 * @param documento
	 * @param documentoExtendido
	 */
	private void parseItensNotaFiscal(Document documento,Document documentoExtendido) {
		NodeList itensNF = null;
		NodeList itensNFEx = null;

		try {
			// The two lists are paired by index in the loop below, so item i of one document is
			// taken to be item i of the other.
			itensNF = XPathAPI.selectNodeList(documento, "//DadosItensNotaFiscal");
			itensNFEx = XPathAPI.selectNodeList(documentoExtendido, "//DadosItensNotaFiscal");

			if (itensNF == null) {
				throw new Exception("Nao existe itens para essa nota");
			}
		} catch (TransformerException e) {
			LOGGER.error("Nao foi possivel encontrar a lista de Itens da NFS",e);
		} catch (Exception e) {
			LOGGER.error("Por algum motivo o documento em questao nao possui itens",e);
			return;
		}

		boolean isIssRetido;
		try {
			// If the tag is missing, elIssRetido is null and getTextContent throws
			// NullPointerException, which the generic handler below catches, so the default N
			// applies.
			Element elIssRetido = (Element) XPathAPI.selectSingleNode(documentoExtendido, "//IssRetido");
			// Only the exact text 1 counts as retained: 1 gives S, while 2 or empty gives N.
			isIssRetido = elIssRetido.getTextContent().equals("1");
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar a tag do IssRetido. Sera utilizado o padrao NAO", e);
			isIssRetido = false;
		} catch (Exception e) {
			LOGGER.error("Erro ao extrair o TextContent do IssRetido. Sera utilizado o padrao NAO", e);
			isIssRetido = false;
		}
		String valueIssRetido = isIssRetido ? "S" : "N";
		
		
		// This empty default stays when Pais is missing or unreadable, so every item then gets an
		// empty Pais.
		String pais = "";
		try {
			// Takes the first Pais node anywhere in the extended document.
			Element elPais = (Element) XPathAPI.selectSingleNode(documentoExtendido, "//Pais");
			pais = elPais.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar a tag Pais do tomador", e);
		} catch (Exception e) {
			LOGGER.error("Erro ao extrair o TextContent do Pais", e);
		}

		// A TransformerException on one item is logged and the loop moves on to the next; the item
		// number in the message is 1-based.
		for (int i = 0; i < itensNF.getLength(); i++) {
			try {
				Element item = (Element) itensNF.item(i);
				Element itemEx = (Element) itensNFEx.item(i);

				// Modificando o valor de Retido para o mesmo em todos os itens
				Element elRedito = (Element) XPathAPI.selectSingleNode(item,	"Retido");
				Element elReditoEx = (Element) XPathAPI.selectSingleNode(itemEx,"Retido");
				
				// Modificando o valor de Pais para o mesmo em todos os itens
				Element elPais = (Element) XPathAPI.selectSingleNode(item,	"Pais");
				Element elPaisEx = (Element) XPathAPI.selectSingleNode(itemEx,"Pais");

				// Both copies get identical values, so documento and documentoExtendido stay
				// consistent item by item.
				elRedito.setTextContent(valueIssRetido);
				elReditoEx.setTextContent(valueIssRetido);
				
				elPais.setTextContent(pais);
				elPaisEx.setTextContent(pais);
			} catch (TransformerException e) {
				LOGGER.error("Nao foi possivel processar o item " + (i + 1)
						+ " da nota", e);
			}
		}
	}

	/**
	 * Sorts the root children of both documents by ORDEM_CECAM and then each item's children. The
	 * documents change in place, and the returned array only wraps the same two objects.
	 */
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		XMLUtils.orderChildsNode(documento.getFirstChild(), ORDEM_CECAM, false);
		XMLUtils.orderChildsNode(documentoExtendido.getFirstChild(), ORDEM_CECAM, false);
		
		orderChildsOfItens(documento, documentoExtendido);
		
		return new Document[] {documento, documentoExtendido};
	}

	/**
	 * Items are paired by index between the two documents, as in parseItensNotaFiscal. Any
	 * exception on one item is logged and the rest are still ordered.
	 */
	private void orderChildsOfItens(Document documento,Document documentoExtendido) {
		NodeList itensNF = null;
		NodeList itensNFEx = null;

		try {
			itensNF = XPathAPI.selectNodeList(documento, "//DadosItensNotaFiscal");
			itensNFEx = XPathAPI.selectNodeList(documentoExtendido, "//DadosItensNotaFiscal");

			if (itensNF == null) {
				throw new Exception("Nao existe itens para essa nota");
			}
		} catch (TransformerException e) {
			LOGGER.error("Nao foi possivel encontrar a lista de Itens da NFS", e);
		} catch (Exception e) {
			LOGGER.error("Por algum motivo o documento em questao nao possui itens",e);
		}

		for (int i = 0; i < itensNF.getLength(); i++) {
			try {
				Element item = (Element) itensNF.item(i);
				XMLUtils.orderChildsNode(item, getOrderOfItens(), false);
				


				Element itemEx = (Element) itensNFEx.item(i);
				XMLUtils.orderChildsNode(itemEx, getOrderOfItens(), false);

			} catch (Exception e) {
				LOGGER.error("Nao foi possivel ordernars o item " + (i + 1) + " da nota", e);
			}
		}		
	}

	
	/**
	 * Builds a new fixed-size list on each call. Retido and Pais, the tags rewritten by
	 * parseItensNotaFiscal, come last in each item.
	 */
	private List<String> getOrderOfItens() {
		String[] array = {"ItemAtividade", "TextoItem", "ValorItem", "ValorDeducao", "Retido", "Pais"};
		
		return Arrays.asList(array);
	}

	/**
	 * Looks up the provider by the CnpjPrestador text of the extended document, parsed as a long.
	 * A value with dots or slashes fails with NumberFormatException and gives null, and so do a
	 * missing tag, an XPath error or an SQL error.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			document = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(document));
			Node node = XPathAPI.selectSingleNode(documentExtendido, "//CnpjPrestador");
			if(node == null){
				return null;
			}
			// Leading zeros are lost in the long, so 01234567000189 becomes 1234567000189, and the
			// DAO is queried with that number.
			long cnpj = Long.parseLong(node.getTextContent());
			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ do Emitente com formato incorreto", e);
			return null;
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		} catch (SQLException e) {
			LOGGER.error("Erro ao retornar emitente: " + e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Returns the raw Emissao text of the extended document, or null when it is absent. XPath
	 * failures are rethrown unchecked, not logged.
	 */
	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(docExtendido, "//Emissao");
			if(node == null){
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Always returns null; no series is read from either document.
	 */
	public String getSerie(Document doc, Document docExtendido) {
		return null;
	}
	
	
	/**
	 * Reads ID from the plain document, with the document itself as the namespace node. Returns
	 * null when the tag is absent or on an XPath error.
	 */
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			// The RPS number is its ID (NumeroNF, the NFS-e number, goes out as zeros)
			Node node = XPathAPI.selectSingleNode(doc, "//ID", doc);
			if(node == null){
				return null;
			}
			// A non-numeric ID throws NumberFormatException, which is not caught here.
			return Long.parseLong(node.getTextContent());
			
		}catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Writes the extracted document text unchanged, as bytes in the platform default charset, and
	 * applies no signature. It then flushes and closes the caller's stream. An IOException is only
	 * logged, not rethrown.
	 */
	public void singn(Document doc, IEmitenteProvider provider,
			OutputStream baos) throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	
	/**
	 * Verifica se a Tag<b>CidadeLocalPrestacao</b> eh seja a mesma do emitente.
	 * 
	 * @param documento
	 * @param documentoExtendido
	 * @return boolean se o municipio eh o mesmo do emitente
	 */
	private boolean isMunicipioPrestacaoEqualsMunicipioPrestador(Document documento, Document documentoExtendido){
		// Triggers an emitter DAO lookup on every call, so each parseLocalPrestacao run queries
		// the database here.
		Emitente emitente = getEmitente(documento, documentoExtendido);
		
		final String tagName = "CidadeLocalPrestacao";
		
		Node nodeCodigoMunicipioPrestacao = null;
		try {
			// From the document node, * selects the root element, so the tag is found only as a
			// descendant of the root element.
			nodeCodigoMunicipioPrestacao = XPathAPI.selectSingleNode(documento, "*//" + tagName);
			
			// A missing or blank value is only logged, and the comparison below still runs.
			if(nodeCodigoMunicipioPrestacao == null || nodeCodigoMunicipioPrestacao.getTextContent().trim().isEmpty()){
				LOGGER.error("Nao foi possivel encontrar a informacao: " + tagName + ". Isso pode causar uma interpretacao incorreta por parte do sistema");
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao validar se o o municipio de incidencia é o mesmo do emitente", e);
			return false;
		}
		
		try{
			// Compares the raw text with the emitter's municipality code as strings, so they must
			// match exactly: 4205407 equals 4205407, but a padded value would not. A null node or
			// emitter raises NullPointerException, caught below, which gives false and so code 4.
			return nodeCodigoMunicipioPrestacao.getTextContent().equals(emitente.getCodigoMunicipio().toString());
		}catch(NullPointerException e){
			LOGGER.error("Erro ao validar se o o municipio de incidencia é o mesmo do emitente", e);
			return false;
		}
	}


}
