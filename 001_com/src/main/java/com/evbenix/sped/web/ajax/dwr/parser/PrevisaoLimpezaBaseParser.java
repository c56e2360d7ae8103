/*
 * Copies a set of record counts in both directions between the web-service bean and the remote
 * bean, replacing every absent count with zero. The counts cover eleven categories: cancelamentos,
 * doc entrada, documentos rejeitados, documentos erro XSD, historico, impressoes, inutilizacoes,
 * lotes, doc duplicados, eventos rejeitados and eventos erro XSD. Each category has an Agora, a
 * Depois and an Excluir variant, 33 fields per direction. The two methods mirror each other line
 * for line, so a field added to only one of them is silently dropped on the other leg of the trip.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePrevisaoLimpezaBase;
import com.evbenix.sped.ws.emitente.PrevisaoLimpezaBase;

public class PrevisaoLimpezaBaseParser implements RemoteParserable<RemotePrevisaoLimpezaBase, PrevisaoLimpezaBase> {

	@Override
	public RemotePrevisaoLimpezaBase beanToDWR(PrevisaoLimpezaBase bean) throws RemoteException {
		RemotePrevisaoLimpezaBase remote = new RemotePrevisaoLimpezaBase();
		// The conditional yields a primitive, and the null test runs before the value branch is
		// unboxed, so a null count never reaches unboxing. For example, a null
		// getAgoraCancelamentos() gives 0, while 12 stays 12.
		remote.setAgoraCancelamentos(bean.getAgoraCancelamentos() == null ? 0 : bean.getAgoraCancelamentos());
		remote.setAgoraDocEntrada(bean.getAgoraDocEntrada() == null ? 0 : bean.getAgoraDocEntrada());
		remote.setAgoraDocumentosRejeitados(bean.getAgoraDocumentosRejeitados() == null ? 0 : bean.getAgoraDocumentosRejeitados());
		remote.setAgoraDocumentosErroXSD(bean.getAgoraDocumentosErroXSD() == null ? 0 : bean.getAgoraDocumentosErroXSD());
		remote.setAgoraHistorico(bean.getAgoraHistorico() == null ? 0 : bean.getAgoraHistorico());
		remote.setAgoraImpressoes(bean.getAgoraImpressoes() == null ? 0 : bean.getAgoraImpressoes());
		remote.setAgoraInutilizacoes(bean.getAgoraInutilizacoes() == null ? 0 : bean.getAgoraInutilizacoes());
		remote.setAgoraLotes(bean.getAgoraLotes() == null ? 0 : bean.getAgoraLotes());
		// Depois counts for the first eight categories, with the same null-to-zero rule.
		remote.setDepoisCancelamentos(bean.getDepoisCancelamentos() == null ? 0 : bean.getDepoisCancelamentos());
		remote.setDepoisDocEntrada(bean.getDepoisDocEntrada() == null ? 0 : bean.getDepoisDocEntrada());
		remote.setDepoisDocumentosRejeitados(bean.getDepoisDocumentosRejeitados() == null ? 0 : bean.getDepoisDocumentosRejeitados());
		remote.setDepoisDocumentosErroXSD(bean.getDepoisDocumentosErroXSD() == null ? 0 : bean.getDepoisDocumentosErroXSD());
		remote.setDepoisHistorico(bean.getDepoisHistorico() == null ? 0 : bean.getDepoisHistorico());
		remote.setDepoisImpressoes(bean.getDepoisImpressoes() == null ? 0 : bean.getDepoisImpressoes());
		remote.setDepoisInutilizacoes(bean.getDepoisInutilizacoes() == null ? 0 : bean.getDepoisInutilizacoes());
		remote.setDepoisLotes(bean.getDepoisLotes() == null ? 0 : bean.getDepoisLotes());
		// Excluir counts for the same eight categories.
		remote.setExcluirCancelamentos(bean.getExcluirCancelamentos() == null ? 0 : bean.getExcluirCancelamentos());
		remote.setExcluirDocEntrada(bean.getExcluirDocEntrada() == null ? 0 : bean.getExcluirDocEntrada());
		remote.setExcluirDocumentosRejeitados(bean.getExcluirDocumentosRejeitados() == null ? 0 : bean.getExcluirDocumentosRejeitados());
		remote.setExcluirDocumentosErroXSD(bean.getExcluirDocumentosErroXSD() == null ? 0 : bean.getExcluirDocumentosErroXSD());
		remote.setExcluirHistorico(bean.getExcluirHistorico() == null ? 0 : bean.getExcluirHistorico());
		remote.setExcluirImpressoes(bean.getExcluirImpressoes() == null ? 0 : bean.getExcluirImpressoes());
		remote.setExcluirInutilizacoes(bean.getExcluirInutilizacoes() == null ? 0 : bean.getExcluirInutilizacoes());
		remote.setExcluirLotes(bean.getExcluirLotes() == null ? 0 : bean.getExcluirLotes());
		// The duplicated-document and event categories come after the first 24 fields, each again
		// in Agora, Depois and Excluir form. Each setter is independent, so their position in the
		// sequence has no effect on the result.
		remote.setAgoraDocDuplicados(bean.getAgoraDocDuplicados() == null ? 0 : bean.getAgoraDocDuplicados());
		remote.setDepoisDocDuplicados(bean.getDepoisDocDuplicados() == null ? 0 : bean.getDepoisDocDuplicados());
		remote.setExcluirDocDuplicados(bean.getExcluirDocDuplicados() == null ? 0 : bean.getExcluirDocDuplicados());
		remote.setAgoraEventosRejeitados(bean.getAgoraEventosRejeitados() == null ? 0 : bean.getAgoraEventosRejeitados());
		remote.setDepoisEventosRejeitados(bean.getDepoisEventosRejeitados() == null ? 0 : bean.getDepoisEventosRejeitados());
		remote.setExcluirEventosRejeitados(bean.getExcluirEventosRejeitados() == null ? 0 : bean.getExcluirEventosRejeitados());
		remote.setAgoraEventosErroXSD(bean.getAgoraEventosErroXSD() == null ? 0 : bean.getAgoraEventosErroXSD());
		remote.setDepoisEventosErroXSD(bean.getDepoisEventosErroXSD() == null ? 0 : bean.getDepoisEventosErroXSD());
		remote.setExcluirEventosErroXSD(bean.getExcluirEventosErroXSD() == null ? 0 : bean.getExcluirEventosErroXSD());
		return remote;
	}

	@Override
	public PrevisaoLimpezaBase dwrToBean(RemotePrevisaoLimpezaBase dwr) throws RemoteException {
		PrevisaoLimpezaBase bean = new PrevisaoLimpezaBase();
		bean.setAgoraCancelamentos(dwr.getAgoraCancelamentos() == null ? 0 : dwr.getAgoraCancelamentos());
		bean.setAgoraDocEntrada(dwr.getAgoraDocEntrada() == null ? 0 : dwr.getAgoraDocEntrada());
		bean.setAgoraDocumentosRejeitados(dwr.getAgoraDocumentosRejeitados() == null ? 0 : dwr.getAgoraDocumentosRejeitados());
		bean.setAgoraDocumentosErroXSD(dwr.getAgoraDocumentosErroXSD() == null ? 0 : dwr.getAgoraDocumentosErroXSD());
		bean.setAgoraHistorico(dwr.getAgoraHistorico() == null ? 0 : dwr.getAgoraHistorico());
		bean.setAgoraImpressoes(dwr.getAgoraImpressoes() == null ? 0 : dwr.getAgoraImpressoes());
		bean.setAgoraInutilizacoes(dwr.getAgoraInutilizacoes() == null ? 0 : dwr.getAgoraInutilizacoes());
		bean.setAgoraLotes(dwr.getAgoraLotes() == null ? 0 : dwr.getAgoraLotes());
		// Depois counts for the first eight categories, in the same order as in beanToDWR.
		bean.setDepoisCancelamentos(dwr.getDepoisCancelamentos() == null ? 0 : dwr.getDepoisCancelamentos());
		bean.setDepoisDocEntrada(dwr.getDepoisDocEntrada() == null ? 0 : dwr.getDepoisDocEntrada());
		bean.setDepoisDocumentosRejeitados(dwr.getDepoisDocumentosRejeitados() == null ? 0 : dwr.getDepoisDocumentosRejeitados());
		bean.setDepoisDocumentosErroXSD(dwr.getDepoisDocumentosErroXSD() == null ? 0 : dwr.getDepoisDocumentosErroXSD());
		bean.setDepoisHistorico(dwr.getDepoisHistorico() == null ? 0 : dwr.getDepoisHistorico());
		bean.setDepoisImpressoes(dwr.getDepoisImpressoes() == null ? 0 : dwr.getDepoisImpressoes());
		bean.setDepoisInutilizacoes(dwr.getDepoisInutilizacoes() == null ? 0 : dwr.getDepoisInutilizacoes());
		bean.setDepoisLotes(dwr.getDepoisLotes() == null ? 0 : dwr.getDepoisLotes());
		// Excluir counts for the same eight categories.
		bean.setExcluirCancelamentos(dwr.getExcluirCancelamentos() == null ? 0 : dwr.getExcluirCancelamentos());
		bean.setExcluirDocEntrada(dwr.getExcluirDocEntrada() == null ? 0 : dwr.getExcluirDocEntrada());
		bean.setExcluirDocumentosRejeitados(dwr.getExcluirDocumentosRejeitados() == null ? 0 : dwr.getExcluirDocumentosRejeitados());
		bean.setExcluirDocumentosErroXSD(dwr.getExcluirDocumentosErroXSD() == null ? 0 : dwr.getExcluirDocumentosErroXSD());
		bean.setExcluirHistorico(dwr.getExcluirHistorico() == null ? 0 : dwr.getExcluirHistorico());
		bean.setExcluirImpressoes(dwr.getExcluirImpressoes() == null ? 0 : dwr.getExcluirImpressoes());
		bean.setExcluirInutilizacoes(dwr.getExcluirInutilizacoes() == null ? 0 : dwr.getExcluirInutilizacoes());
		bean.setExcluirLotes(dwr.getExcluirLotes() == null ? 0 : dwr.getExcluirLotes());
		// The last nine fields, the duplicate and event categories, follow the same order as in
		// beanToDWR.
		bean.setAgoraDocDuplicados(dwr.getAgoraDocDuplicados() == null ? 0 : dwr.getAgoraDocDuplicados());
		bean.setDepoisDocDuplicados(dwr.getDepoisDocDuplicados() == null ? 0 : dwr.getDepoisDocDuplicados());
		bean.setExcluirDocDuplicados(dwr.getExcluirDocDuplicados() == null ? 0 : dwr.getExcluirDocDuplicados());
		bean.setAgoraEventosRejeitados(dwr.getAgoraEventosRejeitados() == null ? 0 : dwr.getAgoraEventosRejeitados());
		bean.setDepoisEventosRejeitados(dwr.getDepoisEventosRejeitados() == null ? 0 : dwr.getDepoisEventosRejeitados());
		bean.setExcluirEventosRejeitados(dwr.getExcluirEventosRejeitados() == null ? 0 : dwr.getExcluirEventosRejeitados());
		bean.setAgoraEventosErroXSD(dwr.getAgoraEventosErroXSD() == null ? 0 : dwr.getAgoraEventosErroXSD());
		bean.setDepoisEventosErroXSD(dwr.getDepoisEventosErroXSD() == null ? 0 : dwr.getDepoisEventosErroXSD());
		bean.setExcluirEventosErroXSD(dwr.getExcluirEventosErroXSD() == null ? 0 : dwr.getExcluirEventosErroXSD());
		return bean;
	}

}
