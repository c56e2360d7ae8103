package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de retornarDocumentosEntradaPerfil complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosEntradaPerfil", propOrder = {
		"dataRegistroEntradaInicio", "dataRegistroEntradaFinal",
		"usuarioRegistroEntrada", "statusRegistroEntrada", "codigoPerfil",
		"cnpjEmpresa", "cnpjRazaoSocialEnvolvido", "nfeInicial", "nfeFinal",
		"vlrMinimo", "vlrMaximo", "dataEmissaoInicial", "dataEmissaoFinal",
		"status", "registroInicial", "quantidadeRegistros", "serie",
		"dataRecebimentoInicial", "dataRecebimentoFinal",
		"dataRecebimentoErpInicial", "dataRecebimentoErpFinal",
		"campoOrdenacao", "asc", "chkNaoRetornadasERP", "enviadaERP",
		"isCnpj", "filterFlags", "filterFlagsCnpj" })
public class RetornarDocumentosEntradaPerfil {

	// JAXB binds through these fields directly because of XmlAccessType.FIELD, so code added to
	// the accessors below is bypassed when the request is marshalled or unmarshalled. Each
	// propOrder entry must name one of these fields, and elements are written in propOrder
	// sequence.
	protected XMLGregorianCalendar dataRegistroEntradaInicio;
	protected XMLGregorianCalendar dataRegistroEntradaFinal;
	protected String usuarioRegistroEntrada;
	// Every field is a wrapper or reference type and starts as null. A null field produces no
	// element, so an unset filter stays distinct from 0 or false on the wire.
	protected Integer statusRegistroEntrada;
	// codigoPerfil is the only field not in RetornarDocumentosEntrada; as an Integer, it is
	// omitted from the XML when null.
	protected Integer codigoPerfil;
	protected Long cnpjEmpresa;
	protected String cnpjRazaoSocialEnvolvido;
	// nfeInicial and nfeFinal are plain Longs. Nothing here checks that the first is not above the
	// second, and the same holds for the other Inicial/Final and Minimo/Maximo pairs.
	protected Long nfeInicial;
	protected Long nfeFinal;
	// Double holds binary floating point, so a decimal bound such as 0.1 is kept as the nearest
	// double rather than exactly.
	protected Double vlrMinimo;
	protected Double vlrMaximo;
	protected XMLGregorianCalendar dataEmissaoInicial;
	protected XMLGregorianCalendar dataEmissaoFinal;
	protected Integer status;
	protected Integer registroInicial;
	protected Integer quantidadeRegistros;
	// serie is a String, so leading zeros and letters survive; it is never parsed as a number
	// here.
	protected String serie;
	protected XMLGregorianCalendar dataRecebimentoInicial;
	protected XMLGregorianCalendar dataRecebimentoFinal;
	protected XMLGregorianCalendar dataRecebimentoErpInicial;
	protected XMLGregorianCalendar dataRecebimentoErpFinal;
	// campoOrdenacao is free text; this class does not restrict it to any field name.
	protected String campoOrdenacao;
	protected Boolean asc;
	// propOrder here lists chkNaoRetornadasERP before enviadaERP, the reverse of
	// RetornarDocumentosEntrada. Moving either field means changing both the declarations and
	// propOrder.
	protected Boolean chkNaoRetornadasERP;
	protected Boolean enviadaERP;
	// The XML element takes the field name isCnpj. Renaming this field changes the element, and
	// the new name must also be written into propOrder.
	protected Boolean isCnpj;
	// filterFlags and filterFlagsCnpj are separate elements of the same FilterFlags type; a null
	// one is omitted.
	protected FilterFlags filterFlags;
	protected FilterFlags filterFlagsCnpj;

	/**
	 * Obtém o valor da propriedade dataRegistroEntradaInicio.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataRegistroEntradaInicio() {
		// Returns the stored calendar itself. XMLGregorianCalendar is mutable, so changing the
		// result also changes this request.
		return dataRegistroEntradaInicio;
	}

	/**
	 * Define o valor da propriedade dataRegistroEntradaInicio.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataRegistroEntradaInicio(XMLGregorianCalendar value) {
		// Keeps the caller's reference without copying it; null clears the filter and drops its
		// element.
		this.dataRegistroEntradaInicio = value;
	}

	/**
	 * Obtém o valor da propriedade dataRegistroEntradaFinal.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataRegistroEntradaFinal() {
		return dataRegistroEntradaFinal;
	}

	/**
	 * Define o valor da propriedade dataRegistroEntradaFinal.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataRegistroEntradaFinal(XMLGregorianCalendar value) {
		this.dataRegistroEntradaFinal = value;
	}

	/**
	 * Obtém o valor da propriedade usuarioRegistroEntrada.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUsuarioRegistroEntrada() {
		return usuarioRegistroEntrada;
	}

	/**
	 * Define o valor da propriedade usuarioRegistroEntrada.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUsuarioRegistroEntrada(String value) {
		this.usuarioRegistroEntrada = value;
	}

	/**
	 * Obtém o valor da propriedade statusRegistroEntrada.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getStatusRegistroEntrada() {
		return statusRegistroEntrada;
	}

	/**
	 * Define o valor da propriedade statusRegistroEntrada.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setStatusRegistroEntrada(Integer value) {
		this.statusRegistroEntrada = value;
	}

	/**
	 * Obtém o valor da propriedade codigoPerfil.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getCodigoPerfil() {
		// May be null, and unboxing it into an int throws NullPointerException.
		return codigoPerfil;
	}

	/**
	 * Define o valor da propriedade codigoPerfil.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setCodigoPerfil(Integer value) {
		this.codigoPerfil = value;
	}

	/**
	 * Obtém o valor da propriedade cnpjEmpresa.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getCnpjEmpresa() {
		// Null when unset. Comparing two Longs with == tests identity, so use equals to compare
		// values.
		return cnpjEmpresa;
	}

	/**
	 * Define o valor da propriedade cnpjEmpresa.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setCnpjEmpresa(Long value) {
		this.cnpjEmpresa = value;
	}

	/**
	 * Obtém o valor da propriedade cnpjRazaoSocialEnvolvido.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCnpjRazaoSocialEnvolvido() {
		return cnpjRazaoSocialEnvolvido;
	}

	/**
	 * Define o valor da propriedade cnpjRazaoSocialEnvolvido.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCnpjRazaoSocialEnvolvido(String value) {
		this.cnpjRazaoSocialEnvolvido = value;
	}

	/**
	 * Obtém o valor da propriedade nfeInicial.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getNfeInicial() {
		return nfeInicial;
	}

	/**
	 * Define o valor da propriedade nfeInicial.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setNfeInicial(Long value) {
		this.nfeInicial = value;
	}

	/**
	 * Obtém o valor da propriedade nfeFinal.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getNfeFinal() {
		return nfeFinal;
	}

	/**
	 * Define o valor da propriedade nfeFinal.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setNfeFinal(Long value) {
		this.nfeFinal = value;
	}

	/**
	 * Obtém o valor da propriedade vlrMinimo.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getVlrMinimo() {
		return vlrMinimo;
	}

	/**
	 * Define o valor da propriedade vlrMinimo.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setVlrMinimo(Double value) {
		this.vlrMinimo = value;
	}

	/**
	 * Obtém o valor da propriedade vlrMaximo.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getVlrMaximo() {
		return vlrMaximo;
	}

	/**
	 * Define o valor da propriedade vlrMaximo.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setVlrMaximo(Double value) {
		this.vlrMaximo = value;
	}

	/**
	 * Obtém o valor da propriedade dataEmissaoInicial.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataEmissaoInicial() {
		return dataEmissaoInicial;
	}

	/**
	 * Define o valor da propriedade dataEmissaoInicial.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataEmissaoInicial(XMLGregorianCalendar value) {
		this.dataEmissaoInicial = value;
	}

	/**
	 * Obtém o valor da propriedade dataEmissaoFinal.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataEmissaoFinal() {
		return dataEmissaoFinal;
	}

	/**
	 * Define o valor da propriedade dataEmissaoFinal.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataEmissaoFinal(XMLGregorianCalendar value) {
		this.dataEmissaoFinal = value;
	}

	/**
	 * Obtém o valor da propriedade status.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * Define o valor da propriedade status.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setStatus(Integer value) {
		this.status = value;
	}

	/**
	 * Obtém o valor da propriedade registroInicial.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getRegistroInicial() {
		return registroInicial;
	}

	/**
	 * Define o valor da propriedade registroInicial.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setRegistroInicial(Integer value) {
		this.registroInicial = value;
	}

	/**
	 * Obtém o valor da propriedade quantidadeRegistros.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getQuantidadeRegistros() {
		return quantidadeRegistros;
	}

	/**
	 * Define o valor da propriedade quantidadeRegistros.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setQuantidadeRegistros(Integer value) {
		this.quantidadeRegistros = value;
	}

	/**
	 * Obtém o valor da propriedade serie.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSerie() {
		return serie;
	}

	/**
	 * Define o valor da propriedade serie.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSerie(String value) {
		this.serie = value;
	}

	/**
	 * Obtém o valor da propriedade dataRecebimentoInicial.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataRecebimentoInicial() {
		return dataRecebimentoInicial;
	}

	/**
	 * Define o valor da propriedade dataRecebimentoInicial.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataRecebimentoInicial(XMLGregorianCalendar value) {
		this.dataRecebimentoInicial = value;
	}

	/**
	 * Obtém o valor da propriedade dataRecebimentoFinal.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataRecebimentoFinal() {
		return dataRecebimentoFinal;
	}

	/**
	 * Define o valor da propriedade dataRecebimentoFinal.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataRecebimentoFinal(XMLGregorianCalendar value) {
		this.dataRecebimentoFinal = value;
	}

	/**
	 * Obtém o valor da propriedade dataRecebimentoErpInicial.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataRecebimentoErpInicial() {
		return dataRecebimentoErpInicial;
	}

	/**
	 * Define o valor da propriedade dataRecebimentoErpInicial.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataRecebimentoErpInicial(XMLGregorianCalendar value) {
		this.dataRecebimentoErpInicial = value;
	}

	/**
	 * Obtém o valor da propriedade dataRecebimentoErpFinal.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataRecebimentoErpFinal() {
		return dataRecebimentoErpFinal;
	}

	/**
	 * Define o valor da propriedade dataRecebimentoErpFinal.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataRecebimentoErpFinal(XMLGregorianCalendar value) {
		this.dataRecebimentoErpFinal = value;
	}

	/**
	 * Obtém o valor da propriedade campoOrdenacao.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCampoOrdenacao() {
		return campoOrdenacao;
	}

	/**
	 * Define o valor da propriedade campoOrdenacao.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCampoOrdenacao(String value) {
		this.campoOrdenacao = value;
	}

	/**
	 * Obtém o valor da propriedade asc.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isAsc() {
		// Returns Boolean, not boolean. JavaBeans introspection only accepts an is prefix on a
		// getter returning primitive boolean, so bean tools see no readable asc property. A null
		// value also throws NullPointerException when used directly as a condition.
		return asc;
	}

	/**
	 * Define o valor da propriedade asc.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setAsc(Boolean value) {
		this.asc = value;
	}

	/**
	 * Obtém o valor da propriedade chkNaoRetornadasERP.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isChkNaoRetornadasERP() {
		// May be null; Boolean.TRUE.equals(...) treats the unset case as false without unboxing.
		return chkNaoRetornadasERP;
	}

	/**
	 * Define o valor da propriedade chkNaoRetornadasERP.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setChkNaoRetornadasERP(Boolean value) {
		this.chkNaoRetornadasERP = value;
	}

	/**
	 * Obtém o valor da propriedade enviadaERP.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isEnviadaERP() {
		// May be null, as with isAsc; Boolean.TRUE.equals avoids unboxing.
		return enviadaERP;
	}

	/**
	 * Define o valor da propriedade enviadaERP.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEnviadaERP(Boolean value) {
		this.enviadaERP = value;
	}

	/**
	 * Obtém o valor da propriedade isCnpj.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isIsCnpj() {
		// The doubled prefix comes from the field name isCnpj; like the other Boolean getters,
		// this one may return null.
		return isCnpj;
	}

	/**
	 * Define o valor da propriedade isCnpj.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setIsCnpj(Boolean value) {
		this.isCnpj = value;
	}

	/**
	 * Obtém o valor da propriedade filterFlags.
	 * 
	 * @return possible object is {@link FilterFlags }
	 * 
	 */
	public FilterFlags getFilterFlags() {
		return filterFlags;
	}

	/**
	 * Define o valor da propriedade filterFlags.
	 * 
	 * @param value
	 *            allowed object is {@link FilterFlags }
	 * 
	 */
	public void setFilterFlags(FilterFlags value) {
		this.filterFlags = value;
	}

	/**
	 * Obtém o valor da propriedade filterFlagsCnpj.
	 * 
	 * @return possible object is {@link FilterFlags }
	 * 
	 */
	public FilterFlags getFilterFlagsCnpj() {
		return filterFlagsCnpj;
	}

	/**
	 * Define o valor da propriedade filterFlagsCnpj.
	 * 
	 * @param value
	 *            allowed object is {@link FilterFlags }
	 * 
	 */
	public void setFilterFlagsCnpj(FilterFlags value) {
		this.filterFlagsCnpj = value;
	}

}
