/*
 * DWR transfer bean for an emitter. It carries identity (codigo, razaoSocial, fantasia, cnpj and
 * two state-registration strings), an address (logradouro, numero, complemento, bairro, cep,
 * municipality name and code, uf), contact data, a GMT offset and three single-character flags.
 * Every field is a wrapper or object type, so each may be null when the page leaves it unset, and
 * no setter validates or normalizes its input. Numeric identifiers are held as numbers, which
 * affects how they are shown.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * An emitter for DWR. The flags ativo, incentivadorCultural and optanteSimplesNacional hold 'S' or 'N'.
 */
@DataTransferObject
public class RemoteEmitente implements Serializable {

	private static final long serialVersionUID = 1185026549825081575L;

	private @RemoteProperty Integer codigo;
	private @RemoteProperty String razaoSocial;
	private @RemoteProperty String fantasia;
	/**
	 * A Long, so leading zeros are lost: a CNPJ such as 01234567000189 arrives as 1234567000189
	 * and must be padded back to 14 digits for display.
	 */
	private @RemoteProperty Long cnpj;
	/**
	 * iestadual and inscricaoEstadual are two independent string fields, and this class keeps no
	 * link between them.
	 */
	private @RemoteProperty String iestadual;
	private @RemoteProperty String inscricaoEstadual;
	private @RemoteProperty String logradouro;
	/**
	 * Text rather than a number, so values such as S/N or 12A fit.
	 */
	private @RemoteProperty String numero;
	private @RemoteProperty String complemento;
	private @RemoteProperty String bairro;
	/**
	 * Also a Long: a CEP such as 01310100 loses its leading zero and needs padding back to 8
	 * digits.
	 */
	private @RemoteProperty Long cep;
	/**
	 * The municipality name here and codigoMunicipio below are set separately, and nothing checks
	 * that they agree.
	 */
	private @RemoteProperty String municipio;
	private @RemoteProperty Integer codigoMunicipio;
	/**
	 * A Byte, so it holds a numeric code in the range -128 to 127, not a two-letter abbreviation.
	 */
	private @RemoteProperty Byte uf;
	private @RemoteProperty String email;
	private @RemoteProperty String telefone;
	/**
	 * An Integer offset whose unit this class does not fix.
	 */
	private @RemoteProperty Integer gmt;
	/**
	 * The three flags are Character objects, so they can be null as well as 'S' or 'N', and
	 * nothing here rejects other characters.
	 */
	private @RemoteProperty Character incentivadorCultural;
	private @RemoteProperty Character optanteSimplesNacional;
	private @RemoteProperty Character ativo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String fantasia) {
		this.fantasia = fantasia;
	}

	public Long getCnpj() {
		return cnpj;
	}

	public void setCnpj(Long cnpj) {
		this.cnpj = cnpj;
	}

	public String getIestadual() {
		return iestadual;
	}

	public void setIestadual(String iestadual) {
		this.iestadual = iestadual;
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public Long getCep() {
		return cep;
	}

	public void setCep(Long cep) {
		this.cep = cep;
	}

	public String getMunicipio() {
		return municipio;
	}

	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	public Integer getCodigoMunicipio() {
		return codigoMunicipio;
	}

	public void setCodigoMunicipio(Integer codigoMunicipio) {
		this.codigoMunicipio = codigoMunicipio;
	}

	public Byte getUf() {
		return uf;
	}

	public void setUf(Byte uf) {
		this.uf = uf;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public Integer getGmt() {
		return gmt;
	}

	public void setGmt(Integer gmt) {
		this.gmt = gmt;
	}

	public Character getIncentivadorCultural() {
		return incentivadorCultural;
	}

	public void setIncentivadorCultural(Character incentivadorCultural) {
		this.incentivadorCultural = incentivadorCultural;
	}

	public Character getOptanteSimplesNacional() {
		return optanteSimplesNacional;
	}

	public void setOptanteSimplesNacional(Character optanteSimplesNacional) {
		this.optanteSimplesNacional = optanteSimplesNacional;
	}

	public Character getAtivo() {
		return ativo;
	}

	public void setAtivo(Character ativo) {
		this.ativo = ativo;
	}
}
