/*
 * Exposes emitente operations to the web layer by forwarding each call to a remote EmitenteWS,
 * which is found lazily through ServiceFactory and cached in one static field shared by all
 * instances. Write operations first fetch the caller's Menu for a CodigoRotina through
 * PerfilUsuarioUtil. They then check administrator status and the menu's write or delete flag
 * before calling the service. Service, persistence and licence exceptions are rewrapped as
 * ControllerException, keeping the cause, only its message, or a fixed text. When the profile asks
 * for it, some methods also limit access to the emitentes linked to that profile.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.emitente.Ambiente;
import com.evbenix.sped.ws.emitente.AnexoEmitente;
import com.evbenix.sped.ws.emitente.Emitente;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EmitenteController {

	/**
	 * Shared by every controller instance and filled by the first successful getService call; it
	 * stays null until then.
	 */
	private static EmitenteWS emitenteService;

	static {
		emitenteService = null;
	}

	/**
	 * Returns the cached stub or, on first use, asks ServiceFactory for it; if the factory yields
	 * null the exception is thrown and the field stays null, so the next call retries the lookup.
	 */
	private static EmitenteWS getService() throws ControllerException {
		if (emitenteService == null) {
			final ServiceFactory factory = ServiceFactory.getService();
			emitenteService = factory.getEmitenteService();
			if (emitenteService == null)
				throw new ControllerException("Problema na localização do serviço remoto");
		}
		return emitenteService;
	}

	/**
	 * Unlike most methods here it catches any Exception, so runtime failures from the service also
	 * reach callers as ControllerException with the cause kept.
	 */
	public List<Emitente> retornarEmitentesDisponiveis(final Integer codigoPerfil) throws ControllerException {
		try {
			final List<Emitente> emitentes = getService().retornarEmitentesDisponiveis(codigoPerfil);
			return emitentes;
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Only PersistenceException_Exception is translated here; the paging arguments
	 * primeiroRegistro and limite go to the service unchanged.
	 */
	public List<Emitente> retornarEmitentes(final Integer codigoPerfil, final String razaoSocial,
			final String nomeFantasia, final Integer primeiroRegistro, final Integer limite) throws ControllerException {
		try {
			final List<Emitente> listaEmitente = getService().retornarEmitentes(codigoPerfil, razaoSocial, nomeFantasia, primeiroRegistro, limite);
			return listaEmitente;
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	public List<Emitente> retornarEmitentesCNPJ(final Integer codigoPerfil, final Long cnpj,
			final Integer primeiroRegistro, final Integer limite) throws ControllerException {
		try {
			final List<Emitente> listaEmitente = getService().retornarEmitentesCNPJ(codigoPerfil, cnpj, primeiroRegistro,
					limite);
			return listaEmitente;
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	public List<Emitente> retornarEmitentesRazaoSocial(final Integer codigoPerfil) throws ControllerException {
		try {
			final List<Emitente> listaEmitente = getService().retornarEmitentesRazaoSocial(codigoPerfil);
			return listaEmitente;
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Retorna a lista de emitentes com um determinado tipo de Integracao
	 */
	public List<Emitente> retornarEmitentesPorTipoIntegracao(final Integer codigoPerfil, final String razaoSocial,
			final String nomeFantasia, final Integer primeiroRegistro, final Integer limite, final Integer tipoIntegracao) 
				throws ControllerException {
		try {
			final List<Emitente> listaEmitente = getService().retornarEmitentesPorTipoIntegracao(codigoPerfil, razaoSocial, 
					nomeFantasia, primeiroRegistro, limite, tipoIntegracao);			
			return listaEmitente;
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
		
	/**
	 * Counts by fetching the list with null first record and null limit and returning its size, so
	 * the work grows with the number of matching emitentes; the CNPJ variant below asks the
	 * service for a count instead.
	 */
	public Integer retornarQuantidadeEmitentes(final Integer codigoPerfil, final String razaoSocial,
			final String nomeFantasia) throws ControllerException {
		return this.retornarEmitentes(codigoPerfil, razaoSocial, nomeFantasia, null, null).size();
	}

	/**
	 * The service returns the count directly, so no list is loaded for this total.
	 */
	public Long retornarQuantidadeEmitentesCNPJ(final Integer codigoPerfil, final Long cnpj) throws ControllerException {
		try {
			return getService().retornarEmitentesCountCNPJ(codigoPerfil, cnpj);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	public void cadastrarEmitente(final Perfil perfil, final Emitente emitente, AnexoEmitente anexoEmitente)
			throws ControllerException {
		try {
			final Menu cadastrarEmitente = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_EMITENTE);
			
			 // A non-administrator needs the write flag on the emitente registration routine;
			 // administrators skip both this check and the linked-emitente check below.
			 if (!perfil.isAdministrador() && !cadastrarEmitente.isGravar()) {
				 throw new ControllerException("Permissões insuficientes para cadastrar emitente"); 
			 } else {				 
				 // When the profile restricts emitentes, the submitted emitente's codigo must
				 // match one of the profile's linked emitentes; the first match validates and
				 // registers, and no match ends in the same permission error.
				 if (!perfil.isAdministrador() && perfil.isVerificaEmitente()) {				 
					 for (com.evbenix.sped.ws.login.Emitente e : perfil.getEmitentes()){
						 if ( e.getCodigo() == emitente.getCodigo() ){
							 // Validation runs before registration so an emitente the service
							 // rejects is never passed on to cadastrarEmitente.
							 getService().validateCadastroEmitente(emitente);
							 getService().cadastrarEmitente(emitente, anexoEmitente);
							 return;
						 }
					 }
					 throw new ControllerException("Permissões insuficientes para cadastrar emitente");
				 } else {
					 getService().validateCadastroEmitente(emitente);
					 getService().cadastrarEmitente(emitente, anexoEmitente);
				 }				 
			 }
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}catch (LicencaException_Exception e) {
			// The licence exception's cause is dropped; callers only see this fixed message.
			throw new ControllerException("Licença inválida ou vencida");
		}
	}
	
	/**
	 * Plain pass-through with no permission check and no exception translation.
	 */
	public boolean validarCnpjIguaisImDiferenteEmitentesIdDiferentes(Emitente emitente) throws ControllerException {
		return getService().validarCnpjIguaisImDiferenteEmitentesIdDiferentes(emitente);
	}

	/**
	 * Deactivation, like deletion below, needs the delete flag of the emitente registration menu
	 * unless the caller is an administrator.
	 */
	public void desativarEmitente(final Perfil perfil, Integer codigoEmitente) throws ControllerException {
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_EMITENTE);
			if(!perfil.isAdministrador() && !menu.isExcluir()) throw new ControllerException("Permissões insuficientes para desativar emitente");
			getService().desativaEmitenteByCodigo(codigoEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	public void excluirEmitente(final Perfil perfil, Integer codigoEmitente) throws ControllerException {
		try {

			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_EMITENTE);
			if(!perfil.isAdministrador() && !menu.isExcluir()) throw new ControllerException("Permissões insuficientes para excluir emitente");
			getService().excluirEmitente(codigoEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Activation needs the write flag rather than delete; a licence failure from the service is
	 * reported as a missing digital certificate.
	 */
	public void ativarEmitente(final Perfil perfil, Integer codigoEmitente) throws ControllerException {
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_EMITENTE);
			if(!perfil.isAdministrador() && !menu.isGravar()) throw new ControllerException("Permissões insuficientes para ativar emitente");
			getService().ativaEmitenteByCodigo(codigoEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		} catch (LicencaException_Exception e) {
			throw new ControllerException("Certificado digital não encontrado. Emitente não poderá ser ativado.");
		}
	}

	public Emitente retornarEmitente(Integer codigoEmitente) throws ControllerException {
		try {
			return getService().retornarEmitentePeloCodigo(codigoEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	public AnexoEmitente retornarAnexoEmitente(Integer codigoEmitente) throws ControllerException {
		try {
			return getService().retornarAnexoEmitente(codigoEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Returns null instead of throwing when the profile restricts emitentes and codigoEmitente is
	 * not among them, so callers must treat null as not accessible; in that branch codigoEmitente
	 * must be non-null because intValue() is called on it.
	 */
	public Emitente retornarEmitentePerfil(final Perfil perfil, Integer codigoEmitente) throws ControllerException {
		try {
			 if (!perfil.isAdministrador() && perfil.isVerificaEmitente()) {				 
				 for (com.evbenix.sped.ws.login.Emitente e : perfil.getEmitentes()){
					 if (e.getCodigo() == codigoEmitente.intValue()){
						 return getService().retornarEmitentePeloCodigo(codigoEmitente);					
					 }
				 }
				 // emitente not linked to the profile
				 return null;
			 } else {
				 return getService().retornarEmitentePeloCodigo(codigoEmitente);
			 }
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Only the write flag of the digital certificate menu is checked here and in the A3, MSCAPI
	 * and HSM variants, so administrator status alone does not grant access.
	 */
	public void definirCertificadoA1(final Perfil perfil, Integer codigoEmitente, String senha, byte[] ks)
			throws ControllerException {
		 Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_CERTIFICADODIGITAL);
		 if(!menu.isGravar()){
			 throw new ControllerException("Permissões insuficientes para definir certificado.");
		 }
		// Boxes each keystore byte into a List<Byte> in the same order for the service call; ks
		// must not be null, and an empty array sends an empty list. There is no try block, so
		// whatever the service throws propagates as is.
		List<Byte> ksBytes = new ArrayList<Byte>();
		for(int i=0; i<ks.length; i++){
			ksBytes.add(new Byte(ks[i]));
		}
		getService().definirCertificadoA1ByCodigo(codigoEmitente, senha, ksBytes);
	}

	public void definirCertificadoA3(final Perfil perfil, Integer codigoEmitente, String pin, String providerConfig,
			String providerConfigAdicional, String alias, String modeloDispositivo) throws ControllerException {
		try {
			 Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_CERTIFICADODIGITAL);
			 if(!menu.isGravar()){
				 throw new ControllerException("Permissões insuficientes para definir certificado.");
			 }
			getService().definirCertificadoA3ByCodigo(codigoEmitente, pin, providerConfig, providerConfigAdicional,
					alias, modeloDispositivo);
		} catch (Exception e) {
			// The permission ControllerException raised inside the try is also caught here and
			// wrapped again as the cause of a new ControllerException.
			throw new ControllerException(e);
		}
	}
	
	public void definirCertificadoMSCAPI(final Perfil perfil, Integer codigoEmitente, String senha, String alias) throws ControllerException {
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_CERTIFICADODIGITAL);
			if(!menu.isGravar()){
				throw new ControllerException("Permissões insuficientes para definir certificado");
			}
			getService().definirCertificadoMSCAPIByCodigo(codigoEmitente, senha, alias);
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	public void definirCertificadoHSM(final Perfil perfil, Integer codigoEmitente, String servidor, String porta, String usuario, 
			String senha, String chavePublica, String chavePrivada) throws ControllerException {
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_CERTIFICADODIGITAL);
			if(!menu.isGravar())
				throw new ControllerException("Permissões insuficientes para definir certificado");
			getService().definirCertificadoHSMByCodigo(codigoEmitente, servidor, porta, usuario, senha, chavePublica, chavePrivada);
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Forwards without any permission check.
	 */
	public void refreshCertificadoHSM(final Integer codigoEmitente) throws ControllerException {
		getService().refreshCertificadoHSM(codigoEmitente);
	}
	
	public void replicarDadosCertificado(final Perfil perfil, final Integer codigoEmitenteOrigem, 
			final List<Integer> emitentesDestino) throws ControllerException {
		try {
			final Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_CERTIFICADODIGITAL);
			// Stricter than the other certificate operations: the caller must be an administrator
			// and also hold the write flag, and missing either one is refused.
			if (!perfil.isAdministrador() || !menu.isGravar())
				throw new ControllerException("Permissões insuficientes para replicar certificado");
			
			getService().replicarCertificado(codigoEmitenteOrigem, emitentesDestino);
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	public List<Emitente> retornarEmitentesCnpjBase(final Perfil perfil, final Integer codigoEmitente) throws ControllerException {
		try {
			final Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_CERTIFICADODIGITAL);
			if (!perfil.isAdministrador() || !menu.isGravar()) {
				throw new ControllerException("Permissões insuficientes para replicar certificado");
			}
			// Uses the profile's own code as the service argument and shares the replication
			// permission rule and message.
			return getService().retornarEmitentesCNPJBase(perfil.getCodigoPerfil(), codigoEmitente);
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Pass-through; only a failure to locate the service is raised here.
	 */
	public List<String> retornarPacotesSchemaXSD() throws ControllerException {
		return getService().getAvailableSchemaPackages();
	}
	
	public void iniciarLimpezaBase(Perfil perfil, ParametroLimpezaBase params) throws ControllerException{
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_LIMPEZA_BASE);
			// Either administrator status or the delete flag of the base-cleanup routine is enough
			// to start a cleanup.
			if (perfil.isAdministrador() || menu.isExcluir()) {
				getService().iniciarLimpezaBase(params);
			} else {
				throw new ControllerException("Usuario sem permissão para iniciar limpeza de base");
			}
		} catch (Exception e) {
			// Only the message is kept, so the permission error above comes out with the same text
			// but its stack and cause are replaced.
			throw new ControllerException(e.getMessage());
		}
	}
	
	/**
	 * Never throws: a failure to locate the service is printed and reported as false, the same
	 * value returned when the service reports no cleanup.
	 */
	public boolean verificaProcessoLimpezaBase(Integer idEmitente){
		try {
			return getService().verificaProcessoLimpezaBase(idEmitente);
		} catch (ControllerException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public void cancelarLimpezaBase(Perfil perfil, Emitente emitente) throws ControllerException{
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_LIMPEZA_BASE);
			// Cancelling uses the same rule as starting: administrator or the delete flag on the
			// base-cleanup routine.
			if (perfil.isAdministrador() || menu.isExcluir()) {
				getService().cancelarLimpezaBase(emitente);
			} else {
				throw new ControllerException("Usuario sem permissão para cancelar limpeza de base");
			}
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}
	
	/**
	 * Read-only with no permission check; any failure is reduced to its message.
	 */
	public PrevisaoLimpezaBase retornarPrevisaoLimpezaBase(Emitente emitente, Periodo periodo, Ambiente ambiente) throws ControllerException {
		try {
			return getService().retornarPrevisaoLimpezaBase(emitente, periodo, ambiente);
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}
	
	public byte[] exportarEFD(Integer codigoEmitente, Date dtInicial, Date dtFinal) throws ControllerException{
		// Dates go to the service as text in day/month/four-digit-year form, with day and month
		// padded to two digits; both dates must be non-null or formatting fails before the service
		// is called.
		SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy"); 
		String dataInicial = fmt.format(dtInicial); 
		String dataFinal = fmt.format(dtFinal);
		try {
			String arquivo = getService().exportarArquivoEFD(codigoEmitente, dataInicial, dataFinal);
			// The returned text is encoded with the platform default charset, because getBytes()
			// is called without one.
			return arquivo.getBytes();
		} catch (ControllerException e) {
			// A lookup failure from getService is rebuilt with only its message, while persistence
			// errors keep the cause.
			throw new ControllerException(e.getMessage());
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);			
		}		
	}
	
	/**
	 * No permission check for reading the batch number.
	 */
	public Long retornaNumeroLote(Integer idEmitente) throws ControllerException {
		return getService().retornaNumeroLote(idEmitente);
	}
	
	public void gravarNumeroLote(Perfil perfil, Integer idEmitente, Long numeroLote) throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_NUMERO_LOTE);	
		// Administrators or holders of the write flag on the batch-number routine may store it;
		// anyone else gets the permission message and the service is never called.
		if(perfil.isAdministrador() || menu.isGravar()){
			try {
				getService().gravarNumeroLote(idEmitente, numeroLote);	
			} catch (Exception e) {
				// Any service failure, checked or runtime, is reduced to its message.
				throw new ControllerException(e.getMessage());
			}
		}else{			
			throw new ControllerException("Usuário sem permissão para alterar o número do lote!");
		}
	}
		
	/**
	 * Pass-through; the UF list comes straight from the service.
	 */
	public List<Uf> retornaUFs() throws ControllerException {
		return getService().retornaUfs();
	}
	
	public List<Municipio> retornarMunicipios(Integer codigoUF) throws ControllerException {
		return getService().retornarMunicipios(codigoUF);
	}
	
	public String retornaMunicipioEstadoEmitente(Integer codigoEmitente) throws ControllerException {
		try {
			return getService().retornaMunicipioEstadoEmitente(codigoEmitente);
		} catch (PersistenceException_Exception e) {
			// Persistence errors keep their cause; no permission check is made for this lookup.
			throw new ControllerException(e);	
		}
	}
	
	/**
	 * Pass-through; a failed service lookup surfaces as the ControllerException from getService.
	 */
	public Integer getNextIdNumberFromEmitente() throws ControllerException {
		return getService().getNextIdNumberFromEmitente();
	}
	
}
