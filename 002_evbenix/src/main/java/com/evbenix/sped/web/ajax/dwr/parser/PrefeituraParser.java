/*
 * Converts a municipal-authority configuration between the web-service Prefeitura and
 * RemotePrefeitura, including its nested supplier XSD, municipality and state. The top-level
 * methods pass the nested objects to parser instances held in fields, and MunicipioParser in turn
 * calls ufParser, so one conversion walks Prefeitura, then Municipio, then Uf. The SOAP version
 * travels as an integer code on the remote side. Both helpers fall back to SOAP 1.1 and code 1 for
 * null or unknown input.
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

public class PrefeituraParser implements RemoteParserable<RemotePrefeitura, Prefeitura>{

	/**
	 * Each PrefeituraParser builds its own nested parsers; the inner classes are non-static and
	 * read ufParser from this enclosing instance.
	 */
	RemoteParserable<RemoteFornecedorXsd, FornecedorXsd> fornecedorXsdParser = new FornecedorXsdParser();
	RemoteParserable<RemoteMunicipio, Municipio> municipioParser = new MunicipioParser();  
	RemoteParserable<RemoteUf, Uf> ufParser = new UfParser();
	
	/**
	 * Created before ufParser is assigned during field initialization, which works because
	 * ufParser is read only when a conversion method runs, not at construction.
	 */
	private class MunicipioParser implements RemoteParserable<RemoteMunicipio, Municipio> {

		@Override
		public RemoteMunicipio beanToDWR(Municipio bean) throws RemoteException {
			if(bean == null) return null;
			RemoteMunicipio dwr = new RemoteMunicipio();
			dwr.setCodigoIBGE(bean.getCodigoIBGE());
			dwr.setNome(bean.getNome());
			// The state is converted by the enclosing ufParser, which returns null for a null
			// state, so a municipality without a state still converts.
			dwr.setUf(ufParser.beanToDWR(bean.getUf()));
			return dwr;
		}

		@Override
		public Municipio dwrToBean(RemoteMunicipio dwr) throws RemoteException {
			if(dwr == null) return null;
			Municipio bean = new Municipio();
			bean.setCodigoIBGE(dwr.getCodigoIBGE());
			bean.setNome(dwr.getNome());
			bean.setUf(ufParser.dwrToBean(dwr.getUf()));
			return bean;
		}
		
	}

	
	/**
	 * Flat copy of the state's code, name and abbreviation in each direction, with null mapped to
	 * null.
	 */
	private class UfParser implements RemoteParserable<RemoteUf, Uf> {

		@Override
		public RemoteUf beanToDWR(Uf bean) throws RemoteException {
			if(bean == null) return null;
			RemoteUf dwr = new RemoteUf();
			dwr.setCodigoUF(bean.getCodigoUF());
			dwr.setNome(bean.getNome());
			dwr.setSigla(bean.getSigla());
			return dwr;
		}

		@Override
		public Uf dwrToBean(RemoteUf dwr) throws RemoteException {
			if(dwr == null) return null;
			Uf bean = new Uf();
			bean.setCodigoUF(dwr.getCodigoUF());
			bean.setNome(dwr.getNome());
			bean.setSigla(dwr.getSigla());
			return bean;
		}
		
	}
	
	
	/**
	 * Returns null for a null bean; the nested parsers below return null for each missing nested
	 * object instead of failing.
	 */
	@Override
	public RemotePrefeitura beanToDWR(Prefeitura bean) throws RemoteException {
		if(bean == null) return null;
		
		RemotePrefeitura dwr = new RemotePrefeitura();
		dwr.setId(bean.getId());
		dwr.setFornecedorXsd(fornecedorXsdParser.beanToDWR(bean.getFornecedorXsd()));
		dwr.setMunicipio(municipioParser.beanToDWR(bean.getMunicipio()));
		dwr.setTempoConsultaLote(bean.getTempoConsultaLote());
		dwr.setTempoCriacaoLote(bean.getTempoCriacaoLote());
		dwr.setTempoTimeOut(bean.getTempoTimeOut());
		dwr.setUrlProducaoStatus(bean.getUrlProducaoStatus());
		dwr.setUrlProducaoRecepcao(bean.getUrlProducaoRecepcao());
		dwr.setUrlProducaoConsultaSituacaoLote(bean.getUrlProducaoConsultaSituacaoLote());
		dwr.setUrlProducaoConsultaLote(bean.getUrlProducaoConsultaLote());
		dwr.setUrlProducaoSincronismoDocumentos(bean.getUrlProducaoSincronismoDocumentos());
		dwr.setUrlProducaoCancelamentoDocumentos(bean.getUrlProducaoCancelamentoDocumentos());
		dwr.setUrlHomologacaoStatus(bean.getUrlHomologacaoStatus());
		dwr.setUrlHomologacaoRecepcao(bean.getUrlHomologacaoRecepcao());
		dwr.setUrlHomologacaoConsultaSituacaoLote(bean.getUrlHomologacaoConsultaSituacaoLote());
		dwr.setUrlHomologacaoConsultaLote(bean.getUrlHomologacaoConsultaLote());
		dwr.setUrlHomologacaoSincronismoDocumentos(bean.getUrlHomologacaoSincronismoDocumentos());
		dwr.setUrlHomologacaoCancelamentoDocumentos(bean.getUrlHomologacaoCancelamentoDocumentos());
		dwr.setUrlTesteInternoStatus(bean.getUrlTesteInternoStatus());
		dwr.setUrlTesteInternoRecepcao(bean.getUrlTesteInternoRecepcao());
		dwr.setUrlTesteInternoConsultaSituacaoLote(bean.getUrlTesteInternoConsultaSituacaoLote());
		dwr.setUrlTesteInternoConsultaLote(bean.getUrlTesteInternoConsultaLote());
		dwr.setUrlTesteInternoSincronismoDocumentos(bean.getUrlTesteInternoSincronismoDocumentos());
		dwr.setUrlTesteInternoCancelamentoDocumentos(bean.getUrlTesteInternoCancelamentoDocumentos());
		// A null factory becomes code 1, and SOAP_1_2 becomes 2.
		dwr.setSoapVersion(getCodeFromTipoSoapFactory(bean.getSoapFactory()));
		dwr.setTempoTimeOut(bean.getTempoTimeOut());
		return dwr;
	}


	/**
	 * There is no null check, so dwr must be non-null: getId is called on it directly, unlike the
	 * null handling in beanToDWR.
	 */
	@Override
	public Prefeitura dwrToBean(RemotePrefeitura dwr) throws RemoteException {
		Prefeitura bean = new Prefeitura();
		bean.setId(dwr.getId());
		bean.setFornecedorXsd(fornecedorXsdParser.dwrToBean(dwr.getFornecedorXsd()));
		bean.setMunicipio(municipioParser.dwrToBean(dwr.getMunicipio()));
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
		// A missing or unknown code becomes SOAP_1_1, so the bean always gets a non-null factory.
		bean.setSoapFactory(getTipoSoapFactory(dwr.getSoapVersion()));
		bean.setTempoTimeOut(dwr.getTempoTimeOut());
		return bean;
	}

	/**
	 * Only code 2 selects SOAP_1_2; null, 1 and any other value give SOAP_1_1. For example, code 3
	 * becomes SOAP_1_1 and is written back as 1 by getCodeFromTipoSoapFactory, so a round trip
	 * normalizes unknown codes to 1.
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
	 * The inverse of getTipoSoapFactory: SOAP_1_2 gives 2, and null or any other constant gives 1.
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
}
