/*
 * Extends Tracking with a date range, a count and an owner name, for range or count results built
 * on the tracking fields. Each constructor passes owner, type and processing type up to the
 * matching Tracking constructor and then sets the extra fields. The owner name is set only through
 * its setter.
 */
package com.evbenix.sped.model;

import java.util.Date;

public class TrackingData extends Tracking {

	private static final long serialVersionUID = -2649376620352070373L;

	// Campos Adicionais
	private Date initialDate;
	private Date finalDate;
	/**
	 * The field is a Long, but the constructors take a primitive long that is autoboxed, so count
	 * is never null when it is set through them.
	 */
	private Long count;
	private String owner;

	public TrackingData() {
	}

	public TrackingData(Long ownerIdentifier, long count) {
		super(ownerIdentifier);
		this.count = count;
	}

	public TrackingData(Date initialDate, Date finalDate, Long ownerIdentifier, long count) {
		super(ownerIdentifier);
		this.initialDate = initialDate;
		this.finalDate = finalDate;
		this.count = count;
	}

	public TrackingData(Long ownerIdentifier, Integer type,	Integer processingType, long count) {
		super(ownerIdentifier, type, processingType);
		this.count = count;
	}

	public TrackingData(Date initialDate, Date finalDate, Long ownerIdentifier, Integer type, Integer processingType, long count) {
		super(ownerIdentifier, type, processingType);
		this.initialDate = initialDate;
		this.finalDate = finalDate;
		this.count = count;
	}

	/**
	 * Only initialDate is added here; finalDate and count stay null.
	 */
	public TrackingData(Date initialDate, Long ownerIdentifier, Integer type, Integer processingType, String serialNumber, Long documentNumber, String docIdentifier, Integer status, String login) {
		super(ownerIdentifier, type, processingType, serialNumber, documentNumber, docIdentifier, status, login);
		this.initialDate = initialDate;
	}

	public Date getInitialDate() {
		return initialDate;
	}

	public void setInitialDate(Date initialDate) {
		this.initialDate = initialDate;
	}

	public Date getFinalDate() {
		return finalDate;
	}

	public void setFinalDate(Date finalDate) {
		this.finalDate = finalDate;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}
}
