/*
 * Maps the NFS-e onto table NFSE with its annotations on the getters, so JPA reads and writes
 * through the accessors rather than the fields. The constructors chain from the narrowest to the
 * widest: each stores its extra originals after the shorter one has set key, emitter, payload and
 * status. The return-sent state lives in a boolean field but is persisted as an 'S'/'N' char
 * through the protected flag accessors, with the boolean getter kept out of the mapping.
 */
package com.evbenix.nfse.model.to;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.model.to.DocumentoTO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.Lob;
import javax.persistence.Transient;

/**
 * Persistent form of the NFS-e (table NFSE): the RPS as sent and its extended data in the columns
 * of DocumentoTO, plus the NFS-e that the municipality issued for it (number, key, XML) and the
 * data the return and the printing need.
 */
@Entity(name = "NFSE")
public class NFSeTO extends DocumentoTO implements NFSe {

	private static final long serialVersionUID = 2914553364010417853L;

	private byte[] xmlDadosNFSe;
	private Long numeroNFSe;
	private String chaveNFSe;
	private String municipioTomador;
	private String municipioPrestacao;
	private String emails;
	private TipoIntegracao tipoIntegracao;
	private String urlImp;
	private boolean retornoEnviado;

	public NFSeTO() {
		super();
	}

	/**
	 * Stores key, emitter, send payload and status through the setters inherited from DocumentoTO,
	 * after the no-argument constructor has run.
	 */
	public NFSeTO(String chave, Emitente emitente, byte[] dadosEnvio, DocumentoStatus status) {
		this();
		setChave(chave);
		setEmitente(emitente);
		setDadosEnvio(dadosEnvio);
		setStatus(status);
	}

	/**
	 * @param xmlRps the RPS as the integration delivered it (kept in XMLRPS)
	 */
	public NFSeTO(String chave, Emitente emitente, byte[] dadosEnvio, byte[] xmlRps, DocumentoStatus status) {
		// Chains to the four-argument constructor first, so the RPS original is set on an object
		// that already has its key and status.
		this(chave, emitente, dadosEnvio, status);
		setDadosOriginais(xmlRps);
	}

	/**
	 * @param xmlTelnolia the original of a document received in the TelnoLia layout (XMLNEOGRID)
	 * @param xmlTotvs the original of a document received in the TOTVS layout (XMLTSS)
	 */
	public NFSeTO(String chave, Emitente emitente, byte[] dadosEnvio, byte[] xmlRps, byte[] xmlTelnolia,
			byte[] xmlTotvs, DocumentoStatus status) {
		// Builds on the five-argument constructor, so all three originals plus key, emitter,
		// payload and status are set.
		this(chave, emitente, dadosEnvio, xmlRps, status);
		setDadosTelnoliaOriginais(xmlTelnolia);
		setDadosTotvsOriginais(xmlTotvs);
	}

	/**
	 * The RPS number, which the lot and message queries read as NNF.
	 */
	@Override
	@Column(name = "NNF")
	public long getNumeroDocumento() {
		// Re-declared only to attach the NNF column name; the value is whatever DocumentoTO holds.
		return super.getNumeroDocumento();
	}

	@Override
	@Lob
	@Column(name = "XMLNFSE")
	public byte[] getXmlDadosNFSe() {
		return this.xmlDadosNFSe;
	}

	@Override
	public void setXmlDadosNFSe(byte[] xmlDadosNFSe) {
		this.xmlDadosNFSe = xmlDadosNFSe;
	}

	/**
	 * A Long rather than a long, so NNFSE can hold null.
	 */
	@Override
	@Column(name = "NNFSE")
	public Long getNumeroNFSe() {
		return this.numeroNFSe;
	}

	@Override
	public void setNumeroNFSe(Long numeroNFSe) {
		this.numeroNFSe = numeroNFSe;
	}

	@Override
	@Column(name = "CHNFSE")
	public String getChaveNFSe() {
		return this.chaveNFSe;
	}

	@Override
	public void setChaveNFSe(String chaveNFSe) {
		this.chaveNFSe = chaveNFSe;
	}

	@Override
	@Column(name = "CMUNTOM")
	public String getMunicipioTomador() {
		return this.municipioTomador;
	}

	@Override
	public void setMunicipioTomador(String municipioTomador) {
		this.municipioTomador = municipioTomador;
	}

	@Override
	@Column(name = "CMUNPRE")
	public String getMunicipioPrestacao() {
		return this.municipioPrestacao;
	}

	@Override
	public void setMunicipioPrestacao(String municipioPrestacao) {
		this.municipioPrestacao = municipioPrestacao;
	}

	@Override
	@Column(name = "EMAILS")
	public String getEmails() {
		return this.emails;
	}

	@Override
	public void setEmails(String emails) {
		this.emails = emails;
	}

	/**
	 * Stored as its ordinal, which equals its code (ON_LINE 0, OFF_LINE 1).
	 */
	@Override
	@Enumerated
	@Column(name = "TPOINT")
	public TipoIntegracao getTipoIntegracao() {
		return this.tipoIntegracao;
	}

	@Override
	public void setTipoIntegracao(TipoIntegracao tipoIntegracao) {
		this.tipoIntegracao = tipoIntegracao;
	}

	@Override
	@Column(name = "URLIMP")
	public String getUrlImp() {
		return this.urlImp;
	}

	@Override
	public void setUrlImp(String urlImp) {
		this.urlImp = urlImp;
	}

	@Override
	@Transient
	public boolean getRetornoEnviado() {
		return this.retornoEnviado;
	}

	@Override
	public void setRetornoEnviado(boolean retornoEnviado) {
		this.retornoEnviado = retornoEnviado;
	}

	/**
	 * RETENV holds 'S' once the return has gone to the ERP, 'N' otherwise.
	 */
	@Column(name = "RETENV")
	protected char getRetornoEnviadoFlag() {
		// true maps to 'S' and false to 'N', so the column always holds one of the two.
		return this.retornoEnviado ? 'S' : 'N';
	}

	protected void setRetornoEnviadoFlag(char retornoEnviado) {
		// Only 'S' reads as true; 'N', a blank or any other char reads as false.
		this.retornoEnviado = retornoEnviado == 'S';
	}
}
