package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.sped.web.ajax.dwr.bean.RemoteDadosResumidosEvento;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.parser.DadosResumidosEventoParser;
import com.evbenix.sped.web.controller.CancelamentoController;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.DocumentoController;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.EventoController;
import com.evbenix.sped.web.controller.FilaController;
import com.evbenix.sped.web.controller.ImpressaoController;
import com.evbenix.sped.web.controller.integracao.IntegracaoController;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.evento.DadosResumidosEvento;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.print.PrintMode;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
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

    private static Logger LOGGER;
    
    private final FilaController filaController = new FilaController();
    private final EmitenteController emitenteController = new EmitenteController();
    private final DocumentoController documentoController = new DocumentoController();
    private final EventoController eventoController = new EventoController();
    private final ImpressaoController impressaoController = new ImpressaoController();
    private final CancelamentoController cancelamentoController = new CancelamentoController();
    private final IntegracaoController integracaoController = new IntegracaoController();
    
    private final RemoteParserable<RemoteDadosResumidosEvento, DadosResumidosEvento> eventoParser = new DadosResumidosEventoParser();
    
    @RemoteMethod
    public List<RemoteDadosResumidosEvento> retornarEventos(Integer emitente, String chave) throws RemoteException {
        
        try {
            
            List<DadosResumidosEvento> eventos = eventoController.getEventos(chave, emitente);            
            List<RemoteDadosResumidosEvento> remoteEventos = new ArrayList<RemoteDadosResumidosEvento>();
            
            for(DadosResumidosEvento evento : eventos) {
                remoteEventos.add(eventoParser.beanToDWR(evento));
            }
            
            return remoteEventos;
            
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public List<RemoteDadosResumidosEvento> retornarEventosEmitenteAutorizados(String chaveDocumento, Integer codigoEmitente) throws RemoteException {
        
        try {
            
            List<DadosResumidosEvento> eventos = eventoController.getEventosEmitentePorStatus(chaveDocumento, codigoEmitente);            
            List<RemoteDadosResumidosEvento> remoteEventos = new ArrayList<RemoteDadosResumidosEvento>();
            
            for(DadosResumidosEvento evento : eventos) {
                remoteEventos.add(eventoParser.beanToDWR(evento));
            }
            
            return remoteEventos;
            
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
        
    @RemoteMethod
    public RemoteDadosResumidosEvento retornarEvento(Integer emitente, String id) throws RemoteException {
        
        try {
            return eventoParser.beanToDWR(eventoController.getEvento(id, emitente));
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }   
    }
    
    @RemoteMethod
    public RemoteDadosResumidosEvento retornarUltimoEventoAutorizado(String chaveDocumento, Integer emitente) throws RemoteException {
        return retornarUltimoEventoAutorizadoByTipo(chaveDocumento, emitente, null);
    }
    
    @RemoteMethod
    public RemoteDadosResumidosEvento retornarUltimoEventoAutorizadoByTipo(String chaveDocumento, Integer codigoEmitente, Integer codigoTipoEvento) throws RemoteException {
        
        try {
            return eventoParser.beanToDWR(eventoController.getUltimoEventoAutorizado(chaveDocumento, codigoEmitente, codigoTipoEvento));
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }   
    }
    
    @RemoteMethod
    public void enviarCartaCorrecao(Integer codigoEmitente, String chaveDocumento, String correcao) throws RemoteException {
        
        try {
            eventoController.enviarCartaCorrecao(codigoEmitente, chaveDocumento, correcao);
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
            login = String.valueOf((Object) WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
                        
            PrintMode pMode = null;
            
            if(printMode == 'T') {
                pMode = PrintMode.TODOS;
            } else if(printMode == 'A') {
                pMode = PrintMode.DOCUMENTO_AUXILIAR;
            } else if(printMode == 'F') {
                pMode = PrintMode.DOCUMENTO_FISCAL;
            } else if(printMode == 'E') {
                pMode = PrintMode.EVENTOS;
            }
            
            if(contingencia) {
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
            
            if(!perfil.isAdministrador() && !menu.isGravar()) {
                throw new RemoteException("Permissáes insuficientes para realizar impressáes");
            }
            
            PrintMode pMode = null;
            
            if(printMode == 'T') {
                pMode = PrintMode.TODOS;
            } else if(printMode == 'A') {
                pMode = PrintMode.DOCUMENTO_AUXILIAR;
            } else {
                pMode = PrintMode.DOCUMENTO_FISCAL;
            }
            
            if(chaves != null && chaves.length > 0) {
                String login = String.valueOf((Object) WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
                impressaoController.imprimirListaDocumentos(chaves, emitente, fila, login, copias, contingencia, pMode);
            } else {
                throw new RemoteException("Nenhum documento enviado para impressão");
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
            DadosResumidosEvento evento = eventoController.getUltimoEventoAutorizado(chave, emitente, null);
            
            if(evento != null) {
                dataEvento = eventoController.retornarXmlDistribuicaoEvento(perfil, evento.getId(), emitente);
            }
            
            String nomeArquivo = integracaoController.getNomeDadosEnvio(chave, emitente);
            String nomeArquivoCancelamento = integracaoController.getNomeDadosCancelamento(chave, emitente);
                       
            if((dataCanc == null || dataCanc.length == 0) && (dataEvento == null || dataEvento.length == 0)) {
                return new FileTransfer(nomeArquivo+".xml", "text/xml", data);
            }
                    
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(baos);
            
            zip.putNextEntry(new ZipEntry(nomeArquivo+".xml"));
            zip.write(data);

            if(dataCanc != null && dataCanc.length > 0) {
                zip.putNextEntry(new ZipEntry(nomeArquivoCancelamento+".xml"));
                zip.write(dataCanc);
            }
            
            if(dataEvento != null && dataEvento.length > 0) {
                
                String sufix = "-proccce.xml";
                
                // 110111: cancellation event
                switch(evento.getTipoEvento()) {
                    case 110111: sufix = "-proccanc.xml"; break;
                    default: break;
                }
                
                zip.putNextEntry(new ZipEntry(evento.getId()+sufix));
                zip.write(dataEvento);
            }
            
            zip.flush();
            zip.close();
            
            FileTransfer transfer = new FileTransfer(nomeArquivo+".zip", "application/zip", baos.toByteArray());
            return transfer;
            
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
    public FileTransfer retornarDadosDistribuicaoEvento(String id, Integer codigoEmitente) throws RemoteException {
        
        try {
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");                      
            byte[] data = eventoController.retornarXmlDistribuicaoEvento(perfil, id, codigoEmitente);
            
            FileTransfer transfer = new FileTransfer(id+".xml", "text/xml", data);
            return transfer;
            
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public FileTransfer retornarDadosEnvioEvento(String id, Integer codigoEmitente) throws RemoteException {
        
        try {
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");                      
            byte[] data = eventoController.retornarXmlEnvioEvento(perfil, id, codigoEmitente);
            
            FileTransfer transfer = new FileTransfer(id+".xml", "text/xml", data);
            return transfer;
            
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public FileTransfer retornarDadosRetornoEvento(String id, Integer codigoEmitente) throws RemoteException {
        
        try {
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");                      
            byte[] data = eventoController.retornarXmlRetornoEvento(perfil, id, codigoEmitente);
            
            FileTransfer transfer = new FileTransfer(id+".xml", "text/xml", data);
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
            String nomeArquivo = integracaoController.getNomeDadosDocumento(chave);
            
            FileTransfer transfer = new FileTransfer(nomeArquivo+".xml", "text/xml", data);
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
            
            if(data == null || data.length == 0) {
                throw new RemoteException("RPS não possui XML de Lote.");
            }
            
            String nomeArquivo = integracaoController.getNomeDadosLote(chave);
            
            FileTransfer transfer = new FileTransfer(nomeArquivo+".xml", "text/xml", data);
            return transfer;
            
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
            
            FileTransfer transfer = new FileTransfer(chave+".xml", "text/xml", data);
            return transfer;
            
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public void retornarEventoERP(Integer emitente, String id) throws RemoteException {
        
        try {
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            eventoController.retornarEvento(perfil, id, emitente);
            
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public void retornarUnicoDocumento(Integer emitente, String chave) throws RemoteException {
        
        try {
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            documentoController.retornarDocumento(perfil, chave, emitente);    
            
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public void retornarListaDocumentos(Integer emitente, String[] chaves) throws RemoteException {
        
        com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        
        try {
            documentoController.retornarListaDocumentos(perfil, chaves, emitente);

        } catch (ControllerException e) {             
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
   @RemoteMethod
    public void enviarUnicoEmail(Integer emitente, String chave, String[] listaEmail, String[] listaApelidos, String tipoAnexoGeral, Boolean ccoGeral) throws RemoteException {
        
        try {
            
            List<String> destinatarios = null;
            
            if(listaEmail != null && listaEmail.length > 0) {
                destinatarios = new ArrayList<String>();
                
                for(String email : listaEmail) {
                    destinatarios.add(email);
                }
            }
            
            List<String> apelidosDest = null;
            
            if(listaApelidos != null && listaApelidos.length > 0) {
                apelidosDest = new ArrayList<String>();
                
                for(String apelido : listaApelidos) {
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
            
            if(listaEmail != null && listaEmail.length > 0) {
                destinatarios = new ArrayList<String>();
                
                for(String email : listaEmail) {
                    
                    if(email != null && !email.trim().equals("")) {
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
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public List<String> retornarImpressorasInstaladas() throws RemoteException {
        
        try {
            return impressaoController.getImpressorasDisponiveis();
        }  catch(Exception e) {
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
}
