/*
 * Adapts the generic batch-reception response processing to Equiplano response element names. Each
 * hook reads one field from the response: status code, reason, protocol number and reception time.
 * A further hook builds the list of error messages.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteProcessorEquiplano extends RetornoEnvioLoteRPsProcessor {

    @Override
    protected String getCodigoStatus(Element documentElement) {
        return getString(documentElement, "cdMensagem");
    }

    @Override
    protected String getMotivo(Element documentElement, String codigoStatus) {
        return xpath(documentElement, "*//dsMensagem");
    }

    @Override
    protected String getNumeroRecibo(Element documentElement) {
        return getString(documentElement, "nrProtocolo");
    }

    @Override
    protected String getDataHoraRecebimento(Element documentElement){

        // Unlike the reason lookup, "//dtRecebimento" searches the whole document, not only below
        // the element's children.
        return xpath(documentElement, "//dtRecebimento");

    }

    @Override
    protected List<String> getMensagensErro(Element documentElement, NFSe documento) {
        List<String> listaMensagens = new ArrayList<String>(0);
        try {
            NodeList listaCodigo   = XPathAPI.selectNodeList(documentElement, "*//cdMensagem");
            NodeList listaMensagem = XPathAPI.selectNodeList(documentElement, "*//dsMensagem");

            // Codes and messages are paired by position, so the i-th cdMensagem is joined with the
            // i-th dsMensagem, for example "8009 - " followed by that message. Messages beyond the
            // number of codes are ignored.
            for (int i = 0; i < listaCodigo.getLength(); i++) {
                Node nodeCodigo   = listaCodigo.item(i);
                Node nodeMensagem = listaMensagem.item(i);

                listaMensagens.add(nodeCodigo.getTextContent() + " - " + nodeMensagem.getTextContent());
            }

        } catch (TransformerException e) {
            e.printStackTrace();
        }

        return listaMensagens;
    }

}
