/*
 * Abstract base for fiscal documents implementing IDocumento. It holds the send state (typed
 * status, returned code and message, protocols, retry counters, raw send, response and extended
 * payloads), a queue, a cancellation and a set of auxiliary documents, and leaves the key and the
 * issuer to subclasses. The extended payload stays as bytes and is parsed into a DOM only on
 * request, through one class-wide DocumentBuilder that all instances share and lock around each
 * parse. toString delegates to the subclass key, so getChave runs whenever a document is printed
 * or logged.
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

	/**
	 * Code and message text as reported back, kept verbatim as strings and separate from the typed
	 * lifecycle value in status.
	 */
	private String statusSefaz;
	private String mensagemSefaz;

	private int quantidadeImpressoes;

	private Character tipoEnvio;
	
	private Date dataEmissao;
	
	/**
	 * Raw byte payloads. Only dadosExtendidos is parsed, by getDocumentoExtendido; dadosRetorno
	 * and dadosEnvio are only stored and returned.
	 */
	private byte[] dadosExtendidos;
	private byte[] dadosRetorno;
	
	private DocumentoStatus status;
	
	/**
	 * The constructor starts this as an empty HashSet, so adicionarDocumentoAuxiliar works on a
	 * fresh instance. setDocumentosAuxiliares replaces the whole set, and if it passes null, later
	 * adds throw NullPointerException.
	 */
	private Set<IDocumentoAuxiliar> documentosAuxiliares;
	
	private Character tipoImpressao;
	
	/**
	 * One parser shared by every Documento. A DocumentBuilder is not guaranteed to work when used
	 * concurrently, which is why getDocumentoExtendido synchronizes on it. The DOCTYPE feature
	 * makes parse fail with a SAXException on any input that declares a DOCTYPE.
	 */
	private final static DocumentBuilder documentBuilder;
	
	static {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Bloqueia DOCTYPE para impedir entidades externas (XXE)
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			documentBuilder = factory.newDocumentBuilder();			
		} catch (ParserConfigurationException e) {
			// If the factory cannot be configured, for example because it rejects the DOCTYPE
			// feature, the error is raised while the class initialises, so the class fails to
			// load.
			throw new RuntimeException(e);
		}
	}

	private Integer ambiente;

	private String codigoMensagemSefaz;

	private String emailsSucesso;
	/**
	 * Starts at 0, so a new document reports zero e-mail attempts; tentativasRetorno, by contrast,
	 * starts as null.
	 */
	private Integer tentativasEmail = new Integer(0);

	private long numeroDocumento;

	private Fila fila;

	private Cancelamento<IDocumento> cancelamento;

	private String serie;

	private String protocoloCancelamento;
	private String protocoloEnvio;

	private Integer tentativasRetorno;

	private Date dataRecebimento;

	private String motivo; 

	private String protocoloRecebimento;
	private byte[] dadosEnvio;

	@Override
	public void setTentativasRetorno(Integer tentativasRetorno) {
		this.tentativasRetorno = tentativasRetorno;
	}

	@Override
	public void setAmbiente(Integer ambiente) {
		this.ambiente = ambiente;
	}	
	
	@Override
	public long getNumeroDocumento() {
		return numeroDocumento;
	}
	
	@Override
	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}	
	
	@Override
	public void setEmailsSucesso(String emailsSucesso) {
		this.emailsSucesso = emailsSucesso;
	}
	
	@Override
	public String getMensagemSefaz() {
		return mensagemSefaz;
	}
	
	/**
	 * The printed form is whatever the subclass returns from getChave.
	 */
	@Override
	public String toString() {
		return this.getChave();
	}
	
	@Override
	public String getSerie() {
		return serie;
	}	
	
	@Override
	public void setStatus(DocumentoStatus status) {
		this.status = status;
	}	
	
	@Override
	public abstract void setEmitente(Emitente emitente);
	
	@Override
	public String getProtocoloEnvio() {
		return this.protocoloEnvio;
	}
	
	@Override
	public void setProtocoloCancelamento(String protocoloCancelamento) {
		this.protocoloCancelamento = protocoloCancelamento;
	}

	@Override
	public void setProtocoloEnvio(String protocoloEnvio) {
		this.protocoloEnvio = protocoloEnvio;
	}	
	
	@Override
	public Fila getFila() {
		return this.fila;
	}

	@Override
	public Cancelamento<IDocumento> getCancelamento() {
		return cancelamento;
	}

	@Override
	public byte[] getDadosExtendidos() {
		return this.dadosExtendidos;
	}
	
	@Override
	public Set<IDocumentoAuxiliar> getDocumentosAuxiliares() {
		return documentosAuxiliares;
	}


	@Override
	public void setDadosEnvio(byte[] dadosEnvio) {
		this.dadosEnvio = dadosEnvio;
	}

	@Override
	public abstract String getChave() ;		
	
	@Override
	public void setProtocoloRecebimento(String protocoloRecebimento) {
		this.protocoloRecebimento = protocoloRecebimento;
	}

	public Documento() {
		this.documentosAuxiliares = new HashSet<IDocumentoAuxiliar>();
	}
	
	@Override
	public Integer getTentativasEmail() {
		return tentativasEmail;
	}
	
	@Override
	public String getProtocoloRecebimento() {
		return protocoloRecebimento;
	}
	
	@Override
	public byte[] getDadosEnvio() {
		return dadosEnvio;
	}
	

	@Override
	public void setFila(Fila fila) {
		this.fila = fila;
	}	
	
	@Override
	public void setTentativasEmail(Integer tentativasEmail) {
		this.tentativasEmail = tentativasEmail;
	}
	
	@Override
	public Integer getTentativasRetorno() {
		return tentativasRetorno;
	}
	
	@Override
	public void setStatusSefaz(String status) {
		this.statusSefaz = status;
	}

	@Override
	public String getProtocoloCancelamento() {
		return protocoloCancelamento;
	}	
	
	@Override
	public void setDocumentosAuxiliares(Set<IDocumentoAuxiliar> documentosAuxiliares) {
		this.documentosAuxiliares = documentosAuxiliares;
	}

	/**
	 * Gives subclasses a read-only view of the current auxiliary set, so changes must go through
	 * adicionarDocumentoAuxiliar or setDocumentosAuxiliares. Because it is a view, it reflects
	 * entries added later.
	 */
	protected Set<DocumentoAuxiliar> retornarDocumentosAuxiliares() {
		return Collections.unmodifiableSet(getDocumentosAuxiliares());
	}	
	
	/**
	 * Adds to whatever set is currently held. With the default HashSet, an element that is equal
	 * to one already present is not added again.
	 */
	@Override
	public void adicionarDocumentoAuxiliar(IDocumentoAuxiliar documentoAuxiliar) {
		getDocumentosAuxiliares().add(documentoAuxiliar);
	}
	
	@Override
	public void setNumeroDocumento(long numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	/**
	 * Returns null when no extended payload is set or when it is 38 bytes or shorter; a longer
	 * array is parsed whole into a new DOM Document. For example, 39 bytes are parsed and 38 are
	 * skipped. Malformed XML or a DOCTYPE surfaces as a SAXException.
	 */
	@Override
	public Document getDocumentoExtendido() throws SAXException, IOException {
		Document document = null;
		byte[] dados;
		if ((dados = this.getDadosExtendidos()) != null && dados.length > 38) {
			ByteArrayInputStream inputStream = new ByteArrayInputStream(dados);
			// Parses run one at a time across all instances because the builder is static; the
			// lock covers only the parse call.
			synchronized (documentBuilder) {
				document = documentBuilder.parse(inputStream);
			}
		}
		return document;
	}

	@Override
	public String getCodigoMensagemSefaz() {
		return codigoMensagemSefaz;
	}
	
	@Override
	public Integer getAmbiente() {
		return ambiente;
	}
	
	@Override
	public void setDadosExtendidos(byte[] dadosExtendidos) {
		this.dadosExtendidos = dadosExtendidos;
	}

	@Override
	public Date getDataEmissao() {
		return dataEmissao;
	}
	
	@Override
	public void setQuantidadeImpressoes(int quantidadeImpressoes) {
		this.quantidadeImpressoes = quantidadeImpressoes;
	}
	@Override
	public Character getTipoImpressao() {
		return tipoImpressao;
	}

	@Override
	public void setTipoEnvio(Character tipoEnvio) {
		this.tipoEnvio = tipoEnvio;
	}

	@Override
	public String getMotivo() {
		return motivo;
	}

	@Override
	public void setCodigoMensagemSefaz(String codigoMensagemSefaz) {
		this.codigoMensagemSefaz = codigoMensagemSefaz;	
	}
	
	@Override
	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	@Override
	public void setTipoImpressao(Character tipoImpressao) {
		this.tipoImpressao = tipoImpressao;
	}	
	
	@Override
	public void setDadosRetorno(byte[] dadosRetorno) {
		this.dadosRetorno = dadosRetorno;
	}
	
	@Override
	public void setCancelamento(Cancelamento cancelamento) {
		this.cancelamento = cancelamento;
	}
	
	@Override
	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}
	


	@Override
	public byte[] getDadosRetorno() {
		return dadosRetorno;
	}

	@Override
	public String getEmailsSucesso() {
		return emailsSucesso;
	}

	@Override
	public DocumentoStatus getStatus() {
		return status;
	}


	@Override
	public void setSerie(String serie) {
		this.serie = serie;
	}	
	
	@Override
	public String getStatusSefaz() {
		return statusSefaz;
	}
	
	@Override
	public int getQuantidadeImpressoes() {
		return quantidadeImpressoes;
	}


	@Override
	public Character getTipoEnvio() {
		return tipoEnvio;
	}

	@Override
	public abstract Emitente getEmitente();

	@Override
	public void setMensagemSefaz(String mensagemSefaz) {
		this.mensagemSefaz = mensagemSefaz;
	}	
	
	@Override
	public Date getDataRecebimento() {
		return dataRecebimento;
	}
	
	
}
