/*
 * Builds the body of the ConsultarLoteRps request, which queries a lot by its protocol. The result
 * is a format template whose positional placeholders 3, 4 and 5 hold the protocol, CNPJ and
 * municipal registration.
 */
package com.evbenix.nfse.semfaz.webservices;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

public class WSRetRecepcaoNFSeSemfaz extends WSRetRecepcaoNFSe{


    public WSRetRecepcaoNFSeSemfaz(final String url, final Emitente emitente) {
        super(url, emitente, "ConsultarLoteRps", "Consulta Situação Lote Semfaz");
    }

    protected String getBody() {
        final StringBuilder sb = new StringBuilder();
        // The namespace is concatenated when the body is built, not left as a placeholder.
        sb.append("<ConsultarLoteRpsEnvio xmlns=\"" + getXmlNsBody() + "\" >");
        sb.append("<Prestador>");
        sb.append("<CpfCnpj>");
        sb.append("<Cnpj>%4$s</Cnpj>");
        sb.append("</CpfCnpj>");
        sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("<Protocolo>%3$s</Protocolo>");
        sb.append("</ConsultarLoteRpsEnvio>");
        return sb.toString();
    }
}
