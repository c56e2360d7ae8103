/*
 * Marks a stored NFSe as replaced by another note and, when configured, resynchronizes it.
 * `realizaSubstituicao` loads the replaced note by number and emitente, sets its status to
 * SUBSTITUIDA, logs a history entry and updates it. After that it asks the synchronizer from the
 * web-service factory to query it again, but only if `isSincronismo` finds the flag for the
 * emitente or its municipality. Database and synchronization errors are logged and not propagated.
 */
package com.evbenix.nfse.substituicao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.exception.SincronizacaoException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.WsFactory;

import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Classe utilitária referente a operação de Substituição de NFSe
 *
 */
public class NfseSubstituicao {

	/**
	 * Prefix of the configuration keys checked by `isSincronismo`.
	 */
	private static final String SINCRONISMO_NFSE_SUBSTITUIDA = "SINC_NFSE_SUB_";
	
	private static final org.apache.log4j.Logger LOGGER = Logger.getLogger(NfseSubstituicao.class);
	
	private WsFactory<IDocumento> wsFactory;
	
	public NfseSubstituicao(WsFactory<IDocumento> wsFactory) {
		this.wsFactory = wsFactory;
	}
	
	/**
	 * Realiza a Substituição da NFSe
	 * @param emitente
	 * @param numeroNfseSubstituida
	 * @param chaveNfseSubstituidora
	 */
	public void realizaSubstituicao(Emitente emitente, Long numeroNfseSubstituida, String chaveNfseSubstituidora) {

		DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();		
		DocumentoDAO<NFSe> documentoDAO = factory.getDocumentoDAO();
		try {
			NFSe nfseSubs = documentoDAO.getDocumento(numeroNfseSubstituida, emitente);
			// An unknown number does nothing and logs nothing.
			if(nfseSubs != null) {

				nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
				factory.getHistoricoDAO().log(nfseSubs.getChave(), emitente, "NFSe foi substituida pela NFS-e de chave " + chaveNfseSubstituidora, HistoricoStatus.SUCESSO);
				factory.getDocumentoDAO().update(nfseSubs);
				
				//Consulta para sincronizar no sistema de NFSe a substituicao
				if(isSincronismo(emitente)) {
					SincronizarDocumento sincronizador = wsFactory.getSincronizador();
					sincronizador.sincronizar(nfseSubs);
				}
			}
		} catch (SQLException e) {
			LOGGER.error(String.format("Erro ao substituir a NFSe de numero %s pela NFSe chave %s, emitente %s", numeroNfseSubstituida, chaveNfseSubstituidora, emitente.getRazaoSocial()), e);
		} catch (SincronizacaoException e) {
			LOGGER.error("Erro ao sincronizar NFse de numero " + numeroNfseSubstituida, e);
		}
	}
	
	protected boolean isSincronismo(Emitente emitente) {
		// The emitente's own flag is checked first, and the municipality key is checked only when
		// that is false. For example, `SINC_NFSE_SUB_` plus the emitente code, then plus the
		// municipality code; both default to false.
		boolean sincronismo = ConfigCache.INSTANCE.getBoolean(SINCRONISMO_NFSE_SUBSTITUIDA + emitente.getCodigo(), false);
		if(!sincronismo)
			sincronismo = ConfigCache.INSTANCE.getBoolean(SINCRONISMO_NFSE_SUBSTITUIDA + emitente.getCodigoMunicipio(), false);
		return sincronismo;
	}
	
}
