package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de licenca complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "licenca", propOrder = { "ambiente", "assinatura",
		"atualizaCorretivas", "cnpj", "produto", "quantidade", "validade",
		"versao" })
public class Licenca {

	// Every field is a wrapper type, so null stands for an element missing from the XML, and
	// callers must check for null before unboxing. With FIELD access, JAXB binds these fields
	// directly. Each field name must stay listed in propOrder, or building the JAXB context fails.
	protected Integer ambiente;
	protected String assinatura;
	protected Boolean atualizaCorretivas;
	// Held as a number, so leading zeros are not kept: the text 0012 becomes 12. Pad the value
	// before comparing it with text.
	protected Long cnpj;
	protected Produto produto;
	protected Long quantidade;
	// Marshalled as xs:dateTime, which carries both a date and a time and may carry a timezone
	// offset.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar validade;
	protected String versao;

	/**
	 * Obtém o valor da propriedade ambiente.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getAmbiente() {
		return ambiente;
	}

	/**
	 * Define o valor da propriedade ambiente.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setAmbiente(Integer value) {
		this.ambiente = value;
	}

	/**
	 * Obtém o valor da propriedade assinatura.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAssinatura() {
		return assinatura;
	}

	/**
	 * Define o valor da propriedade assinatura.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAssinatura(String value) {
		this.assinatura = value;
	}

	/**
	 * Obtém o valor da propriedade atualizaCorretivas.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isAtualizaCorretivas() {
		// Returns Boolean, not boolean. A missing element gives null, and using that null directly
		// in a condition throws NullPointerException.
		return atualizaCorretivas;
	}

	/**
	 * Define o valor da propriedade atualizaCorretivas.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setAtualizaCorretivas(Boolean value) {
		this.atualizaCorretivas = value;
	}

	/**
	 * Obtém o valor da propriedade cnpj.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getCnpj() {
		return cnpj;
	}

	/**
	 * Define o valor da propriedade cnpj.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setCnpj(Long value) {
		this.cnpj = value;
	}

	/**
	 * Obtém o valor da propriedade produto.
	 * 
	 * @return possible object is {@link Produto }
	 * 
	 */
	public Produto getProduto() {
		return produto;
	}

	/**
	 * Define o valor da propriedade produto.
	 * 
	 * @param value
	 *            allowed object is {@link Produto }
	 * 
	 */
	public void setProduto(Produto value) {
		this.produto = value;
	}

	/**
	 * Obtém o valor da propriedade quantidade.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getQuantidade() {
		return quantidade;
	}

	/**
	 * Define o valor da propriedade quantidade.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setQuantidade(Long value) {
		this.quantidade = value;
	}

	/**
	 * Obtém o valor da propriedade validade.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getValidade() {
		return validade;
	}

	/**
	 * Define o valor da propriedade validade.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setValidade(XMLGregorianCalendar value) {
		this.validade = value;
	}

	/**
	 * Obtém o valor da propriedade versao.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersao() {
		return versao;
	}

	/**
	 * Define o valor da propriedade versao.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersao(String value) {
		this.versao = value;
	}

}
