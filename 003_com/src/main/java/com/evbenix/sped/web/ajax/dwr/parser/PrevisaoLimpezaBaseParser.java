/*
 * Converts a PrevisaoLimpezaBase to a RemotePrevisaoLimpezaBase and back. Both methods copy the
 * same twenty-four counts: eight categories (Cancelamentos, DocEntrada, Documentos,
 * DocumentosHomologacao, Historico, Impressoes, Inutilizacoes, Lotes) in each of three groups
 * named Antes, Depois and Rest. Every count passes through the same null check, so a missing value
 * arrives as 0. Neither method keeps state, and the two can be called in any order.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePrevisaoLimpezaBase;
import com.evbenix.sped.ws.emitente.PrevisaoLimpezaBase;

/**
 * Holds no fields, so each call depends only on its argument and builds a fresh target object.
 */
public class PrevisaoLimpezaBaseParser implements RemoteParserable<RemotePrevisaoLimpezaBase, PrevisaoLimpezaBase> {

	/**
	 * Builds the remote copy by reading the argument field by field, without changing it; the
	 * returned object is always newly created.
	 */
	@Override
	public RemotePrevisaoLimpezaBase beanToDWR(PrevisaoLimpezaBase previsaoLimpezaBase) throws RemoteException {
		RemotePrevisaoLimpezaBase dwr = new RemotePrevisaoLimpezaBase();
		
		// The ternary unboxes the getter's value and turns null into 0: a null AntesCancelamentos
		// gives 0, and a value of 12 gives 12. The reverse method does the same, so a null that
		// makes a round trip comes back as 0, and null and zero cannot be told apart afterwards.
		dwr.setAntesCancelamentos(previsaoLimpezaBase.getAntesCancelamentos() == null ? 0 : previsaoLimpezaBase.getAntesCancelamentos());
		dwr.setAntesDocEntrada(previsaoLimpezaBase.getAntesDocEntrada() == null ? 0 : previsaoLimpezaBase.getAntesDocEntrada());
		dwr.setAntesDocumentos(previsaoLimpezaBase.getAntesDocumentos() == null ? 0 : previsaoLimpezaBase.getAntesDocumentos());
		dwr.setAntesDocumentosHomologacao(previsaoLimpezaBase.getAntesDocumentosHomologacao() == null ? 0 : previsaoLimpezaBase.getAntesDocumentosHomologacao());
		dwr.setAntesHistorico(previsaoLimpezaBase.getAntesHistorico() == null ? 0 : previsaoLimpezaBase.getAntesHistorico());
		// The source getter here is spelled getAntesimpressoes with a lower-case i, while the
		// target setter is setAntesImpressoes. dwrToBean pairs the spellings the other way round,
		// so a rename has to touch both places.
		dwr.setAntesImpressoes(previsaoLimpezaBase.getAntesimpressoes() == null ? 0 : previsaoLimpezaBase.getAntesimpressoes());
		dwr.setAntesInutilizacoes(previsaoLimpezaBase.getAntesInutilizacoes() == null ? 0 : previsaoLimpezaBase.getAntesInutilizacoes());
		dwr.setAntesLotes(previsaoLimpezaBase.getAntesLotes() == null ? 0 : previsaoLimpezaBase.getAntesLotes());
		
		// Depois block: the same eight categories in the same order as the Antes block, with the
		// same zero default.
		dwr.setDepoisCancelamentos(previsaoLimpezaBase.getDepoisCancelamentos() == null ? 0 : previsaoLimpezaBase.getDepoisCancelamentos());
		dwr.setDepoisDocEntrada(previsaoLimpezaBase.getDepoisDocEntrada() == null ? 0 : previsaoLimpezaBase.getDepoisDocEntrada());
		dwr.setDepoisDocumentos(previsaoLimpezaBase.getDepoisDocumentos() == null ? 0 : previsaoLimpezaBase.getDepoisDocumentos());
		dwr.setDepoisDocumentosHomologacao(previsaoLimpezaBase.getDepoisDocumentosHomologacao() == null ? 0 : previsaoLimpezaBase.getDepoisDocumentosHomologacao());
		dwr.setDepoisHistorico(previsaoLimpezaBase.getDepoisHistorico() == null ? 0 : previsaoLimpezaBase.getDepoisHistorico());
		dwr.setDepoisImpressoes(previsaoLimpezaBase.getDepoisImpressoes() == null ? 0 : previsaoLimpezaBase.getDepoisImpressoes());
		dwr.setDepoisInutilizacoes(previsaoLimpezaBase.getDepoisInutilizacoes() == null ? 0 : previsaoLimpezaBase.getDepoisInutilizacoes());
		dwr.setDepoisLotes(previsaoLimpezaBase.getDepoisLotes() == null ? 0 : previsaoLimpezaBase.getDepoisLotes());
		
		// Rest block. A field added to either class must be added here in its group and again in
		// dwrToBean, because every value is copied by an explicit line.
		dwr.setRestCancelamentos(previsaoLimpezaBase.getRestCancelamentos() == null ? 0 : previsaoLimpezaBase.getRestCancelamentos());
		dwr.setRestDocEntrada(previsaoLimpezaBase.getRestDocEntrada() == null ? 0 : previsaoLimpezaBase.getRestDocEntrada());
		dwr.setRestDocumentos(previsaoLimpezaBase.getRestDocumentos() == null ? 0 : previsaoLimpezaBase.getRestDocumentos());
		dwr.setRestDocumentosHomologacao(previsaoLimpezaBase.getRestDocumentosHomologacao() == null ? 0 : previsaoLimpezaBase.getRestDocumentosHomologacao());
		dwr.setRestHistorico(previsaoLimpezaBase.getRestHistorico() == null ? 0 : previsaoLimpezaBase.getRestHistorico());
		dwr.setRestImpressoes(previsaoLimpezaBase.getRestImpressoes() == null ? 0 : previsaoLimpezaBase.getRestImpressoes());
		dwr.setRestInutilizacoes(previsaoLimpezaBase.getRestInutilizacoes() == null ? 0 : previsaoLimpezaBase.getRestInutilizacoes());
		dwr.setRestLotes(previsaoLimpezaBase.getRestLotes() == null ? 0 : previsaoLimpezaBase.getRestLotes());
		
		return dwr;
	}

	/**
	 * Maps values coming back from the remote side, mirroring beanToDWR line for line.
	 */
	@Override
	public PrevisaoLimpezaBase dwrToBean(RemotePrevisaoLimpezaBase previsaoLimpezaBase) throws RemoteException {
		// Despite its name, the local dwr holds the PrevisaoLimpezaBase being built, not a remote
		// bean.
		PrevisaoLimpezaBase dwr = new PrevisaoLimpezaBase();
		
		dwr.setAntesCancelamentos(previsaoLimpezaBase.getAntesCancelamentos() == null ? 0 : previsaoLimpezaBase.getAntesCancelamentos());
		dwr.setAntesDocEntrada(previsaoLimpezaBase.getAntesDocEntrada() == null ? 0 : previsaoLimpezaBase.getAntesDocEntrada());
		dwr.setAntesDocumentos(previsaoLimpezaBase.getAntesDocumentos() == null ? 0 : previsaoLimpezaBase.getAntesDocumentos());
		dwr.setAntesDocumentosHomologacao(previsaoLimpezaBase.getAntesDocumentosHomologacao() == null ? 0 : previsaoLimpezaBase.getAntesDocumentosHomologacao());
		dwr.setAntesHistorico(previsaoLimpezaBase.getAntesHistorico() == null ? 0 : previsaoLimpezaBase.getAntesHistorico());
		// This mirrors the spelling in beanToDWR: the bean's setter is setAntesimpressoes, while
		// the remote getter is getAntesImpressoes.
		dwr.setAntesimpressoes(previsaoLimpezaBase.getAntesImpressoes() == null ? 0 : previsaoLimpezaBase.getAntesImpressoes());
		dwr.setAntesInutilizacoes(previsaoLimpezaBase.getAntesInutilizacoes() == null ? 0 : previsaoLimpezaBase.getAntesInutilizacoes());
		dwr.setAntesLotes(previsaoLimpezaBase.getAntesLotes() == null ? 0 : previsaoLimpezaBase.getAntesLotes());
		
		dwr.setDepoisCancelamentos(previsaoLimpezaBase.getDepoisCancelamentos() == null ? 0 : previsaoLimpezaBase.getDepoisCancelamentos());
		dwr.setDepoisDocEntrada(previsaoLimpezaBase.getDepoisDocEntrada() == null ? 0 : previsaoLimpezaBase.getDepoisDocEntrada());
		dwr.setDepoisDocumentos(previsaoLimpezaBase.getDepoisDocumentos() == null ? 0 : previsaoLimpezaBase.getDepoisDocumentos());
		dwr.setDepoisDocumentosHomologacao(previsaoLimpezaBase.getDepoisDocumentosHomologacao() == null ? 0 : previsaoLimpezaBase.getDepoisDocumentosHomologacao());
		dwr.setDepoisHistorico(previsaoLimpezaBase.getDepoisHistorico() == null ? 0 : previsaoLimpezaBase.getDepoisHistorico());
		dwr.setDepoisImpressoes(previsaoLimpezaBase.getDepoisImpressoes() == null ? 0 : previsaoLimpezaBase.getDepoisImpressoes());
		dwr.setDepoisInutilizacoes(previsaoLimpezaBase.getDepoisInutilizacoes() == null ? 0 : previsaoLimpezaBase.getDepoisInutilizacoes());
		dwr.setDepoisLotes(previsaoLimpezaBase.getDepoisLotes() == null ? 0 : previsaoLimpezaBase.getDepoisLotes());
		
		// A null remote count is stored as 0 here too; for example, a null getRestLotes() gives
		// setRestLotes(0).
		dwr.setRestCancelamentos(previsaoLimpezaBase.getRestCancelamentos() == null ? 0 : previsaoLimpezaBase.getRestCancelamentos());
		dwr.setRestDocEntrada(previsaoLimpezaBase.getRestDocEntrada() == null ? 0 : previsaoLimpezaBase.getRestDocEntrada());
		dwr.setRestDocumentos(previsaoLimpezaBase.getRestDocumentos() == null ? 0 : previsaoLimpezaBase.getRestDocumentos());
		dwr.setRestDocumentosHomologacao(previsaoLimpezaBase.getRestDocumentosHomologacao() == null ? 0 : previsaoLimpezaBase.getRestDocumentosHomologacao());
		dwr.setRestHistorico(previsaoLimpezaBase.getRestHistorico() == null ? 0 : previsaoLimpezaBase.getRestHistorico());
		dwr.setRestImpressoes(previsaoLimpezaBase.getRestImpressoes() == null ? 0 : previsaoLimpezaBase.getRestImpressoes());
		dwr.setRestInutilizacoes(previsaoLimpezaBase.getRestInutilizacoes() == null ? 0 : previsaoLimpezaBase.getRestInutilizacoes());
		dwr.setRestLotes(previsaoLimpezaBase.getRestLotes() == null ? 0 : previsaoLimpezaBase.getRestLotes());
		
		return dwr;
	}

	
}
