/*
 * Applies the prefeitura's reply to an NFS-e cancellation. It re-parses the queued reply and
 * decides between success and error, then updates the cancellation, the note and its history
 * before running the cancellation return. An id starting with "E" marks an error, while anything
 * else, a missing id included, counts as authorized. Every exception is passed on as an
 * SQLException.
 */
package com.evbenix.nfse.sigiss.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoCancelamentoNFSeSigiss extends RetornoCancelamentoProcessor<NFSe> {

  private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeSigiss.class);

  /**
   * Obtained once per instance; it supplies the cancellation, document and history DAOs.
   */
  private final DAOFactory<NFSe> daoFactory = AbstractDAOFactory.getFactory();

  public RetornoCancelamentoNFSeSigiss() {
    super(Produto.NFSe.getModuleName());
  }

  @Override
  public void process(String chave, ParametroEmitente parametro, Document document, Cancelamento<NFSe> cancelamento) throws SQLException {
    try {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // Rejecting DOCTYPE declarations stops the parser from processing DTDs or external entities
      // found in the reply.
      dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      DocumentBuilder db = dbf.newDocumentBuilder();

      // realizando o parse do retorno para XML
      ByteArrayInputStream bais = new ByteArrayInputStream(FilaScanner.extractDocument(document).getBytes());
      // The incoming document parameter is replaced by a fresh parse of its extracted text, so the
      // later XPath queries run on this new tree.
      document = db.parse(bais);

      // verificando erros
      CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
      String mensagemErro = "";

      Node nodeResultado = XPathAPI.selectSingleNode(document, "*//id");
      // Example: an id of "E12" gives CANCELAMENTO_COM_ERRO with DescricaoErro as the message,
      // while "123" or no id leaves it authorized.
      if (nodeResultado != null && nodeResultado.getTextContent().startsWith("E")) {
        status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
        mensagemErro = XPathAPI.selectSingleNode(document, "*//DescricaoErro").getTextContent();
      }

      // atualizando informações sobre o cancelamento
      cancelamento.setStatus(status);
      // The error case gets "E999" and the authorized case "101", and the motivo follows the same
      // choice.
      cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? "E999" : "101");
      cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? mensagemErro : "Cancelamento de NFs-e homologado");

      cancelamento.setXmlRetorno(FilaScanner.extractDocument(document).getBytes());

      CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();

      // atualizando o cancelamento
      cancelamentoDAO.update(cancelamento);

      // atualizando a nota
      DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
      HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();

      // If the note is not found, only an error is logged, and the cancellation keeps the status
      // saved above.
      NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
      if (documento == null) {
        LOGGER.error("Documento " + cancelamento.getChave() + " n\u00e3o encontrado.");
      } else if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
        documento.setStatus(DocumentoStatus.CANCELADO);
        documentoDAO.update(documento);
        historicoDAO.log(documento.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
      } else {
        documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
        documentoDAO.update(documento);
        // nodeResultado is non-null here, because the error status is only set when an id node was
        // found.
        historicoDAO.log(documento.getChave(), parametro.getEmitente(), nodeResultado.getTextContent() + " - " + mensagemErro, HistoricoStatus.ERRO);
      }

      // atualizando o cancelamento novamente
      cancelamento = cancelamentoDAO.getCancelamento(cancelamento.getChave(), cancelamento.getEmitente());

      // The return handler receives the reloaded record rather than the local object changed
      // above.
      RetornoFactory.getRetornoCancelamento(cancelamento).run();

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      // SQLExceptions pass through unchanged, and any other exception, parser or XPath included,
      // is wrapped with its message.
      throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
    }

  }
}
