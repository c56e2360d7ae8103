/*
 * Maps an output-queue record to the OUTPUTQUEUE table by overriding each superclass getter and
 * annotating it, so the mapping uses property access and every value is read and written through
 * the superclass accessors. The key comes from the OUTPUTQUEUE_SEQ sequence. The document content
 * is a one-to-one whose foreign key sits on the document side, and the queue (Fila) is a lazy
 * many-to-one joined on CODFIL. Rows are kept in the Hibernate second-level cache with read-write
 * concurrency.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.OutputQueue;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Fila de saída de documentos.
 */
@Entity(name = "OUTPUTQUEUE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class OutputQueueTO extends OutputQueue {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 4127241066221276805L;

    /**
     * get UID.
     * 
     * @return UID.
     */
    @Override
    @Id
    @SequenceGenerator(name = "OUTPUTQUEUE_SEQ", sequenceName = "OUTPUTQUEUE_SEQ")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "OUTPUTQUEUE_SEQ")
    @Column(name = "OUTPUTQUEUEUID")
    public Integer getId() {
        // The identifier is filled from OUTPUTQUEUE_SEQ when the entity is persisted, and is
        // written back through the superclass setter.
        return super.getId();
    }

    /**
     * Tipo do documento.
     * 
     * @return {@link Integer} Tipo do documento.
     */
    @Override
    @Column(name = "TYPE")
    public Integer getType() {
        return super.getType();
    }

    /**
     * Status de fila.
     * 
     * @return {@link Integer} Status de fila.
     */
    @Override
    @Column(name = "STATUS")
    public Integer getStatus() {
        return super.getStatus();
    }

    @Override
    @Column(name = "PRIORITY")
    public Integer getPriority() {
        return super.getPriority();
    }

    @Override
    @Column(name = "CREATIONDATE")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getCreationDate() {
        // TIMESTAMP keeps the time of day as well as the date, so ordering by creation stays
        // precise within a day.
        return super.getCreationDate();
    }

    @Override
    @Column(name = "OWNERIDENTIFIER")
    public String getOwnerIdentifier() {
        return super.getOwnerIdentifier();
    }

    @Override
    @Column(name = "DOCIDENTIFIER")
    public String getDocIdentifier() {
        return super.getDocIdentifier();
    }

    @Override
    @Column(name = "APPNAME")
    public String getAppName() {
        return super.getAppName();
    }

    /**
     * get ApplicationMessageId.
     * 
     * @return ApplicationMessageId
     */
    @Override
    @Column(name = "APPMSGID")
    public String getAppMsgId() {
        return super.getAppMsgId();
    }

    @Override
    @Column(name = "PROCESSINGDATE")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getProcessingDate() {
        // Stored as TIMESTAMP like the creation date.
        return super.getProcessingDate();
    }

    @Override
    @Column(name = "ERRORDESCRIPTION")
    public String getErrorDescription() {
        return super.getErrorDescription();
    }

    @Override
    @Column(name = "NGLASTUPDATE")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getNgLastUpdate() {
        // Stored as TIMESTAMP.
        return super.getNgLastUpdate();
    }

    @Override
    @Column(name = "EXTENSION")
    public String getExtension() {
        return super.getExtension();
    }

    /**
     * Conteúdo do documento.
     * 
     * @return Conteúdo do documento.
     */
    @Override
    @OneToOne(mappedBy = "outputQueue", cascade = CascadeType.ALL)
    public OutputQueueDocTO getOutputQueueDoc() {
        // The cast requires the superclass to hold an OutputQueueDocTO or null; mappedBy means the
        // document's outputQueue field owns the link, and cascade ALL makes persist, merge and
        // remove of this row reach the document too.
        return (OutputQueueDocTO) super.getOutputQueueDoc();
    }


    @Override
    @Column(name = "OUTPUTQUEUETYPE")
    public Integer getOutputQueueType() {
        return super.getOutputQueueType();
    }

    @Override
    @ManyToOne(targetEntity = FilaTO.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "CODFIL")
    public Fila getFila() {
        // targetEntity tells Hibernate to map the Fila return type as FilaTO; with lazy fetch this
        // may return a proxy, so reading its fields needs an open session.
        return super.getFila();
    }
}
