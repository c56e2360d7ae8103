package com.evbenix.sped.webservice;

import com.evbenix.sped.email.EmailProcess;
import com.evbenix.sped.email.EmailProcessImpl;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroExportacaoBase;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.tracking.TrackingReportService;
import com.evbenix.sped.tracking.TrackingService;
import com.evbenix.sped.util.limpezabase.AbstractLimparBaseTask;
import com.evbenix.sped.util.limpezabase.FinishListener;
import com.evbenix.sped.util.limpezabase.LimpezaBase;
import com.evbenix.sped.util.migracaobase.AbstractMigracaoBaseTask;
import com.evbenix.sped.util.migracaobase.exportadores.ExportarBaseTask;
import com.evbenix.sped.util.migracaobase.importadores.ImportarBaseTask;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;

import java.util.Map;

/**
 * Wrapper para todas as classes que instanciem webservices.
 */
public abstract class AbstractWsFactory<T extends IDocumento> implements WsFactory<T> {

	
	/**
	 * Single process-wide instance shared by all callers. setFactory must run before getFactory,
	 * or getFactory throws NullPointerException.
	 */
	@SuppressWarnings("rawtypes")
	private static AbstractWsFactory factory;
	
	/**
     * Encapsula a instanciação de objetos WS. <br/> Esta deve ser a implementação específica utilizada.
     * 
     * @param factory {@link com.evbenix.sped.webservice.AbstractWsFactory}  - Implementação de {@link com.evbenix.sped.webservice.AbstractWsFactory}
     */
    public static <T extends IDocumento> void setFactory(AbstractWsFactory<T> factory) {
        AbstractWsFactory.factory = factory;
    }

    /**
     * Obter a fábrica de instanciações WS
     * 
     * @return {@link com.evbenix.sped.webservice.AbstractWsFactory} - Fábrica de instanciações WS
     */
    @SuppressWarnings("unchecked")
	public static <T extends IDocumento> WsFactory<T> getFactory(Map<? extends Object, ? extends Object> context) {
        // The installed factory chooses which WsFactory serves this context, so the result need
        // not be the installed instance itself.
        return factory.getFactoryByContext(context);
    }
    
    /**
	 * Obter a task de retorno.
	 * 
	 * @param tipoAmbiente Tipo do ambiente que a aplicação irá atuar.
	 * @param scan boolean para informar se é scan
	 * @return valor de {@link com.evbenix.sped.monitor.RetornoTask}
	 */
	@Override
	public RetornoTask<T> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// Each call builds a new task; nothing is cached between calls.
		return new RetornoTask<>(tipoAmbiente, scan);
	}
	
	/**
	 * Obter a task de limpeza da base de dados.
	 * 
	 * @param parametro
	 * 		Parâmetros do tipo {@link LimpezaBase.ParametroLimpezaBase} utilizados para limpar a base de dados
	 * @param listener 
	 * 		Listener que será executado após o término da execução
	 * @return valor de {@link com.evbenix.sped.util.limpezabase.LimpezaBase.LimparBaseTask}
	 */
	@Override
	public AbstractLimparBaseTask<T> getLimparBaseTask(LimpezaBase.ParametroLimpezaBase parametro, FinishListener listener) {
		return new LimpezaBase.LimparBaseTask<>(parametro, listener);
	}
	
	/**
	 * Obter a task de exportação da base de dados.
	 * 
	 * @param parametro
	 * 		Valor de {@link ParametroExportacaoBase}
	 * @return valor de {@link com.evbenix.sped.util.migracaobase.AbstractMigracaoBaseTask}
	 */
	@Override
	public AbstractMigracaoBaseTask getExportarBaseTask(ParametroExportacaoBase parametro) {
		return new ExportarBaseTask(parametro);
	}
	
	/**
	 * Obter a task de importação da base de dados.
	 * 
	 * @param sobrescrever
	 * 		Indica que o que já existir na base será sobrescrito.
	 * 
	 * @param fileName
	 * 		Nome do arquivo a ser importado.
	 * 
	 * @return valor de {@link com.evbenix.sped.util.migracaobase.AbstractMigracaoBaseTask}
	 */
	@Override
	public AbstractMigracaoBaseTask getImportarBaseTask(boolean sobrescrever, String fileName) {
		// The constructor takes fileName first and sobrescrever second, the reverse of this
		// method's parameter order.
		return new ImportarBaseTask(fileName, sobrescrever);
	}
	
	/**
	 * Obter o webservice de consulta de lote.
	 * 
	 * @param url
	 * 		URL do webservice
	 * @param emitente
	 * 		Emitente do lote
	 * @return valor de {@link com.evbenix.sped.webservice.consultalote.WsConsultaLote}
	 */
	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// This base returns null, so callers must handle a missing lot-query service unless an
		// override supplies one.
		return null;
	}
	
	/**
	 * Obter o processador de e-mail.
	 * @return valor de {@link com.evbenix.sped.email.EmailProcess}
	 */
	@Override
	public EmailProcess getEmailProcessor() {
		// A new processor is created on every call.
		return new EmailProcessImpl();
	}
	
	/**
	 * Obter o serviço de tracking para envio de dados dos documentos emitidos.
	 * 
	 * @return valor de {@link com.evbenix.sped.tracking.TrackingService}
	 */
	@Override
	public TrackingService getTrackingService() {
		// A new tracking service is created on every call.
		return new TrackingReportService();
	}
    
}
