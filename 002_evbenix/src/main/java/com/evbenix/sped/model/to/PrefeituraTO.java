/*
 * Maps the Prefeitura model onto the PREFEITURA table by overriding its getters only to attach JPA
 * and Hibernate annotations, while every value still comes from the superclass. Because the @Id
 * sits on a getter, the provider reads and writes state through these getters and the inherited
 * setters rather than through fields. Rows are kept in Hibernate's second-level cache with a
 * read-write strategy, and two one-to-one links join a municipality and an XSD supplier entity.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.TipoSoapFactory;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name = "PREFEITURA")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class PrefeituraTO extends Prefeitura {

  /** serialVersionUID */
  private static final long serialVersionUID = 5845949932260294320L;

  public PrefeituraTO() {
    super();
  }

  /**
   * Keys come from the database sequence PREFEITURA_SEQ through the generator of the same name, so
   * new rows normally leave the id null and receive it on persist.
   */
  @Id
  @SequenceGenerator(name = "PREFEITURA_SEQ", sequenceName = "PREFEITURA_SEQ")
  @GeneratedValue(strategy = GenerationType.AUTO, generator = "PREFEITURA_SEQ")
  @Column(name = "ID")
  @Override
  public Integer getId() {
    return super.getId();
  }

  /**
   * The foreign key ID_MUNICIPIO in this table holds the municipality's CODIBGE value rather than
   * its ID. The cast expects the superclass to hold a MunicipioTO, and any other Municipio subtype
   * throws ClassCastException here.
   */
  @OneToOne
  @JoinColumn(name = "ID_MUNICIPIO", referencedColumnName = "CODIBGE")
  @Override
  public MunicipioTO getMunicipio() {
    return (MunicipioTO) super.getMunicipio();
  }

  /**
   * This link follows the municipality pattern: ID_FORNECEDOR_XSD points at the supplier's ID, and
   * the stored object must be a FornecedorXsdTO for the cast to succeed.
   */
  @OneToOne
  @JoinColumn(name = "ID_FORNECEDOR_XSD", referencedColumnName = "ID")
  @Override
  public FornecedorXsdTO getFornecedorXsd() {
    return (FornecedorXsdTO) super.getFornecedorXsd();
  }

  // atributos producao
  @Override
  @Column(name = "STATUS")
  public String getUrlProducaoStatus() {
    // The unprefixed columns STATUS through CANCELAMENTO form the first of three parallel groups
    // of six URL columns. The groups below repeat the same suffixes behind HOM_ and TESTE_
    // prefixes.
    return super.getUrlProducaoStatus();
  }

  @Override
  @Column(name = "RECEPCAO")
  public String getUrlProducaoRecepcao() {
    return super.getUrlProducaoRecepcao();
  }

  @Override
  @Column(name = "CONSULTA_SITUACAO")
  public String getUrlProducaoConsultaSituacaoLote() {
    return super.getUrlProducaoConsultaSituacaoLote();
  }

  @Override
  @Column(name = "CONSULTA_LOTE")
  public String getUrlProducaoConsultaLote() {
    return super.getUrlProducaoConsultaLote();
  }

  @Override
  @Column(name = "SINCRONISMO")
  public String getUrlProducaoSincronismoDocumentos() {
    return super.getUrlProducaoSincronismoDocumentos();
  }

  @Override
  @Column(name = "CANCELAMENTO")
  public String getUrlProducaoCancelamentoDocumentos() {
    return super.getUrlProducaoCancelamentoDocumentos();
  }

  // atributos homologacao
  @Override
  @Column(name = "HOM_STATUS")
  public String getUrlHomologacaoStatus() {
    return super.getUrlHomologacaoStatus();
  }

  @Override
  @Column(name = "HOM_RECEPCAO")
  public String getUrlHomologacaoRecepcao() {
    return super.getUrlHomologacaoRecepcao();
  }

  @Override
  @Column(name = "HOM_CONSULTA_SITUACAO")
  public String getUrlHomologacaoConsultaSituacaoLote() {
    return super.getUrlHomologacaoConsultaSituacaoLote();
  }

  @Override
  @Column(name = "HOM_CONSULTA_LOTE")
  public String getUrlHomologacaoConsultaLote() {
    return super.getUrlHomologacaoConsultaLote();
  }

  @Override
  @Column(name = "HOM_SINCRONISMO")
  public String getUrlHomologacaoSincronismoDocumentos() {
    return super.getUrlHomologacaoSincronismoDocumentos();
  }

  @Override
  @Column(name = "HOM_CANCELAMENTO")
  public String getUrlHomologacaoCancelamentoDocumentos() {
    return super.getUrlHomologacaoCancelamentoDocumentos();
  }

  // atributos teste interno
  @Override
  @Column(name = "TESTE_STATUS")
  public String getUrlTesteInternoStatus() {
    return super.getUrlTesteInternoStatus();
  }

  @Override
  @Column(name = "TESTE_RECEPCAO")
  public String getUrlTesteInternoRecepcao() {
    return super.getUrlTesteInternoRecepcao();
  }

  @Override
  @Column(name = "TESTE_CONSULTA_SITUACAO")
  public String getUrlTesteInternoConsultaSituacaoLote() {
    return super.getUrlTesteInternoConsultaSituacaoLote();
  }

  @Override
  @Column(name = "TESTE_CONSULTA_LOTE")
  public String getUrlTesteInternoConsultaLote() {
    return super.getUrlTesteInternoConsultaLote();
  }

  @Override
  @Column(name = "TESTE_SINCRONISMO")
  public String getUrlTesteInternoSincronismoDocumentos() {
    return super.getUrlTesteInternoSincronismoDocumentos();
  }

  @Override
  @Column(name = "TESTE_CANCELAMENTO")
  public String getUrlTesteInternoCancelamentoDocumentos() {
    return super.getUrlTesteInternoCancelamentoDocumentos();
  }

  /**
   * The three TMP_ integers are stored as given, with no unit or range check in the mapping, and a
   * null reads back as null because the type is Integer.
   */
  @Override
  @Column(name = "TMP_TIME_OUT")
  public Integer getTempoTimeOut() {
    return super.getTempoTimeOut();
  }

  @Override
  @Column(name = "TMP_CRIACAO_LOTE")
  public Integer getTempoCriacaoLote() {
    return super.getTempoCriacaoLote();
  }

  @Override
  @Column(name = "TMP_CONSULTA_LOTE")
  public Integer getTempoConsultaLote() {
    return super.getTempoConsultaLote();
  }

  /**
   * The column stores the constant's ordinal position, so reordering or inserting constants in
   * TipoSoapFactory changes the meaning of existing SOAP_FACTORY values. For example, a row
   * holding 1 maps to whichever constant is declared second.
   */
  @Override
  @Column(name = "SOAP_FACTORY")
  @Enumerated(EnumType.ORDINAL)
  public TipoSoapFactory getSoapFactory() {
    return super.getSoapFactory();
  }

  @Override
  @Column(name = "URL_TEMPLATE")
  public String getUrlTemplate() {
    return super.getUrlTemplate();
  }

  @Override
  @Column(name = "NAMESPACE")
  public String getNamespace() {
    return super.getNamespace();
  }

}
