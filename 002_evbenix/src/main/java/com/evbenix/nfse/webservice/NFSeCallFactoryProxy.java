/*
 * Picks, for the municipality of the issuer (Emitente), the concrete CallFactory that performs
 * NFS-e web-service calls. The picked class is loaded by reflection once and kept in a static map
 * keyed by class name. The class also gives subclasses shared helpers: SSL protocol registration
 * driven by municipality flags, the environment type from the issuer parameter or the database,
 * saving exchanged messages as SefazMessage records, the SOAP factory and timeout from the
 * Prefeitura record, and release of Axis2 client resources. Its own call returns null, so real
 * requests depend on the factory that getInstanceByContext resolves.
 */
package com.evbenix.nfse.webservice;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.dao.intf.SefazMessageDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.SefazMessage;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.model.status.TipoSoapFactory;
import com.evbenix.sped.webservice.util.CallFactory;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeCallFactoryProxy extends CallFactory {

	/**
	 * Holds one instance per configured class name. The instance is reused for every issuer whose
	 * municipality maps to the same class, and the map is shared by all instances of this class.
	 */
	private static Map<String, CallFactory> cache = new HashMap<String, CallFactory>();

	private static final Logger LOGGER = Logger.getLogger(NFSeCallFactoryProxy.class);

	@Override
	protected CallFactory getInstanceByContext(Map<? extends Object, ? extends Object> context) {

		try {
			// The context must hold the Emitente under the key "emitente". If it is absent,
			// getCodigoMunicipio throws NullPointerException, and the catch below turns that into
			// a fallback to this proxy.
			Emitente emitente = (Emitente) context.get("emitente");
			// The municipality's CALL_FACTORY property must be a fully qualified class name. A
			// null name passes the cache lookup and then makes Class.forName throw.
			String className = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(),
					"CALL_FACTORY");

			CallFactory factory = cache.get(className);

			if (factory == null) {
				LOGGER.info("Instanciando CALL_FACTORY: " + className);

				@SuppressWarnings("unchecked")
				Class<? extends NFSeCallFactoryProxy> clazz = (Class<? extends NFSeCallFactoryProxy>) Class.forName(className);
				// newInstance needs a no-argument constructor that this code can reach; otherwise
				// it throws and the fallback applies.
				factory = clazz.newInstance();

				cache.put(className, factory);
			}

			return factory;
		} catch (Exception e) {
			// Any failure here (no issuer, no property, unknown class, failed instantiation) is
			// only logged. The caller then gets this base proxy, whose call returns null.
			LOGGER.error(e.getMessage(), e);
			return this;
		}
	}

	/**
	 * Registra o protocolo SSL conforme as propriedades configuradas para o
	 * município do emitente.
	 */
	protected Protocol registerProtocol(Emitente emitente, Boolean useCommonsSSL) throws CertificadoNotFoundException {
		// Boolean.valueOf(String) is true only for "true" in any letter case, so a missing
		// property or any other text disables the flag.
		Boolean disableCipherValidation = Boolean.valueOf(ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(
				emitente.getCodigoMunicipio(), "DISABLE_SSL_CIPHER_VALIDATION"));

		Boolean disableHostNameValidation = Boolean.valueOf(ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(
				emitente.getCodigoMunicipio(), "DISABLE_SSL_HOSTNAME_VALIDATION"));

		return WSUtils.registerProtocol(emitente, useCommonsSSL, disableCipherValidation, disableHostNameValidation);
	}

	@Override
	protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
		// The USE_COMMONS_SSL flag is read the same way, so an unset property means false, and it
		// is then passed to the overload above.
		Boolean useCommons = Boolean
				.valueOf(ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "USE_COMMONS_SSL"));

		return registerProtocol(emitente, useCommons);
	}

	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url,
			String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
		return null;
	}

	/**
	 * Returns the code from the issuer's own parameter when it has an environment type. Otherwise
	 * it reads the "NFSe" input parameter by CNPJ. Zero means the type could not be found.
	 */
	public int getTipoAmbienteEmitente(Emitente emitente) {
		if (emitente == null) {
			LOGGER.error("Erro ao localizar Tipo de ambiente do Parâmetro do emitente: emitente nulo");
			return 0;
		}

		if (emitente.getParametro() == null || emitente.getParametro().getTipoAmbiente() == null) {

			ParametroEmitenteEntradaDAO parametroEmitenteEntradaDao = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
			if (parametroEmitenteEntradaDao != null) {
				try {
					ParametroEmitenteEntrada parametro = parametroEmitenteEntradaDao.getParametroByCNPJ(emitente.getCnpj(), "NFSe");
					return parametro.getTipoAmbiente();
				} catch (SQLException e) {
					e.printStackTrace();
					LOGGER.error("Erro ao localizar Tipo de ambiente do Parâmetro de Entrada do emitente: " + emitente.getCodigo() + "\r\n"
							+ e.getMessage(), e);
				}
			}

			// Reached when the DAO factory gives no DAO or the query threw SQLException.
			LOGGER.error("Erro ao localizar Tipo de ambiente do Parâmetro do emitente: " + emitente.getCodigo());
			return 0;

		} else {
			return emitente.getParametro().getTipoAmbiente().getCode();
		}
	}

	/**
	 * emitente.getParametro() must not be null, because its schema package is read below. The
	 * message is stamped with the current time and linked to the municipality looked up by the
	 * issuer's code.
	 */
	protected void createSefazMessage(Emitente emitente, FlowType flowType, byte[] content, MessageType messageType, String url, String messageId) {

		SefazMessageDAO sefazMessageDAO = AbstractDAOFactory.getFactory().getSefazMessageDAO();

		SefazMessage sefazMessage = sefazMessageDAO.newInstance();
		sefazMessage.setCommunicationDate(new Date());
		sefazMessage.setMunicipio(AbstractDAOFactory.getFactory().getMunicipioDAO().retornarMunicipioByCodigo(emitente.getCodigoMunicipio()));

		sefazMessage.setFlowType(flowType);
		sefazMessage.setContent(content);
		sefazMessage.setMessageType(messageType);
		sefazMessage.setUrl(url);
		sefazMessage.setXsd(emitente.getParametro().getSchemaPackage());
		sefazMessage.setMessageId(messageId);
		sefazMessage.setEmitente(emitente);

		try {
			// An insert failure is logged and swallowed, so recording the message never interrupts
			// the web-service call that produced it.
			sefazMessageDAO.inserir(sefazMessage);
		} catch (Exception e) {
			LOGGER.error("Erro ao criar SefazMessage", e);
		}
	}

	protected SOAPFactory getSOAPFactory(Emitente emitente) {
		// SOAP 1.1 is the default when there is no issuer or no Prefeitura matches the
		// municipality's IBGE code.
		SOAPFactory soapFactory = OMAbstractFactory.getSOAP11Factory();

		if (emitente == null) {
			return soapFactory;
		}

		Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());

		if (prefeitura != null) {
			TipoSoapFactory soapFactoryPrefeitura = prefeitura.getSoapFactory();
			soapFactory = soapFactoryPrefeitura.getSoapFactory();
		}

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Emitente: " + emitente);
			LOGGER.debug("soapFactory: " + soapFactory);
		}

		return soapFactory;
	}

	protected int getSoapTimeOut(Emitente emitente) {
		// The value is in milliseconds, with a default of 20000. The Prefeitura's tempoTimeOut is
		// in seconds, so 30 becomes 30000; a null value keeps the default.
		int timeOut = 20000;

		if (emitente == null) {
			return timeOut;
		}

		Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());

		if (prefeitura != null) {
			Integer tempoTimeOut = prefeitura.getTempoTimeOut();
			if (tempoTimeOut != null) {
				timeOut = tempoTimeOut * 1000;
			}
		}

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Emitente: " + emitente);
			LOGGER.debug("time out: " + timeOut);
		}

		return timeOut;
	}

	/**
	 * Releases the service client and the configuration context that one call created. A failure
	 * is only logged, so it does not hide the call's own result or exception.
	 */
	protected static void liberarCliente(ServiceClient serviceClient, ConfigurationContext configContext) {
		try {
			if (serviceClient != null) {
				serviceClient.cleanup();
			}
		} catch (Exception e) {
			LOGGER.warn(e.getMessage(), e);
		}
		// A separate try block lets terminate still run when cleanup has thrown.
		try {
			if (configContext != null) {
				configContext.terminate();
			}
		} catch (Exception e) {
			LOGGER.warn(e.getMessage(), e);
		}
	}
}
