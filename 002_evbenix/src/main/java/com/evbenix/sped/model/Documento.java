/*
 * Abstract base for fiscal documents that holds the send, return, extended and original payloads
 * as raw bytes, together with protocols, SEFAZ status and message, retry counters, queue, status
 * and a set of auxiliary documents. Subclasses supply the key, which also serves as toString, and
 * the emitter. All instances share one static XML parser, built once when the class loads.
 * getDocumentoExtendido turns the extended payload into a DOM only on request and serializes
 * parses on that shared builder. Most members are plain accessors that store and return references
 * as given.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.DocumentoStatus;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public abstract class Documento implements IDocumento {

    private Cancelamento<IDocumento> cancelamento;
    private String serie;
    /**
     * Each payload field holds the array passed to its setter, and the getter returns that same
     * array, so changes a caller makes to it show in the document.
     */
    private byte[] dadosEnvio;
    private byte[] dadosRetorno;
    private byte[] dadosExtendidos;
    private byte[] dadosOriginais;
    private Date dataEmissao;
    private Date dataRecebimento;
    private String protocoloEnvio;
    private String protocoloCancelamento;
    private String protocoloRecebimento;
    private String statusSefaz;
    private String motivo;
    private int quantidadeImpressoes;
    private Character tipoEnvio;
    private Character tipoImpressao;
    private long numeroDocumento;
    /**
     * This counter starts at zero while tentativasRetorno starts null, so a caller that unboxes
     * the return counter must handle a document that was never given one.
     */
    private Integer tentativasEmail = new Integer(0);
    private Integer tentativasRetorno;
    private String codigoMensagemSefaz;
    private String mensagemSefaz;
    private Integer ambiente;
    private String emailsSucesso;
	/**
	 * The set starts empty so adicionarDocumentoAuxiliar works on a new instance, and as a HashSet
	 * it drops an element equal to one already present.
	 */
	private Set<IDocumentoAuxiliar> documentosAuxiliares = new HashSet<>();
	private String schemaXsd;

	private DocumentoStatus status;

	private Fila fila;

	/**
	 * One builder serves all instances. Its configuration is fixed here, and parse calls lock on
	 * it because a DocumentBuilder is not guaranteed to be thread-safe.
	 */
	private static final DocumentBuilder DOCUMENT_BUILDER;
	static {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// entidades e DTDs externos nao sao resolvidos
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setXIncludeAware(false);
			dbf.setExpandEntityReferences(false);
			// Namespace awareness stays at its default, off, so parsed elements carry no namespace
			// URIs, unlike the builder in DocumentoAuxiliar.
			DOCUMENT_BUILDER = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// The exception is rethrown unchecked, so a configuration failure surfaces as
			// ExceptionInInitializerError and the class cannot be used.
			throw new RuntimeException(e);
		}
	}

	public void setAmbiente(Integer ambiente) {
		this.ambiente = ambiente;
	}

	public Integer getAmbiente() {
		return ambiente;
	}

	public DocumentoStatus getStatus() {
		return status;
	}

	public void setStatus(DocumentoStatus status) {
		this.status = status;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Fila getFila() {
		return fila;
	}

	public void setFila(Fila fila) {
		this.fila = fila;
	}

	/**
	 * toString uses this key, so a subclass that returns null makes toString return null.
	 */
	public abstract String getChave();

	public abstract Emitente getEmitente();
	public abstract void setEmitente(Emitente emitente);

	public byte[] getDadosEnvio() {
		return dadosEnvio;
	}

	public byte[] getDadosOriginais() {
		return dadosOriginais;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dateEmissao) {
		this.dataEmissao = dateEmissao;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public String getProtocoloEnvio() {
		return protocoloEnvio;
	}

	public void setProtocoloEnvio(String numeroProtocolo) {
		this.protocoloEnvio = numeroProtocolo;
	}

	public String getStatusSefaz() {
		return statusSefaz;
	}

	public void setStatusSefaz(String statusSefaz) {
		this.statusSefaz = statusSefaz;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public int getQuantidadeImpressoes() {
		return quantidadeImpressoes;
	}

	public void setQuantidadeImpressoes(int quantidadeImpressoes) {
		this.quantidadeImpressoes = quantidadeImpressoes;
	}

	public byte[] getDadosRetorno() {
		return dadosRetorno;
	}

	public void setDadosRetorno(byte[] dadosRetorno) {
		this.dadosRetorno = dadosRetorno;
	}

	public byte[] getDadosExtendidos() {
		return dadosExtendidos;
	}

	public void setDadosExtendidos(byte[] dadosExtendidos) {
		this.dadosExtendidos = dadosExtendidos;
	}

	public void setDadosEnvio(byte[] dadosEnvio) {
		this.dadosEnvio = dadosEnvio;
	}

	public void setDadosOriginais(byte[] dadosOriginais) {
		this.dadosOriginais = dadosOriginais;
	}

	public Character getTipoEnvio() {
		return tipoEnvio;
	}

	public void setTipoEnvio(Character tipoEnvio) {
		this.tipoEnvio = tipoEnvio;
	}

	public Character getTipoImpressao() {
		return tipoImpressao;
	}

	public void setTipoImpressao(Character tipoImpressao) {
		this.tipoImpressao = tipoImpressao;
	}

	public String getProtocoloCancelamento() {
		return protocoloCancelamento;
	}

	public void setProtocoloCancelamento(String protocoloCancelamento) {
		this.protocoloCancelamento = protocoloCancelamento;
	}

	public String getProtocoloRecebimento() {
		return protocoloRecebimento;
	}

	public void setProtocoloRecebimento(String protocoloRecebimento) {
		this.protocoloRecebimento = protocoloRecebimento;
	}

	public long getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(long numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	/**
	 * Returns null when there is no extended payload or it is too short; otherwise parses the
	 * bytes into a new DOM Document on each call.
	 */
	public Document getDocumentoExtendido() throws SAXException, IOException {
		Document documentoExtendido = null;
		byte[] dadosExtendidos = getDadosExtendidos();
		// Arrays of 38 bytes or fewer are skipped: null, empty or 38-byte payloads give null,
		// while payloads of 39 bytes or more are parsed, and malformed content then throws
		// SAXException.
		if (dadosExtendidos != null && dadosExtendidos.length > 38) {
			ByteArrayInputStream bais = new ByteArrayInputStream(dadosExtendidos);
			// Holding the shared builder's lock keeps two threads from parsing with it at once, so
			// parsing is serialized across all Documento instances.
			synchronized (DOCUMENT_BUILDER) {
				documentoExtendido = DOCUMENT_BUILDER.parse(bais);
			}
		}
		return documentoExtendido;
	}

	public Integer getTentativasEmail() {
		return tentativasEmail;
	}

	public void setTentativasEmail(Integer emails) {
		this.tentativasEmail = emails;
	}

	public Integer getTentativasRetorno() {
		return tentativasRetorno;
	}

	public void setTentativasRetorno(Integer retorno) {
		this.tentativasRetorno = retorno;
	}

	public String toString() {
		return getChave();
	}

    /**
     * {@inheritDoc}
     */
    public String getCodigoMensagemSefaz() {
        return codigoMensagemSefaz;
    }

    /**
     * {@inheritDoc}
     */
    public void setCodigoMensagemSefaz(String codigo) {
        this.codigoMensagemSefaz = codigo;
    }

    /**
     * {@inheritDoc}
     */
    public String getMensagemSefaz() {
        return mensagemSefaz;
    }

    /**
     * {@inheritDoc}
     */
    public void setMensagemSefaz(String mensagemSefaz) {
        this.mensagemSefaz = mensagemSefaz;
    }


	/**
	 * Wraps the set with the backport library's unmodifiableSet; the suppressed warning covers
	 * exposing the Set<IDocumentoAuxiliar> as Set<DocumentoAuxiliar>.
	 */
	@SuppressWarnings("unchecked")
	protected Set<DocumentoAuxiliar> retornarDocumentosAuxiliares() {
		return Collections.unmodifiableSet(getDocumentosAuxiliares());
	}

	public Set<IDocumentoAuxiliar> getDocumentosAuxiliares() {
		return documentosAuxiliares;
	}

	/**
	 * Replaces the set reference outright, and passing null makes adicionarDocumentoAuxiliar throw
	 * NullPointerException.
	 */
	public void setDocumentosAuxiliares(Set<IDocumentoAuxiliar> documentos) {
		this.documentosAuxiliares = documentos;
	}

	public void adicionarDocumentoAuxiliar(IDocumentoAuxiliar doc) {
		getDocumentosAuxiliares().add(doc);
	}

	public Cancelamento<IDocumento> getCancelamento() {
		return cancelamento;
	}

	/**
	 * Accepts a raw Cancelamento, so the type argument isn't checked when it is stored.
	 */
	public void setCancelamento(Cancelamento cancelamento) {
		this.cancelamento = cancelamento;
	}

	public String getEmailsSucesso() {
		return emailsSucesso;
	}

	public void setEmailsSucesso(String emailsSucesso) {
		this.emailsSucesso = emailsSucesso;
	}

	public String getSchemaXsd() {
		return schemaXsd;
	}

	public void setSchemaXsd(String schemaXsd) {
		this.schemaXsd = schemaXsd;
	}

}
