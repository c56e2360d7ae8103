/*
 * Manages the outgoing message queue: some methods create queue entries with their document
 * payload, others find entries to process, change their status, or search and purge them. Each
 * OutputQueue is paired with an OutputQueueDoc holding the message bytes; the create methods link
 * the two both ways and store them by inserting the document through the OutputQueueDoc DAO
 * obtained from AbstractDAOFactory. The appMsgId field carries the destination, and it is what the
 * two processing finders match on. The search and count methods share one Criterion builder, so a
 * given filter selects the same rows in both.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.OutputQueueDAO;
import com.evbenix.sped.filter.OutputQueueFilter;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.OutputQueue;
import com.evbenix.sped.model.OutputQueueDoc;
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

/**
 * Classe para Data Access Object (Acesso a Dados) do Objeto <code>OUTPUT_QUEUE</code>.
 *
 * Concretiza a interface <code>OutputQueueDAO</code> declarando metodos necessarios para acessar e persistir uma instancia do
 * Objeto <code>OUTPUT_QUEUE</code>.
 *
 * @see OutputQueueDAO
 */
public class OutputQueueJPADAO implements OutputQueueDAO {
    private static final Logger LOGGER = Logger.getLogger(OutputQueueJPADAO.class);

    public List<OutputQueue> findOutputQueuesForProcessing() {
        // Picks entries whose status is one of the processing codes and whose appMsgId contains
        // "local" anywhere, oldest id first.
        JPAUtil.Parametro parametro = new JPAUtil.Parametro("status", QueueStatus.getCodesForProcessing());
        return JPAUtil.retornarObjetos(
                "from " + OutputQueueTO.class.getName() + " e where e.status in (:status) and e.appMsgId like '%local%' order by e.id", parametro);
    }

    public List<OutputQueue> findOutputQueuesForRemoteProcessing(Integer fila) {
        JPAUtil.Parametro paramStatus = new JPAUtil.Parametro("status", QueueStatus.getCodesForProcessing());
        // Remote entries are matched exactly on an appMsgId of the form "remoto: " plus the queue
        // number, so fila 7 selects "remoto: 7"; a null fila fails at toString.
        JPAUtil.Parametro paramFila = new JPAUtil.Parametro("fila", "remoto: " + fila.toString());
        return JPAUtil.retornarObjetos(
                "from " + OutputQueueTO.class.getName() + " e where e.status in (:status) and e.appMsgId = :fila order by e.id", Integer.valueOf(150),
                paramStatus, paramFila);
    }

    public OutputQueue findOutputQueueById(Integer id) {
        // Direct primary-key lookup through the EntityManager; per JPA, an unknown id returns
        // null.
        return JPAUtil.getEntityManager().find(OutputQueueTO.class, id);
    }

    public void updateToReprocess(QueueStatus status, List<Integer> ids) {
        // Bulk JPQL update run in the database; as with any JPA bulk update, entities already
        // loaded in the persistence context keep their old status until refreshed.
        String query = "UPDATE " + OutputQueueTO.class.getName() + " SET status = :status WHERE id in (:ids)";

        JPAUtil.Parametro statusParameter = new JPAUtil.Parametro("status", status.getCode());
        JPAUtil.Parametro idsParameter = new JPAUtil.Parametro("ids", ids);

        JPAUtil.executeUpdate(query, statusParameter, idsParameter);
    }

    @SuppressWarnings("unchecked")
    public List<OutputQueue> getOutputQueuesByFilter(OutputQueueFilter outputQueueFilter, Integer primeiroRegistro, Integer limite) {
        List<Criterion> criterios = getOutputQueuesCriteriosFilter(outputQueueFilter);
        ProjectionList projection = Projections.projectionList();
        // The thirteen properties are read back by position in the loop below, so index 0 is id
        // and index 12 is extension; adding, removing or reordering a property here needs the same
        // change there.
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
        // Sorted by creationDate ascending, with the paging values passed through unchanged.
        List<Object[]> retorno = (List)JPAUtil.retornarObjetos(OutputQueueTO.class, primeiroRegistro, limite, projection, Order.asc("creationDate"),
                false, criterios.toArray(new Criterion[0]));
        List<OutputQueue> ret = new ArrayList<OutputQueue>(retorno.size());
        for (Object[] map : retorno) {
            OutputQueue outputQueue = null;
            if(map != null) {
                // Rows become plain OutputQueue objects, not OutputQueueTO entities, so they carry
                // only the projected fields and no linked document. A null row is added as a null
                // element, so the list size always equals the number of rows returned.
                outputQueue = new OutputQueue();
                outputQueue.setId((Integer)map[0]);
                outputQueue.setType((Integer)map[1]);
                outputQueue.setStatus((Integer)map[2]);
                outputQueue.setPriority((Integer)map[3]);
                outputQueue.setCreationDate((Date)map[4]);
                outputQueue.setOwnerIdentifier((String)map[5]);
                outputQueue.setDocIdentifier((String)map[6]);
                outputQueue.setAppName((String)map[7]);
                outputQueue.setAppMsgId((String)map[8]);
                outputQueue.setProcessingDate((Date)map[9]);
                outputQueue.setErrorDescription((String)map[10]);
                outputQueue.setNgLastUpdate((Date)map[11]);
                outputQueue.setExtension((String)map[12]);
            }
            ret.add(outputQueue);
        }
        return ret;
    }

    public Integer getQuantityOfOutputQueueByFilter(OutputQueueFilter filter) {
        List<Criterion> criterios = getOutputQueuesCriteriosFilter(filter);
        ProjectionList projection = Projections.projectionList();
        // Uses the same criteria as getOutputQueuesByFilter, so the count matches the rows the
        // paged search draws from; the row count is cast to Integer.
        projection.add(Projections.rowCount());
        return (Integer)JPAUtil.retornarObjeto(OutputQueueTO.class, projection, criterios.toArray(new Criterion[0]));
    }

    private List<Criterion> getOutputQueuesCriteriosFilter(OutputQueueFilter filter) {
        List<Criterion> criterios = new ArrayList<Criterion>();

        // Each date range is applied only when both ends are set; between includes both bounds,
        // and a range with just one end given is ignored entirely.
        if (filter.getInitialCreation() != null && filter.getFinalCreation() != null)
            criterios.add(Restrictions.between("creationDate", filter.getInitialCreation(), filter.getFinalCreation()));
        if (filter.getEntryType() != null)
            criterios.add(Restrictions.eq("type", filter.getEntryType().getCode()));
        if (filter.getEntryStatus() != null)
            criterios.add(Restrictions.eq("status", filter.getEntryStatus().getCode()));
        if (filter.getInitialProcessing() != null && filter.getFinalProcessing() != null)
            criterios.add(Restrictions.between("processingDate", filter.getInitialProcessing(), filter.getFinalProcessing()));
        // Text filters use ilike with MatchMode.ANYWHERE, a case-insensitive substring match, so a
        // documentId of "abc" also matches "XABC123".
        if (filter.getDocumentId() != null)
            criterios.add(Restrictions.ilike("docIdentifier", filter.getDocumentId(), MatchMode.ANYWHERE));
        if (filter.getEstablishmentId() != null)
            criterios.add(Restrictions.ilike("ownerIdentifier", filter.getEstablishmentId(), MatchMode.ANYWHERE));
        if (filter.getMessageID() != null)
            criterios.add(Restrictions.ilike("appMsgId", filter.getMessageID(), MatchMode.ANYWHERE));
        if (filter.getUser() != null) {
            criterios.add(Restrictions.ilike("login", filter.getUser(), MatchMode.ANYWHERE));
        }
        // This null test is added independently of getEstablishmentId, so both conditions can
        // appear in the same search.
        if (filter.isUnknownEstablishmentId())
            criterios.add(Restrictions.isNull("ownerIdentifier"));

        if (filter.isEntryLoked()) {
            // An entry counts as locked when it is still in one of these four pending states and
            // was created at least five minutes ago.
            Integer status[] = { QueueStatus.MSG_STATUS_NOT_PROCESSED.getCode(), QueueStatus.MSG_STATUS_IN_PROCESSING.getCode(),
                    QueueStatus.MSG_STATUS_SCHEDULED.getCode(), QueueStatus.MSG_STATUS_REPROCESS.getCode() };

            Calendar lateDate = Calendar.getInstance();
            // add moves the time back five minutes, carrying into the hour when needed:
            // 10:20 becomes 10:15, while 10:02 becomes 09:57.
            lateDate.add(Calendar.MINUTE, -5);

            // Together the two tests mean creationDate at or before now minus five minutes: at
            // 10:20 an entry created at 10:15 or earlier qualifies, one created at 10:16 does not.
            criterios.add(Restrictions.and(Restrictions.in("status", status), Restrictions.or(Restrictions.eq("creationDate", lateDate.getTime()),
                    Restrictions.le("creationDate", lateDate.getTime()))));
        }

        return criterios;
    }

    public void inserir(OutputQueue outputQueue) throws SQLException {
        JPAUtil.inserir(outputQueue);
    }

    public OutputQueue newInstance() {
        return new OutputQueueTO();
    }

    public void createOutputQueue(byte[] message, QueueMessageType messageType, String fileName, String docIdentifier, String ownerIdentifier,
            String destination) {
        OutputQueue outputQueue = newInstance();
        Date now = new Date();
        // New entries start as not processed with priority 1, and both timestamps hold the same
        // instant.
        outputQueue.setType(messageType.getCode());
        outputQueue.setStatus(QueueStatus.MSG_STATUS_NOT_PROCESSED.getCode());
        outputQueue.setPriority(1);
        outputQueue.setCreationDate(now);
        outputQueue.setNgLastUpdate(now);
        // The extension is lowercased from the file name: "NOTA.XML" gives "xml", and a name with
        // no dot gives an empty string.
        outputQueue.setExtension(FilenameUtils.getExtension(fileName).toLowerCase());
        // destination goes into appMsgId, which findOutputQueuesForProcessing and
        // findOutputQueuesForRemoteProcessing match on to pick up the entry.
        outputQueue.setAppMsgId(destination);
        outputQueue.setAppName(fileName);
        outputQueue.setOwnerIdentifier(ownerIdentifier);
        outputQueue.setDocIdentifier(docIdentifier);

        OutputQueueDoc outoutQueueDoc = new OutputQueueDocTO();
        outoutQueueDoc.setOutputQueue(outputQueue);
        outoutQueueDoc.setMessage(message);
        outoutQueueDoc.setNgLastUpdate(now);
        // The link is set both ways before saving; only the document is passed to inserir, and it
        // reaches the queue entry through its setOutputQueue reference.
        outputQueue.setOutputQueueDoc(outoutQueueDoc);

        try {
            AbstractDAOFactory.getFactory().getOutputQueueDocDAO().inserir(outoutQueueDoc);
        } catch (SQLException e) {
            // An SQLException is logged and not rethrown, so the caller gets no failure signal,
            // and the info log below still runs in that case.
            LOGGER.error("Nao foi possivel inserir registro na Fila de Saida. Nao havera retorno para ERP: " + e.getMessage(), e);
        }

        LOGGER.info("Criados registros na fila de saida. OutputQueue id: " + outputQueue.getId() + " OutputQueueDoc id: " + outoutQueueDoc.getId());
    }

    public void updateStatus(OutputQueue outputQueue, QueueStatus status, String errorMessage) {
        // Both the processing date and the last-update date are set to the current time on every
        // status change.
        outputQueue.setStatus(status.getCode());
        outputQueue.setNgLastUpdate(new Date());
        outputQueue.setProcessingDate(new Date());

        // A null or empty message leaves any earlier errorDescription in place rather than
        // clearing it.
        if (StringUtils.isNotEmpty(errorMessage))
            outputQueue.setErrorDescription(errorMessage);

        JPAUtil.atualizar(outputQueue);
    }

    public void deleteOutputQueueMessageByDate(int status, Date dataCorte) {
        // Bulk delete in the database of entries with exactly this status created at or before the
        // cutoff, the cutoff instant itself included.
        String query = "delete from " + OutputQueueTO.class.getName() + " e where e.status = :status and e.creationDate <= :dataCorte";
        JPAUtil.executar(query, new JPAUtil.Parametro("status", status), new JPAUtil.Parametro("dataCorte", dataCorte));
    }

    public void createInvalidOutputQueue(byte[] message, FilaScanner scanner, QueueMessageType type, String fileName) throws IOException, SQLException {
        Fila fila = scanner.getFila();
        OutputQueue outputQueue = newInstance();
        Date now = new Date();
        outputQueue.setType(type.getCode());
        // Invalid files are stored directly in error status, with the fixed description set below.
        outputQueue.setStatus(QueueStatus.MSG_STATUS_ERROR.getCode());
        outputQueue.setPriority(1);
        outputQueue.setCreationDate(now);
        outputQueue.setNgLastUpdate(now);
        // The extension depends only on the scanner type: an XMLFileFilaScanner gives "xml" and
        // any other scanner "txt", whatever the file name.
        outputQueue.setExtension((scanner instanceof XMLFileFilaScanner) ? "xml" : "txt");

        // appMsgId holds the bare queue code, such as "7", without the "remoto: " prefix that the
        // remote finder compares against.
        outputQueue.setAppMsgId(String.valueOf(fila.getCodigo()));
        outputQueue.setErrorDescription("Arquivo inválido");
        // With a null or empty fileName, appName is left unset; the three-argument overload always
        // takes this path.
        if (StringUtils.isNotEmpty(fileName))
            outputQueue.setAppName(fileName);

        OutputQueueDoc outputQueueDoc = new OutputQueueDocTO();
        outputQueueDoc.setOutputQueue(outputQueue);
        outputQueueDoc.setMessage(message);
        outputQueueDoc.setNgLastUpdate(now);

        outputQueue.setOutputQueueDoc(outputQueueDoc);

        // Unlike createOutputQueue, an SQLException from this insert reaches the caller, and the
        // info log below is then skipped.
        AbstractDAOFactory.getFactory().getOutputQueueDocDAO().inserir(outputQueueDoc);

        LOGGER.info("Criados registros na fila de saida. OutputQueue id: " + outputQueue.getId() + " OutputQueueDoc id: " + outputQueueDoc.getId());
    }

    public void createInvalidOutputQueue(byte[] message, FilaScanner scanner, QueueMessageType entryType) throws IOException, SQLException {
        createInvalidOutputQueue(message, scanner, entryType, null);
    }
}
