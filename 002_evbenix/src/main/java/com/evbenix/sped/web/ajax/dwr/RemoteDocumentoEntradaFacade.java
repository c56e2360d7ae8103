/*
 * Exposes document-intake operations to browser JavaScript through DWR. Most remote methods read
 * the user's Perfil from the session attribute "perfil-usuario", turn incoming DWR beans into
 * web-service beans with the parser fields, call DocumentoEntradaController, and turn the results
 * back into DWR beans. Failures are logged and rethrown as RemoteException carrying only the
 * message text. The bulk XML export is different: it runs on a background thread, guarded by a
 * static flag shared by every instance, so only one export runs in the JVM at a time. That export
 * reports progress and delivers the finished zip by pushing JavaScript function calls to the
 * caller's ScriptSession.
 */
package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.entrada.ws.DadosResumidosDocumentoEntrada;
import com.evbenix.entrada.ws.DocumentosEntradaByOrigemFilterBy;
import com.evbenix.entrada.ws.DocumentosEntradaByOrigemOrderBy;
import com.evbenix.entrada.ws.FilterFlags;
import com.evbenix.entrada.ws.LogUsuarioFilterBy;
import com.evbenix.entrada.ws.LogUsuarioOrderBy;
import com.evbenix.entrada.ws.LogUsuarioWs;
import com.evbenix.entrada.ws.OrigemEmailDocumentoStatus;
import com.evbenix.entrada.ws.ParametroDocumentoEntradaEmail;
import com.evbenix.entrada.ws.ParametroEmailAvancado;
import com.evbenix.entrada.ws.TipoLogWs;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteDadosResumidosDocumentoEntrada;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteDocumentosEntradaByOrigemFilterBy;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteDocumentosEntradaByOrigemOrderBy;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFilterFlags;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLogUsuario;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLogUsuarioFilterBy;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLogUsuarioOrderBy;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamDocumentoEntradaEmail;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmailAvancado;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteTipoLog;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.parser.DadosResumidosDocumentosEntradaParser;
import com.evbenix.sped.web.ajax.dwr.parser.DocumentosEntradaByOrigemFilterByParser;
import com.evbenix.sped.web.ajax.dwr.parser.DocumentosEntradaByOrigemOrderByParser;
import com.evbenix.sped.web.ajax.dwr.parser.FilterFlagsParser;
import com.evbenix.sped.web.ajax.dwr.parser.LogUsuarioFilterByParser;
import com.evbenix.sped.web.ajax.dwr.parser.LogUsuarioOrderByParser;
import com.evbenix.sped.web.ajax.dwr.parser.LogUsuarioParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamDocumentoEntradaEmailParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmailAvancadoParser;
import com.evbenix.sped.web.ajax.dwr.parser.TipoLogParser;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.entrada.DocumentoEntradaController;
import com.evbenix.sped.web.util.FileTransferUtil;
import com.evbenix.sped.web.util.locator.LocatorFactory;
import com.evbenix.sped.ws.login.Perfil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;
import org.directwebremoting.ScriptSession;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteMethod;
import org.directwebremoting.annotations.RemoteProxy;
import org.directwebremoting.io.FileTransfer;
import org.directwebremoting.proxy.ScriptProxy;

/**
 * DWR publishes this class as a JavaScript proxy, and every remote call first passes through
 * DWRRequestFilter.
 */
@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteDocumentoEntradaFacade implements Serializable {
	
	/**
	 * Static, so one flag covers all instances and all sessions; it is true while a zip export is
	 * running. It is set under a lock on itself in retornarDadosEnvioCompactado and cleared in the
	 * worker thread's finally block.
	 */
	private static final AtomicBoolean EXPORTACAO_XML = new AtomicBoolean(false);
	
	/**
	 * Assigned once in the static initializer below from the locator factory.
	 */
	private static Logger LOGGER = null;
	
	/**
	 * Used by every remote method except receberDocumento.
	 */
	private final DocumentoEntradaController controller = new DocumentoEntradaController();
	
	/**
	 * A separate controller instance, used only by receberDocumento.
	 */
	private final DocumentoEntradaController entradaController = new DocumentoEntradaController();
	
	private final static long serialVersionUID = -6299623733283778835L;
	
	/**
	 * Each parser maps one DWR-side bean type to its web-service counterpart: dwrToBean for
	 * incoming arguments and beanToDWR for returned values.
	 */
	private final RemoteParserable<RemoteParamDocumentoEntradaEmail, ParametroDocumentoEntradaEmail> parametroEmailParser = new ParamDocumentoEntradaEmailParser();
	private final RemoteParserable<RemoteDadosResumidosDocumentoEntrada, DadosResumidosDocumentoEntrada> dadosEntradaParser = new DadosResumidosDocumentosEntradaParser();
	private final RemoteParserable<RemoteParamEmailAvancado, ParametroEmailAvancado> parametroEmailAvancadoParser = new ParamEmailAvancadoParser();
	private final RemoteParserable<RemoteFilterFlags, FilterFlags> filterFlagsParser = new FilterFlagsParser();
	private final RemoteParserable<RemoteDocumentosEntradaByOrigemFilterBy, DocumentosEntradaByOrigemFilterBy> parserByOrigemFilterBy = new DocumentosEntradaByOrigemFilterByParser();
	private final RemoteParserable<RemoteDocumentosEntradaByOrigemOrderBy, DocumentosEntradaByOrigemOrderBy> parserByOrigemOrderBy = new DocumentosEntradaByOrigemOrderByParser();
	private final RemoteParserable<RemoteLogUsuarioFilterBy, LogUsuarioFilterBy> parserLogUsuarioFilterBy = new LogUsuarioFilterByParser();
	private final RemoteParserable<RemoteLogUsuarioOrderBy, LogUsuarioOrderBy> parserLogUsuarioOrderBy = new LogUsuarioOrderByParser();
	private final RemoteParserable<RemoteTipoLog, TipoLogWs> parserTipoLog = new TipoLogParser();
	private final RemoteParserable<RemoteLogUsuario, LogUsuarioWs> parserLogUsuario = new LogUsuarioParser();
	
	static{
		
		// If the locator throws ControllerException, the trace is only printed and class
		// initialisation still completes.
		try {
			LOGGER = LocatorFactory.getFactory().getLog4J(RemoteDocumentoEntradaFacade.class);
		} catch (ControllerException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns the controller's answer as-is, without the log-and-wrap handling used by the other
	 * methods.
	 */
	@RemoteMethod
	public Boolean servicoAtivo() throws RemoteException{
		
		return this.controller.servicoAtivo();
		
	}
	
	@RemoteMethod
	public RemoteParamDocumentoEntradaEmail retornarParametroEmail(Integer codigoEmitente) throws RemoteException{
		
		// Every exception is logged with its stack trace, then replaced by a RemoteException that
		// holds only the message, so the browser sees the text but not the cause.
		try{
			
			// Looks up the email parameters stored for the given emitter and converts them for the
			// browser.
			return this.parametroEmailParser.beanToDWR(this.controller.retornarParametroDoEmitente(codigoEmitente));
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	@RemoteMethod
	public void cadastrarParametroEmail(RemoteParamDocumentoEntradaEmail parametro) throws RemoteException{
		
		try{
			
			// getAttribute returns null when the session has no "perfil-usuario" entry, and that
			// null is passed on to the controller unchanged.
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			this.controller.cadastrarParametro(perfil, this.parametroEmailParser.dwrToBean(parametro));
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	@RemoteMethod
	public void cadastrarParametroEmailAvancado(RemoteParamEmailAvancado parametro) throws RemoteException{
		
		try{

			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			// Unlike cadastrarParametro, this controller call takes the parameter first and the
			// Perfil second.
			this.controller.cadastrarParametroEmailAvancado(this.parametroEmailAvancadoParser.dwrToBean(parametro), perfil);
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	@RemoteMethod
	public RemoteParamEmailAvancado retornarParametroEmailAvancado() throws RemoteException{
		
		try{
			
			// Takes no emitter or Perfil; it returns the single advanced-email setting held by the
			// controller.
			return this.parametroEmailAvancadoParser.beanToDWR(this.controller.retornarParametroEmailAvancado());
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	@RemoteMethod
	public void consultarCaixaEmails(Long cnpjEnvolvido) throws RemoteException{
		
		WebContext context = null;
		
		try {
			
			context = WebContextFactory.get();
			
			// Reaches the session through the servlet request instead of WebContext.getSession(),
			// as retornarResumosDocumentosEntradaByOrigem also does.
			Perfil perfil = (Perfil) context.getHttpServletRequest().getSession().getAttribute("perfil-usuario");
			
			this.controller.consultarCaixaEmails(perfil, cnpjEnvolvido);
			
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	@RemoteMethod
	public void testarConexaoParametroEmail(RemoteParamDocumentoEntradaEmail parametro) throws RemoteException{
		
		try{
			
			// Tests the connection with the parameter as sent from the page, before it is stored;
			// no Perfil is involved.
			this.controller.testarConexao(this.parametroEmailParser.dwrToBean(parametro));
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	@RemoteMethod
	public void ativarParametroEmail(Integer codigoEmitente) throws RemoteException{
		
		try{
			
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			// Activation and deactivation each act on the parameter of one emitter code, on behalf
			// of the session's Perfil.
			this.controller.ativarParametro(perfil, codigoEmitente);
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	@RemoteMethod
	public void desativarParametroEmail(Integer codigoEmitente) throws RemoteException{
		
		try{
			
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			this.controller.desativarParametro(perfil, codigoEmitente);
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	/**
	 * Starts an asynchronous export of the selected documents' XML as a single zip and returns
	 * immediately. The result arrives later through client-side callbacks:
	 * callbackFunctionStatusDownload carries status text, callbackFunctionDownload carries the
	 * FileTransfer (or null on failure), and errorFunction carries an error message.
	 */
	@RemoteMethod
	public void retornarDadosEnvioCompactado(Date dataRegistroEntradaInicio,
												Date dataRegistroEntradaFinal,
			                                     String usuarioRegistroEntrada,
			                                     Integer statusRegistroEntrada,
			                                     Long cnpjEmpresa,
			                                     String cnpjRazaoSocialEnvolvido,
			                                     Long numeroDocInicial,
			                                     Long numeroDocFinal,
			                                     Double vlrMinimo,
			                                     Double vlrMaximo,
			                                     Date dtInicial,
 												 Date dtFinal,
			                                     Integer status,
			                                     Integer primeiroRegistro,
			                                     Integer quantidadeRegistros,
			                                     String serie,
			                                     Date dtRecebimentoInicial,
										         Date dtRecebimentoFinal,
										         Date dtRecErpInicial,
										         Date dtRecErpFinal,
										         String campoOrdenacao, 
												 Boolean asc,
												 Boolean chkNaoRetornadasERP,
												 Boolean enviadaERP,
												 Boolean isCnpj,
												 RemoteFilterFlags filterFlags,
												 RemoteFilterFlags filterFlagsCnpj) throws RemoteException{
		
		try{
			
			// The check and the set happen under one lock, so two simultaneous requests cannot
			// both see false and both start an export.
			synchronized(EXPORTACAO_XML){
				
				if(EXPORTACAO_XML.get()){
					
					throw new RemoteException("Existe uma outra exportaï¿½ï¿½o em andamento. Aguarde.");
					
				}
				
				EXPORTACAO_XML.set(true);
				
			}
			
			// The ScriptSession and Perfil are captured on the request thread, because
			// WebContextFactory is bound to the DWR request thread and the worker thread cannot
			// read them.
			final ScriptSession scriptSession = WebContextFactory.get().getScriptSession();
			
			final Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			// The worker uses the captured final locals, the method's filter arguments and this
			// instance's controller.
			Runnable runnable = new Runnable() {  
				
				@Override
				public void run() {
					
					File file = null;
					
					try{
						
						ScriptProxy proxy = new ScriptProxy(scriptSession);
						
						// The archive is built in a temporary file so that it is not held in
						// memory while entries are added.
						file = File.createTempFile("xmls_", ".zip");
						
						FileOutputStream fos = new FileOutputStream(file);
						
						ZipOutputStream zip = new ZipOutputStream(fos);
						
						// The pattern gives at least two integer digits and exactly two fraction
						// digits, so 7.5 prints as "07.50".
						Format format = new DecimalFormat("00.00");
						
						// Both status messages are pushed before the query runs, so the page
						// updates while the search is still in progress.
						proxy.addFunctionCall("callbackFunctionStatusDownload", "Carregando");
					
						proxy.addFunctionCall("callbackFunctionStatusDownload", "Compactando 00.00%");
						
						// The paging arguments are forwarded, so the export covers the same window
						// of results that the listing would return, not every match.
						List<DadosResumidosDocumentoEntrada> docsEntrada = controller.retornarDocumentosEntrada(dataRegistroEntradaInicio,
								  dataRegistroEntradaFinal, 
								  usuarioRegistroEntrada, 
								  statusRegistroEntrada, 
								  cnpjEmpresa, 
								  cnpjRazaoSocialEnvolvido, 
								  numeroDocInicial, 
								  numeroDocFinal, 
								  vlrMinimo, 
								  vlrMaximo, 
								  dtInicial, 
								  dtFinal, 
								  status, 
								  primeiroRegistro, 
								  quantidadeRegistros, 
								  perfil, 
								  serie, 
								  dtRecebimentoInicial, 
								  dtRecebimentoFinal, 
								  dtRecErpInicial, 
								  dtRecErpFinal, 
								  campoOrdenacao, 
								  asc, 
								  chkNaoRetornadasERP, 
								  enviadaERP,
								  isCnpj,
								  filterFlagsParser.dwrToBean(filterFlags),
								  filterFlagsParser.dwrToBean(filterFlagsCnpj));
						
						if(docsEntrada != null && !docsEntrada.isEmpty()){
							
							// An index loop is used so that the position can drive the progress
							// percentage.
							for(int i = 0; i < docsEntrada.size(); i++){
								
								DadosResumidosDocumentoEntrada docEntrada = docsEntrada.get(i);
								
								String chave = docEntrada.getChave();
								
								Integer emitente = docEntrada.getCodigoEmitente();
								
								// The fourth argument is always false here, whereas
								// retornarDadosEntrada passes the caller's isDownload value.
								byte[] data = controller.retornarDadosEntrada(perfil, emitente, chave, false);
								
								// A document with no bytes gets no zip entry and no progress
								// update.
								if(data != null && data.length != 0){
									
									// Entries are named by access key; if the same key occurs
									// twice, putNextEntry throws ZipException and the export ends
									// through the error handler.
									zip.putNextEntry(new ZipEntry(chave + "-procnfe.xml"));
									
									zip.write(data);
									
									// Progress is sent on every tenth position, and only if that
									// document had data. Example: with 250 documents, i = 30 gives
									// 30 / 250 × 100 = 12, sent as "Compactando 12.00%".
									if(i % 10 == 0){
										
										proxy.addFunctionCall("callbackFunctionStatusDownload", "Compactando " + format.format(Float.valueOf(((float) i / docsEntrada.size()) * 100)) + "%");
										
									}
									
								}
								
							}
							
							// The zip must be closed before the file is read, because close writes
							// the central directory; without it the archive would be incomplete.
							zip.flush();
							
							zip.close();
							
							fos.close();
							
							FileInputStream fis = new FileInputStream(file);
							
							proxy.addFunctionCall("callbackFunctionStatusDownload", "Finalizando");
							
							// Files.readAllBytes loads the whole archive into memory. The download
							// takes the temp file's name, which starts with "xmls_" and ends with
							// ".zip".
							FileTransfer transfer = new FileTransfer(file.getName(), "application/zip", Files.readAllBytes(file.toPath()));
						
							fis.close();
							
							// Hands the archive to the page. The temp file can then be deleted in
							// finally, because its bytes already sit in the FileTransfer.
							proxy.addFunctionCall("callbackFunctionDownload", transfer);
							
						}else{
							
							// This exception is thrown inside the worker, so the catch below
							// reports it to the page through errorFunction; the original caller
							// never receives it.
							throw new RemoteException("Nï¿½o existem documentos selecionados para exportaï¿½ï¿½o!");
							
						}
						
						return;
						
					} catch (Throwable e) {
						LOGGER.error(e.getMessage(), e);
						ScriptProxy proxy = new ScriptProxy(scriptSession);
						proxy.addFunctionCall("errorFunction", e.getMessage());
						proxy.addFunctionCall("callbackFunctionDownload", (Object) null);
						return;
					}finally{
						
						// Runs on every worker exit path: it releases the export flag and removes
						// the temp file.
						EXPORTACAO_XML.set(false);
						
						if(file != null){
							file.delete();
						}
						
					}
				}
			};
			
			// A new unpooled thread is started for each export; the remote call returns as soon as
			// it starts.
			new Thread(runnable).start();
			
		}catch(Exception e){
			// Covers failures before the thread starts, including the "export in progress"
			// rejection, which is rewrapped with the same message.
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	/**
	 * Passes the listing filters to the controller. primeiroRegistro and quantidadeRegistros are
	 * accepted but not forwarded, so the call applies to every match rather than one page, and no
	 * Perfil is sent.
	 */
	@RemoteMethod
	public void retornarERPFiltro(Date dataRegistroEntradaInicio,
							       Date dataRegistroEntradaFinal,
							       String usuarioRegistroEntrada,
							       Integer statusRegistroEntrada,
							       Long cnpjEmpresa,
							       String cnpjRazaoSocialEnvolvido,
							       Long numeroDocInicial,
							       Long numeroDocFinal,
							       Double vlrMinimo,
							       Double vlrMaximo,
							       Date dtInicial,
		 						   Date dtFinal,
							       Integer status,
							       Integer primeiroRegistro,
							       Integer quantidadeRegistros,
							       String serie,
							       Date dtRecebimentoInicial,
							       Date dtRecebimentoFinal,
							       Date dtRecErpInicial,
							       Date dtRecErpFinal,
							       String campoOrdenacao, 
								   Boolean asc,
								   Boolean chkNaoRetornadasERP,
								   Boolean enviadaERP,
								   Boolean isCnpj,
								   RemoteFilterFlags filterFlags,
								   RemoteFilterFlags filterFlagsCnpj) throws RemoteException{
		
		try{
			
			this.controller.retornarERPFiltro(dataRegistroEntradaInicio, 
										  dataRegistroEntradaFinal, 
										  usuarioRegistroEntrada, 
										  statusRegistroEntrada, 
										  cnpjEmpresa, 
										  cnpjRazaoSocialEnvolvido, 
										  numeroDocInicial, 
										  numeroDocFinal, 
										  vlrMinimo, 
										  vlrMaximo, 
										  dtInicial, 
										  dtFinal, 
										  status, 
										  serie, 
										  dtRecebimentoInicial, 
										  dtRecebimentoFinal,
										  dtRecErpInicial, 
										  dtRecErpFinal, 
										  campoOrdenacao, 
										  asc,
										  chkNaoRetornadasERP,
										  enviadaERP,
										  isCnpj,
										  filterFlagsParser.dwrToBean(filterFlags),
										  filterFlagsParser.dwrToBean(filterFlagsCnpj));
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	/**
	 * Has the same argument handling as retornarERPFiltro: the paging values are dropped and no
	 * Perfil is sent; only the controller method differs.
	 */
	@RemoteMethod
	public void reprocessarFiltro(Date dataRegistroEntradaInicio,
								       Date dataRegistroEntradaFinal,
								       String usuarioRegistroEntrada,
								       Integer statusRegistroEntrada,
								       Long cnpjEmpresa,
								       String cnpjRazaoSocialEnvolvido,
								       Long numeroDocInicial,
								       Long numeroDocFinal,
								       Double vlrMinimo,
								       Double vlrMaximo,
								       Date dtInicial,
			 						   Date dtFinal,
								       Integer status,
								       Integer primeiroRegistro,
								       Integer quantidadeRegistros,
								       String serie,
								       Date dtRecebimentoInicial,
								       Date dtRecebimentoFinal,
								       Date dtRecErpInicial,
								       Date dtRecErpFinal,
								       String campoOrdenacao, 
								       Boolean asc,
								       Boolean chkNaoRetornadasERP,
								       Boolean enviadaERP,
								       Boolean isCnpj,
								       RemoteFilterFlags filterFlags,
								       RemoteFilterFlags filterFlagsCnpj) throws RemoteException{
		
		try{
			
			this.controller.reprocessarFiltro(dataRegistroEntradaInicio, 
										  dataRegistroEntradaFinal, 
										  usuarioRegistroEntrada, 
										  statusRegistroEntrada, 
										  cnpjEmpresa, 
										  cnpjRazaoSocialEnvolvido, 
										  numeroDocInicial, 
										  numeroDocFinal, 
										  vlrMinimo, 
										  vlrMaximo, 
										  dtInicial, 
										  dtFinal, 
										  status, 
										  serie, 
										  dtRecebimentoInicial, 
										  dtRecebimentoFinal,
										  dtRecErpInicial, 
										  dtRecErpFinal, 
										  campoOrdenacao, 
										  asc,
										  chkNaoRetornadasERP,
										  enviadaERP,
										  isCnpj,
										  filterFlagsParser.dwrToBean(filterFlags),
										  filterFlagsParser.dwrToBean(filterFlagsCnpj));
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	/**
	 * In this method's signature, chkNaoRetornadasERP comes before asc, while the other filter
	 * methods and the controller call below use asc first. JavaScript callers must pass arguments
	 * in this method's own order.
	 */
	@RemoteMethod
	public List<RemoteDadosResumidosDocumentoEntrada> listarDocumentosEntrada(Date dataRegistroEntradaInicio,
			     														   Date dataRegistroEntradaFinal,
			     														   String usuarioRegistroEntrada,
			     														   Integer statusRegistroEntrada,
			     														   Long cnpjEmpresa,
			     														   String cnpjRazaoSocialEnvolvido,
			     														   Long numeroDocInicial,
			     														   Long numeroDocFinal,
			     														   Double vlrMinimo,
			     														   Double vlrMaximo,
			     														   Date dtInicial,
			 															   Date dtFinal,
			 															   Integer status,
			 															   Integer primeiroRegistro,
			 															   Integer quantidadeRegistros,
			 															   String serie,
			 															   Date dtRecebimentoInicial,
																		   Date dtRecebimentoFinal,
																		   Date dtRecErpInicial,
																		   Date dtRecErpFinal,
																		   String campoOrdenacao, 
																		   Boolean chkNaoRetornadasERP,
																		   Boolean asc,
																		   Boolean enviadaERP,
																		   Boolean isCnpj,
																		   RemoteFilterFlags filterFlags,
																		   RemoteFilterFlags filterFlagsCnpj) throws RemoteException{
		
		try{
			
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			List<DadosResumidosDocumentoEntrada> listaEntrada = this.controller.retornarDocumentosEntrada(dataRegistroEntradaInicio, 
																	 dataRegistroEntradaFinal, 
																	 usuarioRegistroEntrada, 
																	 statusRegistroEntrada, 
																	 cnpjEmpresa, 
																	 cnpjRazaoSocialEnvolvido, 
																	 numeroDocInicial, 
																	 numeroDocFinal, 
																	 vlrMinimo, 
																	 vlrMaximo, 
																	 dtInicial, 
																	 dtFinal, 
																	 status, 
																	 primeiroRegistro, 
																	 quantidadeRegistros, 
																	 perfil, 
																	 serie, 
																	 dtRecebimentoInicial, 
																	 dtRecebimentoFinal,  
																	 dtRecErpInicial, 
																	 dtRecErpFinal, 
																	 campoOrdenacao, 
																	 asc,
																	 chkNaoRetornadasERP,
																	 enviadaERP,
																	 isCnpj,
																	 this.filterFlagsParser.dwrToBean(filterFlags),
																	 this.filterFlagsParser.dwrToBean(filterFlagsCnpj));
			
			// Converts each result in the order the controller returned it; a null list raises an
			// exception that the catch below wraps.
			List<RemoteDadosResumidosDocumentoEntrada> listaEntradaRemote = new LinkedList<RemoteDadosResumidosDocumentoEntrada>();
			
			for(DadosResumidosDocumentoEntrada bean : listaEntrada){
				
				listaEntradaRemote.add(this.dadosEntradaParser.beanToDWR(bean));
				
			}
			
			return listaEntradaRemote;
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	/**
	 * Takes the same filters as listarDocumentosEntrada minus the paging values and asc, so it
	 * returns the total used to page that listing. campoOrdenacao is still forwarded.
	 */
	@RemoteMethod
	public Long quantidadeDocumentosEntrada(Date dataRegistroEntradaInicio,
													Date dataRegistroEntradaFinal,
				     							     String usuarioRegistroEntrada,
				     										 Integer statusRegistroEntrada,
				     										 Long cnpjEmpresa,
				     										 String cnpjRazaoSocialEnvolvido,
				     										 Long numeroDocInicial,
				     										 Long numeroDocFinal,
				     										 Double vlrMinimo,
				     										 Double vlrMaximo,
				     										 Date dtInicial,
				 																 Date dtFinal,
				 																 Integer status,
				 																 String serie,
				 																 Date dtRecebimentoInicial,
																					 Date dtRecebimentoFinal,
																					 Date dtRecErpInicial,
																					 Date dtRecErpFinal,
																					 String campoOrdenacao, 
																					 Boolean chkNaoRetornadasERP,
																					 Boolean enviadaERP,
																					 Boolean isCnpj,
																					 RemoteFilterFlags filterFlags,
																					 RemoteFilterFlags filterFlagsCnpj) throws RemoteException{
		
		try{
			
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			return this.controller.retornarQuantidadeDocumentosEntrada(dataRegistroEntradaInicio, 
	 																	 dataRegistroEntradaFinal, 
	 																	 usuarioRegistroEntrada, 
	 																	 statusRegistroEntrada, 
	 																	 cnpjEmpresa, 
	 																	 cnpjRazaoSocialEnvolvido, 
	 																	 numeroDocInicial, 
	 																	 numeroDocFinal, 
	 																	 vlrMinimo, 
	 																	 vlrMaximo, 
	 																	 dtInicial, 
	 																	 dtFinal, 
	 																	 status, 
	 																	 perfil, 
	 																	 serie, 
	 																	 dtRecebimentoInicial, 
	 																	 dtRecebimentoFinal,  
	 																	 dtRecErpInicial, 
	 																	 dtRecErpFinal, 
	 																	 campoOrdenacao, 
	 																	 chkNaoRetornadasERP,
	 																	 enviadaERP,
																		 isCnpj,
																		 this.filterFlagsParser.dwrToBean(filterFlags),
																		 this.filterFlagsParser.dwrToBean(filterFlagsCnpj));
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	@RemoteMethod
	public RemoteDadosResumidosDocumentoEntrada retornarDocumentoEntrada(Integer codigoEmitente, String chave) throws RemoteException{
		
		try{
			
			// Looks up one document summary by emitter code and access key.
			DadosResumidosDocumentoEntrada docEntrada = this.controller.retornarDocumentoEntrada(codigoEmitente, chave);
			
			return this.dadosEntradaParser.beanToDWR(docEntrada);
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage(), e);
			
			throw new RemoteException(e.getMessage());
			
		}
		
	}
	
	@RemoteMethod
	public RemoteDadosResumidosDocumentoEntrada retornarDocumentoEntradaPorAnexo(Long codigoEmail, String nomeAnexo) throws RemoteException{
	
		
		try{
			
			// replaceAll treats "//" as a regex, and "\\\\" as a replacement means one literal
			// backslash. For example, "pasta//nota.xml" becomes "pasta\nota.xml" before the
			// lookup.
			nomeAnexo = nomeAnexo.replaceAll("//", "\\\\");
			
			DadosResumidosDocumentoEntrada docEntrada = this.controller.retornarDocumentoEntradaPorAnexo(codigoEmail, nomeAnexo);
			
			return this.dadosEntradaParser.beanToDWR(docEntrada);
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage(), e);
			
			throw new RemoteException(e.getMessage());
			
		}
		
	}
	
	@RemoteMethod
	public void receberDocumento(String nomeArquivoAnexo, FileTransfer arquivo) throws RemoteException{
		
		try{
			
			// The upload is read fully into a byte array; a null or empty result is rejected
			// before any Perfil lookup.
			byte[] data = FileTransferUtil.fileTransferToByteArray(arquivo);
			
			if(data != null && data.length > 0){
				
				Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
				
				this.entradaController.receberDocumentoEntrada(perfil, nomeArquivoAnexo, data);
				
			}else{
				
				// This exception is caught by the handler below and rethrown with the same
				// message.
				throw new RemoteException("Arquivo invï¿½lido");
				
			}
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage(), e);
			
			throw new RemoteException(e.getMessage());
			
		}
		
	}
	
	@RemoteMethod
	public void retornarUnicoDocumento(Integer emitente, String chave) throws RemoteException {
		
		try{
			
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			// Sends one document, identified by emitter code and key, through the controller's ERP
			// return path for the current Perfil.
			this.controller.retornarDocumentoEntradaERP(perfil, emitente, chave);
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	@RemoteMethod
	public void retornarListaDocumentos(Integer emitente, String[] chaves) throws RemoteException {
		
		// The Perfil is read outside the try, and only ControllerException is caught, so a failure
		// in this lookup is not logged here.
		Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
		
		try {
			this.controller.retornarListaDocumentosEntradaERP(perfil, emitente, chaves);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	@RemoteMethod
	public void reprocessarDocumento(Integer emitente, String[] chaves) throws RemoteException{
		
		// Has the same structure as retornarListaDocumentos: one emitter and several keys, with
		// only ControllerException wrapped.
		Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
		
		try {
			this.controller.reprocessarDocumento(perfil, emitente, chaves);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	@RemoteMethod
	public FileTransfer retornarDadosEntrada(Integer emitente, String chave, Boolean isDownload) throws RemoteException{
		
		try{
			
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			// Fetches the document XML and any cancellation XML for the same key. If a
			// cancellation exists, both go into one zip; otherwise the plain XML is returned.
			byte[] dadosEntrada = this.controller.retornarDadosEntrada(perfil, emitente, chave, isDownload);
			
			byte[] dadosCancelamentoEntrada = this.controller.retornarDadosCancelamentoEntrada(perfil, emitente, chave);
			
			byte[] dadosDownload = dadosEntrada;
			
			String extensao = ".xml";
			
			String mimeType = "text/xml";
			
			// Example: for key K with a cancellation, the download is K.zip containing K.xml and
			// K_canc.xml; without one, it is K.xml sent as text/xml.
			if(dadosCancelamentoEntrada != null && dadosCancelamentoEntrada.length > 0){
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ZipOutputStream zip = new ZipOutputStream(baos);
				
				zip.putNextEntry(new ZipEntry(chave + ".xml"));
				zip.write(dadosEntrada);
				
				zip.putNextEntry(new ZipEntry(chave + "_canc.xml"));
				zip.write(dadosCancelamentoEntrada);
				
				// The zip is closed before toByteArray so that the archive's closing structures
				// are in the buffer.
				zip.flush();
				zip.close();
				
				dadosDownload = baos.toByteArray();
				extensao = ".zip";
				mimeType = "application/zip";
				
			}
			
			FileTransfer transfer = new FileTransfer(chave + extensao, mimeType, dadosDownload);
			
			return transfer;
			
			
		}catch(ControllerException e){
			// A ControllerException is logged with only the key, and the method returns null, so
			// the page receives no file instead of an error.
			LOGGER.error("Problema ao gravar documento na base. Chave: " + chave);
			return null;
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}

	@RemoteMethod
	public FileTransfer retornarDadosEntradaCompactado(Integer emitente, String[] listaChaves) throws RemoteException{
		
		try{
			
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			// The controller builds the whole zip, and the download is always named "notas.zip".
			byte[] data = this.controller.retornarDadosEntradaCompactado(perfil, emitente, listaChaves);
			
			FileTransfer transfer = new FileTransfer("notas.zip", "application/zip", data);
			
			return transfer;
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage(), e);
			
			throw new RemoteException(e.getMessage());
			
		}
		
	}
	
	@RemoteMethod
	public List<String> retornarPacotesSchemaXSD(String produto) throws RemoteException{
		
		try{
			
			// Returns the names supplied by the controller for the given product, without
			// conversion.
			return this.controller.retornarPacotesSchemaXSD(produto);
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage(), e);
			
			throw new RemoteException(e.getMessage());
			
		}
		
	}

	@RemoteMethod
	public FileTransfer requestDownloadXMLNFe(String chave, Integer codigoEmitente, Integer tipoAmbiente, String identificadorUsuario) throws RemoteException {

		try {

			final String tipoEntrada = "downloadManual";
			
			// The downloaded XML is recorded, tagged "downloadManual" and with status
			// DOWNLOAD_MANUAL under the given user identifier, before it is returned. If recording
			// fails, the caller gets an error and no file.
			byte[] data = this.controller.requestDownloadXMLNFe(chave, codigoEmitente, tipoAmbiente);
			
			this.controller.gravarDocumento(data, chave, tipoEntrada, OrigemEmailDocumentoStatus.DOWNLOAD_MANUAL, identificadorUsuario);

			FileTransfer transfer = new FileTransfer(chave + ".xml", "text/xml", data);
			
			return transfer;

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}

	}
	
	@RemoteMethod
	public List<RemoteDadosResumidosDocumentoEntrada> retornarResumosDocumentosEntradaByOrigem(
			RemoteDocumentosEntradaByOrigemFilterBy filterBy,
			RemoteDocumentosEntradaByOrigemOrderBy orderBy, 
			Integer first, 
			Integer limit) throws RemoteException {
		
		try{
		
			WebContext context = WebContextFactory.get();
			
			Perfil perfil = (Perfil) context.getHttpServletRequest().getSession().getAttribute("perfil-usuario");
			
			// Converts the filter and sort beans, then asks for at most limit results starting at
			// first, scoped to the session's Perfil.
			List<DadosResumidosDocumentoEntrada> resumos = this.controller.retornarResumosDocumentosEntradaByOrigem(
					this.parserByOrigemFilterBy.dwrToBean(filterBy), 
					this.parserByOrigemOrderBy.dwrToBean(orderBy), 
					first, 
					limit, 
					perfil);
			
			List<RemoteDadosResumidosDocumentoEntrada> ret = new ArrayList<>();
			
			for(DadosResumidosDocumentoEntrada resumo : resumos){
				
				ret.add(this.dadosEntradaParser.beanToDWR(resumo));
				
			}
			
			return ret;
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage(), e);
			
			throw new RemoteException(e.getMessage());
			
		}
		
	}
	
	@RemoteMethod
	public Long countDocumentosEntradaByOrigem(RemoteDocumentosEntradaByOrigemFilterBy filterBy) throws RemoteException {
		
		try{
			
			// Uses the same filter as retornarResumosDocumentosEntradaByOrigem but takes no
			// Perfil, so the count is not scoped by the user's profile.
			return this.controller.countDocumentosEntradaByOrigem(this.parserByOrigemFilterBy.dwrToBean(filterBy));
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage(), e);
			
			throw new RemoteException(e.getMessage());
			
		}
		
	}
	
	@RemoteMethod
	public void registrarEntradaDeDocumento(String chave, String identificadorUsuario, int codigoEmitente) throws RemoteException {
		
		try{
			
			// Identifies the document by key and emitter code, and the user by the supplied
			// identifier rather than the session Perfil.
			this.controller.registrarEntradaDeDocumento(chave, identificadorUsuario, codigoEmitente);
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage(), e);
			
			throw new RemoteException(e.getMessage());
			
		}
		
	}
	
	@RemoteMethod
	public void registrarEntradaDeDocumentoNaoCadastrado(String chave, String identificadorUsuario, int codigoEmitente)
			throws RemoteException {
		
		try{
			
			// Same arguments as registrarEntradaDeDocumento, sent to the controller's separate
			// path for documents not yet registered.
			this.controller.registrarEntradaDeDocumentoNaoCadastrado(chave, identificadorUsuario, codigoEmitente);
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage(), e);
			
			throw new RemoteException(e.getMessage());
			
		}
		
	}
	
	@RemoteMethod
	public List<RemoteTipoLog> retornarTiposLogUsuario() throws RemoteException {
		
		try{
		
			// Converts every log type returned by the controller, keeping the controller's order.
			List<TipoLogWs> tiposLogWs = this.controller.retornarTiposLogUsuario();
			
			List<RemoteTipoLog> tiposLogRemote = new LinkedList<RemoteTipoLog>();
			
			for(TipoLogWs tipoLogWs : tiposLogWs) {
				
				tiposLogRemote.add(this.parserTipoLog.beanToDWR(tipoLogWs));
				
			}
			
			return tiposLogRemote;
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage(), e);
			
			throw new RemoteException(e.getMessage());
			
		}
		
	}
	
	@RemoteMethod
	public List<RemoteLogUsuario> retornarLogsUsuario(RemoteLogUsuarioFilterBy filterBy,
			RemoteLogUsuarioOrderBy orderBy, String identificadorUsuario, Integer first, Integer limit)
			throws RemoteException {
		
		try{
		
			// Filter and sort are converted before the query, and the results are limited by first
			// and limit for the given user identifier.
			LogUsuarioFilterBy filterByWs = this.parserLogUsuarioFilterBy.dwrToBean(filterBy);
			
			LogUsuarioOrderBy orderByWs = this.parserLogUsuarioOrderBy.dwrToBean(orderBy);
			
			List<LogUsuarioWs> logUsuariosWs = this.controller.retornarLogsUsuario(
					filterByWs, orderByWs, identificadorUsuario, first, limit);
			
			List<RemoteLogUsuario> tiposLogsUsuario = new ArrayList<RemoteLogUsuario>();
			
			for(LogUsuarioWs logUsuarioWs : logUsuariosWs) {
				tiposLogsUsuario.add(this.parserLogUsuario.beanToDWR(logUsuarioWs));
			}
			
			return tiposLogsUsuario;
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage(), e);
			
			throw new RemoteException(e.getMessage());
			
		}
		
	}
	
}
