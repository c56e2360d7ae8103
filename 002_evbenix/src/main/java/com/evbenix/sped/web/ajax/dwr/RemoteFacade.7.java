package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.sped.web.ajax.dwr.bean.RemoteArquivo;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteCertificadoA3;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigA3;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigHSM;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLog;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteNamedMenu;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParametroExportacaoBase;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePrevisaoLimpezaBase;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.parser.ArquivoParser;
import com.evbenix.sped.web.ajax.dwr.parser.CertificadoA3Parser;
import com.evbenix.sped.web.ajax.dwr.parser.LogParser;
import com.evbenix.sped.web.ajax.dwr.parser.NamedMenuParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParametroExportacaoBaseParser;
import com.evbenix.sped.web.ajax.dwr.parser.PrevisaoLimpezaBaseParser;
import com.evbenix.sped.web.controller.CertificadoController;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.DocumentoController;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.MigracaoBaseController;
import com.evbenix.sped.web.controller.PerfilController;
import com.evbenix.sped.web.controller.SistemaController;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.emitente.Ambiente;
import com.evbenix.sped.ws.emitente.CertificadoA3;
import com.evbenix.sped.ws.emitente.Emitente;
import com.evbenix.sped.ws.emitente.Periodo;
import com.evbenix.sped.ws.emitente.PrevisaoLimpezaBase;
import com.evbenix.sped.ws.emitente.SistemaStatus;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.migracaobase.ParametroExportacaoBase;
import com.evbenix.sped.ws.migracaobase.Status;
import com.evbenix.sped.ws.perfil.NamedMenu;
import com.evbenix.sped.ws.sistema.Arquivo;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.java.dev.jaxb.array.StringArray;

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
public class RemoteFacade implements Serializable {

	private static Logger LOGGER;

	private final EmitenteController emitenteController = new EmitenteController();
	private final DocumentoController documentoController = new DocumentoController();
	private final SistemaController sistemaController = new SistemaController();
	private final PerfilController perfilController = new PerfilController();
	private final MigracaoBaseController migracaoBaseController = new MigracaoBaseController();
	private final CertificadoController certificadoController = new CertificadoController();

	private final RemoteParserable<RemoteLog, List<String>> logParser = new LogParser();
	private final RemoteParserable<RemoteArquivo, Arquivo> arquivoParser = new ArquivoParser();
	private final RemoteParserable<RemoteNamedMenu, NamedMenu> namedMenuParser = new NamedMenuParser();
	private final RemoteParserable<RemotePrevisaoLimpezaBase, PrevisaoLimpezaBase> limpezaParser = new PrevisaoLimpezaBaseParser();
	private final RemoteParserable<RemoteParametroExportacaoBase, ParametroExportacaoBase> exportacaoBase = new ParametroExportacaoBaseParser();
	private final RemoteParserable<RemoteCertificadoA3, CertificadoA3> certificadoParser = new CertificadoA3Parser();

	@RemoteMethod
	public void cancelarLimpezaBase(Integer codigoEmitente)
		throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute(
				"perfil-usuario");

			Emitente emitente = this.emitenteController.retornarEmitente(codigoEmitente);
			this.emitenteController.cancelarLimpezaBase(perfil, emitente);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public RemotePrevisaoLimpezaBase retornarPrevisaoLimpezaBase(Integer codigoEmitente, String periodo, int ambiente)
		throws RemoteException {

		try {

			Periodo p = null;
			switch (periodo.charAt(0)) {
				case 'M':
					p = Periodo.ULTIMO_MES;
					break;
				case 'T':
					p = Periodo.ULTIMO_TRIMESTRE;
					break;
				case 'A':
					p = Periodo.ULTIMO_ANO;
					break;
				case 'E':
					p = Periodo.TODOS;
					break;
				default:
					p = Periodo.TODOS;
					break;
			}

			Ambiente amb = null;
			switch (ambiente) {
				case 1:
					amb = Ambiente.HOMOLOGACAO;
					break;
				case 2:
					amb = Ambiente.HOMOLOGACAO;
					break;
				default:
					amb = Ambiente.TODOS;
					break;
			}

			Emitente emit = this.emitenteController.retornarEmitente(codigoEmitente);
			return this.limpezaParser.beanToDWR(this.emitenteController.retornarPrevisaoLimpezaBase(emit, p, amb));
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void limparLogSistema()
		throws RemoteException {
		try {
			this.sistemaController.limparLog();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteLog> retornarLogSistema()
		throws RemoteException {
		try {
			List<StringArray> retornarLog = this.sistemaController.retornarLog();
			List<RemoteLog> result = new ArrayList<RemoteLog>();

			for (int i = 0; i < retornarLog.size(); i++) {
				result.add(this.logParser.beanToDWR(retornarLog.get(i).getItem()));
			}

			return result;

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public String retornarUltimaVersao()
		throws RemoteException {
		try {

			return this.sistemaController.retornarUltimaVersao();

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException("Servi\u00e3o ACME indispon\u00e1vel no momento");
		}
	}

	@RemoteMethod
	public String retornarVersaoAtual()
		throws RemoteException {
		return retornarParametroSistema().getVersao();
	}

	@RemoteMethod
	public List<String> retornarVersoesDisponiveis()
		throws RemoteException {
		try {
			return this.sistemaController.retornarVersoesDisponiveis();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException("Servi\u00e3o ACME indispon\u00e1vel no momento");
		}
	}

	@RemoteMethod
	public List<RemoteArquivo> retornarArquivos(String versao)
		throws RemoteException {

		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute(
				"perfil-usuario");

			List<Arquivo> retornarArquivos = this.sistemaController.retornarArquivos(perfil, versao);
			List<RemoteArquivo> ret = new ArrayList<RemoteArquivo>(retornarArquivos.size());

			for (Arquivo arquivo : retornarArquivos) {
				ret.add(this.arquivoParser.beanToDWR(arquivo));
			}

			Collections.sort(ret);

			return ret;
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public String atualizarArquivo(String arquivo, String versao, String situacao)
		throws RemoteException {
		try {
			this.sistemaController.atualizarArquivo(arquivo, versao, situacao);
			return arquivo;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException("Serviço ACME indisponível no momento");
		}
	}

	@RemoteMethod
	public void reiniciarSistema()
		throws RemoteException {
		try {
			this.sistemaController.reiniciar();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@SuppressWarnings("unchecked")
	@RemoteMethod
	public List<RemoteNamedMenu> retornarListaMenus()
		throws RemoteException {
		try {
			List<NamedMenu> beanList = this.perfilController.retornarListaMenus();
			List<RemoteNamedMenu> dwrList = new ArrayList();

			for (NamedMenu bean : beanList) {
				dwrList.add(this.namedMenuParser.beanToDWR(bean));
			}

			return dwrList;
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void exportarBase(RemoteParametroExportacaoBase parametro)
		throws RemoteException {

		// recuperando a sessão DWR atual
		final ScriptSession scriptSession = WebContextFactory.get().getScriptSession();

		try {

			// efetuando a exportação
			this.migracaoBaseController.exportarBase(this.exportacaoBase.dwrToBean(parametro));

		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}

		// Criando um runnable para monitorar o progresso
		Runnable runnable = new Runnable() {

			public void run() {
				try {
					// instanciando um ScriptProxy para enviar os
					// “call backs”
					ScriptProxy proxy = new ScriptProxy(scriptSession);

					// enviando updates para tela
					String filename = null;
					String progressoGeral = "0%";
					String cancelado = "false";
					while (!progressoGeral.equals("100%") && !cancelado.equals("true")) {

						Map<String, String> map = toMap(RemoteFacade.this.migracaoBaseController.getStatus());
						progressoGeral = map.get("progressoGeral");
						String progressoEmitente = map.get("progressoEmitente");
						String emitenteAtual = map.get("emitenteAtual");
						String itemAtual = map.get("itemAtual");
						cancelado = map.get("cancelado");

						filename = map.get("fileName");

						proxy.addFunctionCall("callbackFunctionStatusDownload", progressoGeral, progressoEmitente, emitenteAtual, itemAtual, cancelado);
						Thread.sleep(1500);
					}

					// enviando o arquivo para download
					if (filename != null && !filename.equals("") && !cancelado.equals("true")) {
						File file = new File(filename);
						FileInputStream fis = new FileInputStream(file);
						FileTransfer transfer = new FileTransfer(file.getName(), "application/zip", file.length(), fis);
						proxy.addFunctionCall("callbackFunctionDownload", transfer);
						file.deleteOnExit();
					} else {
						proxy.addFunctionCall("callbackFunctionDownload", null);
					}
				} catch (Throwable e) {
					LOGGER.error(e.getMessage(), e);
					ScriptProxy proxy = new ScriptProxy(scriptSession);
					proxy.addFunctionCall("errorFunction", e.getMessage());
					proxy.addFunctionCall("callbackFunctionDownload", null);
				}
			}
		};

		// criando um novo thread para todo serviço (para não travar o dwr)
		new Thread(runnable).start();
	}

	@RemoteMethod
	public Boolean removerArquivo(String fileName) throws RemoteException{
		try {
			if (!isArquivoExportacao(fileName))
				return Boolean.FALSE;
			File f = new File(fileName);
			return f.delete();
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public FileTransfer getFileTransfer(String fileName)
		throws RemoteException {
		
		try {
			
			if(fileName==null || fileName.isEmpty())
				throw new RemoteException("Nenhum histórico foi selecionado para download!");
			
			if (!isArquivoExportacao(fileName))
				throw new RemoteException("Arquivo não encontrado");
			
			File file = new File(fileName);
			FileInputStream fis = new FileInputStream(file);
			FileTransfer transfer = new FileTransfer(file.getName(), "application/zip", file.length(), fis);
			return transfer;
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Verifica se o arquivo pertence ao histórico de exportações
	 */
	private boolean isArquivoExportacao(String fileName)
		throws ControllerException {
		return fileName != null && this.migracaoBaseController.getArquivosAntigos().containsKey(fileName);
	}

	/**
	 * Método auxiliar para útilizar map para comunicação com tela
	 */
	private Map<String, String> toMap(Status status) {
		Map<String, String> ret = new HashMap<String, String>();
		for (Status.MapStatus.Entry entry : status.getMapStatus().getEntry()) {
			ret.put(entry.getKey(), entry.getValue());
		}
		return ret;
	}

	@RemoteMethod
	public void cancelarExportacaoBase()
		throws RemoteException {
		try {
			this.migracaoBaseController.cancelarExportacaoBase();
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void importarBaseServidor(boolean sobrescrever, String fileName)
		throws RemoteException {
		// recuperando a sessão DWR atual
		final ScriptSession scriptSession = WebContextFactory.get().getScriptSession();
		try {
			this.migracaoBaseController.importarBase(sobrescrever, fileName);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}

		// Criando um runnable para monitorar o progresso
		Runnable runnable = new Runnable() {

			public void run() {
				try {
					// instanciando um ScriptProxy para enviar os “call backs”
					ScriptProxy proxy = new ScriptProxy(scriptSession);

					// enviando updates para tela
					String progressoGeral = "0%";
					String itemAtual = "";
					String cancelado = "false";
					String msgErro = null;

					while (!progressoGeral.equals("100%") && !cancelado.equals("true")) {
						Map<String, String> map = toMap(RemoteFacade.this.migracaoBaseController.getStatus());
						progressoGeral = map.get("progressoGeral");
						String progressoEmitente = map.get("progressoEmitente");
						itemAtual = map.get("itemAtual");
						cancelado = map.get("cancelado");
						msgErro = map.get("msgErro");

						if (msgErro != null)
							throw new RuntimeException(msgErro);

						proxy.addFunctionCall("callbackFunctionStatusImportacao", progressoGeral, progressoEmitente, itemAtual, cancelado);
						Thread.sleep(1500);
					}

					proxy.addFunctionCall("callbackFunctionStatusImportacao", progressoGeral, "100%", itemAtual, cancelado);

				} catch (Throwable e) {
					LOGGER.error(e.getMessage(), e);
					ScriptProxy proxy = new ScriptProxy(scriptSession);
					proxy.addFunctionCall("closeOnError", e.getMessage());
				}
			}
		};

		new Thread(runnable).start();
	}

	@RemoteMethod
	public void importarBase(boolean sobrescrever, FileTransfer filet)
		throws RemoteException {
		String fileName = null;
		try {
			File file = File.createTempFile("importacaoBase" + System.currentTimeMillis(), ".zip");
			FileOutputStream fos = new FileOutputStream(file);

			filet.getOutputStreamLoader().load(fos);
			fileName = file.getAbsolutePath();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}

		importarBaseServidor(sobrescrever, fileName);
	}

	@RemoteMethod
	public List<RemoteArquivo> getArquivosAntigosExportacao()
		throws RemoteException {

		try {

			List<RemoteArquivo> arquivos = new ArrayList<RemoteArquivo>();

			for (Map.Entry<String, String> entry : this.migracaoBaseController.getArquivosAntigos().entrySet()) {
				RemoteArquivo ar = new RemoteArquivo();
				ar.setNome(entry.getValue());
				ar.setSituacao(entry.getKey());
				arquivos.add(ar);
			}

			Collections.sort(arquivos, new Comparator<RemoteArquivo>() {
				@Override
				public int compare(RemoteArquivo o1, RemoteArquivo o2) {
					SimpleDateFormat format = new SimpleDateFormat("dd-MM' 'hh:mm");
					try {

						Date d1 = format.parse(o1.getNome());
						Date d2 = format.parse(o2.getNome());

						if (d1.getTime() > d2.getTime())
							return -1;
						else if (d2.getTime() <= d1.getTime())
							return 0;
						else
							return 1;

					} catch (ParseException e) {
						return 0;
					}
				}
			});

			return arquivos;

		} catch (ControllerException e) {
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<String> retornarModelosA3()
		throws RemoteException {
		try {
			return this.certificadoController.retornarModelosA3();
		} catch (ControllerException e) {
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public RemoteConfigA3 retornarConfiguracaoCertificadoA3(Integer codigoEmitente)
		throws RemoteException {
		try {
			return this.certificadoController.getConfiguracaoCertificadoA3(codigoEmitente);
		} catch (ControllerException e) {
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public RemoteConfigHSM retornarConfiguracaoCertificadoHSM(Integer codigoEmitente)
		throws RemoteException {
		try {
			return this.certificadoController.getConfiguracaoCertificadoHSM(codigoEmitente);
		} catch (ControllerException e) {
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public String retornarConfiguracaoPadraoA3(String modeloDispositivo, Integer slotListIndex, Integer codigoEmitente)
		throws RemoteException {
		try {
			return this.certificadoController.retornarArquivoConfiguracaoPadrao(modeloDispositivo, slotListIndex, codigoEmitente);
		} catch (ControllerException e) {
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteCertificadoA3> retornarAliasesA3(String senha, String configuracao)
		throws RemoteException {
		try {
			List<RemoteCertificadoA3> ret = new ArrayList<RemoteCertificadoA3>();
			for (CertificadoA3 cert : this.certificadoController.retornarAliases(senha, configuracao)) {
				ret.add(this.certificadoParser.beanToDWR(cert));
			}
			return ret;
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}

	private Integer getCodigoStatus(SistemaStatus status) {
		Integer returnValue = Integer.valueOf(0);

		if (status == SistemaStatus.EM_TRANSICAO) {
			returnValue = Integer.valueOf(1);
		} else if (status == SistemaStatus.ONLINE) {
			returnValue = Integer.valueOf(2);
		} else if (status == SistemaStatus.CONTINGENCIA_FORM_CONTING) {
			returnValue = Integer.valueOf(3);
		} else if (status == SistemaStatus.CONTINGENCIA_DPEC) {
			returnValue = Integer.valueOf(4);
		} else if (status == SistemaStatus.CONTINGENCIA_SCAN) {
			returnValue = Integer.valueOf(5);
		}

		return returnValue;
	}

	@RemoteMethod
	public FileTransfer retornarEFD(Integer codigoEmitente, Date dtInicial, Date dtFinal)
		throws RemoteException {

		try {
			byte[] efd = this.emitenteController.exportarEFD(codigoEmitente, dtInicial, dtFinal);
			FileTransfer transfer = new FileTransfer("efd.txt", "text/txt", efd);
			return transfer;

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}

	}

	@RemoteMethod
	public void enviarListaEmail(Integer emitente, String[] chaves, String[] destinatarios, String[] apelidos, String tipoAnexoGeral, Boolean ccoGeral, Boolean agruparUnicoEmail)
		throws RemoteException {

		com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute(
			"perfil-usuario");

		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);

		if (!perfil.isAdministrador() && !menu.isGravar())
			throw new RemoteException("Permissões insuficientes para enviar email");

		enviarEmailVariosDocs(emitente, chaves, destinatarios, apelidos, tipoAnexoGeral, ccoGeral, agruparUnicoEmail);

	}

	@RemoteMethod
	public List<String> retornarListaEmailVariosDoc(Integer emitente, String[] chaves)
		throws RemoteException {

		try {
			return this.documentoController.retornarListaEmailVariosDoc(chaves, emitente);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
		
}
