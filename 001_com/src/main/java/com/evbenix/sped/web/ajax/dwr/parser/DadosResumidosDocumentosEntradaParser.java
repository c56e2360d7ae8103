/*
 * Converts summary data of an incoming document into its DWR form for the browser, one way only.
 * The document status becomes a small integer code through getStatusCode, which is public and
 * static so callers can also use it alone.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.entrada.ws.DadosResumidosDocumentoEntrada;
import com.evbenix.entrada.ws.DocumentoEntradaStatus;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteDadosResumidosDocumentoEntrada;
import com.evbenix.sped.web.util.DateConverter;

public class DadosResumidosDocumentosEntradaParser implements 
		RemoteParserable<RemoteDadosResumidosDocumentoEntrada, DadosResumidosDocumentoEntrada> 
{

	@Override
	public RemoteDadosResumidosDocumentoEntrada beanToDWR(
			DadosResumidosDocumentoEntrada bean) throws RemoteException 
	{
		if(bean == null)
			return null;
		
		RemoteDadosResumidosDocumentoEntrada remote = new RemoteDadosResumidosDocumentoEntrada();
		remote.setCodigoEmitente					(bean.getCodigoEmitente()	);
		// The XML emission date is turned into a Date by DateConverter.
		remote.setDataEmissao						(DateConverter.xmlCalendarToDate(bean.getDataEmissao()));
		remote.setNomeEmissor						(bean.getNomeEmissor()		);
		remote.setChave								(bean.getChave()			);
		remote.setNumero							(bean.getNumero()			);
		remote.setSerie								(bean.getSerie()			);
		remote.setOrigem							(bean.getOrigem()			);
		remote.setProtocolo							(bean.getProtocolo()		);
		remote.setMotivoSefaz						(bean.getMotivoSefaz()		);
		remote.setStatusSefaz						(bean.getStatusSefaz()		);
		// The status is sent as an int code, not as the enum.
		remote.setStatus							(getStatusCode(bean.getStatus()));
		remote.setStatusManifestacaoDestinatario	(bean.getStatusManifestacaoDestinatario());
		
		return remote;
	}
	
	@Override
	public DadosResumidosDocumentoEntrada dwrToBean(
			RemoteDadosResumidosDocumentoEntrada dwr) throws RemoteException 
	{
		// The reverse direction is not mapped and always returns null.
		return null;
	}
	
	/**
	 * CONHECIDO and CONHECIDO_SEM_XML both give 5, so the code cannot tell them apart. A null
	 * status or any status not listed gives 99.
	 */
	public static int getStatusCode(DocumentoEntradaStatus status)
	{
		     if(status == DocumentoEntradaStatus.RECEBIDO)						return 0;
		else if(status == DocumentoEntradaStatus.VERIFICADO_INVALIDO)			return 1;
		else if(status == DocumentoEntradaStatus.VERIFICADO_VALIDO)				return 2;
		else if(status == DocumentoEntradaStatus.CANCELADO)						return 3;
		else if(status == DocumentoEntradaStatus.ACEITO)						return 4;
		else if(status == DocumentoEntradaStatus.CONHECIDO)						return 5;
		else if(status == DocumentoEntradaStatus.CONHECIDO_SEM_XML)				return 5;
		else return 99;
	}
}
