/*
 * Lets browser script use DWR to work with incoming fiscal documents: read and save per-emitter
 * e-mail parameters, list and count documents, send them to the ERP, reprocess them, upload them
 * and download their XML. Methods that act for a user take the profile stored in the HTTP session
 * under "perfil-usuario". The parser fields convert between the DWR beans and the web-service
 * beans, and the work itself goes to a DocumentoEntradaController. Failures are logged and passed
 * back to the page as RemoteException carrying only the message. The bulk export runs on its own
 * thread, guarded by a static flag shared by every instance, and reports progress and the finished
 * zip through ScriptProxy callbacks.
 */
package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.entrada.ws.DadosResumidosDocumentoEntrada;
import com.evbenix.entrada.ws.ParametroDocumentoEntradaEmail;
import com.evbenix.entrada.ws.ParametroEmailAvancado;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteDadosResumidosDocumentoEntrada;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamDocumentoEntradaEmail;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmailAvancado;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.parser.DadosResumidosDocumentosEntradaParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamDocumentoEntradaEmailParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmailAvancadoParser;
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
import java.text.DecimalFormat;
import java.text.Format;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;
import org.directwebremoting.ScriptSession;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteMethod;
import org.directwebremoting.annotations.RemoteProxy;
import org.directwebremoting.io.FileTransfer;
import org.directwebremoting.proxy.ScriptProxy;

@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteDocumentoEntradaFacade implements Serializable {

	
	
	/**
	 * Static, so one flag covers every instance and every user session. It is true while a bulk
	 * zip export runs. retornarDadosEnvioCompactado sets it and the worker thread's finally clears
	 * it, so only one export can run at a time.
	 */
	private static final AtomicBoolean EXPORTACAO_XML = new AtomicBoolean(false);
	
	/**
	 * Filled by the static initializer below; it stays null if the locator throws
	 * ControllerException, since that path only prints the stack trace.
	 */
	private static Logger LOGGER = null;
	
	static {
		try {
			LOGGER = LocatorFactory.getFactory().getLog4J(RemoteDocumentoEntradaFacade.class);
		} catch (ControllerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * <p> Campo serialVersionUID. </p>
	 */
	private static final long serialVersionUID = -6299623733283778835L;
	/**
	 * Used by every remote method except receberDocumento.
	 */
	private final DocumentoEntradaController controller = new DocumentoEntradaController();
	
	/**
	 * A second controller instance, used only by receberDocumento.
	 */
	private final DocumentoEntradaController entradaController = new DocumentoEntradaController();
	
	/**
	 * beanToDWR turns a service bean into the bean sent to the page, and dwrToBean goes the other
	 * way; the two fields below work the same way for their types.
	 */
	private final RemoteParserable<RemoteParamDocumentoEntradaEmail, ParametroDocumentoEntradaEmail> parametroEmailParser = new ParamDocumentoEntradaEmailParser();
	
	private final RemoteParserable<RemoteDadosResumidosDocumentoEntrada, DadosResumidosDocumentoEntrada> dadosEntradaParser = new DadosResumidosDocumentosEntradaParser();
	
	private final RemoteParserable<RemoteParamEmailAvancado, ParametroEmailAvancado> parametroEmailAvancadoParser = new ParamEmailAvancadoParser();
	
	
	
	/**
	 * Verifica se o servico esta ativo.
	 * @return boolean 
	 */
	@RemoteMethod
	public Boolean servicoAtivo() throws RemoteException {
		// Passes the controller's answer straight through; this method has no try/catch, so
		// controller exceptions are not logged here.
		return controller.servicoAtivo();
	}

	
	@RemoteMethod
	public RemoteParamDocumentoEntradaEmail retornarParametroEmail(final Integer codigoEmitente) throws RemoteException {
		RemoteParamDocumentoEntradaEmail data;
		try {
			// Looks up the stored parameter for the emitter, then converts it for the page.
			data = parametroEmailParser.beanToDWR(controller.retornarParametroDoEmitente(codigoEmitente));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// The full stack trace stays in the server log, and the page gets only the message
			// text as a new RemoteException; every catch block below uses the same pattern.
			throw new RemoteException(e.getMessage());
		}
		
		return data;
	}

	
	@RemoteMethod
	public void cadastrarParametroEmail(final RemoteParamDocumentoEntradaEmail parametro) throws RemoteException {
		try {
			// A missing attribute gives a null profile. Anything other than a Perfil fails the
			// cast, and the catch below turns that into a RemoteException.
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			controller.cadastrarParametro(perfil, parametroEmailParser.dwrToBean(parametro));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	
	@RemoteMethod
	public void cadastrarParametroEmailAvancado(RemoteParamEmailAvancado parametro) throws RemoteException {
		try {
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// The argument order is the reverse of cadastrarParametro: converted bean first,
			// profile second.
			controller.cadastrarParametroEmailAvancado(parametroEmailAvancadoParser.dwrToBean(parametro), perfil);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
	}

	
	@RemoteMethod
	public RemoteParamEmailAvancado retornarParametroEmailAvancado() throws RemoteException {
		RemoteParamEmailAvancado dados;
		try {
			dados = parametroEmailAvancadoParser.beanToDWR(controller.retornarParametroEmailAvancado());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
		return dados;
	}

	
	@RemoteMethod
	public void testarConexaoParametroEmail(RemoteParamDocumentoEntradaEmail parametro) throws RemoteException {
		try {
			// Converts the page's parameter and checks the connection with it without reading the
			// session profile.
			controller.testarConexao(parametroEmailParser.dwrToBean(parametro));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	
	@RemoteMethod
	public void ativarParametroEmail(final Integer codigoEmitente) throws RemoteException {
		try {
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Activation and deactivation are keyed only by the emitter code, plus the session
			// profile.
			controller.ativarParametro(perfil, codigoEmitente);	
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	
	@RemoteMethod
	public void desativarParametroEmail(final Integer codigoEmitente) throws RemoteException {
		try {
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			controller.desativarParametro(perfil, codigoEmitente);	
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	
	/**
	 * Returns as soon as the worker thread starts. The page gets everything else through the
	 * callbacks callbackFunctionStatusDownload, callbackFunctionDownload and errorFunction, so no
	 * result comes back from this call.
	 */
	@RemoteMethod
	public void retornarDadosEnvioCompactado(final Long cnpjEnvolvido, final Long numeroDocInicial, final Long numeroDocFinal,
											 final Date dtInicial, final Date dtFinal, final Integer status,
											 final Integer primeiroRegistro, final Integer quantidadeRegistros,
											 final String serie, final Date dtRecebimentoInicial, final Date dtRecebimentoFinal,
											 final Date dtRecErpInicial, final Date dtRecErpFinal, final String campoOrdenacao,
											 final Boolean chkNFe, final Boolean chkCTe, final Boolean chkDestNFe,
											 final Boolean chkTranspNFe, final Boolean chkRemCTe, final Boolean chkDestCTe,
											 final Boolean chkExpedCTe, final Boolean chkRecebCTe, final Boolean chkOutTomCTe,
											 final Boolean chkEnvCTe, final Long cnpjEmissor, final Boolean asc,
											 final Boolean chkNFSe, final Boolean chkPrestNFSe, final Boolean chkTomNFSe) throws RemoteException {
		try {
			// Test and set happen inside one synchronized block, so two callers cannot both see
			// false and both start an export. A caller that finds it true gets the message thrown
			// here, rewrapped by the outer catch, and the flag is left as it is.
			synchronized (EXPORTACAO_XML) {
				if (EXPORTACAO_XML.get()) {
					throw new RemoteException("Existe uma outra exportação em andamento. Aguarde.");
				}
				EXPORTACAO_XML.set(true);	
			}
			
			// Both are read on the request thread, because WebContextFactory.get() gives the
			// context bound to the current DWR request, and the worker thread has none.
			final ScriptSession scriptSession = WebContextFactory.get().getScriptSession();
			final Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			Runnable runnable = new Runnable() {
				
				@Override
				public void run() {
					try {					
						ScriptProxy proxy = new ScriptProxy(scriptSession);
						// The temporary file is named xmls_<random>.zip and goes in the default
						// temp directory; the zip is streamed into it entry by entry instead of
						// kept in memory.
						final File file = File.createTempFile("xmls_", ".zip");
						final FileOutputStream fos = new FileOutputStream(file);
						ZipOutputStream zip = new ZipOutputStream(fos);
						// The pattern always gives two integer digits and two decimals: 5 becomes
						// "05.00" and 35 becomes "35.00".
						Format format = new DecimalFormat("00.00");
						
						// These calls are queued to the browser page that started the export; the
						// page shows "Carregando" and then a 0% progress line before the query
						// runs.
						proxy.addFunctionCall("callbackFunctionStatusDownload", "Carregando");
						proxy.addFunctionCall("callbackFunctionStatusDownload", "Compactando 00.00%");
					
						// Uses the same filter and paging arguments as listarDocumentosEntrada, so
						// the export covers whatever that query returns for them.
						List<DadosResumidosDocumentoEntrada> docsEntrada = controller.retornarDocumentosEntrada(cnpjEnvolvido, numeroDocInicial, numeroDocFinal, dtInicial, dtFinal, status, primeiroRegistro, quantidadeRegistros, perfil, serie, dtRecebimentoInicial, dtRecebimentoFinal, dtRecErpInicial, dtRecErpFinal, campoOrdenacao, chkNFe, chkCTe, chkDestNFe, chkTranspNFe, chkRemCTe, chkDestCTe, chkExpedCTe, chkRecebCTe, chkOutTomCTe, chkEnvCTe, cnpjEmissor, asc, chkNFSe, chkPrestNFSe, chkTomNFSe);
					
						byte[] data;
						if ((docsEntrada != null) && (!docsEntrada.isEmpty())) {
							for (int i = 0, tamanho = docsEntrada.size(); i < tamanho; i++) {
								final DadosResumidosDocumentoEntrada docEntrada = docsEntrada.get(i);
								final String chave = docEntrada.getChave();
								final Integer emitente = docEntrada.getCodigoEmitente();
								data = controller.retornarDadosEntrada(perfil, emitente, chave);
								
								// Documents whose content comes back null or empty get no zip
								// entry. A chave that repeats makes putNextEntry throw
								// ZipException, which ends the export through the catch below.
								if ((data != null) && (data.length != 0)) {									
									zip.putNextEntry(new ZipEntry(chave + "-procnfe.xml"));
									zip.write(data);
									// Progress is sent only on every tenth index, and only if that
									// index had data. With tamanho 80 and i 20, the page gets 20 /
									// 80 * 100 = 25, shown as "Compactando 25.00%".
									if (i % 10 == 0) {
										proxy.addFunctionCall("callbackFunctionStatusDownload", "Compactando " + format.format((float)((float)i / (float)tamanho) * 100) + "%");	
									}
								}
							}
							// Closing the zip writes its central directory. That must happen
							// before the file's length is read and before the file is streamed, or
							// the download is an incomplete archive.
							zip.flush();
							zip.close();
							fos.close();							
							final FileInputStream fis = new FileInputStream(file);
							
							proxy.addFunctionCall("callbackFunctionStatusDownload", "Finalizando");
							
							
							// The length comes from the closed file, so it is the full archive
							// size, and the new stream is handed to DWR to read when the browser
							// fetches the file.
							FileTransfer transfer = new FileTransfer(file.getName(), "application/zip", file.length(), new FileInputStream(file));							
							fis.close();
							
							// DWR sends the FileTransfer to the page as a downloadable resource
							// through this callback.
							proxy.addFunctionCall("callbackFunctionDownload", transfer);
						} else {
							// An empty or null result is reported as an error through the
							// Throwable handler below, not as an empty zip.
							throw new RemoteException("Não existem documentos selecionados para exportação!");
						}
					} catch (Throwable e) {
						LOGGER.error(e.getMessage(), e);						
						ScriptProxy proxy = new ScriptProxy(scriptSession);
						proxy.addFunctionCall("errorFunction", e.getMessage());
						proxy.addFunctionCall("callbackFunctionDownload", null);						
					} finally {	
						// Runs on every exit from run(), success or failure, so a later export can
						// start.
						EXPORTACAO_XML.set(false);
					}
				}
			};
			
			// A plain new thread with no pool; the request thread goes on to return at once.
			new Thread(runnable).start();		
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	
	/**
	 * No session profile is read here. primeiroRegistro and quantidadeRegistros are accepted but
	 * not passed to the controller, so only the filter arguments reach it.
	 */
	@RemoteMethod
	public void retornarERPFiltro(final Long cnpjEnvolvido, final Long numeroDocInicial, final Long numeroDocFinal,
								  final Date dtInicial, final Date dtFinal, final Integer status,
								  final Integer primeiroRegistro, final Integer quantidadeRegistros,
								  final String serie, final Date dtRecebimentoInicial, final Date dtRecebimentoFinal,
								  final Date dtRecErpInicial, final Date dtRecErpFinal, final String campoOrdenacao,
								  final Boolean chkNFe, final Boolean chkCTe, final Boolean chkDestNFe,
								  final Boolean chkTranspNFe, final Boolean chkRemCTe, final Boolean chkDestCTe,
								  final Boolean chkExpedCTe, final Boolean chkRecebCTe, final Boolean chkOutTomCTe,
								  final Boolean chkEnvCTe, final Long cnpjEmissor, final Boolean asc, 
								  final Boolean chkNFSe, final Boolean chkPrestNFSe, final Boolean chkTomNFSe) throws RemoteException {
		try {
			controller.retornarERPFiltro(cnpjEnvolvido, numeroDocInicial, numeroDocFinal, dtInicial, dtFinal, status, serie, dtRecebimentoInicial, dtRecebimentoFinal, dtRecErpInicial, dtRecErpFinal, campoOrdenacao, chkNFe, chkCTe, chkDestNFe, chkTranspNFe, chkRemCTe, chkDestCTe, chkExpedCTe, chkRecebCTe, chkOutTomCTe, chkEnvCTe, cnpjEmissor, asc, chkNFSe, chkPrestNFSe, chkTomNFSe);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	
	/**
	 * Same arguments and forwarding as retornarERPFiltro: no profile, and the two paging arguments
	 * are not passed on.
	 */
	@RemoteMethod
	public void reprocessarFiltro(final Long cnpjEnvolvido, final Long numeroDocInicial, final Long numeroDocFinal,
								  final Date dtInicial, final Date dtFinal, final Integer status,
								  final Integer primeiroRegistro, final Integer quantidadeRegistros,
								  final String serie, final Date dtRecebimentoInicial, final Date dtRecebimentoFinal,
								  final Date dtRecErpInicial, final Date dtRecErpFinal, final String campoOrdenacao, 
								  final Boolean chkNFe, final Boolean chkCTe, final Boolean chkDestNFe,
								  final Boolean chkTranspNFe, final Boolean chkRemCTe, final Boolean chkDestCTe,
								  final Boolean chkExpedCTe, final Boolean chkRecebCTe, final Boolean chkOutTomCTe,
								  final Boolean chkEnvCTe, final Long cnpjEmissor, final Boolean asc,
								  final Boolean chkNFSe, final Boolean chkPrestNFSe, final Boolean chkTomNFSe) throws RemoteException {
		try {
			controller.reprocessarFiltro(cnpjEnvolvido, numeroDocInicial, numeroDocFinal, dtInicial, dtFinal, status, serie, dtRecebimentoInicial, dtRecebimentoFinal, dtRecErpInicial, dtRecErpFinal, campoOrdenacao, chkNFe, chkCTe, chkDestNFe, chkTranspNFe, chkRemCTe, chkDestCTe, chkExpedCTe, chkRecebCTe, chkOutTomCTe, chkEnvCTe, cnpjEmissor, asc, chkNFSe, chkPrestNFSe, chkTomNFSe);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	
	@RemoteMethod
	public List<RemoteDadosResumidosDocumentoEntrada> listarDocumentosEntrada(final Long cnpjEnvolvido, final Long numeroDocInicial, final Long numeroDocFinal,
																			  final Date dtInicial, final Date dtFinal, final Integer status,
																			  final Integer primeiroRegistro, final Integer quantidadeRegistros,
																			  final String serie, final Date dtRecebimentoInicial, final Date dtRecebimentoFinal,
																			  final Date dtRecErpInicial, final Date dtRecErpFinal, final String campoOrdenacao,
																			  final Boolean chkNFe, final Boolean chkCTe, final Boolean chkDestNFe,
																			  final Boolean chkTranspNFe, final Boolean chkRemCTe, final Boolean chkDestCTe,
																			  final Boolean chkExpedCTe, final Boolean chkRecebCTe, final Boolean chkOutTomCTe,
																			  final Boolean chkEnvCTe, final Long cnpjEmissor, final Boolean asc,
																			  final Boolean chkNFSe, final Boolean chkPrestNFSe, final Boolean chkTomNFSe) throws RemoteException {
		try {
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");

			// Same controller query as the bulk export, run for the session profile.
			List<DadosResumidosDocumentoEntrada> listaEntrada = controller.retornarDocumentosEntrada(cnpjEnvolvido, numeroDocInicial, numeroDocFinal, dtInicial, dtFinal, status, primeiroRegistro, quantidadeRegistros, perfil, serie, dtRecebimentoInicial, dtRecebimentoFinal, dtRecErpInicial, dtRecErpFinal, campoOrdenacao, chkNFe, chkCTe, chkDestNFe, chkTranspNFe, chkRemCTe, chkDestCTe, chkExpedCTe, chkRecebCTe, chkOutTomCTe, chkEnvCTe, cnpjEmissor, asc, chkNFSe, chkPrestNFSe, chkTomNFSe);
			
			List<RemoteDadosResumidosDocumentoEntrada> listaEntradaRemote = new LinkedList<RemoteDadosResumidosDocumentoEntrada>();
			// Each service bean is converted in list order. A null list from the controller throws
			// NullPointerException here, which becomes a RemoteException below.
			for (DadosResumidosDocumentoEntrada bean : listaEntrada)  {
				listaEntradaRemote.add(dadosEntradaParser.beanToDWR(bean));	
			}
			
			return listaEntradaRemote;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Takes the filter without paging, sort direction or the NFSe flags, and returns the
	 * controller's count unchanged.
	 */
	@RemoteMethod
	public Long quantidadeDocumentosEntrada(final Long cnpjEnvolvido, final Long numeroDocInicial, final Long numeroDocFinal,
											final Date dtInicial, final Date dtFinal, final Integer status,
											final String serie, final Date dtRecebimentoInicial, final Date dtRecebimentoFinal,
											final Date dtRecErpInicial, final Date dtRecErpFinal, final String campoOrdenacao,
											final Boolean chkNFe, final Boolean chkCTe, final Boolean chkDestNFe,
											final Boolean chkTranspNFe, final Boolean chkRemCTe, final Boolean chkDestCTe,
											final Boolean chkExpedCTe, final Boolean chkRecebCTe, final Boolean chkOutTomCTe,
											final Boolean chkEnvCTe, final Long cnpjEmissor) throws RemoteException {
		try {
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			return controller.retornarQuantidadeDocumentosEntrada(cnpjEnvolvido, numeroDocInicial, numeroDocFinal, dtInicial, dtFinal, status, perfil, serie, dtRecebimentoInicial, dtRecebimentoFinal, dtRecErpInicial, dtRecErpFinal, campoOrdenacao, chkNFe, chkCTe, chkDestNFe, chkTranspNFe, chkRemCTe, chkDestCTe, chkExpedCTe, chkRecebCTe, chkOutTomCTe, chkEnvCTe, cnpjEmissor);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	
	@RemoteMethod
	public RemoteDadosResumidosDocumentoEntrada retornarDocumentoEntrada(final Integer codigoEmitente, final String chave) throws RemoteException {
		try {
			// Looks up a single document by emitter code and access key, then converts it for the
			// page.
			DadosResumidosDocumentoEntrada docEntrada = controller.retornarDocumentoEntrada(codigoEmitente, chave);
			return dadosEntradaParser.beanToDWR(docEntrada);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	
	@RemoteMethod
	public RemoteDadosResumidosDocumentoEntrada retornarDocumentoEntradaPorAnexo(final Long codigoEmail, final String nomeAnexo) throws RemoteException {
		try {
			// Finds the document through the e-mail record code and the attachment's file name,
			// not through its key.
			DadosResumidosDocumentoEntrada docEntrada = controller.retornarDocumentoEntradaPorAnexo(codigoEmail, nomeAnexo);
			RemoteDadosResumidosDocumentoEntrada dto = dadosEntradaParser.beanToDWR(docEntrada);
			return dto;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	
	@RemoteMethod
	public void receberDocumento(final String nomeArquivoAnexo, final FileTransfer arquivo) throws RemoteException {
		try {
			// Reads the whole uploaded file into memory.
			byte[] data = FileTransferUtil.fileTransferToByteArray(arquivo);
			// The upload is rejected before the profile is read. This RemoteException is caught
			// below and thrown again with the same message.
			if ((data == null) || (data.length <= 0)) {
				throw new RemoteException("Arquivo inválido");
			}
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// The only use of entradaController; it gets the profile, the attachment name as the
			// page sent it, and the raw bytes.
			entradaController.receberDocumentoEntrada(perfil, nomeArquivoAnexo, data);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	
	@RemoteMethod
	public void retornarUnicoDocumento(final Integer emitente, final String chave) throws RemoteException {
		try {
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Nothing is returned to the page; success means the controller did not throw.
			controller.retornarDocumentoEntradaERP(perfil, emitente, chave);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	
	@RemoteMethod
	public void retornarListaDocumentos(final Integer emitente, final String[] chaves) throws RemoteException {
		// Read outside the try, so a failure while reading the profile reaches DWR unwrapped. Only
		// ControllerException is logged and converted here.
		Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
		
		try {
			controller.retornarListaDocumentosEntradaERP(perfil, emitente, chaves);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	
	@RemoteMethod
	public void reprocessarDocumento(final Integer emitente, final String[] chaves) throws RemoteException {
		// Same structure as retornarListaDocumentos: the profile is read outside the try and only
		// ControllerException is converted.
		Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
		
		try {
			controller.reprocessarDocumento(perfil, emitente, chaves);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	
	@RemoteMethod
	public FileTransfer retornarDadosEntrada(final Integer emitente, final String chave) throws RemoteException {
		try {
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			
			byte[] dadosEntrada = controller.retornarDadosEntrada(perfil, emitente, chave);
			// Cancellation data is fetched for every call; whether it exists decides between a
			// plain XML file and a zip.
			byte[] dadosCancelamentoEntrada = controller.retornarDadosCancelamentoEntrada(perfil, emitente, chave);
			
			byte[] dadosDownload = dadosEntrada;
			String extensao = ".xml";
			String mimeType = "text/xml";
			
			// With cancellation data for key K, the download is K.zip holding K.xml and
			// K_canc.xml, built in memory. Without it, the page gets the raw bytes as K.xml with
			// type text/xml.
			if ((dadosCancelamentoEntrada != null) && (dadosCancelamentoEntrada.length > 0)) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ZipOutputStream zip = new ZipOutputStream(baos);
				
				zip.putNextEntry(new ZipEntry(chave + ".xml"));
				zip.write(dadosEntrada);
				
				zip.putNextEntry(new ZipEntry(chave + "_canc.xml"));
				zip.write(dadosCancelamentoEntrada);
				
				zip.flush();
				// Close must come before toByteArray so the central directory is in the bytes
				// returned.
				zip.close();
				
				dadosDownload = baos.toByteArray();
				extensao = ".zip";
				mimeType = "application/zip";
			}
			
			FileTransfer transfer = new FileTransfer(chave + extensao, mimeType, dadosDownload);
			return transfer;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	
	@RemoteMethod
	public FileTransfer retornarDadosEntradaCompactado(final Integer emitente, final String[] listaChaves) throws RemoteException {
		try {
			Perfil perfil = (Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// The controller builds the archive for the listed keys. This method only labels it
			// notas.zip with the zip MIME type.
			byte[] data = controller.retornarDadosEntradaCompactado(perfil, emitente, listaChaves);
			FileTransfer transfer = new FileTransfer("notas.zip", "application/zip", data);
			return transfer;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
}
