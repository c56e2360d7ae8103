/*
 * Serializable DWR data transfer object carrying the criteria a client sends to filter entries:
 * creation and processing date ranges, entryType and entryStatus codes, identifiers such as
 * documentId, establishmentId, receipt, user, messageID and queueId, and two boolean flags.
 * Object-typed criteria default to null and the booleans to false. Nothing here checks that a
 * start date precedes its end date or that any criterion is set.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteEntryFilter
    implements Serializable
{
    private static final long serialVersionUID = 8068387130874441836L;
    /**
     * initialCreation and finalCreation bound the creation period; either may be null, and no
     * ordering between them is enforced.
     */
    private @RemoteProperty  Date initialCreation;
    private @RemoteProperty Date finalCreation;
    private @RemoteProperty Integer entryType;
    private @RemoteProperty Integer entryStatus;
    /**
     * The processing bounds behave like the creation bounds and are independent of them.
     */
    private @RemoteProperty Date initialProcessing;
    private @RemoteProperty Date finalProcessing;
    /**
     * Identifier criteria are free text; an empty string is stored as-is and stays distinct from
     * null.
     */
    private @RemoteProperty String documentId;
    private @RemoteProperty String establishmentId;
    private @RemoteProperty String receipt;
    private @RemoteProperty String user;
    private @RemoteProperty String messageID;
    /**
     * Primitive booleans cannot be null: a client that omits these gets false, so an omitted flag
     * and an explicit false look the same.
     */
    private @RemoteProperty boolean entryLoked;
    private @RemoteProperty boolean unknownEstablishmentId;
    private @RemoteProperty String queueId;

    /**
     * @return initialCreation
     */
    public Date getInitialCreation()
    {
        return initialCreation;
    }

    /**
     * @param initialCreation
     */
    public void setInitialCreation(Date initialCreation)
    {
        // The Date is stored by reference, so mutating the caller's Date afterwards changes this
        // filter.
        this.initialCreation = initialCreation;
    }

    /**
     * @return finalCreation
     */
    public Date getFinalCreation()
    {
        return finalCreation;
    }

    /**
     * @param finalCreation
     */
    public void setFinalCreation(Date finalCreation)
    {
        this.finalCreation = finalCreation;
    }

    /**
     * @return entryType
     */
    public Integer getEntryType()
    {
        return entryType;
    }

    /**
     * @param entryType
     */
    public void setEntryType(Integer entryType)
    {
        this.entryType = entryType;
    }

    /**
     * @return entryStatus
     */
    public Integer getEntryStatus()
    {
        return entryStatus;
    }

    /**
     * @param status
     */
    public void setEntryStatus(Integer status)
    {
        // The parameter named status fills entryStatus.
        this.entryStatus = status;
    }

    /**
     * @return initialProcessing
     */
    public Date getInitialProcessing()
    {
        return initialProcessing;
    }


    /**
     * @param initialProcessing
     */
    public void setInitialProcessing(Date initialProcessing)
    {
        this.initialProcessing = initialProcessing;
    }


    /**
     * @return finalProcessing
     */
    public Date getFinalProcessing()
    {
        return finalProcessing;
    }


    /**
     * @param finalProcessing
     */
    public void setFinalProcessing(Date finalProcessing)
    {
        this.finalProcessing = finalProcessing;
    }


    /**
     * @return documentId
     */
    public String getDocumentId()
    {
        return documentId;
    }


    /**
     * @param codDocumento
     */
    public void setDocumentId(String codDocumento)
    {
        // The parameter codDocumento is stored as documentId.
        this.documentId = codDocumento;
    }


    /**
     * @return establishmentId
     */
    public String getEstablishmentId()
    {
        return establishmentId;
    }


    /**
     * @param codFornecedor
     */
    public void setEstablishmentId(String codFornecedor)
    {
        // The parameter codFornecedor is stored as establishmentId.
        this.establishmentId = codFornecedor;
    }


    /**
     * @return receipt
     */
    public String getReceipt()
    {
        return receipt;
    }


    /**
     * @param receipt
     */
    public void setReceipt(String receipt)
    {
        this.receipt = receipt;
    }


    /**
     * @return user
     */
    public String getUser()
    {
        return user;
    }


    /**
     * @param user
     */
    public void setUser(String user)
    {
        this.user = user;
    }


    /**
     * @return messageID
     */
    public String getMessageID()
    {
        return messageID;
    }


    /**
     * @param messageID
     */
    public void setMessageID(String messageID)
    {
        this.messageID = messageID;
    }

    /**
     * Follows the JavaBeans is-prefix convention for primitive boolean properties, so the property
     * is exposed as entryLoked.
     */
    public boolean isEntryLoked()
    {
        return entryLoked;
    }

    /**
     * @param entryLoked
     */
    public void setEntryLoked(boolean entryLoked) 
    {
        this.entryLoked = entryLoked;
    }

    public boolean isUnknownEstablishmentId() 
    {
        return unknownEstablishmentId;
    }

    /**
     * @param unknownEstablishmentId
     */
    public void setUnknownEstablishmentId(boolean unknownEstablishmentId) 
    {
        this.unknownEstablishmentId = unknownEstablishmentId;
    }

    public String getQueueId() 
    {
        return queueId;
    }

    /**
     * @param queueId
     */
    public void setQueueId(String queueId) 
    {
        // queueId is kept as a string, unlike numeric codes such as entryType; no parsing or
        // format check is done.
        this.queueId = queueId;
    }
}
