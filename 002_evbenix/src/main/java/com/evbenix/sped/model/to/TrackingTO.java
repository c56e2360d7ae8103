/*
 * Maps Tracking onto the TRACKING table through annotated getter overrides that only delegate to
 * the superclass, with keys drawn from TRACKING_SEQ. Rows are cached in Hibernate's read-write
 * second-level cache. Document type, status and processing type are stored as raw integers, so
 * their meaning lives entirely in the code that sets them.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Tracking;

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

@Entity(name = "TRACKING")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class TrackingTO extends Tracking {

  /** serialVersionUID */
  private static final long serialVersionUID = -6049460292916071082L;

  public TrackingTO() {
    super();
  }

  @Id
  @SequenceGenerator(name = "TRACKING_SEQ", sequenceName = "TRACKING_SEQ")
  @GeneratedValue(strategy = GenerationType.AUTO, generator = "TRACKING_SEQ")
  @Column(name = "TRACKINGUID")
  @Override
  public Integer getId() {
    return super.getId();
  }

  /**
   * The Java property is named type but its column is DOCUMENT_TYPE, so queries written against
   * the entity use type.
   */
  @Override
  @Column(name = "DOCUMENT_TYPE")
  public Integer getType() {
    return super.getType();
  }

  @Override
  @Column(name = "STATUS")
  public Integer getStatus() {
    return super.getStatus();
  }

  @Override
  @Column(name = "CREATION_DATE")
  public Date getCreationDate() {
    return super.getCreationDate();
  }

  /**
   * The owner is held only as a Long identifier, not a relationship, so no join or foreign key is
   * mapped, and removing the owner leaves this value unchanged.
   */
  @Override
  @Column(name = "OWNER_IDENTIFIER")
  public Long getOwnerIdentifier() {
    return super.getOwnerIdentifier();
  }

  @Override
  @Column(name = "DOC_IDENTIFIER")
  public String getDocIdentifier() {
    return super.getDocIdentifier();
  }

  /**
   * TIMESTAMP keeps both the date and the time of day for the processing moment.
   */
  @Override
  @Column(name = "PROCESSING_DATE")
  @Temporal(TemporalType.TIMESTAMP)
  public Date getProcessingDate() {
    return super.getProcessingDate();
  }

  @Override
  @Column(name = "SERIAL_NUMBER")
  public String getSerialNumber() {
    return super.getSerialNumber();
  }

  @Override
  @Column(name = "DOCUMENT_NUMBER")
  public Long getDocumentNumber() {
    return super.getDocumentNumber();
  }

  @Override
  @Column(name = "PROCESSING_TYPE")
  public Integer getProcessingType() {
    return super.getProcessingType();
  }

  @Override
  @Column(name = "LOGIN")
  public String getLogin() {
    return super.getLogin();
  }

  @Override
  @Column(name = "REGISTER_DATE")
  public Date getRegisterDate() {
    return super.getRegisterDate();
  }

}
