/*
 * Converts a profile with its emitente, fila and menu lists between the ws.login Perfil bean and
 * the RemotePerfil exchanged over DWR. beanToDWR fills three local lists, links each converted
 * menu back to the RemotePerfil it builds, and sets the lists once the loops finish. dwrToBean
 * appends into the lists that the new Perfil returns from its getters. Menus are delegated to
 * MenuUsuarioParser, and the class holds no fields, so calls do not affect one another.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFila;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteMenu;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePerfil;
import com.evbenix.sped.ws.login.Emitente;
import com.evbenix.sped.ws.login.Fila;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.ArrayList;
import java.util.List;

/**
 * Same mapping as PerfilParser, but for the com.evbenix.sped.ws.login types, using MenuUsuarioParser
 * and PrinterTypeUtil.printerTypeValue2.
 */
public class PerfilUsuarioParser implements RemoteParserable< RemotePerfil, Perfil >{

	/**
	 * Returns null for a null profile. The bean's emitentes, filas and menus lists must be
	 * non-null. Administrador is copied in this direction, as dwrToBean reads it.
	 */
	public RemotePerfil beanToDWR(Perfil bean) throws RemoteException {
		if( bean == null )
			return null;
		
		RemotePerfil perfil = new RemotePerfil();
		
		perfil.setAdministrador( bean.isAdministrador() );
		perfil.setCodigo( bean.getCodigoPerfil() );
		perfil.setDescricao( bean.getDescricao() );
		perfil.setVerificaEmitente( bean.isVerificaEmitente() );
		perfil.setVerificaFila( bean.isVerificaFila() );
		
		List<RemoteEmitente> emitentes = new ArrayList<RemoteEmitente>();
		
		// Only the fields below reach RemoteEmitente; numero, complemento, email, telefone, the
		// two String flags and inscricaoEstadual, which dwrToBean reads, are not written here.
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

			// Example: isAtiva() true gives 'S' and false gives 'N'; dwrToBean turns 'S' back into
			// true and any other char into false, so each flag keeps its value over a round trip.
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
			// The string written by stringValue is read back by printerTypeValue2 in dwrToBean, so
			// both must agree on the text for each printer type.
			rFila.setTpImpressoraContingencia( PrinterTypeUtil.stringValue( fila.getTpImpressoraContingencia() ) );
			rFila.setTpImpressoraNormal( PrinterTypeUtil.stringValue( fila.getTpImpressoraNormal() ) );
			rFila.setViasContingencia( fila.getViasContingencia() );
			rFila.setViasNormal( fila.getViasNormal() );
			
			filas.add( rFila );
		}

		List<RemoteMenu> menus = new ArrayList<RemoteMenu>();
		RemoteMenu rMenu;
		
		MenuUsuarioParser menup = new MenuUsuarioParser();
		
		// Each menu is converted before the null check, so a null entry in the bean list still
		// reaches MenuUsuarioParser.beanToDWR; only a null result is skipped.
		for ( Menu menu : bean.getMenus() ) {
			rMenu = menup.beanToDWR(menu);
			if( rMenu != null ){
				// The menu is linked to this same RemotePerfil, whose lists are set just below, so
				// the finished profile is reachable through the link.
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
	 * Returns null for a null remote profile; unlike PerfilParser, filas has no guard here, so
	 * dwr's emitentes, filas and menus lists must all be non-null.
	 */
	public Perfil dwrToBean( RemotePerfil dwr) throws RemoteException {
		if( dwr == null )
			return null;
		
		Perfil perfil = new Perfil();
		
		perfil.setAdministrador( dwr.getAdministrador() );
		perfil.setCodigoPerfil( dwr.getCodigo() );
		perfil.setDescricao( dwr.getDescricao() );
		perfil.setVerificaEmitente( dwr.isVerificaEmitente() );

		Emitente emit;
		// Appends into perfil.getEmitentes(), relying on that getter returning a modifiable list
		// kept by the Perfil.
		for ( RemoteEmitente emitRemote : dwr.getEmitentes() ) {
			emit = new Emitente();

			// Character unboxing: a null flag throws NullPointerException, and any value but 'S'
			// maps to false.
			emit.setAtivo( emitRemote.getAtivo().charValue() == 'S' );
			emit.setBairro( emitRemote.getBairro() );
			emit.setCep( emitRemote.getCep() );
			emit.setCnpj( emitRemote.getCnpj() );
			emit.setCodigo( emitRemote.getCodigo() );
			emit.setCodigoMunicipio( emitRemote.getCodigoMunicipio() );
			emit.setFantasia( emitRemote.getFantasia() );
			// Two distinct fields: getIestadual feeds setInscricaoEstadual, and
			// getInscricaoEstadual feeds setInscEstadual.
			emit.setInscricaoEstadual( emitRemote.getIestadual() );
			emit.setLogradouro( emitRemote.getLogradouro() );
			emit.setNumero( emitRemote.getNumero() );
			emit.setComplemento( emitRemote.getComplemento() );
			emit.setEmail( emitRemote.getEmail() );
			emit.setTelefone( emitRemote.getTelefone() );
			// String flags: null maps to false, "S" to true, and any other text to false.
			emit.setIncentivadorCultural( emitRemote.getIncentivadorCultural() == null ? false : "S".equals( emitRemote.getIncentivadorCultural() ) ? true : false );
			emit.setOptanteSimplesNacional( emitRemote.getOptanteSimplesNacional() == null ? false : "S".equals( emitRemote.getOptanteSimplesNacional() ) ? true : false );
			emit.setInscEstadual( emitRemote.getInscricaoEstadual() );
			emit.setMunicipio( emitRemote.getMunicipio() );
			emit.setRazaoSocial( emitRemote.getRazaoSocial() );
			emit.setUf( emitRemote.getUf() );
			
			perfil.getEmitentes().add( emit );
		}

		Fila fila;
		// An empty list adds nothing, but a null list throws NullPointerException here.
		for ( RemoteFila rFila : dwr.getFilas() ) {
			fila = new Fila();

			// Every Character flag in this block must be non-null, because each one is unboxed
			// with charValue().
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
			// printerTypeValue2 is the variant used with the login types, where PerfilParser uses
			// printerTypeValue3; it reads the text that stringValue produces in beanToDWR.
			fila.setTpImpressoraContingencia( PrinterTypeUtil.printerTypeValue2( rFila.getTpImpressoraContingencia() ) );
			fila.setTpImpressoraNormal( PrinterTypeUtil.printerTypeValue2( rFila.getTpImpressoraNormal() ) );
			fila.setViasContingencia( rFila.getViasContingencia() );
			fila.setViasNormal( rFila.getViasNormal() );
			
			perfil.getFilas().add( fila );
		}

		MenuUsuarioParser menuP = new MenuUsuarioParser();
		Menu menu;
		// Results of MenuUsuarioParser.dwrToBean are added without a null filter, and no
		// back-reference to the profile is set.
		for ( RemoteMenu rMenu : dwr.getMenus() ) {
			menu = menuP.dwrToBean(rMenu);
			perfil.getMenus().add(menu);
		}
		
		return perfil;
	}
}
