/*
 * Builds the FISS-LEX request that looks up an issued NFS-e by its RPS series and number, sends it
 * through the inherited SOAP call, and unwraps the reply. getBody turns the incoming request into
 * a Consultarnfserpsenvio envelope. It takes the provider CNPJ and municipal registration from
 * request keys when they are present, and from the Emitente otherwise. sendData posts that body
 * and then parses the nested XML string found in the response's root text.
 */
package com.evbenix.nfse.fisslex.webservice;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeFissLex extends WsConsultaDocumentoNFSe {

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeFissLex.class);
    /**
     * Kept so that getBody can fall back to the emitter's CNPJ and municipal registration when the
     * request does not carry them.
     */
    private final Emitente emitente;

    public WsConsultaDocumentoNFSeFissLex(String urlBase, Emitente emitente) {
        super(urlBase, emitente);
        this.emitente = emitente;
    }

    public String getBody(String request) {
        String serieRps = getSerie(request);
        String numeroRps = getNumero(request);

        StringBuilder xml = new StringBuilder();
        xml.append("<fiss:Consultarnfserpsenvio xmlns:fiss=\"FISS-LEX\">");

        xml.append("<IdentificacaoRps>");
        xml.append("<Numero>").append(numeroRps).append("</Numero>");
        xml.append("<Serie>").append(serieRps).append("</Serie>");
        // Tipo is always written as 1, whatever the request holds.
        xml.append("<Tipo>").append(1).append("</Tipo>");
        xml.append("</IdentificacaoRps>");

        xml.append("<Prestador>");
        // The Long conversion drops leading zeros, so CNPJ 01234567000190 becomes the 13-character
        // "1234567000190" and one zero is prepended below. A value longer than 14 characters makes
        // substring throw StringIndexOutOfBoundsException.
        String cnpj = getCampoChave(request, "cnpjPrestador") != null ? getCampoChave(request, "cnpjPrestador") : Long.toString(emitente.getCnpj().longValue());
        // pads the CNPJ with leading zeros to 14 digits
        String tratamento = "00000000000000".substring(0, 14 - cnpj.length());
        cnpj = tratamento + cnpj;
        
        xml.append("<Cnpj>").append(cnpj).append("</Cnpj>");
        String inscricaoMunicipal = getCampoChave(request, "imPrestador") != null ? getCampoChave(request, "imPrestador") : getInscricaoMunicipal(emitente);
        xml.append("<InscricaoMunicipal>").append(inscricaoMunicipal).append("</InscricaoMunicipal>");
        xml.append("</Prestador>");

        xml.append("</fiss:Consultarnfserpsenvio>");

        logger.debug(xml.toString());

        return xml.toString();
    }

	@Override
	public Map<String, Object> sendData(ParametroEmitente parametroEmitente, final String xml) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		final String body = String.format(getBody(xml), parametroEmitente.getTipoAmbiente());
		final Document response = StringUtil.StringToXmlDocumentISO_8859_1(call(parametroEmitente.getEmitente(), null, body, "WS_ConsultaNfsePorRps.Execute",
				Produto.NFSe.getModuleName(), false));
		// The SOAP response wraps the real result as text inside its root element, so that text is
		// parsed a second time as ISO-8859-1 XML before extrairRetorno reads it. Null is returned
		// when this second parse yields no document.
		String s = response.getDocumentElement().getTextContent();
		logger.info("Retorno do webService NfseWSService: " + s);
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(s);
		if (doc != null) {
			return extrairRetorno(doc);
		}
		return null;
	}

	@Override
	protected String getSoapAction() {
		// Overrides the inherited action so that the call targets the RPS lookup operation.
		return "FISS-LEXaction/AWS_CONSULTANFSEPORRPS.Execute";
	}
	
}
