/*
 * Builds the request body for this Agili NFS-e client as a ConsultarNfseRps query, with a fixed
 * provider and a fixed RPS identification held in constants. getBody has MessageTemplates build
 * the DOM document, and FilaScanner.extractDocument turns it into the string that is returned. The
 * SOAP action is the service URL with the operation path appended.
 */
package com.evbenix.nfse.agili.webservices.status;

import com.evbenix.nfse.agili.webservices.util.IdentificacaoPrestador;
import com.evbenix.nfse.agili.webservices.util.IdentificacaoRps;
import com.evbenix.nfse.agili.webservices.util.MessageTemplates;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;

import org.w3c.dom.Document;

public class WSStatusServicoNFSeAgili extends WsStatusServicoNFSe {

    /**
     * Fixed values shared by every request; the CNPJ already has 14 digits, so the zero padding in
     * IdentificacaoPrestador leaves it unchanged.
     */
    private static final long CNPJ = 54515367000177L;
    private static final String CHAVE = "CHAVE_DIGITAL_PLACEHOLDER";
    private static final String INSCRICAO = "18";
    private static final String NUMERO = "2";
    private static final String SERIE = "A";
    private static final String TIPO = "1";

    private static final IdentificacaoPrestador PRESTADOR = new IdentificacaoPrestador(CNPJ, CHAVE, INSCRICAO);
    private static final IdentificacaoRps RPS = new IdentificacaoRps(NUMERO, SERIE, TIPO);

    public WSStatusServicoNFSeAgili(String url, Emitente emitente) {
        super(url, emitente, "ConsultarNfseRpsEnvio");
    }

    @Override
    protected String getBody(String version, int tpAmb, byte cUF) {

        // The version, tpAmb and cUF arguments are not used, so every call produces the same body.
        Document consultarNfse = MessageTemplates.getConsultarNfseRps(getXmlNs(), getOperationName(), PRESTADOR, RPS);
        return FilaScanner.extractDocument(consultarNfse);
    }

    @Override
    protected String getXmlNs() {
        return "http://www.agili.com.br/nfse.xsd";
    }

    @Override
    protected String getSoapAction() {
        return getURL() + "/ConsultarNfseRps";
    }

}
