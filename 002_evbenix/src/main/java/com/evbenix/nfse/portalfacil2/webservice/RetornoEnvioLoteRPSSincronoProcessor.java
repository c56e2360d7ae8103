/*
 * Handles the reply to a synchronous lote send. It tags the reply with Situacao 4 and runs it
 * through the lote return task, so a direct reply follows the same path as a lote query result.
 */
package com.evbenix.nfse.portalfacil2.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import java.util.Collections;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoEnvioLoteRPSSincronoProcessor extends RetornoEnvioLoteProcessor<NFSe> {

	@Override
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception {

		// Acrescenta a situação "4" ao retorno.
		Element elSit = document.createElement("Situacao");
		// Situacao is appended as the root's last child. A Situacao already in the reply comes
		// first in document order, so a //Situacao lookup finds that one instead.
		elSit.setTextContent("4");
		document.getDocumentElement().appendChild(elSit);

		// Processa o retorno como uma consulta de lote.
		RetornoTask<IDocumento> retornoTask = AbstractWsFactory.getFactory(Collections.singletonMap("emitente", emitente))
				.getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(), emitente.getParametro().isScan());

        // The factory chosen for this emitente supplies the task, using its environment code and
        // scan flag. The task receives the document with the appended Situacao.
        retornoTask.processReturn(emitente, loteNumber, document);
	}

	@Override
	protected String getCodigoStatus(Element documentElement) {
		// Falls back to 4 when no Situacao exists, so the result is never null.
		String retorno = xpath(documentElement, "//Situacao");
		if (retorno == null) {
			retorno = "4";
		}
		return retorno;
	}

	protected String xpath(Element element, String expression) {
		try {
			Node node = XPathAPI.selectSingleNode(element, expression);
			if (node == null)
				return null;

			return node.getTextContent();
		} catch (DOMException e) {
			throw new RuntimeException(e);
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}
}
