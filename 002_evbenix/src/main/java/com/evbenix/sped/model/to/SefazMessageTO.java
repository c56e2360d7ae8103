/*
 * Maps SefazMessage onto the SEFAZ_MESSAGE table by re-declaring its getters with JPA annotations,
 * so the provider reads and writes each column through the superclass accessors. Each row stores a
 * message identifier, two enum types, the raw content as a LOB, a URL, an XSD string and a
 * timestamp. It also has lazy many-to-one links to EmitenteTO and MunicipioTO, with keys drawn
 * from SEFAZ_MESSAGE_SEQ.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.SefazMessage;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name = "SEFAZ_MESSAGE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class SefazMessageTO extends SefazMessage {

  /** serialVersionUID */
  private static final long serialVersionUID = 4127241066221276805L;

  public SefazMessageTO() {
    super();
  }

  @Id
  @SequenceGenerator(name = "SEFAZ_MESSAGE_SEQ", sequenceName = "SEFAZ_MESSAGE_SEQ")
  @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEFAZ_MESSAGE_SEQ")
  @Column(name = "SEFAZMESSAGEUID")
  @Override
  public Integer getId() {
    return super.getId();
  }

  /**
   * Both enum columns hold ordinals, so the declaration order of MessageType and FlowType is part
   * of the stored data, and moving a constant reinterprets old rows.
   */
  @Override
  @Column(name = "MESSAGETYPE")
  @Enumerated(EnumType.ORDINAL)
  public MessageType getMessageType() {
    return super.getMessageType();
  }

  @Override
  @Column(name = "FLOWTYPE")
  @Enumerated(EnumType.ORDINAL)
  public FlowType getFlowType() {
    return super.getFlowType();
  }

  @Override
  @Column(name = "MESSAGEIDENTIFIER")
  public String getMessageId() {
    return super.getMessageId();
  }

  /**
   * The content is mapped as a binary large object, so message bodies are not bound by an ordinary
   * column length.
   */
  @Override
  @Column(name = "CONTENT")
  @Lob
  public byte[] getContent() {
    return super.getContent();
  }

  /**
   * The issuer is fetched lazily on first access, which must happen while the persistence session
   * is still open. The cast requires the stored object to be an EmitenteTO.
   */
  @Override
  @ManyToOne(targetEntity = EmitenteTO.class, fetch = FetchType.LAZY)
  @JoinColumn(name = "CODEMI", referencedColumnName = "CODEMI")
  public EmitenteTO getEmitente() {
    return (EmitenteTO) super.getEmitente();
  }

  /**
   * The join uses CODIBGE on both sides rather than a surrogate id, and like the issuer it loads
   * on first access.
   */
  @Override
  @ManyToOne(targetEntity = MunicipioTO.class, fetch = FetchType.LAZY)
  @JoinColumn(name = "CODIBGE", referencedColumnName = "CODIBGE")
  public MunicipioTO getMunicipio() {
    return (MunicipioTO) super.getMunicipio();
  }

  @Override
  @Column(name = "URL")
  public String getUrl() {
    return super.getUrl();
  }

  @Override
  @Column(name = "COMMUNICATIONDATE")
  @Temporal(TemporalType.TIMESTAMP)
  public Date getCommunicationDate() {
    return super.getCommunicationDate();
  }

  @Override
  @Column(name = "XSD")
  public String getXsd() {
    return super.getXsd();
  }

}
