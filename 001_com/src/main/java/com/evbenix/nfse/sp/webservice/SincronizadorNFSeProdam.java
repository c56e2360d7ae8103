/*
 * Brings a stored NFSe in line with what the municipal web service reports for it. sincronizar
 * looks up the consultaProtocolo endpoint and query client for the emitter, sends the document
 * key, and gets back a map. The map's keys cStat, xMotivo, dhRecbto, nProt, dadosExtendidos and
 * xmlRetorno are then compared one by one with the document. Each difference is logged to the
 * history before the field is overwritten, and a single update is saved if anything changed. A
 * second check on the returned XML marks the note cancelled when StatusNFe is C, attaching a
 * cancellation record and saving again.
 */
package com.evbenix.nfse.sp.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SincronizadorNFSeProdam extends SincronizadorNFSe {

    private static final Logger LOGGER = Logger.getLogger(SincronizadorNFSeProdam.class);

    @Override
    public void sincronizar(IDocumento doc) {
        try {
            Emitente emi = doc.getEmitente();
            // efetua a consulta do documento na prefeitura
            Map<String, Object> contexto = new HashMap<String, Object>();
            // This one context map selects the endpoint URL, the web service factory used here
            // and, later, the cancellation processor, so both keys must be set before any of those
            // lookups.
            contexto.put("serviceName", "consultaProtocolo");
            contexto.put("emitente", emi);
            String url = ServiceLocator.getInstance().getURL(contexto);
            
            WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(url, emi);
            Map<String, Object> retorno = wsConsultaDocumento.sendData(emi.getParametro(), doc.getChave());
            
            // xmlRetorno holds the parsed reply; it is reused below to read the NFSe number and to
            // check for cancellation.
            Document docRet = (Document) retorno.get("xmlRetorno");
            boolean alterado = false;

            // A missing cStat becomes an empty string, so it takes the rejection branch below
            // instead of causing an error.
            String cstatRetornado = retorno.get("cStat") != null ? (String) retorno.get("cStat") : "";
            // The query client in this package sets 100 only when the reply has an NFe element and
            // Sucesso is true, and 999 otherwise. A code that is neither 100 nor empty, such as
            // 999, matches neither branch and leaves the status unchanged.
            if (!cstatRetornado.isEmpty() && cstatRetornado.trim().equalsIgnoreCase("100")) { //NFSe Encontrada
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), emi,
                        "Sincronizado cStat - DE: " + doc.getMensagemSefaz() + " PARA: " + cstatRetornado, HistoricoStatus.SUCESSO);
                doc.setCodigoMensagemSefaz(cstatRetornado);
                
                // Inside this branch cStat is already 100, so only the presence of the parsed
                // reply decides whether the note becomes AUTORIZADA.
                if(docRet != null &&  cstatRetornado != null && cstatRetornado.trim().equalsIgnoreCase("100")) { //Autorizada
                    AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), emi,
                            "Sincronizado Status da Nota - DE: " + doc.getStatus() + " PARA: " + DocumentoStatus.AUTORIZADA, HistoricoStatus.SUCESSO);
                    doc.setStatus(DocumentoStatus.AUTORIZADA);
                    // The print and email counters restart at zero for the newly authorized note.
                    doc.setQuantidadeImpressoes(0);
                    doc.setTentativasEmail(0);
                    
                    // The print link is built from the URL template of the city found by the
                    // emitter's IBGE municipality code.
                    Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(doc.getEmitente().getCodigoMunicipio());
                    String urlTemplate = prefeitura.getUrlTemplate();
                    createUrlImpressao((NFSe) doc, urlTemplate);
                }
                // This is set even when the reply XML was absent, because the message code above
                // was still changed.
                alterado = true;
            } else if (cstatRetornado == null || cstatRetornado.isEmpty()) { //NFSe Rejeitada
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), emi,
                        "Sincronizado Status da Nota - DE: " + doc.getStatus() + " PARA: " + DocumentoStatus.REJEITADA, HistoricoStatus.SUCESSO);
                doc.setStatus(DocumentoStatus.REJEITADA);
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), emi,
                        "NFSe não localizada na Prefeitura", HistoricoStatus.ERRO);
                alterado = true;
            }

            String motivoRetornado = retorno.get("xMotivo") != null ? (String) retorno.get("xMotivo") : "";
            // Any non-empty reason is written and marks the document as changed, even when it
            // equals the stored reason, because no comparison is made.
            if (motivoRetornado != null && !motivoRetornado.isEmpty()) {
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), emi,
                        "Sincronizado motivo - DE: " + doc.getMotivo() + " PARA: " + motivoRetornado, HistoricoStatus.SUCESSO);
                doc.setMotivo(motivoRetornado);
                alterado = true;
            }

            Date dataRecebimentoRetornado = (Date) retorno.get("dhRecbto");
            // Dates are compared by epoch milliseconds. The new value is stored as a java.sql.Date
            // built from those same milliseconds.
            if (dataRecebimentoRetornado != null && (doc.getDataRecebimento() == null
                    || doc.getDataRecebimento().getTime() != dataRecebimentoRetornado.getTime())) {
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), emi,
                        "Sincronizado Data de Recebimento - DE: " + doc.getDataRecebimento() + " PARA: " + dataRecebimentoRetornado,
                        HistoricoStatus.SUCESSO);
                doc.setDataRecebimento(new java.sql.Date(dataRecebimentoRetornado.getTime()));
                alterado = true;
            }

            String protocoloRecebimentoRetornado = retorno.get("nProt") != null ? (String) retorno.get("nProt") : "";
            // The protocol comparison trims both values and ignores case: a stored " ab12 " and a
            // returned "AB12" count as equal, and nothing is logged.
            if (!protocoloRecebimentoRetornado.isEmpty()
                    && (doc.getProtocoloRecebimento() == null || !doc.getProtocoloRecebimento().trim().equalsIgnoreCase(protocoloRecebimentoRetornado.trim()))) {
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), emi,
                        "Sincronizado Protocolo de Recebimento - DE: " + doc.getProtocoloRecebimento() + " PARA: " + protocoloRecebimentoRetornado, HistoricoStatus.SUCESSO);
                doc.setProtocoloRecebimento(protocoloRecebimentoRetornado);
                alterado = true;
            }

            byte[] dadosNFSeRetornado = (byte[]) retorno.get("dadosExtendidos");
            // Both sides are turned into strings with the platform default charset and compared as
            // text. A document with no stored XML always takes the returned one.
            String dadosNFSeDocumento = ((NFSe) doc).getXmlDadosNFSe() != null ? new String(((NFSe) doc).getXmlDadosNFSe()) : "";
            if (dadosNFSeRetornado != null 
                    && (dadosNFSeDocumento.isEmpty() 
                            || !dadosNFSeDocumento.equals(new String(dadosNFSeRetornado)))) {
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), emi, 
                        "Sincronizado Dados Extendidos", HistoricoStatus.SUCESSO);
                LOGGER.info("Sincronizado Dados Extendidos - DE: " + " \r\n" +
                            dadosNFSeDocumento + "\r\n" +
                            " PARA: " + " \r\n" +
                            new String(dadosNFSeRetornado));
                ((NFSe) doc).setXmlDadosNFSe(dadosNFSeRetornado);
                
                // The NFSe number is read from NumeroNFe in the reply and parsed as a long. If the
                // node is absent or not numeric, the exception reaches the catch below and none of
                // this call's changes are saved.
                Node numeroNfse = XPathAPI.selectSingleNode(docRet, "*//NumeroNFe");
                ((NFSe) doc).setNumeroNFSe(Long.parseLong(numeroNfse.getTextContent()));
                
                alterado = true;
            }

            // One save covers every field changed above.
            if (alterado) {
                AbstractDAOFactory.getFactory().getDocumentoDAO().update(doc);
            }
            
            //Verifica se está cancelada
            Element nohDeCancelamento = (Element) XPathAPI.selectSingleNode(docRet, "*//StatusNFe");
            // This check runs whether or not anything changed above; C in StatusNFe is the only
            // value treated as cancelled.
            if ( nohDeCancelamento != null && "C".equals(nohDeCancelamento.getTextContent())) { //Cancelada
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), emi,
                        "Sincronizado Status da Nota - DE: " + doc.getStatus() + " PARA: " + DocumentoStatus.CANCELADO, HistoricoStatus.SUCESSO);
                doc.setStatus(DocumentoStatus.CANCELADO);
                // An existing cancellation for the key and emitter is reused. Otherwise a new one
                // is linked to the key, emitter, document and queue, and attached to the document.
                Cancelamento<IDocumento> canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(doc.getChave(), doc.getEmitente());
                if (canc == null) {
                    canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().newInstance();
                    canc.setChave(doc.getChave());
                    canc.setEmitente(emi);
                    canc.setDocumento(doc);
                    canc.setFila(doc.getFila());
                    doc.setCancelamento(canc);
                }
                // The processor receives the returned XML and the cancellation record, and comes
                // from the same factory context as the query client.
                AbstractWsFactory.getFactory(contexto).getRetornoCancelamentoProcessor().process(doc.getChave(),
                        emi.getParametro(), docRet, canc);
                
                // This is saved separately because the earlier update ran before the cancelled
                // status was set.
                AbstractDAOFactory.getFactory().getDocumentoDAO().update(doc);
            }

        } catch (Exception e) {
            // Every failure ends here: it is logged and not rethrown, so a caller cannot tell a
            // failed sync from one that found no changes.
            LOGGER.error("Erro ao consultar documento para sincronizar Status da NFSe: ", e);
        }
    }
}
