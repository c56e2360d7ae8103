/*
 * RPS-based NFSe query client for the simulated provider. getBody builds a ConsultarNfseRpsEnvio
 * request from the fields of a document key and falls back to the issuer's data where the key
 * lacks them. sendData posts that request to "ConsultarNfsePorRps", unwraps the XML carried as
 * text in the response root and hands it to extrairRetorno.
 */
package com.evbenix.nfse.sim.webservices;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeSim extends WsConsultaDocumentoNFSe {
    
    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeSim.class);

    /**
     * Kept for getBody's fallbacks when the key carries no provider CNPJ or no municipal
     * registration.
     */
    private final Emitente emitente;
    
    public WsConsultaDocumentoNFSeSim(String url, Emitente emitente) {
        super(url, emitente);
        this.emitente = emitente;
    }
    
    @Override
    public String getBody(String chave) {
        String serie      = getSerie(chave);
        String numero     = getNumero(chave);
        
        // Prefers the key's "cnpjPrestador" field over the issuer CNPJ, then left-pads to 14
        // digits; for example, "1234567000189" becomes "01234567000189".
        String cnpj       = getCampoChave(chave, "cnpjPrestador") != null ? getCampoChave(chave, "cnpjPrestador") : Long.toString(emitente.getCnpj().longValue()); 
        cnpj              = ("00000000000000".substring(0, 14 - cnpj.length()) + cnpj);
        
        StringBuilder sb = new StringBuilder();
        sb.append("<ConsultarNfseRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
            sb.append("<IdentificacaoRps>");
                sb.append("<Numero>").append(numero).append("</Numero>");
                sb.append("<Serie>").append(serie).append("</Serie>");
                // The RPS type is always sent as 1.
                sb.append("<Tipo>").append(1).append("</Tipo>");
            sb.append("</IdentificacaoRps>");
            sb.append("<Prestador>");
                sb.append("<CpfCnpj>");
                    sb.append("<Cnpj>").append(cnpj).append("</Cnpj>");
                sb.append("</CpfCnpj>");
            // The registration comes from the key's "imPrestador" field when present, otherwise
            // from getInscricaoMunicipal for the stored issuer.
            String inscricaoPrestador = getCampoChave(chave, "imPrestador") !=null ? getCampoChave(chave, "imPrestador") : getInscricaoMunicipal(emitente);
            sb.append("<InscricaoMunicipal>").append(inscricaoPrestador).append("</InscricaoMunicipal>");
            sb.append("</Prestador>");
        sb.append("</ConsultarNfseRpsEnvio>");
        
        logger.debug(sb.toString());
        
        return sb.toString();
    }

    @Override
    public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {
        logger.info("Iniciando solicitação de webservice NfseWSService ");
        
        // getBody writes no format specifiers, so the environment-type argument is not inserted
        // anywhere.
        String body = String.format(getBody(chave), parametro.getTipoAmbiente());
        // Unlike the lot query, no header is passed; the response root's text is itself XML and is
        // parsed again below.
        String ret = call(parametro.getEmitente(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);        
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        ret = doc.getDocumentElement().getTextContent();

        logger.info("Retorno do webService NfseWSService: " + ret);                
        
        Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        
        // A null result from the second parse makes this method return null instead of a map.
        if (document != null) {
            return extrairRetorno(document);    
        }
        return null;
    }
}
