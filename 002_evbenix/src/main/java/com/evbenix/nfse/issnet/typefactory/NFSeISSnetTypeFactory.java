/*
 * Builds and prepares ISSnet service-invoice XML from text records. Record identifiers are turned
 * into Type handlers through one static table shared by every instance. init adjusts the plain and
 * extended documents by issuer settings, then hands both to the parent. validate wraps the
 * document under an Rps root that declares the tc prefix and passes it to the XML parser for this
 * document type, and singn writes the extracted document text to the caller's stream.
 * getDadosEmail merges recipient addresses from the extended document, its B2B data and the stored
 * invoice, while the two tomador methods edit both documents in place and return them as given.
 */
package com.evbenix.nfse.issnet.typefactory;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.sped.input.text.integracao.types.B2B;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcContato;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcDadosAuxiliares;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcDadosServico;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcDadosTomador;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcEndereco;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcIdentificacaoPrestador;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcIdentificacaoRPS;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcInfRps;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcRPS;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcValores;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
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
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class NFSeISSnetTypeFactory extends NFSeTypeFactory {

	/**
	 * Filled once in the static block, so each Type value is a single instance reused for every
	 * lookup and every document.
	 */
	private static final Map<String, Type> LOCAL_MAP_ISSNET;
	private static Logger logger = Logger.getLogger(NFSeISSnetTypeFactory.class);
	
	static {
		LOCAL_MAP_ISSNET = new HashMap<String, Type>();

		// Registros referentes ao XML
		LOCAL_MAP_ISSNET.put("RPS", new _TcRPS());
		// Single letters name parts of tc:InfRps; C to H are simple values addressed by parent
		// element and child tag.
		LOCAL_MAP_ISSNET.put("A", new _TcInfRps());
		LOCAL_MAP_ISSNET.put("B", new _TcIdentificacaoRPS());
		LOCAL_MAP_ISSNET.put("C", new SingleType("tc:InfRps", "tc:DataEmissao"));
		LOCAL_MAP_ISSNET.put("D", new SingleType("tc:InfRps", "tc:NaturezaOperacao"));
		LOCAL_MAP_ISSNET.put("E", new TcRegimeEspecialTributacao("tc:InfRps", "tc:RegimeEspecialTributacao"));
		LOCAL_MAP_ISSNET.put("F", new SingleType("tc:InfRps", "tc:OptanteSimplesNacional"));
		LOCAL_MAP_ISSNET.put("G", new SingleType("tc:InfRps", "tc:IncentivadorCultural"));
		LOCAL_MAP_ISSNET.put("H", new SingleType("tc:InfRps", "tc:Status"));
		LOCAL_MAP_ISSNET.put("J", new _TcDadosServico());
		LOCAL_MAP_ISSNET.put("K", new _TcValores());
		LOCAL_MAP_ISSNET.put("L", new _TcIdentificacaoPrestador());
		LOCAL_MAP_ISSNET.put("M", new _TcDadosTomador());
		LOCAL_MAP_ISSNET.put("N", new _TcEndereco());
		LOCAL_MAP_ISSNET.put("O", new _TcContato());
		LOCAL_MAP_ISSNET.put("X1", new _TcDadosAuxiliares());
		LOCAL_MAP_ISSNET.put("Z", new TcOutrasInformacoes("tc:InfRps"));
		LOCAL_MAP_ISSNET.put("ERP", new TcERP("tc:InfRps"));
		LOCAL_MAP_ISSNET.put("B2B", new B2B());
		
		
		// Registros referentes aos dados adicionais
		LOCAL_MAP_ISSNET.put("EMAIL", new Email());
		// Auxiliary-document records: the BL keys build the boleto parts, and BL28 and BL46 reuse
		// Linha, told apart only by the parent name instrucao or marketing.
		LOCAL_MAP_ISSNET.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_ISSNET.put("BL", new Boleto());
		LOCAL_MAP_ISSNET.put("BL5", new Titulo());
		LOCAL_MAP_ISSNET.put("BL23", new Moeda());
		LOCAL_MAP_ISSNET.put("BL27", new Instrucao());
		LOCAL_MAP_ISSNET.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_ISSNET.put("BL29", new Cedente());
		LOCAL_MAP_ISSNET.put("BL35", new Sacado());
		LOCAL_MAP_ISSNET.put("BL44", new Marketing());
		LOCAL_MAP_ISSNET.put("BL46", new Linha("marketing"));
		
	}

	/**
	 * Finds the issuer by the CNPJ the document carries and returns null when there is none, it is
	 * not numeric or the lookup fails.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {
		// getElementsByTagName walks in document order, so the first tc:Cnpj anywhere in the tree
		// wins, whatever element it sits in.
		Node node = document.getElementsByTagName("tc:Cnpj").item(0);
		if(node != null && !node.getTextContent().isEmpty()) {
			try {
				NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
				EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
				// Parsing as a number drops leading zeros, so "01234567000189" is looked up as
				// 1234567000189.
				Long cnpj = Long.parseLong(node.getTextContent());
				return emitenteDAO.getEmitenteByCNPJ(cnpj);
			} catch (SQLException e) {
				logger.error("Erro no acesso a base de dados", e);
			} catch (NumberFormatException e) {
				logger.error("Erro ao retornar CNPJ", e);
			}
		}
		// Errors are only logged, so callers must handle null rather than an exception.
		return null;
	}
	
	

	/**
	 * Returns null for an identifier with no entry in the table.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_ISSNET.get(type);
	}

	/**
	 * An IOException is logged and swallowed, so the caller gets no sign that the write failed.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos)
			throws ParseException {
		try {
			// getBytes() with no argument encodes with the platform default charset.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			// Closes the caller's stream, so nothing more can be written to it after this call.
			baos.close();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}
	/**
	 * Returns one entry per distinct address. Entries that came from B2B data keep their
	 * attachment types, and addresses added here get an empty list.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		// Rebuilds the extended document from its extracted text; the XPath queries below run on
		// this new tree.
		documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
		// Keyed by e-mail address, so an address found in more than one source is stored only
		// once, and the entry seen first is the one kept.
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		
		
		try {
			// Matches only when the root element is CompNfse, meaning an issued invoice rather
			// than an RPS.
			Node nohNFSe  = XPathAPI.selectSingleNode(documentoExtendido, "CompNfse");
			if (nohNFSe != null) {
				
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/TomadorServico/Contato/Email");
				if(node != null) {
					String emailsTomador = node.getTextContent();
					List<String> emails = getEnderecosEmail(emailsTomador);
					for(String endEmail : emails) {
						// Existing entries are left untouched, so a tomador address that also
						// appears in B2B data keeps its B2B attachments.
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if(dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}
				
				// The invoice number and issuer CNPJ together identify the stored invoice whose
				// recorded e-mails are merged next.
				Node elNroNFe = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/Numero");
				Node elCnpjEmitente = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/PrestadorServico/IdentificacaoPrestador/CpfCnpj/Cnpj");
			
				DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
				Long nroNFSe = new Long(elNroNFe.getTextContent());

				Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(elCnpjEmitente.getTextContent()));
				
				// The stored record may list addresses that the XML does not carry, so both
				// sources are merged.
				NFSe nfse = ((NFSeDAO)factory.getDocumentoDAO()).getDocumento(nroNFSe, emitente);
				String emailsTomador = nfse != null ? nfse.getEmails() : null;
				if(emailsTomador != null && !emailsTomador.isEmpty()) {
					List<String> emails = getEnderecosEmail(emailsTomador);
					for(String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if(dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}
			}else {
				// Without CompNfse the document is treated as an RPS, whose tomador contact sits
				// under Tomador.
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");
				if(node != null){
					String emailsTomador = node.getTextContent();
					List<String> emails = getEnderecosEmail(emailsTomador);
					for(String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if(dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}
			}
		} catch (TransformerException e) {
			// Errors are logged and the addresses collected so far are still returned.
			logger.error(e, e.getCause());
		} catch (NumberFormatException e) {
			logger.error(e, e.getCause());
		} catch (DOMException e) {
			logger.error(e, e.getCause());
		} catch (SQLException e) {
			logger.error(e, e.getCause());
		}
		
        // The order follows HashMap iteration, so callers should not rely on it.
        List<DadosEmail> ret = new ArrayList<DadosEmail>();
        ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
        return ret;
	}
	
	/**
	 * Returns the parser's verdict, or false when the wrapper document cannot be built or
	 * serialized.
	 */
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		try {

			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rps = doc.createElement("Rps");
			// Declaring the tc prefix on the new root keeps the copied tc: element names bound
			// once the text is parsed again.
			rps.setAttribute("xmlns:tc", "http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd");
			doc.appendChild(rps);
			NodeList childNodes = document.getDocumentElement().getChildNodes();
			for(int i = 0; i < childNodes.getLength(); i++) {
				Node ra = childNodes.item(i);
				// importNode makes deep copies, so the caller's document is left unchanged.
				ra = doc.importNode(ra, true);
				rps.appendChild(ra);
			}
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);

			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();

			DOMSource source = new DOMSource(doc);
			// The identity transformer turns the wrapped tree into bytes, because the parser reads
			// from a stream.
			transformer.transform(source, result);
			
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			
			// Messages from the parser are collected in the error buffer.
			return XMLParser.parse(parametro, getDocumentType(), bais, error);

		} catch (TransformerException e) {
			logger.error("Erro ao converter documento", e);
		} catch (ParserConfigurationException e) {
			logger.error("Erro ao criar documento", e);
		}
		return false;
	}
	
	/**
	 * Em homologação altera o MunicipioPrestacaoServico para 999 nos dois documentos.
	 * Quando o código do município do emitente consta no parâmetro ADICIONA_VALOR_DESCONTO_CONDICIONADO_ZERADO,
	 * adiciona a tag DescontoCondicionado com valor zerado caso ela não exista.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		// With no issuer found, both documents go to the parent unchanged.
		Emitente emi = getEmitente(documento, documentoExtendido);
		
		if(emi != null){
			boolean emitenteEmHomologacao = (emi.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO);
			if(emitenteEmHomologacao){
				try {
					// Paths are relative to the root element, so they match only when InfRps is a
					// direct child of the root.
					Node node = XPathAPI.selectSingleNode(documento.getDocumentElement(), "InfRps/Servico/MunicipioPrestacaoServico");
					Node nodeExtendido = XPathAPI.selectSingleNode(documentoExtendido.getDocumentElement(), "InfRps/Servico/MunicipioPrestacaoServico");
					
					// Both nodes must exist; if either is missing, neither document is changed.
					if(emitenteEmHomologacao && node != null && nodeExtendido != null){
						node.setTextContent("999"); // CODIGO UTILIZADO PELA ISSNET PARA PREFEITURAS EM AMBIENTE DE TESTES
						nodeExtendido.setTextContent("999");
					}
				} catch (Exception e) {
					logger.error(e.getMessage(),e);
				}
			}
			String codigoMunicipio = String.valueOf(emi.getCodigoMunicipio());
			// The municipality test is a plain substring check on the setting; for example, the
			// setting "4314902,4106902" matches the code 4314902.
			String config = ConfigCache.INSTANCE.getString("ADICIONA_VALOR_DESCONTO_CONDICIONADO_ZERADO");
			if (config != null && !config.isEmpty() && config.contains(codigoMunicipio)) {
				try {
					Node nodeValores = XPathAPI.selectSingleNode(documento, "*//Valores");
					Node node = XPathAPI.selectSingleNode(documento, "*//DescontoCondicionado");
					
					if (node == null && nodeValores != null) {
						// The new element goes at the end of Valores, after any siblings already
						// there.
						node = documento.createElement("tc:DescontoCondicionado");
						node.setTextContent("0.00");
						nodeValores.appendChild(node);
					}
					
					// The extended document is checked on its own, so the tag is added only where
					// it is missing.
					nodeValores = XPathAPI.selectSingleNode(documentoExtendido, "*//Valores");
					node = XPathAPI.selectSingleNode(documentoExtendido, "*//DescontoCondicionado");
					if (node == null && nodeValores != null) {
						node = documentoExtendido.createElement("tc:DescontoCondicionado");
						node.setTextContent("0.00");
						nodeValores.appendChild(node);
					}
				} catch (TransformerException e) {
					logger.error("Erro ao criar tag DescontoCondicionado do padrão IssNet", e);
				}
				
			}
		}
		
		// The parent's init always runs last, on the documents as changed here.
		return super.init(documento, documentoExtendido);
	}
	
	/**
	 * Quando o tomador é informado como estrangeiro, remove o endereço do tomador, substitui o CPF/CNPJ
	 * por um CPF zerado e remove a RazaoSocial vazia. Em seguida aplica o tratamento de TomadorNaoIdentificado.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		//coloca dentro de um array os dois documentos, para realizar a iteração de ambos ao mesmo tempo no FOR
		Document[] docs = new Document[]{documento, documentoExtendido};
		try {
			// The flag is read only from the extended document, and only the value "1" turns on
			// the changes.
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			//Tomador informado como estrangeiro?
			if(elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
				
				//Quando informado TomadorEstrangeiro com o valor 1 o endereço não deve ser enviado.
				Node elEndTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");
				// When there is no Tomador/Endereco, the whole TomadorServico element is removed
				// instead, from the plain document only.
				if (elEndTomador == null) {
					elEndTomador = XPathAPI.selectSingleNode(documento, "*//TomadorServico");
				}
				if(elEndTomador != null){
					elEndTomador.getParentNode().removeChild(elEndTomador);
				}
				
				//Em ambos os arquivos executar a alteração de Cpf/Cnpj, preferencia de preenchimento por Cpf.
				for(Document document : docs) {
					// Each pass rewrites the tomador identity of one document, first the plain one
					// and then the extended one.
					Node elCpfCnpj = XPathAPI.selectSingleNode(document, "*//IdentificacaoTomador/CpfCnpj");
					Node elTomador = XPathAPI.selectSingleNode(document, "*//Tomador");
					Node elCpf = XPathAPI.selectSingleNode(document, "*//IdentificacaoTomador/CpfCnpj/Cpf");
		
					//Cria a tag de CPF caso não exista e preenche com zeros.
					if (elCpf == null) {
						// A new Cpf is not yet in the tree; the appendChild below inserts it.
						elCpf = document.createElement("tc:Cpf");
						elCpf.setTextContent("00000000000");
					} else {
						elCpf.setTextContent("00000000000");
					}
					
					Node elCnpj = XPathAPI.selectSingleNode(document, "*//IdentificacaoTomador/CpfCnpj/Cnpj");
					
					
					// Removing the Cnpj leaves the zeroed Cpf as the only identifier under
					// CpfCnpj.
					if(elCnpj != null) {
						//em alguns casos o cliente pode não possuir a tag
						elCpfCnpj.removeChild(elCnpj);
					}
					if (elCpf != null && elCpfCnpj != null) {
						// appendChild moves a Cpf that is already present to the end of CpfCnpj
						// and inserts a new one; without a CpfCnpj parent, a new Cpf is discarded.
						elCpfCnpj.appendChild(elCpf);
					}
					
					
					
					//Remove a RazaoSocial vazia.
					Node elRazaoSocial = XPathAPI.selectSingleNode(document, "*//Tomador/RazaoSocial");
					// isNoneEmpty with one argument is true for non-empty text, so this removes
					// RazaoSocial only when its text is empty.
					if(elRazaoSocial != null && !StringUtils.isNoneEmpty(elRazaoSocial.getTextContent())) {
						elTomador.removeChild(elRazaoSocial);
					}
				}
			}
		} catch (TransformerException e) {
			logger.error(e);
		}
		
		// The non-identified tomador rules always follow, whether or not the foreign-tomador
		// changes were made.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
	
	/**
	 * Quando o tomador é informado como não identificado, remove o endereço do tomador, substitui o CPF/CNPJ
	 * por um CPF zerado e remove a RazaoSocial vazia.
	 */
	protected  Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
		//coloca dentro de um array os dois documentos, para realizar a iteração de ambos ao mesmo tempo no FOR
		Document[] docs = new Document[]{documento, documentoExtendido};
		try {
			// Same rules as the foreign case, but triggered by TomadorNaoIdentificado equal to "1"
			// in the extended document.
			Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
			//Tomador informado como não identificado?
			if(elTomadorNaoIdentificado != null && "1".equals(elTomadorNaoIdentificado.getTextContent())) {
				//Quando informado TomadorNaoIdentificado com o valor 1 o endereço não deve ser enviado.
				Node elEndTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");
				// As above, only the plain document loses the address or TomadorServico block.
				if (elEndTomador == null) {
					elEndTomador = XPathAPI.selectSingleNode(documento, "*//TomadorServico");
				}
				if(elEndTomador != null){
					elEndTomador.getParentNode().removeChild(elEndTomador);
				}
				
				//Em ambos os arquivos executar a alteração de Cpf/Cnpj, preferencia de preenchimento por Cpf.
				for(Document document : docs) {
					Node elCpfCnpj = XPathAPI.selectSingleNode(document, "*//IdentificacaoTomador/CpfCnpj");
					Node elTomador = XPathAPI.selectSingleNode(document, "*//Tomador");
					Node elCpf = XPathAPI.selectSingleNode(document, "*//IdentificacaoTomador/CpfCnpj/Cpf");
					//Cria a tag de CPF caso não exista e preenche com zeros.
					if (elCpf == null) {
						// The zero-filled Cpf replaces any CPF or CNPJ the tomador had, in both
						// documents.
						elCpf = document.createElement("tc:Cpf");
						elCpf.setTextContent("00000000000");
					} else {
						elCpf.setTextContent("00000000000");
					}
					
					Node elCnpj = XPathAPI.selectSingleNode(document, "*//IdentificacaoTomador/CpfCnpj/Cnpj");
					if(elCnpj != null) {
						// A CpfCnpj without a Cnpj child skips this removal.
						elCpfCnpj.removeChild(elCnpj);
					}
					if (elCpf != null && elCpfCnpj != null) {
						// Moves or inserts the zeroed Cpf under CpfCnpj, as in the foreign-tomador
						// case.
						elCpfCnpj.appendChild(elCpf);
					}
					
					
					//Remove a RazaoSocial vazia.
					Node elRazaoSocial = XPathAPI.selectSingleNode(document, "*//Tomador/RazaoSocial");
					// Drops RazaoSocial only when its text is empty; a filled name stays.
					if(elRazaoSocial != null && !StringUtils.isNoneEmpty(elRazaoSocial.getTextContent())) {
						elTomador.removeChild(elRazaoSocial);
					}
				}
			}
		} catch (TransformerException e) {
			logger.error(e);
		}
		
		// Returns the same two document objects, in their input order, after the in-place edits.
		return docs;
	}
}
