package com.evbenix.sped.web.ajax.dwr;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitenteStatus;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLicenca;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLicencaStatus;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLog;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteNamedMenu;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParametroExportacaoBase;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePrevisaoLimpezaBase;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.parser.EmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.LicencaEmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.LicencaParser;
import com.evbenix.sped.web.ajax.dwr.parser.LicencaStatusParser;
import com.evbenix.sped.web.ajax.dwr.parser.LogParser;
import com.evbenix.sped.web.ajax.dwr.parser.NamedMenuParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParametroExportacaoBaseParser;
import com.evbenix.sped.web.ajax.dwr.parser.PrevisaoLimpezaBaseParser;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.MigracaoBaseController;
import com.evbenix.sped.web.controller.PerfilController;
import com.evbenix.sped.web.controller.SistemaController;
import com.evbenix.sped.web.controller.StatusController;
import com.evbenix.sped.web.controller.licenca.LicencaController;
import com.evbenix.sped.web.controller.licenca.LicencaStatus;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.emitente.Ambiente;
import com.evbenix.sped.ws.emitente.Emitente;
import com.evbenix.sped.ws.emitente.EmitenteStatusVO;
import com.evbenix.sped.ws.emitente.LicencaStatusVO;
import com.evbenix.sped.ws.emitente.ParametroLimpezaBase;
import com.evbenix.sped.ws.emitente.Periodo;
import com.evbenix.sped.ws.emitente.PrevisaoLimpezaBase;
import com.evbenix.sped.ws.emitente.SistemaStatus;
import com.evbenix.sped.ws.licenca.Licenca;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.migracaobase.ParametroExportacaoBase;
import com.evbenix.sped.ws.perfil.NamedMenu;
import com.evbenix.sped.ws.perfil.Perfil;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;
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

/**
 * Facade para utilização em chamadas DWR
 */
@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {

    private static Logger LOGGER;
    private final EmitenteController emitenteController = new EmitenteController();
    private final StatusController statusController = new StatusController();
    private final SistemaController sistemaController = new SistemaController();
    private final LicencaController licencaController = new LicencaController();
    private final PerfilController perfilController = new PerfilController();
    private final MigracaoBaseController migracaoBaseController = new MigracaoBaseController();
    private final RemoteParserable<RemoteEmitente, Emitente> emitenteParser = new EmitenteParser();
    private final RemoteParserable<RemoteLog, List<String>> logParser = new LogParser();
    private final RemoteParserable<RemoteLicenca, Licenca> licencaParser = new LicencaParser();
    private final RemoteParserable<RemoteLicenca, com.evbenix.sped.ws.emitente.Licenca> licencaEmitenteParser = new LicencaEmitenteParser();
    private final RemoteParserable<RemoteLicencaStatus, LicencaStatus> licensaStatusParser = new LicencaStatusParser();
    private final RemoteParserable<RemoteNamedMenu, NamedMenu> namedMenuParser = new NamedMenuParser();
    private final RemoteParserable<RemotePrevisaoLimpezaBase, PrevisaoLimpezaBase> limpezaParser = new PrevisaoLimpezaBaseParser();
    private final RemoteParserable<RemoteParametroExportacaoBase, ParametroExportacaoBase> exportacaoBase = new ParametroExportacaoBaseParser();
    @RemoteMethod
    public Long retornarQuantidadeEmitentesStatus(String campoFiltro, String valorFiltro)
            throws RemoteException {
        com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        try {
            return emitenteController.retornarQuantidadeEmitentesStatus(perfil.getCodigoPerfil(), campoFiltro, valorFiltro);
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    @RemoteMethod
    public List<RemoteEmitenteStatus> retornarEmitentesStatus(String campoFiltro, String valorFiltro, String campoOrdem, boolean asc,
            Integer primeiroRegistro, Integer limite) throws RemoteException {
        com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        List<RemoteEmitenteStatus> retEmitentes = new ArrayList<RemoteEmitenteStatus>();

        try {
            List<EmitenteStatusVO> emitentesStatus = emitenteController.retornarStatusEmitentes( // metodo retorna Status
                    perfil.getCodigoPerfil(),
                    campoFiltro,
                    valorFiltro,
                    campoOrdem,
                    asc,
                    primeiroRegistro,
                    limite);
            for (EmitenteStatusVO emitenteStatus : emitentesStatus) {
                LicencaStatusVO statusLicenca = emitenteStatus.getStatusLicenca();
                RemoteLicenca licenca = licencaEmitenteParser.beanToDWR(statusLicenca.getLicenca());
                RemoteLicencaStatus rLicencaStatus = new RemoteLicencaStatus();
                rLicencaStatus.setLicenca(licenca);
                rLicencaStatus.setQuantidadeMes(statusLicenca.getQuantidadeDocumentosMes());
                RemoteEmitenteStatus rEmitente = new RemoteEmitenteStatus();
                rEmitente.setDataVencimentoCertificado(DateConverter.xmlCalendarToDate(emitenteStatus.getVencimentoCertificado()));
                rEmitente.setEmitente(emitenteParser.beanToDWR(emitenteStatus.getEmitente())); // faz o parser do bean para dwr
                rEmitente.setLicencaStatus(rLicencaStatus);
                rEmitente.setStatus(getCodigoStatus(emitenteStatus.getSistemaStatus()));
                rEmitente.setTipoAmbiente(emitenteStatus.getTipoAmbiente());
                rEmitente.setSchemaXsd(emitenteStatus.getSchemaXsd());
                
                retEmitentes.add(rEmitente);
            }
            return retEmitentes;
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    // converte o status do sistema no código numérico usado pela tela (0 = desconhecido)
    private Integer getCodigoStatus(SistemaStatus status) {
        Integer returnValue = 0;
        if (status == SistemaStatus.EM_TRANSICAO) {
            returnValue = 1;
        } else if (status == SistemaStatus.ONLINE) {
            returnValue = 2;
        } else if (status == SistemaStatus.CONTINGENCIA_FORM_CONTING) {
            returnValue = 3;
        } else if (status == SistemaStatus.CONTINGENCIA_DPEC) {
            returnValue = 4;
        } else if (status == SistemaStatus.CONTINGENCIA_SCAN) {
            returnValue = 5;
        }
        return returnValue;
    }
    // metodo retorna o status do SCAN em homologação e em produção
    @RemoteMethod
    public List<Integer> retornarScanStatus() throws RemoteException {
        try {
            List<Integer> listaStatus = new ArrayList<Integer>(2);
            listaStatus.add(0, getCodigoStatus(statusController.getStatusSCANHomologacao()));
            listaStatus.add(1, getCodigoStatus(statusController.getStatusSCANProducao()));
            return listaStatus;
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }
    // metodo Licencas disponiveis
    @RemoteMethod
    public List<RemoteLicenca> retornarLicencasDisponiveis(Integer primeiro, Integer limite) throws RemoteException {
        try {
            List<Licenca> licencas = licencaController.retornarLicencasDisponiveis(primeiro, limite);
            List<RemoteLicenca> retorno = new ArrayList<RemoteLicenca>();
            for (Licenca l : licencas) {
                retorno.add(licencaParser.beanToDWR(l));
            }
            return retorno;
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    // atualizar licença pela chave
    @RemoteMethod
    public void atualizarLicencaPorChave(String chave) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            licencaController.atualizarLicencaPorChave(perfil, chave);
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    // verifica a quantidade de licenças disponíveis
    @RemoteMethod
    public Long retornarQuantidadeLicencasDisponiveis() throws RemoteException {
        try {
            return licencaController.retornarQuantidadeLicencasDisponiveis();
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    // retornar status da licença
    @RemoteMethod
    public List<RemoteLicencaStatus> retornarLicencaStatus(Integer codigoEmitente) throws RemoteException {
        try {
            List<RemoteLicencaStatus> list = new ArrayList<RemoteLicencaStatus>();
            list.add(licensaStatusParser.beanToDWR(licencaController.retornarStatusLicenca(codigoEmitente, null)));
            return list;
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public List<RemoteLicencaStatus> retornarLicencaStatusEntrada(Integer codigoEmitente, String productName) throws RemoteException {
        try {
            List<RemoteLicencaStatus> list = new ArrayList<RemoteLicencaStatus>();
            if(productName != null) {
              list.add(licensaStatusParser.beanToDWR(licencaController.retornarStatusLicencaEntrada(codigoEmitente, productName)));  
            }else{
              list.add(licensaStatusParser.beanToDWR(licencaController.retornarStatusLicencaEntrada(codigoEmitente, null)));
            }
            return list;
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public void sincronizar() throws RemoteException {
        try {
            licencaController.sincronizar();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    // Metodo retornar código de instalação
    @RemoteMethod
    public String retornarCodigoInstalacao() throws RemoteException {
        try {
            return licencaController.retornarCodigoInstalacao();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void iniciarLimpezaBase(Integer codigoEmitente, Integer ambiente, String periodo,
            Boolean excluirHistoricos, Boolean excluirImpressoes, Boolean excluirLotes,
            Boolean excluirDocumentosRejeitados, Boolean excluirDocumentosErroXSD, Boolean excluirCancelamentos,
            Boolean excluirInutilizacoes, Boolean excluirDocumentosEntrada, Boolean excluirDocumentosDuplicados,
            Boolean excluirEventosRejeitados, Boolean excluirEventosErroXSD) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");

            Periodo p = null;
            switch (periodo.charAt(0)) {
                case 'A':
                    p = Periodo.ULTIMO_ANO;
                    break;
                case 'M':
                    p = Periodo.ULTIMO_MES;
                    break;
                case 'T':
                    p = Periodo.ULTIMO_TRIMESTRE;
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
                    amb = Ambiente.PRODUCAO;
                    break;
                case 2:
                    amb = Ambiente.HOMOLOGACAO;
                    break;
                default:
                    amb = Ambiente.TODOS;
                    break;
            }

            // código 0 significa todos os emitentes
            List<Emitente> emitentes = new ArrayList<Emitente>();
            if (codigoEmitente == 0) {
                emitentes = emitenteController.retornarEmitentes(null, null, null, null, null);
            } else {
                emitentes.add(emitenteController.retornarEmitente(codigoEmitente));
            }

            for (Emitente emitente : emitentes) {
                ParametroLimpezaBase parametro = new ParametroLimpezaBase();
                parametro.setEmitente(emitente);
                parametro.setAmbiente(amb);
                parametro.setPeriodo(p);
                parametro.setExcluirHistorico(excluirHistoricos);
                parametro.setExcluirImpressoes(excluirImpressoes);
                parametro.setExcluirLotes(excluirLotes);
                parametro.setExcluirDocumentosRejeitados(excluirDocumentosRejeitados);
                parametro.setExcluirDocumentosErroXSD(excluirDocumentosErroXSD);
                parametro.setExcluirCancelamentos(excluirCancelamentos);
                parametro.setExcluirInutilizacoes(excluirInutilizacoes);
                parametro.setExcluirDocumentosEntrada(excluirDocumentosEntrada);
                parametro.setExcluirDocumentosDuplicados(excluirDocumentosDuplicados);
                parametro.setExcluirEventosRejeitados(excluirEventosRejeitados);
                parametro.setExcluirEventosErroXSD(excluirEventosErroXSD);
                emitenteController.iniciarLimpezaBase(perfil, parametro);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public boolean verificaProcessoLimpezaBase(Integer codigoEmitente) {
        return emitenteController.verificaProcessoLimpezaBase(codigoEmitente);
    }

    @RemoteMethod
    public void cancelarLimpezaBase(Integer codigoEmitente) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
            emitenteController.cancelarLimpezaBase(perfil, emitente);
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
                case 'A':
                    p = Periodo.ULTIMO_ANO;
                    break;
                case 'M':
                    p = Periodo.ULTIMO_MES;
                    break;
                case 'T':
                    p = Periodo.ULTIMO_TRIMESTRE;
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
                    amb = Ambiente.PRODUCAO;
                    break;
                case 2:
                    amb = Ambiente.HOMOLOGACAO;
                    break;
                default:
                    amb = Ambiente.TODOS;
                    break;
            }
            Emitente emit = emitenteController.retornarEmitente(codigoEmitente);
            return limpezaParser.beanToDWR(emitenteController.retornarPrevisaoLimpezaBase(emit, p, amb));
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void limparLogSistema() throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            sistemaController.limparLog(perfil);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    // retorna o log do sistema
    @RemoteMethod
    public List<RemoteLog> retornarLogSistema() throws RemoteException {
        try {
            List<StringArray> retornarLog = sistemaController.retornarLog();
            List<RemoteLog> result = new ArrayList<RemoteLog>();
            for (int i = 0; i < retornarLog.size(); i++) {
                result.add(logParser.beanToDWR(retornarLog.get(i).getItem()));
            }
            return result;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    // retornar versão atual
    @RemoteMethod
    public String retornarVersaoAtual() throws RemoteException {
        return retornarParametroSistema().getVersao();
    }
    // reiniciar o sistema
    @RemoteMethod
    public void reiniciarSistema() throws RemoteException {
        try {
            sistemaController.reiniciar();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
    }
    // retorna menu
    @RemoteMethod
    public List<RemoteNamedMenu> retornarListaMenus() throws RemoteException {
        try {
            List<NamedMenu> beanList = perfilController.retornarListaMenus();
            List<RemoteNamedMenu> dwrList = new ArrayList<RemoteNamedMenu>();

            for (NamedMenu bean : beanList) {
                dwrList.add(namedMenuParser.beanToDWR(bean));
            }

            return dwrList;

        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void exportarBase(RemoteParametroExportacaoBase parametro) throws RemoteException {
        final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        final ScriptSession scriptSession = WebContextFactory.get().getScriptSession();
        try {
            migracaoBaseController.exportarBase(perfil, exportacaoBase.dwrToBean(parametro));
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
        // acompanha o progresso da exportação e envia o arquivo gerado ao navegador
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    ScriptProxy proxy = new ScriptProxy(scriptSession);
                    String progressoGeral = "0%";
                    String cancelado = "false";
                    String filename = null;
                    while (!progressoGeral.equals("100%") && !cancelado.equals("true")) {
                        Map<String, String> map = toMap(migracaoBaseController.getStatus());
                        progressoGeral = map.get("progressoGeral");
                        String progressoEmitente = map.get("progressoEmitente");
                        String emitenteAtual = map.get("emitenteAtual");
                        String itemAtual = map.get("itemAtual");
                        cancelado = map.get("cancelado");
                        filename = map.get("fileName");
                        proxy.addFunctionCall("callbackFunctionStatusDownload", progressoGeral, progressoEmitente, emitenteAtual, itemAtual, cancelado);
                        Thread.sleep(1500);
                    }
                    if (filename == null || filename.equals("") || cancelado.equals("true")) {
                        proxy.addFunctionCall("callbackFunctionDownload", null);
                    } else {
                        File file = new File(filename);
                        FileInputStream fis = new FileInputStream(file);
                        FileTransfer transfer = new FileTransfer(file.getName(), "application/zip", file.length(), fis);
                        proxy.addFunctionCall("callbackFunctionDownload", transfer);
                        file.deleteOnExit();
                    }
                } catch (Exception e) {
                    LOGGER.error(e.getMessage(), e);
                    ScriptProxy proxy = new ScriptProxy(scriptSession);
                    proxy.addFunctionCall("errorFunction", e.getMessage());
                    proxy.addFunctionCall("callbackFunctionDownload", null);
                }
            }
        };
        new Thread(runnable).start();
    }

    @RemoteMethod
    public Boolean removerArquivo(String fileName) throws RemoteException {
        com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_MIGRACAO_BASE);
        if (!perfil.isAdministrador() && !menu.isExcluir()) {
            throw new RemoteException("Usu?rio sem permiss?o para excluir hist?rico!");
        }
        try {
            File f = new File(fileName);
            return f.delete();
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }
}
