/*
 * Stores the message body of an Entry in ENTRYDOC and owns the one-to-one link through the
 * non-null ENTRYUID column. Loading a record always brings its entry along eagerly. Cascade ALL
 * carries persist, merge and remove through to that entry.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.EntryDoc;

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

@Entity(name = "ENTRYDOC")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class EntryDocTO extends EntryDoc {

	private static final long serialVersionUID = -2391085008745659247L;

	/**
	 * The id is assigned on insert from the ENTRY_DOC_SEQ database sequence, so callers leave it
	 * unset.
	 */
	@Override
	@Id
	@SequenceGenerator(name = "ENTRY_DOC_SEQ", sequenceName = "ENTRY_DOC_SEQ")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ENTRY_DOC_SEQ")
	@Column(name = "ENTRYDOCUID")
	public Integer getId() {
		return super.getId();
	}

	@Override
	@OneToOne(fetch = FetchType.EAGER, cascade = CascadeType.ALL, optional = false)
	@JoinColumn(name = "ENTRYUID", nullable = false)
	public EntryTO getEntry() {
		return (EntryTO) super.getEntry();
	}

	/**
	 * The LOB holds the bytes exactly as set; unlike the document payloads, nothing here
	 * compresses them.
	 */
	@Override
	@Lob
	@Column(name = "MESSAGE")
	public byte[] getMessage() {
		return super.getMessage();
	}

	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Override
	@Column(name = "NGLASTUPDATE")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getNgLastUpdate() {
		return super.getNgLastUpdate();
	}

}
