/*
 * Builds, signs and sends a query for a service invoice located by its RPS, then reads the reply.
 * getBody assembles a ConsultarNfseRpsEnvio document from the RPS number and series derived from
 * one key plus the issuer's data, has the Prestador element signed and serializes it. sendData
 * formats that body, sends it through the inherited call, and parses the reply twice because its
 * root carries the real XML as text, before handing it to extrairRetorno.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSePublica extends WsConsultaDocumentoNFSe{

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSePublica.class);
	
	/**
	 * Issuer used both for the Prestador fields and to select and feed the signer.
	 */
	private final Emitente emitente;
	
	public WsConsultaDocumentoNFSePublica(String url, Emitente emitente) {
		super(url, emitente);
		this.emitente = emitente;
	}

	@Override
	public String getBody(final String numero) {
		Document doc = XMLUtils.newDocument();
		Element elConsultarNfseRpsEnvio = doc.createElement("ConsultarNfseRpsEnvio");
		elConsultarNfseRpsEnvio.setAttribute("xmlns", "http://www.publica.inf.br");
		doc.appendChild(elConsultarNfseRpsEnvio);
		
		Element elIdentificacaoRps = doc.createElement("IdentificacaoRps");
		elConsultarNfseRpsEnvio.appendChild(elIdentificacaoRps);
		
		// The RPS number also becomes the Prestador id attribute.
		String numeroRPS = getNumero(numero);
		Element elNumero = TypeUtils.createElement("Numero", doc, numeroRPS);
		Element elSerie = TypeUtils.createElement("Serie", doc, getSerie(numero));
		Element elTipo = TypeUtils.createElement("Tipo", doc, "1");
		TypeUtils.addElementsToParent(elIdentificacaoRps, elNumero, elSerie, elTipo);
		
		Element elPrestador = doc.createElement("Prestador");
		elPrestador.setAttribute("id", numeroRPS);
		elConsultarNfseRpsEnvio.appendChild(elPrestador);
		
		// The CNPJ goes in formatted, and InscricaoMunicipal takes the issuer's InscricaoEstadual
		// value.
		Element elCnpj = TypeUtils.createElement("Cnpj", doc, CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		Element elInscricaoMunicipal = TypeUtils.createElement("InscricaoMunicipal", doc, emitente.getInscricaoEstadual());
		TypeUtils.addElementsToParent(elPrestador, elCnpj, elInscricaoMunicipal);
		
		// Runs last, once Prestador holds all its children, because the signer receives that
		// element and the root by node name.
		Document documentoAssinado = assinarDocumento(doc, elPrestador.getNodeName(), elConsultarNfseRpsEnvio.getNodeName());
		String xml = FilaScanner.extractDocument(documentoAssinado);
		logger.debug(xml);
		return xml;
	}

	/**
	 * Signs with the signer that DocumentSignatureFactory picks for the issuer. A
	 * SignatureException is rethrown as ParseException; an IOException is only logged, and the
	 * method then returns documentoAssinado, which is still the unsigned doc if signing had not
	 * returned.
	 */
	private Document assinarDocumento(Document doc, String target, String parent) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		IEmitenteProvider provider = new IEmitenteProvider() {
			
			@Override
			public Emitente getEmitente()  {
				return WsConsultaDocumentoNFSePublica.this.emitente;
			}
		};
		Document documentoAssinado = doc;
		try {
			DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
			documentoAssinado = documentSignature.assinarDocumento(provider, doc, baos, target, parent);
			baos.close();
		} catch (SignatureException e) {
			throw new ParseException(e);
		} catch (IOException e) {
			logger.debug(e.getMessage(), e);
		}
		return documentoAssinado;
	}

	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException{
		logger.info("Iniciando solicita\u00e7\u00e3o de webservice NfseWSService ");
		// String.format inserts the environment type from parametro, so any % in the body is read
		// as a format specifier.
		String body = String.format(getBody(chave), parametro.getTipoAmbiente());
		String ret = call(parametro.getEmitente(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		String retIso = doc.getDocumentElement().getTextContent();
		logger.info("Retorno do webService NfseWSService: " + retIso);
		// A null second parse makes sendData return null instead of a result map.
		Document document = StringUtil.StringToXmlDocumentISO_8859_1(retIso);
		if(document != null){
			return extrairRetorno(document);
		}
		return null;
	}
	
	/**
	 * Returns the first CompNfse element at any depth, cast to Element.
	 */
	protected Element getCompNfseElement(Document document) throws TransformerException{
		return (Element)TypeUtils.xpathNode(document, "//CompNfse");
	}

	protected String getXmlRetornoCancelamento(Document document) throws TransformerException{
		Node nfseCancelamento = XPathAPI.selectSingleNode(document, "*//NfseCancelamento");
		if(nfseCancelamento != null && nfseCancelamento.hasChildNodes()){
			return FilaScanner.extractElement((Element)nfseCancelamento);
		}
		return null;
	}

}
