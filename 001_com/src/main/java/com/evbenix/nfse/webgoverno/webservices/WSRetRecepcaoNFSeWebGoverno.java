/*
 * Queries the result of a submitted lot through ConsultarLoteRps. It supplies the request template
 * and the SOAP action ConsultarLoteRpsEnvio.
 */
package com.evbenix.nfse.webgoverno.webservices;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

public class WSRetRecepcaoNFSeWebGoverno extends WSRetRecepcaoNFSe {

    public WSRetRecepcaoNFSeWebGoverno(String url, Emitente emitente) {
        super(url, emitente, "ConsultarLoteRps");
    }

    @Override
    protected String getBody() {
        // The body is a template using java.util.Formatter positional placeholders: %3$s is the
        // protocol, %4$s the CNPJ and %5$s the municipal registration. Arguments 1 and 2 are not
        // referenced.
        StringBuilder sb = new StringBuilder();
        sb.append("<ns2:ConsultarLoteRpsEnvio xmlns=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:ns2=\"http://tempuri.org/tipos_complexos.xsd\" xmlns:ns3=\"http://tempuri.org/servico_consultar_lote_rps_envio.xsd\">");
        sb.append("<ns3:Prestador>");
        sb.append("<ns2:Cnpj>%4$s</ns2:Cnpj>");
        sb.append("<ns2:InscricaoMunicipal>%5$s</ns2:InscricaoMunicipal>");
        sb.append("</ns3:Prestador>");
        sb.append("<ns3:Protocolo>%3$s</ns3:Protocolo>");
        sb.append("</ns2:ConsultarLoteRpsEnvio>");
        return sb.toString();
    }

    @Override
    protected String getSoapAction() {
        return "ConsultarLoteRpsEnvio";
    }
}
