package com.evbenix.sped.ws.parametroemail;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de parametroEmail complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="parametroEmail">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="agrupadoApelidoRemetenteCancelamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="agrupadoApelidoRemetenteEnvio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="agrupadoCcoCancelamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="agrupadoCcoEnvio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="agrupadoRemetente" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="agrupadoRemetenteCancelamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="agrupadoTexto" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="agrupadoTextoCancelamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="agrupadoTitulo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="agrupadoTituloCancelamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="apelidoRemetenteCancelamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="apelidoRemetenteEnvio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="apelidoRemetenteEvento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ativo" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="ativoCancelamento" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="ativoEvento" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="ccoCanc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ccoEnvio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ccoEvento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="confirmaLeitura" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="confirmaRecebimento" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="porta" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="protocolo" type="{http://www.w3.org/2001/XMLSchema}unsignedShort"/>
 *         &lt;element name="remetente" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="remetenteCancelamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="remetenteEvento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SSL" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="senha" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="servidor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="TLS" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="texto" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="textoCancelamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="textoEvento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tipoEnvio" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" minOccurs="0"/>
 *         &lt;element name="titulo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tituloCancelamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tituloEvento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="usuario" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroEmail", propOrder = { "agrupadoApelidoRemetenteCancelamento",
		"agrupadoApelidoRemetenteEnvio", "agrupadoCcoCancelamento",
		"agrupadoCcoEnvio", "agrupadoRemetente",
		"agrupadoRemetenteCancelamento", "agrupadoTexto",
		"agrupadoTextoCancelamento", "agrupadoTitulo",
		"agrupadoTituloCancelamento", "apelidoRemetenteCancelamento",
		"apelidoRemetenteEnvio", "apelidoRemetenteEvento", "ativo",
		"ativoCancelamento", "ativoEvento", "ccoCanc", "ccoEnvio",
		"ccoEvento", "codigoEmitente", "confirmaLeitura",
		"confirmaRecebimento", "porta", "protocolo", "remetente",
		"remetenteCancelamento", "remetenteEvento", "ssl", "senha", "servidor",
		"tls", "texto", "textoCancelamento", "textoEvento", "tipoEnvio",
		"titulo", "tituloCancelamento", "tituloEvento", "usuario" })
public class ParametroEmail {

	// All String fields are optional (minOccurs 0). Null means the element was absent and is
	// omitted when marshalling, while an empty string is written as an empty element. Every field
	// must appear by its Java name in propOrder, which also fixes the order of elements on the
	// wire.
	protected String agrupadoApelidoRemetenteCancelamento;
	protected String agrupadoApelidoRemetenteEnvio;
	protected String agrupadoCcoCancelamento;
	protected String agrupadoCcoEnvio;
	protected String agrupadoRemetente;
	protected String agrupadoRemetenteCancelamento;
	protected String agrupadoTexto;
	protected String agrupadoTextoCancelamento;
	protected String agrupadoTitulo;
	protected String agrupadoTituloCancelamento;
	// The apelido, remetente, cco, texto and titulo groups come in variants for envio,
	// cancelamento and evento, plus agrupado forms. Each field maps to its own element, and none
	// falls back to another when null.
	protected String apelidoRemetenteCancelamento;
	protected String apelidoRemetenteEnvio;
	protected String apelidoRemetenteEvento;
	// Required booleans use the primitive type, so they are never null. A message missing one of
	// these elements still unmarshals and leaves false, and the field is always written out when
	// marshalling.
	protected boolean ativo;
	protected boolean ativoCancelamento;
	protected boolean ativoEvento;
	// The element name follows this field name exactly, so ccoCanc stays as it stands; renaming
	// the field renames the XML element.
	protected String ccoCanc;
	protected String ccoEnvio;
	protected String ccoEvento;
	// Required int, unlike the nullable Integer codigoEmitente in the request wrappers. An absent
	// element reads as 0, which cannot be told apart from a real 0.
	protected int codigoEmitente;
	protected boolean confirmaLeitura;
	protected boolean confirmaRecebimento;
	// Any int is accepted and sent; nothing here limits it to a port range.
	protected int porta;
	// xs:unsignedShort spans 0 to 65535, which does not fit a Java short (max 32767), hence int.
	// The setter does no range check: 40000 is stored as is, while narrowing it to short would
	// give -25536. A negative value or one above 65535 would be written but fail schema
	// validation.
	@XmlSchemaType(name = "unsignedShort")
	protected int protocolo;
	protected String remetente;
	protected String remetenteCancelamento;
	protected String remetenteEvento;
	// The element name is SSL in upper case while the field is ssl. propOrder lists the field
	// name, so a rename has to change both the annotation and the propOrder entry together.
	@XmlElement(name = "SSL")
	protected boolean ssl;
	protected String senha;
	protected String servidor;
	// Same split as ssl: the wire name TLS comes from the annotation, while the propOrder entry
	// uses tls. Nothing here stops ssl and tls from both being true.
	@XmlElement(name = "TLS")
	protected boolean tls;
	protected String texto;
	protected String textoCancelamento;
	protected String textoEvento;
	// Optional unsignedShort, so boxed: null omits the element. The same unchecked 0 to 65535
	// range as protocolo applies to non-null values.
	@XmlSchemaType(name = "unsignedShort")
	protected Integer tipoEnvio;
	protected String titulo;
	protected String tituloCancelamento;
	protected String tituloEvento;
	protected String usuario;

	/**
	 * Obtém o valor da propriedade agrupadoApelidoRemetenteCancelamento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAgrupadoApelidoRemetenteCancelamento() {
		return agrupadoApelidoRemetenteCancelamento;
	}

	/**
	 * Define o valor da propriedade agrupadoApelidoRemetenteCancelamento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAgrupadoApelidoRemetenteCancelamento(String value) {
		this.agrupadoApelidoRemetenteCancelamento = value;
	}

	/**
	 * Obtém o valor da propriedade agrupadoApelidoRemetenteEnvio.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAgrupadoApelidoRemetenteEnvio() {
		return agrupadoApelidoRemetenteEnvio;
	}

	/**
	 * Define o valor da propriedade agrupadoApelidoRemetenteEnvio.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAgrupadoApelidoRemetenteEnvio(String value) {
		this.agrupadoApelidoRemetenteEnvio = value;
	}

	/**
	 * Obtém o valor da propriedade agrupadoCcoCancelamento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAgrupadoCcoCancelamento() {
		return agrupadoCcoCancelamento;
	}

	/**
	 * Define o valor da propriedade agrupadoCcoCancelamento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAgrupadoCcoCancelamento(String value) {
		this.agrupadoCcoCancelamento = value;
	}

	/**
	 * Obtém o valor da propriedade agrupadoCcoEnvio.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAgrupadoCcoEnvio() {
		return agrupadoCcoEnvio;
	}

	/**
	 * Define o valor da propriedade agrupadoCcoEnvio.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAgrupadoCcoEnvio(String value) {
		this.agrupadoCcoEnvio = value;
	}

	/**
	 * Obtém o valor da propriedade agrupadoRemetente.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAgrupadoRemetente() {
		return agrupadoRemetente;
	}

	/**
	 * Define o valor da propriedade agrupadoRemetente.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAgrupadoRemetente(String value) {
		this.agrupadoRemetente = value;
	}

	/**
	 * Obtém o valor da propriedade agrupadoRemetenteCancelamento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAgrupadoRemetenteCancelamento() {
		return agrupadoRemetenteCancelamento;
	}

	/**
	 * Define o valor da propriedade agrupadoRemetenteCancelamento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAgrupadoRemetenteCancelamento(String value) {
		this.agrupadoRemetenteCancelamento = value;
	}

	/**
	 * Obtém o valor da propriedade agrupadoTexto.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAgrupadoTexto() {
		return agrupadoTexto;
	}

	/**
	 * Define o valor da propriedade agrupadoTexto.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAgrupadoTexto(String value) {
		this.agrupadoTexto = value;
	}

	/**
	 * Obtém o valor da propriedade agrupadoTextoCancelamento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAgrupadoTextoCancelamento() {
		return agrupadoTextoCancelamento;
	}

	/**
	 * Define o valor da propriedade agrupadoTextoCancelamento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAgrupadoTextoCancelamento(String value) {
		this.agrupadoTextoCancelamento = value;
	}

	/**
	 * Obtém o valor da propriedade agrupadoTitulo.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAgrupadoTitulo() {
		return agrupadoTitulo;
	}

	/**
	 * Define o valor da propriedade agrupadoTitulo.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAgrupadoTitulo(String value) {
		this.agrupadoTitulo = value;
	}

	/**
	 * Obtém o valor da propriedade agrupadoTituloCancelamento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAgrupadoTituloCancelamento() {
		return agrupadoTituloCancelamento;
	}

	/**
	 * Define o valor da propriedade agrupadoTituloCancelamento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAgrupadoTituloCancelamento(String value) {
		this.agrupadoTituloCancelamento = value;
	}

	/**
	 * Obtém o valor da propriedade apelidoRemetenteCancelamento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getApelidoRemetenteCancelamento() {
		return apelidoRemetenteCancelamento;
	}

	/**
	 * Define o valor da propriedade apelidoRemetenteCancelamento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setApelidoRemetenteCancelamento(String value) {
		this.apelidoRemetenteCancelamento = value;
	}

	/**
	 * Obtém o valor da propriedade apelidoRemetenteEnvio.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getApelidoRemetenteEnvio() {
		return apelidoRemetenteEnvio;
	}

	/**
	 * Define o valor da propriedade apelidoRemetenteEnvio.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setApelidoRemetenteEnvio(String value) {
		this.apelidoRemetenteEnvio = value;
	}

	/**
	 * Obtém o valor da propriedade apelidoRemetenteEvento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getApelidoRemetenteEvento() {
		return apelidoRemetenteEvento;
	}

	/**
	 * Define o valor da propriedade apelidoRemetenteEvento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setApelidoRemetenteEvento(String value) {
		this.apelidoRemetenteEvento = value;
	}

	/**
	 * Obtém o valor da propriedade ativo.
	 * 
	 */
	public boolean isAtivo() {
		// Returns false both when ativo was sent as false and when the element was missing.
		return ativo;
	}

	/**
	 * Define o valor da propriedade ativo.
	 * 
	 */
	public void setAtivo(boolean value) {
		this.ativo = value;
	}

	/**
	 * Obtém o valor da propriedade ativoCancelamento.
	 * 
	 */
	public boolean isAtivoCancelamento() {
		// Independent of ativo: nothing here ties ativoCancelamento or ativoEvento to the main
		// flag.
		return ativoCancelamento;
	}

	/**
	 * Define o valor da propriedade ativoCancelamento.
	 * 
	 */
	public void setAtivoCancelamento(boolean value) {
		this.ativoCancelamento = value;
	}

	/**
	 * Obtém o valor da propriedade ativoEvento.
	 * 
	 */
	public boolean isAtivoEvento() {
		return ativoEvento;
	}

	/**
	 * Define o valor da propriedade ativoEvento.
	 * 
	 */
	public void setAtivoEvento(boolean value) {
		this.ativoEvento = value;
	}

	/**
	 * Obtém o valor da propriedade ccoCanc.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCcoCanc() {
		return ccoCanc;
	}

	/**
	 * Define o valor da propriedade ccoCanc.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCcoCanc(String value) {
		// Sets the value that goes out under ccoCanc; there is no ccoCancelamento field.
		this.ccoCanc = value;
	}

	/**
	 * Obtém o valor da propriedade ccoEnvio.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCcoEnvio() {
		return ccoEnvio;
	}

	/**
	 * Define o valor da propriedade ccoEnvio.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCcoEnvio(String value) {
		this.ccoEnvio = value;
	}

	/**
	 * Obtém o valor da propriedade ccoEvento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCcoEvento() {
		return ccoEvento;
	}

	/**
	 * Define o valor da propriedade ccoEvento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCcoEvento(String value) {
		this.ccoEvento = value;
	}

	/**
	 * Obtém o valor da propriedade codigoEmitente.
	 * 
	 */
	public int getCodigoEmitente() {
		// Returns 0 for an object built by the no-argument constructor until it is set.
		return codigoEmitente;
	}

	/**
	 * Define o valor da propriedade codigoEmitente.
	 * 
	 */
	public void setCodigoEmitente(int value) {
		this.codigoEmitente = value;
	}

	/**
	 * Obtém o valor da propriedade confirmaLeitura.
	 * 
	 */
	public boolean isConfirmaLeitura() {
		return confirmaLeitura;
	}

	/**
	 * Define o valor da propriedade confirmaLeitura.
	 * 
	 */
	public void setConfirmaLeitura(boolean value) {
		this.confirmaLeitura = value;
	}

	/**
	 * Obtém o valor da propriedade confirmaRecebimento.
	 * 
	 */
	public boolean isConfirmaRecebimento() {
		return confirmaRecebimento;
	}

	/**
	 * Define o valor da propriedade confirmaRecebimento.
	 * 
	 */
	public void setConfirmaRecebimento(boolean value) {
		this.confirmaRecebimento = value;
	}

	/**
	 * Obtém o valor da propriedade porta.
	 * 
	 */
	public int getPorta() {
		return porta;
	}

	/**
	 * Define o valor da propriedade porta.
	 * 
	 */
	public void setPorta(int value) {
		this.porta = value;
	}

	/**
	 * Obtém o valor da propriedade protocolo.
	 * 
	 */
	public int getProtocolo() {
		// Can return values below 0 or above 65535 if set that way; callers that narrow to short
		// must handle values above 32767.
		return protocolo;
	}

	/**
	 * Define o valor da propriedade protocolo.
	 * 
	 */
	public void setProtocolo(int value) {
		// No range check; see the field for what the 0 to 65535 range means for the schema.
		this.protocolo = value;
	}

	/**
	 * Obtém o valor da propriedade remetente.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRemetente() {
		return remetente;
	}

	/**
	 * Define o valor da propriedade remetente.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRemetente(String value) {
		this.remetente = value;
	}

	/**
	 * Obtém o valor da propriedade remetenteCancelamento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRemetenteCancelamento() {
		return remetenteCancelamento;
	}

	/**
	 * Define o valor da propriedade remetenteCancelamento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRemetenteCancelamento(String value) {
		this.remetenteCancelamento = value;
	}

	/**
	 * Obtém o valor da propriedade remetenteEvento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRemetenteEvento() {
		return remetenteEvento;
	}

	/**
	 * Define o valor da propriedade remetenteEvento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRemetenteEvento(String value) {
		this.remetenteEvento = value;
	}

	/**
	 * Obtém o valor da propriedade ssl.
	 * 
	 */
	public boolean isSSL() {
		// With field access JAXB reads the ssl field directly, so the names isSSL and setSSL play
		// no part in the XML mapping.
		return ssl;
	}

	/**
	 * Define o valor da propriedade ssl.
	 * 
	 */
	public void setSSL(boolean value) {
		this.ssl = value;
	}

	/**
	 * Obtém o valor da propriedade senha.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSenha() {
		return senha;
	}

	/**
	 * Define o valor da propriedade senha.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSenha(String value) {
		this.senha = value;
	}

	/**
	 * Obtém o valor da propriedade servidor.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getServidor() {
		// Null or empty values are stored unchanged, and no host format is checked here.
		return servidor;
	}

	/**
	 * Define o valor da propriedade servidor.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setServidor(String value) {
		this.servidor = value;
	}

	/**
	 * Obtém o valor da propriedade tls.
	 * 
	 */
	public boolean isTLS() {
		// As with isSSL, these accessor names do not affect the TLS element.
		return tls;
	}

	/**
	 * Define o valor da propriedade tls.
	 * 
	 */
	public void setTLS(boolean value) {
		this.tls = value;
	}

	/**
	 * Obtém o valor da propriedade texto.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTexto() {
		return texto;
	}

	/**
	 * Define o valor da propriedade texto.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTexto(String value) {
		this.texto = value;
	}

	/**
	 * Obtém o valor da propriedade textoCancelamento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTextoCancelamento() {
		return textoCancelamento;
	}

	/**
	 * Define o valor da propriedade textoCancelamento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTextoCancelamento(String value) {
		this.textoCancelamento = value;
	}

	/**
	 * Obtém o valor da propriedade textoEvento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTextoEvento() {
		return textoEvento;
	}

	/**
	 * Define o valor da propriedade textoEvento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTextoEvento(String value) {
		this.textoEvento = value;
	}

	/**
	 * Obtém o valor da propriedade tipoEnvio.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTipoEnvio() {
		// May return null; unboxing without a check throws NullPointerException.
		return tipoEnvio;
	}

	/**
	 * Define o valor da propriedade tipoEnvio.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setTipoEnvio(Integer value) {
		// Null removes the element from the next marshalled output.
		this.tipoEnvio = value;
	}

	/**
	 * Obtém o valor da propriedade titulo.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTitulo() {
		return titulo;
	}

	/**
	 * Define o valor da propriedade titulo.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTitulo(String value) {
		this.titulo = value;
	}

	/**
	 * Obtém o valor da propriedade tituloCancelamento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTituloCancelamento() {
		return tituloCancelamento;
	}

	/**
	 * Define o valor da propriedade tituloCancelamento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTituloCancelamento(String value) {
		this.tituloCancelamento = value;
	}

	/**
	 * Obtém o valor da propriedade tituloEvento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTituloEvento() {
		return tituloEvento;
	}

	/**
	 * Define o valor da propriedade tituloEvento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTituloEvento(String value) {
		this.tituloEvento = value;
	}

	/**
	 * Obtém o valor da propriedade usuario.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUsuario() {
		return usuario;
	}

	/**
	 * Define o valor da propriedade usuario.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUsuario(String value) {
		this.usuario = value;
	}

}
