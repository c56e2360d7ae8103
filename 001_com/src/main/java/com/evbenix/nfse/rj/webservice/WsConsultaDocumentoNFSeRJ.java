/*
 * Resolves a document's series for NFS-e queries. It starts from the parent's value, and when the
 * UTILIZA_SERIE_DOCUMENTO setting is TRUE in any letter case, it replaces that value with the
 * series stored on the document found by key for this emitter.
 */
package com.evbenix.nfse.rj.webservice;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.sql.SQLException;

import org.apache.log4j.Logger;

public class WsConsultaDocumentoNFSeRJ extends WsConsultaDocumentoNFSe
{
  private static Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeRJ.class);
	
  public WsConsultaDocumentoNFSeRJ(String url, Emitente emitente, String serviceName, String xmlNs) {
	super(url, emitente, serviceName, xmlNs);
  }
  
  @Override
  public String getSerie(String chave)
  {
    // The parent value is kept when the setting is off, when no document is found, or when the
    // lookup fails.
    String serie = super.getSerie(chave);
	  
    String utilizaSerieDocumento = ConfigCache.INSTANCE.getString("UTILIZA_SERIE_DOCUMENTO");
    
    if(utilizaSerieDocumento != null && "TRUE".equalsIgnoreCase(utilizaSerieDocumento))
    {
      try
      {
        IDocumento doc = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, getEmitente());
        if(doc != null)
          serie = doc.getSerie();
      }
      catch (SQLException e)
      {
		// A database failure is logged and swallowed, so the query goes on with the parent series.
		LOGGER.error("Erro ao obter documento pela chave " + chave, e);
      }
    }
    return serie;
  }
}
