/*
 * Builds the NFS-e set of data-access objects that the shared JPA factory hands out. The lot,
 * queue, return, cancellation, disabling, document and menu DAOs are created once with the factory
 * and returned as the same instances on every call. The printing, event, DPEC lot,
 * integration-rule and tracking getters build a new object on each call. The lot DAO is bound to
 * LoteNFSeTO, the queue DAO to FilaNFSeTO and the return DAO to RetornoDocumentoNFSeDBTO, so the
 * generic sped DAOs work on the NFS-e tables.
 */
package com.evbenix.nfse.dao.jpa;

import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.FilaNFSeTO;
import com.evbenix.nfse.model.to.LoteNFSeTO;
import com.evbenix.nfse.model.to.RetornoDocumentoNFSeDBTO;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DPECDocumentoDAO;
import com.evbenix.sped.dao.intf.DPECLoteDAO;
import com.evbenix.sped.dao.intf.DocumentoEntradaDAO;
import com.evbenix.sped.dao.intf.EventoDAO;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.dao.intf.ImpressaoDAO;
import com.evbenix.sped.dao.intf.IntegrationRulesDAO;
import com.evbenix.sped.dao.intf.InutilizacaoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.dao.intf.MenuDAO;
import com.evbenix.sped.dao.intf.RetornoDocumentoDAO;
import com.evbenix.sped.dao.intf.TrackingDAO;
import com.evbenix.sped.dao.jpa.FilaJPADAO;
import com.evbenix.sped.dao.jpa.IntegrationRulesJPADAO;
import com.evbenix.sped.dao.jpa.JPADAOFactory;
import com.evbenix.sped.dao.jpa.MenuJPADAO;
import com.evbenix.sped.dao.jpa.RetornoDocumentoJPADAO;
import com.evbenix.sped.dao.jpa.TrackingJPADAO;
import com.evbenix.sped.model.DocumentoEntrada;

public final class NFSeJPADAOFactory extends JPADAOFactory<NFSe> implements NFSeDAOFactory {

	private final CancelamentoDAO<NFSe> cancelamento = new CancelamentoNFSeJPADAO();
	private final InutilizacaoDAO<NFSe> inutilizacao = new InutilizacaoNFSeJPADAO();
	/**
	 * This single LoteNFSeJPADAO instance is what every getLoteDAO caller receives, so its
	 * synchronized numbering methods serialize on one monitor.
	 */
	private final LoteDAO<NFSe> lote = new LoteNFSeJPADAO(LoteNFSeTO.class);
	private final FilaDAO fila = new FilaJPADAO(FilaNFSeTO.class);
	private final RetornoDocumentoDAO retorno = new RetornoDocumentoJPADAO(RetornoDocumentoNFSeDBTO.class);
	private final NFSeDAO nfe = new NFSeJPADAO();
	private final MenuDAO menuDAO = new MenuJPADAO();

	@Override
	public CancelamentoDAO<NFSe> getCancelamentoDAO() {
		return cancelamento;
	}

	@Override
	public InutilizacaoDAO<NFSe> getInutilizacaoDAO() {
		return inutilizacao;
	}

	@Override
	public NFSeDAO getDocumentoDAO() {
		return nfe;
	}

	@Override
	public LoteDAO<NFSe> getLoteDAO() {
		return lote;
	}

	@Override
	public FilaDAO getFilaDAO() {
		return fila;
	}
	
	public DocumentoEntradaDAO<DocumentoEntrada> getDocumentoEntradaDAO() {
		// Incoming documents are not handled for NFS-e; any call throws immediately.
		throw new UnsupportedOperationException("metodo nao implementado");
	}

	public ImpressaoDAO getImpressaoDAO() {
		// A fresh printing DAO is created per call; no state carries over between callers.
		return new ImpressaoNFSeJPADAO();
	}

	public MenuDAO getMenuDAO() {
		return menuDAO;
	}

	@Override
	public RetornoDocumentoDAO getRetornoDAO() {
		return retorno;
	}

	public EventoDAO getEventoDAO() {
		return new NFSeEventoDAO();
	}

	public DPECLoteDAO getDPECLoteDAO() {
		return new NFSeDPECLoteDAO();
	}

	public DPECDocumentoDAO getDPECDocDAO() {
		// Callers receive null here and must check for it before use.
		return null;
	}

	public IntegrationRulesDAO getIntegrationRulesDAO() {
		return new IntegrationRulesJPADAO();
	}

	@Override
	public TrackingDAO getTrackingDAO() {
		return new TrackingJPADAO();
	}

}
