package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.TransactionManager;
import com.evbenix.sped.dao.intf.AnexoEmitenteDAO;
import com.evbenix.sped.dao.intf.AutenticacaoDAO;
import com.evbenix.sped.dao.intf.BoletoDAO;
import com.evbenix.sped.dao.intf.DocumentoDBDAO;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LicencaDAO;
import com.evbenix.sped.dao.intf.MunicipioDAO;
import com.evbenix.sped.dao.intf.ParametroDocumentoEntradaEmailDAO;
import com.evbenix.sped.dao.intf.ParametroEmailDAO;
import com.evbenix.sped.dao.intf.ParametroEmitenteDAO;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.dao.intf.PerfilDAO;
import com.evbenix.sped.dao.intf.UfDAO;
import com.evbenix.sped.dao.intf.UsuarioDAO;
import com.evbenix.sped.model.IDocumento;

/**
 * Implementação da fábrica de acesso a dados usando JPA (Java Persistence API).
 *
 * @param <T> o tipo de documento.
 */
public abstract class JPADAOFactory<T extends IDocumento> extends AbstractDAOFactory<T> {

    /**
     * Gerenciador de transações JPA.
     */
    private final TransactionManagerJPA transactionManager = new TransactionManagerJPA();

    /**
     * Interface de acesso a dados de anexos de emitentes.
     */
    private final AnexoEmitenteDAO anexoEmitente = new AnexoEmitenteJPADAO();

    /**
     * Interface de acesso a dados de emitentes.
     */
    private final EmitenteDAO emitente = new EmitenteJPADAO();

    /**
     * Interface de acesso a dados de parâmetros da aplicação.
     */
    private final ParametroSistemaDAO parametroSistema = new ParametroSistemaJPADAO();

    /**
     * Interface de acesso a dados de parâmetros de emitentes.
     */
    private final ParametroEmitenteDAO parametroEmitente = new ParametroEmitenteJPADAO();

    /**
     * Interface de acesso a dados de parâmetros de envio de emails.
     */
    private final ParametroEmailDAO parametroEmail = new ParametroEmailJPADAO();

    /**
     * Interface de acesso a dados de documentos.
     */
    private final DocumentoDBDAO documentoDB = new DocumentoDBJPADAO();

    /**
     * Interface de acesso a dados de usuários.
     */
    private final UsuarioDAO usuario = new UsuarioJPADAO();

    /**
     * Interface de acesso a dados de histórico.
     */
    private final HistoricoDAO historico = new HistoricoJPADAO();

    /**
     * Interface de acesso a dados de parâmetros de entrada por email.
     */
    private final ParametroDocumentoEntradaEmailDAO parametroDocumentoEntradaEmail = new ParametroDocumentoEntradaEmailJPADAO();

    /**
     * Interface de acesso a dados de licenças.
     */
    private final LicencaDAO licencaDAO = new LicencaJPADAO();

    /**
     * Interface de acesso a dados de perfil.
     */
    private final PerfilDAO perfilDAO = new PerfilJPADAO();

    /**
     * Interface de acesso a dados de boletos.
     */
    private final BoletoDAO boletoDAO = new BoletoJPADAO();

    /**
     * Interface de acesso a dados de Parâmetros de emitente de Entrada
     */
    private final ParametroEmitenteEntradaDAO parametroEmitenteEntradaDAO = new ParametroEmitenteEntradaJPADAO();

    /**
     * UF and municipality DAOs, created together with the factory like the others.
     */
    private final UfDAO ufDAO = new UfJPADAO();
    private final MunicipioDAO municipioDAO = new MunicipioJPADAO();

    /**
     * Interface de acesso a autenticação.
     */
    private final AutenticacaoDAO autenticacaoDAO = new AutenticacaoJPADAO();

    /**
     * Every getter returns the instance created with the factory. Repeated calls share one DAO and
     * never build a new one.
     */
    @Override
    public UfDAO getUfDAO() {
        return ufDAO;
    }

    @Override
    public MunicipioDAO getMunicipioDAO() {
        return municipioDAO;
    }

    /**
     * One transaction manager exists per factory instance, and every caller of this factory gets
     * the same one.
     */
    @Override
    public TransactionManager getTransactionManager() {
        return transactionManager;
    }

    @Override
    public BoletoDAO getBoletoDAO() {
        return boletoDAO;
    }

    @Override
    public EmitenteDAO getEmitenteDAO() {
        return emitente;
    }

    @Override
    public AnexoEmitenteDAO getAnexoEmitenteDAO() {
        return anexoEmitente;
    }

    @Override
    public ParametroSistemaDAO getParametroSistemaDAO() {
        return parametroSistema;
    }

    @Override
    public ParametroEmailDAO getParametroEmailDAO() {
        return parametroEmail;
    }

    /**
     * Despite the generic name, this returns the emitente parameter DAO.
     */
    @Override
    public ParametroEmitenteDAO getParametroDAO() {
        return parametroEmitente;
    }

    @Override
    public DocumentoDBDAO getDocumentoDBDAO() {
        return documentoDB;
    }

    @Override
    public UsuarioDAO getUsuarioDAO() {
        return usuario;
    }

    /**
     * Returns the DAO for document entry by email parameters.
     */
    @Override
    public ParametroDocumentoEntradaEmailDAO getParametroDocumentoEntradaDAO() {
        return parametroDocumentoEntradaEmail;
    }

    @Override
    public HistoricoDAO getHistoricoDAO() {
        return historico;
    }

    @Override
    public LicencaDAO getLicencaDAO() {
        return licencaDAO;
    }

    @Override
    public PerfilDAO getPerfilDAO() {
        return perfilDAO;
    }

	/**
	 * Returns the DAO for entry emitente parameters, created once with the factory.
	 */
	@Override
	public ParametroEmitenteEntradaDAO getParametroEmitenteEntradaDAO() {
		return parametroEmitenteEntradaDAO;
	}

	/**
	 * Returns the authentication DAO, created once with the factory and shared by all callers.
	 */
	@Override
	public AutenticacaoDAO getAutenticacaoDAO() {
		return autenticacaoDAO;
	}
}
