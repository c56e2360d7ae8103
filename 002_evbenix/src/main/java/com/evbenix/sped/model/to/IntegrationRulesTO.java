/*
 * Binds integration rules to the INTEGRATION_RULES table by overriding inherited getters only to
 * attach column mappings; because @Id sits on a getter, JPA uses property access through these
 * methods. The two flags removeTag and active are held as Boolean values in the superclass but
 * stored as single characters, converted by the char accessors at the end of the class.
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

/**
 * Implementação para persistência de regras de integração.
 * 
 *
 */
@Entity(name = "INTEGRATION_RULES")
public class IntegrationRulesTO extends IntegrationRules {

	private static final long serialVersionUID = 651555358525165878L;

	/**
	 * @see com.evbenix.sped.model.IntegrationRules#getId()
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "ID", sequenceName = "INTEG_RULES_SEQ")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ID")
	@Override
	public Long getId() {
		// On insert the provider fills the id from sequence INTEG_RULES_SEQ through the generator
		// named ID.
		return super.getId();
	}

	/**
	 * @see com.evbenix.sped.model.IntegrationRules#getEmitente()
	 */
	@ManyToOne
	@JoinColumn(name = "CODEMI", nullable = false)
	@Override
	public EmitenteTO getEmitente() {
		// The cast requires the stored emitente to be an EmitenteTO, and any other Emitente
		// implementation makes this getter throw ClassCastException; CODEMI is declared not
		// nullable.
		return (EmitenteTO) super.getEmitente();
	}

	/**
	 * @see com.evbenix.sped.model.IntegrationRules#getSchemaXsd()
	 */
	@Column(name = "SCHEMA_XSD")
	@Override
	public String getSchemaXsd() {
		return super.getSchemaXsd();
	}

	/**
	 * @see com.evbenix.sped.model.IntegrationRules#getTagGroup()
	 */
	@Column(name = "TAG_GROUP")
	@Override
	public String getTagGroup() {
		return super.getTagGroup();
	}

	/**
	 * @see com.evbenix.sped.model.IntegrationRules#getTag()
	 */
	@Column(name = "TAG")
	@Override
	public String getTag() {
		return super.getTag();
	}

	/**
	 * @see com.evbenix.sped.model.IntegrationRules#getTagGroupTo()
	 */
	@Column(name = "TAG_GROUP_TO")
	@Override
	public String getTagGroupTo() {
		return super.getTagGroupTo();
	}

	/**
	 * @see com.evbenix.sped.model.IntegrationRules#getTagTo()
	 */
	@Column(name = "TAG_TO")
	@Override
	public String getTagTo() {
		return super.getTagTo();
	}

	/**
	 * @see com.evbenix.sped.model.IntegrationRules#getValueFrom()
	 */
	@Column(name = "VALUE_FROM")
	@Override
	public String getValueFrom() {
		return super.getValueFrom();
	}

	/**
	 * @see com.evbenix.sped.model.IntegrationRules#getValueTo()
	 */
	@Column(name = "VALUE_TO")
	@Override
	public String getValueTo() {
		return super.getValueTo();
	}

	/**
	 * @see com.evbenix.sped.model.IntegrationRules#getDefaultValue()
	 */
	@Column(name = "DEFAULT_VALUE")
	@Override
	public String getDefaultValue() {
		return super.getDefaultValue();
	}

	/**
	 * @see com.evbenix.sped.model.IntegrationRules#getMaskFormat()
	 */
	@Column(name = "MASK_FORMAT")
	@Override
	public String getMaskFormat() {
		return super.getMaskFormat();
	}

	// ---------------- Propriedades internas -------------------

	@Column(name = "REMOVE_TAG")
	public char getRemoveTag() {
		// Writes 'S' for true and 'N' for false; the Boolean from isRemoveTag is unboxed, so a
		// null there throws NullPointerException.
		return super.isRemoveTag().booleanValue() ? 'S' : 'N';
	}

	public void setRemoveTag(char removeTag) {
		// Only an uppercase 'S' yields true: loading 'N', 's' or any other character sets the flag
		// to false.
		super.setRemoveTag('S' == removeTag);
	}

	@Column(name = "ACTIVE")
	public char getActive() {
		// Same 'S'/'N' encoding as REMOVE_TAG, with the same need for a non-null Boolean.
		return super.isActive().booleanValue() ? 'S' : 'N';
	}

	public void setActive(char active) {
		super.setActive('S' == active);
	}

}
