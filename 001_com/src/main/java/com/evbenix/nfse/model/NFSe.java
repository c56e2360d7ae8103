/*
 * Extends the generic document contract with the data of the note the municipality issued and the
 * fields that returning and printing need. NFSeTO is the persistent implementation.
 */
package com.evbenix.nfse.model;

import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.TipoIntegracao;

public interface NFSe extends IDocumento {
	byte[] getXmlDadosNFSe();
	void setXmlDadosNFSe(byte[] xmlDadosNFSe);
	Long getNumeroNFSe();
	void setNumeroNFSe(Long numeroNFSe);
	String getChaveNFSe();
	void setChaveNFSe(String chaveNFSe);
	String getMunicipioTomador();
	void setMunicipioTomador(String municipioTomador);
	String getMunicipioPrestacao();
	void setMunicipioPrestacao(String municipioPrestacao);
	String getEmails();
	void setEmails(String emails);
	TipoIntegracao getTipoIntegracao();
	void setTipoIntegracao(TipoIntegracao tipoIntegracao);
	void setUrlImp(String urlImp);
	/**
	 * A boolean getter named get rather than is. NFSeTO persists it through a separate char flag.
	 */
	boolean getRetornoEnviado();
	void setRetornoEnviado(boolean retornoEnviado);
}
