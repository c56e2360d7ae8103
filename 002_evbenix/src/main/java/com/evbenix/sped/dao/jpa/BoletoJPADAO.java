/*
 * Loads and deletes the payment-slip records of a fiscal document, reaching the document key and
 * the emitente code through the slip's composite key path pk.documentoFiscal.pk.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.BoletoDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.IBoleto;
import com.evbenix.sped.model.to.BoletoTO;

import java.util.List;

public class BoletoJPADAO implements BoletoDAO{

	public IBoleto newInstance(){
		return new BoletoTO();
	}
	
	@SuppressWarnings("unchecked")
	public List<IBoleto> getBoletosByDocumento(String chave,Integer codigoEmitente){
		String query = "select n from "+BoletoTO.class.getName()+
			" n where n.pk.documentoFiscal.pk.chave = :chave and n.pk.documentoFiscal.pk.emitente.codigo = :codigoEmitente";
		return JPAUtil.<IBoleto>retornarObjetos(query,new Parametro("chave",chave),
				new Parametro("codigoEmitente",codigoEmitente));
	}
	
	/**
	 * ordem, the third key part, picks one slip among those of the same document and emitente.
	 */
	public IBoleto getBoleto(String chave, Integer codigoEmitente, Integer ordem){
		String query = "select n from "+BoletoTO.class.getName()+
				" n where n.pk.documentoFiscal.pk.chave = :chave" +
				" and n.pk.documentoFiscal.pk.emitente.codigo = :codigoEmitente" +
				" and n.pk.ordem = :ordem";
		return (IBoleto) JPAUtil.retornarObjeto(query, 
				new Parametro("chave",chave),
				new Parametro("codigoEmitente",codigoEmitente), 
				new Parametro("ordem", ordem));
	}
	
	public void removerBoletos(List<String> chaves,Integer codigoEmitente){
		// A null or empty key list skips the statement, so no delete is ever sent with an empty in
		// list.
		if(chaves != null && chaves.size() > 0){
			// Bulk HQL delete: it runs without loading entities, so BoletoTO instances already in
			// memory are not touched.
			String query = "delete from "+BoletoTO.class.getName() +" where pk.documentoFiscal.pk.chave in (:chaves) and pk.documentoFiscal.pk.emitente.codigo = :codigoEmitente";
			JPAUtil.executeUpdate(query, new Parametro("chaves",chaves), new Parametro("codigoEmitente",codigoEmitente));
		}
	}
	
}
