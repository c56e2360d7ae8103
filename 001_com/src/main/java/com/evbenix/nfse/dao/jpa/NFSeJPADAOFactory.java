/*
 * Supplies the NFSe data-access objects through the NFSeDAOFactory getters. The cancelamento,
 * inutilizacao, lote, fila, retorno, documento and menu DAOs are built once per factory, and the
 * same object is returned on every call. The impressao, evento, DPEC lote, integration rules,
 * tracking, workflow and NFSe detalhes getters build a new DAO on each call. The generic fila,
 * lote and retorno DAO classes are bound here to the NFSe transfer-object classes.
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
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.dao.jpa.MenuJPADAO;
import com.evbenix.sped.dao.jpa.RetornoDocumentoJPADAO;
import com.evbenix.sped.dao.jpa.TrackingJPADAO;
import com.evbenix.sped.model.DocumentoEntrada;
import com.telnolia.sped.dao.NFSeDetalhesDAO;
import com.telnolia.sped.dao.WorkflowDAO;
import com.telnolia.sped.dao.jpa.NFSeDetalhesJPADAO;
import com.telnolia.sped.dao.jpa.WorkflowJPADAO;

public final class NFSeJPADAOFactory extends JPADAOFactory<NFSe> implements NFSeDAOFactory {
	private final CancelamentoDAO<NFSe> cancelamento = new CancelamentoNFSeJPADAO();
	private final InutilizacaoDAO<NFSe> inutilizacao = new InutilizacaoNFSeJPADAO();
	private final LoteDAO<NFSe> lote = new LoteNFSeJPADAO(LoteNFSeTO.class);
	/**
	 * FilaJPADAO and RetornoDocumentoJPADAO are shared generic classes; the class passed to them
	 * here ties them to the NFSe transfer objects.
	 */
	private final FilaDAO fila = new FilaJPADAO(FilaNFSeTO.class);
	private final RetornoDocumentoDAO retorno = new RetornoDocumentoJPADAO(RetornoDocumentoNFSeDBTO.class);
	private final NFSeDAO nfe = new NFSeJPADAO();
	private final MenuDAO menuDAO = new MenuJPADAO();
	
	@Override
	public CancelamentoDAO<NFSe> getCancelamentoDAO() {
		return this.cancelamento ;
	}

	@Override
	public InutilizacaoDAO<NFSe> getInutilizacaoDAO() {
		return this.inutilizacao;
	}

	@Override
	public NFSeDAO getDocumentoDAO() {
		return this.nfe;
	}

	@Override
	public LoteDAO<NFSe> getLoteDAO() {
		return this.lote;
	}

	@Override
	public FilaDAO getFilaDAO() {
		return this.fila;
	}

	/**
	 * This factory offers no DocumentoEntrada access; the call always throws
	 * UnsupportedOperationException.
	 */
	public DocumentoEntradaDAO<DocumentoEntrada> getDocumentoEntradaDAO() {
		throw new UnsupportedOperationException("metodo nao implementado");
	}

	public ImpressaoDAO getImpressaoDAO() {
		// A new DAO is built on each call, unlike the field-held ones, so two calls never return
		// the same object.
		return new ImpressaoNFSeJPADAO();
	}
	
	public MenuDAO getMenuDAO() {
		return this.menuDAO;
	}

	@Override
	public RetornoDocumentoDAO getRetornoDAO() {
		return this.retorno;
	}

	public EventoDAO getEventoDAO() {
		return new NFSeEventoDAO();
	}
	
	public DPECLoteDAO getDPECLoteDAO() {
		return new NFSeDPECLoteDAO();
	}
	
	/**
	 * Always returns null, so callers must check before using a DPEC document DAO.
	 */
	public DPECDocumentoDAO getDPECDocDAO() {
		return null;
	}
	
	public IntegrationRulesDAO getIntegrationRulesDAO(){
		return new IntegrationRulesJPADAO();
	}

	@Override
	public TrackingDAO getTrackingDAO() {
		return new TrackingJPADAO();
	}

	public WorkflowDAO getWorkflowDAO() {
		return new WorkflowJPADAO();
	}

	public NFSeDetalhesDAO getNFSeDetalhesDAO() {
		// The detail DAO receives whatever entity manager JPAUtil returns at the moment of this
		// call.
		return new NFSeDetalhesJPADAO(JPAUtil.getEntityManager());
	}
}
