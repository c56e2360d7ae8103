/*
 * Serializable model of a rewrite rule owned by an Emitente. It names a schema, a source tag group
 * and tag, a target tag group and tag, a mapping from valueFrom to valueTo, a default value, a
 * mask format and a truncation size, plus flags for removal and activity. Only data is held here,
 * and every accessor is a plain get or set.
 */
package com.evbenix.sped.model;

import java.io.Serializable;

/**
 * A rule of an emitente that rewrites a tag of the integration files (table INTEGRATION_RULES).
 */
public class IntegrationRules implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Long that stays null until one is assigned.
	 */
	private Long id;
	private Emitente emitente;
	private String schemaXsd;
	private String tagGroup;
	private String tag;
	private String tagGroupTo;
	private String tagTo;
	private String valueFrom;
	private String valueTo;
	private String defaultValue;
	private String maskFormat;
	/**
	 * removeTag and active are primitive booleans, so a new instance starts with both false and
	 * neither can be null, unlike the object fields around them.
	 */
	private boolean removeTag;
	private boolean active;
	/**
	 * An Integer, so null is a separate value from 0.
	 */
	private Integer trunkSize;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Emitente getEmitente() {
		return emitente;
	}

	public void setEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	public String getSchemaXsd() {
		return schemaXsd;
	}

	public void setSchemaXsd(String schemaXsd) {
		this.schemaXsd = schemaXsd;
	}

	public String getTagGroup() {
		return tagGroup;
	}

	public void setTagGroup(String tagGroup) {
		this.tagGroup = tagGroup;
	}

	public String getTag() {
		return tag;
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
		return tagTo;
	}

	public void setTagTo(String tagTo) {
		this.tagTo = tagTo;
	}

	public String getValueFrom() {
		return valueFrom;
	}

	public void setValueFrom(String valueFrom) {
		this.valueFrom = valueFrom;
	}

	public String getValueTo() {
		return valueTo;
	}

	public void setValueTo(String valueTo) {
		this.valueTo = valueTo;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getMaskFormat() {
		return maskFormat;
	}

	public void setMaskFormat(String maskFormat) {
		this.maskFormat = maskFormat;
	}

	public boolean isRemoveTag() {
		return removeTag;
	}

	public void setRemoveTag(boolean removeTag) {
		this.removeTag = removeTag;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Integer getTrunkSize() {
		return trunkSize;
	}

	public void setTrunkSize(Integer trunkSize) {
		this.trunkSize = trunkSize;
	}

}
