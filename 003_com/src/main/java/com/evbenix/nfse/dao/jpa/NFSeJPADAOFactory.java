/*
 * Supplies the NFSe-specific DAOs to the rest of the program. Most DAOs are built once per
 * factory, either as field initializers or in the constructor, and each getter then returns that
 * same object. The event and print DAOs are instead created anew on every call. The queue, return
 * and lote DAOs are tied to their NFSe transfer classes here.
 */
package com.evbenix.nfse.dao.jpa;

import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.FilaNFSeTO;
import com.evbenix.nfse.model.to.LoteNFSeTO;
import com.evbenix.nfse.model.to.RetornoDocumentoNFSeDBTO;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DPECDAO;
import com.evbenix.sped.dao.intf.DocumentoEntradaDAO;
import com.evbenix.sped.dao.intf.EventoDAO;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.dao.intf.ImpressaoDAO;
import com.evbenix.sped.dao.intf.InutilizacaoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.dao.intf.MenuDAO;
import com.evbenix.sped.dao.intf.RetornoDocumentoDAO;
import com.evbenix.sped.dao.jpa.FilaJPADAO;
import com.evbenix.sped.dao.jpa.JPADAOFactory;
import com.evbenix.sped.dao.jpa.MenuJPADAO;
import com.evbenix.sped.dao.jpa.RetornoDocumentoJPADAO;
import com.evbenix.sped.model.DocumentoEntrada;

import unnamed.StringDecoder;

/**
 * Classe <code>NFSeJPADAOFactory</code>.
 * <br />
 * Fábrica de instância de DAO concreto para objeto <code>NFSe</code>.
 */
public final class NFSeJPADAOFactory extends JPADAOFactory<NFSe> implements NFSeDAOFactory {

	/**
	 * Field initializers like these run after `super()` and before the rest of the constructor
	 * body.
	 */
	private final CancelamentoDAO<NFSe> cancelamentoDAO = new CancelamentoNFSeJPADAO();
	private final InutilizacaoDAO<NFSe> inutilizacaoDAO = new InutilizacaoNFSeJPADAO();
	private final FilaDAO filaDAO;
	private final NFSeDAO documentoDAO;
	private final RetornoDocumentoDAO retornoDAO;
	private final MenuDAO menuDAO;
	/**
	 * Binds the lote DAO to `LoteNFSeTO`, the class it uses for lote transfer.
	 */
	private final LoteDAO<NFSe> loteDAO = new LoteNFSeJPADAO(LoteNFSeTO.class);

	public NFSeJPADAOFactory() {
		super();
		this.filaDAO = new FilaJPADAO(FilaNFSeTO.class);
		this.retornoDAO = new RetornoDocumentoJPADAO(RetornoDocumentoNFSeDBTO.class);
		this.documentoDAO = new NFSeJPADAO();
		this.menuDAO = new MenuJPADAO();
		
	}

	public DocumentoEntradaDAO<DocumentoEntrada> getDocumentoEntradaDAO() {
		// Entry documents are not supported for NFSe. Any call throws
		// `UnsupportedOperationException` with a decoded message.
		throw new UnsupportedOperationException(StringDecoder.decode(""));
	}

	public EventoDAO<NFSe> getEventoDAO() {
		// Returns a new stateless `NFSeEventoDAO` on each call, not a cached one.
		return new NFSeEventoDAO();
	}

	public MenuDAO getMenuDAO() {
		return menuDAO;
	}

	public RetornoDocumentoDAO getRetornoDAO() {
		return retornoDAO;
	}

	public FilaDAO getFilaDAO() {
		return this.filaDAO;
	}

	public LoteDAO<NFSe> getLoteDAO() {
		return this.loteDAO;
	}

	public CancelamentoDAO<NFSe> getCancelamentoDAO() {
		return this.cancelamentoDAO;
	}
	
	@Override
	public InutilizacaoDAO<NFSe> getInutilizacaoDAO() {
		return this.inutilizacaoDAO;
	}

	public NFSeDAO getDocumentoDAO() {
		return this.documentoDAO;
	}

	/**
	 * No DPEC DAO exists for NFSe, so callers get null and must check for it.
	 */
	public DPECDAO getDPECDAO() {
		return null;
	}

	public ImpressaoDAO getImpressaoDAO() {
		// Creates a new print DAO on each call instead of reusing one.
		return new ImpressaoNFSeJPADAO();
	}
}
