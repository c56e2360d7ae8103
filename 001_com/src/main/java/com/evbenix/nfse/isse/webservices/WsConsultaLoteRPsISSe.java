/*
 * Builds an ABRASF ConsultarLoteRpsEnvio request that names the provider by CNPJ and municipal
 * registration and the batch by its receipt protocol, then hands the XML to the inherited
 * consultaLote overload.
 */
package com.evbenix.nfse.isse.webservices;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public final class WsConsultaLoteRPsISSe extends WsConsultaLoteRPs {

    public WsConsultaLoteRPsISSe(String url, Emitente emitente, String operationName) {
        super(url, emitente, operationName);
    }

    @Override
    public String consultaLote(Lote<?> lote) throws ServiceException, IOException {

        Emitente emitente = lote.getEmitente();
        StringBuilder sb = new StringBuilder();
        sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
        sb.append("<Prestador>");
        sb.append("<CpfCnpj>");
        sb.append("<Cnpj>");
        // CNPJ left-padded with zeros to 14 digits
        String cnpj = Long.toString(emitente.getCnpj());
        // Long.toString drops leading zeros, so 1234567000190 (13 digits) gets one zero back and
        // becomes 01234567000190; more than 14 digits would make the end index negative, so
        // substring throws.
        cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
        sb.append(cnpj);
        sb.append("</Cnpj>");
        sb.append("</CpfCnpj>");
        sb.append("<InscricaoMunicipal>");
        sb.append(emitente.getInscricaoEstadual());
        sb.append("</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("<Protocolo>"); 
        sb.append(lote.getNumeroRecibo());
        sb.append("</Protocolo>");
        sb.append("</ConsultarLoteRpsEnvio>");

        // The superclass overload receives both the lote and the finished request body.
        return consultaLote(lote, sb.toString());
    }

}
