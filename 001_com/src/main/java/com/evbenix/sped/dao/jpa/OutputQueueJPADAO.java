/*
 * Stores and queries output-queue entries through JPAUtil, with OutputQueueTO as the mapped entity
 * class. Processing workers fetch entries whose status is in QueueStatus.getCodesForProcessing(),
 * either local ones or remote ones for a single Fila, ordered by id. The paged filter query and
 * the count query build their restrictions with the same private method, so a page and its total
 * use the same conditions. Both creation paths build an OutputQueue and an OutputQueueDoc that
 * point at each other, then hand only the document to the OutputQueueDoc DAO from
 * AbstractDAOFactory.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.OutputQueueDAO;
import com.evbenix.sped.filter.OutputQueueFilter;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.OutputQueue;
import com.evbenix.sped.model.OutputQueueDoc;
import com.evbenix.sped.model.status.OutputQueueType;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.model.to.OutputQueueDocTO;
import com.evbenix.sped.model.to.OutputQueueTO;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class OutputQueueJPADAO implements OutputQueueDAO {

  private static final Logger LOGGER = Logger.getLogger(OutputQueueJPADAO.class);

  @Override
  public List<OutputQueue> findOutputQueuesForProcessing() {
    // No row limit is passed here, unlike the remote lookup, so every local entry in a processing
    // status is returned at once.
    JPAUtil.Parametro parametro = new JPAUtil.Parametro("status", QueueStatus.getCodesForProcessing());
    JPAUtil.Parametro paramOutputQueueType = new JPAUtil.Parametro("outputQueueType", OutputQueueType.LOCAL.getCode());

    return JPAUtil.retornarObjetos(
        "from " + OutputQueueTO.class.getName() + " e where e.status in (:status) "
        + "and e.outputQueueType = :outputQueueType order by e.id", parametro, paramOutputQueueType);
  }

  @Override
  public List<OutputQueue> findOutputQueuesForRemoteProcessing(Fila fila) {
    JPAUtil.Parametro paramStatus = new JPAUtil.Parametro("status", QueueStatus.getCodesForProcessing());
    JPAUtil.Parametro paramOutputQueueType
        = new JPAUtil.Parametro("outputQueueType", OutputQueueType.REMOTA.getCode());
    JPAUtil.Parametro paramCodfil = new JPAUtil.Parametro("fila", fila);

    // The 150 argument caps how many rows one call returns; ordering by id means the lowest ids
    // for this Fila come first.
    return JPAUtil.retornarObjetos(
        "from " + OutputQueueTO.class.getName() + " e where e.status in (:status) "
        + "and e.outputQueueType = :outputQueueType and e.fila = :fila order by e.id",
        150, paramStatus, paramOutputQueueType, paramCodfil);
  }

  @Override
  public OutputQueue findOutputQueueById(Integer id) {
    // EntityManager.find returns null when no row has this id.
    return JPAUtil.getEntityManager().find(OutputQueueTO.class, id);
  }

  @Override
  public void updateToReprocess(QueueStatus status, List<Integer> ids) {
    // Bulk update that sets only status, so ngLastUpdate and processingDate keep their old values,
    // unlike updateStatus.
    String query = "UPDATE " + OutputQueueTO.class.getName() + " SET status = :status WHERE id in (:ids)";
    JPAUtil.Parametro statusParameter = new JPAUtil.Parametro("status", status
        .getCode());
    JPAUtil.Parametro idsParameter = new JPAUtil.Parametro("ids", ids);
    JPAUtil.executeUpdate(query, statusParameter, idsParameter);
  }

  /**
   * Realiza a consulta na fila de saida utilizando o filtro passado como referencia, obedecendo os critérios de
   * paginação passados como parâmetro.
   */
  public List<OutputQueue> getOutputQueuesByFilter(OutputQueueFilter outputQueueFilter, Integer primeiroRegistro,
      Integer limite) {
    List<Criterion> criterios = getOutputQueuesCriteriosFilter(outputQueueFilter);

    ProjectionList projection = Projections.projectionList();

    // The order of these properties fixes the array indexes read in the loop below (id is map[0],
    // fila is map[14]), so inserting a property shifts every later cast.
    projection.add(Projections.property("id"));
    projection.add(Projections.property("type"));
    projection.add(Projections.property("status"));
    projection.add(Projections.property("priority"));
    projection.add(Projections.property("creationDate"));
    projection.add(Projections.property("ownerIdentifier"));
    projection.add(Projections.property("docIdentifier"));
    projection.add(Projections.property("appName"));
    projection.add(Projections.property("appMsgId"));
    projection.add(Projections.property("processingDate"));
    projection.add(Projections.property("errorDescription"));
    projection.add(Projections.property("ngLastUpdate"));
    projection.add(Projections.property("extension"));
    projection.add(Projections.property("outputQueueType"));
    projection.add(Projections.property("fila"));

    // Rows come back as Object[] because of the projection, hence the raw List cast; they are
    // sorted by creationDate ascending.
    List<Object[]> retorno
        = (List) JPAUtil.retornarObjetos(OutputQueueTO.class, primeiroRegistro, limite,
            projection, Order.asc("creationDate"), false, criterios
            .toArray(new Criterion[0]));
    List<OutputQueue> ret = new ArrayList<>(retorno.size());
    // Each row becomes a plain OutputQueue rather than an OutputQueueTO, with no OutputQueueDoc
    // attached; a null row is kept as a null element so the list size matches the query result.
    for (Object[] map : retorno) {
      OutputQueue outputQueue = null;
      if (map != null) {
        outputQueue = new OutputQueue();
        outputQueue.setId((Integer) map[0]);
        outputQueue.setType((Integer) map[1]);
        outputQueue.setStatus((Integer) map[2]);
        outputQueue.setPriority((Integer) map[3]);
        outputQueue.setCreationDate((Date) map[4]);
        outputQueue.setOwnerIdentifier((String) map[5]);
        outputQueue.setDocIdentifier((String) map[6]);
        outputQueue.setAppName((String) map[7]);
        outputQueue.setAppMsgId((String) map[8]);
        outputQueue.setProcessingDate((Date) map[9]);
        outputQueue.setErrorDescription((String) map[10]);
        outputQueue.setNgLastUpdate((Date) map[11]);
        outputQueue.setExtension((String) map[12]);
        outputQueue.setOutputQueueType((Integer) map[13]);
        outputQueue.setFila((Fila) map[14]);
      }
      ret.add(outputQueue);
    }
    return ret;
  }

  @Override
  public Integer getQuantityOfOutputQueueByFilter(OutputQueueFilter filter) {
    List<Criterion> criterios = getOutputQueuesCriteriosFilter(filter);

    ProjectionList projection = Projections.projectionList();

    projection.add(Projections.rowCount());

    // rowCount under the same criteria as the paged query gives the total for paging; the result
    // is cast to Number because the count type comes from Hibernate.
    return ((Number) JPAUtil.retornarObjeto(OutputQueueTO.class, projection, criterios
        .toArray(new Criterion[0]))).intValue();
  }

  /**
   * Configura os criterios de pesquisa para a lista de outputQueue obedecendo os campos informados no filtro.
   *
   */
  private List<Criterion> getOutputQueuesCriteriosFilter(OutputQueueFilter filter) {
    // Each filter field that is set adds one restriction; a filter with nothing set yields an
    // empty list.
    List<Criterion> criterios = new ArrayList<>();

    // A date range applies only when both ends are given; a single bound is ignored, and between
    // includes both ends.
    if ((filter.getInitialCreation() != null) && (filter.getFinalCreation() != null)) {
      criterios.add(Restrictions.between("creationDate", filter.getInitialCreation(), filter
          .getFinalCreation()));
    }

    if (filter.getEntryType() != null) {
      criterios.add(Restrictions.eq("type", filter.getEntryType().getCode()));
    }

    if (filter.getEntryStatus() != null) {
      criterios.add(Restrictions.eq("status", filter.getEntryStatus().getCode()));
    }

    if ((filter.getInitialProcessing() != null) && (filter.getFinalProcessing() != null)) {
      criterios.add(Restrictions.between("processingDate", filter.getInitialProcessing(), filter
          .getFinalProcessing()));
    }

    if (filter.getDocumentId() != null) {
      // Case-insensitive substring match: for example, "123" matches a docIdentifier of "NF-1234".
      criterios.add(Restrictions.ilike("docIdentifier", filter.getDocumentId(), MatchMode.ANYWHERE));
    }

    if (filter.getEstablishmentId() != null) {
      criterios.add(Restrictions.ilike("ownerIdentifier", filter.getEstablishmentId(), MatchMode.ANYWHERE));
    }

    if (filter.getMessageID() != null) {
      criterios.add(Restrictions.ilike("appMsgId", filter.getMessageID(), MatchMode.ANYWHERE));
    }

    if (filter.getUser() != null) {
      criterios.add(Restrictions.ilike("login", filter.getUser(), MatchMode.ANYWHERE));
    }

    if (filter.isUnknownEstablishmentId()) {
      criterios.add(Restrictions.isNull("ownerIdentifier"));
    }

    if (filter.getReturnType() != null) {
      criterios.add(Restrictions.eq("outputQueueType", filter.getReturnType().getCode()));
    }

    if (filter.getCodigoFila() != null) {
      criterios.add(Restrictions.eq("fila.codigo", filter.getCodigoFila()));
    }

    // Locked entries are those still in one of the four pending statuses and created at least five
    // minutes ago; the eq-or-le pair is the same as le alone. At 10:00, an entry created at 09:54
    // matches, but one created at 09:57 does not.
    if (filter.isEntryLoked()) {
      Integer[] status = new Integer[]{QueueStatus.MSG_STATUS_NOT_PROCESSED.getCode(), QueueStatus.MSG_STATUS_IN_PROCESSING.getCode(),
        QueueStatus.MSG_STATUS_SCHEDULED.getCode(),
        QueueStatus.MSG_STATUS_REPROCESS.getCode()};

      // Calendar.getInstance takes the current time in the JVM default time zone.
      Calendar lateDate = Calendar.getInstance();
      lateDate.add(Calendar.MINUTE, -5);

      criterios.add(Restrictions.and(Restrictions.in("status", status), Restrictions.or(Restrictions.eq(
          "creationDate", lateDate.getTime()), Restrictions.le("creationDate", lateDate.getTime()))));
    }

    return criterios;
  }

  @Override
  public void inserir(OutputQueue outputQueue) throws SQLException {
    JPAUtil.inserir(outputQueue);
  }

  @Override
  public OutputQueue newInstance() {
    return new OutputQueueTO();
  }

  @Override
  public OutputQueue createOutputQueue(byte[] message, QueueMessageType messageType, String fileName,
      String docIdentifier, String ownerIdentifier, String destination, OutputQueueType outputQueueType,
      Fila fila) {

    // newInstance returns the mapped OutputQueueTO, so the object can be persisted.
    OutputQueue outputQueue = newInstance();
    Date now = new Date();

    outputQueue.setType(messageType.getCode());
    outputQueue.setStatus(QueueStatus.MSG_STATUS_NOT_PROCESSED.getCode());
    outputQueue.setPriority(1);
    outputQueue.setCreationDate(now);
    outputQueue.setNgLastUpdate(now);
    // Extension comes from the file name and is lower-cased, for example "NOTA.XML" gives "xml"; a
    // name with no dot gives an empty extension.
    outputQueue.setExtension(FilenameUtils.getExtension(fileName).toLowerCase());
    // The destination goes into appMsgId and the file name into appName.
    outputQueue.setAppMsgId(destination);
    outputQueue.setAppName(fileName);
    outputQueue.setOwnerIdentifier(ownerIdentifier);
    outputQueue.setDocIdentifier(docIdentifier);
    outputQueue.setOutputQueueType(outputQueueType.getCode());
    outputQueue.setFila(fila);

    // The document and the queue entry are linked in both directions before the insert, so the DAO
    // receives the whole pair through the document.
    OutputQueueDoc outoutQueueDoc = new OutputQueueDocTO();
    outoutQueueDoc.setOutputQueue(outputQueue);
    outoutQueueDoc.setMessage(message);
    outoutQueueDoc.setNgLastUpdate(now);
    outputQueue.setOutputQueueDoc(outoutQueueDoc);

    // An SQLException is logged and not rethrown, so the caller still gets the entry back with no
    // sign that the insert failed.
    try {
      AbstractDAOFactory.getFactory().getOutputQueueDocDAO().inserir(outoutQueueDoc);
    } catch (SQLException e) {
      LOGGER.error("Nao foi possivel inserir registro na Fila de Saida. "
          + "Nao havera retorno para ERP: " + e.getMessage(), e);
    }

    // The ids are read back from the objects after the insert, so they show whatever the insert
    // assigned.
    LOGGER.info("Criados registros na fila de saida. " + "OutputQueue id: " + outputQueue.getId()
        + " OutputQueueDoc id: " + outoutQueueDoc.getId());

    return outputQueue;
  }

  @Override
  public void updateStatus(OutputQueue outputQueue, QueueStatus status, String errorMessage) {
    // Every call sets status, ngLastUpdate and processingDate; the two new Date() calls can differ
    // by a few milliseconds.
    outputQueue.setStatus(status.getCode());
    outputQueue.setNgLastUpdate(new Date());
    outputQueue.setProcessingDate(new Date());

    // A null or empty message leaves any earlier errorDescription in place instead of clearing it.
    if (StringUtils.isNotEmpty(errorMessage)) {
      outputQueue.setErrorDescription(errorMessage);
    }

    JPAUtil.atualizar(outputQueue);
  }

  @Override
  public void deleteOutputQueueMessageByDate(int status, Date dataCorte) {
    // Removes only rows with exactly this status whose creationDate is on or before the cutoff;
    // the cutoff itself is included.
    String query = "delete from " + OutputQueueTO.class.getName() + " e where e.status = :status "
        + "and e.creationDate <= :dataCorte";

    JPAUtil.executar(query, new JPAUtil.Parametro("status", status),
        new JPAUtil.Parametro("dataCorte", dataCorte));
  }

  @Override
  public void createInvalidOutputQueue(byte[] message, FilaScanner scanner, QueueMessageType type, String fileName)
      throws IOException, SQLException {

    // The Fila comes from the scanner, and its codigo is stored as text in appMsgId in place of a
    // destination.
    Fila fila = scanner.getFila();

    OutputQueue outputQueue = newInstance();
    Date now = new Date();

    outputQueue.setType(type.getCode());
    // The entry starts in error status with a fixed description. Unlike createOutputQueue, it sets
    // no outputQueueType, ownerIdentifier or docIdentifier.
    outputQueue.setStatus(QueueStatus.MSG_STATUS_ERROR.getCode());
    outputQueue.setPriority(1);
    outputQueue.setCreationDate(now);
    outputQueue.setNgLastUpdate(now);
    // The extension depends on the scanner type, not on the file name: XMLFileFilaScanner gives
    // "xml" and any other scanner gives "txt".
    outputQueue.setExtension((scanner instanceof XMLFileFilaScanner) ? "xml" : "txt");
    outputQueue.setAppMsgId(String.valueOf(fila.getCodigo()));
    outputQueue.setErrorDescription("Arquivo inválido");
    outputQueue.setFila(fila);

    // appName is set only for a non-empty name, so the overload without a name leaves it unset.
    if (StringUtils.isNotEmpty(fileName)) {
      outputQueue.setAppName(fileName);
    }

    OutputQueueDoc outputQueueDoc = new OutputQueueDocTO();
    outputQueueDoc.setOutputQueue(outputQueue);
    outputQueueDoc.setMessage(message);
    outputQueueDoc.setNgLastUpdate(now);
    outputQueue.setOutputQueueDoc(outputQueueDoc);

    // Unlike createOutputQueue, an SQLException here reaches the caller.
    AbstractDAOFactory.getFactory().getOutputQueueDocDAO().inserir(outputQueueDoc);

    LOGGER.info("Criados registros na fila de saida. " + "OutputQueue id: " + outputQueue.getId()
        + " OutputQueueDoc id: " + outputQueueDoc.getId());
  }

  @Override
  public void createInvalidOutputQueue(byte[] message, FilaScanner scanner, QueueMessageType entryType)
      throws IOException, SQLException {

    // Passes a null file name, so the stored entry has no appName.
    this.createInvalidOutputQueue(message, scanner, entryType, null);
  }

}
