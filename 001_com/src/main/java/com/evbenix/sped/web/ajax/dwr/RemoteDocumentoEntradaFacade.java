/*
 * Exposes the incoming-document operations to browser JavaScript through DWR. Each remote method
 * reads the logged-in Perfil from the HTTP session attribute "perfil-usuario", turns DWR beans
 * into web-service beans with a RemoteParserable's dwrToBean, calls DocumentoEntradaController,
 * and turns the results back with beanToDWR. Failures are logged and rethrown as RemoteException
 * carrying only the original message, so the browser sees the text but never the stack trace.
 * Files go back as DWR FileTransfer objects: small ones are built in memory, while the filtered
 * bulk export is written to a temporary zip by a background thread that reports progress through
 * reverse-Ajax callbacks. A class-wide AtomicBoolean allows only one bulk export at a time across
 * all instances and sessions.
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
import java.io.IOException;
import java.io.Serializable;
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

@RemoteProxy
@Filter(type=DWRRequestFilter.class)
public class RemoteDocumentoEntradaFacade implements Serializable {
	/**Logger para erros ao obter o LOGGER*/
	private static final Logger log = Logger.getLogger(RemoteDocumentoEntradaFacade.class);
	
	/**indicador de exportação em andamento */
	private static final AtomicBoolean EXPORTACAO_XML = new AtomicBoolean(false);
	/**Logger obtido pelo LocatorFactory*/
	private static Logger LOGGER = null;

	static{
		// Runs once, when the class loads, and gives the class the logger that every catch block
		// below writes to.
		try {
			// The logger comes from the locator instead of a plain Logger.getLogger, so the
			// locator decides its configuration.
			LOGGER = LocatorFactory.getFactory().getLog4J(RemoteDocumentoEntradaFacade.class);
		} catch (ControllerException e) {
			// When the locator throws, the failure can only go to the plain class logger, and
			// LOGGER is left unset.
			log.error(e.getMessage(),e);
		}
	}
	
	/**serialVersionUID*/
	private static final long serialVersionUID = -6299623733283778835L;
	/**controller responsável pelas operações de Documento Entrada*/
	private final DocumentoEntradaController controller = new DocumentoEntradaController(); 
	/**controller responsável pela operação de recepção do documento.*/
	private final DocumentoEntradaController entradaController = new DocumentoEntradaController();
	/**Parser do parâmetro de e-mail do Emitente */
	private final RemoteParserable<RemoteParamDocumentoEntradaEmail, ParametroDocumentoEntradaEmail> parametroEmailParser = new ParamDocumentoEntradaEmailParser();
	/**Parser do dados resumidos do documento de Entrada */
	private final RemoteParserable<RemoteDadosResumidosDocumentoEntrada, DadosResumidosDocumentoEntrada> dadosEntradaParser = new DadosResumidosDocumentosEntradaParser();
	/**Parser do parâmetro de E-mail Avançado*/
	private final RemoteParserable<RemoteParamEmailAvancado, ParametroEmailAvancado> parametroEmailAvancadoParser = new ParamEmailAvancadoParser(); 
	/**Parser do FilterFlags*/
	private final RemoteParserable<RemoteFilterFlags, FilterFlags> filterFlagsParser = new FilterFlagsParser();
	/**Parser do DocumentosEntradaByOrigemFilterBy*/
	private final RemoteParserable<RemoteDocumentosEntradaByOrigemFilterBy, DocumentosEntradaByOrigemFilterBy> parserByOrigemFilterBy = new DocumentosEntradaByOrigemFilterByParser();
	/**Parser do DocumentosEntradaByOrigemOrderBy*/
	private final RemoteParserable<RemoteDocumentosEntradaByOrigemOrderBy, DocumentosEntradaByOrigemOrderBy> parserByOrigemOrderBy = new DocumentosEntradaByOrigemOrderByParser();
	/**Parser do LogUsuarioFiterBy*/
	private final RemoteParserable<RemoteLogUsuarioFilterBy, LogUsuarioFilterBy> parserLogUsuarioFilterBy = new LogUsuarioFilterByParser();
	/**Parser do LogUsuarioOrderBy*/
	private final RemoteParserable<RemoteLogUsuarioOrderBy, LogUsuarioOrderBy> parserLogUsuarioOrderBy = new LogUsuarioOrderByParser();
	/**Parser do TipoLogWs*/
	private final RemoteParserable<RemoteTipoLog, TipoLogWs> parserTipoLog = new TipoLogParser();
	/**Parser do LogUsuarioWs*/
	private final RemoteParserable<RemoteLogUsuario, LogUsuarioWs> parserLogUsuario = new LogUsuarioParser();
	/**
	 * 
	 * @return boolean - Retorna o status atual do serviço
	 * @throws RemoteException para estouros de exceção
	 */
	@RemoteMethod
	public Boolean servicoAtivo() throws RemoteException{
		// This method has no try block, so anything the controller throws reaches DWR unchanged
		// instead of being wrapped in RemoteException.
		return controller.servicoAtivo();
	}
	
	/**
	 * Método para retornar os dados do parâmetro de e-mail do Emitente selecionado
	 * @param codigoEmitente - Código do Emitente para pesquisar o parâmetro
	 * @return RemoteParamDocumentoEntradaEmail - parâmetro de e-mail para download de XML do Emitente selecionado
	 * @throws RemoteException para estouros de exceção
	 */
	@RemoteMethod
	public RemoteParamDocumentoEntradaEmail retornarParametroEmail(Integer codigoEmitente) throws RemoteException{
		
		try{
			// The lookup and the conversion happen in one expression, so a failure in either one
			// lands in the same catch below.
			return this.parametroEmailParser.beanToDWR(this.controller.retornarParametroDoEmitente(codigoEmitente));
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			// Only the message crosses to the browser. The cause and the stack trace are kept only
			// in the server log written just above.
			throw new RemoteException(e.getMessage());			
		}
	}
	
	/**
	 * Método para cadastrar ou alterar o parâmetro de e-mail do Emitente
	 * @param parametro - obj contendo os campos para parametrizar a download de XML por e-mail
	 * @throws RemoteException para estouros de exceção
	 */
	@RemoteMethod
	public void cadastrarParametroEmail(RemoteParamDocumentoEntradaEmail parametro) throws RemoteException{
		
		try{
			// The profile comes from the DWR session. A missing attribute casts to null, and that
			// null is passed on to the controller unchanged.
			Perfil perfil	= (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// The DWR bean is converted inside the try, so a bean that cannot be converted also
			// ends up as a logged RemoteException.
			this.controller.cadastrarParametro(perfil, parametroEmailParser.dwrToBean(parametro));
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());			
		}
	}
	
	/**
	 * Método para cadastrar ou atualizar os parametros de e-mail avançado</br>
	 * 
	 * @param parametro de email avançado preenchido na tela 
	 * @throws RemoteException para estouros de exceção 
	 */
	@RemoteMethod
	public void cadastrarParametroEmailAvancado(RemoteParamEmailAvancado parametro) throws RemoteException{
		
		try {
			// The profile is read the same way as in cadastrarParametroEmail.
			Perfil perfil	= (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");

			// The argument order is reversed from cadastrarParametro: here the parameter comes
			// first and the profile second.
			this.controller.cadastrarParametroEmailAvancado(this.parametroEmailAvancadoParser.dwrToBean(parametro), perfil);
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}
	
	/**
	 * Método para retornar os parametros de email avançado
	 * 
	 * @return parametro avançado do email
	 * @throws RemoteException para estouros de exceção
	 */
	@RemoteMethod
	public RemoteParamEmailAvancado retornarParametroEmailAvancado() throws RemoteException{
		
		try {
			// The advanced parameters are not keyed by emitter or profile. The controller returns
			// one set, and it is converted for the page.
			return this.parametroEmailAvancadoParser.beanToDWR(this.controller.retornarParametroEmailAvancado());
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Método para consultar a caixa de e-mails do CNPJ envolvido.
	 * @param cnpjEnvolvido - CNPJ selecionado
	 * @throws RemoteException para estouros de exceção
	 */
	@RemoteMethod
	public void consultarCaixaEmails(Long cnpjEnvolvido) throws RemoteException{
		// Unlike the other methods, this one reads the profile through the raw HttpServletRequest.
		// That is the same session, holding the same perfil-usuario attribute.
		try{
			WebContext context = WebContextFactory.get();
			Perfil perfil = (Perfil) context.getHttpServletRequest().getSession().getAttribute("perfil-usuario");
			// The box is selected by the CNPJ passed in, and the profile is passed along with it.
			this.controller.consultarCaixaEmails(perfil, cnpjEnvolvido);
			
		}catch(ControllerException e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());	
		}
	}
	
	/**
	 * Método para testar a conexão do servidor de e-mails configurado no formulário da tela
	 * @param parametro - parâmetro de e-mail para ser testado a conexão
	 * @throws RemoteException para estouros de exceção
	 */
	@RemoteMethod
	public void testarConexaoParametroEmail(RemoteParamDocumentoEntradaEmail parametro) throws RemoteException{
		try{
			// The settings are tested exactly as typed on the form, converted by the same parser
			// used for saving. No session profile is read.
			this.controller.testarConexao(parametroEmailParser.dwrToBean(parametro));
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Método para reativar o download de XML através do servidor de e-mail do Emitente selecionado.
	 * @param codigoEmitente - Código do Emitente para tentar reativar o download automático via e-mail
	 * @throws RemoteException para estouros de exceção
	 */
	@RemoteMethod
	public void ativarParametroEmail(Integer codigoEmitente) throws RemoteException{
		
		try{
			// Activation needs the acting profile, which the controller receives together with the
			// emitter code.
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			this.controller.ativarParametro(perfil, codigoEmitente);
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());			
		}
	}
	
	/**
	 * Método para desativar o download de XML através do servidor de e-mail do Emitente selecionado.
	 * @param codigoEmitente - Código do Emitente para desativar o download automático via e-mail
	 * @throws RemoteException para estouros de exceção
	 */
	@RemoteMethod
	public void desativarParametroEmail(Integer codigoEmitente) throws RemoteException{
		try{
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// This is the same call shape as ativarParametroEmail, so the same profile and emitter
			// code reach the controller's desativarParametro.
			this.controller.desativarParametro(perfil, codigoEmitente);
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());			
		}
	}

	/**
	 * Método que gera, em segundo plano, um Zip com os XMLs de todas as notas filtradas
	 * e o envia ao navegador pelas funções de callback.
	 * @param dataRegistroEntradaInicio
	 * @param dataRegistroEntradaFinal
	 * @param usuarioRegistroEntrada
	 * @param statusRegistroEntrada
	 * @param cnpjEmpresa
	 * @param cnpjRazaoSocialEnvolvido
	 * @param numeroDocInicial
	 * @param numeroDocFinal
	 * @param vlrMinimo
	 * @param vlrMaximo
	 * @param dtInicial
	 * @param dtFinal
	 * @param status - Status de Documento ( Autorizado, Cancelado, Denegado )
	 * @param primeiroRegistro
	 * @param quantidadeRegistros
	 * @param serie
	 * @param dtRecebimentoInicial
	 * @param dtRecebimentoFinal
	 * @param dtRecErpInicial
	 * @param dtRecErpFinal
	 * @param campoOrdenacao
	 * @param asc
	 * @param enviadaERP
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void retornarDadosEnvioCompactado(
			Date dataRegistroEntradaInicio, 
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
			RemoteFilterFlags filterFlagsCnpj
			
		) throws RemoteException{
		
		 // This outer try covers only the work done on the request thread: claiming the export
		 // slot, capturing session data and starting the worker. Failures inside the worker never
		 // reach this try; they go to the page through errorFunction.
		 try {
			 
			// EXPORTACAO_XML is static, so this monitor and flag are shared by every facade
			// instance and every user. A second export anywhere in the application is refused
			// while one is running. The test and the set run under one lock, so two requests
			// cannot both see false.
			synchronized (EXPORTACAO_XML) {			
				if (EXPORTACAO_XML.get()) {
					// The outer catch below catches this refusal and rethrows it with the same
					// message. The flag stays true because the running export still owns it.
					throw new RemoteException("Existe uma outra exportaï¿½ï¿½o em andamento. Aguarde.");
				}
				// From here on the flag stays true until the worker's finally block clears it.
				EXPORTACAO_XML.set(true);			
			}
			
			// The ScriptSession is captured on the request thread, so the worker can push calls to
			// this same page after this remote call has already returned.
			final ScriptSession scriptSession = WebContextFactory.get().getScriptSession();
			
			// The profile is read now, before the thread starts. The anonymous Runnable captures
			// it along with every filter argument, and those captured values must stay effectively
			// final.
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			Runnable runnable = new Runnable() {

			@Override
			public void run() {
					// file is non-null only while the finally block should delete it. Once the zip
					// is handed to FileTransfer, it is set back to null.
					File file = null;
					try {
						
						// Each addFunctionCall on this proxy queues a JavaScript call for the
						// captured page. That page must define callbackFunctionStatusDownload,
						// callbackFunctionDownload and errorFunction.
						final ScriptProxy proxy = new ScriptProxy(scriptSession);						
						
						// The zip is written to a temp file named xmls_*.zip in the default temp
						// directory instead of being held in memory.
						file = File.createTempFile("xmls_", ".zip");
						FileOutputStream fos = new FileOutputStream(file);
						ZipOutputStream zip = new ZipOutputStream(fos);
						// The pattern pads the percentage to two integer digits and two fraction
						// digits, so 4.5 prints as 04.50 and 40 prints as 40.00.
						Format format = new DecimalFormat("00.00");
						// These two status updates go out before the query runs, so the page shows
						// the loading state while the controller is still searching.
						proxy.addFunctionCall("callbackFunctionStatusDownload", "Carregando");
						proxy.addFunctionCall("callbackFunctionStatusDownload", "Compactando 00.00%");
						
						//lista os documentos pelo filtro e paginação escolhidos
						List<DadosResumidosDocumentoEntrada> docsEntrada = controller.retornarDocumentosEntrada(
								dataRegistroEntradaInicio, dataRegistroEntradaFinal, usuarioRegistroEntrada, statusRegistroEntrada, cnpjEmpresa,
								cnpjRazaoSocialEnvolvido, numeroDocInicial, numeroDocFinal, vlrMinimo, vlrMaximo, dtInicial, dtFinal,
								status, primeiroRegistro, quantidadeRegistros, perfil, serie, dtRecebimentoInicial, dtRecebimentoFinal, 
								dtRecErpInicial, dtRecErpFinal, campoOrdenacao, asc, chkNaoRetornadasERP, enviadaERP, isCnpj, 
								filterFlagsParser.dwrToBean(filterFlags), filterFlagsParser.dwrToBean(filterFlagsCnpj));
						
						//verifica se existe documentos, se nï¿½o tiver, nï¿½o compacta
						if (docsEntrada == null || docsEntrada.isEmpty()){
							// This is thrown inside the worker, so the worker's own catch handles
							// it. The page gets it through errorFunction, followed by a null
							// download.
							throw new RemoteException("Nï¿½o existem documentos selecionados para exportaï¿½ï¿½o!");
						}else{
							
							//inicia compactaï¿½ï¿½o
							for(int i = 0; i < docsEntrada.size(); i++){
								
								// The list uses the same filter and the same
								// primeiroRegistro/quantidadeRegistros page as
								// listarDocumentosEntrada, so only that page of documents is
								// exported.
								DadosResumidosDocumentoEntrada docEntrada = docsEntrada.get(i);
								
								// The access key names the entry: key K gives K-procnfe.xml. A key
								// repeated in the list makes ZipOutputStream throw ZipException,
								// and the whole export then ends through the catch.
								String chave = docEntrada.getChave();	//nome do arquivo
								Integer emitente = docEntrada.getCodigoEmitente();
								
								// Each document's XML is fetched one at a time with isDownload
								// false, using the profile captured earlier.
								byte[] data = controller.retornarDadosEntrada(perfil, emitente, chave, false);
									
								// Documents with no stored bytes are skipped silently. The zip can
								// therefore hold fewer entries than the list, or none at all.
								if (data != null && data.length != 0){
									
									zip.putNextEntry(new ZipEntry(chave + "-procnfe.xml"));
								    
									zip.write(data);
									
										// Progress goes out on every tenth index, starting at 0,
										// as the share of documents already passed. For 25
										// documents the page gets 00.00% at i=0, 40.00% at i=10
										// and 80.00% at i=20, and never 100%. A skipped document
										// at such an index sends nothing.
										if (i % 10 == 0) {
											// The float cast keeps i/size from being integer
											// division, which would print 00.00 for every update.
											proxy.addFunctionCall("callbackFunctionStatusDownload", "Compactando " + format.format(((float) i/docsEntrada.size()) * 100) + "%");
										}
									}
								}
								
								//finaliza compactaï¿½ï¿½o
								zip.flush();
								// Closing the ZipOutputStream writes the zip's central directory
								// and also closes fos underneath it. This must happen before the
								// file is read back or sized.
								zip.close();
							
								fos.close();
								//monta a resposta em ZIP
								FileInputStream fis = new FileInputStream(file);
								// The last status update goes out before the file is handed over.
								proxy.addFunctionCall("callbackFunctionStatusDownload", "Finalizando");
								// The anonymous stream below needs a final reference, because file
								// itself is reassigned to null further down.
								final File arquivoZip = file;
								// The transfer streams from an anonymous FileInputStream whose
								// close() also deletes the temp file. The zip therefore exists
								// until whoever reads the transfer closes that stream.
								FileTransfer transfer = new FileTransfer(file.getName(), "application/zip", file.length(),  new FileInputStream(file) {
									@Override
									public void close() throws IOException {
										super.close();
										arquivoZip.delete();
									}
								});
								fis.close();
								
								// The finished zip reaches the page through
								// callbackFunctionDownload.
								proxy.addFunctionCall("callbackFunctionDownload", transfer);
								// Clearing file keeps the finally block from deleting the zip
								// before the stream's close() does.
								file = null;
							}
					  } catch (Exception e) {
							LOGGER.error(e.getMessage(), e);
							// A new proxy is built on the same captured session, because the one
							// created in the try is not in scope here.
							final ScriptProxy proxy = new ScriptProxy(scriptSession);	
							proxy.addFunctionCall("errorFunction", e.getMessage());
							// The page receives a null download alongside the error message, and
							// that null is its signal that no file is coming.
							proxy.addFunctionCall("callbackFunctionDownload", (Object)null);
						}finally {
							// This removes a partial or unsent zip whenever the handover above did
							// not happen.
							if (file != null) {
								file.delete();
							}
							// This releases the export slot on every outcome of the worker,
							// whether it succeeds or fails.
							EXPORTACAO_XML.set(false);
						}
				 	}
				};
				// The worker is a plain unmanaged thread. The remote call returns right after
				// start(), before any document has been read.
				new Thread(runnable).start();
			
		}catch(Exception e){
			// This catch is reached by the busy refusal and by setup failures on the request
			// thread.
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());			
		}
		
	}

	/**
	 * Método para retornar para o ERP os documentos do filtro.
	 * @param dataRegistroEntradaInicio
	 * @param dataRegistroEntradaFinal
	 * @param usuarioRegistroEntrada
	 * @param statusRegistroEntrada
	 * @param cnpjEmpresa
	 * @param cnpjRazaoSocialEnvolvido
	 * @param numeroDocInicial
	 * @param numeroDocFinal
	 * @param vlrMinimo
	 * @param vlrMaximo
	 * @param dtInicial
	 * @param dtFinal
	 * @param status
	 * @param primeiroRegistro
	 * @param quantidadeRegistros
	 * @param serie
	 * @param dtRecebimentoInicial
	 * @param dtRecebimentoFinal
	 * @param dtRecErpInicial
	 * @param dtRecErpFinal
	 * @param campoOrdenacao
	 * @param asc
	 * @param chkNaoRetornadasERP
	 * @param enviadaERP
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void retornarERPFiltro(Date dataRegistroEntradaInicio,
			Date dataRegistroEntradaFinal, String usuarioRegistroEntrada,
			Integer statusRegistroEntrada, Long cnpjEmpresa,
			String cnpjRazaoSocialEnvolvido, Long numeroDocInicial,
			Long numeroDocFinal, Double vlrMinimo, Double vlrMaximo,
			Date dtInicial, Date dtFinal, Integer status,
			Integer primeiroRegistro, Integer quantidadeRegistros,
			String serie, Date dtRecebimentoInicial, Date dtRecebimentoFinal,
			Date dtRecErpInicial, Date dtRecErpFinal, String campoOrdenacao,
			Boolean asc, Boolean chkNaoRetornadasERP, Boolean enviadaERP, 
			Boolean isCnpj, RemoteFilterFlags filterFlags, RemoteFilterFlags filterFlagsCnpj) throws RemoteException {

		try {
			
			// This method only converts both RemoteFilterFlags with the shared filterFlagsParser
			// and wraps errors. The controller performs the whole operation over the filter
			// values.
			this.controller.retornarERPFiltro(dataRegistroEntradaInicio, 
					dataRegistroEntradaFinal, usuarioRegistroEntrada, statusRegistroEntrada, 
					cnpjEmpresa, cnpjRazaoSocialEnvolvido, numeroDocInicial, 
					numeroDocFinal, vlrMinimo, vlrMaximo, dtInicial, dtFinal, status, 
					serie, dtRecebimentoInicial, dtRecebimentoFinal, 
					dtRecErpInicial, dtRecErpFinal, campoOrdenacao, asc, chkNaoRetornadasERP, enviadaERP, isCnpj, 
					filterFlagsParser.dwrToBean(filterFlags), filterFlagsParser.dwrToBean(filterFlagsCnpj));
			
		} catch (Exception e) {
			// A conversion failure and a controller failure end up in the same way: logged, then
			// rethrown as RemoteException.
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Método para reprocessar as notas do filtro.
	 * @param dataRegistroEntradaInicio
	 * @param dataRegistroEntradaFinal
	 * @param usuarioRegistroEntrada
	 * @param statusRegistroEntrada
	 * @param cnpjEmpresa
	 * @param cnpjRazaoSocialEnvolvido
	 * @param numeroDocInicial
	 * @param numeroDocFinal
	 * @param vlrMinimo
	 * @param vlrMaximo
	 * @param dtInicial
	 * @param dtFinal
	 * @param status
	 * @param primeiroRegistro
	 * @param quantidadeRegistros
	 * @param serie
	 * @param dtRecebimentoInicial
	 * @param dtRecebimentoFinal
	 * @param dtRecErpInicial
	 * @param dtRecErpFinal
	 * @param campoOrdenacao
	 * @param asc
	 * @param chkNaoRetornadasERP
	 * @param enviadaERP
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void reprocessarFiltro(Date dataRegistroEntradaInicio,
			Date dataRegistroEntradaFinal, String usuarioRegistroEntrada,
			Integer statusRegistroEntrada, Long cnpjEmpresa,
			String cnpjRazaoSocialEnvolvido, Long numeroDocInicial,
			Long numeroDocFinal, Double vlrMinimo, Double vlrMaximo,
			Date dtInicial, Date dtFinal, Integer status,
			Integer primeiroRegistro, Integer quantidadeRegistros,
			String serie, Date dtRecebimentoInicial, Date dtRecebimentoFinal,
			Date dtRecErpInicial, Date dtRecErpFinal, String campoOrdenacao,
			Boolean asc, Boolean chkNaoRetornadasERP, Boolean enviadaERP, 
			Boolean isCnpj, RemoteFilterFlags filterFlags, RemoteFilterFlags filterFlagsCnpj) throws RemoteException {

		try {
			
			// This call has the same shape as retornarERPFiltro: the two flag sets are converted
			// and the filter is handed to the controller's reprocessarFiltro.
			this.controller.reprocessarFiltro(dataRegistroEntradaInicio, 
					dataRegistroEntradaFinal, usuarioRegistroEntrada, statusRegistroEntrada, 
					cnpjEmpresa, cnpjRazaoSocialEnvolvido, numeroDocInicial, 
					numeroDocFinal, vlrMinimo, vlrMaximo, dtInicial, dtFinal, status, 
					serie, dtRecebimentoInicial, dtRecebimentoFinal, 
					dtRecErpInicial, dtRecErpFinal, campoOrdenacao, asc, chkNaoRetornadasERP, enviadaERP, isCnpj, 
					filterFlagsParser.dwrToBean(filterFlags), filterFlagsParser.dwrToBean(filterFlagsCnpj));
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}	
	
	/**
	 * Método para realizar mudança de página no grid de documentos recebidos.
	 * @param dataRegistroEntradaInicio
	 * @param dataRegistroEntradaFinal
	 * @param usuarioRegistroEntrada
	 * @param statusRegistroEntrada
	 * @param cnpjEmpresa
	 * @param cnpjRazaoSocialEnvolvido
	 * @param numeroDocInicial
	 * @param numeroDocFinal
	 * @param vlrMinimo
	 * @param vlrMaximo
	 * @param dtInicial
	 * @param dtFinal
	 * @param status
	 * @param primeiroRegistro
	 * @param quantidadeRegistros
	 * @param serie
	 * @param dtRecebimentoInicial
	 * @param dtRecebimentoFinal
	 * @param dtRecErpInicial
	 * @param dtRecErpFinal
	 * @param campoOrdenacao
	 * @param asc
	 * @param chkNaoRetornadasERP
	 * @param enviadaERP
	 * @throws RemoteException
	 * @return  List<RemoteDadosResumidosDocumentoEntrada>
	 */
	@RemoteMethod
	public List<RemoteDadosResumidosDocumentoEntrada> listarDocumentosEntrada( Date dataRegistroEntradaInicio, 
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
		RemoteFilterFlags filterFlagsCnpj
		
	) throws RemoteException {
	
		try{
			// The profile scopes the listing, and the controller receives it between
			// quantidadeRegistros and serie.
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			// DWR binds arguments by position. The page must send chkNaoRetornadasERP before asc
			// here, while retornarDadosEnvioCompactado and the ERP and reprocess methods take asc
			// first. The controller always receives asc before chkNaoRetornadasERP.
			List<DadosResumidosDocumentoEntrada> listaEntrada = controller.retornarDocumentosEntrada(dataRegistroEntradaInicio, 
					dataRegistroEntradaFinal, usuarioRegistroEntrada, statusRegistroEntrada, 
					cnpjEmpresa, cnpjRazaoSocialEnvolvido, numeroDocInicial, 
					numeroDocFinal, vlrMinimo, vlrMaximo, dtInicial, dtFinal, status, 
					primeiroRegistro, quantidadeRegistros, perfil, serie, dtRecebimentoInicial, dtRecebimentoFinal, 
					dtRecErpInicial, dtRecErpFinal, campoOrdenacao, asc, chkNaoRetornadasERP, enviadaERP, isCnpj, 
					filterFlagsParser.dwrToBean(filterFlags), filterFlagsParser.dwrToBean(filterFlagsCnpj));
			
			// The service beans are converted one by one into a new list. A null list from the
			// controller would fail at the loop and come back as RemoteException.
			List<RemoteDadosResumidosDocumentoEntrada> listaEntradaRemote = new LinkedList<>();
			for (DadosResumidosDocumentoEntrada bean : listaEntrada) {
				listaEntradaRemote.add(this.dadosEntradaParser.beanToDWR(bean));
			}
			
			
			return listaEntradaRemote;
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());			
		}		
	}
	
	
	/**
	 * Método para buscar a quantidade de documentos de entrada do usuário e CNPJ selecionados.
	 * @param dtInicial
	 * @param dtFinal
	 * @param status - Status de Documento ( Autorizado, Cancelado, Denegado )
	 * @throws RemoteException
	 * @return Long - Quantidade de Documentos encontrados
	 */
	@RemoteMethod
	public Long quantidadeDocumentosEntrada( Date dataRegistroEntradaInicio, 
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
											RemoteFilterFlags filterFlagsCnpj
	) throws RemoteException {
			
		try{
			// The count is scoped by the same session profile as the listing.
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			// The count takes the listing's filter without paging and without asc, but
			// campoOrdenacao is still passed through.
			return controller.retornarQuantidadeDocumentosEntrada(dataRegistroEntradaInicio, 
					dataRegistroEntradaFinal, usuarioRegistroEntrada, statusRegistroEntrada, 
					cnpjEmpresa, cnpjRazaoSocialEnvolvido, numeroDocInicial, 
					numeroDocFinal, vlrMinimo, vlrMaximo, dtInicial, dtFinal, status, perfil, serie, 
					dtRecebimentoInicial, dtRecebimentoFinal, dtRecErpInicial, dtRecErpFinal, campoOrdenacao, chkNaoRetornadasERP, enviadaERP, isCnpj, 
					filterFlagsParser.dwrToBean(filterFlags), filterFlagsParser.dwrToBean(filterFlagsCnpj));
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}		
	}
	
	/**
	 * Método para pesquisar os dados resumidos do documento de entrada partir da chave passada
	 * @param  codigoEmitente - Código do Emitente selecionada na Combo
	 * @param chave - Chave do Documento
	 * @return RemoteDadosResumidosDocumentoEntrada
	 * @throws RemoteException
	 */	
	@RemoteMethod
	public RemoteDadosResumidosDocumentoEntrada retornarDocumentoEntrada(Integer codigoEmitente, String chave) throws RemoteException {
		
		try{
			// The lookup uses only the emitter code and the key. No session profile is read.
			DadosResumidosDocumentoEntrada docEntrada = controller.retornarDocumentoEntrada(codigoEmitente, chave);
			return this.dadosEntradaParser.beanToDWR(docEntrada);
			
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Pesquisa o documento de entrada pela referência do nome do arquivo do anexo
	 * @param codigoEmail	- Código do responsável pelo e-mail
	 * @param nomeAnexo		- nome do arquivo do anexo
	 * @return RemoteDadosResumidosDocumentoEntrada Dados resumidos do documento de entrada
	 * @throws RemoteException Estouros de exceção
	 */
	@RemoteMethod
	public RemoteDadosResumidosDocumentoEntrada retornarDocumentoEntradaPorAnexo(Long codigoEmail, String nomeAnexo) throws RemoteException {
		
		try{
			// In the regex "//" matches two slashes, and the replacement "\\\\" produces a single
			// backslash, so "pasta//nota.xml" becomes "pasta\nota.xml". A null nomeAnexo fails
			// here and returns as RemoteException.
			nomeAnexo = nomeAnexo.replaceAll("//", "\\\\");
			// The lookup uses the normalized name together with codigoEmail, and no profile.
			DadosResumidosDocumentoEntrada docEntrada = controller.retornarDocumentoEntradaPorAnexo(codigoEmail, nomeAnexo);
			return this.dadosEntradaParser.beanToDWR(docEntrada);
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Método para a inclusão manual de uma nota de entrada
	 * @param nomeArquivoAnexo - nome do arquivo anexo
	 * @param arquivo - Arquivo XML do anexo
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void receberDocumento(String nomeArquivoAnexo , FileTransfer arquivo) throws RemoteException{
		try{
			
			// FileTransferUtil turns the upload into bytes. A null or zero-length result is
			// refused before the session is touched.
			byte[] data = FileTransferUtil.fileTransferToByteArray(arquivo);
			if (data == null || data.length <= 0) {
				// This method's own catch handles the refusal: it is logged and rethrown with the
				// same message.
				throw new RemoteException("Arquivo invï¿½lido");
			}
			final Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// This call goes through entradaController, a DocumentoEntradaController instance
			// separate from controller; every other method uses controller.
			entradaController.receberDocumentoEntrada(perfil, nomeArquivoAnexo, data);
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Método para retornar um único documento de entrada para o ERP.
	 * @param emitente - Código do Emitente selecionado
	 * @param chave	- Chave do Documento Selecionada
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void retornarUnicoDocumento(Integer emitente, String chave) throws RemoteException{
		try{
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// The key, the emitter and the session profile all go to the controller in one call.
			controller.retornarDocumentoEntradaERP(perfil, emitente, chave);
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}		
	}
	
	/**
	 * Método para retornar os dados de uma lista de documentos de entrada para o ERP.
	 * @param emitente - Código do Emitente selecionado
	 * @param chaves - Chaves dos Documentos Selecionadas
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void retornarListaDocumentos(Integer emitente, String[] chaves) throws RemoteException{
		
		// The profile is read outside the try, so a failure here is neither logged nor wrapped.
		// Only ControllerException from the controller becomes RemoteException.
		Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
		
		try{
			// All chosen keys go to the controller in a single call, sharing one emitter code.
			controller.retornarListaDocumentosEntradaERP(perfil, emitente, chaves);
			
		}catch(ControllerException e){
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Método para reprocessar uma lista de documentos de entrada.
	 * @param emitente - Código do Emitente selecionado
	 * @param chaves - Chaves dos Documentos Selecionadas
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void reprocessarDocumento(Integer emitente, String[] chaves) throws RemoteException{
		
		// As in retornarListaDocumentos, the profile is read outside the try block.
		Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
		
		try{
			controller.reprocessarDocumento(perfil, emitente, chaves);
		
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Método para retornar os dados de um único documento de entrada.
	 * @param emitente - Código do Emitente selecionado
	 * @param chave	- Chave do Documento Selecionada
	 * @param isDownload	- Indicador de Download
	 * @throws RemoteException
	 * @return FileTransfer - Arquivo XML do documento de Entrada, ou Zip com o XML de cancelamento
	 */
	@RemoteMethod
	public FileTransfer retornarDadosEntrada(Integer emitente, String chave, Boolean isDownload) throws RemoteException {	
		try{
			// Both lookups below use this profile, and both always run, whether or not a
			// cancellation exists.
			final Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			//dados fisicos NF-e (XML)
			byte[] dadosEntrada = controller.retornarDadosEntrada(perfil, emitente, chave, isDownload);
			//dados fï¿½sicos Cancelamento NF-e (XML)
			byte[] dadosCancelamentoEntrada = controller.retornarDadosCancelamentoEntrada(perfil, emitente, chave);
			// The download defaults to the plain XML; it is replaced by a zip only when a
			// cancellation XML exists.
			byte[] dadosDownload = dadosEntrada;
			String extensao = ".xml";
			String mimeType = "text/xml";
			
			// For key K with a cancellation, the download is K.zip holding K.xml and K_canc.xml.
			// Without one it is K.xml served as text/xml.
			if (dadosCancelamentoEntrada != null && dadosCancelamentoEntrada.length > 0) {
				//geraï¿½ï¿½o do arquivo zipado
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// This zip is built entirely in memory on a ByteArrayOutputStream.
				ZipOutputStream zip = new ZipOutputStream(baos);
				//primeiro xml
				zip.putNextEntry(new ZipEntry(chave+".xml"));
				zip.write(dadosEntrada);
				//segundo xml
				zip.putNextEntry(new ZipEntry(chave+"_canc.xml"));
				zip.write(dadosCancelamentoEntrada);
				zip.flush();
				// close() must run before toByteArray(), so that the zip's central directory is
				// included in the bytes.
				zip.close();
				dadosDownload = baos.toByteArray();
				extensao = ".zip";
				mimeType = "application/zip";
			} 			
			return new FileTransfer(chave + extensao, mimeType, dadosDownload);
		} catch (ControllerException e) {
			// A ControllerException from either lookup is logged with the key only, without the
			// exception, and the method returns null instead of throwing.
			LOGGER.error("Problema ao gravar documento na base. Chave: " + chave);
			return null;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Método para retornar um Zip com os documentos das chaves informadas.
	 * @param emitente - Código do Emitente selecionado
	 * @param listaChaves - Chaves dos Documentos Selecionadas
	 * @return FileTransfer - Arquivo notas.zip
	 * @throws RemoteException
	 */
	@RemoteMethod
	public FileTransfer retornarDadosEntradaCompactado(Integer emitente, String[] listaChaves) throws RemoteException{
		try {
			final Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// The controller builds the whole zip. This method only wraps the bytes.
			byte[] data = this.controller.retornarDadosEntradaCompactado(perfil, emitente, listaChaves);
			// The download is always named notas.zip, whatever keys were chosen.
			return new FileTransfer("notas.zip", "application/zip", data);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Passes the product string straight to the controller and returns its list unchanged,
	 * wrapping any failure as RemoteException.
	 */
	@RemoteMethod
	public List<String> retornarPacotesSchemaXSD(String produto) throws RemoteException {
		try {
			return this.controller.retornarPacotesSchemaXSD(produto);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}		
	}

	/**
	 * Faz download manual pela interface
	 * @param chave
	 * @param codigoEmitente
	 * @param tipoAmbiente
	 * @param identificadorUsuario
	 * @return remote file transfer for download
	 * @throws RemoteException
	 */
	@RemoteMethod
	public FileTransfer requestDownloadXMLNFe(String chave, Integer codigoEmitente, Integer tipoAmbiente, String identificadorUsuario) throws RemoteException {
		try {
			// This fixed value is the entry type recorded with a download made through the
			// interface.
			final String tipoEntrada = "downloadManual";
			// The document is fetched first, and recording it in the database only happens if that
			// fetch returns.
			byte[] data = controller.requestDownloadXMLNFe(chave, codigoEmitente, tipoAmbiente);
			//grava o documento na base...
			controller.gravarDocumento(data, chave, tipoEntrada, OrigemEmailDocumentoStatus.DOWNLOAD_MANUAL, identificadorUsuario);
			return new FileTransfer(chave + ".xml", "text/xml", data);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Retorna os resumos dos documentos de entrada filtrados por origem.
	 * @param filterBy
	 * @param orderBy
	 * @param first
	 * @param limit
	 * @return lista de dados resumidos dos documentos
	 * @throws RemoteException
	 */
	@RemoteMethod
	public List<RemoteDadosResumidosDocumentoEntrada> retornarResumosDocumentosEntradaByOrigem(
			RemoteDocumentosEntradaByOrigemFilterBy filterBy,
			RemoteDocumentosEntradaByOrigemOrderBy orderBy, 
			Integer first, 
			Integer limit) throws RemoteException{
		
		try {
			WebContext context = WebContextFactory.get();
			// The session is reached through the raw request, as in consultarCaixaEmails.
			Perfil perfil = (Perfil) context.getHttpServletRequest().getSession().getAttribute("perfil-usuario");
			// Paging is done by the controller: first is the offset and limit the page size, both
			// passed through unchanged along with the profile.
			List<DadosResumidosDocumentoEntrada> resumos = this.controller.retornarResumosDocumentosEntradaByOrigem(
					this.parserByOrigemFilterBy.dwrToBean(filterBy), 
					this.parserByOrigemOrderBy.dwrToBean(orderBy), first, limit, perfil);
			// An ArrayList is used here where other methods use LinkedList. DWR sends either one
			// to the page as an array.
			List<RemoteDadosResumidosDocumentoEntrada> ret = new ArrayList<>();
			
			for (DadosResumidosDocumentoEntrada resumo : resumos) {
				ret.add(this.dadosEntradaParser.beanToDWR(resumo));
			}
			
			return ret;
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Conta os documentos de entrada filtrados por origem.
	 * @param filterBy
	 * @return quantidade de documentos
	 * @throws RemoteException
	 */
	@RemoteMethod
	public Long countDocumentosEntradaByOrigem(RemoteDocumentosEntradaByOrigemFilterBy filterBy) throws RemoteException{
		
		try {
			// The count uses the same filter parser as the listing and takes no profile and no
			// paging.
			return this.controller.countDocumentosEntradaByOrigem(this.parserByOrigemFilterBy.dwrToBean(filterBy));
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Registra o usuário que deu entrada no documento.
	 * @param chave
	 * @param identificadorUsuario
	 * @param codigoEmitente
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void registrarEntradaDeDocumento(String chave, String identificadorUsuario, int codigoEmitente) throws RemoteException{
		try {
			// codigoEmitente is a primitive int here, unlike the Integer codes in the other
			// methods.
			this.controller.registrarEntradaDeDocumento(chave, identificadorUsuario, codigoEmitente);
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Registra o usuário que deu entrada no documento, no caso de uma Nota não cadastrada na base.
	 * @param chave
	 * @param identificadorUsuario
	 * @param codigoEmitente
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void registrarEntradaDeDocumentoNaoCadastrado(String chave, String identificadorUsuario, int codigoEmitente) throws RemoteException{
		try {
			// This call has the same arguments as registrarEntradaDeDocumento but targets the
			// controller's path for a note not yet stored.
			this.controller.registrarEntradaDeDocumentoNaoCadastrado(chave, identificadorUsuario, codigoEmitente);
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Retorna os tipos de log de usuário.
	 * @return lista de tipos de log
	 * @throws RemoteException
	 */
	@RemoteMethod
	public List<RemoteTipoLog> retornarTiposLogUsuario() throws RemoteException{
		
		try {
			// Log types take no filter. The whole list is fetched and converted.
			List<TipoLogWs> tiposLogWs = this.controller.retornarTiposLogUsuario();
			List<RemoteTipoLog> tiposLogRemote = new LinkedList<>();
			
			for (TipoLogWs tipoLogWs : tiposLogWs) {
				// Each TipoLogWs is converted into a RemoteTipoLog for the page, in the order the
				// controller returned them.
				tiposLogRemote.add(this.parserTipoLog.beanToDWR(tipoLogWs));
			}
			
			return tiposLogRemote;
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Retorna os logs de usuário conforme o filtro e a ordenação.
	 * @param filterBy
	 * @param orderBy
	 * @param identificadorUsuario
	 * @param first
	 * @param limit
	 * @return lista de logs de usuário
	 * @throws RemoteException
	 */
	@RemoteMethod
	public List<RemoteLogUsuario> retornarLogsUsuario(RemoteLogUsuarioFilterBy filterBy, 
			RemoteLogUsuarioOrderBy orderBy, String identificadorUsuario, Integer first, 
			Integer limit) throws RemoteException{
		
		try {
			// Both filter and order are converted before any controller call, so a bad bean fails
			// before the query runs.
			LogUsuarioFilterBy filterByWs = this.parserLogUsuarioFilterBy.dwrToBean(filterBy);
			LogUsuarioOrderBy orderByWs = this.parserLogUsuarioOrderBy.dwrToBean(orderBy);
			// Here identificadorUsuario is an explicit argument from the page, not read from the
			// session.
			List<LogUsuarioWs> logUsuariosWs = this.controller.retornarLogsUsuario(filterByWs, orderByWs, identificadorUsuario, first, limit);
			List<RemoteLogUsuario> tiposLogsUsuario = new ArrayList<>();
			
			for (LogUsuarioWs logUsuarioWs : logUsuariosWs) {
				// Each log entry is converted with parserLogUsuario, keeping the controller's
				// order.
				tiposLogsUsuario.add(this.parserLogUsuario.beanToDWR(logUsuarioWs));
			}
			
			return tiposLogsUsuario;
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// As everywhere else, only the message is sent to the page.
			throw new RemoteException(e.getMessage());
		}
	}
	
}
