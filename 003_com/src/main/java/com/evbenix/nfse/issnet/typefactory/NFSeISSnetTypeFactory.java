/*
 * Turns the record identifiers of the text input (RPS, the letters listed above, X1, B2B, EMAIL,
 * DA and the BL boleto codes) into the Type objects that build the RPS XML. It also supplies the
 * steps around that build. getEmitente finds the issuer from the first tc:Cnpj, and init uses that
 * issuer to decide whether the ambiente is 2, in which case it rewrites the service municipality
 * before handing over to the superclass. singn writes the document out unsigned, getDadosEmail
 * gathers e-mail recipients, and validate checks a rewrapped copy against the schema.
 */
package com.evbenix.nfse.issnet.typefactory;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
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
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <A>-_TcInfRps
 * <B>-_TcIdentificacaoRPS
 * - DataEmissao
 * - NaturezaOperacao
 * - RegimeEspecialTributacao
 * - OptanteSimplesNacional
 * - IncentivadorCultural
 * - Status
 * <J>-_TcDadosServico
 * <K>-_TcValores
 * <L>-_TcIdentificacaoPrestador
 * <M>-_TcDadosTomador
 * <N>-_TcEndereco
 * <O>-_TcContato
 * <X1>-_TcDadosAuxiliares
 * <Z>-_TcOutrasInformacoes
 * <B2B>-B2B,
 * <DA> DocumentoAuxiliar
 */
public final class NFSeISSnetTypeFactory extends NFSeTypeFactory {
	
	/**
	 * Built once in the static block and shared by every instance, so all factories hand out the
	 * same Type objects.
	 */
	private static final Map<String, Type> LOCAL_MAP_ISSNET = new HashMap<String, Type>();
	
	private static Logger logger = Logger.getLogger(NFSeISSnetTypeFactory.class);
	
	static {
		LOCAL_MAP_ISSNET.put("RPS", new _TcRPS());

		LOCAL_MAP_ISSNET.put("A", new _TcInfRps());
		LOCAL_MAP_ISSNET.put("B", new _TcIdentificacaoRPS());
		// C to H each map to a SingleType built from tc:InfRps and the tag of one plain field
		// listed in the class comment.
		LOCAL_MAP_ISSNET.put("C", new SingleType("tc:InfRps", "tc:DataEmissao"));
		LOCAL_MAP_ISSNET.put("D", new SingleType("tc:InfRps", "tc:NaturezaOperacao"));
		LOCAL_MAP_ISSNET.put("E", new SingleType("tc:InfRps", "tc:RegimeEspecialTributacao"));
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
		LOCAL_MAP_ISSNET.put("Z", new TcOutrasInformacoes());
		
		LOCAL_MAP_ISSNET.put("B2B", new B2B());
		
		// conjunto de e-mails
		LOCAL_MAP_ISSNET.put("EMAIL", new Email());
		
		// documento auxiliar
		LOCAL_MAP_ISSNET.put("DA", new DocumentoAuxiliar());
		
		// boleto
		LOCAL_MAP_ISSNET.put("BL", new Boleto());
		LOCAL_MAP_ISSNET.put("BL5", new Titulo());
		LOCAL_MAP_ISSNET.put("BL23", new Moeda());
		LOCAL_MAP_ISSNET.put("BL27", new Instrucao());
		// The same Linha class serves BL28 and BL46, told apart only by the name passed in.
		LOCAL_MAP_ISSNET.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_ISSNET.put("BL29", new Cedente());
		LOCAL_MAP_ISSNET.put("BL35", new Sacado());
		LOCAL_MAP_ISSNET.put("BL44", new Marketing());
		LOCAL_MAP_ISSNET.put("BL46", new Linha("marketing"));
	}

	/**
	 * Only the local map is consulted: an id not put above, such as a lower-case "a", yields null.
	 */
	@Override
	public Type getTypeFor(String id) {
		return LOCAL_MAP_ISSNET.get(id);
	}
	
	/**
	 * Looks up the issuer by the first tc:Cnpj of doc. The text is parsed as a long, so
	 * "00012345000199" looks up 12345000199. A missing or empty tag, non-numeric text or a
	 * database error gives null; the last two are logged first.
	 */
	@Override
	public Emitente getEmitente(Document doc, Document oDoc) {
		Node n = doc.getElementsByTagName("tc:Cnpj").item(0);
		if (n != null && !n.getTextContent().isEmpty()) {
			try {
				return AbstractNFSeDAOFactory
					.getFactory()
					.getEmitenteDAO()
					.getEmitenteByCNPJ(Long.parseLong(n.getTextContent()));
			} catch (SQLException e) {
				logger.error("Erro no acesso a base de dados", e);
				return null;
			} catch (NumberFormatException e) {
				logger.error("Erro ao retornar CNPJ", e);
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Writes the serialized document as it is, with no digital signature, in the platform default
	 * charset. It then flushes and closes outputStream, so the caller cannot write to it
	 * afterwards; an IOException is only logged.
	 */
	@Override
	public void singn(Document inputDocument, IEmitenteProvider emitente1,
			OutputStream outputStream) throws ParseException {

		// não assinado/sem assinatura/sem assinatuda digital
		String lote = FilaScanner.extractDocument(inputDocument);
		
		try {
			outputStream.write(lote.getBytes());
			outputStream.flush();
			outputStream.close();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}

	}
	
	@Override
	public List<DadosEmail> getDadosEmail(Document doc) {
		// The document is serialized and parsed again, and the XPath queries run on that fresh
		// copy.
		doc = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(doc));
		// Addresses from the B2B records seed the map, keyed by the exact address text, so the
		// loops below only add addresses not already there.
		Map<String, DadosEmail> map = getEmailsB2B(doc); 
		// A CompNfse path relative to the document node matches only when CompNfse is the root
		// element.
		try {
			// se a nota foi levantada como sendo uma segunda via, a tag que 
			// contem o documento autorizado é CompNfse
			if (XPathAPI.selectSingleNode(doc, "CompNfse") != null) {
				// entre todas as possibilidades de caminhos para alcançar InfNfse 
				// esta é mais simples (os elementos de descendentes são aglutinados)
				Node node = XPathAPI.selectSingleNode(doc, "*//InfNfse/TomadorServico/Contato/Email");
				// The path above starts at the document node: * is the root element, and //
				// reaches InfNfse at any depth below it.
				if (node != null) {
					List<String> enderecos = getEnderecosEmail(node.getTextContent());
					for (String email : enderecos) {
						// An address already present keeps its existing entry; a new one gets an
						// empty list of attachment types.
						DadosEmail dadosEmail = map.get(email);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(email);
							dadosEmail.setTipoAnexo(new ArrayList<String>(0));
							map.put(email, dadosEmail);
						}
					}
				}
				// If the number or the CNPJ is missing, getTextContent throws
				// NullPointerException, which none of the catches below handles.
				node = XPathAPI.selectSingleNode(doc, "*//InfNfse/Numero");
				Node cnpj = XPathAPI.selectSingleNode(doc, "*//InfNfse/PrestadorServico/IdentificacaoPrestador/CpfCnpj/Cnpj");
				DAOFactory factory = AbstractDAOFactory.getFactory();
				// Fetches the stored note by its number and by the issuer of that CNPJ; the
				// e-mails saved with it become further recipients.
				NFSe nota = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(new Long(node.getTextContent()), 
					factory.getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(cnpj.getTextContent()))
				);
				String emailsProcurados = nota != null ? nota.getEmails() : null;
				if (emailsProcurados != null && !emailsProcurados.isEmpty()) { 
					List<String> enderecos = getEnderecosEmail(emailsProcurados);
					for (String email : enderecos) {
						DadosEmail dadosEmail = map.get(email);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(email);
							dadosEmail.setTipoAnexo(new ArrayList<String>(0));
							map.put(email, dadosEmail);
						}
					}
				}
			} else {
				// Outside CompNfse, the recipient comes from the taker's contact e-mail anywhere
				// below the root.
				Node node = XPathAPI.selectSingleNode(doc, "*//IdentificacaoTomador/Contato/Email");
				if (node != null) {
					List<String> enderecos = getEnderecosEmail(node.getTextContent());
					for (String email : enderecos) {
						DadosEmail dadosEmail = map.get(email);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(email);
							dadosEmail.setTipoAnexo(new ArrayList<String>(0));
							map.put(email, dadosEmail);
						}
					}
				}
			}
		} catch (TransformerException e) {
			// Each listed failure is logged, and the addresses gathered so far are still returned.
			logger.error(e, e.getCause());
		} catch (NumberFormatException e) {
			logger.error(e, e.getCause());
		} catch (DOMException e) {
			logger.error(e, e.getCause());
		} catch (SQLException e) {
			logger.error(e, e.getCause());
		}
		// The order of the list follows HashMap iteration, not the order in which addresses were
		// found.
		List<DadosEmail> result = new ArrayList<DadosEmail>();
		result.addAll(Arrays.asList(map.values().toArray(new DadosEmail[]{})));
		return result;
	}
	
	/**
	 * Wraps copies of the root's children in a new Rps root, serializes it with an identity
	 * transformer and checks the text against the schema for getDocumentType, appending errors to
	 * erros. A transform or builder failure returns false.
	 */
	@Override
	public boolean validate(ParametroEmitente parametro, Document doc,
			StringBuffer erros) {
		try {
			Document mirror = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rps = mirror.createElement("Rps");
			// The tc prefix is declared on the new root so that the tc: names of the copied
			// children stay bound when the text is parsed again.
			rps.setAttribute("xmlns:tc", "http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd");
			mirror.appendChild(rps);
			NodeList list = doc.getDocumentElement().getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				// importNode makes a deep copy, so the input doc is left unchanged.
				Node node = mirror.importNode(list.item(i), true);
				rps.appendChild(node);
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			StreamResult outputTarget = new StreamResult(bos);
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(mirror), outputTarget);
			ByteArrayInputStream interChangeInput = new ByteArrayInputStream(bos.toByteArray());
			return XMLParser.parse(parametro, getDocumentType(), interChangeInput, erros);
		} catch (TransformerException e) {
			logger.error("Erro ao converter documento", e);
		} catch (ParserConfigurationException e) {
			logger.error("Erro ao criar documento", e);
		}
		return false;
	}
	
	@Override
	public Document[] init(Document data, Document data2) {
		// Without an emitente for the Cnpj in data the documents go on unchanged, and the caller
		// rejects them after init, as the other copies do.
		Emitente emitente = getEmitente(data, data2);
		ParametroEmitente parametroEmitente = emitente != null ? emitente.getParametro() : null;
		// Homologation here means an issuer was found and its tipoAmbiente is 2; a found issuer
		// without parameters would throw NullPointerException.
		boolean homologacao = emitente != null && parametroEmitente.getTipoAmbiente() == 2;
		if (homologacao) {
			// em homologação o município de prestação é substituído por 999
			try {
				// Both documents must hold InfRps/Servico/MunicipioPrestacaoServico under the
				// root. The value becomes "999" in both or in neither, which keeps the two alike;
				// any failure is logged and init goes on.
				Node mun1 = XPathAPI.selectSingleNode(data.getDocumentElement(), "InfRps/Servico/MunicipioPrestacaoServico");
				Node mun2 = XPathAPI.selectSingleNode(data2.getDocumentElement(), "InfRps/Servico/MunicipioPrestacaoServico");
				if (homologacao && mun1 != null && mun2 != null) {
					mun1.setTextContent("999");
					mun2.setTextContent("999");
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
		// The superclass init runs in every case, whether or not the documents were changed.
		return super.init(data, data2);
	}
	
}
