/*
 * Declares one accessor per data-access interface, plus getTransactionManager, all behind one
 * generic document type T bounded by IDocumento. The accessors whose DAO depends on the document
 * kind (lotes, documentos, cancelamentos, inutilizações) are typed with T. One factory instance
 * therefore hands out those DAOs already agreed on a single document model. The remaining
 * accessors return DAOs that are not tied to T. Incoming documents use their own method-level type
 * instead of T.
 */
package com.evbenix.sped.dao;

import com.evbenix.sped.dao.intf.AnexoEmitenteDAO;
import com.evbenix.sped.dao.intf.AutenticacaoDAO;
import com.evbenix.sped.dao.intf.BoletoDAO;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.ConfigDAO;
import com.evbenix.sped.dao.intf.DPECDocumentoDAO;
import com.evbenix.sped.dao.intf.DPECLoteDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDBDAO;
import com.evbenix.sped.dao.intf.DocumentoEntradaDAO;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.EntryDAO;
import com.evbenix.sped.dao.intf.EntryDocDAO;
import com.evbenix.sped.dao.intf.EventoDAO;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.dao.intf.FornecedorXsdDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.ImpressaoDAO;
import com.evbenix.sped.dao.intf.IntegrationRulesDAO;
import com.evbenix.sped.dao.intf.InutilizacaoDAO;
import com.evbenix.sped.dao.intf.LicencaDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.dao.intf.MenuDAO;
import com.evbenix.sped.dao.intf.MunicipioDAO;
import com.evbenix.sped.dao.intf.NotificacoesSistemaDAO;
import com.evbenix.sped.dao.intf.OutputQueueDAO;
import com.evbenix.sped.dao.intf.OutputQueueDocDAO;
import com.evbenix.sped.dao.intf.ParametroDocumentoEntradaEmailDAO;
import com.evbenix.sped.dao.intf.ParametroEmailDAO;
import com.evbenix.sped.dao.intf.ParametroEmailNotificacaoDAO;
import com.evbenix.sped.dao.intf.ParametroEmitenteDAO;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.dao.intf.PerfilDAO;
import com.evbenix.sped.dao.intf.PrefeituraDAO;
import com.evbenix.sped.dao.intf.RetornoDocumentoDAO;
import com.evbenix.sped.dao.intf.SefazMessageDAO;
import com.evbenix.sped.dao.intf.TrackingDAO;
import com.evbenix.sped.dao.intf.UfDAO;
import com.evbenix.sped.dao.intf.UsuarioDAO;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.IDocumento;
import com.telnolia.sped.dao.NFSeDetalhesDAO;
import com.telnolia.sped.dao.WorkflowDAO;

/**
 * Uma factory para retorno as instâncias dos DAOs para um específico
 * domínio.
 * 
 * @param <T> parametro do tipo genérico de um documento
 */
public interface DAOFactory<T extends IDocumento> {

	/**
	 * Only accessor whose return type is not a DAO interface; it resolves from this same package,
	 * since it is not imported.
	 */
	public TransactionManager getTransactionManager();
	public AnexoEmitenteDAO getAnexoEmitenteDAO();
	public EmitenteDAO getEmitenteDAO();
	public ParametroSistemaDAO getParametroSistemaDAO();
	public HistoricoDAO getHistoricoDAO();
	public FilaDAO getFilaDAO();
	/**
	 * Lotes are typed with the factory's T, so a Lote obtained here carries the same document
	 * model as getDocumentoDAO.
	 */
	public LoteDAO<T> getLoteDAO();
	/**
	 * The method name omits "Emitente" but the returned type is ParametroEmitenteDAO, not the
	 * email or entrada parameter DAOs exposed below.
	 */
	public ParametroEmitenteDAO getParametroDAO();
	public ParametroEmailDAO getParametroEmailDAO();
	public DocumentoDBDAO getDocumentoDBDAO();
	/**
	 * Returns RetornoDocumentoDAO despite the shorter method name.
	 */
	public RetornoDocumentoDAO getRetornoDAO();
	public ImpressaoDAO getImpressaoDAO();
	/**
	 * The central document DAO, parameterized with the same T as the lote, cancelamento and
	 * inutilização accessors.
	 */
	public DocumentoDAO<T> getDocumentoDAO();
	public BoletoDAO getBoletoDAO();
	/**
	 * Cancelamentos share the factory's T, keeping them on the same document model as
	 * getDocumentoDAO.
	 */
	public CancelamentoDAO<T> getCancelamentoDAO();
	/**
	 * Inutilizações also use T, like cancelamentos and lotes.
	 */
	public InutilizacaoDAO<T> getInutilizacaoDAO();
	public UsuarioDAO getUsuarioDAO();
	public DPECLoteDAO getDPECLoteDAO();
	/**
	 * Returns DPECDocumentoDAO; it is the document-level counterpart of getDPECLoteDAO.
	 */
	public DPECDocumentoDAO getDPECDocDAO();
	public LicencaDAO getLicencaDAO();
	/**
	 * H is chosen at each call site, usually inferred from the assignment target, and is
	 * independent of T, so incoming-document DAOs can be typed to any DocumentoEntrada subtype.
	 */
	public <H extends DocumentoEntrada> DocumentoEntradaDAO<H> getDocumentoEntradaDAO();
	/**
	 * The returned type is the email-specific ParametroDocumentoEntradaEmailDAO.
	 */
	public ParametroDocumentoEntradaEmailDAO getParametroDocumentoEntradaDAO();
	public ParametroEmitenteEntradaDAO getParametroEmitenteEntradaDAO();
	public PerfilDAO getPerfilDAO();
	public MenuDAO getMenuDAO();
	public EventoDAO getEventoDAO();
	public UfDAO getUfDAO();
	public MunicipioDAO getMunicipioDAO();
	public AutenticacaoDAO getAutenticacaoDAO();
	public NotificacoesSistemaDAO getNotificacoesSistemaDAO();
	public ParametroEmailNotificacaoDAO getParametroEmailNotificacaoDAO();
	public IntegrationRulesDAO getIntegrationRulesDAO();
	/**
	 * Paired with getEntryDocDAO below, just as getOutputQueueDAO is paired with
	 * getOutputQueueDocDAO.
	 */
	public EntryDAO getEntryDAO();
	public EntryDocDAO getEntryDocDAO();
	public OutputQueueDAO getOutputQueueDAO();
	public OutputQueueDocDAO getOutputQueueDocDAO();
	public SefazMessageDAO getSefazMessageDAO();
	public ConfigDAO getConfigDAO();
	public FornecedorXsdDAO getFornecedorXsdDAO();
	public PrefeituraDAO getPrefeituraDAO();
	public TrackingDAO getTrackingDAO();
	/**
	 * WorkflowDAO and NFSeDetalhesDAO come from a package outside com.evbenix.sped.dao.intf, unlike
	 * every other DAO type here.
	 */
	public WorkflowDAO getWorkflowDAO();
    public NFSeDetalhesDAO getNFSeDetalhesDAO();
}
