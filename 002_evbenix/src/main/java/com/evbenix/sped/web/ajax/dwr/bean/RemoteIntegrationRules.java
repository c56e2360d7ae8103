package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * This is a DWR transfer object. Every field is a wrapper or reference type, so any of them may be
 * null when the client leaves it unset.
 */
@DataTransferObject
public class RemoteIntegrationRules implements Serializable {

	/** identifier field */
	private static final long serialVersionUID = 674940202336161985L;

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
	
	/**
	 * Each source field (tagGroup, tag, valueFrom) has a counterpart ending in "To"; renaming one
	 * side changes the property name scripts use.
	 */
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
	 * This is a Boolean, not a boolean, so it can be null. Unboxing it directly in a condition
	 * throws NullPointerException.
	 */
	@RemoteProperty
	private Boolean removeTag;
	
	/**
	 * The same null rule applies here as for removeTag.
	 */
	@RemoteProperty
	private Boolean active;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the emitente
	 */
	public Integer getEmitente() {
		return emitente;
	}

	/**
	 * @param emitente the emitente to set
	 */
	public void setEmitente(Integer emitente) {
		this.emitente = emitente;
	}

	/**
	 * @return the schemaXsd
	 */
	public String getSchemaXsd() {
		return schemaXsd;
	}

	/**
	 * @param schemaXsd the schemaXsd to set
	 */
	public void setSchemaXsd(String schemaXsd) {
		this.schemaXsd = schemaXsd;
	}

	/**
	 * @return the tagGroup
	 */
	public String getTagGroup() {
		return tagGroup;
	}

	/**
	 * @param tagGroup the tagGroup to set
	 */
	public void setTagGroup(String tagGroup) {
		this.tagGroup = tagGroup;
	}

	/**
	 * @return the tag
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * @param tag the tag to set
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @return the tagGroupTo
	 */
	public String getTagGroupTo() {
		return tagGroupTo;
	}

	/**
	 * @param tagGroupTo the tagGroupTo to set
	 */
	public void setTagGroupTo(String tagGroupTo) {
		this.tagGroupTo = tagGroupTo;
	}

	/**
	 * @return the tagTo
	 */
	public String getTagTo() {
		return tagTo;
	}

	/**
	 * @param tagTo the tagTo to set
	 */
	public void setTagTo(String tagTo) {
		this.tagTo = tagTo;
	}

	/**
	 * @return the valueFrom
	 */
	public String getValueFrom() {
		return valueFrom;
	}

	/**
	 * @param valueFrom the valueFrom to set
	 */
	public void setValueFrom(String valueFrom) {
		this.valueFrom = valueFrom;
	}

	/**
	 * @return the valueTo
	 */
	public String getValueTo() {
		return valueTo;
	}

	/**
	 * @param valueTo the valueTo to set
	 */
	public void setValueTo(String valueTo) {
		this.valueTo = valueTo;
	}

	/**
	 * @return the defaultValue
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * @param defaultValue the defaultValue to set
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	
	/**
	 * @return the maskFormat
	 */
	public String getMaskFormat() {
		return maskFormat;
	}

	/**
	 * @param maskFormat the maskFormat to set
	 */
	public void setMaskFormat(String maskFormat) {
		this.maskFormat = maskFormat;
	}

	/**
	 * @return the removeTag
	 */
	public Boolean getRemoveTag() {
		return removeTag;
	}

	/**
	 * @param removeTag the removeTag to set
	 */
	public void setRemoveTag(Boolean removeTag) {
		this.removeTag = removeTag;
	}

	/**
	 * @return the active
	 */
	public Boolean getActive() {
		return active;
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(Boolean active) {
		this.active = active;
	}
	
}
