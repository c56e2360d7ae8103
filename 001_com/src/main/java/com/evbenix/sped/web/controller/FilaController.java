/*
 * Forwards Fila operations from the web layer to the remote FilaWS service, in the same way as the
 * emitente controller. getService locates the stub once and caches it in a static field shared by
 * all instances. Write operations read the profile's Menu for the Fila registration routine and,
 * for profiles limited to specific Fila codes, require the code to be among the profile's own
 * before calling the service. PersistenceException_Exception is rethrown wrapped in
 * ControllerException.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.ajax.dwr.parser.PrintModeUtil;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.fila.Fila;
import com.evbenix.sped.ws.fila.FilaWS;
import com.evbenix.sped.ws.fila.PersistenceException_Exception;
import com.evbenix.sped.ws.fila.PrintMode;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.ArrayList;
import java.util.List;

public class FilaController {
	
	/**
	 * Cached stub shared by every instance; it stays null until a lookup succeeds, so a failed
	 * lookup is retried on the next call.
	 */
	private static FilaWS filaService = null;

	/**
	 * Obtém o serviço remoto de filas, localizando-o na primeira chamada.
	 */
	private static FilaWS getService() throws ControllerException {
		if (filaService == null) {
			filaService = ServiceFactory.getService().getFilaService();
			if (filaService == null) {
				throw new ControllerException("Problema na localização do serviço remoto");
			}
		}
		return filaService;
	}

	/**
	 * Indica se a fila informada está disponível para o perfil.
	 */
	private static boolean filaDisponivelPerfil(Perfil perfil, Integer codigoFila) {
		// Administrators and profiles that do not verify Fila codes can reach every Fila.
		if (perfil.isAdministrador() || !perfil.isVerificaFila()) {
			return true;
		}
		// Otherwise the code must match an entry in the profile's list; null entries and a null
		// code never match, so a null code is refused.
		for (com.evbenix.sped.ws.login.Fila f : perfil.getFilas()) {
			if (f != null && codigoFila != null && f.getCodigo() == codigoFila.intValue()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Cadastra a fila de acordo com o perfil.
	 * @param perfil
	 * @param fila
	 * @throws ControllerException
	 */
	public void cadastrarFila(Perfil perfil, Fila fila) throws ControllerException {
		try {
			// verifica as permissões do usuário
			Menu cadastrarFila = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_FILA_IMPRESSAO);
			if (!perfil.isAdministrador() && !cadastrarFila.isGravar()) {
				throw new ControllerException("Permissões insuficientes para cadastrar fila.");
			}
			
			// A restricted profile may only save a Fila whose code is already in its list; a match
			// saves and returns, no match is refused.
			if (!perfil.isAdministrador() && perfil.isVerificaFila()) {
				for (com.evbenix.sped.ws.login.Fila f : perfil.getFilas()) {
					if (f.getCodigo() == fila.getCodigo()) {
						getService().cadastrarFila(fila);
						return;
					}
				}
				throw new ControllerException("Permissões insuficientes para cadastrar fila");
			}
			getService().cadastrarFila(fila);
			return;
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Retorna a fila de acordo com o código da fila.
	 * @param codigoFila
	 * @return
	 * @throws ControllerException
	 */
	public Fila retornarFila(Integer codigoFila) throws ControllerException {
		try {
			return getService().retornarFila(codigoFila);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Retorna a fila de acordo com o perfil e código da fila.
	 * @param perfil
	 * @param codigo
	 * @return
	 * @throws ControllerException
	 */
	public Fila retornarFilaPerfil(Perfil perfil, Integer codigo) throws ControllerException {
		try {
			// A restricted profile gets null when the code is not among its Fila entries; null
			// entries in the list are skipped.
			if (!perfil.isAdministrador() && perfil.isVerificaFila()) {
				for (com.evbenix.sped.ws.login.Fila fila : perfil.getFilas()) {
					if (fila != null && fila.getCodigo() == codigo) {
						return getService().retornarFila(codigo);
					}
				}
				return null;
			} else {
				return getService().retornarFila(codigo);
			}
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Remove a fila de acordo com o perfil e código da fila.
	 * @param perfil
	 * @param codigoFila
	 * @throws ControllerException
	 */
	public void removerFila(Perfil perfil, Integer codigoFila) throws ControllerException {
		try {
			// verifica as permissões do usuário
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_FILA_IMPRESSAO);
			// Removal needs the excluir flag, then the Fila must be visible to the profile.
			if (!perfil.isAdministrador() && !menu.isExcluir()) {
				throw new ControllerException("Permissões insuficientes para excluir fila");
			}
			if (!filaDisponivelPerfil(perfil, codigoFila)) {
				throw new ControllerException("Permissões insuficientes para excluir fila");
			}
			getService().removerFila(codigoFila);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Retorna a filas de acordo com o perfil e filtros pré definidos.
	 * @param codigoPerfil
	 * @param descricao
	 * @param diretorio
	 * @param primeiroRegistro
	 * @param limite
	 * @return
	 * @throws ControllerException
	 */
	public List<Fila> retornarFilas(Integer codigoPerfil, String descricao, String diretorio, Integer primeiroRegistro, Integer limite) throws ControllerException {
		try {
			return getService().retornarFilas(codigoPerfil, descricao, diretorio, primeiroRegistro, limite);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Retorna as filas disponíveis para o perfil.
	 * @param codigoPerfil
	 * @return
	 * @throws ControllerException
	 */
	public List<Fila> retornarFilasDisponiveis(Integer codigoPerfil) throws ControllerException {
		try {
			// Any exception, a failed lookup included, is wrapped in a new ControllerException.
			return  getService().retornarFilasDisponiveis(codigoPerfil);
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	
	/**
	 * Retorna a quantidade de filas cadastradas de acordo com o perfil e filtros pré-definidos.
	 * @param codigoPerfil
	 * @param descricao
	 * @param diretorio
	 * @return
	 * @throws ControllerException
	 */
	public Long retornarQuantidadeFilas(Integer codigoPerfil, String descricao, String diretorio) throws ControllerException {
		try {
			return getService().retornarQuantidadeFilas(codigoPerfil, descricao, diretorio);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 *  Realiza a ativação da fila.
	 * @param perfil
	 * @param codigo
	 * @throws ControllerException
	 */
	public void ativarFila(Perfil perfil, Integer codigo) throws ControllerException {
		// The permission checks here run outside the try, so their ControllerException reaches the
		// caller unwrapped.
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_FILA_IMPRESSAO);
		if (!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para ativar fila");
		}
		if (!filaDisponivelPerfil(perfil, codigo)) {
			throw new ControllerException("Permissões insuficientes para ativar fila");
		}
		try {
			getService().ativaFila(codigo);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Realiza a desativação da fila.
	 * @param perfil
	 * @param codigo
	 * @throws ControllerException
	 */
	public void desativarFila(Perfil perfil, Integer codigo) throws ControllerException {
		// Same gravar rule and visibility check as ativarFila.
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_FILA_IMPRESSAO);
		if (!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para desativar fila.");
		}
		if (!filaDisponivelPerfil(perfil, codigo)) {
			throw new ControllerException("Permissões insuficientes para desativar fila.");
		}
		try {
			getService().desativaFila(codigo);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

    public List<String> getPrintModeValues() throws ControllerException {
        List<String> ret = new ArrayList<String>();
        // Walks PrintMode in declaration order and keeps each non-null text from PrintModeUtil; a
        // mode without text is left out, so the list can be shorter than PrintMode.values().
        for (PrintMode pm : PrintMode.values()) {
            String sVal = PrintModeUtil.getString(pm);
            if (sVal != null) {
                ret.add(sVal);
            }
        }
        return ret;
    }
}
