/*
 * Holds the state shared by the electronic fiscal document models: protocols, SEFAZ status and
 * messages, dates, counters, several raw XML byte payloads, a queue, a cancellation and a set of
 * auxiliary documents. Almost every member is a plain field accessor. Subclasses supply getChave,
 * getEmitente and setEmitente, and toString returns the key. getDocumentoExtendido is the only
 * method with logic: it turns the extended bytes into a DOM Document through XMLUtils.parse when
 * there are enough of them. No setter here validates or copies its argument.
 */
package com.evbenix.sped.model;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.model.status.DocumentoStatus;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Classe base dos modelos de documentos de notas fiscais eletrônicas.
 */
public abstract class Documento implements IDocumento {

	/**
	 * Declared with a type parameter but assigned through a raw-typed setter, so the element type
	 * is not checked on assignment.
	 */
	private Cancelamento<IDocumento> cancelamento;
	private String serie;
	/**
	 * The byte-array fields hold XML payloads by reference. Each getter returns the stored array
	 * and each setter keeps the caller's array, so changing that array after a set also changes
	 * this document.
	 */
	private byte[] dadosEnvio;
	private byte[] dadosRetorno;
	private byte[] dadosExtendidos;
	private byte[] dadosOriginais;
	private byte[] dadosTelnoliaOriginais;
	private byte[] dadosTotvsOriginais;
	private Date dataEmissao;
	private Date dataRecebimento;
	private String protocoloEnvio;
	private String protocoloCancelamento;
	private String protocoloRecebimento;
	private String statusSefaz;
	private String motivo;
	/**
	 * A primitive, so it starts at 0 and cannot be null, unlike the Integer counters below.
	 */
	private int quantidadeImpressoes;
	private Character tipoEnvio;
	private Character tipoImpressao;
	/**
	 * Starts at 0 until setNumeroDocumento is called.
	 */
	private long numeroDocumento;
	
	/**
	 * Starts at 0, while tentativasRetorno starts null; code that unboxes tentativasRetorno before
	 * any set throws NullPointerException.
	 */
	private Integer tentativasEmail = new Integer(0);
	private Integer tentativasRetorno;
	private String codigoMensagemSefaz;
	private String mensagemSefaz;
	private Integer ambiente;

  private String emailsSucesso;
  /**
   * Starts as an empty HashSet, so adicionarDocumentoAuxiliar works without a prior
   * setDocumentosAuxiliares. Membership uses the elements' equals and hashCode, so adding the same
   * instance twice keeps one entry.
   */
  private Set<IDocumentoAuxiliar> documentosAuxiliares = new HashSet<IDocumentoAuxiliar>();

  private String schemaXsd;
  private DocumentoStatus status;
	private Fila fila;

	private String appMessageId;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setAmbiente(Integer ambiente) {
		this.ambiente = ambiente;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer getAmbiente() {
		return ambiente;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DocumentoStatus getStatus() {
		return status;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setStatus(DocumentoStatus status) {
		this.status = status;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getSerie() {
		return serie;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setSerie(String serie) {
		this.serie = serie;
	}
	
	@Override
	public Fila getFila() {
	  return fila;
	}
	
	@Override
  public void setFila(Fila fila) {
    this.fila = fila;  
	}

	/**
	 * The key is left to each subclass; toString depends on it.
	 */
	@Override
	public abstract String getChave();

	@Override
	public abstract Emitente getEmitente();

	@Override
	public abstract void setEmitente(Emitente emitente);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] getDadosEnvio() {
		return dadosEnvio;
	}
	
	/**
   * {@inheritDoc}
   */
	@Override
	public byte[] getDadosOriginais() {
		return dadosOriginais;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Date getDataEmissao() {
		return dataEmissao;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDataEmissao(Date dateEmissao) {
		this.dataEmissao = dateEmissao;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getProtocoloEnvio() {
		return protocoloEnvio;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setProtocoloEnvio(String numeroProtocolo) {
		this.protocoloEnvio = numeroProtocolo;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getStatusSefaz() {
		return statusSefaz;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setStatusSefaz(String statusSefaz) {
		this.statusSefaz = statusSefaz;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getMotivo() {
		return motivo;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getQuantidadeImpressoes() {
		return quantidadeImpressoes;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setQuantidadeImpressoes(int quantidadeImpressoes) {
		this.quantidadeImpressoes = quantidadeImpressoes;
	}

	/**
   * {@inheritDoc}
   */
	@Override
	public byte[] getDadosRetorno() {
		return dadosRetorno;
	}
	
	/**
   * {@inheritDoc}
   */
	@Override
	public void setDadosRetorno(byte[] dadosRetorno) {
		this.dadosRetorno = dadosRetorno;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] getDadosExtendidos() {
		return dadosExtendidos;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDadosExtendidos(byte[] dadosExtendidos) {
		this.dadosExtendidos = dadosExtendidos;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDadosEnvio(byte[] dadosEnvio) {
		this.dadosEnvio = dadosEnvio;
	}
	
	/**
   * {@inheritDoc}
   */
	@Override
	public void setDadosOriginais(byte[] dadosOriginais) {
		this.dadosOriginais = dadosOriginais;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Character getTipoEnvio() {
		return tipoEnvio;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setTipoEnvio(Character tipoEnvio) {
		this.tipoEnvio = tipoEnvio;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Character getTipoImpressao() {
		return tipoImpressao;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setTipoImpressao(Character tipoImpressao) {
		this.tipoImpressao = tipoImpressao;
	}

	/**
   * {@inheritDoc}
   */
	@Override
	public String getProtocoloCancelamento() {
		return protocoloCancelamento;
	}
	
	/**
   * {@inheritDoc}
   */
	@Override
	public void setProtocoloCancelamento(String protocoloCancelamento) {
		this.protocoloCancelamento = protocoloCancelamento;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getProtocoloRecebimento() {
		return protocoloRecebimento;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setProtocoloRecebimento(String protocoloRecebimento) {
		this.protocoloRecebimento = protocoloRecebimento;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getNumeroDocumento() {
		return numeroDocumento;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNumeroDocumento(long numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	/**
   * {@inheritDoc}
   */
	@Override
	public Document getDocumentoExtendido() throws SAXException, IOException {
		Document documentoExtendido = null;
		// Reads through the getter, so a subclass that overrides getDadosExtendidos supplies the
		// bytes parsed here.
		byte[] dadosExtendidos = getDadosExtendidos();

		// Só interpreta se houver mais de 38 bytes de dados
		if (dadosExtendidos != null && dadosExtendidos.length > 38) {
			ByteArrayInputStream bais = new ByteArrayInputStream(dadosExtendidos);
			documentoExtendido = XMLUtils.parse(bais);
		}
		
		return documentoExtendido;
	}
	
	/**
   * {@inheritDoc}
   */
	@Override
	public Integer getTentativasEmail() {
		return tentativasEmail;
	}
	
	/**
   * {@inheritDoc}
   */
	@Override
	public void setTentativasEmail(Integer emails) {
		this.tentativasEmail = emails;
	}
	
	/**
   * {@inheritDoc}
   */
	@Override 
	public Integer getTentativasRetorno() {
		return tentativasRetorno;
	}
	
	/**
   * {@inheritDoc}
   */
	@Override
	public void setTentativasRetorno(Integer retorno) {
		this.tentativasRetorno = retorno;
	}
	
	
	@Override
	public String toString() {
		// Returns whatever the subclass key is, including null when no key has been set.
		return getChave();
	}
	
	@Override
  public String getCodigoMensagemSefaz() {
    return codigoMensagemSefaz;
  }
	
	@Override
  public void setCodigoMensagemSefaz(String codigo) {
    this.codigoMensagemSefaz = codigo;
  }
	
	@Override
  public String getMensagemSefaz() {
    return mensagemSefaz;
  }
	
	@Override
  public void setMensagemSefaz(String mensagemSefaz) {
    this.mensagemSefaz = mensagemSefaz;
  }

	/**
	 * Gives subclasses a read-only view of the live set from getDocumentosAuxiliares. Elements
	 * added to the set later show through the view, but the view cannot be used to add or remove.
	 */
	protected Set<DocumentoAuxiliar> retornarDocumentosAuxiliares() {
		return Collections.unmodifiableSet(this.getDocumentosAuxiliares());
	}

  @Override
  public Set<IDocumentoAuxiliar> getDocumentosAuxiliares() {
    // Returns the live set, not a copy, so callers that modify it change this document's
    // auxiliaries.
    return documentosAuxiliares;
  }

  @Override
  public void setDocumentosAuxiliares(Set<IDocumentoAuxiliar> documentos) {
    // Replaces the set wholesale. After a null is passed here, adicionarDocumentoAuxiliar throws
    // NullPointerException.
    this.documentosAuxiliares = documentos;
  }

  @Override
  public void adicionarDocumentoAuxiliar(IDocumentoAuxiliar doc) {
    // Goes through the getter, so a subclass that overrides it controls which set receives the
    // element.
    this.getDocumentosAuxiliares().add(doc);
  }

  @Override
  public Cancelamento<IDocumento> getCancelamento() {
    return cancelamento;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setCancelamento(Cancelamento cancelamento) {
    this.cancelamento = cancelamento;
  }

	@Override
	public String getEmailsSucesso() {
		return emailsSucesso;
	}

  @Override
  public void setEmailsSucesso(String emailsSucesso) {
    this.emailsSucesso = emailsSucesso;
  }

  /**
   * @return the schemaXsd
   */
	@Override
  public String getSchemaXsd() {
    return schemaXsd;
  }

  /**
   * @param schemaXsd the schemaXsd to set
   */
	@Override
  public void setSchemaXsd(String schemaXsd) {
    this.schemaXsd = schemaXsd;
  }

	@Override
	public byte[] getDadosTelnoliaOriginais() {
		return dadosTelnoliaOriginais;
	}

	@Override
	public void setDadosTelnoliaOriginais(byte[] dadosTelnoliaOriginais) {
		this.dadosTelnoliaOriginais = dadosTelnoliaOriginais;
	}

	@Override
	public byte[] getDadosTotvsOriginais() {
		return dadosTotvsOriginais;
	}

	@Override
	public void setDadosTotvsOriginais(byte[] dadosTotvsOriginais) {
		this.dadosTotvsOriginais = dadosTotvsOriginais;
	}



	@Override
	public String getAppMessageId() {
		return appMessageId;
	}

	@Override
	public void setAppMessageId(String appMessageId) {
		this.appMessageId = appMessageId;
	}

}
