package com.evbenix.sped.web.ajax.dwr;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteHistorico;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteImpressao;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmail;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamSistema;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.filter.NoFilter;
import com.evbenix.sped.web.ajax.dwr.parser.HistoricoParser;
import com.evbenix.sped.web.ajax.dwr.parser.ImpressaoParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmailParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamSistemaParser;
import com.evbenix.sped.web.controller.CancelamentoController;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.DocumentoController;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.FilaController;
import com.evbenix.sped.web.controller.ImpressaoController;
import com.evbenix.sped.web.controller.ParametroEmailController;
import com.evbenix.sped.web.controller.ParametroSistemaController;
import com.evbenix.sped.web.controller.integracao.IntegracaoController;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.documento.DocumentoImpressao;
import com.evbenix.sped.ws.documento.Historico;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.parametroemail.ParametroEmail;
import com.evbenix.sped.ws.parametrosistema.ParametroSistema;
import com.evbenix.sped.ws.perfil.Perfil;
import com.evbenix.sped.ws.print.PrintMode;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.apache.log4j.Logger;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteMethod;
import org.directwebremoting.annotations.RemoteProxy;
import org.directwebremoting.io.FileTransfer;

@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {

    private static Logger LOGGER = Logger.getLogger(RemoteFacade.class);

    private final FilaController filaController = new FilaController();
    private final EmitenteController emitenteController = new EmitenteController();
    private final ParametroSistemaController parametroSistemaController = new ParametroSistemaController();
    private final DocumentoController documentoController = new DocumentoController();
    private final ImpressaoController impressaoController = new ImpressaoController();
    private final ParametroEmailController parametroEmailController = new ParametroEmailController();
    private final CancelamentoController cancelamentoController = new CancelamentoController();
    private final IntegracaoController integracaoController = new IntegracaoController();

    private final RemoteParserable<RemoteParamSistema, ParametroSistema> parametroSistemaParser = new ParamSistemaParser();
    private final RemoteParserable<RemoteParamEmail, ParametroEmail> parametroEmailParser = new ParamEmailParser();
    private final RemoteParserable<RemoteHistorico, Historico> historicoParser = new HistoricoParser();
    private final RemoteParserable<RemoteImpressao, DocumentoImpressao> impressaoParser = new ImpressaoParser();

    @RemoteMethod
    @NoFilter
    public RemoteParamSistema retornarParametroSistema() throws RemoteException {
	try {
	    return parametroSistemaParser.beanToDWR(parametroSistemaController.retornarParametroSistema());
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void cadastrarParametroSistema(RemoteParamSistema parametro) throws RemoteException {
	try {

	    if (parametro.getServidorProxy() != null && parametro.getServidorProxy().isEmpty()) {
		parametro.setServidorProxy(null);
	    }
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    parametroSistemaController.cadastrarParametroSistema(perfil, parametroSistemaParser.dwrToBean(parametro));
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public RemoteParamEmail retornarParametroEmail(Integer codigoEmitente) throws RemoteException {
	try {
	    return parametroEmailParser.beanToDWR(parametroEmailController.retornarParametroDoEmitente(codigoEmitente));
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void cadastrarParametroEmail(RemoteParamEmail parametro) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    parametroEmailController.cadastrarParametro(perfil, parametroEmailParser.dwrToBean(parametro));
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void testarParametroEmail(RemoteParamEmail parametro) throws RemoteException {
	try {
	    parametroEmailController.testarParametro(parametroEmailParser.dwrToBean(parametro));
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void ativarParametroEmail(Integer codigoEmitente) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    parametroEmailController.ativarParametro(perfil, codigoEmitente);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void desativarParametroEmail(Integer codigoEmitente) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    parametroEmailController.desativarParametro(perfil, codigoEmitente);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public boolean marcarDocumentosComoEnviados(Integer codigoEmitente) throws RemoteException {
	try {
	    parametroEmailController.marcarDocumentosComoEnviados(codigoEmitente);
	    return true;
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void excluirParametroSistema() throws RemoteException {
	try {
	    parametroSistemaController.removerParametroSistema();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<RemoteHistorico> retornarHistorico(Integer emitente, String chave) throws RemoteException {
	try {
	    List<Historico> listHistorico = documentoController.retornarHistoricoDoDocumento(chave, emitente);
	    List<RemoteHistorico> remoteList = new LinkedList<RemoteHistorico>();
	    for (Historico h : listHistorico) {
		remoteList.add(historicoParser.beanToDWR(h));
	    }
	    return remoteList;
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public String retornarDetalheHistorico(Long codHis) throws RemoteException {
	try {
	    return documentoController.retornarHistoricoDetalhe(codHis);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<RemoteImpressao> retornarImpressoes(Integer emitente, String chave) throws RemoteException {
	try {
	    List<DocumentoImpressao> listImpressao = documentoController.retornarImpressoesDoDocumento(chave, emitente);
	    List<RemoteImpressao> remoteList = new LinkedList<RemoteImpressao>();
	    for (DocumentoImpressao i : listImpressao) {
		remoteList.add(impressaoParser.beanToDWR(i));
	    }
	    return remoteList;
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void imprimirUnicoDocumento(Integer emitente, String chave, Integer fila, Integer copias, Boolean contingencia, Character printMode) throws RemoteException {
	String login = null;
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    login = String.valueOf(WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
	    PrintMode pMode = null;

	    if (printMode.charValue() == 'T') {
		pMode = PrintMode.TODOS;
	    } else if (printMode.charValue() == 'A') {
		pMode = PrintMode.DOCUMENTO_AUXILIAR;
	    } else if (printMode.charValue() == 'F') {
		pMode = PrintMode.DOCUMENTO_FISCAL;
	    } else if (printMode.charValue() == 'E') {
		pMode = PrintMode.EVENTOS;
	    }

	    if (contingencia) {
		impressaoController.imprimirDocumentoEmContingencia(perfil, chave, emitente, fila, login, copias, pMode);
	    } else {
		impressaoController.imprimirDocumento(perfil, chave, emitente, fila, login, copias, pMode, null);
	    }
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void imprimirListaDocumentos(Integer emitente, String[] chaves, Integer fila, Integer copias, Boolean contingencia, Character printMode) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
	    if (perfil.isAdministrador() || menu.isGravar()) {
		PrintMode pMode = null;
		if (printMode.charValue() == 'T') {
		    pMode = PrintMode.TODOS;
		} else if (printMode.charValue() == 'A') {
		    pMode = PrintMode.DOCUMENTO_AUXILIAR;
		} else {
		    pMode = PrintMode.DOCUMENTO_FISCAL;
		}

		if (chaves != null && chaves.length > 0) {
		    String login = String.valueOf(WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
		    impressaoController.imprimirListaDocumentos(chaves, emitente, fila, login, copias, contingencia, pMode);
		} else {
		    throw new RemoteException("Nenhum documento enviado para impress?o");
		}

	    } else {
		throw new RemoteException("Permiss?es insuficientes para realizar impress?es");
	    }
	} catch (Exception e) {
	    throw new RemoteException(e.getMessage(), e);
	}
    }

    @RemoteMethod
    public FileTransfer retornaDadosEnvio(Integer emitente, String chave) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    byte[] data = impressaoController.getDadosEnvio(perfil, chave, emitente);
	    byte[] dataCanc = impressaoController.getDadosEnvioCancelamento(perfil, chave, emitente);

	    byte[] dataEvento = new byte[0];

	    String fN = integracaoController.getNomeDadosEnvio(chave, emitente);
	    String cN = integracaoController.getNomeDadosCancelamento(chave, emitente);

	    if ((dataCanc == null || dataCanc.length == 0) && (dataEvento == null || dataEvento.length == 0)) {
		return new FileTransfer(fN + ".xml", "text/xml", data);
	    } else {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(baos);

		zip.putNextEntry(new ZipEntry(fN + ".xml"));
		zip.write(data);

		if (dataCanc != null && dataCanc.length > 0) {
		    zip.putNextEntry(new ZipEntry(cN + ".xml"));
		    zip.write(dataCanc);
		}

		zip.flush();
		zip.close();

		FileTransfer transfer = new FileTransfer(fN + ".zip", "application/zip", baos.toByteArray());

		return transfer;
	    }
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}

    }

    @RemoteMethod
    public FileTransfer retornaDadosEnvioCompactado(Integer emitente, String[] listaChaves) throws RemoteException {

	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");

	    byte[] data = impressaoController.getDadosEnvioCompactado(perfil, emitente, listaChaves);

	    FileTransfer transfer = new FileTransfer("notas.zip", "application/zip", data);

	    return transfer;
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public FileTransfer retornaDadosDocumento(Integer emitente, String chave) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    byte[] data = impressaoController.getDadosDocumento(perfil, chave, emitente);
	    String fN = integracaoController.getNomeDadosDocumento(chave);
	    FileTransfer transfer = new FileTransfer(fN + ".xml", "text/xml", data);
	    return transfer;
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public FileTransfer retornaDadosLote(String chave) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");

	    byte[] data = impressaoController.getDadosLote(perfil, chave);
	    if (data == null || data.length == 0) {
		throw new RemoteException("RPS n?o possui XML de Lote.");
	    } else {
		String fN = integracaoController.getNomeDadosLote(chave);
		FileTransfer transfer = new FileTransfer(fN + ".xml", "text/xml", data);
		return transfer;
	    }
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public FileTransfer retornaDadosExtendidos(Integer emitente, String chave) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    byte[] data = impressaoController.getDadosExtendidosEnvio(perfil, chave, emitente);
	    FileTransfer transfer = new FileTransfer(chave + ".xml", "text/xml", data);
	    return transfer;
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void retornarUnicoDocumento(Integer emitente, String chave) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    String loginUsuario = (String) WebContextFactory.get().getSession().getAttribute("login-usuario");
	    documentoController.retornarDocumento(perfil, chave, emitente, loginUsuario);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void retornarListaDocumentos(Integer emitente, String[] chaves) throws RemoteException {
	com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	String loginUsuario = (String) WebContextFactory.get().getSession().getAttribute("login-usuario");
	try {
	    documentoController.retornarListaDocumentos(perfil, chaves, emitente, loginUsuario);
	} catch (ControllerException e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void enviarUnicoEmail(Integer emitente, String chave, String[] listaEmail, String[] listaApelidos, String tipoAnexoGeral, Boolean ccoGeral) throws RemoteException {
	try {
	    List<String> destinatarios = null;
	    if (listaEmail != null && listaEmail.length > 0) {
		destinatarios = new ArrayList<String>();
		for (String email : listaEmail) {
		    destinatarios.add(email);
		}
	    }
	    List<String> apelidosDest = null;
	    if (listaApelidos != null && listaApelidos.length > 0) {
		apelidosDest = new ArrayList<String>();
		for (String apelido : listaApelidos) {
		    apelidosDest.add(apelido);
		}
	    }

	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    documentoController.enviarEmail(perfil, chave, emitente, destinatarios, apelidosDest, tipoAnexoGeral, ccoGeral);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void enviarUnicoEmailCancelamento(Integer emitente, String chave, String[] listaEmail) throws RemoteException {
	try {
	    List<String> destinatarios = null;
	    if (listaEmail != null && listaEmail.length > 0) {
		destinatarios = new ArrayList<String>();
		for (String email : listaEmail) {
		    if (email != null && !email.trim().equals("")) {
			destinatarios.add(email);
		    }
		}
	    }

	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    cancelamentoController.enviarEmail(perfil, chave, emitente, destinatarios);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<String> retornarListaEmail(Integer emitente, String chave) throws RemoteException {
	try {
	    return documentoController.retornarListaEmail(chave, emitente);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<String> retornarListaApelidoEmail(Integer emitente, String chave) throws RemoteException {
	try {
	    return documentoController.retornarListaApelidoEmail(chave, emitente);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public String retornarComboTipoAnexo(Integer emitente, String chave) throws RemoteException {
	try {
	    return documentoController.retornarComboTipoAnexo(chave, emitente);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<String> retornarDiretoriosReport() throws RemoteException {
	try {
	    return impressaoController.getDiretoriosRelatorio();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}

    }

    @RemoteMethod
    public List<String> retornarPacotesSchemaXSD() throws RemoteException {
	try {
	    return emitenteController.retornarPacotesSchemaXSD();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<String> retornarImpressorasInstaladas() throws RemoteException {
	try {
	    return impressaoController.getImpressorasDisponiveis();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<String> retornarModosImpressaoEventos() throws RemoteException {
	try {
	    return filaController.getPrintModeValues();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<String> retornarModelosImpressorasInstaladas() throws RemoteException {
	try {
	    return impressaoController.getModelosImpressorasDisponiveis();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

}
