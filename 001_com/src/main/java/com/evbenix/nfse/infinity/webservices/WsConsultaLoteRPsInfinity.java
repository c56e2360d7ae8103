/*
 * Builds the lot query request from the lot's issuer and receipt number, then delegates sending
 * and handling to the inherited consultaLote(lote, xml). The operation name comes from the
 * constructor, which the factory calls with "ConsultarLoteRps".
 */
package com.evbenix.nfse.infinity.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public final class WsConsultaLoteRPsInfinity extends WsConsultaLoteRPs
{

    /**
     * @param url
     * @param emitente
     * @param operationName
     */
    public WsConsultaLoteRPsInfinity(String url, Emitente emitente, String operationName)
    {
        super(url, emitente, operationName);
    }

    /**
     * @throws IOException 
     * @throws ServiceException 
     */
    @Override
    public String consultaLote(Lote<?> lote) throws ServiceException, IOException
    {
        Emitente emitente = lote.getEmitente();
        StringBuilder sb = new StringBuilder();
        sb.append("<ConsultarLoteRpsEnvio>");
        sb.append("<Prestador>");
        sb.append("<Cnpj>");
        // The CNPJ comes from the lot's own emitente, not from one given to the constructor.
        sb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
        sb.append("</Cnpj>");
        sb.append("<InscricaoMunicipal>");
        sb.append(emitente.getInscricaoEstadual());
        sb.append("</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("<Protocolo>");
        // The receipt number returned by the submission goes in as the protocol; a null receipt is
        // appended as the text "null".
        sb.append(lote.getNumeroRecibo());
        sb.append("</Protocolo>");
        sb.append("</ConsultarLoteRpsEnvio>");

        // Sending the request and handling the reply are left to the inherited overload.
        return consultaLote(lote, sb.toString());
    }

}
