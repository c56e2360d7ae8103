/*
 * Queries one NFSe by its chave and turns the reply into a result map. getBody reuses the receipt
 * XML stored on the document's lote as a format template. sendData fills that template with the
 * environment type, calls the NfdSaida operation and parses the XML carried as text in the SOAP
 * reply. extrairRetorno then maps a NOTA_FISCAL to code 100, or its absence to code 999 with the
 * error text, and the Entrada subclass reuses getBody and extrairRetorno.
 */
package com.evbenix.nfse.notacontrol.webservices;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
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
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/* NotaControl */
public class WsConsultaDocumentoNFSeNotaControl extends WsConsultaDocumentoNFSe {
	
	private static final Logger logger = Logger
			.getLogger(WsConsultaDocumentoNFSeNotaControl.class);
	
	public WsConsultaDocumentoNFSeNotaControl(String cidade, Emitente emitente) {
		super(cidade, emitente);
	}
	
	public String getBody(String chave) {
		// The lote is found by the document chave, and its stored receipt bytes are decoded in the
		// platform charset.
		Lote lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByDocumento(chave);
		String result = new String(lote.getXmlRecibo());
		logger.debug(result);
		return result;
	}
	
	public Map<String, Object> sendData(ParametroEmitente parametroEmitente,
			String chave) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		// The receipt acts as a format pattern, so each %s takes the environment type, and a
		// percent sign that does not form a valid specifier makes String.format throw.
		String messageSoap = String.format(getBody(chave), parametroEmitente.getTipoAmbiente());
		String result = call(parametroEmitente.getEmitente(), null, messageSoap, "NfdSaida", Produto.NFSe.getModuleName(), false);		
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(result);
		String xml = doc.getDocumentElement().getTextContent();
		logger.info("Retorno do webService NfseWSService: " + xml);
		// Unlike the Entrada variant, the unwrapped text is parsed with StringToXmlDocument rather
		// than the ISO-8859-1 variant, and a null result returns null to the caller.
		doc = StringUtil.StringToXmlDocument(xml);
		if(doc != null) {
			return extrairRetorno(doc);
		}			
		return null;
	}
	
	@Override	
	public Map<String, Object> extrairRetorno(Document document) throws SAXException {
		Map<String, Object> mapRetorno = new HashMap<String, Object>();
        try {
        	// Evaluated from the root element, this path finds NOTA_FISCAL only when it sits at
        	// least two levels below the root.
        	Element element = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "*//NOTA_FISCAL");
			String xmlData = FilaScanner.extractElement(element, Charset.defaultCharset().name());
			String xml = FilaScanner.extractDocument(document, Charset.defaultCharset().name());
			//Ajusta a declaração de encoding para ISO-8859-1.
			xml = xml.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			builderFactory.setExpandEntityReferences(false);
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			// The re-parsed whole reply is stored under xmlRetorno on both paths.
			mapRetorno.put("xmlRetorno", builder.parse(new ByteArrayInputStream(xml.getBytes("ISO-8859-1"))));
			if(element != null) {
				mapRetorno.put("dadosExtendidos", xmlData.getBytes());
				mapRetorno.put("cStat", "100");
				mapRetorno.put("xMotivo", "NFSe emitida pela prefeitura");
				String sDataHora = getNodeText(document, "DataEmissao");
				Date date = null;
				try {
					// T becomes a space here, the reverse of RetornoRPSTaskNotaControl, before the
					// inherited DATE_FORMAT parses the value; a parse failure becomes a
					// RuntimeException and then a SAXException.
					date = sDataHora == null ? null : DATE_FORMAT.parse(sDataHora.replaceAll("T", " "));
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
				mapRetorno.put("dhRecbto", date);
			} else {
				mapRetorno.put("dadosExtendidos", FilaScanner.extractElement(document.getDocumentElement()).getBytes());
				// Code 999 marks a reply without NOTA_FISCAL, and motivo takes the first nfderro
				// text or a not-found note.
				mapRetorno.put("cStat", "999");
				String motivo = "Documento não pode ser consultado. ";
				Node node = XPathAPI.selectSingleNode(document, "*//nfderro");
				mapRetorno.put("xMotivo", node != null ? motivo+node.getTextContent() : 
					motivo+"NFSe não encontrada!");
				// The chave value is copied from the reply under the key named by getChaveNode.
				mapRetorno.put(getChaveNode(), getNodeText(document, getChaveNode()));
				String sDataHora = getNodeText(document, "DataEmissao");
				Date date = null;
				try {
					date = sDataHora == null ? null : DATE_FORMAT.parse(sDataHora.replaceAll("T", " "));
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
				mapRetorno.put("dhRecbto", date);
			}					
        } catch(Exception e) {
            // Every failure, including parse and date errors, reaches the caller as a
            // SAXException.
            throw new SAXException(e);
        }		
		return mapRetorno;
	}
}
