package com.evbenix.guardian.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for parametroReplicacao complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="parametroReplicacao">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="horaFinal" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="horaInicial" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="intervaloExecucao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="servidorJMS" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tipoExecucao" type="{http://ws.guardian.evbenix.com/}tipoExecucao" minOccurs="0"/>
 *         &lt;element name="topicoJMS" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroReplicacao", propOrder = { "horaFinal",
		"horaInicial", "intervaloExecucao", "servidorJMS", "tipoExecucao",
		"topicoJMS" })
public class ParametroReplicacao {

	// No range is enforced on the hour or interval fields. Any int or null is accepted and sent as
	// is.
	protected Integer horaFinal;
	// horaInicial follows horaFinal in propOrder because the order is alphabetical. The wire
	// sequence depends on propOrder alone.
	protected Integer horaInicial;
	protected Integer intervaloExecucao;
	// servidorJMS and topicoJMS are plain strings with no format check here. Null leaves the
	// element out.
	protected String servidorJMS;
	// Null when the element is absent. Otherwise it holds one of the three TipoExecucao constants.
	protected TipoExecucao tipoExecucao;
	protected String topicoJMS;

	/**
	 * Gets the value of the horaFinal property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getHoraFinal() {
		return horaFinal;
	}

	/**
	 * Sets the value of the horaFinal property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setHoraFinal(Integer value) {
		this.horaFinal = value;
	}

	/**
	 * Gets the value of the horaInicial property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getHoraInicial() {
		return horaInicial;
	}

	/**
	 * Sets the value of the horaInicial property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setHoraInicial(Integer value) {
		this.horaInicial = value;
	}

	/**
	 * Gets the value of the intervaloExecucao property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getIntervaloExecucao() {
		return intervaloExecucao;
	}

	/**
	 * Sets the value of the intervaloExecucao property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setIntervaloExecucao(Integer value) {
		this.intervaloExecucao = value;
	}

	/**
	 * Gets the value of the servidorJMS property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getServidorJMS() {
		return servidorJMS;
	}

	/**
	 * Sets the value of the servidorJMS property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setServidorJMS(String value) {
		this.servidorJMS = value;
	}

	/**
	 * Gets the value of the tipoExecucao property.
	 * 
	 * @return possible object is {@link TipoExecucao }
	 * 
	 */
	public TipoExecucao getTipoExecucao() {
		return tipoExecucao;
	}

	/**
	 * Sets the value of the tipoExecucao property.
	 * 
	 * @param value
	 *            allowed object is {@link TipoExecucao }
	 * 
	 */
	public void setTipoExecucao(TipoExecucao value) {
		this.tipoExecucao = value;
	}

	/**
	 * Gets the value of the topicoJMS property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTopicoJMS() {
		return topicoJMS;
	}

	/**
	 * Sets the value of the topicoJMS property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTopicoJMS(String value) {
		this.topicoJMS = value;
	}

}
