/*
 * Maps a named configuration entry (code, name, value, converter name, description and last
 * update) to the NG_CONFIGURATION entity; with no @Table, the table name defaults to the entity
 * name.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Config;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name = "NG_CONFIGURATION")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ConfigTO extends Config {

	private static final long serialVersionUID = -35955796057778188L;

	/**
	 * The id is generated from the database sequence NG_CONFIGURATION_SEQ through the named
	 * generator, so new entries leave it null for Hibernate to fill on persist.
	 */
	@Override
	@Id
	@SequenceGenerator(name = "NG_CONFIGURATION_SEQ", sequenceName = "NG_CONFIGURATION_SEQ")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "NG_CONFIGURATION_SEQ")
	@Column(name = "ID_CONFIG")
	public Integer getId() {
		return super.getId();
	}

	@Override
	@Column(name = "CD_CONFIG")
	public String getCode() {
		return super.getCode();
	}

	@Override
	@Column(name = "CD_CONVERTER")
	public String getConverter() {
		return super.getConverter();
	}

	/**
	 * TIMESTAMP keeps both the date and the time of day in NGLASTUPDATE.
	 */
	@Override
	@Column(name = "NGLASTUPDATE")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getLastUpdated() {
		return super.getLastUpdated();
	}

	@Override
	@Column(name = "NM_CONFIG")
	public String getName() {
		return super.getName();
	}

	@Override
	@Column(name = "VL_CONFIG")
	public String getValue() {
		return super.getValue();
	}

	@Override
	@Column(name = "DS_DESCRIPTION")
	public String getDescription() {
		return super.getDescription();
	}

}
