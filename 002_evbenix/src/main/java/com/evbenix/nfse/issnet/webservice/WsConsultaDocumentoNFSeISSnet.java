/*
 * Looks up an ISSnet NFS-e by its RPS identification. getBody builds a ConsultarNfseRpsEnvio
 * request from the document key and the emitente, and sendData sends it as "ConsultarNFSePorRPS".
 * The response is parsed with a static builder shared by every instance. extrairRetorno then turns
 * it into a result map. cStat is "100" when a ChaveNFe/NumeroNFe is present; otherwise it is "999"
 * with a reason.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeISSnet extends WsConsultaDocumentoNFSe {

	/**
	 * Shared by every instance and replaced by each new construction. Callers lock on the
	 * reference they read, because a DocumentBuilder must not parse from two threads at once.
	 */
	private static DocumentBuilder BUILDER;
	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeISSnet.class);
	final private Emitente emitente;

	/**
	 * If the parser cannot be configured, the error is only logged and BUILDER keeps whatever
	 * instance was set before.
	 */
	public WsConsultaDocumentoNFSeISSnet(final String url, final Emitente emitente) {
		super(url,emitente);
		this.emitente = emitente;
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// rejects DOCTYPE declarations so no external entities are resolved
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			BUILDER = factory.newDocumentBuilder();
		}catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(),e);
		}
	}
	
	/*
	<?xml version="1.0" encoding="utf-8"?>
	<ConsultarNfseRpsEnvio 
	    xmlns="http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_consultar_nfse_rps_envio.xsd" 
	    xmlns:tc="http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd" 
	    xmlns:ts="http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_simples.xsd">
	    <IdentificacaoRps>
	        <tc:Numero>300</tc:Numero>
	        <tc:Serie>AA</tc:Serie>
	        <tc:Tipo>1</tc:Tipo>
	    </IdentificacaoRps>
	    <Prestador>
	        <tc:CpfCnpj>
	            <tc:Cnpj>99999999000191</tc:Cnpj>
	        </tc:CpfCnpj>
	        <tc:InscricaoMunicipal>999999</tc:InscricaoMunicipal>
	    </Prestador>
	</ConsultarNfseRpsEnvio>
	*/
	
	public String getBody(final String chave) {
		
		// Series and number are taken from the key by inherited helpers.
		final String serie = getSerie(chave);
		final String numero = getNumero(chave);
		
		final StringBuilder strBdr = new StringBuilder();
		strBdr.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		strBdr.append("<ConsultarNfseRpsEnvio ");
		strBdr.append("xmlns=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_consultar_nfse_rps_envio.xsd\" ");
		strBdr.append("xmlns:tc=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd\" ");
		strBdr.append("xmlns:ts=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_simples.xsd\">");
		//RPS
		strBdr.append("<IdentificacaoRps>");
		strBdr.append("<tc:Numero>").append(numero).append("</tc:Numero>");
		strBdr.append("<tc:Serie>").append(serie).append("</tc:Serie>");
		// The RPS type is always sent as 1.
		strBdr.append("<tc:Tipo>").append(1).append("</tc:Tipo>");
		strBdr.append("</IdentificacaoRps>");
		
		strBdr.append("<Prestador>");
		strBdr.append("<tc:CpfCnpj>");
		
		// Uses the key's cnpjPrestador when present, otherwise the emitente CNPJ. Either way it is
		// left-padded with zeros to 14 digits, so "191" becomes "00000000000191". A value longer
		// than 14 characters makes substring throw.
		String cnpj = getCampoChave(chave, "cnpjPrestador") != null ? getCampoChave(chave, "cnpjPrestador") : Long.toString(emitente.getCnpj().longValue());
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		
		strBdr.append("<tc:Cnpj>").append(cnpj).append("</tc:Cnpj>");
		strBdr.append("</tc:CpfCnpj>");
		
		// The municipal registration comes from the key's imPrestador when present, else from the
		// emitente.
		final String inscricaoPrestador = getCampoChave(chave, "imPrestador") != null ? getCampoChave(chave, "imPrestador") : getInscricaoMunicipal(emitente);
		strBdr.append("<tc:InscricaoMunicipal>").append(inscricaoPrestador).append("</tc:InscricaoMunicipal>");
		strBdr.append("</Prestador>");
		
		
		strBdr.append("</ConsultarNfseRpsEnvio>");
		LOGGER.debug(strBdr.toString());

		return strBdr.toString();
	}
	
	public Map<String, Object> sendData(final ParametroEmitente parametro, final String chave) throws ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicita\u00e7\u00e3o de webservice NfseWSService ");
		final String body = String.format(getBody(chave),parametro.getTipoAmbiente());
		// The key is also passed as the message id, so the logged request and response are tied to
		// this document.
		final String ret = call(parametro.getEmitente(), null, body, "ConsultarNFSePorRPS", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		LOGGER.info("Retorno do webService NfseWSService: " + ret);
		// The response is converted to bytes with the platform default charset.
		final ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());

		Document document = null;
		final DocumentBuilder builder = BUILDER;
		// Parsing holds the lock on the shared builder so concurrent lookups do not use it at the
		// same time.
		synchronized (builder) {
			document = builder.parse(bais);
		}

		if (document != null)
		{
			return extrairRetorno(document);
		}

		return null;
	}
	
	public Map<String, Object> extrairRetorno(final Document document) throws SAXException {
		final Map<String,Object> result = new HashMap<String, Object>();
		
		try{
			
			final Element compNFSe = document.getDocumentElement();
			
			// Serializes the root element to text; this text feeds both the stored return document
			// and the extended data.
			String xml = FilaScanner.extractElement(compNFSe, Charset.defaultCharset().name());
			String xmlDocumento = FilaScanner.extractDocument(document, Charset.defaultCharset().name());
			// Relabels any UTF-8 name as ISO-8859-1, whatever its case, for example "utf-8"
			// becomes "ISO-8859-1". The root element text is then reparsed to a fresh document
			// stored as xmlRetorno.
			xmlDocumento = xml.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			
			
			// This parser refuses external general and parameter entities and external DTD
			// loading, and expands neither XInclude nor entity references.
			final DocumentBuilderFactory retornoFactory = DocumentBuilderFactory.newInstance();
			retornoFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			retornoFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			retornoFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			retornoFactory.setXIncludeAware(false);
			retornoFactory.setExpandEntityReferences(false);
			final Document docRetorno = retornoFactory.newDocumentBuilder().parse(new ByteArrayInputStream(xmlDocumento.getBytes()));
			result.put("xmlRetorno",docRetorno);
			
			// The extended data goes through StringUtil.convert and the same charset relabelling,
			// then is stored as default-charset bytes in both branches.
			xml = StringUtil.convert(xml);
			xml = xml.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			
			// A NumeroNFe under ChaveNFe anywhere below the root element counts as a successful
			// lookup.
			final Node numeroNFe = XPathAPI.selectSingleNode(document, "*//ChaveNFe/NumeroNFe");
			if(compNFSe != null && numeroNFe != null ){
				result.put("dadosExtendidos",xml.getBytes());
				result.put("cStat", "100");
				result.put("xMotivo", "NFSe emitida pela prefeitura");
				result.put(getChaveNode(), getNodeText(document, getChaveNode()));
				final String dhRecbto = getNodeText(document, "DataEmissao");
				Date date = null;
				try {
					// The 'T' between date and time is replaced by a space before DATE_FORMAT
					// parses it. A parse failure becomes a RuntimeException, which the outer catch
					// wraps in a SAXException.
					date = dhRecbto == null ? null : DATE_FORMAT.parse(dhRecbto.replaceAll("T", " "));
				} catch(final ParseException e) {
					throw new RuntimeException(e);
				}
				result.put("dhRecbto", date);
				final String nProtText =  getNodeText(document, "CodigoVerificacao");
				result.put("nProt",nProtText);
				result.put("digVal", getNodeText(document,"digVal"));
			}else{
				// Not-found branch: the reason is "Documento não pode ser consultado. " followed
				// by the response's first Mensagem, or by "NFSe não encontrada!" when there is
				// none.
				result.put("dadosExtendidos",xml.getBytes());
				result.put("cStat","999");
				String motivo = "Documento não pode ser consultado. ";

				final Node mensagem = XPathAPI.selectSingleNode(document, "*//Mensagem");
				if(mensagem != null){
					motivo += mensagem.getTextContent();
				}else{
					motivo += "NFSe não encontrada!";
				}

				result.put("xMotivo",motivo);
				result.put(getChaveNode(), getNodeText(document, getChaveNode()));
				final String dhRecbto = getNodeText(document, "DataEmissao");
				Date date = null;
				try {
					date = dhRecbto == null ? null : DATE_FORMAT.parse(dhRecbto.replaceAll("T", " "));
				} catch(final ParseException e) {
					throw new RuntimeException(e);
				}
				result.put("dhRecbto", date);
				String nProtText =  getNodeText(document, "CodigoVerificacao");
				nProtText =  getNodeText(document, "CodigoVerificacao");
				result.put("nProt",nProtText);
				result.put("digVal", getNodeText(document,"digVal"));
			}

			return result;
		}catch(final Exception e){
			throw new SAXException(e);
		}
	}
	
}
