/*
 * Carries one document's summary as a JAXB-bound bean whose fields are read and written directly
 * because of field access. Each scalar field has a plain getter and setter. The list of Empresa
 * entries has only a getter, which creates the list lazily.
 */
package com.evbenix.portal.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder must name every bound field, so a new field needs an entry here or JAXB rejects the
 * class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadosResumidosDocumento", propOrder = {
	    "chave",
	    "cnpjEmissor",
	    "emissao",
	    "empresas",
	    "numero",
	    "protocolo",
	    "recebimento",
	    "serie",
	    "tipoEnvio",
	    "tipoImpressao"
	})
public class DadosResumidosDocumento {

	protected String chave;
	
    // Wrapper types here and below let a missing element stay null instead of becoming zero.
    protected Long cnpjEmissor;
   
    protected XMLGregorianCalendar emissao;
    
    // The schema marks the list required and nillable; JAXB fills it through the field, since
    // there is no setter.
    @XmlElement(required = true, nillable = true)
    protected List<Empresa> empresas;
    
    protected Long numero;
    
    protected String protocolo;
    
    protected XMLGregorianCalendar recebimento;
    
    protected String serie;
    
    protected Integer tipoEnvio;
    
    protected Integer tipoImpressao;

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public Long getCnpjEmissor() {
		return cnpjEmissor;
	}

	public void setCnpjEmissor(Long cnpjEmissor) {
		this.cnpjEmissor = cnpjEmissor;
	}

	public XMLGregorianCalendar getEmissao() {
		return emissao;
	}

	public void setEmissao(XMLGregorianCalendar emissao) {
		this.emissao = emissao;
	}

	// The getter creates an empty ArrayList on first call and returns the live list, so it never
	// returns null and callers add Empresa entries to it in place.
	public List<Empresa> getEmpresas() {
		  if (empresas == null) {
	            empresas = new ArrayList<Empresa>();
	        }
		return empresas;
	}

	public Long getNumero() {
		return numero;
	}

	public void setNumero(Long numero) {
		this.numero = numero;
	}

	public String getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	public XMLGregorianCalendar getRecebimento() {
		return recebimento;
	}

	public void setRecebimento(XMLGregorianCalendar recebimento) {
		this.recebimento = recebimento;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Integer getTipoEnvio() {
		return tipoEnvio;
	}

	public void setTipoEnvio(Integer tipoEnvio) {
		this.tipoEnvio = tipoEnvio;
	}

	public Integer getTipoImpressao() {
		return tipoImpressao;
	}

	public void setTipoImpressao(Integer tipoImpressao) {
		this.tipoImpressao = tipoImpressao;
	}

	

}
