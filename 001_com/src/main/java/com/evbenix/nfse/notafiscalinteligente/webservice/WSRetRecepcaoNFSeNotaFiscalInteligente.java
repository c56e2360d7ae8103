/*
 * Supplies the ConsultarLoteRps request body for this provider as a template with no namespace and
 * no XML declaration. Its placeholders use Formatter positions 3, 4 and 5 for protocol, CNPJ and
 * municipal registration, so the caller's format arguments must keep that order.
 */
package com.evbenix.nfse.notafiscalinteligente.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

public class WSRetRecepcaoNFSeNotaFiscalInteligente extends WSRetRecepcaoNFSe
{

    public WSRetRecepcaoNFSeNotaFiscalInteligente(String urlWebService, Emitente emitente,
            String action) {
        super(urlWebService, emitente, action);
    }

    @Override
    protected String getBody() {
        StringBuilder sb = new StringBuilder();
        sb.append("<ConsultarLoteRpsEnvio>");
        sb.append("<Prestador>");
        sb.append("<CpfCnpj><Cnpj>%4$s</Cnpj></CpfCnpj>");
        sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("<Protocolo>%3$s</Protocolo>");
        sb.append("</ConsultarLoteRpsEnvio>");
        return sb.toString();
    }
}
