package com.evbenix.sped.ws.print;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de impressao complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="impressao">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chave" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="copias" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="copiasDocumentoAuxiliar" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="daConfig" type="documentoAuxiliarConfig" minOccurs="0"/>
 *         &lt;element name="dadosDocumentosAuxiliares" type="{http://www.w3.org/2001/XMLSchema}base64Binary" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="dadosExtendidos" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="dataEntradaContingencia" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="motivoContingencia" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="municipioPrestacaoNFSe" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="municipioPrestadorNFSe" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="municipioTomadorNFSe" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="parametrosAdicionais">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence maxOccurs="unbounded">
 *                   &lt;element name="entry">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="key" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                             &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *                           &lt;/sequence>
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="printerType" type="printerType" minOccurs="0"/>
 *         &lt;element name="recordPath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="reportName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tipoEnvio" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "impressao", propOrder = {
		"chave",
		"codigoEmitente",
		"copias",
		"copiasDocumentoAuxiliar",
		"daConfig",
		"dadosDocumentosAuxiliares",
		"dadosExtendidos",
		"dataEntradaContingencia",
		"motivoContingencia",
		"municipioPrestacaoNFSe",
		"municipioPrestadorNFSe",
		"municipioTomadorNFSe",
		"parametrosAdicionais",
		"printerType",
		"recordPath",
		"reportName",
		"tipoEnvio"
})
public class Impressao {
	
	// The wire order follows propOrder, not field declaration order. Every propOrder name must
	// match a field, or JAXB refuses the class when the context is built. Fields without
	// minOccurs="0" in the schema are the required ones: codigoEmitente, copias,
	// copiasDocumentoAuxiliar and parametrosAdicionais.
	protected String chave;
	// A primitive int because the schema requires the element. It is always written, as 0 when
	// never set, so an unset value cannot be told apart from a real 0.
	protected int codigoEmitente;
	// Also a required primitive, defaulting to 0 when unset. A request built without setCopias
	// sends copias 0 rather than omitting the element.
	protected int copias;
	// Required as well, and likewise sent as 0 unless it is set explicitly.
	protected int copiasDocumentoAuxiliar;
	protected DocumentoAuxiliarConfig daConfig;
	// Each entry holds base64 bytes. nillable = true makes a null entry marshal as an xsi:nil
	// element instead of vanishing, so the positions of the other entries do not shift.
	@XmlElement(nillable = true)
	protected List<byte[]> dadosDocumentosAuxiliares;
	// A plain byte array rather than a JAXBElement, so a null field simply omits the element. A
	// present but empty element reads back as an empty or null array, not a wrapper.
	protected byte[] dadosExtendidos;
	// Pins the XML form to xs:dateTime. The calendar's own fields, including any timezone it
	// carries, decide the text that is written.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar dataEntradaContingencia;
	protected String motivoContingencia;
	protected String municipioPrestacaoNFSe;
	protected String municipioPrestadorNFSe;
	protected String municipioTomadorNFSe;
	// The schema gives this element no minOccurs, so it is required, unlike the optional elements
	// around it. The field still starts null until set.
	@XmlElement(required = true)
	protected Impressao.ParametrosAdicionais parametrosAdicionais;
	protected PrinterType printerType;
	protected String recordPath;
	protected String reportName;
	// The schema range is 0 to 65535. Integer can hold values outside it, and this setter stores
	// whatever it is given.
	@XmlSchemaType(name = "unsignedShort")
	protected Integer tipoEnvio;
	
	/**
	 * Obtem o valor da propriedade chave.
	 */
	public String getChave() {
		return chave;
	}
	
	/**
	 * Define o valor da propriedade chave.
	 */
	public void setChave(String value) {
		this.chave = value;
	}
	
	/**
	 * Obtem o valor da propriedade codigoEmitente.
	 */
	public int getCodigoEmitente() {
		return codigoEmitente;
	}
	
	/**
	 * Define o valor da propriedade codigoEmitente.
	 */
	public void setCodigoEmitente(int value) {
		this.codigoEmitente = value;
	}
	
	/**
	 * Obtem o valor da propriedade copias.
	 */
	public int getCopias() {
		return copias;
	}
	
	/**
	 * Define o valor da propriedade copias.
	 */
	public void setCopias(int value) {
		this.copias = value;
	}
	
	/**
	 * Obtem o valor da propriedade copiasDocumentoAuxiliar.
	 */
	public int getCopiasDocumentoAuxiliar() {
		return copiasDocumentoAuxiliar;
	}
	
	/**
	 * Define o valor da propriedade copiasDocumentoAuxiliar.
	 */
	public void setCopiasDocumentoAuxiliar(int value) {
		this.copiasDocumentoAuxiliar = value;
	}
	
	/**
	 * Obtem o valor da propriedade daConfig.
	 */
	public DocumentoAuxiliarConfig getDaConfig() {
		return daConfig;
	}
	
	/**
	 * Define o valor da propriedade daConfig.
	 */
	public void setDaConfig(DocumentoAuxiliarConfig value) {
		this.daConfig = value;
	}
	
	/**
	 * Gets the value of the dadosDocumentosAuxiliares property.
	 * <p>
	 * <p> 
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the dadosDocumentosAuxiliares property.
	 * <p>
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getDadosDocumentosAuxiliares().add(newItem);
	 * </pre>
	 * <p>
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * byte[]
	 */
	public List<byte[]> getDadosDocumentosAuxiliares() {
		// Created on first access, so the getter never returns null. There is no setter, so
		// callers add documents through the returned live list.
		if (dadosDocumentosAuxiliares == null) {
			dadosDocumentosAuxiliares = new ArrayList<byte[]>();
		}
		return this.dadosDocumentosAuxiliares;
	}
	
	/**
	 * Obtem o valor da propriedade dadosExtendidos.
	 */
	public byte[] getDadosExtendidos() {
		return dadosExtendidos;
	}
	
	/**
	 * Define o valor da propriedade dadosExtendidos.
	 */
	public void setDadosExtendidos(byte[] value) {
		// Stores the caller's array reference. Later changes to that array appear in this object
		// and in anything marshalled from it.
		this.dadosExtendidos = ((byte[]) value);
	}
	
	/**
	 * Obtem o valor da propriedade dataEntradaContingencia.
	 */
	public XMLGregorianCalendar getDataEntradaContingencia() {
		return dataEntradaContingencia;
	}
	
	/**
	 * Define o valor da propriedade dataEntradaContingencia.
	 */
	public void setDataEntradaContingencia(XMLGregorianCalendar value) {
		this.dataEntradaContingencia = value;
	}
	
	/**
	 * Obtem o valor da propriedade motivoContingencia.
	 */
	public String getMotivoContingencia() {
		return motivoContingencia;
	}
	
	/**
	 * Define o valor da propriedade motivoContingencia.
	 */
	public void setMotivoContingencia(String value) {
		this.motivoContingencia = value;
	}
	
	/**
	 * Obtem o valor da propriedade municipioPrestacaoNFSe.
	 */
	public String getMunicipioPrestacaoNFSe() {
		return municipioPrestacaoNFSe;
	}
	
	/**
	 * Define o valor da propriedade municipioPrestacaoNFSe.
	 */
	public void setMunicipioPrestacaoNFSe(String value) {
		this.municipioPrestacaoNFSe = value;
	}
	
	/**
	 * Obtem o valor da propriedade municipioPrestadorNFSe.
	 */
	public String getMunicipioPrestadorNFSe() {
		return municipioPrestadorNFSe;
	}
	
	/**
	 * Define o valor da propriedade municipioPrestadorNFSe.
	 */
	public void setMunicipioPrestadorNFSe(String value) {
		this.municipioPrestadorNFSe = value;
	}
	
	/**
	 * Obtem o valor da propriedade municipioTomadorNFSe.
	 */
	public String getMunicipioTomadorNFSe() {
		return municipioTomadorNFSe;
	}
	
	/**
	 * Define o valor da propriedade municipioTomadorNFSe.
	 */
	public void setMunicipioTomadorNFSe(String value) {
		this.municipioTomadorNFSe = value;
	}
	
	/**
	 * Obtem o valor da propriedade parametrosAdicionais.
	 */
	public Impressao.ParametrosAdicionais getParametrosAdicionais() {
		return parametrosAdicionais;
	}
	
	/**
	 * Define o valor da propriedade parametrosAdicionais.
	 */
	public void setParametrosAdicionais(Impressao.ParametrosAdicionais value) {
		this.parametrosAdicionais = value;
	}
	
	/**
	 * Obtem o valor da propriedade printerType.
	 */
	public PrinterType getPrinterType() {
		return printerType;
	}
	
	/**
	 * Define o valor da propriedade printerType.
	 */
	public void setPrinterType(PrinterType value) {
		this.printerType = value;
	}
	
	/**
	 * Obtem o valor da propriedade recordPath.
	 */
	public String getRecordPath() {
		return recordPath;
	}
	
	/**
	 * Define o valor da propriedade recordPath.
	 */
	public void setRecordPath(String value) {
		this.recordPath = value;
	}
	
	/**
	 * Obtem o valor da propriedade reportName.
	 */
	public String getReportName() {
		return reportName;
	}
	
	/**
	 * Define o valor da propriedade reportName.
	 */
	public void setReportName(String value) {
		this.reportName = value;
	}
	
	/**
	 * Obtem o valor da propriedade tipoEnvio.
	 */
	public Integer getTipoEnvio() {
		// Null when unset. In that case the element is omitted, since it is optional.
		return tipoEnvio;
	}
	
	/**
	 * Define o valor da propriedade tipoEnvio.
	 */
	public void setTipoEnvio(Integer value) {
		this.tipoEnvio = value;
	}
	
	/**
	 * <p>Classe Java de anonymous complex type.
	 * <p>
	 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
	 * <p>
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence maxOccurs="unbounded">
	 *         &lt;element name="entry">
	 *           &lt;complexType>
	 *             &lt;complexContent>
	 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *                 &lt;sequence>
	 *                   &lt;element name="key" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
	 *                   &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
	 *                 &lt;/sequence>
	 *               &lt;/restriction>
	 *             &lt;/complexContent>
	 *           &lt;/complexType>
	 *         &lt;/element>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"entry"
	})
	public static class ParametrosAdicionais {
		
		// Entries are kept as a list, not a map. Duplicate keys are therefore kept, in insertion
		// order, rather than merged. Each entry becomes one entry element inside
		// parametrosAdicionais.
		protected List<Impressao.ParametrosAdicionais.Entry> entry;
		
		/**
		 * Gets the value of the entry property.
		 * <p>
		 * <p> 
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the entry property.
		 * <p>
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getEntry().add(newItem);
		 * </pre>
		 * <p>
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link Impressao.ParametrosAdicionais.Entry }
		 */
		public List<Impressao.ParametrosAdicionais.Entry> getEntry() {
			// Lazily created so callers can add entries without a null check. An empty list still
			// leaves a parametrosAdicionais element that has no entry children.
			if (entry == null) {
				entry = new ArrayList<Impressao.ParametrosAdicionais.Entry>();
			}
			return this.entry;
		}
		
		/**
		 * <p>Classe Java de anonymous complex type.
		 * <p>
		 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
		 * <p>
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;sequence>
		 *         &lt;element name="key" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
		 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
		 *       &lt;/sequence>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
				"key",
				"value"
		})
		public static class Entry {
			
			// Optional in the schema, so an entry may have a null key. Nothing here rejects it.
			protected String key;
			// Typed as anyType, so any object may be stored. When reading, a value whose type JAXB
			// cannot resolve comes back as a DOM element rather than a matching Java object.
			protected Object value;
			
			/**
			 * Obtem o valor da propriedade key.
			 */
			public String getKey() {
				return key;
			}
			
			/**
			 * Define o valor da propriedade key.
			 */
			public void setKey(String value) {
				this.key = value;
			}
			
			/**
			 * Obtem o valor da propriedade value.
			 */
			public Object getValue() {
				// The caller must check the runtime type before casting, because the schema places
				// no constraint on it.
				return value;
			}
			
			/**
			 * Define o valor da propriedade value.
			 */
			public void setValue(Object value) {
				this.value = value;
			}
			
		}
		
	}
	
}
