package com.evbenix.sped.model;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * A message of the input queue (table ENTRY); its content is held by its EntryDoc.
 */
public class Entry implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer type;
	private Integer status;
	private Integer priority;
	private Date creationDate;
	private String ownerIdentifier;
	private String docIdentifier;
	private String appName;
	private String appMsgId;
	private Date processingDate;
	private String errorDescription;
	private Date ngLastUpdate;
	private String login;
	private String extension;
	private boolean upload;
	private EntryDoc entryDoc;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public String getOwnerIdentifier() {
		return ownerIdentifier;
	}

	public void setOwnerIdentifier(String ownerIdentifier) {
		this.ownerIdentifier = ownerIdentifier;
	}

	public String getDocIdentifier() {
		return docIdentifier;
	}

	public void setDocIdentifier(String docIdentifier) {
		this.docIdentifier = docIdentifier;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppMsgId() {
		return appMsgId;
	}

	public void setAppMsgId(String appMsgId) {
		this.appMsgId = appMsgId;
	}

	public Date getProcessingDate() {
		return processingDate;
	}

	public void setProcessingDate(Date processingDate) {
		this.processingDate = processingDate;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public Date getNgLastUpdate() {
		return ngLastUpdate;
	}

	public void setNgLastUpdate(Date ngLastUpdate) {
		this.ngLastUpdate = ngLastUpdate;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public boolean isUpload() {
		return upload;
	}

	public void setUpload(boolean upload) {
		this.upload = upload;
	}

	public EntryDoc getEntryDoc() {
		return entryDoc;
	}

	public void setEntryDoc(EntryDoc entryDoc) {
		this.entryDoc = entryDoc;
	}

	/**
	 * The message parsed as XML (namespace aware), or null when there is no message or it is not
	 * well-formed XML (a text layout).
	 */
	public Document getEntryAsDocument() {
		if (entryDoc == null || entryDoc.getMessage() == null) {
			return null;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			return factory.newDocumentBuilder().parse(new ByteArrayInputStream(entryDoc.getMessage()));
		} catch (Exception e) {
			return null;
		}
	}

	private transient byte[] xmlTelnolia;

	private transient byte[] xmlTotvs;

	/**
	 * The document converted to the Telnolia XML while the entry is processed; handed to the
	 * workflow consumers with the entry, not stored with it.
	 */
	public byte[] getXmlTelnolia() {
		return xmlTelnolia;
	}

	public void setXmlTelnolia(byte[] xmlTelnolia) {
		this.xmlTelnolia = xmlTelnolia;
	}

	/**
	 * The document converted to the Totvs XML while the entry is processed; handed to the workflow
	 * consumers with the entry, not stored with it.
	 */
	public byte[] getXmlTotvs() {
		return xmlTotvs;
	}

	public void setXmlTotvs(byte[] xmlTotvs) {
		this.xmlTotvs = xmlTotvs;
	}
}
