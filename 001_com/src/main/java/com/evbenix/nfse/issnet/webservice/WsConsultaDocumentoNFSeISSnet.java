/*
 * Queries an ISSnet NFSe by its RPS and turns the reply into a result map. getBody builds the
 * ConsultarNfseRpsEnvio request from the key's series and number plus the provider's CNPJ and
 * municipal registration. sendData sends it through the inherited call and parses the reply with
 * the shared BUILDER under the class lock, then hands it to extrairRetorno. A reply containing
 * tc:Numero becomes an authorised result with cStat 100, and a second request to the
 * URL-visualisation service adds urlImp. Any other reply becomes cStat 999 with the service's
 * message.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.issnet.build.BuildConsultarUrlVisualizacaoNfseISSnet;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultaurlvisualizacao.WsConsultaUrlVisualizacaoNfse;
import com.evbenix.sped.webservice.util.ServiceLocator;
import com.evbenix.sped.xml.build.BuildConsultarUrlVisualizacaoNfse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeISSnet extends WsConsultaDocumentoNFSe {

	/**
	 * The builder is static and reassigned by every constructor call, so all instances parse with
	 * the most recently built one. If building fails, the previous builder, or null, stays in
	 * place.
	 */
	private static DocumentBuilder BUILDER;

	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeISSnet.class);

	private final Emitente emitente;
	
	/**
	 * Dates are parsed with this pattern after each "T" is replaced by a space, so ISO-style "date
	 * T time" values fit it.
	 */
	private static final String DTFORMAT = "yyyy-MM-dd HH:mm:ss";

	public WsConsultaDocumentoNFSeISSnet(String url, Emitente emitente) {
		super(url, emitente);
        this.emitente = emitente;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Respostas do webservice nao usam DOCTYPE; bloqueia entidades externas
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // The builder is shared by all instances, so parsing must hold the class lock.
            synchronized (WsConsultaDocumentoNFSeISSnet.class) {
                BUILDER = factory.newDocumentBuilder();
            }
        } catch (ParserConfigurationException e) {
            LOGGER.error(e.getMessage(), e);
        }
	}
	
	/**
	 * The request always declares utf-8 and uses RPS type 1. The series and number come from the
	 * key through the inherited getSerie and getNumero.
	 */
	public String getBody(String chave) {
		String serie = getSerie(chave);
		String numero = getNumero(chave);
		StringBuilder strBdr = new StringBuilder();
		strBdr.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		strBdr.append("<ConsultarNfseRpsEnvio ");
		strBdr.append("xmlns=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_consultar_nfse_rps_envio.xsd\" ");
		strBdr.append("xmlns:tc=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd\" ");
		strBdr.append("xmlns:ts=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_simples.xsd\">");
		strBdr.append("<IdentificacaoRps>");
		strBdr.append("<tc:Numero>").append(numero).append("</tc:Numero>");
		strBdr.append("<tc:Serie>").append(serie).append("</tc:Serie>");
		strBdr.append("<tc:Tipo>").append(1).append("</tc:Tipo>");
		strBdr.append("</IdentificacaoRps>");
		strBdr.append("<Prestador>");
		strBdr.append("<tc:CpfCnpj>");
		//Caso a chave contenha o cnpj do prestador, esse deve ser usado no lugar do cnpj do emitente
		String cnpj =  (this.getCampoChave(chave, "cnpjPrestador") != null) ? this.getCampoChave(chave, "cnpjPrestador") : Long.toString(emitente.getCnpj());
		// A numeric CNPJ loses its leading zeros, so it is left-padded back to 14 digits. For
		// example, a 13-digit value gets one "0" in front. A value longer than 14 characters makes
		// substring throw.
		cnpj = "00000000000000".substring(0, 14-cnpj.length())+cnpj;
		strBdr.append("<tc:Cnpj>").append(cnpj).append("</tc:Cnpj>");
		strBdr.append("</tc:CpfCnpj>");
		//Caso a chave contenha o IM do prestador, esse deve ser usado no lugar do IM do emitente
		String inscricaoPrestador =  (this.getCampoChave(chave, "imPrestador")!= null) ? this.getCampoChave(chave, "imPrestador") : this.getInscricaoMunicipal(emitente);
		strBdr.append("<tc:InscricaoMunicipal>").append(inscricaoPrestador).append("</tc:InscricaoMunicipal>");
		strBdr.append("</Prestador>");
		strBdr.append("</ConsultarNfseRpsEnvio>");
		LOGGER.debug(strBdr.toString());
		return strBdr.toString();
	}
	
	@Override
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException{
		LOGGER.info("Iniciando solicitação de webservice NfseWSService ");

		// The body has no format specifiers of its own, so the environment-type argument has no
		// effect unless a key or registration value contains "%".
		String body =  String.format(getBody(chave), parametro.getTipoAmbiente());
		String ret = call(parametro.getEmitente(), null, body, "ConsultarNFSePorRPS", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		
		LOGGER.info("Retorno do webService NfseWSService: "+ret);
		
		// The reply is encoded as UTF-8 before parsing, matching the utf-8 declaration of the
		// request.
		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes("UTF-8"));
		Document document = null;
		synchronized (WsConsultaDocumentoNFSeISSnet.class) {
			document = BUILDER.parse(bais);	
		}
		if(document != null){
			return extrairRetorno(document);
		}
		return null;
	}
	
	
	/**
	 * Every exception inside is wrapped in SAXException. Under "xmlRetorno", the success branch
	 * stores the XML string, while the other branch keeps the parsed Document put at the start.
	 */
	public Map<String, Object> extrairRetorno(Document document) throws SAXException{
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			Element compNFSe = document.getDocumentElement();
			String xml = FilaScanner.extractElement(compNFSe, Charset.defaultCharset().name());

			String xmlDocumento = FilaScanner.extractDocument(document, Charset.defaultCharset().name());
			// xmlDocumento is rebuilt from the root-element text. Every "utf-8" in any case,
			// inside the text as well as the declaration, becomes ISO-8859-1, and the string is
			// then encoded as ISO-8859-1 so the declaration matches the bytes.
			xmlDocumento = xml.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			Document docRetorno = XMLUtils.parse(new ByteArrayInputStream(xmlDocumento.getBytes("ISO-8859-1")));
			result.put("xmlRetorno", docRetorno);
			xml = StringUtil.convert(xml);
			xml = xml.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			
			// Finding a first tc:Numero in the reply is what marks the NFSe as issued.
			Node numeroNFe = TypeUtils.getElement(document.getDocumentElement(), "tc:Numero", 0);
			if(compNFSe != null && numeroNFe != null){
				result.put("xmlRetorno", xml);
				result.put("cStat", "100");  
				result.put("xMotivo", "NFSe emitida pela prefeitura");
				// A non-numeric Numero throws NumberFormatException, which reaches the caller as a
				// SAXException.
				result.put("numeroNFSe", Long.valueOf(numeroNFe.getTextContent()));  
				result.put("statusDocumento", DocumentoStatus.AUTORIZADA);  
				result.put(this.getChaveNode(), getNodeText(document, getChaveNode()));

				String dhRecbto = TypeUtils.getElementValue(document.getDocumentElement(), "tc:DataEmissao");
				Date date = null;
				try {
					// A missing DataEmissao falls back to the current time. An unparseable one
					// fails the whole extraction.
					date = dhRecbto == null ? new Date() : FastDateFormat.getInstance(DTFORMAT).parse(dhRecbto.replaceAll("T", " "));
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}

				result.put("dataHoraRecebimento", date);
				result.put("protocoloRecebimento", TypeUtils.getElementValue(document.getDocumentElement(), "tc:CodigoVerificacao"));

	            // The print URL is fetched while the result is being built. A failure here is
	            // logged and the result is returned without urlImp.
	            try {
	            Map<String, Object> contexto = new ConcurrentHashMap<String, Object>();
	            contexto.put("emitente", emitente);
	            contexto.put("serviceName", "statusServico");
	            String url = ServiceLocator.getInstance().getURL(contexto);
	            WsConsultaUrlVisualizacaoNfse wsConsultaUrl = AbstractWsFactory.getFactory(contexto).getWsConsultaUrlVisualizacaoNfseSerie(url, emitente);
	    		String codigoTributacaoMunicipio = TypeUtils.getElementValue(document.getDocumentElement(), "tc:CodigoTributacaoMunicipio");
	    		String codigoSerie = TypeUtils.getElementValue(document.getDocumentElement(), "tc:Serie");
	            // The visualisation request uses the constructor's emitter, the NFSe number, and
	            // the taxation code and series read from this reply.
	            BuildConsultarUrlVisualizacaoNfse buildConsultarUrlVisualizacaoNfse = new BuildConsultarUrlVisualizacaoNfseISSnet(emitente.getCnpj().toString(), emitente.getInscricaoEstadual(), numeroNFe.getTextContent(), codigoTributacaoMunicipio, codigoSerie);
	            String body = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"+new String(buildConsultarUrlVisualizacaoNfse.buildMessage());
	    		String ret = wsConsultaUrl.consulta(body, numeroNFe.getTextContent());
	    		Document doc =  XMLUtils.parse(new ByteArrayInputStream(ret.getBytes("ISO-8859-1")));
	    		LOGGER.info("Retorno do web service de ConsultaUrlVisualizacaoNfse: "+ret);

	        	if(doc != null){
	            		String urlImp = TypeUtils.getElementValue(doc.getDocumentElement(), "UrlVisualizacao");
	            		// urlImp may be null here; SincronizadorNFSeISSnet ignores a null value.
	            		result.put("urlImp", urlImp);
	        	}
	            } catch (Exception e) {
	            	LOGGER.error("Erro na consulta da URL de visualizacao da NFSe: " + e.getMessage(), e);
	            }
			} else {
				result.put("dadosExtendidos", xml.getBytes());
                result.put("cStat", "999");
                String motivo = "Documento não pode ser consultado. ";
				String mensagem = TypeUtils.getElementValue(document.getDocumentElement(), "tc:Mensagem");
				// If the reply has a tc:Mensagem "X", the motive becomes "Documento não pode ser
				// consultado. X". Otherwise it ends with "NFSe não encontrada!".
				motivo = StringUtils.isNotEmpty(mensagem) ? motivo+mensagem : motivo+"NFSe não encontrada!";
                result.put("xMotivo", motivo);
                result.put(this.getChaveNode(), getNodeText(document, getChaveNode()));
                
                // This branch reads unprefixed node names and stores the date under "dhRecbto",
                // which stays null when DataEmissao is missing. The success branch uses
                // "dataHoraRecebimento" instead.
                String dhRecbto = getNodeText(document, "DataEmissao");

                Date date = null;
                try {
					date = dhRecbto == null ? null : FastDateFormat.getInstance(DTFORMAT).parse(dhRecbto.replaceAll("T", " "));
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
                result.put("dhRecbto", date);
                String nProtText = getNodeText(document, "CodigoVerificacao");
                
                nProtText = getNodeText(document, "CodigoVerificacao");
                result.put("nProt", nProtText);
                result.put("digVal", getNodeText(document, "digVal"));
			}
			return result;
		} catch (Exception e) {
			// Every other failure, including date parsing, reaches callers as a
			// SAXException.
			throw new SAXException(e);
		}
	}
}
