/*
 * Asks ISSnet for the NFSe issued from one RPS and turns the reply into a map of status fields.
 * getBody builds the request from the series and number in chaveAcesso and the provider CNPJ and
 * inscrição municipal, taken from the key when present and otherwise from the emitente. sendData
 * sends it as "ConsultarNFSePorRPS", parses the UTF-8 reply with a builder shared by all
 * instances, and hands the document to extrairRetorno. A reply containing ChaveNFe/NumeroNFe maps
 * to cStat "100"; any other reply maps to "999" with the service message.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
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
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeISSnet extends WsConsultaDocumentoNFSe {

    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeISSnet.class);
    private Emitente emitente;
    /**
     * Static and reassigned by every constructor, so all instances share the last builder created;
     * if configuration fails, the exception is only printed and the field keeps its previous
     * value, null on first use. Parsing locks on it because a DocumentBuilder is not meant for
     * concurrent use.
     */
    private static DocumentBuilder BUILDER;

    public WsConsultaDocumentoNFSeISSnet(String urn, Emitente emit) {
        super(urn, emit);
        emitente = emit;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Nao resolve entidades externas do XML de retorno
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			BUILDER = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
    }

    public String getBody(String chaveAcesso) {
        String serie = getSerie(chaveAcesso);
        String nRps = getNumero(chaveAcesso);

        StringBuilder body = new StringBuilder();
        body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        body.append("<ConsultarNfseRpsEnvio ");
        body.append("xmlns=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_consultar_nfse_rps_envio.xsd\" ");
        body.append("xmlns:tc=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd\" ");
        body.append("xmlns:ts=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_simples.xsd\">");
        body.append("<IdentificacaoRps>");
        body.append("<tc:Numero>").append(nRps).append("</tc:Numero>");
        body.append("<tc:Serie>").append(serie).append("</tc:Serie>");
        // RPS type is always sent as 1.
        body.append("<tc:Tipo>").append(1).append("</tc:Tipo>");
        body.append("</IdentificacaoRps>");
        body.append("<Prestador>");
        body.append("<tc:CpfCnpj>");
        String cnpj;
        // A value carried in chaveAcesso takes precedence over the emitente's CNPJ.
        if(getCampoChave(chaveAcesso, "cnpjPrestador") != null){
        	cnpj = getCampoChave(chaveAcesso, "cnpjPrestador");
        }else{
        	cnpj = Long.toString(this.emitente.getCnpj());
        }
        // completa o CNPJ com zeros a esquerda ate 14 digitos
        String fator = "00000000000000";
        // For "123", 14 - 3 = 11 zeros are taken, giving "00000000000123"; a value longer than 14
        // digits makes substring throw.
        String zeros = fator.substring(0, 14 - cnpj.length());
        cnpj = zeros + cnpj;
        body.append("<tc:Cnpj>").append(cnpj).append("</tc:Cnpj>");
        body.append("</tc:CpfCnpj>");
        String im;
        if(getCampoChave(chaveAcesso, "imPrestador") != null){
        	im = getCampoChave(chaveAcesso, "imPrestador");
        }else{
        	// Same precedence as the CNPJ: the key value first, then the emitente's registration.
        	im = getInscricaoMunicipal(this.emitente);
        }
        body.append("<tc:InscricaoMunicipal>").append(im).append("</tc:InscricaoMunicipal>");
        body.append("</Prestador>");
        body.append("</ConsultarNfseRpsEnvio>");
        logger.debug(body.toString());
        return body.toString();
    }

    public Map<String, Object> sendData(ParametroEmitente parametro, String chaveAcesso)
            throws ServiceException, SAXException, IOException {
        logger.info("Iniciando solicitação de webservice NfseWSService ");
        StringBuilder request = new StringBuilder(getBody(chaveAcesso));
        String body = String.format(request.toString(),
                parametro.getTipoAmbiente());
        // The superclass call gets null for the environment argument and the formatted body as the
        // request.
        String retorno = call(parametro.getEmitente(), null,
        		body, "ConsultarNFSePorRPS", Produto.NFSe.getModuleName(),
				false);

        logger.info("Retorno do webService NfseWSService: " + retorno);
        // Encodes the reply as UTF-8 for the bytes handed to the parser.
        ByteArrayInputStream is = new ByteArrayInputStream(retorno.getBytes("UTF-8"));
        Document document = null;
		// The parse locks on the builder it uses, so a concurrent constructor replacing BUILDER
		// cannot split the lock from the parser.
		DocumentBuilder builder = BUILDER;
		synchronized (builder) {
			document = builder.parse(is);
		}
        if(document != null) {
        	return extrairRetorno(document);
        }
        return null;
    }
    
    /**
     * Keeps two forms of the reply: a DOM reparsed from ISO-8859-1 bytes under "xmlRetorno", and
     * bytes of the converted text under "dadosExtendidos". The remaining keys are read from the
     * original document.
     */
    public Map<String, Object> extrairRetorno(Document document) throws SAXException {
		Map<String, Object> retorno = new HashMap<String, Object>();
		try {
			Element docEl = document.getDocumentElement();
			String documento = FilaScanner.extractElement(docEl,
					Charset.defaultCharset().name());
			
			FilaScanner.extractDocument(document,
					Charset.defaultCharset().name());
			/*
			 * Declara o XML como ISO-8859-1 antes de reprocessa-lo.
			 */
			String documentoIso = documento.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// This second parse is stored as "xmlRetorno". It reads the relabeled text from
			// ISO-8859-1 bytes.
			Document a = factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(documentoIso.getBytes("ISO-8859-1")));
			retorno.put("xmlRetorno", a);
			String docStr = StringUtil.convert(documento);
			docStr = docStr.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");

			// The presence of a note number is the only success test; the outcome hangs on it.
			Node documentoNode = XPathAPI.selectSingleNode(document, "*//ChaveNFe/NumeroNFe");
			if (docEl != null && documentoNode != null) {
				// getBytes() here uses the platform default charset even though the text now
				// declares ISO-8859-1.
				retorno.put("dadosExtendidos", docStr.getBytes());
				retorno.put("cStat", "100");
				retorno.put("xMotivo", "NFSe emitida pela prefeitura");
				retorno.put(getChaveNode(), getNodeText(document, getChaveNode()));
				String dtEmissaoStr = getNodeText(document, "DataEmissao");
				Date data = null;
				try {
					// Retira o "T" e converte para Date.
					data = dtEmissaoStr == null ? null : DATE_FORMAT.parse(dtEmissaoStr.replaceAll("T", " "));
				} catch (ParseException e) {
					// An unparsable date aborts the extraction; the outer catch turns it into a
					// SAXException.
					throw new RuntimeException(e);
				}
				retorno.put("dhRecbto", data);
				retorno.put("nProt", getNodeText(document, "CodigoVerificacao"));
				retorno.put("digVal", getNodeText(document, "digVal"));
			} else {
				retorno.put("dadosExtendidos", docStr.getBytes());
				retorno.put("cStat", "999");
				
				// For example, a service Mensagem "M" gives "Documento não pode ser consultado.
				// M".
				String xMotivo = "Documento não pode ser consultado. ";
				Node mensagem = XPathAPI.selectSingleNode(document, "*//Mensagem");
				if (mensagem != null) {
					xMotivo += mensagem.getTextContent();
				} else {
					xMotivo += "NFSe não encontrada!";
				}
				retorno.put("xMotivo", xMotivo);
				// The same fields are filled as on success, so callers find every key in both
				// cases, possibly with null values.
				retorno.put(getChaveNode(), getNodeText(document, getChaveNode()));
				String dtEmissaoStr = getNodeText(document, "DataEmissao");
				Date data = null;
				try {
					// Retira o "T" e converte para Date.
					data = dtEmissaoStr == null ? null : DATE_FORMAT.parse(dtEmissaoStr.replaceAll("T", " "));
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
				retorno.put("dhRecbto", data);
				retorno.put("nProt", getNodeText(document, "CodigoVerificacao"));
				retorno.put("digVal", getNodeText(document, "digVal"));
			}
		} catch (Exception e) {
			// Every failure, including the runtime exceptions thrown above, reaches the caller as
			// a SAXException.
			throw new SAXException(e);
		} 

		return retorno;
	}

}
