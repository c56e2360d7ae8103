/*
 * Maps the Entry model to the ENTRY table with a read-write second-level cache; each persisted
 * getter only adds a column mapping to the value kept in Entry.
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
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.w3c.dom.Document;

@Entity(name = "ENTRY")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class EntryTO extends Entry {

	private static final long serialVersionUID = 4127241066221276805L;

	/**
	 * The key is drawn from the database sequence ENTRY_SEQ when the entity is persisted, not
	 * supplied by the caller.
	 */
	@Id
	@SequenceGenerator(name = "ENTRY_SEQ", sequenceName = "ENTRY_SEQ")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ENTRY_SEQ")
	@Column(name = "ENTRYUID")
	@Override
	public Integer getId() {
		return super.getId();
	}

	@Column(name = "TYPE")
	@Override
	public Integer getType() {
		return super.getType();
	}

	@Column(name = "STATUS")
	@Override
	public Integer getStatus() {
		return super.getStatus();
	}

	@Column(name = "PRIORITY")
	@Override
	public Integer getPriority() {
		return super.getPriority();
	}

	/**
	 * TIMESTAMP keeps both date and time, as it does for PROCESSINGDATE and NGLASTUPDATE.
	 */
	@Column(name = "CREATIONDATE")
	@Temporal(TemporalType.TIMESTAMP)
	@Override
	public Date getCreationDate() {
		return super.getCreationDate();
	}

	@Column(name = "OWNERIDENTIFIER")
	@Override
	public String getOwnerIdentifier() {
		return super.getOwnerIdentifier();
	}

	@Column(name = "DOCIDENTIFIER")
	@Override
	public String getDocIdentifier() {
		return super.getDocIdentifier();
	}

	@Column(name = "APPNAME")
	@Override
	public String getAppName() {
		return super.getAppName();
	}

	@Column(name = "APPMSGID")
	@Override
	public String getAppMsgId() {
		return super.getAppMsgId();
	}

	@Column(name = "PROCESSINGDATE")
	@Temporal(TemporalType.TIMESTAMP)
	@Override
	public Date getProcessingDate() {
		return super.getProcessingDate();
	}

	@Column(name = "ERRORDESCRIPTION")
	@Override
	public String getErrorDescription() {
		return super.getErrorDescription();
	}

	@Column(name = "NGLASTUPDATE")
	@Temporal(TemporalType.TIMESTAMP)
	@Override
	public Date getNgLastUpdate() {
		return super.getNgLastUpdate();
	}

	@Column(name = "LOGIN")
	@Override
	public String getLogin() {
		return super.getLogin();
	}

	@Column(name = "EXTENSION")
	@Override
	public String getExtension() {
		return super.getExtension();
	}

	/**
	 * A primitive boolean has no null value, so the UPLOAD column is expected to hold a value in
	 * every row.
	 */
	@Column(name = "UPLOAD")
	@Override
	public boolean isUpload() {
		return super.isUpload();
	}

	/**
	 * Inverse side of a one-to-one: EntryDocTO holds the foreign key through its entry property,
	 * and all operations cascade to it. The cast requires the stored doc to be an EntryDocTO.
	 */
	@Override
	@OneToOne(mappedBy = "entry", cascade = CascadeType.ALL)
	public EntryDocTO getEntryDoc() {
		return (EntryDocTO) super.getEntryDoc();
	}

	/**
	 * Transient, so the DOM view is never mapped to a column.
	 */
	@Override
	@Transient
	public Document getEntryAsDocument() {
		return super.getEntryAsDocument();
	}

}
