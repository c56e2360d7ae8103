/*
 * Builds the Simpliss ConsultarLoteRpsEnvio request from the batch's emitter and protocol. It
 * sends the request as a CONSULTA_LOTE call under the operation name given at construction and
 * returns the raw reply string unparsed.
 */
package com.evbenix.nfse.simpliss.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsConsultaLoteRPsSimpliss extends WsConsultaLoteRPs {
   private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsSimpliss.class);
   /**
    * Keeps its own copy of the operation name for the two-argument consultaLote.
    */
   private final String operationName;

   public WsConsultaLoteRPsSimpliss(String url, Emitente emitente, String operationName) {
      super(url, emitente, operationName);
      this.operationName = operationName;
   }

   @Override
   public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
      Emitente emitente = lote.getEmitente();
      StringBuilder sb = new StringBuilder();
      sb.append("<ConsultarLoteRpsEnvio>");
      sb.append("<Prestador xmlns=\"http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd\">");
      sb.append("<Cnpj>");
      String cnpj = Long.toString(emitente.getCnpj());
      // Zero-pads the CNPJ to 14 digits, so 12345678000 becomes "00012345678000". Longer values
      // make substring throw.
      cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
      sb.append(cnpj);
      sb.append("</Cnpj>");
      sb.append("<InscricaoMunicipal>");
      sb.append(emitente.getInscricaoEstadual());
      sb.append("</InscricaoMunicipal>");
      sb.append("</Prestador>");
      sb.append("<Protocolo xmlns=\"http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd\">");
      sb.append(lote.getNumeroRecibo());
      sb.append("</Protocolo>");
      sb.append("</ConsultarLoteRpsEnvio>");
      return this.consultaLote(lote, sb.toString());
   }

   /**
    * Sends any prepared body with no SOAP header and logs before and after the call. The NFSe
    * module name is used regardless of the batch's type.
    */
   public String consultaLote(Lote<?> lote, String body) throws ServiceException, IOException {
      Emitente emitente = lote.getEmitente();
      LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
      String ret = this.call(emitente, null, body, this.operationName, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
      LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);
      return ret;
   }
}
