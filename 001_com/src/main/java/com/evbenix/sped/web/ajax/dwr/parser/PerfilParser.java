/*
 * Maps a profile and its emitente, fila and menu lists between the ws.perfil Perfil bean and the
 * RemotePerfil sent over DWR, with one method for each direction. beanToDWR fills three local
 * lists, links each converted menu back to the RemotePerfil it is building, and sets the lists on
 * that profile after the loops. dwrToBean instead appends straight into the lists that the new
 * Perfil returns from its getters. Menus are delegated to MenuParser and printer types to
 * PrinterTypeUtil, so a change in either affects both directions. The class holds no fields, so
 * calls are independent of each other.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFila;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteMenu;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePerfil;
import com.evbenix.sped.ws.perfil.Emitente;
import com.evbenix.sped.ws.perfil.Fila;
import com.evbenix.sped.ws.perfil.Menu;
import com.evbenix.sped.ws.perfil.Perfil;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts profiles between the com.evbenix.sped.ws.perfil types and the DWR Remote beans. Flags are
 * 'S'/'N' characters on the remote side and booleans on the bean side.
 */
public class PerfilParser implements RemoteParserable< RemotePerfil, Perfil >{

	/**
	 * Returns null for a null bean; otherwise the bean's emitentes, filas and menus lists are
	 * walked by for-each loops, so each list must be non-null or a NullPointerException is thrown.
	 */
	public RemotePerfil beanToDWR(Perfil bean) throws RemoteException {
		if( bean == null )
			return null;
		
		RemotePerfil perfil = new RemotePerfil();
		
		perfil.setCodigo( bean.getCodigoPerfil() );
		perfil.setVerificaEmitente( bean.isVerificaEmitente() );
		perfil.setVerificaFila( bean.isVerificaFila() );
		perfil.setDescricao( bean.getDescricao() );
		perfil.setAdministrador( bean.isAdministrador() );
		
		List<RemoteEmitente> emitentes = new ArrayList<RemoteEmitente>();
		
		// Only the fields below reach RemoteEmitente; numero, complemento, email, telefone,
		// incentivadorCultural, optanteSimplesNacional and inscricaoEstadual, which dwrToBean
		// reads, are not written here.
		for ( Emitente emitente : bean.getEmitentes() ) {
			RemoteEmitente rEmitente = new RemoteEmitente();

			rEmitente.setAtivo( emitente.isAtivo() ? 'S' : 'N');
			rEmitente.setBairro( emitente.getBairro() );
			rEmitente.setCep( emitente.getCep() );
			rEmitente.setCnpj( emitente.getCnpj() );
			rEmitente.setCodigo( emitente.getCodigo() );
			rEmitente.setCodigoMunicipio( emitente.getCodigoMunicipio() );
			rEmitente.setFantasia( emitente.getFantasia() );
			rEmitente.setIestadual( emitente.getInscricaoEstadual() );
			rEmitente.setLogradouro( emitente.getLogradouro() );
			rEmitente.setMunicipio( emitente.getMunicipio() );
			rEmitente.setRazaoSocial( emitente.getRazaoSocial() );
			rEmitente.setUf( emitente.getUf() );
			
			emitentes.add( rEmitente );
		}

		List<RemoteFila> filas = new ArrayList<RemoteFila>();
		
		for ( Fila fila : bean.getFilas() ) {
			RemoteFila rFila = new RemoteFila();

			// Example: isAtiva() true gives 'S' and false gives 'N'; dwrToBean maps 'S' back to
			// true and every other char to false, so each flag survives a round trip.
			rFila.setAtiva( fila.isAtiva() ? 'S' : 'N' );
			rFila.setCapturaRemota( fila.isCapturaRemota() ? 'S' : 'N' );
			rFila.setCodigo( fila.getCodigo() );
			rFila.setContingenciaAutomatica( fila.isContingenciaAutomatica() ? 'S' : 'N' );
			rFila.setDiretorioLeitura( fila.getDiretorio() );
			rFila.setImpressaoAutomatica( fila.isImpressaoAutomatica() ? 'S' : 'N' );
			rFila.setImpressaoRemota( fila.isImpressaoRemota() ? 'S' : 'N' );
			rFila.setImpressoraContingencia( fila.getImpressoraContingencia() );
			rFila.setImpressoraNormal( fila.getImpressoraNormal() );
			rFila.setModeloContingencia( fila.getModeloContingencia() );
			rFila.setModeloNormal( fila.getModeloNormal() );
			rFila.setNome( fila.getNome() );
			rFila.setPreImpressao( fila.isPreImpressao() ? 'S' : 'N' );
			rFila.setRetornoRemoto( fila.isRetornoRemoto() ? 'S' : 'N' );
			// Printer types travel as strings on the remote side and are read back by
			// printerTypeValue3 in dwrToBean, so the two methods must agree on the text for each
			// type.
			rFila.setTpImpressoraContingencia( PrinterTypeUtil.stringValue( fila.getTpImpressoraContingencia() ) );
			rFila.setTpImpressoraNormal( PrinterTypeUtil.stringValue( fila.getTpImpressoraNormal() ) );
			rFila.setViasContingencia( fila.getViasContingencia() );
			rFila.setViasNormal( fila.getViasNormal() );
			
			filas.add( rFila );
		}

		List<RemoteMenu> menus = new ArrayList<RemoteMenu>();
		RemoteMenu rMenu;
		
		// A single MenuParser instance converts every menu in the loop.
		MenuParser menup = new MenuParser();
		
		for ( Menu menu : bean.getMenus() ) {
			// Null entries in the bean's menu list are skipped, so the remote list can be shorter
			// than the source list.
			if( menu != null ){
				rMenu = menup.beanToDWR(menu);
				// The back-reference is the same RemotePerfil object that is returned, so the
				// lists set on it below are visible through each menu.
				rMenu.setPerfil( perfil );
				menus.add( rMenu );
			}
		}
		
		perfil.setEmitentes( emitentes );
		perfil.setFilas( filas );
		perfil.setMenus( menus );
		
		
		return perfil;
	}

	/**
	 * Returns null for a null remote profile; dwr's emitentes and menus lists are iterated with no
	 * null check and must be non-null, while filas may be null or empty.
	 */
	public Perfil dwrToBean( RemotePerfil dwr) throws RemoteException {
		if( dwr == null )
			return null;
		
		Perfil perfil = new Perfil();
		
		perfil.setAdministrador( dwr.getAdministrador() );
		perfil.setCodigoPerfil( dwr.getCodigo() );
		perfil.setVerificaEmitente( dwr.isVerificaEmitente() );
		perfil.setVerificaFila( dwr.isVerificaFila() );
		perfil.setDescricao( dwr.getDescricao() );

		Emitente emit;
		// Each Emitente is appended to the list returned by perfil.getEmitentes(), so this relies
		// on that getter giving back a modifiable list held by the new Perfil.
		for ( RemoteEmitente emitRemote : dwr.getEmitentes() ) {
			emit = new Emitente();

			// getAtivo() returns a Character that is unboxed here, so a null flag throws
			// NullPointerException; any value other than 'S', including 's', maps to false.
			emit.setAtivo( emitRemote.getAtivo().charValue() == 'S' );
			emit.setBairro( emitRemote.getBairro() );
			emit.setCep( emitRemote.getCep() );
			emit.setCnpj( emitRemote.getCnpj() );
			emit.setCodigo( emitRemote.getCodigo() );
			emit.setCodigoMunicipio( emitRemote.getCodigoMunicipio() );
			emit.setFantasia( emitRemote.getFantasia() );
			// Two distinct fields: getIestadual feeds setInscricaoEstadual, and
			// getInscricaoEstadual feeds setInscEstadual, so swapping them moves values into the
			// wrong bean field.
			emit.setInscricaoEstadual( emitRemote.getIestadual() );
			emit.setLogradouro( emitRemote.getLogradouro() );
			emit.setNumero( emitRemote.getNumero() );
			emit.setComplemento( emitRemote.getComplemento() );
			emit.setEmail( emitRemote.getEmail() );
			emit.setTelefone( emitRemote.getTelefone() );
			// These two flags are Strings rather than Characters: null maps to false, "S" to true,
			// and any other text such as "N" or "s" to false.
			emit.setIncentivadorCultural( emitRemote.getIncentivadorCultural() == null ? false : "S".equals( emitRemote.getIncentivadorCultural() ) ? true : false );
			emit.setOptanteSimplesNacional( emitRemote.getOptanteSimplesNacional() == null ? false : "S".equals( emitRemote.getOptanteSimplesNacional() ) ? true : false );
			emit.setInscEstadual( emitRemote.getInscricaoEstadual() );
			emit.setMunicipio( emitRemote.getMunicipio() );
			emit.setRazaoSocial( emitRemote.getRazaoSocial() );
			emit.setUf( emitRemote.getUf() );
			
			perfil.getEmitentes().add( emit );
		}

		Fila fila;
		// Only filas is guarded, so a null or empty remote list leaves the bean's filas list
		// unchanged.
		if( dwr.getFilas() != null && !dwr.getFilas().isEmpty() ){
			for ( RemoteFila rFila : dwr.getFilas() ) {
				fila = new Fila();
	
				// Each Character flag below is unboxed in the same way, so every one of these
				// getters must return non-null.
				fila.setAtiva( rFila.getAtiva().charValue() == 'S' );
				fila.setCapturaRemota( rFila.getCapturaRemota().charValue() == 'S' );
				fila.setCodigo( rFila.getCodigo() );
				fila.setContingenciaAutomatica( rFila.getContingenciaAutomatica().charValue() == 'S' );
				fila.setDiretorio( rFila.getDiretorioLeitura() );
				fila.setImpressaoAutomatica( rFila.getImpressaoAutomatica().charValue() == 'S' );
				fila.setImpressaoRemota( rFila.getImpressaoRemota().charValue() == 'S' );
				fila.setImpressoraContingencia( rFila.getImpressoraContingencia() );
				fila.setImpressoraNormal( rFila.getImpressoraNormal() );
				fila.setModeloContingencia( rFila.getModeloContingencia() );
				fila.setModeloNormal( rFila.getModeloNormal() );
				fila.setNome( rFila.getNome() );
				fila.setPreImpressao( rFila.getPreImpressao().charValue() == 'S' );
				fila.setRetornoRemoto( rFila.getRetornoRemoto().charValue() == 'S' );
				// printerTypeValue3 reverses the PrinterTypeUtil.stringValue text written by
				// beanToDWR.
				fila.setTpImpressoraContingencia( PrinterTypeUtil.printerTypeValue3( rFila.getTpImpressoraContingencia() ) );
				fila.setTpImpressoraNormal( PrinterTypeUtil.printerTypeValue3( rFila.getTpImpressoraNormal() ) );
				fila.setViasContingencia( rFila.getViasContingencia() );
				fila.setViasNormal( rFila.getViasNormal() );
				
				perfil.getFilas().add( fila );
			}
		}

		MenuParser menuP = new MenuParser();
		Menu menu;
		// Each result of MenuParser.dwrToBean is added as is; unlike beanToDWR, no null filter is
		// applied and no back-reference to the profile is set.
		for ( RemoteMenu rMenu : dwr.getMenus() ) {
			menu = menuP.dwrToBean(rMenu);
			perfil.getMenus().add(menu);
		}
		
		return perfil;
	}
}
