/*
 * Converts an issuer attachment between the web-service bean and its DWR form. The logo travels
 * only toward the bean, and the certificate type only toward the remote object. The validity date
 * crosses in both directions through DateConverter.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteAnexoEmitente;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.web.util.FileTransferUtil;
import com.evbenix.sped.ws.emitente.AnexoEmitente;

public class AnexoEmitenteParser implements RemoteParserable<RemoteAnexoEmitente, AnexoEmitente> {

	@Override
	public RemoteAnexoEmitente beanToDWR(AnexoEmitente bean) throws RemoteException {
		if(bean==null)
			return null;
		
		RemoteAnexoEmitente remote=new RemoteAnexoEmitente();
		remote.setCodigo(bean.getCodigo());
		remote.setTipoCertificado(bean.getTipoCertificado());
		remote.setValidade(DateConverter.xmlCalendarToDate(bean.getValidadeCertificado()));
		
		return remote;
	}

	@Override
	public AnexoEmitente dwrToBean(RemoteAnexoEmitente dwr) throws RemoteException {
		if(dwr==null)
			return null;
		
		try{
			AnexoEmitente anexoEmitente=new AnexoEmitente();
			anexoEmitente.setCodigo(dwr.getCodigo());
			// Any failure in the file or date conversion is caught below and rethrown as
			// RemoteException, so the DWR caller gets one exception type.
			anexoEmitente.setLogo(FileTransferUtil.fileTransferToByteArray(dwr.getLogo()));
			anexoEmitente.setValidadeCertificado(DateConverter.dateToXmlCalendar(dwr.getValidade()));
			
			return anexoEmitente;
		}catch (Exception e) {
			throw new RemoteException(e);
		}
	}
}
