/*
 * Handles the reply to a synchronous batch send. It adds a Situacao element with text "4" to the
 * reply root, then passes the changed document, emitente and batch number to the return task from
 * the emitente's factory.
 */
package com.evbenix.nfse.imap.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import java.util.Collections;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NFSeImapRetornoEnvioLoteRpsSincronoProcessor extends RetornoEnvioLoteProcessor<NFSe> {

    public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception {
        // The element is appended before processReturn runs, so the return task reads the changed
        // document.
        Element elSit = document.createElement("Situacao");
        elSit.setTextContent("4");
        document.getDocumentElement().appendChild(elSit);

        // The factory is looked up from a map holding only the emitente. The task is built from
        // the environment code and scan flag in the emitente's parameters.
        final RetornoTask<IDocumento> retornoTask =
                AbstractWsFactory
                        .getFactory(
                                Collections.singletonMap("emitente", emitente)).getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(),
                                emitente.getParametro().isScan());

        retornoTask.processReturn(emitente, loteNumber, document);

    }
}
