/*
 * Performs the cancellation call that the Freire factory returns. sendCancelamento checks the
 * header and the cancellation XML against the CANCELAMENTO_NFE schemas, and only when assertions
 * are on. It sends them through the inherited SOAP call keyed by the cancellation key. It then
 * reduces the ISO-8859-1 reply to the text content of its root element.
 */
package com.evbenix.nfse.freire.webservice;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class WsCancelamentoNFSeFreire extends WSCancelamento {
  private static final Logger logger = Logger.getLogger(WsCancelamentoNFSeFreire.class);
  private final EnDocumentType documentType;
  /**
   * Stored here as well as in the superclass because sendCancelamento passes them to call.
   */
  private final String operationName;
  private final String moduleName;

  public WsCancelamentoNFSeFreire(String url, Emitente emitente, EnDocumentType documentType, String serviceName, String operationName, String moduleName) {
    super(url, emitente, documentType, serviceName, operationName, moduleName);
    this.documentType = documentType;
    this.operationName = operationName;
    this.moduleName = moduleName;
  }


  public String sendCancelamento(final Cancelamento cancelamento, String cabecalho, String xmlDados) throws ServiceException, IOException {
    logger.info("Iniciando solicitação de webservice de cancelamento");
    // Both parse checks sit inside assert, so without -ea they are skipped entirely.
    assert (XMLParser.parse(cancelamento.getEmitente().getParametro(), this.documentType.getCabecalho(), new ByteArrayInputStream(cabecalho.getBytes()), null));
    assert (XMLParser.parse(cancelamento.getEmitente().getParametro(), this.documentType.getCancelamento(), new ByteArrayInputStream(xmlDados.getBytes()), null));

    // false is passed for the inherited call's flag, and the cancellation key serves as message
    // id.
    String ret = super.call(cancelamento.getEmitente(), cabecalho, xmlDados, this.operationName, this.moduleName, false, MessageType.CANCELAMENTO, cancelamento.getChave());

    Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
    // Returns the joined text under the root, not the XML tree.
    ret = doc.getDocumentElement().getTextContent();
    logger.info("Retorno do webService de cancelamento: " + ret);

    return ret;
  }
}
