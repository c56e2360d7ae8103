/*
 * Reads the reply to a lot submission in Freire's error layout for the generic RPS processor.
 * Error texts come from ErroMensagem, the status code from ErroID and the extra information from
 * ErroSolucao. The status "E10" is mapped to RECEBIDO_COM_ERRO and every other code is left to the
 * base class.
 */
package com.evbenix.nfse.freire.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.exception.SincronizacaoException;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteRPsProcessorFreire
        extends RetornoEnvioLoteRPsProcessor {

    /**
     * The factory is looked up from a context holding only the emitente. A synchronization failure
     * is logged and swallowed, so processing of the lot continues.
     */
    protected void sincronizarDocumento(NFSe documento) {
        Map<String, Object> contexto = new HashMap<>();
        contexto.put("emitente", documento.getEmitente());
        SincronizarDocumento sincronizarDocumento = AbstractWsFactory.getFactory(contexto).getSincronizador();
        try {
            sincronizarDocumento.sincronizar(documento);
        } catch (SincronizacaoException e) {
            LOGGER.error(e.getMessage());
        }
    }

    @Override
    protected List<String> getMensagensErro(Element documentElement, NFSe principalDocumento) {
        List<String> listaMensagens = new ArrayList<String>();
        try {
                // "//" searches the whole document of the element, so messages come back in
                // document order; with none present the list is empty.
                NodeList ErroMensagem = XPathAPI.selectNodeList(documentElement, "//ErroMensagem");
                for (int i = 0; i < ErroMensagem.getLength(); i++) {
                    Node nodeMensagemErro = ErroMensagem.item(i);
                    listaMensagens.add(nodeMensagemErro.getTextContent());
                }
            
        } catch (TransformerException e) {
            // On an XPath failure, whatever messages were already collected are returned, possibly
            // none.
            e.printStackTrace();
        }
        return listaMensagens;
    }

    @Override
    protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String status) {
        // Exact, case-sensitive match; a null status also goes to the base class.
        if ("E10".equals(status)) {
            return LoteStatus.RECEBIDO_COM_ERRO;
        } else {
            return super.retornarStatusLote(lote, status);
        }
    }

    protected String getCodigoStatus(Element documentElement) {
        return xpath(documentElement, "*//ErroID");
    }

    protected String getMotivo(Element documentElement, String statusCodigo) {
        return xpath(documentElement, "*//ErroMensagem");
    }

    protected String getInformacoesRetorno(Element documentElement) {
        return xpath(documentElement, "*//ErroSolucao");
    }
}
