/*
 * Queries the processing result of a submitted RPS batch on this city's ABRASF service. The
 * one-argument consultaLote builds the ConsultarLoteRpsEnvio XML from the batch's provider and
 * receipt number, then delegates to the two-argument form. That form sends any ready body through
 * the inherited call without a header and returns the raw reply string.
 */
package com.evbenix.nfse.ssa.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsConsultaLoteRPsSSA extends WsConsultaLoteRPs {

    private static final Logger LOGGER
            = Logger.getLogger(WsConsultaLoteRPsSSA.class);
    /**
     * Kept here as well as passed to the superclass, because consultaLote hands it to call as the
     * operation to invoke.
     */
    private final String operationName;

    public WsConsultaLoteRPsSSA(final String url, final Emitente emitente, String operationName) {
        super(url, emitente, operationName);
        this.operationName = operationName;
    }

    public String consultaLote(final Lote<?> lote) throws ServiceException, IOException {
        Emitente prestador = lote.getEmitente();
        StringBuilder corpo = new StringBuilder();
        corpo.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
        corpo.append("<Prestador>");

        corpo.append("<Cnpj>");
        // The CNPJ must have at most 14 digits, since a longer one makes the substring end
        // negative and throws. For example, 1234567000189 has 13 digits, so substring(0, 1)
        // prepends one zero, giving 01234567000189.
        String cnpj = Long.toString(prestador.getCnpj());
        // completa o CNPJ com zeros a esquerda ate 14 digitos
        cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
        corpo.append(cnpj);
        corpo.append("</Cnpj>");

        // The municipal registration element is filled from the issuer's getInscricaoEstadual
        // value.
        corpo.append("<InscricaoMunicipal>").append(prestador.getInscricaoEstadual()).append("</InscricaoMunicipal>");

        corpo.append("</Prestador>");
        // With a null receipt number, append writes the text null into the element.
        corpo.append("<Protocolo>").append(lote.getNumeroRecibo()).append("</Protocolo>");
        corpo.append("</ConsultarLoteRpsEnvio>");
        return consultaLote(lote, corpo.toString());
    }

    public String consultaLote(final Lote<?> lote, String corpo) throws ServiceException, IOException {
        Emitente prestador = lote.getEmitente();
        LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());

        // No header is sent. The batch number, as text, is the key passed along with
        // MessageType.CONSULTA_LOTE, and the reply is returned unparsed.
        String retorno = call(prestador, null, corpo, operationName, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
        LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + retorno);
        return retorno;
    }

    @Override
    protected String getSoapAction() {
        return "IConsultaLoteRPS/";
    }

}
