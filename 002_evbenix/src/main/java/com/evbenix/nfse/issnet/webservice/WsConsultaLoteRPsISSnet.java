package com.evbenix.nfse.issnet.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsConsultaLoteRPsISSnet extends WsConsultaLoteRPs {

    private final static Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsISSnet.class);

    private final String operationName;

    /**
     * Cria uma instância de <code>WsConsultaLoteRPsISSnet</code>.
     *
     * @param url             o valor de url
     * @param emitente        o valor de emitente
     * @param operationName   o valor de operationName
     */
    public WsConsultaLoteRPsISSnet(String url, Emitente emitente, String operationName) {
        super(url, emitente, operationName);
        // Kept locally because both consultaLote overloads pass it to call.
        this.operationName = operationName;
    }

    /**
     * Consulta um lote em andamento.
     *
     * @param lote NFSe do lote.
     *
     * @return String
     *
     * @throws ServiceException
     * @throws IOException
     */
    public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
        Emitente emitente = lote.getEmitente();
        // Builds the request from the emitter's CNPJ, getInscricaoEstadual and the lot's receipt
        // number, which goes into Protocolo.
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version='1.0' encoding='UTF-8'?>");
        sb.append("<ConsultarLoteRpsEnvio ");
        sb.append("xmlns=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_consultar_lote_rps_envio.xsd\" ");
        sb.append("xmlns:ts=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_simples.xsd\" ");
        sb.append("xmlns:tc=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd\">");
        sb.append("<Prestador>");
        sb.append("<tc:CpfCnpj>");
        sb.append("<tc:Cnpj>");
        // Long.toString drops leading zeros, so the CNPJ is left-padded to 14 digits:
        // 1234567000189 becomes 01234567000189. A value longer than 14 digits makes substring
        // throw StringIndexOutOfBoundsException.
        String cnpj = Long.toString(emitente.getCnpj());
        cnpj = "00000000000000".substring(0, 14 -cnpj.length()) + cnpj;
        sb.append(cnpj);
        sb.append("</tc:Cnpj>");
        sb.append("</tc:CpfCnpj>");
        sb.append("<tc:InscricaoMunicipal>");
        sb.append(emitente.getInscricaoEstadual());
        sb.append("</tc:InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("<Protocolo>");
        sb.append(lote.getNumeroRecibo());
        sb.append("</Protocolo>");
        sb.append("</ConsultarLoteRpsEnvio>");
        // Delegates so that a body built here and a body supplied by the caller are sent the same
        // way.
        return consultaLote(lote, sb.toString());
    }

    /**
     * Consulta um lote em andamento.
     *
     * @param lote NFSe do lote.
     * @param body corpo da requisição.
     * @return String
     *
     * @throws ServiceException
     * @throws IOException
     */
    public String consultaLote(Lote<?> lote, String body) throws ServiceException, IOException {
        Emitente emitente = lote.getEmitente();

        LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
        // No header is sent. The lot number, as text, identifies this call together with
        // MessageType.CONSULTA_LOTE.
        String ret = call(emitente, null, body, operationName, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
        LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber()+ " : "+ret);

        return ret;

    }
}
