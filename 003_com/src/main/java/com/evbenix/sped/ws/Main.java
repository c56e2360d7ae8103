/*
 * Starts the SPED web services. Each service object is published through BaseMonitor under its own
 * /sped/... path on every host IPv4 address. Optional modules are then started by loading their
 * Main classes by name, and two of them start only when the license manager accepts the matching
 * product. The port suffix built from the WS_PORT property is passed on unchanged, so every
 * service and module uses the same port.
 */
package com.evbenix.sped.ws;

import com.evbenix.integracao.ws.integracao.IntegraRemotePrinterWS;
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
import com.evbenix.sped.ws.inutilizacao.InutilizacaoWS;
import com.evbenix.sped.ws.licenca.LicencaWS;
import com.evbenix.sped.ws.login.UsuarioWS;
import com.evbenix.sped.ws.migracaobase.MigracaoBaseWSImpl;
import com.evbenix.sped.ws.parametroemail.ParametroEmailWS;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWS;
import com.evbenix.sped.ws.parametrosistema.ParametroSistemaWS;
import com.evbenix.sped.ws.perfil.PerfilWS;
import com.evbenix.sped.ws.print.PrintWSImpl;
import com.evbenix.sped.ws.retorno.RetornoWSImpl;
import com.evbenix.sped.ws.sistema.SistemaWS;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.apache.log4j.Logger;

public class Main {

	private static Logger logger = Logger.getLogger(Main.class);
	
	public static String iniciar() throws FileNotFoundException, IOException {

		String sArquivo = "";
		String property = com.evbenix.sped.Main.getProperty("WS_PORT");
		String strProp = "";
		
		if (property != null) { 
			strProp = new StringBuilder().append(":").append(property).toString();
		}
				
		// Each publish call may end the process if publishing on an address fails, so the services
		// listed after a failing one are never published.
		BaseMonitor.publish(new SistemaWS(), strProp + "/sped/sistema");
		BaseMonitor.publish(new EmitenteWS(), strProp + "/sped/emitente");
		BaseMonitor.publish(new StatusWS(), strProp + "/sped/status");
		BaseMonitor.publish(new UsuarioWS(), strProp + "/sped/usuario");
		BaseMonitor.publish(new FilaWS(), strProp + "/sped/fila");
		BaseMonitor.publish(new ParametroEmitenteWS(), strProp + "/sped/parametroEmitente");
		BaseMonitor.publish(new ParametroSistemaWS(), strProp + "/sped/parametroSistema");
		BaseMonitor.publish(new ParametroEmailWS(), strProp + "/sped/parametroEmail");
		BaseMonitor.publish(new PrintWSImpl(), strProp + "/sped/print");
		BaseMonitor.publish(new DocumentoWSImpl(), strProp + "/sped/documento");
		BaseMonitor.publish(new InutilizacaoWS(), strProp + "/sped/inutilizacao");
		BaseMonitor.publish(new IntegracaoWSImpl(), strProp + "/sped/integracao");
		BaseMonitor.publish(new RetornoWSImpl(), strProp + "/sped/retorno");		
		BaseMonitor.publish(new LicencaWS(), strProp + "/sped/licenca");
		BaseMonitor.publish(new PerfilWS(), strProp + "/sped/perfil");
		BaseMonitor.publish(new CancelamentoWSImpl(), strProp + "/sped/cancelamento");
		BaseMonitor.publish(new MigracaoBaseWSImpl(), strProp + "/sped/migracaobase");
		BaseMonitor.publish(new EventoWS(), strProp + "/sped/evento");
		BaseMonitor.publish(new IntegraRemotePrinterWS(), strProp + "/sped/remoteprinter");
		BaseMonitor.publish(new AutenticacaoWS(), strProp + "/sped/autenticacao");
		
		// The entrada module starts without a license check; if its class is not on the classpath,
		// invoke only logs a warning.
		invoke("com.evbenix.entrada.ws.Main", "iniciar", strProp);

		// validarProduto is called with null as its first argument; a false result only skips this
		// module and logs at info level.
		if (LicencaManager.getInstance().validarProduto(null, Licenca.Produto.GUARDIAN)) {
			invoke("com.evbenix.guardian.ws.Main", "iniciar", strProp);
		} else {
			logger.info("Licenca nao encontrada para Guardian. Servicos nao publicados");
		}

		if (LicencaManager.getInstance().validarProduto(null,Licenca.Produto.NFe_PORTAL)) {
			invoke("com.evbenix.portal.ws.Main", "iniciar", strProp);
		} else {
			logger.info("Licenca nao encontrada para Portal B2B. Servicos nao publicados");
		}		
		
		// Returned so the caller gets the same port suffix that was used for every path.
		return strProp;
	}

	/**
	 * Loads clazz, creates an instance through its no-argument constructor and calls its public
	 * method that takes one String, passing strProp. Every reflective failure is logged and
	 * swallowed, so startup goes on with the remaining modules.
	 */
	private static void invoke(String clazz, String method, String strProp) {
		try {
			Class<?> clazz2 = Class.forName(clazz);
			clazz2.getMethod(method, String.class).invoke(clazz2.newInstance(), strProp);
		} catch (ClassNotFoundException e) {
			logger.warn("Classe "+ clazz + " não encontrada no classPath");
		} catch (InstantiationException e) {
			logger.error("Classe "+ clazz + " não pode ser instanciada");
		} catch (IllegalAccessException e) {
			logger.error(e);
		} catch (SecurityException e) {
			logger.error(e);
		} catch (NoSuchMethodException e) {
			logger.error(e);
		} catch (IllegalArgumentException e) {
			logger.error(e);
		} catch (InvocationTargetException e) {
			// Reached when the invoked method itself throws; its exception arrives wrapped inside
			// e.
			logger.error(e);
		}
	}

}
