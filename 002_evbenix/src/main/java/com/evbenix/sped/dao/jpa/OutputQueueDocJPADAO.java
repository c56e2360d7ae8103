package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.OutputQueueDocDAO;
import com.evbenix.sped.model.OutputQueueDoc;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.model.to.OutputQueueDocTO;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * Classe para Data Access Object (Acesso a Dados) do Objeto <code>OUTPUT_QUEUE_DOC</code>.
 *
 * Concretiza a interface <code>OutputQueueDocDAO</code> declarando metodos necessarios para acessar e persistir uma instancia do
 * Objeto <code>OUTPUT_QUEUE_DOC</code>.
 *
 * @see OutputQueueDocDAO
 */
public class OutputQueueDocJPADAO
        implements OutputQueueDocDAO
{
    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.OutputQueueDocDAO#findByOutputQueueUID(java.lang.Integer)
     */
    public OutputQueueDoc findByOutputQueueUID(Integer id)
    {
        // The content of the output queue entry with that id.
        return (OutputQueueDoc) JPAUtil.retornarObjeto("select d from " + OutputQueueDocTO.class.getName()
                + " d where d.outputQueue.id = :id", new JPAUtil.Parametro("id", id));
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.OutputQueueDocDAO#listOutputQueueDocUIDByStatusAndDate(java.util.List, java.util.Date)
     */
    @SuppressWarnings("unchecked")
    public List<OutputQueueDoc> listOutputQueueDocUIDByStatusAndDate(List<QueueStatus> status, Date daysOnQueue)
    {
        // Selects OutputQueueDoc rows whose parent outputQueue has a status in the given list and a processingDate
        // on or before the cutoff; daysOnQueue is a date, not a number of days.
        String query = "select d from " + OutputQueueDocTO.class.getName()
                + " d where d.outputQueue.status in (:status) AND d.outputQueue.processingDate <= :daysOnQueue";

        // The status list is bound as a collection to fill the IN clause.
        JPAUtil.Parametro parametroStatus = new JPAUtil.Parametro("status", status);

        JPAUtil.Parametro parametroProcessingDate = new JPAUtil.Parametro("daysOnQueue", daysOnQueue);

        return JPAUtil.<OutputQueueDoc>retornarObjetos(query, parametroStatus, parametroProcessingDate);
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.OutputQueueDocDAO#deleteOutputQueueDocMessage(java.util.List)
     */
    public void deleteOutputQueueDocMessage(List<OutputQueueDoc> outputQueueDocs)
    {
        // Removes one entity per call; a null list throws NullPointerException at the loop.
        for (OutputQueueDoc outputQueueDoc : outputQueueDocs)
            JPAUtil.remover(outputQueueDoc);
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.OutputQueueDocDAO#listOutputQueueDocsByIDs(java.util.List)
     */
    @SuppressWarnings("unchecked")
    public List<OutputQueueDoc> listOutputQueueDocsByIDs(List<Integer> ids)
    {
        // Matches on the id of the parent outputQueue, so the ids passed in are OutputQueue ids,
        // not OutputQueueDoc ids.
        String query = "FROM " + OutputQueueDoc.class.getName() + " WHERE outputQueue.id in (:ids)";

        return JPAUtil.<OutputQueueDoc>retornarObjetos(query, new JPAUtil.Parametro("ids", ids));
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.OutputQueueDocDAO#inserir(com.evbenix.sped.model.OutputQueueDoc)
     */
    @Override
    public void inserir(OutputQueueDoc outputQueueDoc)
            throws SQLException
    {
        JPAUtil.inserir(outputQueueDoc);
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.OutputQueueDocDAO#newInstance()
     */
    public OutputQueueDoc newInstance()
    {
        // Returns a new, unsaved OutputQueueDocTO.
        return new OutputQueueDocTO();
    }

}
