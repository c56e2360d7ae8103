/*
 * Forwards a lot-reception reply to the return task. It first appends a Situacao element with text
 * "4" to the reply's root. It then asks AbstractWsFactory for a return task for the emitter, using
 * its environment type code and scan flag, and has that task process the lot.
 */
package com.evbenix.nfse.siappa.webservices;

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

public class RetornoEnvioLoteRPSProcessor extends RetornoEnvioLoteProcessor<NFSe>
{

    public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception
    {
        // The caller's document is modified in place, so the added element stays visible after
        // this call.
        Element elSit = document.createElement("Situacao");
        elSit.setTextContent("4");
        document.getDocumentElement().appendChild(elSit);

        RetornoTask<IDocumento> retornoTask = AbstractWsFactory.getFactory(Collections.singletonMap("emitente", emitente)).getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(), emitente.getParametro().isScan());
        retornoTask.processReturn(emitente, loteNumber, document);
    }
}
