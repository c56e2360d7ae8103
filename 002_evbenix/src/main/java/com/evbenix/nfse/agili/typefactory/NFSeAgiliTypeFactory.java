/*
 * Configures the Agili variant of the NFSe pipeline over a pair of DOM documents: a main one and
 * an extended one that carries extra data. A static table maps input record codes to the Type
 * objects that build XML. init inserts the issuer's ChaveDigital into both documents, and
 * orderDocuments sorts top-level children. alteraDocumentosTomadorEstrangeiro reshapes the taker
 * address, and validate wraps the main document before the superclass checks it. Series, number
 * and issue date are read from the extended document.
 */
package com.evbenix.nfse.agili.typefactory;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.agili.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.agili.input.text.nfse.rps.TcDataEmissao;
import com.evbenix.nfse.agili.input.text.nfse.rps.TcDeclaracaoPrestacaoServico;
import com.evbenix.nfse.agili.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.agili.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.agili.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.agili.input.text.nfse.rps.TcItemLista;
import com.evbenix.nfse.agili.input.text.nfse.rps.TcListaServico;
import com.evbenix.nfse.agili.input.text.nfse.rps.TcRps;
import com.evbenix.nfse.agili.input.text.nfse.rps.TcSimplesNacional;
import com.evbenix.nfse.agili.input.text.nfse.rps.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.B2B;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIdentificacaoRPS;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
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
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class NFSeAgiliTypeFactory extends NFSeTypeFactory {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeAgiliTypeFactory.class);
	/**
	 * Filled once in the static block and shared by every instance, so one Type object serves
	 * every record with the same code.
	 */
	private static final Map<String, Type> LOCAL_MAP_AGILI = new HashMap<String, Type>();
	/**
	 * Child element names in the order used for sorting; filled on the first orderDocuments call
	 * and reused afterwards.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	
	static {
		LOCAL_MAP_AGILI.put("RPS", new TcDeclaracaoPrestacaoServico());
		LOCAL_MAP_AGILI.put("A", new TcRps());
		LOCAL_MAP_AGILI.put("B", new TcIdentificacaoRPS("DeclaracaoPrestacaoServico", "IdentificacaoRps"));
		LOCAL_MAP_AGILI.put("C", new TcDataEmissao());
		LOCAL_MAP_AGILI.put("E", new TcRegimeEspecialTributacao("DeclaracaoPrestacaoServico", "RegimeEspecialTributacao"));
		LOCAL_MAP_AGILI.put("F", new TcSimplesNacional());
		LOCAL_MAP_AGILI.put("I", new TcIdentificacaoRPS("DeclaracaoPrestacaoServico", "RpsSubstituido"));
		LOCAL_MAP_AGILI.put("J", new TcDadosServico("DeclaracaoPrestacaoServico"));
		LOCAL_MAP_AGILI.put("K", new TcValoresServicos("DeclaracaoPrestacaoServico", false, false, true));
		LOCAL_MAP_AGILI.put("KI", new TcListaServico());
		LOCAL_MAP_AGILI.put("K2", new TcItemLista());
		LOCAL_MAP_AGILI.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_AGILI.put("M", new TcIdentificacaoTomador());
		// M builds DadosTomador, and N and O name DadosTomador as their parent, so their isChildOf
		// checks match the node that M creates.
		LOCAL_MAP_AGILI.put("N", new TcEnderecoTomador("DadosTomador"));
		LOCAL_MAP_AGILI.put("O", new TcContatoTomador("DadosTomador"));
		LOCAL_MAP_AGILI.put("P", new TcIntermediario("DeclaracaoPrestacaoServico", "DadosIntermediario"));
		LOCAL_MAP_AGILI.put("Q", new TcConstrucaoCivil("DeclaracaoPrestacaoServico"));
		LOCAL_MAP_AGILI.put("Z", new TcOutrasInformacoes("DeclaracaoPrestacaoServico"));
		LOCAL_MAP_AGILI.put("ERP", new TcERP("DeclaracaoPrestacaoServico"));
		LOCAL_MAP_AGILI.put("B2B", new B2B("DeclaracaoPrestacaoServico"));
		
		// The codes from here on are the auxiliary-document and boleto records; BL28 and BL46
		// reuse Linha with different names.
		LOCAL_MAP_AGILI.put("EMAIL", new Email());
		LOCAL_MAP_AGILI.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_AGILI.put("BL", new Boleto());
		LOCAL_MAP_AGILI.put("BL5", new Titulo());
		LOCAL_MAP_AGILI.put("BL23", new Moeda());
		LOCAL_MAP_AGILI.put("BL27", new Instrucao());
		LOCAL_MAP_AGILI.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_AGILI.put("BL29", new Cedente());
		LOCAL_MAP_AGILI.put("BL35", new Sacado());
		LOCAL_MAP_AGILI.put("BL44", new Marketing());
		LOCAL_MAP_AGILI.put("BL46", new Linha("marketing"));
	}
	
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		// The list is empty only before the first call, so later calls skip the adds and no name
		// is added twice.
		if(ORDEM.isEmpty()){
			ORDEM.add("Rps");
			ORDEM.add("IdentificacaoPrestador");
			ORDEM.add("DadosTomador");
			ORDEM.add("DadosIntermediario");
			ORDEM.add("DadosConstrucaoCivil");
			ORDEM.add("RegimeEspecialTributacao");
			ORDEM.add("OptanteSimplesNacional");
			ORDEM.add("IssRetido");
			ORDEM.add("ResponsavelRetencao");
			ORDEM.add("CodigoAtividadeEconomica");
			ORDEM.add("CodigoCnae");
			ORDEM.add("ExigibilidadeIss");
			ORDEM.add("NumeroProcesso");
			ORDEM.add("MunicipioIncidencia");
			ORDEM.add("ValorServicos");
			ORDEM.add("ValorDescontos");
			ORDEM.add("ValorPis");
			ORDEM.add("ValorCofins");
			ORDEM.add("ValorInss");
			ORDEM.add("ValorIr");
			ORDEM.add("ValorCsll");
			ORDEM.add("ValorOutrasRetencoes");
			ORDEM.add("ValorBaseCalculoIss");
			ORDEM.add("Aliquota");
			ORDEM.add("ValorIss");
			ORDEM.add("ValorDeducaoConstCivil");
			ORDEM.add("ValorLiquido");
			ORDEM.add("ListaServico");
		}
		// Sorting acts on getFirstChild of each document, which is the root element when nothing
		// precedes it.
		XMLUtils.orderChildsNode(documento.getFirstChild(), ORDEM, false);
		XMLUtils.orderChildsNode(documentoExtendido.getFirstChild(), ORDEM, false);
		return super.orderDocuments(documento, documentoExtendido);
	}

	@Override
	public Type getTypeFor(String type) {
		// Returns null for a code not registered above, for example "X".
		return LOCAL_MAP_AGILI.get(type);
	}
	
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		// When no issuer is found, no ChaveDigital is added and control goes straight to
		// super.init.
		Emitente emitente = getEmitente(documento, documentoExtendido);
		if(emitente != null) {
			Element chaveDigital = documento.createElement("ChaveDigital");
			// The key text comes from the issuer's ParametroEmitente.
			chaveDigital.setTextContent(emitente.getParametro().getChavePrivada());
			
			try {
				Node identificacaoPrestador = XPathAPI.selectSingleNode(documento, "//IdentificacaoPrestador");
				// Inserting before the first child makes ChaveDigital the first element of
				// IdentificacaoPrestador; if that node has no children, getFirstChild is null and
				// insertBefore appends.
				identificacaoPrestador.insertBefore(chaveDigital, identificacaoPrestador.getFirstChild());
			} catch (TransformerException e) {
				LOGGER.error("Erro ao inserir chave digital no xml de envio padrão Agili", e);
			}
			try {
				Node identificacaoPrestador = XPathAPI.selectSingleNode(documentoExtendido, "//IdentificacaoPrestador");
				// chaveDigital belongs to documento, so a deep copy imported into
				// documentoExtendido is inserted instead of the original.
				identificacaoPrestador.insertBefore(documentoExtendido.importNode(chaveDigital, true), identificacaoPrestador.getFirstChild());
			} catch (TransformerException e) {
				LOGGER.error("Erro ao inserir chave digital no xml de envio extendido padrão Agili", e);
			}
		}
		return super.init(documento, documentoExtendido);
	}
	
	public Emitente getEmitente(Document document, Document documentExtendido) {
		Emitente emitente = null;
		try {
			// The * step accepts any wrapper between IdentificacaoPrestador and Cnpj, such as the
			// CpfCnpj element.
			Node node = XPathAPI.selectSingleNode(document , "//IdentificacaoPrestador/*/Cnpj");
			if(node != null) {
				// The CNPJ goes through Long.parseLong, so leading zeros are dropped ("0012"
				// becomes 12). A non-numeric value or a DAO failure is caught below, is logged,
				// and yields null.
				emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(node.getTextContent()));
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao localizar o emitente padrão Agili", e);
		}
		return emitente;
	}
	
	protected String getDataEmissao(Document document, Document documentExtendido){
		String dataEmissao = null;
		try {
			// Reads from the extended document, not the main one, and stays null when no
			// DataEmissao matches.
			Node node = XPathAPI.selectSingleNode(documentExtendido, "//Rps/DataEmissao");
			if(node != null) {
				dataEmissao = node.getTextContent();
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao localizar a data de emissão padrão Agili", e);
		}
		return dataEmissao;
	}
	
	@Override
	public String getSerie(Document document, Document documentExtendido) {
		String serie = null;
		try {
			// Like the other readers, only the first match in the extended document is used.
			Node node = XPathAPI.selectSingleNode(documentExtendido, "//Rps/IdentificacaoRps/Serie");
			if(node != null) {
				serie = node.getTextContent();
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao localizar a serie padrão Agili", e);
		}
		return serie;
	}
	
	@Override
	public Long getNNFIni(Document document, Document documentExtendido) {
		Long numero = null;
		try {
			Node node = XPathAPI.selectSingleNode(documentExtendido, "//Rps/IdentificacaoRps/Numero");
			if(node != null) {
				// Only TransformerException is caught, so a non-numeric Numero throws
				// NumberFormatException to the caller.
				numero = Long.parseLong(node.getTextContent());
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao localizar o numero do rps padrão Agili", e);
		}
		return numero;
	}
	
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream os)
			throws ParseException {
		try {
		    // A Transformer with no stylesheet writes the DOM unchanged to os; failures are logged
		    // and not rethrown.
		    Transformer trans = TransformerFactory.newInstance().newTransformer();
		    trans.transform( new DOMSource(doc), new StreamResult(os) );
		}catch (Exception e){
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	public Document [] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido){
		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			// A blank TomadorEstrangeiro defaults to "2", so only a literal "1" takes the foreign
			// branch; a missing node takes the else branch.
			if(elTomadorEstrangeiro != null && StringUtils.defaultIfBlank(elTomadorEstrangeiro.getTextContent(), "2").equals("1")){
				// The leading * selects the root element and // then searches below it; only the
				// first match is changed, and only in the main document.
				Node elLocalEndereco = XPathAPI.selectSingleNode(documento, "*//DadosTomador/LocalEndereco");
				if(elLocalEndereco != null){
					elLocalEndereco.setTextContent("2");
				}
				
				// The domestic address fields are removed from both documents while Descricao and
				// CodigoPais stay. These removals must run before the rename below, because their
				// paths name Endereco.
				removeUselessTag("*//DadosTomador/Endereco/TipoLogradouro", documento, documentoExtendido);
				removeUselessTag("*//DadosTomador/Endereco/Logradouro", documento, documentoExtendido);
				removeUselessTag("*//DadosTomador/Endereco/Numero", documento, documentoExtendido);
				removeUselessTag("*//DadosTomador/Endereco/Complemento", documento, documentoExtendido);
				removeUselessTag("*//DadosTomador/Endereco/Bairro", documento, documentoExtendido);
				removeUselessTag("*//DadosTomador/Endereco/CodigoMunicipio", documento, documentoExtendido);
				removeUselessTag("*//DadosTomador/Endereco/Uf", documento, documentoExtendido);
				removeUselessTag("*//DadosTomador/Endereco/Cep", documento, documentoExtendido);
				
				Node elEndereco = XPathAPI.selectSingleNode(documento, "*//DadosTomador/Endereco");
				if(elEndereco != null){
					// renameNode with a null namespace gives EnderecoExterior no namespace.
					documento.renameNode(elEndereco, null, "EnderecoExterior");
				}
				Node elEnderecoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//DadosTomador/Endereco");
				if(elEnderecoEx != null){
					documentoExtendido.renameNode(elEnderecoEx, null, "EnderecoExterior");
				}
			}else{
				// A domestic taker loses only Descricao, and CodigoPais is left as built.
				removeUselessTag("*//DadosTomador/Endereco/Descricao", documento, documentoExtendido);
			}
		} catch (TransformerException e) {
			LOGGER.error(e);
		}
		// Runs in either branch and also after an XPath error, and its result is what this method
		// returns.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
	
	/**
	 * Removes only the first match of caminho, separately in each document, and skips a document
	 * with no match. An XPath error is logged, and it ends the call before the remaining document
	 * is searched.
	 */
	private void removeUselessTag(String caminho, Document documento, Document documentoExtendido){
		try {
			Node element = XPathAPI.selectSingleNode(documento, caminho);
			if(element != null){
				element.getParentNode().removeChild(element);
			}
			element = XPathAPI.selectSingleNode(documentoExtendido, caminho);
			if(element != null){
				element.getParentNode().removeChild(element);
			}
		} catch (TransformerException e) {
			LOGGER.error(e);
		}
	}
	
	@Override
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		// doc starts as document, so if the builder cannot be created, the unwrapped original is
		// what gets validated.
		Document doc = document;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element validarDeclaracaoPrestacaoServico = doc.createElement("ValidarDeclaracaoPrestacaoServico");
			// setAttribute stores xmlns as an ordinary attribute on an element created without a
			// namespace.
			validarDeclaracaoPrestacaoServico.setAttribute("xmlns", "http://www.agili.com.br/nfse.xsd");
			doc.appendChild(validarDeclaracaoPrestacaoServico);
			// importNode copies the root element, so wrapping leaves the caller's document
			// unchanged.
			validarDeclaracaoPrestacaoServico.appendChild(doc.importNode(document.getDocumentElement(), true));
		} catch (ParserConfigurationException e) {
			LOGGER.error("Erro ao criar validação do rps padrão Agili", e);
		}
		return super.validate(parametro, doc, error);
	}
	
}
