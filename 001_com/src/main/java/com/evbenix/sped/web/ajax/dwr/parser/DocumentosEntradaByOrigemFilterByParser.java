/*
 * Converts the filter for listing incoming documents by origin between the web-service bean and
 * its DWR form, in both directions. The six date bounds go through DateConverter in each
 * direction. The origin enums travel as their constant names, so the browser sees plain strings.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.entrada.ws.DocumentosEntradaByOrigemFilterBy;
import com.evbenix.entrada.ws.OrigemEmailDocumentoStatus;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteDocumentosEntradaByOrigemFilterBy;
import com.evbenix.sped.web.util.DateConverter;

import java.util.ArrayList;
import java.util.List;

public class DocumentosEntradaByOrigemFilterByParser implements RemoteParserable<RemoteDocumentosEntradaByOrigemFilterBy, DocumentosEntradaByOrigemFilterBy> 
{
	@Override
	public RemoteDocumentosEntradaByOrigemFilterBy beanToDWR(
			DocumentosEntradaByOrigemFilterBy bean) throws RemoteException 
	{
		// There is no null check, so the bean must be non-null.
		RemoteDocumentosEntradaByOrigemFilterBy remote = new RemoteDocumentosEntradaByOrigemFilterBy();
		remote.setCodigoEmpresa			(bean.getCodigoEmpresa			());
		remote.setDataEmissaoInicial	(DateConverter.xmlCalendarToDate(bean.getDataEmissaoInicial()		));
		remote.setDataEmissaoFinal		(DateConverter.xmlCalendarToDate(bean.getDataEmissaoFinal()));
		remote.setDataRecebimentoInicial(DateConverter.xmlCalendarToDate(bean.getDataRecebimentoInicial()	));
		remote.setDataRecebimentoFinal	(DateConverter.xmlCalendarToDate(bean.getDataRecebimentoFinal()		));
		remote.setDataRegistroInicial	(DateConverter.xmlCalendarToDate(bean.getDataRegistroInicial()		));
		remote.setDataRegistroFinal		(DateConverter.xmlCalendarToDate(bean.getDataRegistroFinal()		));
		remote.setStatus				(bean.getStatus					());
		
		List<String> origens = new ArrayList<String>();
		// Each origin is sent as its exact enum constant name, for example the constant's name()
		// text, not a label.
		for(OrigemEmailDocumentoStatus origem : bean.getOrigens())
			origens.add(origem.name());
		
		remote.setOrigens(origens);
		
		return remote;
	}

	@Override
	public DocumentosEntradaByOrigemFilterBy dwrToBean(
			RemoteDocumentosEntradaByOrigemFilterBy remote) throws RemoteException 
	{
		DocumentosEntradaByOrigemFilterBy bean = new DocumentosEntradaByOrigemFilterBy();
		bean.setCodigoEmpresa					(remote.getCodigoEmpresa			());
		// Each Date bound is converted back to an XML calendar. The three ranges are emission,
		// receipt and registration.
		bean.setDataEmissaoInicial				(DateConverter.dateToXmlCalendar(remote.getDataEmissaoInicial			()));
		bean.setDataEmissaoFinal				(DateConverter.dateToXmlCalendar(remote.getDataEmissaoFinal			()));
		bean.setDataRecebimentoInicial			(DateConverter.dateToXmlCalendar(remote.getDataRecebimentoInicial	()));
		bean.setDataRecebimentoFinal			(DateConverter.dateToXmlCalendar(remote.getDataRecebimentoFinal		()));
		bean.setDataRegistroInicial				(DateConverter.dateToXmlCalendar(remote.getDataRegistroInicial		()));
		bean.setDataRegistroFinal				(DateConverter.dateToXmlCalendar(remote.getDataRegistroFinal			()));
		bean.setStatus							(remote.getStatus					());
		
		// Origins are appended to the list the bean's getter returns. Each name must match a
		// constant exactly, including case. valueOf throws IllegalArgumentException for any other
		// text and NullPointerException for a null entry.
		for(String origem : remote.getOrigens())
			bean.getOrigens().add(OrigemEmailDocumentoStatus.valueOf(origem));
		
		return bean;
	}
}
