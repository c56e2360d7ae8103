/*
 * Converts a prefeitura record in both directions between the web-service bean and the remote bean
 * used by the ajax layer. beanToDWR and dwrToBean copy the timing settings and the status,
 * reception, lot-query, synchronisation and cancellation URLs for the three environments field by
 * field. They hand the nested supplier XSD and municipio objects to delegate parsers held in
 * fields. The municipio parser in turn uses the shared ufParser for its nested Uf, so the nesting
 * runs Prefeitura, then Municipio, then Uf. The SOAP version is an integer code on the remote side
 * and a TipoSoapFactory on the bean side, and two private helpers translate between them.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFornecedorXsd;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteMunicipio;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePrefeitura;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteUf;
import com.evbenix.sped.ws.prefeitura.FornecedorXsd;
import com.evbenix.sped.ws.prefeitura.Municipio;
import com.evbenix.sped.ws.prefeitura.Prefeitura;
import com.evbenix.sped.ws.prefeitura.TipoSoapFactory;
import com.evbenix.sped.ws.prefeitura.Uf;

public class PrefeituraParser implements RemoteParserable<RemotePrefeitura, Prefeitura> {
	
	/**
	 * The delegates are created once per PrefeituraParser and reused for every conversion. The
	 * inner MunicipioParser reads ufParser only when it is called, not when it is built, so the
	 * declaration order of these fields does not matter.
	 */
	RemoteParserable<RemoteFornecedorXsd, FornecedorXsd> fornecedorXsdParser = new FornecedorXsdParser();
	RemoteParserable<RemoteMunicipio, Municipio> municipioParser = new MunicipioParser();
	RemoteParserable<RemoteUf, Uf> ufParser = new UfParser();

	@Override
	public RemotePrefeitura beanToDWR(Prefeitura bean) throws RemoteException {
		if (bean == null) {
			return null;
		}
		RemotePrefeitura remote = new RemotePrefeitura();
		remote.setId(bean.getId());
		remote.setFornecedorXsd(this.fornecedorXsdParser.beanToDWR(bean.getFornecedorXsd()));
		remote.setMunicipio(this.municipioParser.beanToDWR(bean.getMunicipio()));
		remote.setTempoConsultaLote(bean.getTempoConsultaLote());
		remote.setTempoCriacaoLote(bean.getTempoCriacaoLote());
		remote.setTempoTimeOut(bean.getTempoTimeOut());
		remote.setUrlProducaoStatus(bean.getUrlProducaoStatus());
		remote.setUrlProducaoRecepcao(bean.getUrlProducaoRecepcao());
		remote.setUrlProducaoConsultaSituacaoLote(bean.getUrlProducaoConsultaSituacaoLote());
		remote.setUrlProducaoConsultaLote(bean.getUrlProducaoConsultaLote());
		remote.setUrlProducaoSincronismoDocumentos(bean.getUrlProducaoSincronismoDocumentos());
		remote.setUrlProducaoCancelamentoDocumentos(bean.getUrlProducaoCancelamentoDocumentos());
		remote.setUrlHomologacaoStatus(bean.getUrlHomologacaoStatus());
		remote.setUrlHomologacaoRecepcao(bean.getUrlHomologacaoRecepcao());
		remote.setUrlHomologacaoConsultaSituacaoLote(bean.getUrlHomologacaoConsultaSituacaoLote());
		remote.setUrlHomologacaoConsultaLote(bean.getUrlHomologacaoConsultaLote());
		remote.setUrlHomologacaoSincronismoDocumentos(bean.getUrlHomologacaoSincronismoDocumentos());
		remote.setUrlHomologacaoCancelamentoDocumentos(bean.getUrlHomologacaoCancelamentoDocumentos());
		remote.setUrlTesteInternoStatus(bean.getUrlTesteInternoStatus());
		remote.setUrlTesteInternoRecepcao(bean.getUrlTesteInternoRecepcao());
		remote.setUrlTesteInternoConsultaSituacaoLote(bean.getUrlTesteInternoConsultaSituacaoLote());
		remote.setUrlTesteInternoConsultaLote(bean.getUrlTesteInternoConsultaLote());
		remote.setUrlTesteInternoSincronismoDocumentos(bean.getUrlTesteInternoSincronismoDocumentos());
		remote.setUrlTesteInternoCancelamentoDocumentos(bean.getUrlTesteInternoCancelamentoDocumentos());
		// The enum is reduced to an integer code for the remote side; a null or unmapped factory
		// becomes 1.
		remote.setSoapVersion(getCodeFromTipoSoapFactory(bean.getSoapFactory()));
		remote.setTempoTimeOut(bean.getTempoTimeOut());
		remote.setUrlTemplate(bean.getUrlTemplate());
		return remote;
	}

	@Override
	public Prefeitura dwrToBean(RemotePrefeitura dwr) throws RemoteException {
		Prefeitura bean = new Prefeitura();
		bean.setId(dwr.getId());
		bean.setFornecedorXsd(this.fornecedorXsdParser.dwrToBean(dwr.getFornecedorXsd()));
		bean.setMunicipio(this.municipioParser.dwrToBean(dwr.getMunicipio()));
		bean.setTempoConsultaLote(dwr.getTempoConsultaLote());
		bean.setTempoCriacaoLote(dwr.getTempoCriacaoLote());
		bean.setTempoTimeOut(dwr.getTempoTimeOut());
		bean.setUrlProducaoStatus(dwr.getUrlProducaoStatus());
		bean.setUrlProducaoRecepcao(dwr.getUrlProducaoRecepcao());
		bean.setUrlProducaoConsultaSituacaoLote(dwr.getUrlProducaoConsultaSituacaoLote());
		bean.setUrlProducaoConsultaLote(dwr.getUrlProducaoConsultaLote());
		bean.setUrlProducaoSincronismoDocumentos(dwr.getUrlProducaoSincronismoDocumentos());
		bean.setUrlProducaoCancelamentoDocumentos(dwr.getUrlProducaoCancelamentoDocumentos());
		bean.setUrlHomologacaoStatus(dwr.getUrlHomologacaoStatus());
		bean.setUrlHomologacaoRecepcao(dwr.getUrlHomologacaoRecepcao());
		bean.setUrlHomologacaoConsultaSituacaoLote(dwr.getUrlHomologacaoConsultaSituacaoLote());
		bean.setUrlHomologacaoConsultaLote(dwr.getUrlHomologacaoConsultaLote());
		bean.setUrlHomologacaoSincronismoDocumentos(dwr.getUrlHomologacaoSincronismoDocumentos());
		bean.setUrlHomologacaoCancelamentoDocumentos(dwr.getUrlHomologacaoCancelamentoDocumentos());
		bean.setUrlTesteInternoStatus(dwr.getUrlTesteInternoStatus());
		bean.setUrlTesteInternoRecepcao(dwr.getUrlTesteInternoRecepcao());
		bean.setUrlTesteInternoConsultaSituacaoLote(dwr.getUrlTesteInternoConsultaSituacaoLote());
		bean.setUrlTesteInternoConsultaLote(dwr.getUrlTesteInternoConsultaLote());
		bean.setUrlTesteInternoSincronismoDocumentos(dwr.getUrlTesteInternoSincronismoDocumentos());
		bean.setUrlTesteInternoCancelamentoDocumentos(dwr.getUrlTesteInternoCancelamentoDocumentos());
		// A missing or unknown code falls back to SOAP 1.1. For example, code 7 gives SOAP_1_1,
		// which beanToDWR later writes back as 1, so a round trip turns 7 into 1.
		bean.setSoapFactory(getTipoSoapFactory(dwr.getSoapVersion()));
		bean.setTempoTimeOut(dwr.getTempoTimeOut());
		bean.setUrlTemplate(dwr.getUrlTemplate());
		return bean;
	}

	/**
	 * Maps 2 to SOAP_1_2 and every other value, including null and 1, to SOAP_1_1. The null check
	 * must come before the switch, because switching on a null Integer throws
	 * NullPointerException.
	 */
	private TipoSoapFactory getTipoSoapFactory(Integer code) {
		if (code == null) {
			return TipoSoapFactory.SOAP_1_1;
		}
		switch (code) {
		case 1: return TipoSoapFactory.SOAP_1_1;
		case 2: return TipoSoapFactory.SOAP_1_2;
		default: return TipoSoapFactory.SOAP_1_1;
		}
	}

	/**
	 * Inverse of getTipoSoapFactory: SOAP_1_2 gives 2 and anything else gives 1. The null guard is
	 * needed because switching on a null enum reference throws NullPointerException.
	 */
	private Integer getCodeFromTipoSoapFactory(TipoSoapFactory factory) {
		if (factory == null) {
			return 1;
		}
		switch (factory) {
		case SOAP_1_1: return 1;
		case SOAP_1_2: return 2;
		default: return 1;
		}
	}

	/**
	 * A non-static inner class, so it can reach the enclosing parser's ufParser. It copies the
	 * IBGE code and name, converts the nested Uf, and returns null for null input in both
	 * directions.
	 */
	private class MunicipioParser implements RemoteParserable<RemoteMunicipio, Municipio> {

		@Override
		public RemoteMunicipio beanToDWR(Municipio bean) throws RemoteException {
			if (bean == null) {
				return null;
			}
			RemoteMunicipio remote = new RemoteMunicipio();
			remote.setCodigoIBGE(bean.getCodigoIBGE());
			remote.setNome(bean.getNome());
			remote.setUf(ufParser.beanToDWR(bean.getUf()));
			return remote;
		}

		@Override
		public Municipio dwrToBean(RemoteMunicipio dwr) throws RemoteException {
			if (dwr == null) {
				return null;
			}
			Municipio municipio = new Municipio();
			municipio.setCodigoIBGE(dwr.getCodigoIBGE());
			municipio.setNome(dwr.getNome());
			municipio.setUf(ufParser.dwrToBean(dwr.getUf()));
			return municipio;
		}

	}

	/**
	 * The leaf of the nesting: it copies code, name and sigla with no further delegation and maps
	 * null to null in both directions.
	 */
	private class UfParser implements RemoteParserable<RemoteUf, Uf> {

		@Override
		public RemoteUf beanToDWR(Uf bean) throws RemoteException {
			if (bean == null) {
				return null;
			}
			RemoteUf remote = new RemoteUf();
			remote.setCodigoUF(bean.getCodigoUF());
			remote.setNome(bean.getNome());
			remote.setSigla(bean.getSigla());
			return remote;
		}

		@Override
		public Uf dwrToBean(RemoteUf dwr) throws RemoteException {
			if (dwr == null) {
				return null;
			}
			Uf uf = new Uf();
			uf.setCodigoUF(dwr.getCodigoUF());
			uf.setNome(dwr.getNome());
			uf.setSigla(dwr.getSigla());
			return uf;
		}

	}

}
