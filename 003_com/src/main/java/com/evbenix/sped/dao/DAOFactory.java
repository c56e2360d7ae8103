/*
 * Declares the single access point for every DAO interface and for the transaction manager, so
 * code reaches persistence only through a factory instance. The document-bound DAOs (documents,
 * events, inutilization, lots, cancellations) share the factory's type T, so one factory serves
 * one document type. The other DAOs are not parameterized and are shared across document types.
 */
package com.evbenix.sped.dao;

import com.evbenix.sped.dao.intf.AnexoEmitenteDAO;
import com.evbenix.sped.dao.intf.AutenticacaoDAO;
import com.evbenix.sped.dao.intf.BoletoDAO;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DPECDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDBDAO;
import com.evbenix.sped.dao.intf.DocumentoEntradaDAO;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.EventoDAO;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.ImpressaoDAO;
import com.evbenix.sped.dao.intf.InutilizacaoDAO;
import com.evbenix.sped.dao.intf.LicencaDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.dao.intf.MenuDAO;
import com.evbenix.sped.dao.intf.MunicipioDAO;
import com.evbenix.sped.dao.intf.ParametroDocumentoEntradaEmailDAO;
import com.evbenix.sped.dao.intf.ParametroEmailDAO;
import com.evbenix.sped.dao.intf.ParametroEmitenteDAO;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.dao.intf.PerfilDAO;
import com.evbenix.sped.dao.intf.RetornoDocumentoDAO;
import com.evbenix.sped.dao.intf.UfDAO;
import com.evbenix.sped.dao.intf.UsuarioDAO;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.IDocumento;

public interface DAOFactory<T extends IDocumento> {

    public DocumentoDBDAO getDocumentoDBDAO();

    public MenuDAO getMenuDAO();

    public EmitenteDAO getEmitenteDAO();

    public DPECDAO getDPECDAO();

    public LicencaDAO getLicencaDAO();

    public MunicipioDAO getMunicipioDAO();

    public PerfilDAO getPerfilDAO();

    public UsuarioDAO getUsuarioDAO();

    public HistoricoDAO getHistoricoDAO();

    public ImpressaoDAO getImpressaoDAO();

    /**
     * Returns a DAO that reads and writes documents of the factory's type T.
     */
    public DocumentoDAO<T> getDocumentoDAO();

    /**
     * Returns the event DAO for the factory's type T, so events attach to the same document type
     * as getDocumentoDAO.
     */
    public EventoDAO<T> getEventoDAO();

    public InutilizacaoDAO<T> getInutilizacaoDAO();

    public AutenticacaoDAO getAutenticacaoDAO();

    public LoteDAO<T> getLoteDAO();

    public CancelamentoDAO<T> getCancelamentoDAO();

    /**
     * Returns the manager that creates Transaction objects and flushes pending changes. DAO work
     * that must be atomic goes through this manager.
     */
    public TransactionManager getTransactionManager();

    /**
     * H is chosen by each caller and is independent of T, so entry documents are typed per call
     * site and not per factory.
     */
    public <H extends DocumentoEntrada> DocumentoEntradaDAO<H> getDocumentoEntradaDAO();

    public ParametroEmailDAO getParametroEmailDAO();

    public FilaDAO getFilaDAO();

    /**
     * The method name omits the word Emitente, but it returns the emitter parameter DAO.
     */
    public ParametroEmitenteDAO getParametroDAO();

    public ParametroSistemaDAO getParametroSistemaDAO();

    public ParametroDocumentoEntradaEmailDAO getParametroDocumentoEntradaDAO();

    public RetornoDocumentoDAO getRetornoDAO();

    public ParametroEmitenteEntradaDAO getParametroEmitenteEntradaDAO();

    public AnexoEmitenteDAO getAnexoEmitenteDAO();

    public UfDAO getUfDAO();

    public BoletoDAO getBoletoDAO();
}
