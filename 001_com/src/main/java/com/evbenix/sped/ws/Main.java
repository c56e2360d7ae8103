/*
 * Starts the web service layer: it reads the WS_PORT setting, turns it into a prefix, and hands
 * one new service instance per path under /sped to BaseMonitor.publish. After all of those calls
 * it uses reflection to call iniciar(String) on another module's Main with the same prefix. If
 * that module is missing or fails, the problem is logged and startup goes on. The prefix is
 * returned to the caller.
 */
package com.evbenix.sped.ws;

import com.evbenix.cache.ConfigCache;
import com.evbenix.integracao.ws.integracao.IntegraRemotePrinterWS;
import com.evbenix.sped.ws.authentication.AutenticacaoWSImpl;
import com.evbenix.sped.ws.cancelamento.CancelamentoWSImpl;
import com.evbenix.sped.ws.documento.DocumentoWSImpl;
import com.evbenix.sped.ws.emitente.EmitenteWSImpl;
import com.evbenix.sped.ws.emitente.StatusWSImpl;
import com.evbenix.sped.ws.fila.FilaWSImpl;
import com.evbenix.sped.ws.integracao.IntegracaoWSImpl;
import com.evbenix.sped.ws.integrationrules.IntegrationRulesWSImpl;
import com.evbenix.sped.ws.inutilizacao.InutilizacaoWS;
import com.evbenix.sped.ws.licenca.LicencaWSImpl;
import com.evbenix.sped.ws.login.UsuarioWSImpl;
import com.evbenix.sped.ws.migracaobase.MigracaoBaseWSImpl;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistemaWSImpl;
import com.evbenix.sped.ws.parametroemail.ParametroEmailWSImpl;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWSImpl;
import com.evbenix.sped.ws.parametrosistema.ParametroSistemaWSImpl;
import com.evbenix.sped.ws.perfil.PerfilWSImpl;
import com.evbenix.sped.ws.print.PrintWSImpl;
import com.evbenix.sped.ws.retorno.RetornoWSImpl;
import com.evbenix.sped.ws.sistema.SistemaWSImpl;
import com.evbenix.sped.ws.tracking.TrackingWSImpl;
import com.telnolia.sped.ws.workflow.WorkflowWSImpl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class Main
{

	/**
	 * Only invoke writes to this logger; iniciar lets its own failures propagate.
	 */
	private static Logger logger = Logger.getLogger(Main.class);

	// ~ Methods --------------------------------------------------------------

	public static String iniciar() throws FileNotFoundException, IOException
	{
		String port = "";
		// A missing WS_PORT gives an empty prefix, so paths start directly with /sped. A value of
		// 8080 becomes ":8080", which gives ":8080/sped/sistema". A setting that is an empty
		// string still yields ":" on its own.
		String prop = ConfigCache.INSTANCE.getString("WS_PORT");
		port = (prop != null) ? ":"+prop : "";
		
		// Each call gets a fresh instance and its own path. There is no try here, so an exception
		// from any publish skips the remaining publishes and the reflective start below.
		BaseMonitor.publish(new SistemaWSImpl(), port+"/sped/sistema");
		BaseMonitor.publish(new EmitenteWSImpl(), port+"/sped/emitente");
		BaseMonitor.publish(new StatusWSImpl(), port+"/sped/status");
		BaseMonitor.publish(new UsuarioWSImpl(), port+"/sped/usuario");
		BaseMonitor.publish(new FilaWSImpl(), port+"/sped/fila");
		BaseMonitor.publish(new ParametroEmitenteWSImpl(), port+"/sped/parametroEmitente");
		BaseMonitor.publish(new ParametroSistemaWSImpl(), port+"/sped/parametroSistema");
		BaseMonitor.publish(new ParametroEmailWSImpl(), port+"/sped/parametroEmail");
		BaseMonitor.publish(new PrintWSImpl(), port+"/sped/print");
		BaseMonitor.publish(new DocumentoWSImpl(), port+"/sped/documento");
		BaseMonitor.publish(new InutilizacaoWS(), port+"/sped/inutilizacao");
		BaseMonitor.publish(new IntegracaoWSImpl(), port+"/sped/integracao");
		BaseMonitor.publish(new RetornoWSImpl(), port+"/sped/retorno");
		BaseMonitor.publish(new LicencaWSImpl(), port+"/sped/licenca");
		BaseMonitor.publish(new PerfilWSImpl(), port+"/sped/perfil");
		BaseMonitor.publish(new CancelamentoWSImpl(), port+"/sped/cancelamento");
		BaseMonitor.publish(new MigracaoBaseWSImpl(), port+"/sped/migracaobase");
		BaseMonitor.publish(new IntegraRemotePrinterWS(), port+"/sped/remoteprinter");
		BaseMonitor.publish(new AutenticacaoWSImpl(), port+"/sped/autenticacao");
		BaseMonitor.publish(new NotificacoesSistemaWSImpl(), port+"/sped/notificacaoSistema");
		BaseMonitor.publish(new IntegrationRulesWSImpl(), port+"/sped/integrationrules");
		BaseMonitor.publish(new TrackingWSImpl(), port+"/sped/tracking");
		BaseMonitor.publish(new WorkflowWSImpl(),port+"/sped/workflow");

		// Forca inicializacao do sistema de entrada
		invoke("com.evbenix.entrada.ws.Main", "iniciar", port);
		
		// This is the same prefix given to every publish call and to the reflective start, and it
		// is empty when WS_PORT is unset.
		return port;
	}

	/**
	 * Loads className at run time, builds it with its no-argument constructor, and calls its
	 * public methodName(String) with port. Each caught failure is logged and swallowed so the
	 * caller carries on. A missing class is logged as a warning, and the other failures as errors.
	 */
	private static void invoke(String className, String methodName, String port)
	{
		try
		{
			@SuppressWarnings("rawtypes")
			Class clazz = Class.forName(className);
			// The method is looked up before the instance is created, so a class without it fails
			// with NoSuchMethodException and its constructor never runs.
			Method method = clazz.getMethod(methodName, String.class);
			// Needs an accessible no-argument constructor. An abstract class or interface ends in
			// InstantiationException, and a non-public constructor ends in IllegalAccessException.
			Object object = clazz.newInstance();
			// Exceptions thrown inside the target method come back wrapped in
			// InvocationTargetException and are logged below instead of propagating.
			method.invoke(object, port);
		}
		catch (ClassNotFoundException e)
		{
			logger.warn("Classe " + className + " não encontrada no classPath");
		}
		catch (InstantiationException e)
		{
			logger.error("Classe " + className + " não pode ser instanciada");
		}
		catch (IllegalAccessException e)
		{
			logger.error(e);
		}
		catch (SecurityException e)
		{
			logger.error(e);
		}
		catch (NoSuchMethodException e)
		{
			logger.error(e);
		}
		catch (IllegalArgumentException e)
		{
			logger.error(e);
		}
		catch (InvocationTargetException e)
		{
			logger.error(e);
		}
	}
}
