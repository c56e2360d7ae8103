/*
 * Handles a city hall's reply to an NFS-e cancellation by overriding process from
 * RetornoCancelamentoNFSeProcessor. It parses the reply XML and reads the NOTA text. From that
 * text it derives the cancellation status and persists the cancellation. It then updates the
 * matching NFS-e and its history log and passes both to retornarAoERP. The DAOs come from a
 * factory fetched once in the constructor.
 */
package com.evbenix.nfse.assessor.publico.webservice;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Responsável pela verificação dos retornos de Cancelamento da NFS-e Assessor Público.
 */
public class RetornoCancelamentoAssessorPublicoProcessor extends RetornoCancelamentoNFSeProcessor {

    private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoAssessorPublicoProcessor.class);

    /**
     * Set once in the constructor; each call to process gets its cancellation, document and
     * history DAOs from this factory.
     */
    private DAOFactory<NFSe> daoFactory = null;

    /**
     * Construtor padrão.
     */
    public RetornoCancelamentoAssessorPublicoProcessor( ){

        this.daoFactory = AbstractDAOFactory.getFactory( );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void process(final String chave, final ParametroEmitente parametro,
                        final Document doc, final Cancelamento<NFSe> cancelamento) throws SQLException {

        try {

            // The queued document is first turned back into text by FilaScanner and then reparsed,
            // so the XPath below runs on a fresh DOM.
            final Document parsedDoc = XMLUtils.parse( new ByteArrayInputStream( FilaScanner.extractDocument(  doc ).getBytes( ) ) );
            final Node nota = XPathAPI.selectSingleNode(parsedDoc, "*//NOTA");
            String mensagem = nota != null ? nota.getTextContent() : "";
            final List<Map<String, String>> historicos = new ArrayList<Map<String,String>>();
            final Map<String, String> hist = new HashMap<String, String>();
            // Defaults to error. Only a message containing "Sucesso" switches it to authorized and
            // records one history entry with code 101, so the history list holds zero or one
            // entry.
            CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
            if( mensagem.contains("Sucesso") ){
                hist.put("cStat", "101");
                hist.put("motivo", mensagem);
                historicos.add(hist);
                status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
            }
            
            // Derived before the "Nao Encontrada" check below, so that check changes the status
            // but not this code.
            cancelamento.setStatusSefaz( status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? "999" : "101" );
            cancelamento.setMotivo( mensagem );
            
            // A message containing both "Sucesso" and "Nao Encontrada" ends as an error, and the
            // history entry added above is then logged with ERRO.
            if( mensagem.contains("Nao Encontrada") )
                status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
                
            cancelamento.setStatus( status );
            LOGGER.debug("Nao foi possivel atualizar da data de retorno do Cancelamento porque o campo DataHoraCancelamento nao consta ou esta vazio no retorno enviado pela Prefeitura!" );

            // Stores the reparsed document's text using the platform default charset.
            cancelamento.setXmlRetorno(FilaScanner.extractDocument(  parsedDoc ).getBytes());

            final CancelamentoDAO<NFSe> cancelamentoDAO = this.daoFactory.getCancelamentoDAO();
            // The cancellation row is saved before the document lookup, so it persists even when
            // the document is missing.
            cancelamentoDAO.update(cancelamento);

            // Atualiza o status do respectivo documento (NFS-e)
            final DocumentoDAO<NFSe> documentoDAO = this.daoFactory.getDocumentoDAO();
            final HistoricoDAO historicoDAO = this.daoFactory.getHistoricoDAO();
            final NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
            if (documento == null) {
                LOGGER.error("Documento " + cancelamento.getChave() +
                             " não encontrado.");
            } else {
                // salva o log
                for(final Map<String, String> historico: historicos){
                    final String log = historico.get("cStat") + " - " + historico.get("motivo");
                    // The log text takes the form "101 - <message>".
                    historicoDAO.log(documento.getChave(), parametro.getEmitente(), log,
                                     status == CancelamentoStatus.CANCELAMENTO_AUTORIZADO ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO );
                }


                // The two status branches are mutually exclusive: an error marks the document
                // ERRO_CANCELAMENT0, and authorization marks it CANCELADO and copies the
                // cancellation protocol.
                if (cancelamento.getStatus() ==
                    CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
                    documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
                    documentoDAO.update(documento);
                }

                if (cancelamento.getStatus() ==
                    CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {

                    documento.setProtocoloCancelamento(cancelamento.getProtocolo());
                    documento.setStatus(DocumentoStatus.CANCELADO);
                    documentoDAO.update(documento);
                    historicoDAO.log(documento.getChave(), parametro.getEmitente(),
                                     "Cancelamento de NFs-e homologado",
                                     HistoricoStatus.SUCESSO);
                }
            }

            // retorna ao ERP
            retornarAoERP(cancelamento, documento);

        } catch ( Exception e) {
            LOGGER.error( e.getMessage( ), e );
            // A SQLException is rethrown unchanged. Any other exception is wrapped, keeping its
            // message and cause, so callers see only SQLException.
            throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
        }
    }
}
