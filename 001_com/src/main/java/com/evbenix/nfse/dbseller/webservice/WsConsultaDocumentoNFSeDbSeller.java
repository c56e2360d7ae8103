/*
 * Looks up a DBSeller NFS-e by its RPS identification. getBody assembles a ConsultarNfsePorRps
 * request from fields read out of the key, falling back to the emitente's data for the provider
 * CNPJ and inscrição municipal. sendData sends that body, pulls the embedded XML document out of
 * the reply and hands it to the inherited extrairRetorno. getDateFormat returns a fresh formatter
 * for the DBSeller date pattern.
 */
package com.evbenix.nfse.dbseller.webservice;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeDbSeller extends WsConsultaDocumentoNFSe {
    private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeDbSeller.class);
    private static final String DB_SELLER_DATE_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Used by getBody as the fallback source when the key lacks cnpjPrestador or imPrestador.
     */
    private final Emitente emitente;
    
    public WsConsultaDocumentoNFSeDbSeller(String url, Emitente emitente) {
        super(url, emitente);
        this.emitente = emitente;
    }
    
    public String getBody(final String chave) {
        String serie = getSerie(chave);
        String numero = getNumero(chave);
        
        String cnpj = getCampoChave(chave, "cnpjPrestador") != null ? getCampoChave(chave, "cnpjPrestador") : Long.toString(emitente.getCnpj().longValue());
        // Left-pads with zeros to 14 digits: a 13-digit CNPJ gets one leading zero and a 14-digit
        // one gets none. A longer value makes the end index negative, and substring then throws
        // StringIndexOutOfBoundsException.
        cnpj = "00000000000000".substring(0, (14 - cnpj.length())) + cnpj;
        
        final StringBuilder sb = new StringBuilder();
        
        
        sb.append("<ConsultarNfsePorRps>");
        sb.append("<ConsultarNfseRpsEnvio>");
        sb.append("<IdentificacaoRps>");
        sb.append("<Numero>").append(numero).append("</Numero>");
        sb.append("<Serie>").append(serie).append("</Serie>");
        // The RPS type is always sent as 1.
        sb.append("<Tipo>").append(1).append("</Tipo>");
        sb.append("</IdentificacaoRps>");
        sb.append("<Prestador>");
        sb.append("<Cnpj>").append(cnpj).append("</Cnpj>");
        String inscricaoPrestador = getCampoChave(chave, "imPrestador") != null ? getCampoChave(chave, "imPrestador") : getInscricaoMunicipal(emitente);
        sb.append("<InscricaoMunicipal>").append(inscricaoPrestador).append("</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("</ConsultarNfseRpsEnvio>");
        sb.append("</ConsultarNfsePorRps>");
        LOGGER.debug(sb.toString());
        return sb.toString();
    }

    @Override
    public Map<String, Object> sendData(final ParametroEmitente parametro, final String chave)
            throws ServiceException, SAXException, IOException {
        LOGGER.info("Iniciando solicitação de webservice NfseWSService ");
        final String body = String.format(this.getBody(chave), parametro.getTipoAmbiente());
        String ret = this.call(parametro.getEmitente(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(),
                false, MessageType.CONSULTA_PROTOCOLO,
                chave);
        
        // The reply text is itself XML: it is parsed, the embedded document is extracted as a
        // string and then parsed again before extrairRetorno reads it. A null second parse makes
        // the method return null.
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        
        ret = FilaScanner.extractDocument(doc);
        
        LOGGER.info("Retorno do webService NfseWSService: " + ret);
        
        Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        if (document != null) {
            return extrairRetorno(document);
        }
        return null;
    }
    
    /**
     * A new SimpleDateFormat is made per call because that class is not thread-safe; the pattern
     * has minutes but no seconds and no time zone.
     */
    protected DateFormat getDateFormat() {
        return new SimpleDateFormat(DB_SELLER_DATE_FORMAT);
    }
    
}
