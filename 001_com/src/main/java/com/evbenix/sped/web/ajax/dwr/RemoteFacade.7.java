package com.evbenix.sped.web.ajax.dwr;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteArquivo;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteCertificadoA3;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigA3;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigHSM;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteMunicipio;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteNotificacaoSistema;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmailNotificacao;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteUf;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.parser.CertificadoA3Parser;
import com.evbenix.sped.web.ajax.dwr.parser.MunicipioParser;
import com.evbenix.sped.web.ajax.dwr.parser.NotificacoesSistemaParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmailNotificacaoParser;
import com.evbenix.sped.web.ajax.dwr.parser.UfParser;
import com.evbenix.sped.web.controller.CertificadoController;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.DocumentoController;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.MigracaoBaseController;
import com.evbenix.sped.web.controller.NotificacoesSistemaController;
import com.evbenix.sped.web.controller.ParametroEmailController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaCTeController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaNFSeController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaNFeController;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.emitente.CertificadoA3;
import com.evbenix.sped.ws.emitente.Municipio;
import com.evbenix.sped.ws.emitente.Uf;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.migracaobase.Status;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistema;
import com.evbenix.sped.ws.notificacoessistema.ParametroEmailNotificacao;
import com.evbenix.sped.ws.parametroemail.ParametroEmail;
import com.sun.org.apache.xerces.internal.jaxp.datatype.XMLGregorianCalendarImpl;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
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
public class RemoteFacade implements Serializable{
    
    private static Logger LOGGER                                       = Logger.getLogger(RemoteFacade.class);

    private final EmitenteController emitenteController = new EmitenteController();

    private final DocumentoController documentoController = new DocumentoController();

    private final NotificacoesSistemaController notificacoesSistemaController = new NotificacoesSistemaController();
    
    private final ParametroEmitenteEntradaNFeController parametroEmitenteEntradaNFeController = new ParametroEmitenteEntradaNFeController();

    private final ParametroEmitenteEntradaNFSeController parametroEmitenteEntradaNFSeController = new ParametroEmitenteEntradaNFSeController();

    private final ParametroEmitenteEntradaCTeController parametroEmitenteEntradaCTeController = new ParametroEmitenteEntradaCTeController();

    private final ParametroEmailController parametroEmailController = new ParametroEmailController();

    private final MigracaoBaseController migracaoBaseController = new MigracaoBaseController();

    private final CertificadoController certificadoController = new CertificadoController();

    private final RemoteParserable<RemoteCertificadoA3, CertificadoA3> certificadoParser = new CertificadoA3Parser();
    
    private final RemoteParserable<RemoteUf,Uf> ufParser = new UfParser();
    
    private final RemoteParserable<RemoteMunicipio,Municipio> municipioParser = new MunicipioParser();
    
    private final RemoteParserable<RemoteParamEmailNotificacao,ParametroEmailNotificacao> parametroEmailNotificacaoParser = new ParamEmailNotificacaoParser();
    
    private final RemoteParserable<RemoteNotificacaoSistema,NotificacoesSistema> notificacoesSistemaParser = new NotificacoesSistemaParser();
    
    @RemoteMethod
    public FileTransfer getFileTransfer(String fileName) throws RemoteException {
        try {
            if (fileName == null || fileName.isEmpty()) {
                throw new RemoteException("Nenhum hist?rico foi selecionado para download!");
            }
            File file = new File(fileName);
            if (!isArquivoExportacao(file)) {
                throw new RemoteException("Nenhum hist?rico foi selecionado para download!");
            }
            FileInputStream fis = new FileInputStream(file);
            FileTransfer transfer = new FileTransfer(file.getName(), "application/zip", file.length(), fis);
            return transfer;

        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    private boolean isArquivoExportacao(File file) throws Exception {
        String caminho = file.getCanonicalPath();
        for (Map.Entry<String, String> entry : migracaoBaseController.getArquivosAntigos().entrySet()) {
            for (String nome : new String[] { entry.getKey(), entry.getValue() }) {
                if (nome != null && !nome.isEmpty() && new File(nome).getCanonicalPath().equals(caminho)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Map<String, String> toMap(Status status) {
        Map<String, String> ret = new HashMap<String, String>();
        for (Status.MapStatus.Entry entry : status.getMapStatus().getEntry()) {
            ret.put(entry.getKey(), entry.getValue());
        }
        return ret;
    }

    @RemoteMethod
    public void cancelarExportacaoBase() throws RemoteException {
        try {
            migracaoBaseController.cancelarExportacaoBase();
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void importarBaseServidor(final boolean sobrescrever, final String fileName) throws RemoteException {
        final ScriptSession scriptSession = WebContextFactory.get().getScriptSession();
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            migracaoBaseController.importarBase(perfil, sobrescrever, fileName);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
        // Polls the import status and pushes progress to the browser until it finishes or is cancelled
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    ScriptProxy proxy = new ScriptProxy(scriptSession);
                    String progressoGeral = "0%";
                    String progressoEmitente = "0%";
                    String itemAtual = "";
                    String cancelado = "false";
                    String msgErro = null;
                    while (!progressoGeral.equals("100%") && !cancelado.equals("true")) {
                        Map<String, String> map = toMap(migracaoBaseController.getStatus());
                        progressoGeral = map.get("progressoGeral");
                        progressoEmitente = map.get("progressoEmitente");
                        itemAtual = map.get("itemAtual");
                        cancelado = map.get("cancelado");
                        msgErro = map.get("msgErro");
                        if (msgErro != null) {
                            throw new RuntimeException(msgErro);
                        }
                        proxy.addFunctionCall("callbackFunctionStatusImportacao", progressoGeral, progressoEmitente, itemAtual, cancelado);
                        Thread.sleep(1500);
                    }
                    proxy.addFunctionCall("callbackFunctionStatusImportacao", progressoGeral, "100%", itemAtual, cancelado);
                } catch (Exception e) {
                    LOGGER.error(e.getMessage(), e);
                    ScriptProxy proxy = new ScriptProxy(scriptSession);
                    proxy.addFunctionCall("closeOnError", e.getMessage());
                }
            }
        };
        new Thread(runnable).start();
    }

    @RemoteMethod
    public void importarBase(boolean sobrescrever, FileTransfer filet) throws RemoteException {
        final String fileName = criarArquivoTemporario(filet, "importacaoBase", ".zip");
        importarBaseServidor(sobrescrever, fileName);
    }

    @RemoteMethod
    public List<RemoteArquivo> getArquivosAntigosExportacao() throws RemoteException {
        try {
            List<RemoteArquivo> arquivos = new ArrayList<RemoteArquivo>();
            for (Map.Entry<String, String> entry : migracaoBaseController.getArquivosAntigos().entrySet()) {
                RemoteArquivo ar = new RemoteArquivo();
                ar.setNome(entry.getValue());
                ar.setSituacao(entry.getKey());
                arquivos.add(ar);
            }
            Collections.sort(arquivos,new Comparator<RemoteArquivo>() {
                @Override
                public int compare(RemoteArquivo o1, RemoteArquivo o2) {
                    SimpleDateFormat format  = new SimpleDateFormat("dd-MM' 'hh:mm");   
                    try {
                        Date d1 = format.parse(o1.getNome());                    
                        Date d2 = format.parse(o2.getNome());
                        if(d1.getTime()>d2.getTime()){
                            return -1;
                        }else if(d2.getTime()>d1.getTime()){
                            return 1;
                        }
                        return 0;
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
    public List<String> retornarModelosA3() throws RemoteException {
        try {
            return certificadoController.retornarModelosA3();
        } catch (ControllerException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteConfigA3 retornarConfiguracaoCertificadoA3(Integer codigoEmitente) throws RemoteException {
        try {
            return certificadoController.getConfiguracaoCertificadoA3(codigoEmitente);
        } catch (ControllerException e) {
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public RemoteConfigHSM retornarConfiguracaoCertificadoHSM(Integer codigoEmitente) throws RemoteException {
        try {
            return certificadoController.getConfiguracaoCertificadoHSM(codigoEmitente);
        } catch (ControllerException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public String retornarConfiguracaoPadraoA3(String modeloDispositivo, Integer slotListIndex, Integer codigoEmitente)
            throws RemoteException {
        try {
            return certificadoController.retornarArquivoConfiguracaoPadrao(modeloDispositivo, slotListIndex, codigoEmitente);
        } catch (ControllerException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteCertificadoA3> retornarAliasesA3(String senha, String configuracao) throws RemoteException {
        try {
            List<RemoteCertificadoA3> ret = new ArrayList<RemoteCertificadoA3>();
            for (CertificadoA3 cert : certificadoController.retornarAliases(senha, configuracao)) {
                ret.add(certificadoParser.beanToDWR(cert));
            }
            return ret;
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void enviarListaEmail(Integer emitente, String[] chaves, String[] destinatarios, String[] apelidos, String tipoAnexoGeral,
            Boolean ccoGeral, Boolean agruparUnicoEmail) throws RemoteException {
        com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
        if (!perfil.isAdministrador() && !(menu.isGravar())) {
            throw new RemoteException("Permiss?es insuficientes para enviar email");
        }
        enviarEmailVariosDocs(emitente, chaves, destinatarios, apelidos, tipoAnexoGeral, ccoGeral, agruparUnicoEmail);
    }

    @RemoteMethod
    public List<String> retornarListaEmailVariosDoc(Integer emitente, String[] chaves) throws RemoteException {
        try {
            return documentoController.retornarListaEmailVariosDoc(chaves, emitente);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void enviarEmailVariosDocs(Integer emitente, String[] chaves, String[] destinatarios, String[] apelidos, String tipoAnexoGeral,
            Boolean ccoGeral, Boolean agruparUnicoEmail) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            documentoController.enviarEmailVariosDocs(perfil, Arrays.asList(chaves), emitente, destinatarios == null ? null
                    : Arrays.asList(destinatarios), apelidos == null ? null : Arrays.asList(apelidos), tipoAnexoGeral, ccoGeral,
                    agruparUnicoEmail);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public Integer retornarQtdParametrosEntrada() throws RemoteException{
        try {
            return (
                                    parametroEmitenteEntradaNFeController.retornarParametros("NFe").size()
                                    + parametroEmitenteEntradaNFSeController.retornarParametros("NFSe").size()
                                    + parametroEmitenteEntradaCTeController.retornarParametros("CTe").size()
                                    + retornarQuantidadeEmitentes(null, null)
                                );
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public Long retornaNumeroLote(Integer codigoEmitente) throws ControllerException {
        return emitenteController.retornaNumeroLote(codigoEmitente);
    }
    
    @RemoteMethod
    public void gravarNumeroLote(Integer codigoEmitente, Long numeroLote) throws RemoteException {
         com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        try {
            emitenteController.gravarNumeroLote(perfil, codigoEmitente, numeroLote);
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public boolean existeParametrosEnvioEmail(Integer codigoEmitente) throws RemoteException{
        try {
            ParametroEmail parametroEmail = parametroEmailController.retornarParametroDoEmitente(codigoEmitente);
            return parametroEmail != null;

        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public Boolean possuiDocumentosAuxiliares(String chave, Integer codigoEmitente) throws RemoteException{
        try {
            return documentoController.possuiDocumentosAuxiliares(chave, codigoEmitente);
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
     }
    
    @RemoteMethod
    public List<RemoteUf> retornarUFs() throws RemoteException {
        try {
            List<Uf> ufList = emitenteController.retornaUFs();
            List<RemoteUf> remoteList = new LinkedList<RemoteUf>();
            for (Uf uf : ufList) {
                remoteList.add(ufParser.beanToDWR(uf));
            }
            return remoteList;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public List<RemoteMunicipio> retornarMunicipios(Integer codigoUF) throws RemoteException {
        try {
            List<Municipio> municipioList = emitenteController.retornarMunicipios(codigoUF);
            List<RemoteMunicipio> remoteList = new LinkedList<RemoteMunicipio>();
            for (Municipio municipio : municipioList) {
                remoteList.add(municipioParser.beanToDWR(municipio));
            }
            return remoteList;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public String retornaMunicipioEstadoEmitente(Integer codigoEmitente) throws RemoteException {
        try {           
            String retornaMunicipioEstadoEmitente = emitenteController.retornaMunicipioEstadoEmitente(codigoEmitente);
            return retornaMunicipioEstadoEmitente;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public void cadastrarParametroEmailNotificacao(RemoteParamEmailNotificacao parametroEmailNotificacao) throws RemoteException{
        try {
            if(parametroEmailNotificacao.getServidorEmailNotificacao() != null && parametroEmailNotificacao.getServidorEmailNotificacao().isEmpty()){
                parametroEmailNotificacao.setServidorEmailNotificacao(null);
            }
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            notificacoesSistemaController.cadastrarParametroEmailNotificacao(perfil, parametroEmailNotificacaoParser.dwrToBean(parametroEmailNotificacao));
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteParamEmailNotificacao retornarParametroEmailNotificacao() throws RemoteException {
        try {
            return parametroEmailNotificacaoParser.beanToDWR(notificacoesSistemaController.retornarParametroEmailNotificacao());
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }     

    @RemoteMethod
    public RemoteNotificacaoSistema retornaNotificacaoSistema(Integer codigoNotificacoesSistema) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            NotificacoesSistema notificacoesSistema = notificacoesSistemaController.retornaNotificacaoSistema(perfil, codigoNotificacoesSistema);
            return notificacoesSistemaParser.beanToDWR(notificacoesSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void gravarNotificacoesSistema(RemoteNotificacaoSistema remoteNotificacaoSistema) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            String usuarioLogado = (String) WebContextFactory.get().getSession().getAttribute("login-usuario");
            NotificacoesSistema notificacaoSistema = notificacoesSistemaParser.dwrToBean(remoteNotificacaoSistema);
            notificacaoSistema.setUsuario(usuarioLogado);
            notificacaoSistema.setDataAlteracao(new XMLGregorianCalendarImpl(new GregorianCalendar()));
            notificacoesSistemaController.gravarNotificacoesSistema(perfil, notificacaoSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public Boolean ativarDesativarNotificacoesSistema(Integer codigoNotificacoesSistema) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");            
            return notificacoesSistemaController.ativarDesativarNotificacoesSistema(perfil, codigoNotificacoesSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public void excluirNotificacoesSistema(Integer codigoNotificacoesSistema) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            notificacoesSistemaController.excluirNotificacoesSistema(perfil, codigoNotificacoesSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public List<RemoteNotificacaoSistema> retornarNotificacoes(String descricao, Integer primeiroRegistro, Integer limite) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            List<NotificacoesSistema> notificacoesList = notificacoesSistemaController.retornarNotificacao(perfil.getCodigoPerfil(), descricao, primeiroRegistro, limite);
            List<RemoteNotificacaoSistema> remoteList = new LinkedList<RemoteNotificacaoSistema>();
            for (NotificacoesSistema notificacao : notificacoesList) {
                remoteList.add(notificacoesSistemaParser.beanToDWR(notificacao));
            }
            return remoteList;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
}
