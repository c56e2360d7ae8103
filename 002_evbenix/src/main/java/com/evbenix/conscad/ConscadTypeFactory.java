/*
 * Handles cadastral lookups ("consulta de cadastro") from a ConsCad request document, sends them
 * to a web service and turns the result into a return via RetornoFactory. The caller is expected
 * to call getEmitente while the root still carries its "emitente" attribute, then validate, which
 * strips that attribute before schema checking, and then persist. Within persist, the license and
 * XSD flags are checked first, then the service URL and client are located, the request is sent
 * and the XML reply is parsed. Every failure before the call is reported through geraRetornoErro,
 * which builds a synthetic retConsCad reply and feeds it through the same geraRetorno path as a
 * real answer.
 */
package com.evbenix.conscad;

import com.evbenix.conscad.types.CONSCAD;
import com.evbenix.conscad.types.InfCons;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.NaoPersisteErroXSDTypeFactory;
import com.evbenix.sped.input.typefactory.AbstractDocumentTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Licenca;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.RetornoConscad;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.LicencaManager;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.conscad.WsConsultaCadastro;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class ConscadTypeFactory extends AbstractDocumentTypeFactory implements NaoPersisteErroXSDTypeFactory {
	private static final Logger LOGGER = Logger.getLogger(ConscadTypeFactory.class);
	
/**
 * Static, so every instance shares it, and setTypeFor changes it for all of them; keys are the
 * record identifiers of the text layout ("CONS-CAD" and "B").
 */
protected static final Map<String, Type> MAP = new HashMap<String, Type>();
	
	/**
	 * Shared by every persist call; a DocumentBuilder is not thread-safe, which is why its use is
	 * wrapped in synchronized below.
	 */
	private static final DocumentBuilder DOCUMENT_BUILDER;
	
	static {
		MAP.put("CONS-CAD", new CONSCAD());
		MAP.put("B", new InfCons());
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Retorno do webservice nao deve conter DOCTYPE nem entidades externas
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DOCUMENT_BUILDER = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// A builder that cannot be configured makes the class unusable, so the checked
			// exception becomes a RuntimeException during class initialisation.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setXmlRps(byte[] xmlRps) {
		
	}

	@Override
	public byte[] getXmlRps() {
		return null;
	}

	@Override
	public String getChave(Document document, Document docExtendido) {
		return null;
	}

	@Override
	public String getDelimiter() {
		// A backslash-escaped pipe, so the value works as a regular expression matching a literal
		// "|" rather than alternation.
		return "\\|";
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			// Reads the issuer CNPJ from the root attribute; validate removes that attribute, so
			// this must run before validation or the lookup yields null and the catch below
			// returns null.
			String cnpjS = XPathAPI.selectSingleNode(document, "/ConsCad/@emitente").getTextContent();
			
			// Non-numeric text throws NumberFormatException, which is logged and turns into a null
			// result.
			long cnpj = Long.parseLong(cnpjS);

			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	public Long getNNFFin(Document doc, Document docExtendido) {
		return null;
	}

	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		return null;
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		return null;
	}

	@Override
	public Type getTypeFor(String dataColumn) {
		return MAP.get(dataColumn);
	}

	@Override
	public String getURLErro(ParametroEmitente parametro) {
		return null;
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		return new Document[]{documento,documentoExtendido};
	}

	@Override
	public void persist(Emitente emitente, Document doc,Document extendedDocument, Fila fila, boolean erroXSD,String motivo) throws SQLException, ScanNaoHabilitadoException {
		
		// License failure is checked before the XSD flag, so an unlicensed issuer gets the license
		// message even when the document was also invalid.
		if (!LicencaManager.getInstance().validarProduto(emitente, Licenca.Produto.CONSCAD)) {
			geraRetornoErro(999, erroXSD, "Licença invalida ou vencida para CONSCAD",emitente);
			return;
		}
		
		if (erroXSD) {
			geraRetornoErro(999, erroXSD, motivo,emitente);
			return;
		}
		
		try {
			
			// A missing UF element makes ufElement null, and the NullPointerException ends up
			// wrapped in the SQLException thrown below.
			Element ufElement =(Element)XPathAPI.selectSingleNode(doc, "/ConsCad/infCons/UF");
			
			String ufS = ufElement. getTextContent();
			
			// Maps the abbreviation to its numeric code.
			getCodigoUF(ufS);

			/*
			 * Obtem servico de consulta de cadastro
			 */
			Map<String, Object> contexto	= new HashMap<String, Object>();

			contexto.put("serviceName", "conscad");
			contexto.put("emitente", emitente);

			// The context map tells the locator which service and issuer the URL is for; a null or
			// empty answer means no endpoint is configured.
			String url		= ServiceLocator.getInstance().getURL(contexto);
			
			if(url == null || url.equals("")){
				geraRetornoErro(999, erroXSD, "Serviço CONSCAD não disponivel para a uf solicitada.",emitente);
				return;
			}

			String retEnvNfe		= "";
			
			WsConsultaCadastro wsConsultaCadastro	= AbstractWsFactory.getFactory(contexto).getWsConsultaCadastro(url, emitente);
			
			if(wsConsultaCadastro == null){
				geraRetornoErro(999, erroXSD, "Serviço CONSCAD não disponivel",emitente);
				return;
			}
						
			// Obtem o no raiz do XML no formato DOM
			Element conscad	= (Element)XPathAPI.selectSingleNode(doc, "/ConsCad");
			
			String textVersao =  "2.00";
			
			// The header is built from the issuer's own UF, not from the UF in the request.
			String head = CabecMsg.getCabecalho(textVersao, "conscad", emitente.getUf());

			// The body is the request document serialised as text, decoded with the platform
			// default charset.
			String body = new String(FilaScanner.extractDocument(doc));
			
			try {
				
				retEnvNfe						= wsConsultaCadastro.consultar(emitente, head, body);
				
				
			} catch(Exception e) {
				LOGGER.error(e.getMessage(), e);
				// Errors from the remote call are turned into a 999 return rather than rethrown,
				// so the queue item still gets a reply.
				geraRetornoErro(999, false, "Erro ao realizar consulta - " + e.getMessage(),emitente);
				return;
				
			}

			if(retEnvNfe == null){
				geraRetornoErro(999, false, "Serviço CONSCAD indisponível",emitente);
				return;
			}

			/*
			 * Lendo o conteudo do retorno
			 */
			InputSource bais	= new InputSource(new StringReader(retEnvNfe));
			
			Document retDoc				=  null;
			
			// Serialises access to the shared builder; parsing outside this block could interleave
			// two threads on one builder.
			synchronized (DOCUMENT_BUILDER) {
				
				retDoc = DOCUMENT_BUILDER.parse(bais);
				
			}
		
			// Passing the request document lets geraRetorno pick the queried CNPJ, CPF or IE for
			// the return.
			geraRetorno(retDoc, doc, emitente);

			return;
		} catch (Exception e) {
			
			// Any other failure, including XPath, parse and NullPointerException errors, is
			// rethrown as SQLException so callers handle it through the declared signature.
			throw new SQLException(e);
			
		}
	}

	@Override
	public void setTypeFor(String typeName, Type type) {
		MAP.put(typeName, type);
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider,OutputStream baos) throws ParseException {
		try {
			// The document is written unsigned; getBytes uses the platform default charset.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@Override
	public boolean validate(ParametroEmitente parametro,Document document, StringBuffer error) {
		try {
			
			Element conscad	= (Element)XPathAPI.selectSingleNode(document, "/ConsCad");
			
			// Mutates the caller's document: the attribute is not part of the schema, so it is
			// removed before serialisation and XSD validation.
			conscad.removeAttribute("emitente");
			
			final ByteArrayOutputStream baos	= new ByteArrayOutputStream();
			
			final StreamResult result			= new StreamResult(baos);
			
			final TransformerFactory transFactory	= TransformerFactory.newInstance();
			
			final Transformer transformer		= transFactory.newTransformer();
			
			final DOMSource source		= new DOMSource(document);
			
			// Serialises the DOM into memory so XMLParser can validate it as a byte stream against
			// the CONSCAD schema of the active product.
			transformer.transform(source, result);
			
			final ByteArrayInputStream bais	= new ByteArrayInputStream(baos.toByteArray());
			
			return  XMLParser.parse(parametro, getDocumentType(), bais, error);
			
		} catch (TransformerException e) {
			LOGGER.error("Erro ao converter documento", e);
		}
		// Reached only when serialisation fails; the error buffer is not filled in that case.
		return false;
	}
	
	private EnDocumentType getDocumentType() {
		 return Produto.getActiveProduct().getType().getConscad();
	}
	
	/**
	 * Builds a reply shaped like a service answer: retConsCad/infCons holding cStat, xMotivo, CNPJ
	 * and dhCons. For example, code 999 with "Serviço CONSCAD não disponivel" gives cStat 999 and
	 * that text. Passing null as the request makes geraRetorno use the issuer's CNPJ.
	 */
	private void geraRetornoErro(int codigoRetorno, boolean erroXSD, String motivo,Emitente emitente) {
		try {
			
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			
			Element retConsCad = doc.createElement("retConsCad");
			
			Element infCons = doc.createElement("infCons");
			
			Element cStat =  doc.createElement("cStat");
			
			cStat.setTextContent(codigoRetorno+"");
			
			infCons.appendChild(cStat);
			
			Element xMotivo = doc.createElement("xMotivo");
			
			xMotivo.setTextContent(motivo);
			
		
			infCons.appendChild(xMotivo);
			
			Element IE = doc.createElement("IE");
			
			IE.setTextContent(emitente.getInscricaoEstadual() == null ? "": emitente.getInscricaoEstadual());
			
			
		
			Element  cnpj = doc.createElement("CNPJ");
			
			cnpj.setTextContent(emitente.getCnpj()+"");
			
		
			infCons.appendChild(cnpj);
			
			Element dataHoraCons = doc.createElement("dhCons");
			
			// Local time without a zone offset, for example "2024-01-31T14:05:00" style output.
			dataHoraCons.setTextContent( new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()) );
			
			
			infCons.appendChild(dataHoraCons);
			
			retConsCad.appendChild(infCons);
			
			doc.appendChild(retConsCad);
			
			geraRetorno(doc, null,emitente);
			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		

	}
	
	/**
	 * Picks the identifier for the return in priority order CNPJ, CPF, IE, skipping empty ones; if
	 * the request had an empty CNPJ and CPF "123", the result is "123". If none has text it stays
	 * "". Without a request document it uses the issuer's CNPJ.
	 */
	private void geraRetorno(Document documentReturn,Document document, Emitente emitente) {
		String cnpjCpfIe = "";
		try {
			
			if ( document != null) {
				Node CNPJ =  XPathAPI.selectSingleNode(document, "/ConsCad/infCons/CNPJ");
				
				Node CPF =  XPathAPI.selectSingleNode(document, "/ConsCad/infCons/CPF");
				
				Node IE =  XPathAPI.selectSingleNode(document, "/ConsCad/infCons/IE");
				
				if ( CNPJ != null && CNPJ.getTextContent() != null && !CNPJ.getTextContent().equals("") ) {
					
					cnpjCpfIe = CNPJ.getTextContent();
					 
				} else if (CPF != null && CPF.getTextContent() != null && !CPF.getTextContent().equals("") ) {
					
					cnpjCpfIe = CPF.getTextContent();
					
				} else if ( IE != null && IE.getTextContent() != null && !IE.getTextContent().equals("") ) {
					
					cnpjCpfIe = IE.getTextContent();
					
				}
				
			} else {
				cnpjCpfIe = emitente.getCnpj()+"";
			}
		
			// The second argument is always false here; the built RetornoConscad is run at once,
			// on this thread.
			RetornoConscad ret = RetornoFactory.getRetornoConscad(documentReturn, false,emitente, cnpjCpfIe);
			
			ret.run();
			
		} catch (TransformerException e) {
			
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Maps a two-letter abbreviation to its numeric code, for example "SP" gives 35 and "RJ" gives
	 * 33. Each test is independent and at most one can match, so any unlisted text, lower case
	 * included, yields 0. A null argument throws NullPointerException.
	 */
	private Byte getCodigoUF(String sigla) {
		byte codigo	= 0x00;
		
		if(sigla.equals("AC")) 
			codigo = (byte) 12;
		 
		if(sigla.equals("AL"))
			codigo = (byte) 27;
		
		if(sigla.equals("AM"))
			codigo = (byte) 13; 
		
		if(sigla.equals("AP"))
			codigo = (byte) 16; 
		
		if(sigla.equals("BA"))
			codigo = (byte) 29; 
		
		if(sigla.equals("CE"))
			codigo = (byte) 23; 
		
		if(sigla.equals("DF"))
			codigo = (byte) 53; 
		
		if(sigla.equals("ES"))
			codigo = (byte) 32;
		
		if(sigla.equals("GO"))
			codigo = (byte) 52; 
		
		if(sigla.equals("MA"))
			codigo = (byte) 21; 
		
		if(sigla.equals("MG"))
			codigo = (byte) 31; 
		
		if(sigla.equals("MT"))
			codigo = (byte) 51; 
		
		if(sigla.equals("MS"))
			codigo = (byte) 50; 
		
		if(sigla.equals("PA")) 
			codigo = (byte) 15; 
		
		if(sigla.equals("PB"))
			codigo = (byte) 25; 
		
		if(sigla.equals("PE"))
			codigo = (byte) 26; 
		
		if(sigla.equals("PI"))
			codigo = (byte) 22;
		
		if(sigla.equals("PR"))
			codigo = (byte) 41;
		
		if(sigla.equals("RJ"))
			codigo = (byte) 33;
		 
		if(sigla.equals("RN"))
			codigo =  (byte) 24;
		
		if(sigla.equals("RO"))
			codigo = (byte) 11;
		
		if(sigla.equals("RR"))
			codigo = (byte) 14;
		
		if(sigla.equals("RS"))
			codigo = (byte) 43;
		
		if(sigla.equals("SC"))
			codigo = (byte) 42;
		
		if(sigla.equals("SE"))
			codigo = (byte) 28;
		
		if(sigla.equals("SP"))
			codigo = (byte) 35;
		
		if(sigla.equals("TO"))
			codigo = (byte) 17;
		return codigo;
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		// Returns a new empty list, so no e-mail data is produced for this document type.
		return new ArrayList<DadosEmail>();
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento,
			Document documentoExtendido) {
		
	}

	@Override
	public Document[] orderDocuments(Document documento,
			Document documentoExtendido) {
		// Document order is kept as given.
		return new Document[]{documento, documentoExtendido};
	}

	@Override
	public QueueMessageType getEntryType() {
		
		// Queue messages of this factory are tagged as address/cadastral consultations.
		return QueueMessageType.MSG_TYPE_NFE_CONSULT_ADDRESSE;
		
	}

}
