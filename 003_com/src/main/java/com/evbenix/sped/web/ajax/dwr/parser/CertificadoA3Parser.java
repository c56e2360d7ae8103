/*
 * Turns an A3 certificate bean into its DWR form, rendering the validity window as formatted text.
 * The reverse direction always throws.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteCertificadoA3;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.emitente.CertificadoA3;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CertificadoA3Parser implements RemoteParserable<RemoteCertificadoA3, CertificadoA3>{
	/**
	 * The shared pattern uses hh, the 1 to 12 hour field with no AM/PM marker, so a time of
	 * 14:05:09 prints as 02:05:09.
	 */
	private static final SimpleDateFormat yyyymmddhhmmss=new SimpleDateFormat("yyyy/MM/dd' 'hh:mm:ss");

	@Override
	public RemoteCertificadoA3 beanToDWR(CertificadoA3 bean) throws RemoteException {
		RemoteCertificadoA3 remote=new RemoteCertificadoA3();
		remote.setAlias(bean.getAlias());
		remote.setDescricao(bean.getDescricao());
		
		Date inicioValidade=DateConverter.xmlCalendarToDate(bean.getInicioValidade());
		Date finalValidade=DateConverter.xmlCalendarToDate(bean.getFinalValidade());
		
		remote.setInicioValidade(yyyymmddhhmmss.format(inicioValidade));
		remote.setFinalValidade(yyyymmddhhmmss.format(finalValidade));
		
		return remote;
	}

	@Override
	public CertificadoA3 dwrToBean(RemoteCertificadoA3 dwr) throws RemoteException {
		// Always throws, so callers must not send certificates back through this parser.
		throw new RemoteException("Não implementado");
	}
}
