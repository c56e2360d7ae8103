/*
 * Maps number-range voiding summaries to their DWR form. The status is sent as the enum's ordinal,
 * and the reverse direction returns null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteDadosResumidosInutilizacao;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.inutilizacao.DadosResumidosInutilizacao;

public class DadosResumidosInutilizacaoParser implements RemoteParserable<RemoteDadosResumidosInutilizacao, DadosResumidosInutilizacao>{

	@Override
	public RemoteDadosResumidosInutilizacao beanToDWR(DadosResumidosInutilizacao bean) throws RemoteException {
		if(bean==null)
			return null;
		
		RemoteDadosResumidosInutilizacao remote=new RemoteDadosResumidosInutilizacao();
		remote.setCodigoEmitente(bean.getCodigoEmitente());
		remote.setDataRecebimento(DateConverter.xmlCalendarToDate(bean.getDataRecebimento()));
		remote.setIdentificador(bean.getIdentificador());
		remote.setJustificativa(bean.getJustificativa());
		remote.setMotivo(bean.getMotivo());
		remote.setNumeroFinal(bean.getNumeroFinal());
		remote.setNumeroInicial(bean.getNumeroInicial());
		remote.setProtocolo(bean.getProtocolo());
		remote.setSerie(bean.getSerie());
		remote.setStatusSEFAZ(bean.getStatusSEFAZ());
		// ordinal() follows declaration order in the enum, so reordering its constants changes the
		// numbers sent. A null status throws NullPointerException.
		remote.setStatus(bean.getStatus().ordinal());
		
		return remote;
	}

	@Override
	public DadosResumidosInutilizacao dwrToBean(RemoteDadosResumidosInutilizacao dwr) throws RemoteException {
		// Always returns null, so a remote object cannot be converted back.
		return null;
	}
}
