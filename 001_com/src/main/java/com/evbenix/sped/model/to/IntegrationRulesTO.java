/*
 * Maps the IntegrationRules model to INTEGRATION_RULES and links each rule to a required emitente.
 * Its two boolean flags are translated to 'S' and 'N' character columns. Unlike the other
 * entities, it carries no second-level cache annotation.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.IntegrationRules;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity(name = "INTEGRATION_RULES")
public class IntegrationRulesTO extends IntegrationRules {

	private static final long serialVersionUID = 651555358525165878L;
	
	
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "ID", sequenceName = "INTEG_RULES_SEQ")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ID")
	@Override
	public Long getId() {
		return super.getId();
	}
	
	/**
	 * CODEMI is non-nullable, and the cast requires the emitente held by the superclass to be an
	 * EmitenteTO.
	 */
	@ManyToOne
	@JoinColumn(name = "CODEMI", nullable = false)
	public EmitenteTO getEmitente() {
		return (EmitenteTO) super.getEmitente();
	}
	
	@Column(name = "SCHEMA_XSD")
	@Override
	public String getSchemaXsd() {
		return super.getSchemaXsd();
	}
	
	@Column(name = "TAG_GROUP")
	@Override
	public String getTagGroup() {
		return super.getTagGroup();
	}
	
	@Column(name = "TAG")
	@Override
	public String getTag() {
		return super.getTag();
	}
	
	@Column(name = "TAG_GROUP_TO")
	@Override
	public String getTagGroupTo() {
		return super.getTagGroupTo();
	}
	
	@Column(name = "TAG_TO")
	@Override
	public String getTagTo() {
		return super.getTagTo();
	}
	
	@Column(name = "VALUE_FROM")
	@Override
	public String getValueFrom() {
		return super.getValueFrom();
	}
	
	@Column(name = "VALUE_TO")
	@Override
	public String getValueTo() {
		return super.getValueTo();
	}
	
	@Column(name = "DEFAULT_VALUE")
	@Override
	public String getDefaultValue() {
		return super.getDefaultValue();
	}
	
	@Column(name = "MASK_FORMAT")
	@Override
	public String getMaskFormat() {
		return super.getMaskFormat();
	}
	
	/**
	 * Stores the boolean as a char: true becomes 'S', false becomes 'N'.
	 */
	@Column(name = "REMOVE_TAG")
	public char getRemoveTag() {
		return super.isRemoveTag() ? 'S' : 'N';
	}
	
	/**
	 * Only an exact 'S' gives true; 'N', lowercase 's' or any other char gives false.
	 */
	public void setRemoveTag(char removeTag) {
		super.setRemoveTag(removeTag == 'S');
	}
	
	/**
	 * Uses the same 'S' and 'N' translation as REMOVE_TAG, here for the active flag.
	 */
	@Column(name = "ACTIVE")
	public char getActive() {
		return super.isActive() ? 'S' : 'N';
	}
	
	public void setActive(char active) {
		super.setActive(active == 'S');
	}
	
	/**
	 * An Integer rather than a primitive, so TRUNK_SIZE may be null.
	 */
	@Column(name = "TRUNK_SIZE")
	public Integer getTrunkSize() {
		return super.getTrunkSize();
	}
	
	public void setTrunkSize(Integer trunkSize) {
		super.setTrunkSize(trunkSize);
	}

}
