/*
 * Queries Simpliss for a submitted batch's status by protocol. sendData fills a format template
 * from getBody and sends it under ConsultarSituacaoLoteRps as a RET_RECEPCAO message. It then
 * parses the reply string as an ISO-8859-1 DOM.
 */
package com.evbenix.nfse.simpliss.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class WSRetRecepcaoNFSeSimpliss extends WSRetRecepcaoNFSe {

   private static Logger logger = Logger.getLogger(WSRetRecepcaoNFSeSimpliss.class);

   public WSRetRecepcaoNFSeSimpliss(String url, Emitente emitente) {
      super(url, emitente, "ConsultarSituacaoLoteRps");
   }

   /**
    * Positional placeholders: %3$s is the protocol number, %4$s the CNPJ and %5$s the municipal
    * registration. Arguments 1 and 2 (version and environment) are supplied but not referenced.
    */
   public String getBody() {
      StringBuilder sb = new StringBuilder();
      sb.append("<ConsultarSituacaoLoteRpsEnvio>");
      sb.append("<Prestador xmlns=\"http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd\">");
      sb.append("<Cnpj>%4$s</Cnpj>");
      sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
      sb.append("</Prestador>");
      sb.append("<Protocolo xmlns=\"http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd\">");
      sb.append("%3$s");
      sb.append("</Protocolo>");
      sb.append("</ConsultarSituacaoLoteRpsEnvio>");
      return sb.toString();
   }

   public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {
      logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);
      String version = XMLParser.getDocumentVersion(this.documentType.getRetornoEnvio(), parametro);
      String cnpj = Long.toString(parametro.getEmitente().getCnpj());
      // Left-pads the CNPJ with zeros to 14 digits, so 191 becomes "00000000000191". A value
      // longer than 14 digits makes substring throw.
      cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
      // InscricaoMunicipal is filled from getInscricaoEstadual.
      String inscricao = parametro.getEmitente().getInscricaoEstadual();
      String body = String.format(this.getBody(), version, parametro.getTipoAmbiente(), numeroRecibo, cnpj, inscricao);
      String head = this.getHead(parametro, version);
      // The schema check runs only when assertions are enabled; with them off, the body is sent
      // unvalidated.
      assert XMLParser.parse(parametro, this.documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);

      String ret = this.call(parametro.getEmitente(), head, body, this.operationName, this.modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());
      logger.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);
      return StringUtil.StringToXmlDocumentISO_8859_1(ret);
   }
}
