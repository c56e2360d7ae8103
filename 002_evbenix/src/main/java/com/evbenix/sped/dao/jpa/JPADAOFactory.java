/*
 * Supplies the JPA-backed DAO implementations, plus a JPA transaction manager, through the
 * accessors declared by AbstractDAOFactory. Every DAO is created once, in a final field
 * initializer, when the factory is constructed. Each getter returns that same instance on every
 * call, so all callers of one factory share the DAO objects and the transaction manager. The class
 * is abstract, so it is only used through a concrete subclass.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.TransactionManager;
import com.evbenix.sped.dao.intf.AnexoEmitenteDAO;
import com.evbenix.sped.dao.intf.AutenticacaoDAO;
import com.evbenix.sped.dao.intf.BoletoDAO;
import com.evbenix.sped.dao.intf.ConfigDAO;
import com.evbenix.sped.dao.intf.DocumentoDBDAO;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.EntryDAO;
import com.evbenix.sped.dao.intf.EntryDocDAO;
import com.evbenix.sped.dao.intf.FornecedorXsdDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LicencaDAO;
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
import com.evbenix.sped.dao.intf.SefazMessageDAO;
import com.evbenix.sped.dao.intf.TrackingDAO;
import com.evbenix.sped.dao.intf.UfDAO;
import com.evbenix.sped.dao.intf.UsuarioDAO;
import com.evbenix.sped.model.IDocumento;

/**
 * Generic over the document type so that subclasses can bind it. None of the shared DAOs held here
 * depend on T.
 */
public abstract class JPADAOFactory<T extends IDocumento> extends AbstractDAOFactory<T> {

	/**
	 * Returned through getTransactionManager as the generic TransactionManager interface, so
	 * callers do not depend on the JPA type.
	 */
	private final TransactionManagerJPA transactionManager = new TransactionManagerJPA();
	private final AnexoEmitenteDAO anexoEmitente = new AnexoEmitenteJPADAO();
	private final EmitenteDAO emitente = new EmitenteJPADAO();
	private final ParametroSistemaDAO parametroSistema = new ParametroSistemaJPADAO();
	private final ParametroEmitenteDAO parametroEmitente = new ParametroEmitenteJPADAO();
	private final ParametroEmailDAO parametroEmail = new ParametroEmailJPADAO();
	private final DocumentoDBDAO documentoDB = new DocumentoDBJPADAO();
	private final UsuarioDAO usuario = new UsuarioJPADAO();
	private final HistoricoDAO historico = new HistoricoJPADAO();
	private final ParametroDocumentoEntradaEmailDAO parametroDocumentoEntradaEmail = new ParametroDocumentoEntradaEmailJPADAO();
	private final LicencaDAO licencaDAO = new LicencaJPADAO();
	/**
	 * This is the instance InutilizacaoJPADAO reaches through AbstractDAOFactory.getFactory() to
	 * resolve profiles, when that factory is this class.
	 */
	private final PerfilDAO perfilDAO = new PerfilJPADAO();
	private final BoletoDAO boletoDAO = new BoletoJPADAO();
	private final ParametroEmitenteEntradaDAO parametroEmitenteEntradaDAO = new ParametroEmitenteEntradaJPADAO(); 
	private final UfDAO ufDAO = new UfJPADAO();
	private final MunicipioDAO municipioDAO = new MunicipioJPADAO();
	private final AutenticacaoDAO autenticacaoDAO = new AutenticacaoJPADAO();
	private final ParametroEmailNotificacaoDAO parametroEmailNotificacao = new ParametroEmailNotificacaoJPADAO();
	private final NotificacoesSistemaDAO notificacoesSistemaDAO = new NotificacoesSistemaJPADAO();
	private final EntryDAO entryDAO = new EntryJPADAO();
	private final EntryDocDAO entryDocDAO = new EntryDocJPADAO();
	private final OutputQueueDAO outputQueueDAO = new OutputQueueJPADAO();
	private final OutputQueueDocDAO outputQueueDocDAO = new OutputQueueDocJPADAO();
	private final FornecedorXsdDAO fornecedorXsdDAO = new FornecedorXsdJPADAO();
	private final PrefeituraDAO prefeituraDAO = new PrefeituraJPADAO();
	private final SefazMessageDAO sefazMessageDAO = new SefazMessageJPADAO(); 
	private final ConfigDAO configDAO = new ConfigJPADAO();
	/**
	 * Declared with the concrete TrackingJPADAO type, unlike the other fields, but getTrackingDAO
	 * still exposes it only as TrackingDAO.
	 */
	private final TrackingJPADAO trackingDAO = new TrackingJPADAO();

	@Override
	public NotificacoesSistemaDAO getNotificacoesSistemaDAO() {
		
		return notificacoesSistemaDAO;
	}

	@Override
	public UfDAO getUfDAO() {
		
		return ufDAO;
	}

	@Override
	public MunicipioDAO getMunicipioDAO() {
		
		return municipioDAO;
	}
	
	@Override
	public TransactionManager getTransactionManager() {
		
		return transactionManager;
	}

	public BoletoDAO getBoletoDAO() {
	
		return boletoDAO;
	}

	public EmitenteDAO getEmitenteDAO() {
	
		return emitente;
	}

	public AnexoEmitenteDAO getAnexoEmitenteDAO() {
		
		return anexoEmitente;
	}

	public ParametroSistemaDAO getParametroSistemaDAO() {
		
		return parametroSistema;
	}
	
	public ParametroEmailDAO getParametroEmailDAO() {
		
		return parametroEmail;
	}

	/**
	 * Despite the short getter name, this returns the emitter-parameter DAO, the
	 * ParametroEmitenteJPADAO instance.
	 */
	public ParametroEmitenteDAO getParametroDAO() {
		
		return parametroEmitente;
	}

	public DocumentoDBDAO getDocumentoDBDAO() {
		
		return documentoDB;
	}

	public UsuarioDAO getUsuarioDAO() {
		
		return usuario;
	}
	
	/**
	 * Returns the DAO for email parameters of incoming documents, the
	 * ParametroDocumentoEntradaEmailJPADAO instance.
	 */
	@Override
	public ParametroDocumentoEntradaEmailDAO getParametroDocumentoEntradaDAO() {
	
		return parametroDocumentoEntradaEmail;
	}
	
	public HistoricoDAO getHistoricoDAO() {
		
		return historico;
	}
	
	public LicencaDAO getLicencaDAO() {
		
		return licencaDAO;
	}

	public PerfilDAO getPerfilDAO() {
		
		return perfilDAO;
	}

	public ParametroEmitenteEntradaDAO getParametroEmitenteEntradaDAO() {
	
		return parametroEmitenteEntradaDAO;
	}

	public AutenticacaoDAO getAutenticacaoDAO() {

		return autenticacaoDAO;
	}

	public ParametroEmailNotificacaoDAO getParametroEmailNotificacaoDAO() {
	
		return parametroEmailNotificacao;
	}

	public EntryDAO getEntryDAO() {
		
		return entryDAO;
	}

	public EntryDocDAO getEntryDocDAO() {
	
		return entryDocDAO;
	}
	
	public SefazMessageDAO getSefazMessageDAO() {
		
		return sefazMessageDAO;	
	}
	
	public ConfigDAO getConfigDAO() {
		
		return configDAO;	
	}

	public FornecedorXsdDAO getFornecedorXsdDAO() {

		return fornecedorXsdDAO;
	}

	public PrefeituraDAO getPrefeituraDAO() {
		
		return prefeituraDAO;
	}

	public OutputQueueDAO getOutputQueueDAO() {
		
		return this.outputQueueDAO;
	}

	public OutputQueueDocDAO getOutputQueueDocDAO() {

		return this.outputQueueDocDAO;
	}
	
	/**
	 * Widens the concrete field to the TrackingDAO interface on return.
	 */
	public TrackingDAO getTrackingDAO() {
		
		return this.trackingDAO;
	}
}
