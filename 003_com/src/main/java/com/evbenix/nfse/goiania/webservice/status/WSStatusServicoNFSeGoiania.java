/*
 * Builds the Goiania ConsultarNfseRps request as an XML template with positional placeholders, and
 * leaves the rest of the status-service behaviour to the generic base class.
 */
package com.evbenix.nfse.goiania.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeGoiania extends WsStatusServicoNFSe {

    public WSStatusServicoNFSeGoiania(String codMunicipio, Emitente emitente) {
        // getOperationName returns this same operation name, so the two strings must be changed
        // together.
        super(codMunicipio, emitente, "ConsultarNfseRps");
    }
    
    @Override
    protected String getBody(String referencia, int versao, byte modelo) {
        StringBuffer body = new StringBuffer();

        // Template filled later: %1$s numero, %2$s serie, %3$s tipo, %4$s CPF, %5$s inscricao municipal
        body.append("<ConsultarNfseRpsEnvio xmlns=\"http://nfse.goiania.go.gov.br/xsd/nfse_gyn_v02.xsd nfse_gyn_v02.xsd\">");
        body.append("<IdentificacaoRps>");        
        // The placeholders are positional (%n$s), so the values must be supplied in template
        // order: numero, serie, tipo, CPF, inscricao municipal.
        body.append("<Numero>%1$s</Numero>");
        body.append("<Serie>%2$s</Serie>");
        body.append("<Tipo>%3$s</Tipo>");
        body.append("</IdentificacaoRps>");
        body.append("<Prestador>");
        body.append("<CpfCnpj>");
        body.append("<Cpf>%4$s</Cpf>");
        body.append("</CpfCnpj>");
        body.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
        body.append("</Prestador>");
        body.append("</ConsultarNfseRpsEnvio>");
         
        return body.toString();
    }
    
    @Override
    protected String getOperationName() {
        // Matches the name passed to the superclass constructor.
        return "ConsultarNfseRps";
    }
}
