/*
 * Forwards emitente operations from the web layer to the remote EmitenteWS service, adding
 * permission checks and exception translation along the way. Every public method reaches the
 * service through getService, which locates it once and caches it in a static field shared by all
 * controller instances. Write operations first read the Menu for a routine from the profile via
 * PerfilUsuarioUtil, then, when the profile is limited to certain emitentes, confirm the target
 * code belongs to it before calling the service. Service checked exceptions come back as
 * ControllerException, sometimes wrapping the cause and sometimes keeping only the message text.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.emitente.Ambiente;
import com.evbenix.sped.ws.emitente.AnexoEmitente;
import com.evbenix.sped.ws.emitente.Emitente;
import com.evbenix.sped.ws.emitente.EmitenteStatusVO;
import com.evbenix.sped.ws.emitente.EmitenteWS;
import com.evbenix.sped.ws.emitente.LicencaException_Exception;
import com.evbenix.sped.ws.emitente.Municipio;
import com.evbenix.sped.ws.emitente.ParametroLimpezaBase;
import com.evbenix.sped.ws.emitente.Periodo;
import com.evbenix.sped.ws.emitente.PersistenceException_Exception;
import com.evbenix.sped.ws.emitente.PrevisaoLimpezaBase;
import com.evbenix.sped.ws.emitente.Uf;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class EmitenteController {

	/**
	 * Used only by cadastrarEmitente and verificaProcessoLimpezaBase; the other methods rethrow
	 * without logging.
	 */
	private static final Logger LOGGER = Logger.getLogger(EmitenteController.class);
	
	/**
	 * Cached service stub shared by every instance; it stays null until a lookup succeeds, so a
	 * failed lookup is simply tried again on the next call.
	 */
	private static EmitenteWS emitenteService = null;

	/**
	 * Obtém o serviço remoto de emitentes, localizando-o na primeira chamada.
	 */
	private static EmitenteWS getService() throws ControllerException {
		// The factory is asked only while the cache is empty; once a stub is stored, the same one
		// is returned for the life of the class.
		if (emitenteService == null) {
			emitenteService = ServiceFactory.getService().getEmitenteService();
			if (emitenteService == null) {
				throw new ControllerException("Problema na localização do serviço remoto");
			}
		}
		return emitenteService;
	}

	/**
	 * Indica se o emitente informado está disponível para o perfil.
	 */
	private static boolean emitenteDisponivelPerfil(Perfil perfil, Integer codigoEmitente) {
		// Administrators and profiles that do not verify emitentes see every emitente, so their
		// list is never consulted.
		if (perfil.isAdministrador() || !perfil.isVerificaEmitente()) {
			return true;
		}
		// For restricted profiles the code must match an entry in the profile's list; null entries
		// and a null code never match, so a null code is refused. Example: a profile holding
		// emitentes 3 and 7 gives true for 7 and false for 5.
		for (com.evbenix.sped.ws.login.Emitente e : perfil.getEmitentes()) {
			if (e != null && codigoEmitente != null && e.getCodigo() == codigoEmitente.intValue()) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Retorna a quantidade de emitentes por status e de acordo com o perfil do usuário
	 * @param codigoPerfil
	 * @param filtrarPor
	 * @param valorFiltro
	 * @return
	 * @throws ControllerException
	 */
	public Long retornarQuantidadeEmitentesStatus(Integer codigoPerfil, String filtrarPor, String valorFiltro) throws ControllerException {
		// No translation happens here; the only ControllerException comes from getService when the
		// lookup fails.
		return getService().retornarQuantidadeEmitentesStatus(codigoPerfil, filtrarPor, valorFiltro);
	}
	
	/**
	 * Retorna os emitentes e seus status de acordo com os parâmetros passados
	 * @param codigoPerfil
	 * @param filtrarPor
	 * @param valorFiltro
	 * @param campoOrdem
	 * @param asc
	 * @param primeiroRegistro
	 * @param limite
	 * @return
	 * @throws ControllerException
	 */
	public List<EmitenteStatusVO> retornarStatusEmitentes(Integer codigoPerfil, String filtrarPor,
			                                              String valorFiltro, String campoOrdem, boolean asc,
			                                              Integer primeiroRegistro, Integer limite) throws ControllerException {
		try {
			// Sorting and paging arguments are forwarded unchanged, so ordering and slicing are
			// left to the service; only PersistenceException_Exception is translated.
			return getService().retornarStatusEmitentes(codigoPerfil, filtrarPor, valorFiltro, campoOrdem, asc, 
					                                    primeiroRegistro, limite);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	
	/**
	 * Retorna uma lista de emitentes disponíveis para um perfil determinado.
	 * @param codigoPerfil
	 * @return
	 * @throws ControllerException
	 */
	public List<Emitente> retornarEmitentesDisponiveis(Integer codigoPerfil) throws ControllerException {
		try {
			// Any exception, including a failed service lookup, is wrapped in a new
			// ControllerException with the original as cause.
			return getService().retornarEmitentesDisponiveis(codigoPerfil);
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Retorna a lista de emitentes que estão gerando algum detalhe de rps e que estão disponíveis para o perfil
	 * @param codigoPerfil
	 * @return
	 * @throws ControllerException
	 */
	public List<Emitente> retornarEmitentesGerandoDetalhe(Integer codigoPerfil) throws ControllerException {
		try {
			// Forwards to the service method for emitentes generating RPS details; every failure
			// is wrapped just as in retornarEmitentesDisponiveis.
			return getService().retornarEmitentesGerandoDetalhesRps(codigoPerfil);
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Retorna uma lista de emitentes para a tela de consulta.
	 * @param codigoPerfil
	 * @param razaoSocial
	 * @param nomeFantasia
	 * @param primeiroRegistro
	 * @param limite
	 * @return
	 * @throws ControllerException
	 */
	public List<Emitente> retornarEmitentes(final Integer codigoPerfil, final String razaoSocial, final String nomeFantasia, final Integer primeiroRegistro, final Integer limite) throws ControllerException {
		try {
			// Same filters as the count in retornarQuantidadeEmitentes, which calls this method
			// with null paging arguments.
			return getService().retornarEmitentes(codigoPerfil, razaoSocial, nomeFantasia, primeiroRegistro, limite);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Retorna uma lista de emitentes para a tela de consulta pelo CNPJ.
	 * @param codigoPerfil
	 * @param cnpj
	 * @param primeiroRegistro
	 * @param limite
	 * @return
	 * @throws ControllerException
	 */
	public List<Emitente> retornarEmitentesCNPJ(final Integer codigoPerfil, final Long cnpj, final Integer primeiroRegistro, final Integer limite) throws ControllerException {
		try {
			return getService().retornarEmitentesCNPJ(codigoPerfil, cnpj, primeiroRegistro, limite);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Retorna uma lista de emitentes ordenada por razão social para o combo-box de consulta.
	 * @param codigoPerfil
	 * @return
	 * @throws ControllerException
	 */
	public List<Emitente> retornarEmitentesRazaoSocial(final Integer codigoPerfil) throws ControllerException {
		try {
			return getService().retornarEmitentesRazaoSocial(codigoPerfil);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Retorna uma lista de emitentes para a tela de consulta.
	 * @param codigoPerfil
	 * @param razaoSocial
	 * @param nomeFantasia
	 * @param primeiroRegistro
	 * @param limite
	 * @param tipoIntegracao
	 * @return
	 * @throws ControllerException
	 */
	public List<Emitente> retornarEmitentesPorTipoIntegracao(final Integer codigoPerfil, final String razaoSocial, final String nomeFantasia, final Integer primeiroRegistro, final Integer limite, final Integer tipoIntegracao) throws ControllerException {
		try {
			// Same as retornarEmitentes with the extra tipoIntegracao filter passed through to the
			// service.
			return getService().retornarEmitentesPorTipoIntegracao(codigoPerfil, razaoSocial, nomeFantasia, primeiroRegistro, limite, tipoIntegracao);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Retorna a quantidade de emitentes de acordo com o perfil do usuário e o tipo do
	 * filtro.
	 * @param codigoPerfil
	 * @param razaoSocial
	 * @param nomeFantasia
	 * @return
	 * @throws ControllerException
	 */
	public Integer retornarQuantidadeEmitentes(Integer codigoPerfil, final String razaoSocial, final String nomeFantasia) throws ControllerException {
		// Counts by asking for the filtered list with null primeiroRegistro and limite and taking
		// the size of whatever list the service returns; the CNPJ variant below asks the service
		// for a count instead.
		return retornarEmitentes(codigoPerfil,razaoSocial, nomeFantasia, null, null).size();
	}
	
	/**
	 * Retorna a quantidade de emitentes de acordo com o perfil do usuário e o CNPJ.
	 * @param codigoPerfil
	 * @param cnpj
	 * @return
	 * @throws ControllerException
	 */
	public Long retornarQuantidadeEmitentesCNPJ(Integer codigoPerfil, final Long cnpj) throws ControllerException {
		try {
			// The count comes straight from the service, not from the size of a fetched list.
			return getService().retornarEmitentesCountCNPJ(codigoPerfil, cnpj);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Cadastra um novo emitente.
	 * @param perfil
	 * @param emitente
	 * @param anexoEmitente
	 * @throws ControllerException
	 */
	public void cadastrarEmitente(Perfil perfil, Emitente emitente, AnexoEmitente anexoEmitente) throws ControllerException {
		try {
			// verifica as permissões do usuário
			Menu cadastrarEmitente = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_EMITENTE);
			// Permission gate: a non-administrator without gravar on the emitente registration
			// routine is refused before any service call.
			if (!perfil.isAdministrador() && !cadastrarEmitente.isGravar()) {
				throw new ControllerException("Permissões insuficientes para cadastrar emitente");
			}
			
			// A restricted profile may only save an emitente whose code is already in its own
			// list. A match saves at once and returns without calling validateCadastroEmitente; no
			// match ends in a refusal.
			if (!perfil.isAdministrador() && perfil.isVerificaEmitente()) {
				for (com.evbenix.sped.ws.login.Emitente e : perfil.getEmitentes()) {
					if (e.getCodigo() == emitente.getCodigo()) {
						getService().cadastrarEmitente(emitente, anexoEmitente);
						return;
					}
				}
				throw new ControllerException("Permissões insuficientes para cadastrar emitente");
			}

			// Administrators and unrestricted profiles are validated before the save; if
			// validation throws, the save is never reached.
			getService().validateCadastroEmitente(emitente);
			// chama o serviço
			getService().cadastrarEmitente(emitente, anexoEmitente);
			return;
			
		} catch (PersistenceException_Exception e) {
			// Persistence failures are logged with their stack trace here, because the rethrown
			// ControllerException carries only the message text.
			LOGGER.error(e.getMessage(), e);
			throw new ControllerException(e.getMessage());
		} catch (LicencaException_Exception e) {
			// A licence failure is replaced by a fixed message; the service's own text is
			// discarded.
			throw new ControllerException("Licença inválida ou vencida");
		}
	}
	
	public boolean validarCnpjIguaisImDiferenteEmitentesIdDiferentes(Emitente emitente) throws ControllerException {
		// Pass-through to the service with no permission check and no exception translation.
		return EmitenteController.getService().validarCnpjIguaisImDiferenteEmitentesIdDiferentes(emitente);
	}

	/**
	 * Desativa um emitente de acordo com o seu identificador.
	 * @param perfil
	 * @param codigoEmitente
	 * @throws ControllerException
	 */
	public void desativarEmitente(Perfil perfil, final Integer codigoEmitente) throws ControllerException {
		try {
			// verifica as permissões do usuário
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_EMITENTE);
			// Deactivation needs gravar on the routine, while excluirEmitente needs excluir; both
			// then require the emitente to be visible to the profile through
			// emitenteDisponivelPerfil.
			if (!perfil.isAdministrador() && !menu.isGravar()) {
				throw new ControllerException("Permissões insuficientes para desativar emitente");
			}
			if (!emitenteDisponivelPerfil(perfil, codigoEmitente)) {
				throw new ControllerException("Permissões insuficientes para desativar emitente");
			}
			
			// chama o serviço
			getService().desativaEmitenteByCodigo(codigoEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	
	/**
	 * Exclui um emitente de acordo com o seu identificador.
	 * @param perfil
	 * @param codigoEmitente
	 * @throws ControllerException
	 */
	public void excluirEmitente(Perfil perfil, final Integer codigoEmitente) throws ControllerException {
		try {
			// verifica as permissões do usuário
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_EMITENTE);
			// Deletion is gated on the excluir flag, not gravar.
			if (!perfil.isAdministrador() && !menu.isExcluir()) {
				throw new ControllerException("Permissões insuficientes para excluir emitente");
			}
			if (!emitenteDisponivelPerfil(perfil, codigoEmitente)) {
				throw new ControllerException("Permissões insuficientes para excluir emitente");
			}
			
			// chama o serviço
			getService().excluirEmitente(codigoEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	
	/**
	 * Ativa um emitente de acordo com o seu identificador.
	 * @param perfil
	 * @param codigoEmitente
	 * @throws ControllerException
	 */
	public void ativarEmitente(Perfil perfil, final Integer codigoEmitente) throws ControllerException {
		try {
			// verifica as permissões do usuário
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_EMITENTE);
			// Activation uses the same gravar rule and visibility check as desativarEmitente.
			if (!perfil.isAdministrador() && !menu.isGravar()) {
				throw new ControllerException("Permissões insuficientes para ativar emitente");
			}
			if (!emitenteDisponivelPerfil(perfil, codigoEmitente)) {
				throw new ControllerException("Permissões insuficientes para ativar emitente");
			}
			
			// chama o serviço
			getService().ativaEmitenteByCodigo(codigoEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		} catch (LicencaException_Exception e) {
			// On activation a licence failure is reported as a missing digital certificate, unlike
			// cadastrarEmitente, which reports an invalid or expired licence.
			throw new ControllerException("Certificado digital não encontrado. Emitente não poderá ser ativado.");
		}
	}

	
	/**
	 * Retorna um emitente específico através do código do emitente.
	 * @param codigoEmitente
	 * @return
	 * @throws ControllerException
	 */
	public Emitente retornarEmitente(final Integer codigoEmitente) throws ControllerException {
		try {
			// No profile filter is applied; retornarEmitentePerfil is the variant that checks
			// visibility.
			return getService().retornarEmitentePeloCodigo(codigoEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Retorna o anexo de um emitente através do código do emitente.
	 * @param codigoEmitente
	 * @return
	 * @throws ControllerException
	 */
	public AnexoEmitente retornarAnexoEmitente(final Integer codigoEmitente) throws ControllerException {
		try {
			return getService().retornarAnexoEmitente(codigoEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Retorna um emitente de acordo com o perfil.
	 * @param codigoEmitente
	 * @param perfil
	 * @return
	 * @throws ControllerException
	 */
	public Emitente retornarEmitentePerfil(Perfil perfil, Integer codigoEmitente) throws ControllerException {
		try {
			// A restricted profile gets null instead of an exception when the code is not among
			// its emitentes, so callers must treat null as not visible.
			if (!perfil.isAdministrador() && perfil.isVerificaEmitente()) {
				for (com.evbenix.sped.ws.login.Emitente e : perfil.getEmitentes()) {
					if (e.getCodigo() == codigoEmitente.intValue())
						return getService().retornarEmitentePeloCodigo(codigoEmitente);
				}
				return null;
			} else {
				return getService().retornarEmitentePeloCodigo(codigoEmitente);
			}
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Define o certificado a1 de acordo com o código do emitente informado.
	 * @param perfil
	 * @param codigoEmitente
	 * @param senha
	 * @param ksBytes
	 * @throws ControllerException
	 */
	public void definirCertificadoA1(Perfil perfil, Integer codigoEmitente, String senha, byte[] ksBytes) throws ControllerException {
		// verifica as permissões do usuário
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_CERTIFICADODIGITAL);
		// Only the gravar flag on the certificate routine decides here; isAdministrador is not
		// consulted. The emitente must then be visible to the profile.
		if (!menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para definir certificado.");
		}
		if (!emitenteDisponivelPerfil(perfil, codigoEmitente)) {
			throw new ControllerException("Permissões insuficientes para definir certificado.");
		}
		
		// The service takes the key store as a List<Byte>, so the array is boxed element by
		// element in the same order; a 3-byte array becomes a 3-element list and an empty array an
		// empty list.
		List<Byte> ksBytesList = new ArrayList<Byte>();
		for (int i = 0; i < ksBytes.length; i++) {
			ksBytesList.add(new Byte(ksBytes[i]));
		}
		
		// This call is not inside a try block, so nothing here translates what it throws.
		getService().definirCertificadoA1ByCodigo(codigoEmitente, senha, ksBytesList);
	}
	
	/**
	 * Define o certificado a3 de acordo com o código do emitente informado.
	 * @param perfil
	 * @param codigoEmitente
	 * @param pin
	 * @param providerConfig
	 * @param providerConfigAdicional
	 * @param alias
	 * @param modeloDispositivo
	 * @throws ControllerException
	 */
	public void definirCertificadoA3(Perfil perfil, Integer codigoEmitente, String pin, String providerConfig, 
									 String providerConfigAdicional, String alias, String modeloDispositivo) throws ControllerException {
		try {
			// verifica as permissões do usuário
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_CERTIFICADODIGITAL);
			// Because the catch below takes every Exception, this permission refusal reaches the
			// caller wrapped inside a second ControllerException.
			if (!menu.isGravar()) {
				throw new ControllerException("Permissões insuficientes para definir certificado.");
			}
			
			// chama o serviço
			getService().definirCertificadoA3ByCodigo(codigoEmitente, pin, providerConfig, providerConfigAdicional, alias, modeloDispositivo);
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Define o certificado MSCAPI de acordo com o código do emitente informado.
	 * @param perfil
	 * @param codigoEmitente
	 * @param senha
	 * @param alias
	 * @throws ControllerException
	 */
	public void definirCertificadoMSCAPI(Perfil perfil, Integer codigoEmitente, String senha, String alias) throws ControllerException {
		try {
			// verifica as permissões do usuário
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_CERTIFICADODIGITAL);
			// Same rule as the A3 method: only gravar on the certificate routine is checked, and
			// the refusal is wrapped by the catch below.
			if (!menu.isGravar()) {
				throw new ControllerException("Permissões insuficientes para definir certificado");
			}
			
			// chama o serviço
			getService().definirCertificadoMSCAPIByCodigo(codigoEmitente, senha, alias);
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Define o certificado HSM de acordo com o código do emitente informado.
	 * @param perfil
	 * @param codigoEmitente
	 * @param servidor
	 * @param porta
	 * @param usuario
	 * @param senha
	 * @param chavePublica
	 * @param chavePrivada
	 * @throws ControllerException
	 */
	public void definirCertificadoHSM(Perfil perfil, Integer codigoEmitente, String servidor
									  , String porta, String usuario, String senha, String chavePublica, String chavePrivada) 
	                  throws ControllerException {
		try {
			// verifica as permissões do usuário
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_CERTIFICADODIGITAL);
			// Same gravar-only rule; the server, port and key strings are forwarded unchanged to
			// the service.
			if (!menu.isGravar()) {
				throw new ControllerException("Permissões insuficientes para definir certificado");
			}
			
			// chama o serviço
			getService().definirCertificadoHSMByCodigo(codigoEmitente, servidor, porta, usuario, senha, chavePublica, chavePrivada);
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Inicia o processo de atualização do certificado no HSM
	 * @param codigoEmitente
	 * @throws ControllerException
	 */
	public void refreshCertificadoHSM(Integer codigoEmitente) throws ControllerException {
		// Forwards the HSM refresh with no permission check and no translation.
		getService().refreshCertificadoHSM(codigoEmitente);
	}
	
	
	/**
	 * Replica os dados do certificado de acordo com o código do emitente de origem
	 * e a lista de emitentes de destino.
	 * @param perfil
	 * @param codigoEmitenteOrigem
	 * @param emitentesDestino
	 * @throws ControllerException
	 */
	public void replicarDadosCertificado(Perfil perfil, Integer codigoEmitenteOrigem, List<Integer> emitentesDestino) throws ControllerException {
		try {
			// verifica as permissões do usuário
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_CERTIFICADODIGITAL);
			// Non-administrators need gravar on the certificate routine to replicate.
			if (!perfil.isAdministrador() && !menu.isGravar()) {
				throw new ControllerException("Permissões insuficientes para replicar certificado");
			}
			// Every destination must be visible to the profile, and a single unavailable code
			// stops the whole replication before the service is called. A null list skips this
			// loop and is forwarded as null.
			if (emitentesDestino != null) {
				for (Integer codigoDestino : emitentesDestino) {
					if (!emitenteDisponivelPerfil(perfil, codigoDestino)) {
						throw new ControllerException("Permissões insuficientes para replicar certificado");
					}
				}
			}
			
			// chama o serviço
			getService().replicarCertificado(codigoEmitenteOrigem, emitentesDestino);
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	public List<Emitente> retornarEmitentesCnpjBase(Perfil perfil, Integer codigoEmitente) throws ControllerException {
		try {
			// verifica as permissões do usuário
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_CERTIFICADODIGITAL);
			// Uses the same permission rule and message as replicarDadosCertificado; the profile
			// code for the query is taken from perfil.getCodigoPerfil().
			if (!perfil.isAdministrador() && !menu.isGravar()) {
				throw new ControllerException("Permissões insuficientes para replicar certificado");
			}
			
			// chama o serviço
			return getService().retornarEmitentesCNPJBase(perfil.getCodigoPerfil(), codigoEmitente);
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Busca os pacotes com os schemas suportados pela aplicacao
	 * @return lista com os pacotes
	 * @throws ControllerException
	 */
	public List<String> retornarPacotesSchemaXSD() throws ControllerException {
		return getService().getAvailableSchemaPackages();
	}
	
	/**
	 * Inicia a limpeza da base 
	 * @param perfil
	 * @param parametro
	 * @throws ControllerException
	 */
	public void iniciarLimpezaBase(Perfil perfil, ParametroLimpezaBase parametro) throws ControllerException {
		try {
			// verifica as permissões do usuário
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_LIMPEZA_BASE);
			
			// Starting a cleanup requires the excluir flag on the limpeza routine.
			if (!perfil.isAdministrador() && !menu.isExcluir()) {	
				throw new ControllerException("Usuario sem permissão para iniciar limpeza de base");
			}
			
			getService().iniciarLimpezaBase(parametro);
		} catch (Exception e) {
			// Every failure, the permission refusal included, is rethrown with its message only,
			// so the cause and stack trace are dropped.
			throw new ControllerException(e.getMessage());
		}
	}
	
	/**
	 * Verifica se já está em execução algum processo para limpar a base desse emitente.
	 * @param codigoEmitente
	 * @return
	 */
	public boolean verificaProcessoLimpezaBase(Integer codigoEmitente) {
		try {
			// A failed service lookup is logged and reported as false, which callers cannot tell
			// apart from no cleanup running.
			return getService().verificaProcessoLimpezaBase(codigoEmitente);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			return false;
		}
	}
	
	/**
	 * Cancela processo para limpeza de base de dados do emitente
	 * @param perfil
	 * @param emitente
	 * @throws ControllerException
	 */
	public void cancelarLimpezaBase(Perfil perfil, Emitente emitente) throws ControllerException {
		try {
			// verifica as permissões do usuário
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_LIMPEZA_BASE);
			
			// Cancelling uses the same excluir rule as iniciarLimpezaBase and the same
			// message-only rethrow.
			if (!perfil.isAdministrador() && !menu.isExcluir()) {
				throw new ControllerException("Usuario sem permissão para cancelar limpeza de base");
			}
			
			getService().cancelarLimpezaBase(emitente);
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}
	
	/**
	 * Retorna a previsão da limpeza de base do emitente para o período e ambiente informados.
	 * @param emitente
	 * @param periodo
	 * @param ambiente
	 * @return
	 * @throws ControllerException
	 */
	public PrevisaoLimpezaBase retornarPrevisaoLimpezaBase(Emitente emitente, Periodo periodo, Ambiente ambiente) 
			                                                   throws ControllerException {
		try {
			// Only the message of any failure is kept in the rethrown exception.
			return getService().retornarPrevisaoLimpezaBase(emitente, periodo, ambiente);
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}
	
	/**
	 * Retorna o último número de lote gerado para o emitente
	 * @param codigoEmitente
	 * @return lote
	 * @throws ControllerException
	 */
	public Long retornaNumeroLote(Integer codigoEmitente) throws ControllerException {
		// Forwarded without a permission check; only gravarNumeroLote is gated.
		return getService().retornaNumeroLote(codigoEmitente);
	}
	
	/**
	 * Grava o número de lote do emitente.
	 * @param perfil
	 * @param codigoEmitente
	 * @param numeroLote
	 * @throws ControllerException
	 */
	public void gravarNumeroLote(Perfil perfil, Integer codigoEmitente, Long numeroLote) 
			                                    throws ControllerException {
		// verifica as permissões do usuário
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_NUMERO_LOTE);
		// The permission check sits outside the try, so its ControllerException reaches the caller
		// unchanged; only service failures are reduced to their message.
		if (!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Usuário sem permissão para alterar o número do lote!");
		}
		try {
			getService().gravarNumeroLote(codigoEmitente, numeroLote);
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}
	
	public List<Uf> retornaUFs() throws ControllerException {
		// Forwarded without permission checks or translation.
		return getService().retornaUfs();
	}
	
	public List<Municipio> retornarMunicipios(Integer codigoUF) throws ControllerException {
		// The UF code is passed through as given; no filtering happens here.
		return getService().retornarMunicipios(codigoUF);
	}
	
	public String retornaMunicipioEstadoEmitente(Integer codigoEmitente) throws ControllerException {
		try {
			// Only PersistenceException_Exception is translated.
			return getService().retornaMunicipioEstadoEmitente(codigoEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	public Integer getNextIdNumberFromEmitente() throws ControllerException {
		// Forwarded without permission checks or translation.
		return getService().getNextIdNumberFromEmitente();
	}
}
