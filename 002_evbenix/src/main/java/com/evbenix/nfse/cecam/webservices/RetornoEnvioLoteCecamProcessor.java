/*
 * Handles the reply to a Cecam batch submission. It marks the returned document with a Situacao of
 * 4, then passes it straight to the return task that the factory selects for the emitter's
 * environment and scan setting.
 */
package com.evbenix.nfse.cecam.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.util.Collections;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetornoEnvioLoteCecamProcessor extends RetornoEnvioLoteRPsProcessor {

  @Override
  public void process(Emitente emitente, int loteID, Document doc, DAOFactory<NFSe> daoFactory) throws Exception {

    // acrescenta Situacao 4 ao documento de retorno antes de processá-lo
    Element elSit = doc.createElement("Situacao");
    // The element is appended as the last child of the root, after everything the reply already
    // contains.
    elSit.setTextContent("4");
    doc.getDocumentElement().appendChild(elSit);

    // The factory is looked up from the emitter itself, so the task chosen follows that emitter's
    // configuration.
    RetornoTask<IDocumento> retornoTask = AbstractWsFactory.getFactory(Collections.singletonMap("emitente", emitente)).getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(), emitente.getParametro().isScan());

    retornoTask.processReturn(emitente, loteID, doc);
  }
}
