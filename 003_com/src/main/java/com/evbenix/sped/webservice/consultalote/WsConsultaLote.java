/*
 * Contract for asking about a batch's processing result, which comes back as text. One overload
 * also takes an XML path string.
 */
package com.evbenix.sped.webservice.consultalote;

import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public interface WsConsultaLote {
	
	String consultaLote(Lote<?> lote) throws ServiceException, IOException;
	
	String consultaLote(Lote<?> lote, String caminhoXML) throws ServiceException, IOException;
	
}
