/*
 * Declares access to IBoleto records keyed by document chave and emitente code, narrowed by a
 * sequence number for a single boleto, plus removal across a list of document codes.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.IBoleto;

import java.util.List;

public interface BoletoDAO {

	public IBoleto newInstance();

	public IBoleto getBoleto(String chave, Integer codigoEmitente, Integer numeroSequencia);

	public List<IBoleto> getBoletosByDocumento(String chave, Integer codigoEmitente);

	public void removerBoletos(List<String> codigosDocumentos, Integer codigoEmitente);

}
