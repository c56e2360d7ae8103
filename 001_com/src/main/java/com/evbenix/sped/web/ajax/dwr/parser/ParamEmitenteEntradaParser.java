/*
 * Converts ParametroEmitenteEntrada beans to and from RemoteParamEmitenteEntrada objects, copying
 * each field and translating the representations that differ between the two sides. Nullable
 * Boolean flags become 'S' or 'N', the integration form string is reduced to its first character,
 * and the HTTP method enum is encoded as 0 for GET and 1 otherwise. Both methods return null for
 * null input and create a fresh object on each call.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.parametroentradaemitente.MetodoRequisicaoEntradaHTTP;
import com.evbenix.parametroentradaemitente.ParametroEmitenteEntrada;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada;

public class ParamEmitenteEntradaParser implements RemoteParserable<RemoteParamEmitenteEntrada, ParametroEmitenteEntrada>{

	@Override
	public RemoteParamEmitenteEntrada beanToDWR(ParametroEmitenteEntrada bean) throws RemoteException {
		if(bean == null)
			return null;
		RemoteParamEmitenteEntrada dwr = new RemoteParamEmitenteEntrada();
		dwr.setCodigoEmitente(bean.getCodigoEmitente());
		dwr.setTipoAmbiente(bean.getTipoAmbiente());
		dwr.setSchema(bean.getSchemaPackage());
		// Only the first character of formaIntegracao is kept, so "XYZ" becomes 'X' and dwrToBean
		// restores just "X"; an empty string makes charAt throw StringIndexOutOfBoundsException.
		dwr.setFormaRetorno(bean.getFormaIntegracao()!=null?bean.getFormaIntegracao().charAt(0):null);
		dwr.setDiretorioRetorno(bean.getDiretorioRetorno());
		// A null Boolean counts as false, so null and false both become 'N'; the same rule applies
		// to the two flags at the end.
		dwr.setAtivo(bean.isAtivo()!=null&&bean.isAtivo()?'S':'N');
		dwr.setUrlNotaEntrada(bean.getUrlNotaEntrada());
		dwr.setUrlNotaEntradaCancelada(bean.getUrlNotaEntradaCancelada());
		// Only GET maps to 0; POST, any other enum value and null all map to 1.
		if(bean.getMetodoRequisicaoHttp() == MetodoRequisicaoEntradaHTTP.GET) {
			dwr.setMetodoRequisicaoHTTP(0);
		} else {
			dwr.setMetodoRequisicaoHTTP(1);
		}
		dwr.setScriptNotaEntrada(bean.getScriptNotaEntrada());
		dwr.setScriptNotaEntradaCancelada(bean.getScriptNotaEntradaCancelada());
		dwr.setUrlConexao(bean.getUrlConexao());
		dwr.setUsuarioConexao(bean.getUsuarioConexao());
		dwr.setSenhaConexao(bean.getSenhaConexao());
		dwr.setBancoRetorno(bean.getBancoRetorno());
		dwr.setHost(bean.getHostBanco());
		dwr.setPorta(bean.getPortaBanco());
		dwr.setInstancia(bean.getInstanciaBanco());
		dwr.setProduto(bean.getProduto());
		dwr.setGerarEventoAutomaticamente(bean.isGerarEventoAutomaticamente()!=null&&bean.isGerarEventoAutomaticamente()?'S':'N');
		dwr.setHabilitarImportacaoSefaz( bean.isHabilitarImportacaoSefaz()!=null&&bean.isHabilitarImportacaoSefaz()?'S':'N');
		return dwr;
	}

	@Override
	public ParametroEmitenteEntrada dwrToBean(RemoteParamEmitenteEntrada dwr) throws RemoteException {
		if(dwr == null)
			return null;
		ParametroEmitenteEntrada bean = new ParametroEmitenteEntrada();
		bean.setCodigoEmitente(dwr.getCodigoEmitente());
		bean.setTipoAmbiente(dwr.getTipoAmbiente());
		bean.setSchemaPackage(dwr.getSchema());
		// String.valueOf produces a one-character string, the inverse of the charAt in beanToDWR.
		bean.setFormaIntegracao(dwr.getFormaRetorno()!=null?String.valueOf(dwr.getFormaRetorno()):null);
		bean.setDiretorioRetorno(dwr.getDiretorioRetorno());
		bean.setUrlNotaEntrada(dwr.getUrlNotaEntrada());
		bean.setUrlNotaEntradaCancelada(dwr.getUrlNotaEntradaCancelada());
		// Any code other than 0 is read as POST, so a null method on the bean comes back as POST
		// after a round trip.
		if(dwr.getMetodoRequisicaoHTTP() == 0) {
			bean.setMetodoRequisicaoHttp(MetodoRequisicaoEntradaHTTP.GET);
		} else {
			bean.setMetodoRequisicaoHttp(MetodoRequisicaoEntradaHTTP.POST);
		}
		bean.setScriptNotaEntrada(dwr.getScriptNotaEntrada());
		bean.setScriptNotaEntradaCancelada(dwr.getScriptNotaEntradaCancelada());
		bean.setUrlConexao(dwr.getUrlConexao());
		bean.setUsuarioConexao(dwr.getUsuarioConexao());
		bean.setSenhaConexao(dwr.getSenhaConexao());
		bean.setBancoRetorno(dwr.getBancoRetorno());
		bean.setHostBanco(dwr.getHost());
		bean.setPortaBanco(dwr.getPorta());
		bean.setInstanciaBanco(dwr.getInstancia());
		bean.setProduto(dwr.getProduto());
		// Anything but an uppercase 'S', including null, leaves ativo false.
		if(dwr.getAtivo() != null && dwr.getAtivo() == 'S' )
			bean.setAtivo(true);
		else
			bean.setAtivo(false);
		bean.setHabilitarImportacaoSefaz(dwr.getHabilitarImportacaoSefaz ()!=null&&dwr.getHabilitarImportacaoSefaz ()=='S');
		bean.setGerarEventoAutomaticamente(dwr.getGerarEventoAutomaticamente()!=null&&dwr.getGerarEventoAutomaticamente() == 'S');
		
		return bean;
	}

}
