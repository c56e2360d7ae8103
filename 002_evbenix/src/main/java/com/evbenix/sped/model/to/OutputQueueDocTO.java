/*
 * Maps a queued outgoing message onto OUTPUTQUEUEDOC: the id comes from the OUTPUTQUEUE_DOC_SEQ
 * sequence, each row is tied to exactly one queue entry loaded eagerly, the message body is stored
 * as a LOB and the last update as a timestamp.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.OutputQueueDoc;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name = "OUTPUTQUEUEDOC")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class OutputQueueDocTO extends OutputQueueDoc {

	private static final long serialVersionUID = -2391085008745659247L;

	/**
	 * The id is left to the provider, which generates it through the named sequence on persist; it
	 * stays null until then.
	 */
	@Id
    @SequenceGenerator(name = "OUTPUTQUEUE_DOC_SEQ", sequenceName = "OUTPUTQUEUE_DOC_SEQ")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "OUTPUTQUEUE_DOC_SEQ")
	@Column(name="OUTPUTQUEUEDOCUID")
	@Override
	public Integer getId() {
		return super.getId();
	}
	
	/**
	 * cascade ALL means that persisting, merging or removing this row does the same to its queue
	 * entry. optional=false and nullable=false require a queue entry to be set before saving.
	 */
	@OneToOne(fetch=FetchType.EAGER, cascade=CascadeType.ALL, optional=false)
	@JoinColumn(name="OUTPUTQUEUEUID", nullable=false)
	@Override
	public OutputQueueTO getOutputQueue() {
		// The cast throws ClassCastException if the queue entry is not an OutputQueueTO.
		return (OutputQueueTO) super.getOutputQueue();
	}

	@Lob
	@Column(name="MESSAGE")
	@Override
	public byte[] getMessage() {
		return super.getMessage();
	}

	@Column(name="NGLASTUPDATE")
	@Temporal(TemporalType.TIMESTAMP)
	@Override
	public Date getNgLastUpdate() {
		return super.getNgLastUpdate();
	}
	
}
