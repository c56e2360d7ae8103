/*
 * Configures the generic reception-result client for ConsultarLoteRps and supplies its request
 * body as a template rather than finished XML.
 */
package com.evbenix.nfse.ereceita.webservice.recepcao;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

public class WSRetRecepcaoNFSeEReceita
        extends WSRetRecepcaoNFSe
{

    public WSRetRecepcaoNFSeEReceita(String url, Emitente emitente)
    {
        super(url, emitente, "ConsultarLoteRps", "ConsultarLoteRps");
    }

    @Override
    protected String getBody()
    {
        // Builds a format template, not finished XML: %3$s, %4$s and %5$s are positional
        // placeholders, so a formatter filling it needs five arguments, with the protocol third,
        // the CNPJ fourth and the municipal registration fifth.
        StringBuilder sb = new StringBuilder();
        sb.append("<ConsultarLoteRpsEnvio xmlns=\"" + getXmlNsBody() + "\">");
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

    @Override
    protected String getXmlNs()
    {
        return "/soap/NfseWebService";
    }

    @Override
    protected String getSoapAction()
    {
        return "/ConsultarLoteRps";
    }

}
