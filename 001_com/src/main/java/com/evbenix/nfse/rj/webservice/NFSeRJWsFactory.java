/*
 * Supplies the RJ web service clients and monitor tasks to the NFS-e workflow. Each getter builds
 * a new instance, wired with the service name Nfse, the operation it calls and, where needed, the
 * ABRASF namespace. Lot reception, lot-result queries, lot queries, status checks and document
 * queries use RJ subclasses. Batch assembly and return handling use RJ tasks.
 */
package com.evbenix.nfse.rj.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.rj.monitor.MontarLoteRJTask;
import com.evbenix.nfse.rj.monitor.RetornoRpsRJTask;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeRJWsFactory extends NFSeWsFactory
{

  public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) 
  {
    return new WsRecepcaoLoteNFSeRJ(url, emitente);
  }
  
  public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
	return new WSRetRecepcaoNFSeRJ(url, emitente, "ConsultarSituacaoLoteRps", "Nfse");
  }
  
  public MontarLoteTask<NFSe> getMontarLoteTask()
  {
	return new MontarLoteRJTask();
  }
  
  public WSConsultaDocumento getWsConsultaDocumento(final String url, final Emitente emitente) {
	  return new WsConsultaDocumentoNFSeRJ(url, emitente, "Nfse", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
  }
  
  public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) 
  {
	// This namespace ends with a slash, but WsConsultaLoteRPsRJ ignores the argument and sets its
	// own namespace without one.
	return new WsConsultaLoteRPsRJ(url, emitente, "ConsultarLoteRps", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd/");
  }
  
  public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) 
  {
    return new WsStatusServicoNfseRJ(url, emitente);
  }
  
  public RetornoTask<NFSe> getRetornoTask(final Integer tipoAmbiente, final boolean scan) 
  {
	return new RetornoRpsRJTask(tipoAmbiente, scan);
  }
  
  public WSConsultaDocumento getWsConsultaDocumentoEntrada(final String url, final Emitente emitente) 
  {
    // This variant has no query client for entry documents, so callers receive null.
    return null;
  }
  
}
