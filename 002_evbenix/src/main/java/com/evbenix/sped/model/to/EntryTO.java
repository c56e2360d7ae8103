/*
 * Maps the Entry model onto the ENTRY table by overriding getters to add column metadata, with a
 * sequence-generated id and timestamp columns that keep both date and time. Its EntryDoc is the
 * inverse side of a one-to-one owned by EntryDocTO's entry property. Both sides cascade ALL, so
 * persisting or removing either one reaches the other. Rows are second-level cached with
 * read-write concurrency.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Entry;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name="ENTRY")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)

public class EntryTO extends Entry {

	private static final long serialVersionUID = 4127241066221276805L;

	/**
	 * The id is assigned on insert from the ENTRY_SEQ database sequence through the generator of
	 * the same name; callers leave it unset.
	 */
	@Override
	@Id
	@SequenceGenerator(name="ENTRY_SEQ", sequenceName="ENTRY_SEQ")
	@GeneratedValue(strategy=GenerationType.AUTO, generator="ENTRY_SEQ")
	@Column(name="ENTRYUID")
	public Integer getId() {
		return super.getId();
	}

	@Override
	@Column(name="TYPE")
	public Integer getType() {
		return super.getType();
	}

	@Override
	@Column(name="STATUS")
	public Integer getStatus() {
		return super.getStatus();
	}

	@Override
	@Column(name="PRIORITY")
	public Integer getPriority() {
		return super.getPriority();
	}

	/**
	 * TIMESTAMP keeps the time of day as well as the date, as do the processing and last-update
	 * columns below.
	 */
	@Override
	@Column(name="CREATIONDATE")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getCreationDate() {
		return super.getCreationDate();
	}

	@Override
	@Column(name="OWNERIDENTIFIER")
	public String getOwnerIdentifier() {
		return super.getOwnerIdentifier();
	}

	@Override
	@Column(name="DOCIDENTIFIER")
	public String getDocIdentifier() {
		return super.getDocIdentifier();
	}

	@Override
	@Column(name="APPNAME")
	public String getAppName() {
		return super.getAppName();
	}

	@Override
	@Column(name="APPMSGID")
	public String getAppMsgId() {
		return super.getAppMsgId();
	}

	@Override
	@Column(name="PROCESSINGDATE")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getProcessingDate() {
		return super.getProcessingDate();
	}

	@Override
	@Column(name="ERRORDESCRIPTION")
	public String getErrorDescription() {
		return super.getErrorDescription();
	}

	@Override
	@Column(name="NGLASTUPDATE")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getNgLastUpdate() {
		return super.getNgLastUpdate();
	}

	@Override
	@Column(name="LOGIN")
	public String getLogin() {
		return super.getLogin();
	}

	@Override
	@Column(name="EXTENSION")
	public String getExtension() {
		return super.getExtension();
	}

	/**
	 * A primitive boolean cannot represent a null column, so UPLOAD needs a value in every row
	 * this entity loads.
	 */
	@Override
	@Column(name="UPLOAD")
	public boolean isUpload() {
		return super.isUpload();
	}
	
	/**
	 * Mapped by the entry property of EntryDocTO, so only that side writes the ENTRYUID foreign
	 * key. The cast requires the superclass to hold an EntryDocTO.
	 */
	@Override
	@OneToOne(mappedBy="entry", cascade = CascadeType.ALL)
	public EntryDocTO getEntryDoc() {
		return (EntryDocTO) super.getEntryDoc();
	}
}
