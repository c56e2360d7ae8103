/*
 * Starts the service layer by reading WS_PORT and publishing each sped web service through
 * BaseMonitor under a "/sped/..." path. It then starts the optional modules' own Main classes by
 * reflection, passing them the same port suffix. The entrada module is always attempted, while
 * Guardian and Portal start only when the license check passes for that product. A module missing
 * from the classpath is logged and skipped instead of stopping startup. The port suffix is
 * returned to the caller.
 */
package com.evbenix.sped.ws;

import com.evbenix.cache.ConfigCache;
import com.evbenix.integracao.ws.integracao.IntegraRemotePrinterWS;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Licenca;
import com.evbenix.sped.util.LicencaManager;
import com.evbenix.sped.ws.authentication.AutenticacaoWS;
import com.evbenix.sped.ws.cancelamento.CancelamentoWSImpl;
import com.evbenix.sped.ws.documento.DocumentoWSImpl;
import com.evbenix.sped.ws.emitente.EmitenteWS;
import com.evbenix.sped.ws.emitente.StatusWS;
import com.evbenix.sped.ws.evento.EventoWS;
import com.evbenix.sped.ws.fila.FilaWS;
import com.evbenix.sped.ws.integracao.IntegracaoWSImpl;
import com.evbenix.sped.ws.integrationrules.IntegrationRulesWSImpl;
import com.evbenix.sped.ws.inutilizacao.InutilizacaoWS;
import com.evbenix.sped.ws.licenca.LicencaWS;
import com.evbenix.sped.ws.login.UsuarioWS;
import com.evbenix.sped.ws.migracaobase.MigracaoBaseWSImpl;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistemaWS;
import com.evbenix.sped.ws.parametroemail.ParametroEmailWS;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWS;
import com.evbenix.sped.ws.parametrosistema.ParametroSistemaWS;
import com.evbenix.sped.ws.perfil.PerfilWS;
import com.evbenix.sped.ws.print.PrintWSImpl;
import com.evbenix.sped.ws.retorno.RetornoWSImpl;
import com.evbenix.sped.ws.sistema.SistemaWS;
import com.evbenix.sped.ws.tracking.TrackingWS;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class Main {

	private static Logger logger = Logger.getLogger(Main.class);

	/**
	 * Builds the port suffix: WS_PORT 8080 yields ":8080", so the first path becomes
	 * ":8080/sped/sistema". When WS_PORT is unset the suffix is "", and the URLs carry no port at
	 * all, so HTTP's default port 80 applies.
	 */
	public static String iniciar() throws FileNotFoundException, IOException {
		String port = "";
		String prop = ConfigCache.INSTANCE.getString("WS_PORT");

		if (prop != null) {
			port = ":" + prop;
		}

		// Publishing is sequential, and BaseMonitor.publish exits the JVM on failure, so a failing
		// service stops every service listed after it.
		BaseMonitor.publish(new SistemaWS(), port + "/sped/sistema");
		BaseMonitor.publish(new EmitenteWS(), port + "/sped/emitente");
		BaseMonitor.publish(new StatusWS(), port + "/sped/status");
		BaseMonitor.publish(new UsuarioWS(), port + "/sped/usuario");
		BaseMonitor.publish(new FilaWS(), port + "/sped/fila");
		BaseMonitor.publish(new ParametroEmitenteWS(), port + "/sped/parametroEmitente");
		BaseMonitor.publish(new ParametroSistemaWS(), port + "/sped/parametroSistema");
		BaseMonitor.publish(new ParametroEmailWS(), port + "/sped/parametroEmail");
		BaseMonitor.publish(new PrintWSImpl(), port + "/sped/print");
		BaseMonitor.publish(new DocumentoWSImpl(), port + "/sped/documento");
		BaseMonitor.publish(new InutilizacaoWS(), port + "/sped/inutilizacao");
		BaseMonitor.publish(new IntegracaoWSImpl(), port + "/sped/integracao");
		BaseMonitor.publish(new RetornoWSImpl(), port + "/sped/retorno");
		BaseMonitor.publish(new LicencaWS(), port + "/sped/licenca");
		BaseMonitor.publish(new PerfilWS(), port + "/sped/perfil");
		BaseMonitor.publish(new CancelamentoWSImpl(), port + "/sped/cancelamento");
		BaseMonitor.publish(new MigracaoBaseWSImpl(), port + "/sped/migracaobase");
		BaseMonitor.publish(new EventoWS(), port + "/sped/evento");
		BaseMonitor.publish(new IntegraRemotePrinterWS(), port + "/sped/remoteprinter");
		BaseMonitor.publish(new AutenticacaoWS(), port + "/sped/autenticacao");
		BaseMonitor.publish(new NotificacoesSistemaWS(), port + "/sped/notificacaoSistema");
		BaseMonitor.publish(new IntegrationRulesWSImpl(), port + "/sped/integrationrules");
		BaseMonitor.publish(new TrackingWS(), port + "/sped/tracking");
		
		// No license check guards this module; if its class is absent, invoke only logs a warning.
		invoke("com.evbenix.entrada.ws.Main", "iniciar", port);

		// The cast picks the validarProduto overload taking an Emitente, checking the product
		// license with no particular Emitente given.
		if(LicencaManager.getInstance().validarProduto((Emitente) null, Licenca.Produto.GUARDIAN)) {
			invoke("com.evbenix.guardian.ws.Main", "iniciar", port);
		} else {
			logger.info("Licenca nao encontrada para Guardian. Servicos nao publicados");
		}

		if (LicencaManager.getInstance().validarProduto((Emitente) null, Licenca.Produto.NFe_PORTAL)) {
			invoke("com.evbenix.portal.ws.Main", "iniciar", port);
		} else {
			logger.info("Licenca nao encontrada para Portal B2B. Servicos nao publicados");
		}

		return port;
	}

	/**
	 * Loads the class by name, looks up a public method taking one String, and creates an instance
	 * through the public no-arg constructor. It then calls that method with the port suffix. Each
	 * listed reflection failure is logged and swallowed, so startup goes on. An exception thrown
	 * inside the target method arrives wrapped in InvocationTargetException and is only logged
	 * too.
	 */
	private static void invoke(final String className, final String methodName, final String port) {
		try {
			Class<?> clazz = Class.forName(className);
			Method method = clazz.getMethod(methodName, new Class<?>[] { String.class });
			Object object = clazz.newInstance();

			method.invoke(object, new Object[] { port });
		} catch (ClassNotFoundException e) {
			// A warning rather than an error, since a module not on the classpath is simply not
			// deployed.
			logger.warn("Classe " + className + " não encontrada no classPath");
		} catch (InstantiationException e) {
			logger.error("Classe " + className + " não pode ser instanciada");
		} catch (IllegalAccessException e) {
			logger.error(e);
		} catch (SecurityException e) {
			logger.error(e);
		} catch (NoSuchMethodException e) {
			logger.error(e);
		} catch (IllegalArgumentException e) {
			logger.error(e);
		} catch (InvocationTargetException e) {
			logger.error(e);
		}
	}

}
