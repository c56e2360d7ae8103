/*
 * Supplies the NFS-e versions of the web-service clients, monitor tasks and return processors that
 * the shared document pipeline asks for. It also chooses a municipality-specific factory for each
 * request context. Most getters build a new NFS-e-specific object on each call, while several
 * return null for operations this factory does not provide. getFactoryByContext reads the Emitente
 * from the context and picks a configuration property by whether the emitter sends synchronously.
 * It builds the named WsFactory once and keeps it in a static cache keyed by class name, and any
 * failure there is rethrown unchecked instead of falling back to this factory.
 */
package com.evbenix.nfse.webservice;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.email.EmailProcessNFSeImpl;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.CancelamentoNFSeTask;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;
import com.evbenix.nfse.util.LimpezaBaseTaskNFSe;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.contingencia.AlterarDocumentoParaContingenciaTask;
import com.evbenix.sped.contingencia.ContingenciaLote;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.contingencia.ContingenciaTask;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.ParametroDocumentoEntradaEmailDAO;
import com.evbenix.sped.email.EmailProcess;
import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.CancelamentoMonitor;
import com.evbenix.sped.monitor.CancelamentoTask;
import com.evbenix.sped.monitor.EnviarDocumentosMonitor;
import com.evbenix.sped.monitor.EnviarLote;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.util.limpezabase.AbstractLimparBaseTask;
import com.evbenix.sped.util.limpezabase.FinishListener;
import com.evbenix.sped.util.limpezabase.LimpezaBase;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.WsFactory;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.conscad.WsConsultaCadastro;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.evento.RetornoEventoProcessor;
import com.evbenix.sped.webservice.evento.WsEnviarEvento;
import com.evbenix.sped.webservice.inutilizacao.RetornoInutilizacaoProcessor;
import com.evbenix.sped.webservice.inutilizacao.WSInutilizacao;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class NFSeWsFactory extends AbstractWsFactory<NFSe> {
    
    /**
     * Shared by all instances; it maps a configured class name to the single WsFactory built for
     * it, so reflection runs only on the first request for each class.
     */
    private static Map<String, WsFactory<NFSe>> factoryCache = new HashMap();

    
    private static final Logger logger = Logger.getLogger(NFSeWsFactory.class);

    
    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
       
      return new RetornoEnvioLoteRPsProcessor();
    }

    /**
     * Returns null because this factory has no event-sending client. The same holds for the
     * consultation-registry, mail-reading, event-processor, contingency-lot, batch-reception and
     * contingency-switch getters, so callers receive null from them and must handle it.
     */
    public WsEnviarEvento getWsEnviarEvento(String url, Emitente emitente) {
      return null;
    }

    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
      return new WSRetRecepcaoNFSe(url, emitente);
    }

    public WsConsultaCadastro getWsConsultaCadastro(String url, Emitente emitente) {
      return null;
    }

    public TimerTask getReadMailTask(ParametroDocumentoEntradaEmailDAO parametroDocumentoEntradaEmailDAO) {
      return null;
    }

    public CancelamentoTask<NFSe> getCancelamentoTask(Produto produto , DAOFactory<NFSe> factory, Integer codigoEmitente,CancelamentoMonitor<NFSe> cancelamentoMonitor) {
      return new CancelamentoNFSeTask<NFSe>(produto, factory, codigoEmitente, cancelamentoMonitor);
    }

    public EnviarLote<NFSe> getEnviarLote(EnviarDocumentosMonitor<NFSe> factory, Lote<NFSe> lote) { 
      // EnviarLote and ContingenciaTask are the generic implementations, only typed for NFSe.
      return new EnviarLote<NFSe>(factory, lote);
    }

    public ContingenciaTask<NFSe> getContingenciaTask(ContingenciaMonitor<NFSe> monitor) {
      return new ContingenciaTask<NFSe>(monitor);
    }

    public RetornoEventoProcessor<NFSe> getRetornoEventoProcessor() {
      return null;
    }

    public SincronizarDocumento getSincronizador() {
       return  new SincronizadorNFSe();
    }

    public ContingenciaLote<NFSe> getContingenciaLote(Lote<NFSe> lote) {
      return null;
    }

    public WSInutilizacao getWsInutilizacao(String url, Emitente emitente) {
         return new WSInutilizacao(url, emitente, StringDecoder.decode(""), StringDecoder.decode(""),
        		 StringDecoder.decode(""));
    }

   
    public RetornoInutilizacaoProcessor<NFSe> getRetornoInutilizacaoProcessor(){
    
      // The generic inutilization processor is used without NFS-e-specific behaviour.
      return new RetornoInutilizacaoProcessor<NFSe>();
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
      return new WsConsultaDocumentoNFSe(url, emitente);
    }

    public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente){
        
        // Entry documents are queried with the same NFS-e client as issued ones, so overriding
        // getWsConsultaDocumento changes both.
        return this.getWsConsultaDocumento(url, emitente);
    }


    public RetornoTask<NFSe> getRetornoTask(Integer codigoEmitente, boolean consutarTCP) {
      return  new RetornoRPSTask(codigoEmitente, consutarTCP);
    }

    public MontarLoteTask<NFSe> getMontarLoteTask() {
      return  new MontarLoteNFSeMonitor();
    }


    @Override
    public WSRecepcaoLote getWsRecepcaoLote(final String url, Emitente emitente) {
      return null;
    }

    @Override
    public AlterarDocumentoParaContingenciaTask<NFSe> getAlterarDocumentoParaContingenciaTask(
            Lote<NFSe> lote,
            Emitente emitente, 
            NFSe nfse, 
            ContingenciaMonitor.TipoContigencia tipoContingencia, 
            boolean alterarDadosDocumento, 
            String motivo,
            int tipoEmissao, 
            Fila fila, 
            PrintMode printmode) {
        // Every argument is ignored and no contingency switch is provided for NFS-e here.
        return null;
    }

    public WsFactory<NFSe> getFactoryByContext(Map<?, ?> context) {
        
        try {
            
            Emitente emitente;
            
            // Without an Emitente there is no municipality to route by, so this generic factory
            // handles the request.
            if((emitente = (Emitente)context.get(StringDecoder.decode(""))) == null)
                return this;
            
            // The debug lines in this method trace, in order, the emitter, the municipality, the
            // sending mode, the resolved class name, cache creation and the returned factory.
            logger.debug(new StringBuilder(StringDecoder.decode("")).append(emitente).toString());
            
            String codigoMunicipio = String.valueOf(emitente.getCodigoMunicipio());
            
            logger.debug(new StringBuilder(StringDecoder.decode("")).append(codigoMunicipio).toString());
            //======================= DECISÂO POR ENVIO SINCRONO / ASSINCRONO ====================================
            
            ParametroEmitente parametro = emitente.getParametro();
            // Emitters without a parameter record are treated as asynchronous.
            boolean envioSincrono = (parametro == null ? false : parametro.isEnvioSincrono());
            
            logger.debug(new StringBuilder(StringDecoder.decode("")).append(
                    (envioSincrono ? StringDecoder.decode("")
                            : StringDecoder.decode(""))).toString());
            
            // The property name is a fixed prefix plus one of two suffixes, so a municipality can
            // configure separate factory classes for synchronous and asynchronous sending.
            String classe = ConfiguracaoNFSe.retornarPropriedade(codigoMunicipio, new StringBuilder(StringDecoder.decode("")).append((envioSincrono ? StringDecoder.decode("")
                : StringDecoder.decode(""))).toString());
            
            logger.debug(new StringBuilder(StringDecoder.decode("")).append(classe).toString());
            
            WsFactory factory;

            // The first request for a class name creates it through its public no-argument
            // constructor; later requests for the same name get the cached object.
            if((factory = factoryCache.get(classe)) == null) {

                factory = (WsFactory)Class.forName(classe).newInstance();
                
                factoryCache.put(classe, factory);
                logger.debug(StringDecoder.decode(""));
            }
            
            logger.debug(new StringBuilder(StringDecoder.decode("")).append(factory).toString());
            
            return factory;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e.getMessage(), e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e.getMessage(), e);
        } catch (IllegalAccessException e) {
            
            throw new RuntimeException(e.getMessage(), e);
        } catch(Exception ex){
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }


    public AbstractLimparBaseTask<NFSe> getLimparBaseTask(LimpezaBase.ParametroLimpezaBase parametro, FinishListener limparBase) {
        
        return new LimpezaBaseTaskNFSe(parametro, limparBase);
    }

    public EmailProcess getEmailProcessor() {
        return new EmailProcessNFSeImpl();
    }

    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
        
      return new WsStatusServicoNFSe(url, emitente);
    }

    
    @Override
    public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
            
            return new RetornoCancelamentoNFSeProcessor();
    }

    public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
        // The empty braces create an anonymous subclass of WSCancelamento, and the document type
        // and module name tie it to NFS-e cancellation.
        return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, StringDecoder.decode(""), StringDecoder.decode(""), 
                Produto.NFSe.getModuleName()) {
            };
    }


    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        // Lot queries use the RPS-specific client instead of the generic one.
        return new WsConsultaLoteRPs(url, emitente, StringDecoder.decode(""));
    }
}
