/*
 * Serves each call by loading emitter model objects through the DAOs, converting them to and from
 * the web-service beans with WSBeans, and turning SQLException into PersistenceException_Exception
 * through the two fault helpers. Activation and deactivation go through ativar and desativar,
 * which pair the stored ativo flag with Main.iniciar and Main.parar. Certificate changes go
 * through gravarCertificado, which stops an active emitter and starts it again around the write.
 * The two DAO fields are the only state the instance holds, and the status page and the purge
 * forecast work on data read fresh on each call.
 */
package com.evbenix.sped.ws.emitente;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;

import javax.jws.WebService;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.ws.WebServiceException;

import com.evbenix.nfse.dao.jpa.LoteNFSeJPADAO;
import com.evbenix.sped.Main;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.AnexoEmitenteDAO;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.EventoStatus;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.to.AnexoEmitenteTO;
import com.evbenix.sped.util.LicencaManager;
import com.evbenix.sped.util.limpezabase.LimpezaBase;
import com.evbenix.sped.validation.AbstractValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;
import com.evbenix.sped.ws.WSBeans;

import g2ka.nfe.encode.cripto.Cripto;

/**
 * Server side of the emitters service (/sped/emitente): the EMITENTE rows through
 * {@link EmitenteDAO} (lists and counts per access profile, register, activation under the
 * licence check of {@link LicencaManager}, removal), their certificates (ANEXOEMITENTE through
 * {@link AnexoEmitenteDAO}), the database purge of {@link LimpezaBase}, lot numbering, and the
 * municipality lookups.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.emitente.EmitenteWS", serviceName = "EmitenteWSService", portName = "EmitenteWSPort", targetNamespace = "http://emitente.ws.sped.evbenix.com/")
public class EmitenteWSImpl implements EmitenteWS {

	/**
	 * Used as both the fault message and the detail message of the licence fault thrown by ativar.
	 */
	private static final String LICENCA_INVALIDA = "Licença inválida ou vencida";

	/**
	 * Both DAOs are taken from the factory once, when the instance is created, and every call
	 * reuses them.
	 */
	private final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
	private final AnexoEmitenteDAO anexoDAO = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO();

	// ---- lists and look-ups

	@Override
	public Long retornarQuantidadeEmitentes(Integer arg0, String arg1, String arg2) throws PersistenceException_Exception {
		try {
			return emitenteDAO.getQuantidadeEmitentes(arg0, arg1, arg2);
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public List<Emitente> retornarEmitentes(Integer arg0, String arg1, String arg2, Integer arg3, Integer arg4) throws PersistenceException_Exception {
		try {
			return WSBeans.toWS(emitenteDAO.getEmitentes(arg0, arg1, arg2, arg3, arg4), Emitente.class);
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public List<Emitente> retornarEmitentesDisponiveis(Integer perfil) throws PersistenceException_Exception {
		try {
			// The profile code is first resolved to a profile through the profile DAO, and that
			// profile object is what the emitter query receives.
			return WSBeans.toWS(emitenteDAO.getEmitentesDisponiveis(AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(perfil)), Emitente.class);
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public List<Emitente> retornarEmitentesGerandoDetalhesRps(Integer perfil) throws PersistenceException_Exception {
		try {
			return WSBeans.toWS(emitenteDAO.getEmitentesGerandoDetalhesRps(AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(perfil)), Emitente.class);
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public Long retornarEmitentesCountCNPJ(Integer codigoPerfil, Long cnpj) throws PersistenceException_Exception {
		try {
			return emitenteDAO.getEmitentesCountByCNPJ(codigoPerfil, cnpj);
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public List<Emitente> retornarEmitentesCNPJ(Integer codigoPerfil, Long cnpj, Integer primeiroRegistro, Integer limite) throws PersistenceException_Exception {
		try {
			return WSBeans.toWS(emitenteDAO.getEmitentesPorCNPJ(codigoPerfil, cnpj, primeiroRegistro, limite), Emitente.class);
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public List<Emitente> retornarEmitentesCNPJBase(Integer arg0, Integer arg1) throws PersistenceException_Exception {
		try {
			return WSBeans.toWS(emitenteDAO.getEmitentesCNPJBBase(AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(arg0), arg1), Emitente.class);
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public List<Emitente> retornarEmitentesRazaoSocial(Integer arg0) throws PersistenceException_Exception {
		try {
			return WSBeans.toWS(emitenteDAO.getEmitentesRazaoSocial(arg0), Emitente.class);
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public List<Emitente> retornarEmitentesPorTipoIntegracao(Integer codigoPerfil, String razaoSocial, String fantasia, Integer primeiroRegistro,
			Integer limite, Integer tipoIntegracao) throws PersistenceException_Exception {
		try {
			// The DAO takes only an upper bound, so it is asked for primeiroRegistro + limite rows
			// and the leading ones are dropped below; for example, primeiroRegistro 20 and limite
			// 10 ask for 30 rows and return rows 20 to 29. A null limite passes null on, and a
			// null primeiroRegistro counts as 0.
			Integer ate = limite == null ? null : limite + (primeiroRegistro == null ? 0 : primeiroRegistro);
			List<com.evbenix.sped.model.Emitente> emitentes = emitenteDAO.getEmitentesPorTipoIntegracao(codigoPerfil, razaoSocial, fantasia, ate, tipoIntegracao);
			// Math.min keeps subList in range when fewer rows come back than primeiroRegistro,
			// which yields an empty page instead of an IndexOutOfBoundsException.
			int de = primeiroRegistro == null ? 0 : Math.min(primeiroRegistro, emitentes.size());
			return WSBeans.toWS(emitentes.subList(de, emitentes.size()), Emitente.class);
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public Emitente retornarEmitentePeloCodigo(Integer codigo) throws PersistenceException_Exception {
		try {
			// A null code skips the DAO, and null is handed to WSBeans.toWS.
			return WSBeans.toWS(codigo == null ? null : emitenteDAO.getEmitenteByCodigo(codigo), Emitente.class);
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public Emitente retornarEmitentePeloCNPJ(Long cnpj) throws PersistenceException_Exception {
		try {
			return WSBeans.toWS(emitenteDAO.getEmitenteByCNPJ(cnpj), Emitente.class);
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public Integer getNextIdNumberFromEmitente() {
		return emitenteDAO.getNextIdNumber();
	}

	// ---- status page

	@Override
	public List<EmitenteStatusVO> retornarStatusEmitentes(Integer codigoPerfil, String campoFiltro, String valorFiltro, String campoOrdenacao,
			boolean asc, Integer primeiroRegistro, Integer limite) throws PersistenceException_Exception {
		// Filtering, sorting and paging all happen in memory over every emitter of the profile, so
		// the cost follows the size of the whole list, not the page.
		List<com.evbenix.sped.model.Emitente> emitentes = filtrados(codigoPerfil, campoFiltro, valorFiltro);
		if (campoOrdenacao != null && !campoOrdenacao.isEmpty()) {
			final String campo = campoOrdenacao;
			// Orders by the property named in campoOrdenacao, read by reflection through valor. A
			// null value sorts before any other value, so in descending order nulls come last.
			Comparator<com.evbenix.sped.model.Emitente> ordem = new Comparator<com.evbenix.sped.model.Emitente>() {
				@Override
				@SuppressWarnings({ "unchecked", "rawtypes" })
				public int compare(com.evbenix.sped.model.Emitente a, com.evbenix.sped.model.Emitente b) {
					// The property values must be Comparable, or the cast throws
					// ClassCastException; an unknown property name makes valor throw
					// WebServiceException.
					Comparable x = (Comparable) valor(a, campo);
					Comparable y = (Comparable) valor(b, campo);
					return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
				}
			};
			// Sorting in place is fine because filtrados always builds a new ArrayList.
			Collections.sort(emitentes, asc ? ordem : Collections.reverseOrder(ordem));
		}
		// For example, with 25 matches, primeiroRegistro 20 and limite 10, de is 20 and ate is
		// min(25, 30) = 25, so five rows are returned.
		int de = primeiroRegistro == null ? 0 : Math.min(primeiroRegistro, emitentes.size());
		int ate = limite == null ? emitentes.size() : Math.min(emitentes.size(), de + limite);
		List<EmitenteStatusVO> ret = new ArrayList<EmitenteStatusVO>();
		for (com.evbenix.sped.model.Emitente emitente : emitentes.subList(de, ate)) {
			// Each row costs further lookups in status for the monitor, the certificate, the
			// licence and the monthly document count.
			ret.add(status(emitente));
		}
		return ret;
	}

	@Override
	public Long retornarQuantidadeEmitentesStatus(Integer arg0, String arg1, String arg2) {
		try {
			// Counts the same filtered list that retornarStatusEmitentes pages, so the count and
			// the page follow the same filter. The checked fault is wrapped because this operation
			// declares none.
			return (long) filtrados(arg0, arg1, arg2).size();
		} catch (PersistenceException_Exception e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

	private List<com.evbenix.sped.model.Emitente> filtrados(Integer codigoPerfil, String campo, String valor) throws PersistenceException_Exception {
		try {
			List<com.evbenix.sped.model.Emitente> ret = new ArrayList<com.evbenix.sped.model.Emitente>();
			// Reads every emitter of the profile, with null for the other four DAO arguments.
			for (com.evbenix.sped.model.Emitente emitente : emitenteDAO.getEmitentes(codigoPerfil, null, null, null, null)) {
				// The filter applies only when campo is given and valor is not empty. It then
				// keeps emitters whose property text contains valor, ignoring case, so valor
				// "ltda" matches "Comercio LTDA". An emitter whose property is null is left out.
				Object v = campo == null || valor == null || valor.isEmpty() ? null : valor(emitente, campo);
				if (campo == null || valor == null || valor.isEmpty() || (v != null && v.toString().toUpperCase().contains(valor.toUpperCase()))) {
					ret.add(emitente);
				}
			}
			return ret;
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	private static Object valor(com.evbenix.sped.model.Emitente emitente, String campo) {
		// Builds the accessor name by upper-casing the first letter, so razaoSocial gives
		// getRazaoSocial, and isRazaoSocial is tried when no getter exists. An empty campo throws
		// StringIndexOutOfBoundsException at charAt.
		String nome = Character.toUpperCase(campo.charAt(0)) + campo.substring(1);
		for (String prefixo : new String[] { "get", "is" }) {
			try {
				// getMethod finds only public methods, so a property without a public accessor
				// counts as unknown.
				Method m = emitente.getClass().getMethod(prefixo + nome);
				return m.invoke(emitente);
			} catch (NoSuchMethodException e) {
				// next prefix
			} catch (java.lang.Exception e) {
				// Any failure other than a missing method, such as an exception thrown inside the
				// getter, yields null; the filter treats that as no match, and the sort puts it
				// first.
				return null;
			}
		}
		// Reached only when neither a get nor an is accessor exists for the name.
		throw new WebServiceException("Campo " + campo + " desconhecido.");
	}

	private EmitenteStatusVO status(com.evbenix.sped.model.Emitente emitente) {
		EmitenteStatusVO vo = new EmitenteStatusVO();
		vo.setEmitente(WSBeans.toWS(emitente, Emitente.class));
		// An emitter with no contingency monitor is shown as OFFLINE. Otherwise the name of the
		// monitor's status must also exist in SistemaStatus, or valueOf throws
		// IllegalArgumentException.
		ContingenciaMonitor<?> monitor = ContingenciaMonitor.getInstance(emitente);
		vo.setSistemaStatus(monitor == null ? SistemaStatus.OFFLINE : SistemaStatus.valueOf(monitor.getStatus().name()));
		ParametroEmitente parametro = emitente.getParametro();
		if (parametro != null) {
			vo.setSchemaXsd(parametro.getSchemaPackage());
			vo.setTipoAmbiente(parametro.getTipoAmbiente() == null ? null : parametro.getTipoAmbiente().getCode());
		}
		// The certificate expiry comes from the emitter's ANEXOEMITENTE row, and it is left unset
		// when there is no row or no date.
		com.evbenix.sped.model.AnexoEmitente anexo = anexo(emitente.getCodigo());
		if (anexo != null && anexo.getValidadeCertificado() != null) {
			GregorianCalendar validade = new GregorianCalendar();
			validade.setTime(anexo.getValidadeCertificado());
			try {
				vo.setVencimentoCertificado(DatatypeFactory.newInstance().newXMLGregorianCalendar(validade));
			} catch (javax.xml.datatype.DatatypeConfigurationException e) {
				throw new WebServiceException(e);
			}
		}
		LicencaStatusVO licenca = new LicencaStatusVO();
		// Adds the server licence of the emitter and its document count for the month; the two
		// nulls are passed to the DAO unchanged.
		licenca.setLicenca(WSBeans.toWS(LicencaManager.getInstance().getLicencaServer(emitente), Licenca.class));
		licenca.setQuantidadeDocumentosMes(AbstractDAOFactory.getFactory().getDocumentoDAO().getQuantidadeDocumentosEmitidosMes(emitente, null, null));
		vo.setStatusLicenca(licenca);
		return vo;
	}

	// ---- register, activation and removal

	@Override
	public void validateCadastroEmitente(Emitente emitente) throws PersistenceException_Exception {
		// Rejects a null, zero or negative CNPJ and a blank razão social before any lookup is
		// made.
		if (emitente.getCnpj() == null || emitente.getCnpj() <= 0) {
			throw fault("O CNPJ do emitente é obrigatório.");
		}
		if (emitente.getRazaoSocial() == null || emitente.getRazaoSocial().trim().isEmpty()) {
			throw fault("A razão social do emitente é obrigatória.");
		}
		// Checks every stored emitter with this CNPJ and this inscricaoEstadual, which goes to a
		// DAO method named for the municipal registration. When the emitter sent has no codigo,
		// any match rejects the register.
		for (com.evbenix.sped.model.Emitente outro : emitenteDAO.getEmitentesByCnpjAndInscricaoMunicipal(emitente.getCnpj(), emitente.getInscricaoEstadual())) {
			if (emitente.getCodigo() == null || outro.getCodigo() != emitente.getCodigo()) {
				throw fault("Já existe o emitente " + outro.getCodigo() + " com este CNPJ e inscrição.");
			}
		}
	}

	@Override
	public boolean validarCnpjIguaisImDiferenteEmitentesIdDiferentes(Emitente emitente) {
		// Returns true at the first stored emitter with the same CNPJ whose inscricaoEstadual
		// differs, where a null inscription matches only null; with a null codigo, every such
		// emitter counts.
		for (com.evbenix.sped.model.Emitente outro : emitenteDAO.getEmitentesByCnpj(emitente.getCnpj())) {
			boolean mesmaInscricao = outro.getInscricaoEstadual() == null ? emitente.getInscricaoEstadual() == null
					: outro.getInscricaoEstadual().equals(emitente.getInscricaoEstadual());
			if ((emitente.getCodigo() == null || outro.getCodigo() != emitente.getCodigo()) && !mesmaInscricao) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Integer cadastrarEmitente(Emitente emitente, AnexoEmitente anexo) throws LicencaException_Exception, PersistenceException_Exception {
		// Validation runs first, so a rejected register writes nothing.
		validateCadastroEmitente(emitente);
		try {
			// An emitter sent with a codigo that is not stored yet is inserted under that codigo;
			// only a null codigo draws the next id.
			com.evbenix.sped.model.Emitente model = emitente.getCodigo() == null ? null : emitenteDAO.getEmitenteByCodigo(emitente.getCodigo());
			boolean novo = model == null;
			if (novo) {
				model = emitenteDAO.newInstance();
			}
			// Both flags are read before copySimple overwrites the model. The sent flag picks the
			// transition below, and the stored flag replaces whatever copySimple copied into
			// ativo.
			Boolean ativo = emitente.isAtivo();
			Boolean ativoGravado = novo ? Boolean.FALSE : model.isAtivo();
			WSBeans.copySimple(emitente, model);
			if (novo && emitente.getCodigo() == null) {
				model.setCodigo(emitenteDAO.getNextIdNumber());
			}
			// an emitter becomes active only through the licence check below
			model.setAtivo(ativoGravado);
			if (novo) {
				emitenteDAO.inserir(model);
			} else {
				emitenteDAO.atualizar(model);
			}
			// Only the logo is taken from the attachment sent. An existing ANEXOEMITENTE row is
			// reused, so its certificate fields are kept.
			if (anexo != null) {
				com.evbenix.sped.model.AnexoEmitente anexoModel = anexo(model.getCodigo());
				if (anexoModel == null) {
					anexoModel = new AnexoEmitenteTO();
				}
				anexoModel.setLogo(anexo.getLogo());
				anexoModel.setCodigo(model.getCodigo());
				anexoDAO.atualizarWithReload(anexoModel);
			}
			// For example, a stored false and a sent true call ativar, whose licence check may
			// throw after the row is already saved, which leaves the emitter stored but inactive.
			// A sent null changes nothing.
			if (Boolean.TRUE.equals(ativo) && !Boolean.TRUE.equals(ativoGravado)) {
				ativar(model);
			} else if (Boolean.FALSE.equals(ativo) && Boolean.TRUE.equals(ativoGravado)) {
				desativar(model);
			}
			return model.getCodigo();
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public void ativaEmitente(Long cnpj) throws LicencaException_Exception, PersistenceException_Exception {
		try {
			// existente turns an unknown CNPJ into a fault before ativar is reached.
			ativar(existente(emitenteDAO.getEmitenteByCNPJ(cnpj), "CNPJ " + cnpj));
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public void ativaEmitenteByCodigo(Integer codigo) throws LicencaException_Exception, PersistenceException_Exception {
		ativar(porCodigo(codigo));
	}

	private void ativar(com.evbenix.sped.model.Emitente emitente) throws LicencaException_Exception, PersistenceException_Exception {
		// The licence is checked before anything changes, so on failure the stored flag stays as
		// it was and the emitter is not started.
		if (!LicencaManager.getInstance().validarServer(emitente)) {
			LicencaException info = new LicencaException();
			info.setMessage(LICENCA_INVALIDA);
			throw new LicencaException_Exception(LICENCA_INVALIDA, info);
		}
		try {
			// The flag is saved before Main.iniciar, so a failed save leaves the emitter not
			// started.
			emitente.setAtivo(true);
			emitenteDAO.atualizar(emitente);
		} catch (SQLException e) {
			throw fault(e);
		}
		Main.iniciar(emitente);
	}

	@Override
	public void desativaEmitente(Long cnpj) throws PersistenceException_Exception {
		try {
			desativar(existente(emitenteDAO.getEmitenteByCNPJ(cnpj), "CNPJ " + cnpj));
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public void desativaEmitenteByCodigo(Integer codigo) throws PersistenceException_Exception {
		desativar(porCodigo(codigo));
	}

	private void desativar(com.evbenix.sped.model.Emitente emitente) throws PersistenceException_Exception {
		// The emitter is stopped before its flag is cleared, the reverse of ativar's order; if the
		// update fails, the emitter is already stopped but still stored as active.
		Main.parar(emitente);
		try {
			emitente.setAtivo(false);
			emitenteDAO.atualizar(emitente);
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public void excluirEmitente(Integer codigoEmitente) throws PersistenceException_Exception {
		com.evbenix.sped.model.Emitente emitente = porCodigo(codigoEmitente);
		// The emitter is stopped before removal, and it stays stopped when JPAUtil.remover fails;
		// that RuntimeException reaches the client only as a fault message.
		Main.parar(emitente);
		try {
			JPAUtil.remover(emitente);
		} catch (RuntimeException e) {
			throw fault("O emitente " + codigoEmitente + " não pode ser excluído: " + e.getMessage());
		}
	}

	// ---- certificates

	@Override
	public AnexoEmitente retornarAnexoEmitente(Integer codigo) throws PersistenceException_Exception {
		// A null code gives a null attachment without a query.
		return WSBeans.toWS(anexo(codigo), AnexoEmitente.class);
	}

	@Override
	public AnexoEmitente retornarAnexoEmitentePeloCodigo(Integer codigo) throws PersistenceException_Exception {
		return retornarAnexoEmitente(codigo);
	}

	@Override
	public AnexoEmitente retornarAnexoEmitentePeloCnpj(Long cnpj) throws PersistenceException_Exception {
		try {
			com.evbenix.sped.model.Emitente emitente = emitenteDAO.getEmitenteByCNPJ(cnpj);
			// An unknown CNPJ gives null here, not a fault.
			return emitente == null ? null : retornarAnexoEmitente(emitente.getCodigo());
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public void definirCertificadoA1(Long cnpj, String senha, List<Byte> ksBytes) {
		// codigoPorCnpj throws WebServiceException when no emitter has this CNPJ.
		definirCertificadoA1ByCodigo(codigoPorCnpj(cnpj), senha, ksBytes);
	}

	@Override
	public void definirCertificadoA1ByCodigo(Integer codigo, String senha, List<Byte> ksBytes) {
		com.evbenix.sped.model.Emitente emitente = porCodigoWS(codigo);
		// Unboxes the bytes before the keystore is read. A null list gives an empty array, and a
		// null element throws NullPointerException outside the try below.
		byte[] bytes = new byte[ksBytes == null ? 0 : ksBytes.size()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = ksBytes.get(i);
		}
		try {
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			// A null password becomes an empty char array. A wrong password or bad bytes make load
			// throw, which ends as the "Certificado A1 inválido" fault.
			keyStore.load(new ByteArrayInputStream(bytes), senha == null ? new char[0] : senha.toCharArray());
			com.evbenix.sped.model.AnexoEmitente anexo = anexoNovo(codigo);
			anexo.setTipoCertificado("A1");
			anexo.setCertificate(keyStore, null, senha, emitente.getCnpj());
			// The password is stored only through Cripto.encode, never as it was sent.
			anexo.setKeystorePassword(Cripto.encode(senha));
			// The expiry is the certificate's notAfter, or null when the record yields no
			// certificate.
			anexo.setValidadeCertificado(anexo.getCertificate(false) == null ? null : anexo.getCertificate(false).getNotAfter());
			gravarCertificado(emitente, anexo);
		} catch (WebServiceException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new WebServiceException("Certificado A1 inválido: " + e.getMessage(), e);
		}
	}

	@Override
	public void definirCertificadoA3(Long cnpj, String pin, String providerConfig, String providerConfigAdicional, String alias, String modeloDispositivo) {
		definirCertificadoA3ByCodigo(codigoPorCnpj(cnpj), pin, providerConfig, providerConfigAdicional, alias, modeloDispositivo);
	}

	@Override
	public void definirCertificadoA3ByCodigo(Integer codigo, String pin, String providerConfig, String providerConfigAdicional, String alias,
			String modeloDispositivo) {
		com.evbenix.sped.model.Emitente emitente = porCodigoWS(codigo);
		com.evbenix.sped.model.AnexoEmitente anexo = anexoNovo(codigo);
		anexo.setTipoCertificado("A3");
		// Only the A3 settings are stored; no device is opened or checked here.
		anexo.setKeystorePassword(Cripto.encode(pin));
		anexo.setProviderConfigGenarated(providerConfig);
		anexo.setProviderConfigAditional(providerConfigAdicional);
		anexo.setCertificateAlias(alias);
		anexo.setDeviceModel(modeloDispositivo);
		gravarCertificado(emitente, anexo);
	}

	@Override
	public void definirCertificadoMSCAPI(Long cnpj, String senha, String alias) {
		definirCertificadoMSCAPIByCodigo(codigoPorCnpj(cnpj), senha, alias);
	}

	@Override
	public void definirCertificadoMSCAPIByCodigo(Integer codigo, String senha, String alias) {
		com.evbenix.sped.model.Emitente emitente = porCodigoWS(codigo);
		com.evbenix.sped.model.AnexoEmitente anexo = anexoNovo(codigo);
		anexo.setTipoCertificado("MSCAPI");
		// A null password stays null, and any other password is stored through Cripto.encode.
		anexo.setKeystorePassword(senha == null ? null : Cripto.encode(senha));
		anexo.setCertificateAlias(alias);
		gravarCertificado(emitente, anexo);
	}

	@Override
	public void definirCertificadoHSMByCodigo(Integer codigoEmitente, String servidor, String porta, String usuario, String senha, String chavePublica,
			String chavePrivada) {
		com.evbenix.sped.model.Emitente emitente = porCodigoWS(codigoEmitente);
		com.evbenix.sped.model.AnexoEmitente anexo = anexoNovo(codigoEmitente);
		// the fields the HSM certificate is stored in, as the base import fills them
		anexo.setTipoCertificado("HSM");
		anexo.setProviderConfigGenarated(servidor);
		anexo.setProviderConfigAditional(porta);
		anexo.setCertificateAlias(usuario);
		anexo.setKeystorePassword(senha == null ? null : Cripto.encode(senha));
		anexo.setPublicKeyName(chavePublica);
		anexo.setPrivateKeyName(chavePrivada);
		gravarCertificado(emitente, anexo);
	}

	@Override
	public void refreshCertificadoHSM(Integer codigoEmitente) {
		// Drops the certificate held on the record and reads it again, and no DAO call is made to
		// save anything.
		com.evbenix.sped.model.AnexoEmitente anexo = anexo(codigoEmitente);
		if (anexo == null) {
			throw new WebServiceException("Emitente " + codigoEmitente + " sem certificado.");
		}
		anexo.clearCertificate();
		anexo.getCertificate(false, true);
	}

	private void gravarCertificado(com.evbenix.sped.model.Emitente emitente, com.evbenix.sped.model.AnexoEmitente anexo) {
		// Only an emitter stored as active is stopped and started again. The finally block starts
		// it again even when the write fails.
		boolean ativo = Boolean.TRUE.equals(emitente.isAtivo());
		if (ativo) {
			Main.parar(emitente);
		}
		try {
			// Drops any certificate already loaded on the record before it is saved and reloaded.
			anexo.clearCertificate();
			anexoDAO.atualizarWithReload(anexo);
		} catch (SQLException e) {
			throw new WebServiceException(e.getMessage(), e);
		} finally {
			if (ativo) {
				Main.iniciar(emitente);
			}
		}
	}

	@Override
	public void replicarCertificado(Integer arg0, List<Integer> arg1) throws PersistenceException_Exception {
		try {
			// A RuntimeException from the DAO is also turned into a fault, but only its message is
			// kept.
			anexoDAO.replicarDadosCertificado(arg0, arg1);
		} catch (SQLException e) {
			throw fault(e);
		} catch (RuntimeException e) {
			throw fault(e.getMessage());
		}
	}

	@Override
	public boolean verificaCertificadoDigitalByCodigo(Integer codigo) throws PersistenceException_Exception {
		com.evbenix.sped.model.AnexoEmitente anexo = anexo(codigo);
		// False when there is no attachment row or no certificate registered for it.
		if (anexo == null || !anexo.hasCertificateRegisteredInTheSystem()) {
			return false;
		}
		X509Certificate certificado = anexo.getCertificate(false);
		// True only while notAfter is later than now, so a certificate that expired yesterday
		// gives false.
		return certificado != null && certificado.getNotAfter().after(new java.util.Date());
	}

	@Override
	public boolean verificaCertificadoDigital(Long cnpj) throws PersistenceException_Exception {
		try {
			com.evbenix.sped.model.Emitente emitente = emitenteDAO.getEmitenteByCNPJ(cnpj);
			// An unknown CNPJ gives false, not a fault.
			return emitente != null && verificaCertificadoDigitalByCodigo(emitente.getCodigo());
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	@Override
	public boolean isValidarCertificado(Emitente arg0) {
		// The validator is chosen by the municipality code of the bean sent, while modelo supplies
		// the stored emitter when there is one.
		return validador(arg0).utilizaCertificadoDigital(modelo(arg0));
	}

	@Override
	public boolean exibeCampoChavePrivada(Emitente emitente) {
		return validador(emitente).utilizaChavePrivada(modelo(emitente));
	}

	@Override
	public List<CertificadoA3> retornarAliases(String senha, String configuracao) throws Exception_Exception {
		List<CertificadoA3> ret = new ArrayList<CertificadoA3>();
		try {
			// The "--" prefix makes Provider.configure treat the argument as the configuration
			// text itself rather than a file name.
			Provider provider = Security.getProvider("SunPKCS11").configure("--" + configuracao);
			KeyStore keyStore = KeyStore.getInstance("PKCS11", provider);
			keyStore.load(null, senha == null ? null : senha.toCharArray());
			for (Enumeration<String> aliases = keyStore.aliases(); aliases.hasMoreElements();) {
				String alias = aliases.nextElement();
				CertificadoA3 certificado = new CertificadoA3();
				certificado.setAlias(alias);
				// An alias without a certificate gives null here, and the entry is listed with its
				// alias only.
				X509Certificate x509 = (X509Certificate) keyStore.getCertificate(alias);
				if (x509 != null) {
					certificado.setDescricao(x509.getSubjectX500Principal().getName());
					GregorianCalendar inicio = new GregorianCalendar();
					inicio.setTime(x509.getNotBefore());
					GregorianCalendar fim = new GregorianCalendar();
					fim.setTime(x509.getNotAfter());
					certificado.setInicioValidade(DatatypeFactory.newInstance().newXMLGregorianCalendar(inicio));
					certificado.setFinalValidade(DatatypeFactory.newInstance().newXMLGregorianCalendar(fim));
				}
				ret.add(certificado);
			}
			return ret;
		} catch (java.lang.Exception e) {
			Exception info = new Exception();
			info.setMessage(e.getMessage());
			throw new Exception_Exception("Não foi possível ler o dispositivo A3: " + e.getMessage(), info, e);
		}
	}

	@Override
	public List<String> retornarModelosA3() {
		throw new WebServiceException("Nenhum modelo de dispositivo A3 está cadastrado neste servidor.");
	}

	@Override
	public String retornarConfiguracaoDefault(String modelo, Integer slotListIndex, Integer codigoEmitente) throws Exception_Exception {
		Exception info = new Exception();
		info.setMessage("Modelo de dispositivo A3 desconhecido: " + modelo);
		throw new Exception_Exception(info.getMessage(), info);
	}

	// ---- settings and municipality look-ups

	@Override
	public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
		return validador(emitente).utilizaDiretorioExportacaoOffLine(modelo(emitente));
	}

	@Override
	public boolean isUtilizaIntegracaoOffLine(Emitente emitente) {
		return validador(emitente).utilizaIntegracaoOffLine(modelo(emitente));
	}

	@Override
	public boolean isUtilizaIntegracaoWs(Emitente emitente) {
		return validador(emitente).utilizaIntegracaoViaWS(modelo(emitente));
	}

	@Override
	public boolean isUtilizaChaveVerificacaoOffLine(Emitente emitente) {
		return validador(emitente).utilizaChaveVerificacao(modelo(emitente));
	}

	/** The communication rules of the emitter's municipality, from its validator factory. */
	private static EmitenteValidadorConfiguracaoComunicao validador(Emitente emitente) {
		// A null codigoMunicipio is passed in the map as a null value, because singletonMap allows
		// null.
		return AbstractValidatorFactory.getFactory(Collections.singletonMap("codigoMunicipio", emitente.getCodigoMunicipio()))
				.getEmitenteValidadorConfiguracaoComunicao();
	}

	/** The stored emitter, or one not yet stored with the values sent. */
	private com.evbenix.sped.model.Emitente modelo(Emitente emitente) {
		try {
			// A saved codigo returns the stored emitter, and the values sent are then ignored; an
			// emitter without a code, or with an unsaved one, is built from the values sent and is
			// never inserted.
			com.evbenix.sped.model.Emitente model = emitente.getCodigo() == null ? null : emitenteDAO.getEmitenteByCodigo(emitente.getCodigo());
			return model != null ? model : WSBeans.copySimple(emitente, emitenteDAO.newInstance());
		} catch (SQLException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

	@Override
	public List<String> getAvailableSchemaPackages() {
		List<String> ret = new ArrayList<String>();
		// The path is relative to the process working directory. A missing folder makes listFiles
		// return null, which gives an empty list.
		File[] pacotes = new File("schema").listFiles();
		if (pacotes != null) {
			for (File pacote : pacotes) {
				if (pacote.isDirectory()) {
					ret.add(pacote.getName());
				}
			}
		}
		// The names are sorted so the order does not depend on the file system.
		Collections.sort(ret);
		return ret;
	}

	@Override
	public List<Municipio> retornarMunicipios(Integer codigoUF) {
		return WSBeans.toWS(AbstractDAOFactory.getFactory().getMunicipioDAO().retornarMunicipios(codigoUF), Municipio.class);
	}

	@Override
	public List<Uf> retornaUfs() {
		return WSBeans.toWS(AbstractDAOFactory.getFactory().getUfDAO().retornarUfs(), Uf.class);
	}

	@Override
	public String retornaMunicipioEstadoEmitente(Integer codigoEmitente) throws PersistenceException_Exception {
		com.evbenix.sped.model.Emitente emitente = porCodigo(codigoEmitente);
		com.evbenix.sped.model.Uf uf = emitente.getUf() == null ? null : AbstractDAOFactory.getFactory().getUfDAO().retornarUfByCodigo(emitente.getUf());
		// For municipio X and sigla Y this returns "X - Y"; without a state it returns the
		// municipality alone, and a null municipality shows as "null".
		return emitente.getMunicipio() + (uf == null ? "" : " - " + uf.getSigla());
	}

	// ---- lot numbering

	@Override
	public Long retornaNumeroLote(Integer codigoEmitente) {
		try {
			// Reports the last number used as one less than the next number the lot DAO would
			// give, so a next number of 101 returns 100.
			return (long) loteDAO().getNextLoteNumber(porCodigoWS(codigoEmitente)) - 1;
		} catch (SQLException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

	@Override
	public void gravarNumeroLote(Integer codigoEmitente, Long numeroLote) throws Exception_Exception {
		com.evbenix.sped.model.Emitente emitente = porCodigoWS(codigoEmitente);
		try {
			// Rejects null, zero and negative numbers. InvalidAttributeValueException serves only
			// to reach the catch below, which turns it into Exception_Exception.
			if (numeroLote == null || numeroLote <= 0) {
				throw new javax.management.InvalidAttributeValueException("Número de lote inválido: " + numeroLote);
			}
			loteDAO().isHigherLotNumber(numeroLote.intValue(), emitente);
			loteDAO().setNextLoteNumber(numeroLote.intValue(), emitente);
		} catch (javax.management.InvalidAttributeValueException e) {
			Exception info = new Exception();
			info.setMessage(e.getMessage());
			throw new Exception_Exception(e.getMessage(), info, e);
		}
	}

	private static LoteNFSeJPADAO loteDAO() {
		// The cast ties this service to the NFS-e lot DAO, and any other DAO from the factory
		// throws ClassCastException.
		return (LoteNFSeJPADAO) AbstractDAOFactory.getFactory().getLoteDAO();
	}

	// ---- database purge

	@Override
	public void iniciarLimpezaBase(ParametroLimpezaBase arg0) {
		// Simple fields are copied, and the nested emitter is resolved separately by its code. An
		// unknown or missing code throws WebServiceException before any purge starts.
		LimpezaBase.ParametroLimpezaBase parametro = WSBeans.copySimple(arg0, new LimpezaBase.ParametroLimpezaBase());
		parametro.setEmitente(porCodigoWS(arg0.getEmitente() == null ? null : arg0.getEmitente().getCodigo()));
		try {
			LimpezaBase.iniciarLimpezaBase(parametro);
		} catch (IllegalStateException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean verificaProcessoLimpezaBase(Integer arg0) {
		return LimpezaBase.verificaProcessoLimpezaBase(arg0);
	}

	@Override
	public void cancelarLimpezaBase(Emitente arg0) {
		// A null bean or a null code passes null to the cancel call.
		LimpezaBase.cancelarLimpezaBase(arg0 == null || arg0.getCodigo() == null ? null : porCodigoWS(arg0.getCodigo()));
	}

	/**
	 * The purge of LimpezaBase.LimparBaseTask counted instead of removed, step by step with the
	 * statuses and ambiente of its removal: excluir over the period's dates, agora over all dates,
	 * depois what stays.
	 */
	@Override
	public PrevisaoLimpezaBase retornarPrevisaoLimpezaBase(Emitente arg0, Periodo arg1, Ambiente arg2) {
		final com.evbenix.sped.model.Emitente emitente = porCodigoWS(arg0 == null ? null : arg0.getCodigo());
		// The request bean is built so that copySimple converts periodo and ambiente in the same
		// way as for iniciarLimpezaBase.
		ParametroLimpezaBase pedido = new ParametroLimpezaBase();
		pedido.setPeriodo(arg1);
		pedido.setAmbiente(arg2);
		LimpezaBase.ParametroLimpezaBase parametro = WSBeans.copySimple(pedido, new LimpezaBase.ParametroLimpezaBase());
		final LimpezaBase.Ambiente ambiente = parametro.getAmbiente();
		final DAOFactory<?> daos = AbstractDAOFactory.getFactory();
		// Not counted, their values left unset: the prints, whose only DAO (003's ImpressaoNFSeJPADAO) has its
		// query strings stripped, and the entry documents, which the NFS-e purge task (LimpezaBaseTaskNFSe)
		// skips and for which the NFS-e DAO factory hands out no DAO.
		Passo[] passos = {
			new Passo("Historico") { Integer contar(Date i, Date f) {
				return daos.getHistoricoDAO().retornarQuantidadeHistoricos(emitente, i, f); } },
			new Passo("Lotes") { Integer contar(Date i, Date f) {
				// Lots are counted only in these three end statuses. Documents and events are also
				// filtered by ambiente, but histories, lots, cancellations and disabled numbers
				// are not.
				return daos.getLoteDAO().retornarQuantidadeLotes(emitente, i, f, LoteStatus.PROCESSADO_COM_ERRO,
						LoteStatus.PROCESSADO_COM_SUCESSO, LoteStatus.DESISTIDO); } },
			new Passo("DocumentosRejeitados") { Integer contar(Date i, Date f) {
				return daos.getDocumentoDAO().retornarQuantidadeDocumentos(emitente, i, f, ambiente, DocumentoStatus.REJEITADA); } },
			new Passo("DocumentosErroXSD") { Integer contar(Date i, Date f) {
				return daos.getDocumentoDAO().retornarQuantidadeDocumentos(emitente, i, f, ambiente, DocumentoStatus.ERRO_GERACAO); } },
			new Passo("EventosRejeitados") { Integer contar(Date i, Date f) {
				return daos.getEventoDAO().retornarQuantidadeEventos(emitente, i, f, ambiente, EventoStatus.REJEITADO); } },
			new Passo("EventosErroXSD") { Integer contar(Date i, Date f) {
				return daos.getEventoDAO().retornarQuantidadeEventos(emitente, i, f, ambiente, EventoStatus.ERRO_GERACAO); } },
			new Passo("Cancelamentos") { Integer contar(Date i, Date f) {
				return daos.getCancelamentoDAO().retornarQuantidadeCancelamentos(emitente, i, f, CancelamentoStatus.CANCELAMENTO_COM_ERRO); } },
			new Passo("Inutilizacoes") { Integer contar(Date i, Date f) {
				return daos.getInutilizacaoDAO().retornarQuantidadeInutilizacoes(emitente, i, f, InutilizacaoStatus.INUTILIZADO_COM_ERRO); } },
			new Passo("DocDuplicados") { Integer contar(Date i, Date f) {
				return daos.getDocumentoDAO().getCountDocumentosDuplicados(emitente, i, f); } } };
		PrevisaoLimpezaBase previsao = new PrevisaoLimpezaBase();
		// The period dates come from the same LimparBaseTask helpers that the purge uses, so the
		// forecast covers the same dates.
		Date inicio = LimpezaBase.LimparBaseTask.getDataInicial(parametro.getPeriodo());
		Date fim = LimpezaBase.LimparBaseTask.getDataFinal(parametro.getPeriodo());
		for (Passo passo : passos) {
			// Each step is counted twice, so 120 in all and 30 in the period give Agora 120,
			// Depois 90 and Excluir 30. A null count from a DAO throws NullPointerException when
			// it is unboxed.
			int excluir = passo.contar(inicio, fim);
			int agora = passo.contar(null, null);
			passo.definir(previsao, "Agora", agora);
			passo.definir(previsao, "Depois", agora - excluir);
			passo.definir(previsao, "Excluir", excluir);
		}
		return previsao;
	}

	/** One step of the purge: its count over the dates, and its three values in the forecast (set<prefixo><nome>). */
	private abstract static class Passo {

		/**
		 * The suffix of the setter names, which must match PrevisaoLimpezaBase exactly; for
		 * example, Lotes with the prefix Agora gives setAgoraLotes.
		 */
		private final String nome;

		Passo(String nome) {
			this.nome = nome;
		}

		abstract Integer contar(Date inicio, Date fim);

		void definir(PrevisaoLimpezaBase previsao, String prefixo, int valor) {
			try {
				// The int is boxed to match the Integer parameter. A setter name with no matching
				// method surfaces only at run time, as IllegalStateException.
				PrevisaoLimpezaBase.class.getMethod("set" + prefixo + nome, Integer.class).invoke(previsao, valor);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	// ---- helpers

	private com.evbenix.sped.model.AnexoEmitente anexo(Integer codigo) {
		try {
			// A null code returns null without a query.
			return codigo == null ? null : anexoDAO.getAnexoEmitenteByCodigo(codigo);
		} catch (SQLException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

	/**
	 * A new attachment gets only its code here and is not stored until gravarCertificado saves it.
	 */
	private com.evbenix.sped.model.AnexoEmitente anexoNovo(Integer codigo) {
		com.evbenix.sped.model.AnexoEmitente anexo = anexo(codigo);
		if (anexo == null) {
			anexo = new AnexoEmitenteTO();
			anexo.setCodigo(codigo);
		}
		return anexo;
	}

	private com.evbenix.sped.model.Emitente porCodigo(Integer codigo) throws PersistenceException_Exception {
		try {
			// A null code skips the DAO and produces the fault "Emitente null não encontrado.".
			return existente(codigo == null ? null : emitenteDAO.getEmitenteByCodigo(codigo), String.valueOf(codigo));
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	/**
	 * Wraps the checked fault for operations that declare none.
	 */
	private com.evbenix.sped.model.Emitente porCodigoWS(Integer codigo) {
		try {
			return porCodigo(codigo);
		} catch (PersistenceException_Exception e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Resolves a CNPJ to a code for the CNPJ variants; an unknown CNPJ or a database error ends as
	 * WebServiceException.
	 */
	private Integer codigoPorCnpj(Long cnpj) {
		try {
			com.evbenix.sped.model.Emitente emitente = emitenteDAO.getEmitenteByCNPJ(cnpj);
			if (emitente == null) {
				throw new WebServiceException("Emitente de CNPJ " + cnpj + " não encontrado.");
			}
			return emitente.getCodigo();
		} catch (SQLException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

	private static com.evbenix.sped.model.Emitente existente(com.evbenix.sped.model.Emitente emitente, String chave) throws PersistenceException_Exception {
		if (emitente == null) {
			throw fault("Emitente " + chave + " não encontrado.");
		}
		return emitente;
	}

	private static PersistenceException_Exception fault(SQLException e) {
		// Both helpers build the service's persistence fault through WSBeans.fault; the String
		// variant passes no cause.
		return WSBeans.fault(PersistenceException_Exception.class, e.getMessage(), e);
	}

	private static PersistenceException_Exception fault(String message) {
		return WSBeans.fault(PersistenceException_Exception.class, message, null);
	}

}
