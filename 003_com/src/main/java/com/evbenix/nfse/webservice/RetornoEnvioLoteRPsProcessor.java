/*
 * Reads the response to an RPS lot submission by running XPath expressions on the returned
 * element, and decides the lot status from the rejection reason. Every field getter that returns
 * data goes through xpath, which yields the text of the first matching node or null.
 */
package com.evbenix.nfse.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class RetornoEnvioLoteRPsProcessor extends RetornoEnvioLoteProcessor<NFSe> {

  protected String getDataHoraRecebimento(Element e) {
    return xpath(e, StringDecoder.decode(""));
  }

  /**
   * A lot counts as received successfully only when no reason was extracted; any non-null motivo,
   * even an empty one, marks it as received with error.
   */
  protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String motivo) {


    LoteStatus statusLote = LoteStatus.RECEBIDO_COM_ERRO;

    if (motivo == null){
      statusLote = LoteStatus.RECEBIDO_COM_SUCESSO;
    }

    return statusLote;
  }

  protected String getCodigoStatus(Element e) {
      return xpath(e, StringDecoder.decode(""));
  }

  protected String getInformacoesRetorno(Element e) {
    return null;
  }

  protected Integer getUF(Element e) {
    return null;
  }

  protected String getNumeroRecibo(Element e) {
      return xpath(e, StringDecoder.decode(""));
  }

  /**
   * The tagXML argument is ignored, and one fixed expression is always used.
   */
  protected String getMotivo(Element e, String tagXML) {
      return xpath(e, StringDecoder.decode(""));
  }
  
  protected String xpath(Element e, String expressao){
    try {
        
        Node node;
        
        // A missing node yields null rather than an error, while XPath and DOM failures are
        // rethrown unchecked.
        if((node = XPathAPI.selectSingleNode(e, expressao)) == null)
          return null;
        
      return node.getTextContent();
    } catch (DOMException e1) {
      throw new RuntimeException(e1);
    } catch (TransformerException e1) {
      throw new RuntimeException(e1);
    }
  }

}
