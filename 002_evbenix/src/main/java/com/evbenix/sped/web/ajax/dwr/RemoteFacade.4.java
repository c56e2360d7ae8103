package com.evbenix.sped.web.ajax.dwr;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteHistorico;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteImpressao;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmail;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamSistema;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.filter.NoFilter;
import com.evbenix.sped.web.ajax.dwr.parser.EmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.HistoricoParser;
import com.evbenix.sped.web.ajax.dwr.parser.ImpressaoParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmailParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmitenteEntradaParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamSistemaParser;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.DocumentoController;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.ImageController;
import com.evbenix.sped.web.controller.ParametroEmailController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaCTeController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaNFSeController;
import com.evbenix.sped.web.controller.ParametroSistemaController;
import com.evbenix.sped.web.controller.ProfilerController;
import com.evbenix.sped.web.util.FileTransferUtil;
import com.evbenix.sped.ws.documento.DocumentoImpressao;
import com.evbenix.sped.ws.documento.Historico;
import com.evbenix.sped.ws.emitente.Emitente;
import com.evbenix.sped.ws.parametroemail.ParametroEmail;
import com.evbenix.sped.ws.parametrosistema.ParametroSistema;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteMethod;
import org.directwebremoting.annotations.RemoteProxy;
import org.directwebremoting.io.FileTransfer;

@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {

    private static Logger LOGGER;

    private final EmitenteController emitenteController = new EmitenteController();
    private final ParametroSistemaController parametroSistemaController = new ParametroSistemaController();
    private final DocumentoController documentoController = new DocumentoController();
    private final ParametroEmitenteEntradaNFSeController parametroEmitenteEntradaNFSeController = new ParametroEmitenteEntradaNFSeController();
    private final ParametroEmitenteEntradaCTeController parametroEmitenteEntradaCTeController = new ParametroEmitenteEntradaCTeController();
    private final ParametroEmailController parametroEmailController = new ParametroEmailController();
    private final ImageController imageController = new ImageController();
    private final ProfilerController profilerController = new ProfilerController();

    private final RemoteParserable<RemoteEmitente, Emitente> emitenteParser = new EmitenteParser();
    private final RemoteParserable<RemoteParamSistema, ParametroSistema> parametroSistemaParser = new ParamSistemaParser();
    private final RemoteParserable<RemoteParamEmail, ParametroEmail> parametroEmailParser = new ParamEmailParser();
    private final RemoteParserable<RemoteHistorico, Historico> historicoParser = new HistoricoParser();
    private final RemoteParserable<RemoteImpressao, DocumentoImpressao> impressaoParser = new ImpressaoParser();

    /*-----------------------------[ EMITENTES ]----------------------------*/

    @RemoteMethod
    public RemoteParamEmitenteEntrada retornarParametroEmitenteEntradaNFSe(Integer codigoEmitente) throws RemoteException {
        try {

            RemoteParamEmitenteEntrada param = null;
            Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
            if (emitente != null) {
                param = new ParamEmitenteEntradaParser().beanToDWR(parametroEmitenteEntradaNFSeController.retornarParametroDoEmitente(emitente.getCnpj(), "NFSe"));
            }

            return param;
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteParamEmitenteEntrada retornarParametroEmitenteEntradaCTe(Integer codigoEmitente) throws RemoteException {
        try {

            RemoteParamEmitenteEntrada param = null;
            Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
            if (emitente != null) {
                param = new ParamEmitenteEntradaParser().beanToDWR(parametroEmitenteEntradaCTeController.retornarParametroDoEmitente(emitente.getCnpj(), "CTe"));
            }

            return param;
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }


    @RemoteMethod
    public void ativarEmitente(Integer codigo) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.ativarEmitente(perfil, codigo);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void inativarEmitente(Integer codigo) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.desativarEmitente(perfil, codigo);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void excluirEmitente(Integer codigo) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.excluirEmitente(perfil, codigo);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*----------------------[ CERTIFICADOS DIGITAIS ]----------------------*/

    @RemoteMethod
    public void definirCertificadoA1(Integer codigoEmitente, String senha, FileTransfer certificado) throws RemoteException {
        try {
            final byte[] ksBytes = FileTransferUtil.fileTransferToByteArray(certificado);
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.definirCertificadoA1(perfil, codigoEmitente, senha, ksBytes);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void definirCertificadoA3(Integer codigoEmitente, String pin, String providerConfig, String providerConfigAdicional, String alias, String modeloDispositivo) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.definirCertificadoA3(perfil, codigoEmitente, pin, providerConfig, providerConfigAdicional, alias, modeloDispositivo);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void definirCertificadoMSCAPI(Integer codigoEmitente, String senha, String alias) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.definirCertificadoMSCAPI(perfil, codigoEmitente, senha, alias);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void definirCertificadoHSM(Integer codigoEmitente, String servidor, String porta, String usuario, String senha, String chavePublica, String chavePrivada) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.definirCertificadoHSM(perfil, codigoEmitente, servidor, porta, usuario, senha, chavePublica, chavePrivada);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void refreshCertificadoHSM(Integer codigoEmitente) throws RemoteException {
        try {
            emitenteController.refreshCertificadoHSM(codigoEmitente);
        } catch (ControllerException e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void replicarConfiguracoesCertificado(Integer codigoEmitente, Integer[] emitentesDestino) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.replicarDadosCertificado(perfil, codigoEmitente, Arrays.asList(emitentesDestino));
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteEmitente> getEmitentesCnpjBase(Integer codigoEmitente) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            List<Emitente> emitentes = emitenteController.retornarEmitentesCnpjBase(perfil, codigoEmitente);
            List<RemoteEmitente> remoteList = new LinkedList<>();

            for (Emitente emitente : emitentes) {
                remoteList.add(emitenteParser.beanToDWR(emitente));
            }

            return remoteList;
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*------------------------[ LOGOTIPOS CLIENTE ]------------------------*/

    @RemoteMethod
    @NoFilter
    public BufferedImage carregarLogotipoCliente() throws RemoteException {
        BufferedImage image = null;

        try {
            image = ImageIO.read(imageController.getClientImage());

            final int maxHeight = 55;
            final int maxWhidth = 168;

            boolean resize = false;
            int newHeight = image.getHeight();
            int newWidth = image.getWidth();

            if (newHeight > maxHeight) {
                newHeight = maxHeight;
                resize = true;
            }

            if (newWidth > maxWhidth) {
                newWidth = maxWhidth;
                resize = true;
            }

            if (resize) {
                BufferedImage newImage = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
                Graphics2D graph = newImage.createGraphics();
                graph.drawImage(image, 0, 0, newWidth, newHeight, null);

                image = newImage;
            }
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }

        return image;
    }

    /*------------------------[ LOGOTIPOS SISTEMA ]------------------------*/

    @RemoteMethod
    @NoFilter
    public BufferedImage carregarLogotipoSistema() throws RemoteException {
        BufferedImage image = null;

        try {
            image = ImageIO.read(imageController.getSystemImage());

            final int maxHeight = 60;
            final int maxWhidth = 217;

            boolean resize = false;
            int newHeight = image.getHeight();
            int newWidth = image.getWidth();

            if (newHeight > maxHeight) {
                newHeight = maxHeight;
                resize = true;
            }

            if (newWidth > maxWhidth) {
                newWidth = maxWhidth;
                resize = true;
            }

            if (resize) {
                BufferedImage newImage = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
                Graphics2D graph = newImage.createGraphics();
                graph.drawImage(image, 0, 0, newWidth, newHeight, null);

                image = newImage;
            }
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }

        return image;
    }

    /*--------------------[ PADDING LOGOTIPOS ]--------------------*/

    @RemoteMethod
    @NoFilter
    public Integer retornarPaddingTopoLogotipoSistema() throws RemoteException {
        try {
            return imageController.getSystemImagePaddingTop();
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    @NoFilter
    public Integer retornarPaddingEsquerdaLogotipoSistema() throws RemoteException {
        try {
            return imageController.getSystemImagePaddingLeft();
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    @NoFilter
    public Integer retornarPaddingTopoLogotipoCliente() throws RemoteException {
        try {
            return imageController.getClientImagePaddingTop();
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    @NoFilter
    public Integer retornarPaddingEsquerdaLogotipoCliente() throws RemoteException {
        try {
            return imageController.getClientImagePaddingLeft();
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*-----------------------[ PROFILER ]-----------------------*/

    @RemoteMethod
    @NoFilter
    public Boolean podeCancelar() throws RemoteException {
        try {
            return profilerController.podeCancelar();
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    @NoFilter
    public Boolean podeInutilizar() throws RemoteException {
        try {
            return profilerController.podeInutilizar();
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*------------------------[ PARAMETROS DE SISTEMA ]-----------------------*/

    @RemoteMethod
    @NoFilter
    public String retornarVersoesJVM() throws RemoteException {
        try {
            String versaoWeb = System.getProperty("java.version"), versaoKernel = parametroSistemaController.retornarVersaoJVM(), versoes = new String("Versão JVM: ");

            if ((versaoWeb != null && !versaoWeb.trim().isEmpty()) && (versaoKernel != null && !versaoKernel.trim().isEmpty())) {
                versoes += "Web ".concat(versaoWeb).concat(" - Kernel ").concat(versaoKernel);
            } else if (versaoWeb != null && !versaoWeb.trim().isEmpty()) {
                versoes += "Web ".concat(versaoWeb);
            } else {
                versoes += "Kernel " + versaoKernel;
            }

            return versoes;
        } catch (ControllerException e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    @NoFilter
    public RemoteParamSistema retornarParametroSistema() throws RemoteException {
        try {
            return parametroSistemaParser.beanToDWR(parametroSistemaController.retornarParametroSistema());
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void cadastrarParametroSistema(RemoteParamSistema parametro) throws RemoteException {
        try {

            if (parametro.getServidorProxy() != null && parametro.getServidorProxy().isEmpty()) {
                parametro.setServidorProxy(null);
            }

            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            parametroSistemaController.cadastrarParametroSistema(perfil, parametroSistemaParser.dwrToBean(parametro));
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*-------------------------[ PARAMETROS DE EMAIL ]--------------------------*/

    @RemoteMethod
    public RemoteParamEmail retornarParametroEmail(Integer codigoEmitente) throws RemoteException {
        try {
            return parametroEmailParser.beanToDWR(parametroEmailController.retornarParametroDoEmitente(codigoEmitente));
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void cadastrarParametroEmail(RemoteParamEmail parametro) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            parametroEmailController.cadastrarParametro(perfil, parametroEmailParser.dwrToBean(parametro));
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void testarParametroEmail(RemoteParamEmail parametro) throws RemoteException {
        try {
            parametroEmailController.testarParametro(parametroEmailParser.dwrToBean(parametro));
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void ativarParametroEmail(Integer codigoEmitente) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            parametroEmailController.ativarParametro(perfil, codigoEmitente);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void desativarParametroEmail(Integer codigoEmitente) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            parametroEmailController.desativarParametro(perfil, codigoEmitente);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public boolean marcarDocumentosComoEnviados(Integer codigoEmitente) throws RemoteException {
        try {
            parametroEmailController.marcarDocumentosComoEnviados(codigoEmitente);
            return true;
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*-------------------------------[ PARAMETROS DE SISTEMA ]-------------------------------*/

    @RemoteMethod
    public void excluirParametroSistema() throws RemoteException {
        try {
            parametroSistemaController.removerParametroSistema();
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*---------------------------[ HISTÓRICOS ]---------------------------*/

    @RemoteMethod
    public List<RemoteHistorico> retornarHistorico(Integer emitente, String chave) throws RemoteException {
        try {
            List<Historico> listHistorico = documentoController.retornarHistoricoDoDocumento(chave, emitente);
            List<RemoteHistorico> remoteList = new LinkedList<>();

            for (Historico h : listHistorico) {
                remoteList.add(historicoParser.beanToDWR(h));
            }

            return remoteList;
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public String retornarDetalheHistorico(Long codHis) throws RemoteException {
        try {
            return documentoController.retornarHistoricoDetalhe(codHis);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*--------------------------[ IMPRESSÕES ]---------------------------*/

    @RemoteMethod
    public List<RemoteImpressao> retornarImpressoes(Integer emitente, String chave) throws RemoteException {
        try {
            List<DocumentoImpressao> listImpressao = documentoController.retornarImpressoesDoDocumento(chave, emitente);
            List<RemoteImpressao> remoteList = new LinkedList<>();

            for (DocumentoImpressao i : listImpressao) {
                remoteList.add(impressaoParser.beanToDWR(i));
            }

            return remoteList;
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
}
