/*
 * Supplies the ISSnet-specific steps of RetornoRPSTask's return processing. It reads event codes
 * and messages, finds the CompNfse for an RPS number, and reads its emission date and verification
 * code, with all text lookups going through getTextFromElement. On reprocessing it edits the
 * stored return XML so it matches the document's current motive, status and protocol.
 * createUrlImpressao either defers to the template-based URL of the superclass or asks the ISSnet
 * URL-visualisation service through the factory from AbstractWsFactory.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.issnet.build.BuildConsultarUrlVisualizacaoNfseISSnet;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultaurlvisualizacao.WsConsultaUrlVisualizacaoNfse;
import com.evbenix.sped.xml.build.BuildConsultarUrlVisualizacaoNfse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class RetornoRPsISSnetTask extends RetornoRPSTask {

    private static final Logger LOGGER = Logger.getLogger(RetornoRPsISSnetTask.class);

    public RetornoRPsISSnetTask(Integer tipoAmbiente, boolean scan) {
        super(tipoAmbiente, scan);
    }

    protected String getCodigoEvento(Element element) {
        return getTextFromElement(element, "Codigo");
    }

    /**
     * When a Correcao node exists, the result joins the two texts, so Mensagem "X" and Correcao
     * "Y" give "X - Y". Otherwise only Mensagem is returned, or "erro" if that node is also
     * missing.
     */
    protected String getMensagemEvento(Element evento) {
    	try {
    		if(XPathAPI.selectSingleNode(evento, "Correcao") != null){
    			if(getTextFromElement(evento, "Correcao") != null){
		    		return getTextFromElement(evento, "Mensagem")+" - "+getTextFromElement(evento, "Correcao");
    			}
    		}
    	} catch (DOMException e1) {
    		LOGGER.error(e1.getMessage(), e1);
    	} catch (TransformerException e1) {
    		LOGGER.error(e1.getMessage(), e1);
    	}

        return getTextFromElement(evento, "Mensagem");
    }
    
    /**
     * Returns the text of the first node matching the XPath. A missing node, or an XPath error
     * (logged), gives the literal "erro".
     */
    private String getTextFromElement(Element element, String xpath) {
    	try {
    		Node node = XPathAPI.selectSingleNode(element, xpath);
    		if (node != null) {
    			return node.getTextContent();
    		}
    	} catch (DOMException e1) {
    		LOGGER.error(e1.getMessage(), e1);
    	} catch (TransformerException e1) {
    		LOGGER.error(e1.getMessage(), e1);
    	}
    	return "erro";
    }
    
    protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
    	// The RPS number is placed unquoted in the predicate, so XPath compares it as a number,
    	// and a Numero of "0042" matches "42". The document must contain a matching CompNfse. If
    	// it does not, the cast yields null and setAttribute fails.
    	Element el = (Element)XPathAPI.selectSingleNode(doc, "*//CompNfse[Nfse/InfNfse/IdentificacaoRps/Numero="+numeroDocumento+"]");
    	// The tc prefix declaration is set as an attribute directly on the returned element.
    	el.setAttribute("xmlns:tc", "http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd");
    	return el;
    }
    
    protected String getDataEmissaoNFSe(Element nfseElement) {
    	return getTextFromElement(nfseElement, "*//DataEmissao");
    }

    protected String getCodigoVerificacaoNFSe(Element nfseElement) {
    	return getTextFromElement(nfseElement, "*//CodigoVerificacao");
    }
  
    @Override
    protected void atualizarReprocessamento(NFSe documento, String numeroProtocolo) throws ParserConfigurationException, SAXException, IOException, TransformerException {
    	if(documento.getDadosRetorno() != null){
    		Document doc = null;
    		try {
    			doc = XMLUtils.parse(new ByteArrayInputStream(documento.getDadosRetorno()));
    		} catch (Exception e) {
    			LOGGER.error(e.getMessage(), e);
    			String retorno = new String(documento.getDadosRetorno(), Charset.forName("ISO-8859-1"));
    			// On the retry, the bytes are read as ISO-8859-1 and the declaration is relabelled
    			// to match. Only a declaration written exactly as version="1.0" encoding="utf-8"
    			// (any case) with double quotes is replaced. If the second parse fails, its
    			// exception propagates.
    			retorno = retorno.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"[Uu][Tt][Ff]\\-8\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
    			doc = XMLUtils.parse(new ByteArrayInputStream(retorno.getBytes(Charset.forName("ISO-8859-1"))));
    		}
    		
    		Element xMotivo = TypeUtils.getElement(doc.getDocumentElement(), "xMotivo");
    		if(xMotivo != null && !xMotivo.getTextContent().equals(documento.getMotivo())){
    			xMotivo.setTextContent(documento.getMotivo());
    		}
    		
    		Element codStat = TypeUtils.getElement(doc.getDocumentElement(), "cStat");
    		if(codStat != null && !codStat.getTextContent().equals(documento.getStatusSefaz())){
    			codStat.setTextContent(documento.getStatusSefaz());
    		}
    		
    		// The edited XML is written back only inside this branch. With a null protocol, the
    		// xMotivo and cStat changes above are not stored.
    		if(numeroProtocolo != null){
    			Element nProt = TypeUtils.getElement(doc.getDocumentElement(), "CodigoVerificacao");
    			if(nProt != null){
    				nProt.setTextContent(numeroProtocolo);
    			}
    			// getBytes uses the platform default charset.
    			documento.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
    		}
    	}
    }
    
    @Override
	protected void createUrlImpressao(NFSe documento, String urlTemplate) {
    	// The superclass builds the URL only when the document has no URL yet and a template is
    	// given. In every other case, including a URL already set, the ISSnet service is queried.
    	// The existing urlImp is replaced only by a non-empty UrlVisualizacao.
    	if(documento.getUrlImp() == null && StringUtils.isNotEmpty(urlTemplate)){
    		super.createUrlImpressao(documento, urlTemplate);
    	} else {
    		Emitente emitente = documento.getEmitente(); 
            Map<String, Object> contexto = new HashMap<String, Object>();
            contexto.put("emitente", emitente);
            contexto.put("serviceName", "statusServico");
	    	try {
	    		// The municipal taxation code comes from the document's extended XML, and the
	    		// series comes from the document itself.
	    		String codigoTributacaoMunicipio = TypeUtils.getElementValue(documento.getDocumentoExtendido().getDocumentElement(), "tc:CodigoTributacaoMunicipio");
	    		String codigoSerie = documento.getSerie();
	    		String url = getUrl(contexto);
        		WsConsultaUrlVisualizacaoNfse wsConsultaUrl = AbstractWsFactory.getFactory(contexto).getWsConsultaUrlVisualizacaoNfseSerie(url, emitente);
                BuildConsultarUrlVisualizacaoNfse buildConsultarUrlVisualizacaoNfse = new BuildConsultarUrlVisualizacaoNfseISSnet(emitente.getCnpj().toString(), emitente.getInscricaoEstadual(), documento.getNumeroNFSe().toString(), codigoTributacaoMunicipio, codigoSerie);
                String body = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"+new String(buildConsultarUrlVisualizacaoNfse.buildMessage());
	    		String ret = wsConsultaUrl.consulta(body, documento.getChave());
	        	Document doc =  XMLUtils.parse(new ByteArrayInputStream(ret.getBytes()));
        		LOGGER.info("Retorno do web service de ConsultaUrlVisualizacaoNfse: "+ret);
	        	if(doc != null){
            		String urlImp = TypeUtils.getElementValue(doc.getDocumentElement(), "UrlVisualizacao");
            		if(StringUtils.isNotEmpty(urlImp)){
                		documento.setUrlImp(urlImp);
            		}
	        	}
			} catch (IOException e) {
				LOGGER.error(e.getMessage(), e);
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
    	}
	}
}
