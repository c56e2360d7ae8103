/*
 * Carries one integration rule between the browser and the server as a DWR data transfer object.
 * The annotations let DWR build an instance from a JavaScript object and send it back, reading and
 * writing each field through the plain accessors below. No method checks or transforms a value, so
 * any validation or defaulting happens wherever the object is consumed.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteIntegrationRules implements Serializable {

	/**
	 * Fixed explicitly so serialized instances keep the same version identity; without it the JVM
	 * derives one from the class shape, and any field change would make previously serialized data
	 * fail to load.
	 */
	private static final long serialVersionUID = 674940202336161985L;

	/**
	 * Wrapper type rather than long, so an id the client leaves unset stays null instead of
	 * becoming 0.
	 */
	@RemoteProperty
	private Long id;

	@RemoteProperty
	private Integer emitente;

	@RemoteProperty
	private String schemaXsd;

	@RemoteProperty
	private String tagGroup;

	@RemoteProperty
	private String tag;

	@RemoteProperty
	private String tagGroupTo;

	@RemoteProperty
	private String tagTo;

	@RemoteProperty
	private String valueFrom;

	@RemoteProperty
	private String valueTo;

	@RemoteProperty
	private String defaultValue;

	@RemoteProperty
	private String maskFormat;

	/**
	 * Both flags are Boolean, not boolean, so three states arrive: true, false, or null when the
	 * client omits them; code that unboxes them must handle null.
	 */
	@RemoteProperty
	private Boolean removeTag;

	@RemoteProperty
	private Boolean active;

	@RemoteProperty
	private Integer trunkSize;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getEmitente() {
		return emitente;
	}

	public void setEmitente(Integer emitente) {
		this.emitente = emitente;
	}

	public String getSchemaXsd() {
		return this.schemaXsd;
	}

	public void setSchemaXsd(String schemaXsd) {
		this.schemaXsd = schemaXsd;
	}

	public String getTagGroup() {
		return this.tagGroup;
	}

	public void setTagGroup(String tagGroup) {
		this.tagGroup = tagGroup;
	}

	public String getTag() {
		return this.tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTagGroupTo() {
		return tagGroupTo;
	}

	public void setTagGroupTo(String tagGroupTo) {
		this.tagGroupTo = tagGroupTo;
	}

	public String getTagTo() {
		return this.tagTo;
	}

	public void setTagTo(String tagTo) {
		this.tagTo = tagTo;
	}

	public String getValueFrom() {
		return this.valueFrom;
	}

	public void setValueFrom(String valueFrom) {
		this.valueFrom = valueFrom;
	}

	public String getValueTo() {
		return this.valueTo;
	}

	public void setValueTo(String valueTo) {
		this.valueTo = valueTo;
	}

	public String getDefaultValue() {
		return this.defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getMaskFormat() {
		return this.maskFormat;
	}

	public void setMaskFormat(String maskFormat) {
		this.maskFormat = maskFormat;
	}

	public Boolean getRemoveTag() {
		return this.removeTag;
	}

	public void setRemoveTag(Boolean removeTag) {
		this.removeTag = removeTag;
	}

	public Boolean getActive() {
		return this.active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	/**
	 * @return the trunkSize
	 */
	public Integer getTrunkSize() {
		return trunkSize;
	}

	/**
	 * @param trunkSize
	 *            the trunkSize to set
	 */
	public void setTrunkSize(Integer trunkSize) {
		this.trunkSize = trunkSize;
	}
}
