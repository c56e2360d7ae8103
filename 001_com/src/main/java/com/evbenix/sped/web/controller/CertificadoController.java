/*
 * Reads an emitter's attachment from the remote EmitenteWS service and builds either an A3 token
 * configuration or an HSM configuration, depending on the stored certificate type. The other
 * methods pass requests to the same service and rewrap any failure as a ControllerException. The
 * service reference is looked up once and cached in a static field shared by every instance.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigA3;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigHSM;
import com.evbenix.sped.web.util.Config;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.emitente.AnexoEmitente;
import com.evbenix.sped.ws.emitente.CertificadoA3;
import com.evbenix.sped.ws.emitente.EmitenteWS;

import java.io.ByteArrayInputStream;
import java.util.List;

public class CertificadoController {

	private static EmitenteWS emitenteService = null;

	/**
	 * The field is set only after the factory returns a non-null service. A null result leaves it
	 * null and throws, so later calls try the lookup again.
	 */
	private static EmitenteWS getService() throws ControllerException {
		if (emitenteService == null) {
			emitenteService = ServiceFactory.getService().getEmitenteService();
			if (emitenteService == null) {
				throw new ControllerException("Problema na localização do serviço remoto");
			}
		}
		return emitenteService;
	}

	public RemoteConfigA3 getConfiguracaoCertificadoA3(Integer codigoEmitente) throws ControllerException {
		try {
			AnexoEmitente anexoEmitente = getService().retornarAnexoEmitentePeloCodigo(codigoEmitente);
			// Returns null when the certificate type is null or is not exactly "A3"; the
			// comparison is case-sensitive.
			if (anexoEmitente.getTipoCertificado() == null || !anexoEmitente.getTipoCertificado().equals("A3")) {
				return null;
			}
			
			RemoteConfigA3 configA3 = new RemoteConfigA3();
			configA3.setConfigAdicional(anexoEmitente.getProviderConfigAditional());
			configA3.setConfigGerado(anexoEmitente.getProviderConfigGenarated());
			configA3.setModelo(anexoEmitente.getDeviceModel());
			configA3.setAlias(anexoEmitente.getCertificateAlias());

			// The generated configuration and then the additional configuration are concatenated
			// with no separator, skipping any part that is null or empty. For example, "X" and "Y"
			// give "XY".
			String config = "";
			
			if (configA3.getConfigGerado() != null && !configA3.getConfigGerado().equals("")) {
				config += configA3.getConfigGerado();
			}
			if (configA3.getConfigAdicional() != null && !configA3.getConfigAdicional().equals("")) {
				config += configA3.getConfigAdicional();
			}
			
			// Parsing runs only on a non-empty configuration. getBytes uses the platform default
			// charset. If parsing fails, the exception is swallowed and the slot index stays
			// unset, while the rest of the bean is still returned.
			if (!config.equals("")) {
				try {
					Config configuration = Config.getConfig(null, new ByteArrayInputStream(config.getBytes()));
					configA3.setSlotListIndex(configuration.getSlotListIndex());
				} catch (Exception e) {/*Do nothing*/}
			}

			return configA3;
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}
	}
	
	public RemoteConfigHSM getConfiguracaoCertificadoHSM(Integer codigoEmitente) throws ControllerException {
		try {
			AnexoEmitente anexoEmitente = getService().retornarAnexoEmitentePeloCodigo(codigoEmitente);
			// Returns null unless the certificate type is exactly "HSM".
			if (anexoEmitente.getTipoCertificado() == null || !anexoEmitente.getTipoCertificado().equals("HSM")) {
				return null;
			}

			RemoteConfigHSM hsm = new RemoteConfigHSM();
			// The HSM settings reuse the attachment's A3 fields: the generated configuration holds
			// the server, the additional configuration holds the port, and the certificate alias
			// holds the user.
			hsm.setServidor(anexoEmitente.getProviderConfigGenarated());
			hsm.setPorta(anexoEmitente.getProviderConfigAditional());
			hsm.setUsuario(anexoEmitente.getCertificateAlias());
			// The password is set to a fixed text, not read from the attachment.
			hsm.setSenha("PADRAO");
			hsm.setChavePublica(anexoEmitente.getPublicKeyName());
			hsm.setChavePrivada(anexoEmitente.getPrivateKeyName());
			return hsm;
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}
	}
	
	public String retornarArquivoConfiguracaoPadrao(String deviceModel, Integer slotListIndex, Integer codigoEmitente) throws ControllerException {
		try {
			return getService().retornarConfiguracaoDefault(deviceModel, slotListIndex, codigoEmitente);
		} catch (Exception e) {
			// Only the message is kept here and the cause is dropped, unlike in the two
			// configuration methods above.
			throw new ControllerException(e.getMessage());
		}
	}
	
	public List<String> retornarModelosA3() throws ControllerException {
		try {
			return getService().retornarModelosA3();
		} catch (Exception e) {
			// Only the message is kept here as well, and the original exception is not attached.
			throw new ControllerException(e.getMessage());
		}
	}

	public List<CertificadoA3> retornarAliases(String deviceConfig, String modelo) throws ControllerException {
		try {
			return getService().retornarAliases(deviceConfig, modelo);
		} catch (Exception e) {
			// The same message-only wrapping applies to alias lookup failures.
			throw new ControllerException(e.getMessage());
		}
	}
}
