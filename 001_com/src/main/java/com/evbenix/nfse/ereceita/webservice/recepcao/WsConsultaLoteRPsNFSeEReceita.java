/*
 * Builds the ConsultarLoteRps request body itself from a batch, instead of using a template, and
 * hands it to the inherited two-argument consultaLote.
 */
package com.evbenix.nfse.ereceita.webservice.recepcao;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public class WsConsultaLoteRPsNFSeEReceita extends WsConsultaLoteRPs
{

    public WsConsultaLoteRPsNFSeEReceita(String url, Emitente emitente)
    {
        super(url, emitente, "ConsultarLoteRps");
    }

    @Override
    public String consultaLote(Lote<?> lote) throws ServiceException, IOException
    {

        // CNPJ and registration come from the batch's own emitter, not the one given to the
        // constructor; a null CNPJ throws NullPointerException at longValue().
        Emitente emitente = lote.getEmitente();
        StringBuilder sb = new StringBuilder();
        // The element order, Prestador then Protocolo, with CpfCnpj nested inside Prestador,
        // mirrors the template in WSRetRecepcaoNFSeEReceita.
        sb.append("<ConsultarLoteRpsEnvio xmlns=\"" + getXmlNsBody() + "\">");
        sb.append("<Prestador>");
        sb.append("<CpfCnpj>");
        sb.append("<Cnpj>");
        sb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
        sb.append("</Cnpj>");
        sb.append("</CpfCnpj>");
        sb.append("<InscricaoMunicipal>");
        sb.append(emitente.getInscricaoEstadual()); // TODO Mapear Inscrição Municipal.
        sb.append("</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("<Protocolo>");
        sb.append(lote.getNumeroRecibo());
        sb.append("</Protocolo>");
        sb.append("</ConsultarLoteRpsEnvio>");

        // The overload sends the finished body, and its result string is returned unchanged.
        return consultaLote(lote, sb.toString());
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
