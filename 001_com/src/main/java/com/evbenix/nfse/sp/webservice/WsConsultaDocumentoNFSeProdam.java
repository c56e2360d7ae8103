/*
 * Queries the municipal NFSe service for one RPS and turns the reply into the result map that the
 * synchronizer reads. getBody builds a PedidoConsultaNFe request from the sender CNPJ, the
 * provider inscription, and the RPS series and number tied to the key. sendData parses that text
 * into a DOM, signs the root node with the signer chosen for the emitter, sends it as the
 * ConsultaNFe operation and parses the reply with DOCTYPE refused. extrairRetorno then maps the
 * reply to cStat, xMotivo, nProt, dhRecbto, dadosExtendidos and xmlRetorno, choosing code 100 or
 * 999 from the Sucesso flag.
 */
package com.evbenix.nfse.sp.webservice;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.util.Util;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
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

public class WsConsultaDocumentoNFSeProdam extends WsConsultaDocumentoNFSe {
    
    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeProdam.class);
    /**
     * Pads the CNPJ with leading zeros to 14 digits, so a value of 191 is formatted as
     * 00000000000191.
     */
    private static NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");
    
    /**
     * Kept for getBody and for the signing provider in sendData, which read this field rather than
     * the parameter's emitter.
     */
    protected Emitente emitente;
    
    /**
     * Used as the p1 namespace of the request's root element.
     */
    protected String getNameSpace() {
        return "http://www.prefeitura.sp.gov.br/nfe";
    }
    
    public WsConsultaDocumentoNFSeProdam(String url, Emitente emitente) {
        super(url, emitente);
        
        this.emitente = emitente;
    }
    
    @Override
    public String getBody(String chave) {
        // The series comes from the stored document when the database can be read; the number is
        // taken from the key by the inherited getNumero.
        String serie = getSerie(chave, emitente);
        String numero = getNumero(chave);
        
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version='1.0' encoding='UTF-8'?>");
        sb.append("<p1:PedidoConsultaNFe xmlns:p1=\"")
            .append(getNameSpace())
            .append("\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
        // Only the CNPJ form of the sender is written; there is no CPF branch.
        sb.append("<Cabecalho Versao=\"1\">");
        sb.append("<CPFCNPJRemetente>");
        sb.append("<CNPJ>").append(getCnpjRemetente(emitente)).append("</CNPJ>");
        sb.append("</CPFCNPJRemetente>");
        sb.append("</Cabecalho>");
        sb.append("<Detalhe>");
        sb.append("<ChaveRPS>");
        // The provider inscription is filled from the emitter's getInscricaoEstadual value.
        sb.append("<InscricaoPrestador>").append(emitente.getInscricaoEstadual()).append("</InscricaoPrestador>");
        sb.append("<SerieRPS>").append(serie).append("</SerieRPS>");
        sb.append("<NumeroRPS>").append(numero).append("</NumeroRPS>");
        sb.append("</ChaveRPS>");
        sb.append("</Detalhe>");
        sb.append("</p1:PedidoConsultaNFe>");
        logger.debug(sb.toString());
        
        return sb.toString();
    }
    
    /**
     * The padded CNPJ is replaced by the result of Util.retornaCnpjMatriz when the
     * UTILIZA_CERTIFICADO_MATRIZ setting contains it as a substring. For example, a setting of
     * 11111111000191;22222222000172 matches a CNPJ of 22222222000172. A null or empty setting
     * keeps the emitter's own CNPJ.
     */
    private String getCnpjRemetente(Emitente emitente) {
        String cnpj = NUMBER_FORMAT_CNPJ.format(emitente.getCnpj());
        String utilizaCertificadoMatriz = ConfigCache.INSTANCE.getString("UTILIZA_CERTIFICADO_MATRIZ");
        
        if (utilizaCertificadoMatriz != null && !utilizaCertificadoMatriz.isEmpty() && utilizaCertificadoMatriz.contains(cnpj)) {
            return Util.retornaCnpjMatriz(cnpj);
        }
        return cnpj;
    }
    
    @Override
    public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {
        
        try {
            logger.info("Iniciando solicitação de webservice NfseWSService ");
            
            Document document = null;
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Namespace awareness keeps the p1 prefix bound to its namespace in the DOM that is
            // signed.
            dbf.setNamespaceAware(true);
            
            DocumentBuilder builder = dbf.newDocumentBuilder();
            document = builder.parse(new ByteArrayInputStream(getBody(chave).getBytes()));
            
            // The signing API takes an emitter provider; this one returns the emitente field.
            IEmitenteProvider provider = new IEmitenteProvider() {
                
                @Override
                public Emitente getEmitente() {
                    return emitente;
                }
            };
            
            String bytesBodyAssinado = null;
            
            DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
            // A signing failure is only logged, and the call below then receives a null body.
            try {
                bytesBodyAssinado = new String(documentSignature.assinarNohRaiz(provider, document));
            } catch (SignatureException e) {
                logger.error(e);
            }
            
            // The request goes out as the ConsultaNFe operation with message type
            // CONSULTA_PROTOCOLO, and the key is passed along with it.
            String ret = call(parametro.getEmitente(), null, bytesBodyAssinado, "ConsultaNFe", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
            logger.info("Retorno do webService NfseWSService: " + ret);
            
            // The reply text is re-encoded as UTF-8 bytes for parsing.
            ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes(Charset.forName("UTF-8")));
            
            try {
                // o retorno vem de fora: DOCTYPE (e entidades externas) não são aceitos
                DocumentBuilderFactory retornoFactory = DocumentBuilderFactory.newInstance();
                retornoFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                document = retornoFactory.newDocumentBuilder().parse(bais);
            } catch (ParserConfigurationException e) {
                // Rewrapped as a SAXException, which the outer catch then logs like any other
                // failure.
                throw new SAXException(e);
            }
            
            if (document == null) {
                return null;
            }
            
            return extrairRetorno(document);
        } catch (Exception e) {
            // Every failure, including a failed extraction, is logged here, and the method returns
            // null instead of throwing.
            logger.error(e);
        }
        return null;
    }
    
    @Override
    public Map<String, Object> extrairRetorno(Document document) throws SAXException {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            // NFe is looked up as a direct child of the reply's root element; its serialized text
            // becomes the extended data.
            Element compNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "NFe");
            String xml = FilaScanner.extractElement(compNFSe, Charset.defaultCharset().name());
            
            String xmlDocumento = FilaScanner.extractDocument(document, Charset.defaultCharset().name());
            // The encoding declaration is rewritten to ISO-8859-1 and the text is encoded in
            // ISO-8859-1, so the declaration matches the bytes when the copy stored as xmlRetorno
            // is parsed.
            xmlDocumento = xmlDocumento.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
            
            Document docRetorno = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xmlDocumento.getBytes("ISO-8859-1")));
            result.put("xmlRetorno", docRetorno);
            
            // The extended data gets the same ISO-8859-1 declaration after StringUtil.convert.
            xml = StringUtil.convert(xml);
            xml = xml.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
            
            String nProtText = getNodeText(document, "Sucesso");
            
            // Success needs the NFe element and a Sucesso text equal to true in any letter case.
            // True passes, while 1 or a missing node gives code 999.
            if (compNFSe != null && nProtText != null && Boolean.valueOf(nProtText)) {
                result.put("dadosExtendidos", xml.getBytes());
                result.put("cStat", "100");
                result.put("xMotivo", "NFSe emitida pela prefeitura");
                result.put(getChaveNode(), getNodeText(document, getChaveNode()));
                
                String dhRecbto = getNodeText(document, "DataEmissaoNFe");
                Date date = null;
                try {
                    // Every T is replaced by a space before DATE_FORMAT parses the emission date.
                    // A parse failure becomes a RuntimeException, which the outer catch wraps as a
                    // SAXException.
                    date = dhRecbto == null ? null : DATE_FORMAT.parse(dhRecbto.replaceAll("T", " "));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                result.put("dhRecbto", date);
                
                nProtText = getNodeText(document, "CodigoVerificacao");
                result.put("nProt", nProtText);
                
                result.put("digVal", getNodeText(document, "digVal"));
            } else {
                // The extended data is returned on failure as well, so the caller still receives
                // the serialized NFe text.
                result.put("dadosExtendidos", xml.getBytes());
                result.put("cStat", "999");
                
                String motivo = "Documento não pode ser consultado. ";
                Node mensagem = XPathAPI.selectSingleNode(document, "*//Mensagem");
                // The reason gets the reply's first Mensagem text, or a not-found notice when
                // there is none.
                motivo = mensagem != null ? motivo + mensagem.getTextContent() : motivo + "NFSe não encontrada!";
                result.put("xMotivo", motivo);
                result.put(getChaveNode(), getNodeText(document, getChaveNode()));
                
                // The failure branch reads DataEmissao, while the success branch reads
                // DataEmissaoNFe.
                String dhRecbto = getNodeText(document, "DataEmissao");
                Date date = null;
                try {
                    date = dhRecbto == null ? null : DATE_FORMAT.parse(dhRecbto.replaceAll("T", " "));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                result.put("dhRecbto", date);
                
                nProtText = getNodeText(document, "CodigoVerificacao");
                result.put("nProt", nProtText);
                
                result.put("digVal", getNodeText(document, "digVal"));
            }
            
            return result;
        } catch (Exception e) {
            // Any error during extraction, including a failed parse of the rewritten copy, is
            // rethrown as a SAXException.
            throw new SAXException(e);
        }
    }
    
    @Override
    protected String getSoapAction() {
        return "http://www.prefeitura.sp.gov.br/nfe/ws/consultaNFe";
    }
    
    @Override
    public String getOperationName() {
        return "ConsultaNFe";
    }
    
    /**
     * Falls back to the series that the inherited getSerie(String) derives from the key, but only
     * when the database lookup throws SQLException.
     */
    private String getSerie(String chave, Emitente emitente) {
        String serie = "";

        try {
            IDocumento documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);

            serie = documento.getSerie();
        } catch (SQLException e) {
            logger.error("Erro ao buscar documento da base para efetuar a sincronização. A série será extraída a partir da chave de acesso", e);
            
            serie = getSerie(chave);
        }

        return serie;
    }
}
