/*
 * Carries the parameters of one entry-document count request between a web service client and
 * JAXB, and only stores and returns values. JAXB reads and fills the fields directly. Callers set
 * values before sending and read them with the getters after unmarshalling. Every field is an
 * object type that starts as null, so any field left unset is left out of the XML. No setter
 * checks or normalises what it receives.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * FIELD access makes JAXB bind the protected fields themselves, so renaming a field renames its
 * XML element even if the accessors keep their names. propOrder fixes the element sequence and
 * must list every bound field, so a new field has to be added there too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeDocumentosEntradaPerfil", propOrder = { "dataRegistroEntradaInicio", "dataRegistroEntradaFinal", "usuarioRegistroEntrada", "statusRegistroEntrada",
		"codigoPerfil", "cnpjEmpresa", "cnpjRazaoSocialEnvolvido", "nfeInicial", "nfeFinal", "vlrMinimo", "vlrMaximo", "dataEmissaoInicial", "dataEmissaoFinal", "status", "serie",
		"dataRecebimentoInicial", "dataRecebimentoFinal", "dataRecebimentoErpInicial", "dataRecebimentoErpFinal", "campoOrdenacao", "enviadaERP", "chkNaoRetornadaERP", "isCnpj",
		"filterFlags", "filterFlagsCnpj" })
public class RetornarQuantidadeDocumentosEntradaPerfil {

	// XMLGregorianCalendar holds an XML Schema date or dateTime with an optional time zone. No
	// start and end pair is compared here, so an end earlier than its start is sent as given.
	protected XMLGregorianCalendar dataRegistroEntradaInicio;
	protected XMLGregorianCalendar dataRegistroEntradaFinal;
	protected String usuarioRegistroEntrada;
	// Integer rather than int lets the element be absent: null means it is not sent, while zero is
	// sent as a real value.
	protected Integer statusRegistroEntrada;
	protected Integer codigoPerfil;
	protected Long cnpjEmpresa;
	protected String cnpjRazaoSocialEnvolvido;
	protected Long nfeInicial;
	protected Long nfeFinal;
	// Both bounds are sent as xs:double values, and either may be null and then left out. Nothing
	// here requires the minimum to be below the maximum.
	protected Double vlrMinimo;
	protected Double vlrMaximo;
	protected XMLGregorianCalendar dataEmissaoInicial;
	protected XMLGregorianCalendar dataEmissaoFinal;
	protected Integer status;
	protected String serie;
	protected XMLGregorianCalendar dataRecebimentoInicial;
	protected XMLGregorianCalendar dataRecebimentoFinal;
	protected XMLGregorianCalendar dataRecebimentoErpInicial;
	protected XMLGregorianCalendar dataRecebimentoErpFinal;
	protected String campoOrdenacao;
	protected Boolean enviadaERP;
	protected Boolean chkNaoRetornadaERP;
	protected Boolean isCnpj;
	// The two FilterFlags fields share a type but are separate elements, each null until set, and
	// setting one leaves the other unchanged.
	protected FilterFlags filterFlags;
	protected FilterFlags filterFlagsCnpj;

	// Getters and setters only read or replace the field without copying, so a calendar passed to
	// a setter is the same object later returned and marshalled.
	public XMLGregorianCalendar getDataRegistroEntradaInicio() {
		return dataRegistroEntradaInicio;
	}

	public void setDataRegistroEntradaInicio(XMLGregorianCalendar dataRegistroEntradaInicio) {
		this.dataRegistroEntradaInicio = dataRegistroEntradaInicio;
	}

	public XMLGregorianCalendar getDataRegistroEntradaFinal() {
		return dataRegistroEntradaFinal;
	}

	public void setDataRegistroEntradaFinal(XMLGregorianCalendar dataRegistroEntradaFinal) {
		this.dataRegistroEntradaFinal = dataRegistroEntradaFinal;
	}

	public String getUsuarioRegistroEntrada() {
		return usuarioRegistroEntrada;
	}

	public void setUsuarioRegistroEntrada(String usuarioRegistroEntrada) {
		this.usuarioRegistroEntrada = usuarioRegistroEntrada;
	}

	public Integer getStatusRegistroEntrada() {
		return statusRegistroEntrada;
	}

	public void setStatusRegistroEntrada(Integer statusRegistroEntrada) {
		this.statusRegistroEntrada = statusRegistroEntrada;
	}

	public Integer getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(Integer codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}

	public Long getCnpjEmpresa() {
		return cnpjEmpresa;
	}

	public void setCnpjEmpresa(Long cnpjEmpresa) {
		this.cnpjEmpresa = cnpjEmpresa;
	}

	public String getCnpjRazaoSocialEnvolvido() {
		return cnpjRazaoSocialEnvolvido;
	}

	public void setCnpjRazaoSocialEnvolvido(String cnpjRazaoSocialEnvolvido) {
		this.cnpjRazaoSocialEnvolvido = cnpjRazaoSocialEnvolvido;
	}

	public Long getNfeInicial() {
		return nfeInicial;
	}

	public void setNfeInicial(Long nfeInicial) {
		this.nfeInicial = nfeInicial;
	}

	public Long getNfeFinal() {
		return nfeFinal;
	}

	public void setNfeFinal(Long nfeFinal) {
		this.nfeFinal = nfeFinal;
	}

	public Double getVlrMinimo() {
		return vlrMinimo;
	}

	public void setVlrMinimo(Double vlrMinimo) {
		this.vlrMinimo = vlrMinimo;
	}

	public Double getVlrMaximo() {
		return vlrMaximo;
	}

	public void setVlrMaximo(Double vlrMaximo) {
		this.vlrMaximo = vlrMaximo;
	}

	public XMLGregorianCalendar getDataEmissaoInicial() {
		return dataEmissaoInicial;
	}

	public void setDataEmissaoInicial(XMLGregorianCalendar dataEmissaoInicial) {
		this.dataEmissaoInicial = dataEmissaoInicial;
	}

	public XMLGregorianCalendar getDataEmissaoFinal() {
		return dataEmissaoFinal;
	}

	public void setDataEmissaoFinal(XMLGregorianCalendar dataEmissaoFinal) {
		this.dataEmissaoFinal = dataEmissaoFinal;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public XMLGregorianCalendar getDataRecebimentoInicial() {
		return dataRecebimentoInicial;
	}

	public void setDataRecebimentoInicial(XMLGregorianCalendar dataRecebimentoInicial) {
		this.dataRecebimentoInicial = dataRecebimentoInicial;
	}

	public XMLGregorianCalendar getDataRecebimentoFinal() {
		return dataRecebimentoFinal;
	}

	public void setDataRecebimentoFinal(XMLGregorianCalendar dataRecebimentoFinal) {
		this.dataRecebimentoFinal = dataRecebimentoFinal;
	}

	public XMLGregorianCalendar getDataRecebimentoErpInicial() {
		return dataRecebimentoErpInicial;
	}

	public void setDataRecebimentoErpInicial(XMLGregorianCalendar dataRecebimentoErpInicial) {
		this.dataRecebimentoErpInicial = dataRecebimentoErpInicial;
	}

	public XMLGregorianCalendar getDataRecebimentoErpFinal() {
		return dataRecebimentoErpFinal;
	}

	public void setDataRecebimentoErpFinal(XMLGregorianCalendar dataRecebimentoErpFinal) {
		this.dataRecebimentoErpFinal = dataRecebimentoErpFinal;
	}

	public String getCampoOrdenacao() {
		return campoOrdenacao;
	}

	public void setCampoOrdenacao(String campoOrdenacao) {
		this.campoOrdenacao = campoOrdenacao;
	}

	// These Boolean properties use the is prefix yet return the wrapper. Each can be null, meaning
	// the element was left out, as well as true or false, so callers check before unboxing.
	public Boolean isEnviadaERP() {
		return enviadaERP;
	}

	public void setEnviadaERP(Boolean enviadaERP) {
		this.enviadaERP = enviadaERP;
	}

	public Boolean isChkNaoRetornadaERP() {
		return chkNaoRetornadaERP;
	}

	public void setChkNaoRetornadaERP(Boolean chkNaoRetornadaERP) {
		this.chkNaoRetornadaERP = chkNaoRetornadaERP;
	}

	// The field is named isCnpj, which yields the pair isIsCnpj and setIsCnpj. The XML element
	// name comes from the field, not from these methods.
	public Boolean isIsCnpj() {
		return isCnpj;
	}

	public void setIsCnpj(Boolean isCnpj) {
		this.isCnpj = isCnpj;
	}

	public FilterFlags getFilterFlags() {
		return filterFlags;
	}

	public void setFilterFlags(FilterFlags filterFlags) {
		this.filterFlags = filterFlags;
	}

	public FilterFlags getFilterFlagsCnpj() {
		return filterFlagsCnpj;
	}

	public void setFilterFlagsCnpj(FilterFlags filterFlagsCnpj) {
		this.filterFlagsCnpj = filterFlagsCnpj;
	}

}
